/*
 * Shows the sign-in screen, checks the typed username and password, and posts them with a device
 * description to the server's user_login endpoint through Volley. onCreateView hides ActHome's
 * bottom navigation, binds the views and builds the device string in getMobileInfo, so mobileInfo
 * is already filled before a tap can reach LoginUser. When the response status is "success",
 * session values are written to the "agastya_agro" shared preferences, ActHome is started and the
 * hosting activity is finished. Dealer accounts store only identity and login fields. Other users
 * also store location, attendance and allowance settings, and two location thresholds are copied
 * into static fields of GetLocationUsingGoogleApi. Every other handled status shows a toast and
 * leaves the user on this screen.
 */
package com.bratanor.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.GetLocationUsingGoogleApi;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLogin extends Fragment {
    View rootView;
    Button btn_sign_up;
    EditText et_username, et_password;
    LinearLayout xml_login;
    String str_username, str_password,user_type;

    ProgressDialog dialog;

    ClassConnectionDetector cd;
    ArrayList<HashMap<String, Object>> MyArrList_Login;

    /**
     * Concatenated device description built by getMobileInfo and sent as the "mobileInfo" POST
     * parameter; it stays empty until getMobileInfo has run.
     */
    private String mobileInfo = "";
    private String model = "";
    private String apkVersion = "";
    private String apiVersion="";
    private String sdkVersion="";
    /**
     * Filled asynchronously when the messaging token task succeeds, so it can still be empty right
     * after onCreateView returns.
     */
    private String firebaseToken="";

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_login, container, false);
        cd = new ClassConnectionDetector(getActivity());
        MyArrList_Login = new ArrayList<HashMap<String, Object>>();
        // Relies on ActHome having already assigned its static bottom-navigation container; a null
        // field there would throw here.
        ActHome.llBottomNavigationItems.setVisibility(View.GONE);
        init();
        // Runs during view creation so the device string exists before the sign-up button can be
        // pressed.
        getMobileInfo();
        return rootView;
    }

    private void init() {

        xml_login = (LinearLayout) rootView.findViewById(R.id.xml_login);

        et_password = (EditText) rootView.findViewById(R.id.etUserPassword);
        et_username = (EditText) rootView.findViewById(R.id.etUserName);

        btn_sign_up = (Button) rootView.findViewById(R.id.btn_sign_up);
        btn_sign_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sign_up();
            }
        });

    }

    /**
     * Both fields are trimmed before checking, so input made only of spaces counts as empty. The
     * username is checked first: with both fields empty, only the username toast appears. The
     * request is sent only when the connection detector reports connectivity.
     */
    private void sign_up() {

        str_username = et_username.getText().toString().trim();
        str_password = et_password.getText().toString().trim();

        if (str_username.length() == 0) {
            Toast.makeText(getActivity(), "Please Enter Username", Toast.LENGTH_SHORT).show();
        } else if (str_password.length() == 0) {
            Toast.makeText(getActivity(), "Please Enter Password", Toast.LENGTH_SHORT).show();
        } else if ((cd.isConnectingToInternet())) {
            LoginUser();
        }

    }

    /**
     * Shows a non-cancelable progress dialog that both the success and error listeners dismiss, so
     * the user cannot interact with the form while the request is in flight.
     */
    private void LoginUser() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST,ClassGlobal.Base_Url +"user_login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the dialog closes even when the JSON is
                        // malformed and the catch block runs.
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            // user_type is read only on success; for other statuses the
                            // short-circuit in the following conditions never touches it.
                            if(status.equals("success")){
                                user_type = jsonObject.getString("user_type");

                            }
                            if(status.equals("success") && !user_type.equals("Dealer")){

                                String user_id = jsonObject.getString("user_id");
                                String user_name = jsonObject.getString("user_name");
                                String shopInOutDistance = jsonObject.getString("shopInOutDistance");
                                user_type = jsonObject.getString("user_type");
                                String vehicleDaRate = jsonObject.getString("daKm");
                                String vehicleDa = jsonObject.getString("daRate");
                                String vehicleHaltDa = jsonObject.getString("haltAtDaRate");
                                String userAssignedState = jsonObject.getString("assignedStates");
                                // getInt and getDouble throw JSONException when a key is missing
                                // or not numeric. That jumps to the catch at the bottom, so
                                // nothing is saved and no navigation happens.
                                int minLocationRadius = jsonObject.getInt("minLocationRadius");
                                int minLocationCheckCount = jsonObject.getInt("minLocationCheckCount");
                                double lastLatitude = jsonObject.getDouble("lastLatitude");
                                double lastLongitude = jsonObject.getDouble("lastLongitude");
                                int locationTryTimeout = jsonObject.getInt("locationTryTimeout");
                                // These static thresholds take effect immediately for the location
                                // helper in this process, and they are also saved to preferences
                                // below for later sessions.
                                GetLocationUsingGoogleApi.MIN_LOCATION_RADIUS = minLocationRadius;
                                GetLocationUsingGoogleApi.MIN_LOCATION_CHECK_COUNT = minLocationCheckCount;

                                String attend_date = "";
                                boolean isAttend = false;
                                // isAttend becomes true only when inPunch, after trimming, is
                                // exactly "true" (case-sensitive): " true " gives true, "TRUE"
                                // gives false. Without the key, attend_date stays empty and
                                // isAttend false.
                                if(jsonObject.has("inPunch")){
                                    String inPunch = jsonObject.getString("inPunch");
                                    isAttend = inPunch != null && inPunch.trim().equals("true");

                                    // Attendance is recorded against today's date
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                                    attend_date = df.format(c.getTime());
                                }

                                // commit writes synchronously, so ActHome, started right after,
                                // reads the new session values.
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                                editor.putString("user_id", user_id);
                                editor.putString("user_name", user_name);
                                editor.putString("user_type", user_type);
                                editor.putBoolean("isAttend", isAttend);
                                editor.putString("attend_date", attend_date);
                                editor.putBoolean("is_login", true);
                                editor.putInt("minLocationRadius", minLocationRadius);
                                editor.putInt("minLocationCheckCount", minLocationCheckCount);
                                editor.putInt("locationTryTimeout", locationTryTimeout);
                                // The coordinates are narrowed from double to float for storage,
                                // which keeps only about seven significant digits.
                                editor.putFloat("lastLatitude", (float) lastLatitude);
                                editor.putFloat("lastLongitude", (float) lastLongitude);
                                editor.putString("userLoginName", str_username);
                                editor.putString("userPassword", str_password);
                                editor.putString("vehicleDaRate", vehicleDaRate);
                                editor.putString("vehicleDa", vehicleDa);
                                editor.putString("vehicleHaltDa", vehicleHaltDa);
                                editor.putString("userAssignedState", userAssignedState);
                                editor.putString("shopInOutDistance", shopInOutDistance);
                                editor.commit();

                                Intent intent = new Intent(getActivity(), ActHome.class);
                                startActivity(intent);
                                // Finishing the host activity keeps Back from returning to the
                                // login screen after a successful sign-in.
                                getActivity().finish();

                            } else if(status.equals("success") && user_type.equals("Dealer")){
                                // Dealers skip the location and allowance fields entirely, so
                                // those preference keys keep whatever values they held before.
                                String user_id = jsonObject.getString("user_id");
                                String user_name = jsonObject.getString("user_name");
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                                editor.putString("user_id", user_id);
                                editor.putString("user_name", user_name);
                                editor.putString("user_type", user_type);
                                editor.putBoolean("isAttend", false);
                                editor.putString("attend_date", "");
                                editor.putBoolean("is_login", true);
                                editor.putString("user_type", user_type);
                                editor.putString("userLoginName", str_username);
                                editor.putString("userPassword", str_password);
                                editor.commit();
                                Intent intent = new Intent(getActivity(), ActHome.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                            else if(status.equals("invalid_user")) {
                                Toast.makeText(getActivity(),"Invalid Username or password..!!" ,Toast.LENGTH_SHORT).show();

                            }
                            else if(status.equals("error")){
                                Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                            }
                            else if(status.equals("deactive_user")){

                                Toast.makeText(getActivity(),"Invalid Username or password..!!",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on a network failure, an HTTP error status or a timeout after
                        // all retries.
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<>();
                params.put("username", str_username);
                params.put("password", str_password);
                params.put("mobileInfo", mobileInfo);
                return params;
            }
        };

        // Sets a 25-second initial timeout, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for every login attempt rather than reused.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(postRequest);
    }

    /**
     * Each piece sits in its own try block, so a failure leaves just that piece empty and the rest
     * are still built. Model example: manufacturer "M" with model "M X1" gives "MODEL_M X1"; with
     * model "X1" it also gives "MODEL_M X1", so the manufacturer never appears twice.
     */
    private void getMobileInfo(){
        try {
            String manufacturer = Build.MANUFACTURER;
            String mModel = Build.MODEL;
            if (mModel.startsWith(manufacturer)) {
                model = "MODEL_"+ mModel;
            } else {
                model = "MODEL_"+ manufacturer + " " + mModel;
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            apkVersion = "#APK_"+pInfo.versionName;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            int apiLevel = Build.VERSION.SDK_INT;
            apiVersion = "#API_"+String.valueOf(apiLevel);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            // The token arrives later on a callback; a failed task leaves firebaseToken unchanged.
            // The token is not part of mobileInfo.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }
                            // Get new FCM registration token
                            firebaseToken = task.getResult();
                        }
                    });
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            String mAndroidVersion = Build.VERSION.RELEASE;
            sdkVersion = "#OS_"+mAndroidVersion;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        try {
            // The parts are joined in a fixed order: model, then "#APK_" version name, "#API_"
            // level and "#OS_" release.
            mobileInfo = model+apkVersion+apiVersion+sdkVersion;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The shared ClassGlobal hook runs before the superclass call on resume, and its pause
        // counterpart does the same below.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
