/*
 * A dialog offers two image sources, and the chosen one is checked for permissions. The image is
 * then shown and saved. Only a successful save unlocks the proceed button, which returns the
 * stored path and closes the screen.
 */
package com.pelritra.ucpmobile.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ablanco.imageprovider.ImageProvider;
import com.ablanco.imageprovider.ImageSource;
import com.pelritra.perfectalertdialog.PerfectDialog;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.util.AppConstant;
import com.pelritra.ucpmobile.util.ImageStorageUtil;

/**
 * Takes a teller picture from the gallery or the camera the way UploadTellerFragment does, stores
 * it and returns its path to the caller with UPLOAD_TELLER_ACTIVITY_RESULT_CODE.
 */
public class UploadTellerActivity extends BaseActivity {

    private PerfectDialog perfectDialog;
    /**
     * Path of the last saved image; null until an image is saved, and replaced by each later pick.
     */
    private String storedImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_teller_fragment);
        perfectDialog = new PerfectDialog(this);
        // Stays disabled until a picked image has been saved with a non-empty path.
        findViewById(R.id.proceed_btn).setEnabled(false);
        findViewById(R.id.snap_layout_button).setOnClickListener(v -> perfectDialog
                .addView(R.layout.snap_image_source_layout)
                .addViewSetupInterface(view -> {
                    view.findViewById(R.id.cancel_dialog).setOnClickListener(c -> perfectDialog.closeDialog());
                    view.findViewById(R.id.gallery_source).setOnClickListener(c -> getPicture(ImageSource.GALLERY));
                    view.findViewById(R.id.camera_source).setOnClickListener(c -> getPicture(ImageSource.CAMERA));
                }).openDialog());
        findViewById(R.id.proceed_btn).setOnClickListener(v -> {
            setResult(AppConstant.UPLOAD_TELLER_ACTIVITY_RESULT_CODE,
                    new Intent().putExtra(AppConstant.UPLOAD_TELLER_ACTIVITY_BUNDLE_KEY, storedImagePath));
            finish();
        });
    }

    /**
     * Closes the source dialog, then checks permissions: CAMERA plus WRITE_EXTERNAL_STORAGE for
     * the camera, or only WRITE_EXTERNAL_STORAGE for the gallery. If any is denied, it requests
     * the whole set with code 1 and returns, so no image is fetched in this call.
     */
    private void getPicture(ImageSource source) {
        perfectDialog.closeDialog();
        String[] permissions = source == ImageSource.CAMERA
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        new ImageProvider(this).getImage(source, bitmap -> {
            // A null bitmap leaves the preview, the path and the button as they were.
            if (bitmap != null) {
                ((ImageView) findViewById(R.id.teller_image)).setImageBitmap(bitmap);
                // The file name is "teller-" plus the current time in milliseconds, so repeated
                // picks write separate files. An empty or null returned path keeps proceed
                // disabled.
                storedImagePath = ImageStorageUtil.saveBitmapInPhoneStorage(bitmap, "teller-" + System.currentTimeMillis());
                findViewById(R.id.proceed_btn).setEnabled(!TextUtils.isEmpty(storedImagePath));
            }
            return null;
        });
    }
}
