package com.agrocrm.sonadrip.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.bratanor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// the punch in/out selfie camera: ActHome reads the photo's Uri under "androidx.multidex.IMAGE_URI"
public class PhotoActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGE_URI = "androidx.multidex.IMAGE_URI";

    PreviewView viewFinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);

        viewFinder = findViewById(R.id.view_finder);
        ViewGroup container = (ViewGroup) viewFinder.getParent();
        View.inflate(this, R.layout.camera_controls, container);

        container.findViewById(R.id.camera_capture_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        container.findViewById(R.id.camera_switch_button).setVisibility(View.GONE);
        container.findViewById(R.id.ivFlash).setVisibility(View.GONE);
    }

    private void takePhoto() {
        Bitmap bitmap = viewFinder.getBitmap();
        if (bitmap == null) {
            Toast.makeText(this, "Camera is not ready..!", Toast.LENGTH_SHORT).show();
            return;
        }
        File photoFile = new File(getCacheDir(), "selfie_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_URI, Uri.fromFile(photoFile));
        setResult(RESULT_OK, data);
        finish();
    }
}
