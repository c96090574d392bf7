/*
 * Shows the contact-us page: it inflates a header-and-WebView layout, titles the header and
 * renders HTML stored in SharedPreferencesGlobal. The header icon toggles the home activity's
 * drawer, and resume and pause call ClassGlobal hooks.
 */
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

public class FragmentContactUs extends Fragment {

    WebView webViewContactUs;

    View rootview;
    float fontSize;

    ImageView ivFragmentHeader;

    TextView tvHeaderText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootview must be set before init(), which finds every view through it.
        rootview = inflater.inflate(R.layout.xml_about_us, container, false);

        init();

        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Contact Us");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is read statically from ActHome, so this works only once that
                // activity has set it; an open left drawer closes, otherwise it opens.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT))
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                else
                    ActHome.drawer.openDrawer(Gravity.LEFT);
            }
        });

        webViewContactUs = rootview.findViewById(R.id.webview);
        WebSettings webSettings = webViewContactUs.getSettings();
        webSettings.setJavaScriptEnabled(true);

        fontSize = getResources().getDimension(R.dimen.webview_text_size);
        // getDimension returns pixels as a float, and the cast truncates, so 15.75 becomes 15.
        webSettings.setDefaultFontSize((int) fontSize);

        String strContactUs = SharedPreferencesGlobal.getInstance(getActivity()).getContactUsData();
        // Base64 lets loadData take characters such as '#' or '%' literally instead of as URL
        // syntax.
        String encodedStringContactUs = Base64.encodeToString(strContactUs.getBytes(), Base64.NO_PADDING);

        // An empty stored string leaves the WebView blank.
        if (encodedStringContactUs != null && !strContactUs.isEmpty()) {
            webViewContactUs.loadData(encodedStringContactUs, "text/html", "base64");
        }
    }

    @Override
    public void onResume() {
        // The ClassGlobal hook runs before the superclass call, as in onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
