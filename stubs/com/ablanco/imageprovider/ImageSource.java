// Stand-in for the ImageProvider library, written from the app's calls: where ImageProvider gets the
// picture from.
package com.ablanco.imageprovider;

public enum ImageSource {
    GALLERY, CAMERA
}
