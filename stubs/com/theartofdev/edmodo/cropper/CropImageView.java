// Stand-in for the Android Image Cropper library, written from the app's calls: only the guidelines
// option UploadPassportActivity passes to CropImage.activity(...).setGuidelines.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        /**
         * The library's enum also has OFF and ON.
         */
        ON_TOUCH
    }
}
