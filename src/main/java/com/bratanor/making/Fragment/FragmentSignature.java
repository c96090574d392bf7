package com.bratanor.making.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.utils.DrawingView;
import com.bratanor.utils.FragmentCalback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FragmentSignature extends Fragment {

    View rootView;
    DrawingView drawingView;
    Button btnSave, btnReset;
    FragmentCalback fragmentCalback;

    public void setFragmentCalback(FragmentCalback fragmentCalback) {
        this.fragmentCalback = fragmentCalback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_canvas, container, false);
        init();
        return rootView;
    }

    private void init() {
        drawingView = rootView.findViewById(R.id.drawingView);
        btnSave = rootView.findViewById(R.id.btn_save);
        btnReset = rootView.findViewById(R.id.btn_reset);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawingView.isEmpty()) {
                    Toast.makeText(getActivity(), "Please add digital signature..!", Toast.LENGTH_SHORT).show();
                } else {
                    saveSignature();
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.reset();
            }
        });
    }

    // read back by the caller from getExternalFilesDir(DIRECTORY_PICTURES)/BrataNor/SIGNATURE_IMAGE_NAME
    private void saveSignature() {
        File directory = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "BrataNor");
        directory.mkdirs();
        String imageName = "Signature_" + System.currentTimeMillis() + ".png";
        try (FileOutputStream out = new FileOutputStream(new File(directory, imageName))) {
            drawingView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            return;
        }
        ClassGlobal.SIGNATURE_IMAGE_NAME = imageName;
        fragmentCalback.sendMessageToParent(true);
        getFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
