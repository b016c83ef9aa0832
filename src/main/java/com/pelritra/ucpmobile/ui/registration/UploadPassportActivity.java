/*
 * Lets a registering user pick a passport photo, crop it, save a full-quality copy, and hand a
 * compressed copy on to the confirmation screen. choosePicSource leads to getPicFromGallery, which
 * asks for storage permission first; when permission is granted, onRequestPermissionsResult
 * re-enters the same method. The gallery result, or a camera result from openCamera, is sent to
 * the CropImage screen. The crop result is decoded to a bitmap, shown, and written to disk by
 * saveSelectedGalleryImage. saveProfilePicPath then records the path in imageFilePath and enables
 * the button, and nextAction uses that shared path to compress the image, set it on
 * registrationDto, and start the confirmation activity.
 */
package com.pelritra.ucpmobile.ui.registration;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.dto.RegistrationDto;
import com.pelritra.ucpmobile.ui.BaseActivity;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.FireBaseUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadPassportActivity extends BaseActivity {

    private Button createAccountButton;
    private TextView generalError;
    private ProgressBar progressBar;
    private CircleImageView accountImageImageView;
    private LinearLayout snapLayoutButton;
    /**
     * The request codes tell the callbacks apart in onActivityResult and
     * onRequestPermissionsResult, so they must stay distinct from each other and from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 101;
    private static final int GALLERY_IMAGE_REQUEST_CODE = 174;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1;
    private static final int GALLERY_PERMISSION_REQUEST_CODE = 124;
    /**
     * Stays null until a cropped image has been written to disk; nextAction treats null as "no
     * passport taken yet".
     */
    private String imageFilePath;

    /**
     * Package-visible so UploadPassportActivityIntentBuilder.inject can assign it; it is null if
     * the launching Intent lacked the extra.
     */
    RegistrationDto registrationDto;

    /**
     * Returns the "unifiedCooperativePlatform" folder under the public Pictures directory and
     * creates it when absent. It returns null only when the folder did not exist and mkdirs
     * failed; an existing folder is returned without any check.
     */
    public static File createProfilePicDirectory() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "unifiedCooperativePlatform");
        if (!file.exists()) {
            //create a directory to store cropped profile pictures
            //if directory cannot be created, return null
            if (!file.mkdirs()) {
                AppUtil.debug("Oops! Failure in Creating  directory");
                file = null;
            }
        }

        return file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_passport);
        // Must run before any handler reads registrationDto, which both nextAction and
        // saveSelectedGalleryImage dereference.
        UploadPassportActivityIntentBuilder.inject(getIntent(), this);

        setMyToolBarTitle("Upload Passport");
        setUpToolBarImage(R.drawable.ic_nav_back);
        initializeUi();
    }

    /**
     * Besides binding the views, leaves the button disabled; saveProfilePicPath is the only place
     * that enables it.
     */
    private void initializeUi() {
        accountImageImageView = findViewById(R.id.account_image);
        progressBar = findViewById(R.id.proceed_progress_bar);
        createAccountButton = findViewById(R.id.create_acct_btn);
        generalError = findViewById(R.id.general_message);
        snapLayoutButton = findViewById(R.id.snap_layout_button);

        //disable create account button
        createAccountButton.setEnabled(false);
    }

    /**
     * Ignores the clicked view and always takes the gallery route; the camera route through
     * openCamera is not reached from here.
     */
    public void choosePicSource(View view) {
        getPicFromGallery();
    }

    /**
     * Builds the handoff to the confirmation screen from the saved file, or shows an error and
     * stops if nothing has been saved yet.
     */
    public void nextAction(View v) {
        AppUtil.debug("upload action called");
        if (getImagePath() == null) {
            getAppTextUtil().showGeneralError(generalError, "No passport taken yet");
            AppUtil.debug("no passport taken yet");
            return;
        }

        // Clears any message left by an earlier failed attempt before moving on.
        getAppTextUtil().removeGeneralErrorMessage(generalError);

        String imagePath = getImagePath();

        AppUtil.debug("about to compress image before sending");
        // The size argument is 800 * 1024 = 819,200. The path set on the DTO is the compressed
        // copy, while the full-quality file from saveSelectedGalleryImage stays where it is.
        String compressed_image_path = AppUtil.resizeAndCompressImageBeforeSend(this, imagePath, "compressed_passport.jpg", 800 * 1024);
        registrationDto.setPassportImagePath(compressed_image_path);
        AppUtil.debug("compressed_image_path: " + compressed_image_path);

        // This activity is not finished here, so pressing back on the next screen returns to it
        // with the image still shown.
        startActivity(new RegisterConfirmationActivityIntentBuilder(registrationDto).build(this));


    }

    /**
     * Storage write permission is checked because the cropped image is later written to public
     * external storage. When permission is denied, only the request is sent;
     * onRequestPermissionsResult calls this method again once it is granted.
     */
    private void getPicFromGallery() {
        AppUtil.debug("open gallery");

        //check if user has granted us permission to write to storage
        int write_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        /*if storage permission is not allowed, request permission otherwise pick a picture
          permission is granted or denied in the overridden onRequestPermissionsResult*/
        if (write_permission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            // Any exception here is only logged; the user sees no message.
            try {
                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);

                Intent chooserIntent = Intent.createChooser(pickIntent, "Select Picture");
                startActivityForResult(chooserIntent, GALLERY_IMAGE_REQUEST_CODE);
            } catch (Exception e) {
                //failed to pick photo
                AppUtil.debug("Oops! cannot take pics");
            }
        }
    }

    /**
     * Needs both CAMERA and WRITE_EXTERNAL_STORAGE and requests them together in that order.
     * onRequestPermissionsResult reads grantResults[0] and [1] in the same order. If no app can
     * handle ACTION_IMAGE_CAPTURE, resolveActivity returns null and nothing happens.
     */
    public void openCamera() {
        //check if user has granted us permission to access camera

        int camera_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int write_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        /*if camera permission is not allowed, request permission otherwise take photo
          permission is granted or denied in the overridden onRequestPermissionsResult*/
        if (camera_permission == PackageManager.PERMISSION_DENIED
                || write_permission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            try {
                //we have permission, create intent for camera capture
                AppUtil.debug("creating intent for ACTION_IMAGE_CAPTURE");
                Intent camera_capture_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (camera_capture_intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(camera_capture_intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                }
            } catch (Exception e) {
                //failed to take photo
                AppUtil.debug("Oops! cannot take pics");
            }
        }
    }

    private void captureImage() {
        //create intent for camera capture
        AppUtil.debug("creating intent for ACTION_IMAGE_CAPTURE");
        Intent camera_capture_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera_capture_intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted; that counts as not granted.
        if (requestCode == GALLERY_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //permission granted, access gallery
                getPicFromGallery();
            } else {
                //permission denied, show error
                appUtil.toastShort("Permission not granted");
            }
        } else if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Two results are required because openCamera asks for two permissions. If either is
            // refused, or the result array is short, the user gets the toast and the camera is not
            // reopened.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //permission granted, capture photo
                openCamera();
            } else {
                //permission denied, show error
                appUtil.toastShort("Permission not granted");
            }
        }


        // super is called after handling, for both recognised and unrecognised request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Routes three kinds of result. A camera or gallery pick starts the CropImage screen with a
     * fixed aspect ratio, and that screen's result comes back to this same method under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            AppUtil.debug("result got from image capture image");
            if (resultCode == RESULT_OK) {
                AppUtil.debug("result from image capture is ok");
                //check if data returned is null
                if (data != null) {
                    AppUtil.debug("data in result got from image capture is not null");

                    //data from camera not null, convert data to a uri
                    Uri selected_image_uri = data.getData();
                    // A successful result whose Intent carries no URI is only logged, and the user
                    // sees no error.
                    if (selected_image_uri != null) {
                        CropImage.activity(selected_image_uri)
                                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                                .setFixAspectRatio(true)
                                .start(UploadPassportActivity.this);
                    } else {
                        AppUtil.debug("image got from the capture is null");
                    }

                } else {
                    AppUtil.debug("data in result got from image capture is null");
                    getAppTextUtil().showGeneralError(generalError, "An Error Occurred");
                }
            } else if (resultCode == RESULT_CANCELED) {
                //user cancelled image capture
                AppUtil.debug("user cancelled image capture");
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            //cropping completed so get the result and store in variable
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            //check if cropping was successful, if not show error
            if (resultCode == RESULT_OK) {
                // Decoding can throw IOException; in that case the method returns early with the
                // error shown, and nothing is saved.
                AppUtil.debug("cropping successful");

                //convert the returned cropped image, from uri to bitmap
                Uri resultUri = result.getUri();
                Bitmap bitmap_image = null;
                try {
                    bitmap_image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                } catch (IOException e) {
                    AppUtil.error("error in converting resultUri Uri to bitmap: " + e.toString());
                    getAppTextUtil().showGeneralError(generalError, "An Error Occurred");
                    return;
                }

                // Both camera and gallery crops reach the save step here, since both paths pass
                // through the same crop screen.
                if (bitmap_image != null) {
                    //image converted successfully, save image locally
                    accountImageImageView.setImageBitmap(bitmap_image);
                    saveSelectedGalleryImage(bitmap_image);
                }


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                //error in cropping selected image, show error
                Exception cropError = result.getError();

                // Only the crop library's error code reaches this branch; any other result code,
                // such as a cancel, falls through and does nothing.
                AppUtil.error("error on cropping image: " + cropError.toString());
                getAppTextUtil().showGeneralError(generalError, "An Error Occurred");
                return;
            }
        } else if (requestCode == GALLERY_IMAGE_REQUEST_CODE) {

            AppUtil.debug("result got from gallery image");
            if (resultCode == RESULT_OK) {
                AppUtil.debug("result from gallery image is ok");
                //check if data returned is null
                if (data != null) {
                    AppUtil.debug("data in result got from gallery image is not null");

                    //data from gallery not null, convert data to a uri
                    Uri selected_image_uri = data.getData();

                    AppUtil.debug("selected_image_data: " + data.getData());
                    AppUtil.debug("selected_image_uri: " + (selected_image_uri != null ? selected_image_uri.getPath() : null));

                    if (selected_image_uri != null) {
                        CropImage.activity(selected_image_uri)
                                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                                .setFixAspectRatio(true)
                                .start(UploadPassportActivity.this);
                    } else {
                        AppUtil.debug("image got from the gallery image is null");
                    }

                } else {
                    AppUtil.debug("data in result got from gallery image is null");
                    getAppTextUtil().showGeneralError(generalError, "An Error Occurred");
                }
            } else if (resultCode == RESULT_CANCELED) {
                //user cancelled gallery selection
                AppUtil.debug("user cancelled gallery image");
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory, then writes it to
     * <dir>/<first>_<last>.jpg using the trimmed names. For example, names " Ada " and "Obi" give
     * Ada_Obi.jpg. A second save with the same names replaces the file, because FileOutputStream
     * truncates it and the result of createNewFile is ignored. A null first or last name throws,
     * and the generic catch reports it.
     */
    public void saveSelectedGalleryImage(Bitmap bitmap) {
        String errorMessage = "";
        // This flag drives the finally block. Any run that does not reach the end of the try,
        // including a null directory, counts as a failure.
        boolean saved = false;
        try {

            // When the directory cannot be created, no exception is thrown, so errorMessage stays
            // empty and the finally block still reports the failure.
            if (createProfilePicDirectory() != null) {
                File profilePicDirectory = createProfilePicDirectory();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = null;
                if (profilePicDirectory != null) {
                    f = new File(profilePicDirectory.getPath(),
                            File.separator + registrationDto.getFirstName().trim() + "_" + registrationDto.getLastName().trim() + ".jpg");
                }
                f.createNewFile();

                // The stream is closed whether or not the write succeeds.
                try (FileOutputStream fo = new FileOutputStream(f)) {
                    fo.write(bytes.toByteArray());
                }

                //saved successfully, keep the path of the stored picture
                saveProfilePicPath(f.getPath());
                // Set only after the path is stored and the button is enabled, so a failed write
                // leaves imageFilePath at its previous value.
                saved = true;
                AppUtil.debug("selected image saved successfully, path: " + f.getPath());

            }

        } catch (FileNotFoundException e) {
            AppUtil.error("error in saving profile picture: " + e.toString());
            errorMessage = e.getMessage();
        } catch (IOException e) {
            AppUtil.error("error in saving profile picture: " + e.toString());
            errorMessage = e.getMessage();
        } catch (Exception e) {
            AppUtil.error("error in saving profile picture: " + e.toString());
            errorMessage = e.getMessage();
        } finally {
            //on failure, log a new firebase event and tell the user
            if (!saved) {
                // The event name includes the exception message; for the missing-directory case
                // that message is the empty string.
                new FireBaseUtil(firebaseAnalytics).logEvent("error in saving profile picture, error: " + errorMessage);
                getAppTextUtil().showGeneralError(generalError, "An Error Occurred");
            }
        }
    }

    /**
     * Stores the saved file's path for nextAction and enables the button. Nothing in this class
     * disables the button again.
     */
    private void saveProfilePicPath(String image_path) {
        imageFilePath = image_path;
        createAccountButton.setEnabled(true);

    }


    private String getImagePath() {
        return imageFilePath;
    }

    /**
     * Back is blocked with a "Please Wait..." message while the progress bar is visible; otherwise
     * the default back handling runs.
     */
    @Override
    public void onBackPressed() {

        if (progressBar.getVisibility() == View.VISIBLE) {
            //user trying to create account
            getAppTextUtil().showGeneralError(generalError, "Please Wait...");
            return;
        }

        super.onBackPressed();
    }
}
