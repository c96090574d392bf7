/*
 * Displays one image full screen, loaded with Picasso from the URL passed in the "imagePath"
 * argument. init reads that argument and shows the noimage placeholder when it is missing or
 * blank. Otherwise it lets Picasso fill the view and swaps in the same placeholder if loading
 * fails. onResume and onPause call the ClassGlobal hooks in the same order as FragmentEnquiry.
 */
package com.bratanor.making.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class FragmentFullScreenViewImage extends Fragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_fullscreen_view, container, false);
        init();
        return rootView;
    }

    private void init() {
        ImageView imgDisplay = rootView.findViewById(R.id.imgDisplay);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A missing arguments bundle or a missing key yields an empty path, which takes the
        // placeholder branch below.
        String imagePath = getArguments() != null ? getArguments().getString("imagePath", "") : "";
        // Spaces are percent-encoded, so a path ending in "a b.jpg" becomes "a%20b.jpg" before
        // Picasso loads it as a URL.
        imagePath = imagePath.replaceAll(" ", "%20");

        if (imagePath.trim().length() > 0) {
            try {

                imgDisplay.setVisibility(View.VISIBLE);
                Picasso.with(getActivity())
                        .load(imagePath)
                        .into(imgDisplay, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // A failed load shows the placeholder in place of the requested
                                // image.
                                imgDisplay.setImageResource(R.mipmap.noimage);

                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            imgDisplay.setVisibility(View.VISIBLE);
            imgDisplay.setImageResource(R.mipmap.noimage);

        }

    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(FragmentFullScreenViewImage.this.getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
