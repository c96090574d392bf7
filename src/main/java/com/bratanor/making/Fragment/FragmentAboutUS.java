package com.bratanor.making.Fragment;

import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.utils.SharedPreferencesGlobal;

/**
 * Shows the stored About Us HTML in a web view, under a header whose image opens or closes the
 * home screen's left drawer.
 */
public class FragmentAboutUS extends Fragment {

    /**
     * Inflated layout, kept so that init() can look up its child views.
     */
    View rootview;
    //About Us..
    WebView webViewAboutUs;
    /**
     * Dimension resource in pixels, truncated to an int when set as the web view's default font
     * size.
     */
    float fontSize;

    ImageView ivFragmentHeader;
    TextView tvHeaderText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_about_us, container, false);

        // Must run after inflation, since every view lookup in init() reads rootview.
        init();
        return rootview;
    }

    private void init() {
        ivFragmentHeader = (ImageView) rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("About Us");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActHome.drawer is read statically, so the home activity must already have set it
                // before this header is tapped.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        webViewAboutUs = (WebView) rootview.findViewById(R.id.webview);
        WebSettings webSettingsAboutUs = webViewAboutUs.getSettings();
        webSettingsAboutUs.setJavaScriptEnabled(true);
        fontSize = getResources().getDimension(R.dimen.webview_text_size);
        webSettingsAboutUs.setDefaultFontSize((int) fontSize);
        String aboutUs = SharedPreferencesGlobal.getInstance(getActivity()).getAboutUsData();
        // Sending the HTML as base64 lets loadData take it without percent-escaping characters
        // such as # or %.
        String base64 = Base64.encodeToString(aboutUs.getBytes(), Base64.NO_PADDING);

        // When no About Us text is stored, the web view is left blank.
        if (base64 != null && !aboutUs.isEmpty()) {
            webViewAboutUs.loadData(base64, "text/html", "base64");
        }

    }

    @Override
    public void onResume() {
        // The shared background hook runs before the superclass resume; onPause calls its
        // counterpart in the same order.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
