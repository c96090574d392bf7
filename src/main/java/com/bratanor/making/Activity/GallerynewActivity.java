/*
 * Lets the user pick images from the device's MediaStore in a three-column grid. Each image row is
 * copied into imageselectorArrayList, the list is reversed and handed to
 * GalleryCategorynewAdapter. That adapter's static finallist and countIs are cleared on each
 * creation because static fields outlive earlier instances of this screen. A message with what 0
 * sent to the static handlernew refreshes the count label and the OK button from countIs. If
 * storage permission is granted later, request code 11 triggers a reload of the same list that the
 * adapter already holds.
 */
package com.bratanor.making.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.R;
import com.bratanor.adapters.GalleryCategorynewAdapter;
import com.bratanor.model.Imageselector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GallerynewActivity extends AppCompatActivity {


    RecyclerView recyclerview;
    GridLayoutManager gridLayoutManager;
    GalleryCategorynewAdapter galleryCategoryAdapter;
    AppCompatTextView tv_count;

    AppCompatButton appCompatButton;

    Imageselector imageselector;


    public static Handler handlernew;


    ArrayList<Imageselector> imageselectorArrayList;


    ArrayList<Imageselector> list = new ArrayList<Imageselector>();

    Imageselector imageselectornew;
    /**
     * Copied from the IMG_COUNT extra, or 0 when absent, and passed to the adapter.
     */
    int intImageselectioncount = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        ActHome.Flag=1;
        GalleryCategorynewAdapter.finallist.clear();
        GalleryCategorynewAdapter.countIs = 0;

        intImageselectioncount = getIntent().getIntExtra("IMG_COUNT", 0);

        gridLayoutManager = new GridLayoutManager(GallerynewActivity.this, 3);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_count = (AppCompatTextView) findViewById(R.id.tv_count);
        appCompatButton = (AppCompatButton) findViewById(R.id.btn_ok);


        imageselectorArrayList = new ArrayList<Imageselector>();

        // On TIRAMISU or later the query runs without checking READ_EXTERNAL_STORAGE. On older
        // versions it runs only when that permission is granted, otherwise the grid starts empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(GallerynewActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getAllImageURIs(GallerynewActivity.this);
        }

        // Newest images first
        Collections.reverse(imageselectorArrayList);

        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentloadphoto = new Intent();
                // The result Intent carries no extras, so the caller gets only RESULT_OK.
                setResult(Activity.RESULT_OK, intentloadphoto);
                finish();
            }
        });


        // Messages with any other what value are ignored. Returning false lets the Handler fall
        // through to its own handleMessage.
        handlernew = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 0) {
                    int maxcount = intImageselectioncount - 1;
                    // With IMG_COUNT 5 and countIs 2, maxcount is 4 and the label reads "( 02/4
                    // )". The literal 0 is always prefixed, so a count of 12 shows as "( 012/…".
                    tv_count.setText(String.valueOf("( 0" + GalleryCategorynewAdapter.countIs + "/" + maxcount + " )"));
                    if (GalleryCategorynewAdapter.countIs > 0) {
                        appCompatButton.setVisibility(View.VISIBLE);
                    } else {
                        appCompatButton.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        // The adapter receives this same list object, so the later clear and refill in
        // onRequestPermissionsResult only needs notifyDataSetChanged.
        galleryCategoryAdapter = new GalleryCategorynewAdapter(GallerynewActivity.this, imageselectorArrayList,intImageselectioncount);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(galleryCategoryAdapter);
        recyclerview.setHasFixedSize(true);
        galleryCategoryAdapter.notifyDataSetChanged();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ASK THE PERMISSION
            if (ContextCompat.checkSelfPermission(GallerynewActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Request code 11 must match the check in onRequestPermissionsResult, or the
                // reload after granting never happens.
                ActivityCompat.requestPermissions(GallerynewActivity.this,new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },11);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11){
            // grantResults can be empty when the request is interrupted, so index 0 is read only
            // after this length check.
            if (grantResults.length>0){
                int check =  grantResults[0];
                if (check == PackageManager.PERMISSION_GRANTED) {
                    // getAllImageURIs appends rather than replaces, so without clearing any rows
                    // loaded earlier would appear twice.
                    imageselectorArrayList.clear();
                    getAllImageURIs(GallerynewActivity.this);
                    // Newest images first
                    Collections.reverse(imageselectorArrayList);
                    galleryCategoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }



    /**
     * Fills imageselectorArrayList as a side effect, with one Imageselector per image row, in
     * whatever order the provider returns since no sort order is given.
     */
    public List<Uri> getAllImageURIs(Context context) {
        List<Uri> imagePaths = new ArrayList<>();
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
        };

        // query may return null, which the following check treats as no images.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null, // no selection clause
                null, // no selection arguments
                null // no sort order
        );

        if (cursor != null) {
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
                // The finally block still closes the cursor in that case.
                int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                while (cursor.moveToNext()) {
                    long imageId = cursor.getLong(idColumnIndex);
                    // An image with _ID 42 gets the content URI EXTERNAL_CONTENT_URI with "42"
                    // appended as the last path segment.
                    Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                    String imagePath = cursor.getString(dataColumnIndex);



                    // The imageselector field is reassigned for each row, so after the loop it
                    // refers only to the last image added.
                    imageselector = new Imageselector();
                    imageselector.setStrImageUri(String.valueOf(contentUri));
                    imageselector.setStrImagepath(imagePath);
                    // Every image starts unchecked, stored as the string "false", with position 0.
                    imageselector.setCheckstatus("false");
                    imageselector.setPosition(0);

                    imageselectorArrayList.add(imageselector);
                }
            } finally {
                cursor.close();
            }
        }

        return imagePaths;
    }



}
