/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelritra.ucpmobile;

public class DataBindingInfo {
}
