/*
 * Each side's button asks the camera app for a photo using its own request code. If the camera
 * permission is missing it is requested first, and pendingRequest remembers which side to retry
 * once the permission is granted. onActivityResult routes the returned thumbnail to the front or
 * back image view by request code. Continue opens NewWalletActivity and finishes, whether or not
 * any photo was taken.
 */
package com.tormevan.wallenje;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tormevan.wallenje.databinding.ActivityUploadIdentificationBinding;

/**
 * Takes a photo of the front and of the back of an identity document with the camera and shows
 * the thumbnails, then continues to the new wallet screen.
 */
public class UploadIdentificationActivity extends BaseActivity {
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 101;
    /**
     * The request code also marks the side: onActivityResult compares it to choose the image view.
     */
    private static final int REQUEST_FRONT_PHOTO = 1;
    private static final int REQUEST_BACK_PHOTO = 2;

    ActivityUploadIdentificationBinding binding;
    /**
     * The side asked for while the camera permission is requested; the photo is taken once it is
     * granted.
     */
    private int pendingRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadIdentificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnTakeFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(REQUEST_FRONT_PHOTO);
            }
        });

        binding.btnTakeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(REQUEST_BACK_PHOTO);
            }
        });

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadIdentificationActivity.this, NewWalletActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * With the permission already granted the capture starts at once; otherwise nothing opens
     * until the permission answer arrives.
     */
    private void takePhoto(int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, requestCode);
        } else {
            // Only one side can be pending. Tapping the other button before the answer arrives
            // overwrites it, and the last tap wins.
            pendingRequest = requestCode;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result without extras, is ignored, so any earlier thumbnail
        // stays in place.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // Without an output URI the camera returns a small thumbnail in the "data" extra.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        if (requestCode == REQUEST_FRONT_PHOTO) {
            binding.imgIdFront.setImageBitmap(photo);
        } else if (requestCode == REQUEST_BACK_PHOTO) {
            binding.imgIdBack.setImageBitmap(photo);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, as when the request is interrupted, is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Retries the remembered side, which now takes the granted branch of takePhoto and
                // starts the camera.
                takePhoto(pendingRequest);
            } else {
                // Denial is only printed, and a later tap asks for the permission again.
                System.out.println("Camera permission denied");
            }
        }
    }
}
