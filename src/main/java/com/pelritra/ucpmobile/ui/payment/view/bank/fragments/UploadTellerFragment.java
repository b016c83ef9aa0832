/*
 * Middle bank payment step: takes a teller image from the gallery or the camera, saves it to phone
 * storage and records the saved path in the activity-scoped SharedViewModel, where
 * ConfirmDetailsFragment reads it. Proceed starts disabled. It is enabled by a path already held
 * in the view model when the view is built, or by a newly saved image. Each image source first
 * checks runtime permissions. If any are missing it requests them, and onRequestPermissionsResult
 * calls the same source method again once they are granted.
 */
package com.pelritra.ucpmobile.ui.payment.view.bank.fragments;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablanco.imageprovider.ImageProvider;
import com.ablanco.imageprovider.ImageSource;
import com.pelritra.perfectalertdialog.PerfectDialog;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.databinding.UploadTellerFragmentBinding;
import com.pelritra.ucpmobile.ui.fragment.BaseFragment;
import com.pelritra.ucpmobile.ui.payment.view.bank.BankPaymentActivity;
import com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel.SharedViewModel;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.ImageStorageUtil;

public class UploadTellerFragment extends BaseFragment {
    /**
     * onRequestPermissionsResult compares the request code against these values to tell which
     * source asked for permission.
     */
    private static final int GALLERY_PERMISSION_REQUEST_CODE = 124;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 174;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 101;

    private UploadTellerFragmentBinding uiData;
    private SharedViewModel sharedViewModel;
    /**
     * Path of the most recently saved image; it is copied into the view model only when non-empty.
     */
    private String storedImagePath;
    /**
     * Created once per onActivityCreated and reused each time the source chooser opens.
     */
    private PerfectDialog perfectDialog;

    public static UploadTellerFragment newInstance() {
        return new UploadTellerFragment();
    }

    @Override
    public String getFragmentTag() {
        return UPLOAD_TELLER_FRAGMENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uiData = UploadTellerFragmentBinding.inflate(inflater, container, false);
        return uiData.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentActivity.setMyToolBarTitle("Upload Teller");
        sharedViewModel = ViewModelProviders.of(parentActivity).get(SharedViewModel.class);
        uiData.setViewModel(sharedViewModel);
        perfectDialog = new PerfectDialog(parentActivity);
        initUiWidgets();
        // Must follow initUiWidgets, which disables proceed. Running it first would let that
        // disable undo the enabling from a stored path.
        setWidgetValue();
    }

    private void initUiWidgets() {
        uiData.snapLayoutButton.setOnClickListener(v -> showImageSourceChooser());
        uiData.proceedBtn.setEnabled(false);
        uiData.proceedBtn.setOnClickListener(v -> {
            ((BankPaymentActivity) parentActivity).switchFragment(ConfirmDetailsFragment.newInstance());
        });
    }

    private void setWidgetValue() {
        String pathToStoredTellerImage = sharedViewModel.getTellerImageFilePath();
        // A path already in the view model, for example after coming back from
        // ConfirmDetailsFragment, redisplays the image and enables proceed without a new capture.
        if (!TextUtils.isEmpty(pathToStoredTellerImage)) {
            Bitmap bitmap = BitmapFactory.decodeFile(pathToStoredTellerImage);
            uiData.tellerImage.setImageBitmap(bitmap);
            uiData.proceedBtn.setEnabled(true);
        }
    }

    private void showImageSourceChooser() {
        // Each source option closes the dialog before starting its picker, and Cancel only closes
        // it.
        perfectDialog
                .addView(R.layout.snap_image_source_layout)
                .addViewSetupInterface(view -> {
                    view.findViewById(R.id.cancel_dialog).setOnClickListener(v -> {
                        perfectDialog.closeDialog();
                    });
                    view.findViewById(R.id.gallery_source).setOnClickListener(v -> {
                        perfectDialog.closeDialog();
                        getPicFromGallery();
                    });
                    view.findViewById(R.id.camera_source).setOnClickListener(v -> {
                        perfectDialog.closeDialog();
                        getPicFromCamera();
                    });
                }).openDialog();
    }

    private void processImage(Bitmap bitmap, ImageSource imageSource) {
        AppUtil.debug("about to start processing pic");
        // A null bitmap returns at once, leaving the image view, the stored path and proceed
        // unchanged.
        if (bitmap == null) return;
        setImageViewImage(bitmap);
        AppUtil.debug("storing in image in the phone");
        // The name passed is "teller-" plus the teller number from the view model; with teller
        // number 12345 it is "teller-12345".
        storedImagePath = ImageStorageUtil.saveBitmapInPhoneStorage(bitmap, "teller-" + sharedViewModel.getTellerNo());
        AppUtil.debug("image saved and path gotten successfully. path: " + storedImagePath);
        // An empty path still leaves the new image on screen, but neither proceed nor the view
        // model's path is changed.
        if (!TextUtils.isEmpty(storedImagePath)) {
            uiData.proceedBtn.setEnabled(true);
            sharedViewModel.setTellerImageFilePath(storedImagePath);
        }
    }

    private void setImageViewImage(Bitmap bitmap) {
        AppUtil.debug("set imageView to the received bitmap");
        this.uiData.tellerImage.setImageBitmap(bitmap);
    }


    private void getPicFromGallery() {
        AppUtil.debug("open gallery");
        // Only storage permission is checked for the gallery. When it is denied, the request goes
        // out with code 124 and this method is called again from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            ActivityCompat.requestPermissions(parentActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    GALLERY_PERMISSION_REQUEST_CODE);
        }else {
            new ImageProvider(parentActivity).getImage(ImageSource.GALLERY, bitmap -> {
                processImage(bitmap, ImageSource.GALLERY);
                // The callback type requires a return value, and null is returned here.
                return null;
            });
        }
    }

    public void getPicFromCamera() {
        // If either camera or storage permission is denied, both are requested together under code
        // 1.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            ActivityCompat.requestPermissions(parentActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            new ImageProvider(parentActivity).getImage(ImageSource.CAMERA, bitmap -> {
                processImage(bitmap, ImageSource.GALLERY);
                return null;
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each branch reruns its source only when every permission it requested was granted; any
        // other outcome shows a short toast.
        if (requestCode == GALLERY_PERMISSION_REQUEST_CODE) {
            // grantResults is empty if the request is interrupted, which counts as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPicFromGallery();
            }else{
                appUtil.toastShort("Permission not granted");
            }
        }else if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Results follow the requested order, camera then storage. Both must be granted: for
            // example {GRANTED, DENIED} leads to the toast.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getPicFromCamera();
            }else{
                appUtil.toastShort("Permission not granted");
            }
        }
        // Called for every request code, including those that match neither branch above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
