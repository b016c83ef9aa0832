package com.pelritra.ucpmobile.ui;

/**
 * Has no behaviour of its own; all of it comes from BaseActivity.
 */
public class UploadTellerActivity extends BaseActivity {

}
