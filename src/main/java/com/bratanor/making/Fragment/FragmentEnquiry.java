/*
 * Shows an enquiry form, checks name, mobile number, optional email and remark when Submit is
 * tapped, and posts the fields to the server's submitEnquiry endpoint with Volley. init wires the
 * header icon to open or close ActHome's drawer and the Submit button to the checks. submitEnquiry
 * runs only when every check passes and ClassConnectionDetector reports a connection. It shows a
 * blocking progress dialog that both the success and error listeners dismiss, and it pops the back
 * stack when the response contains "success".
 */
package com.bratanor.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.utils.ClassConnectionDetector;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class FragmentEnquiry extends Fragment {

    static String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    ImageView ivFragmentHeader;
    EditText etName, etMobileNo, etEmail, etAddress, etRemark;
    Button btnSubmit;
    TextView tvHeaderText;
    ClassConnectionDetector cd;
    /**
     * Created anew for each submission and dismissed by whichever Volley listener fires.
     */
    ProgressDialog dialog;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, and init relies on rootView
        // being set before it runs.
        rootView = inflater.inflate(R.layout.xml_enquiry, container, false);
        init();
        return rootView;
    }

    private void init() {

        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Enquiry");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the drawer held in the static ActHome.drawer field, so ActHome must have
                // set that field before this icon is tapped.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }

            }
        });

        etName = rootView.findViewById(R.id.etName);
        etMobileNo = rootView.findViewById(R.id.etMobileNo);
        etEmail = rootView.findViewById(R.id.etEmail);
        etRemark = rootView.findViewById(R.id.etRemark);
        etAddress = rootView.findViewById(R.id.etAddress);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);

        cd = new ClassConnectionDetector(getActivity());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and only the first failure is shown. Address is never
                // checked, and email may be left blank because the pattern is applied only to
                // non-empty input.
                String strEmail = etEmail.getText().toString().trim();

                if (etName.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Name.!", Toast.LENGTH_SHORT).show();
                } else if (etMobileNo.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Mobile No.!", Toast.LENGTH_SHORT).show();
                } else if (etMobileNo.getText().toString().trim().length() != 10) {
                    Toast.makeText(getActivity(), "Mobile No should be 10 Digits.!", Toast.LENGTH_SHORT).show();
                } else if (strEmail.length() > 0 && !strEmail.matches(regEx)) {
                    Toast.makeText(getActivity(), "Please Enter Valid Email.!", Toast.LENGTH_SHORT).show();
                } else if (etRemark.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Remark.!", Toast.LENGTH_SHORT).show();
                } else if (cd.isConnectingToInternet()) {
                    submitEnquiry();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection.!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void submitEnquiry() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        // The dialog is not cancelable, so the screen stays blocked until a response or an error
        // arrives.
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "submitEnquiry", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    // Any body containing the substring success counts as success; the fragment is
                    // then popped from the back stack, returning to the previous screen.
                    if (response != null && response.contains("success")) {
                        Toast.makeText(getActivity(), "Enquiry submitted Successfully.!", Toast.LENGTH_SHORT).show();
                        getFragmentManager().popBackStack();
                    } else {
                        Toast.makeText(getActivity(), "Error occurred while submitting Enquiry.!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something went wrong.!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls this while building the POST body, so the field values are read at send
            // time rather than when the button was tapped.
            @Override
            protected Map<String, String> getParams() {
                // Falls back to an empty user id when none is stored in these preferences.
                String user_id = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).getString("user_id", "");

                Map<String, String> map = new HashMap<>();

                map.put("name", etName.getText().toString().trim());
                map.put("mobileNo", etMobileNo.getText().toString().trim());
                map.put("email", etEmail.getText().toString().trim());
                map.put("message", etRemark.getText().toString().trim());
                map.put("userId", user_id);
                map.put("address", etAddress.getText().toString().trim());

                return map;
            }
        };

        // Allows 25000 ms for the first attempt; the retry count and the growth of the timeout use
        // Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for each submission.
        Volley.newRequestQueue(getActivity()).add(stringRequest);
    }

    @Override
    public void onResume() {
        // The ClassGlobal hook runs before the superclass call here, and its pause counterpart
        // likewise runs before super.onPause.
        ClassGlobal.getOnResumeBackground(FragmentEnquiry.this.getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
