// Stand-in for the ImageProvider library, written from the app's calls (UploadTellerFragment): starts
// the gallery picker (ACTION_GET_CONTENT image/*) or the camera (ACTION_IMAGE_CAPTURE) for a result
// through a headless support fragment of the given activity, then decodes the answer (the picked
// Uri through the ContentResolver, or the camera's "data" bitmap) and hands the Bitmap to the
// listener (null when cancelled or unreadable). The activity must pass onActivityResult on to super.
package com.ablanco.imageprovider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.io.InputStream;

public class ImageProvider {
    private static final int REQUEST_CODE = 4321;
    private final FragmentActivity activity;

    public ImageProvider(FragmentActivity activity) {
        this.activity = activity;
    }

    public void getImage(ImageSource source, OnImageListener listener) {
        ResultFragment fragment = new ResultFragment();
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "image_provider").commitNow();
        Intent intent = source == ImageSource.CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public interface OnImageListener {
        Void onImage(Bitmap bitmap);
    }

    /** Receives the picker's result, then removes itself. */
    public static class ResultFragment extends Fragment {
        OnImageListener listener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Bitmap bitmap = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getData() != null) {
                    try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        Log.w("ImageProvider", "cannot read " + data.getData(), e);
                    }
                } else {
                    bitmap = data.getParcelableExtra("data");
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                listener.onImage(bitmap);
            }
        }
    }
}
