/*
 * Shows a farmer's earlier remarks and lets the user submit a new remark tagged with the device's
 * current location. On creation it reads the farmer id from its arguments and the user id and
 * location timeout from the "agastya_agro" preferences, seeds coordinates through getLocation, and
 * posts farmer_remark_list to fill a RecyclerView. A submit tap registers localBroadcastReceiver,
 * shows a progress dialog with a timeout, and asks MyLocationHelper for a fresh fix. The
 * coordinates delivered to the receiver go to submit_remark_farmer, and callSubmitFunction limits
 * this to one submission per tap. The submission posts the remark with coordinates, the distance
 * from the last stored location and device status, and on success stores the new location and pops
 * the fragment off the back stack.
 */
package com.bratanor.making.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.location.UpdateBackgroundLocation;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.utils.App;
import com.bratanor.utils.BatteryUtils;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.CommonUtil;
import com.bratanor.utils.GPSTracker;
import com.bratanor.utils.GetLocationUsingGoogleApi;
import com.bratanor.utils.MyLocationHelper;
import com.bratanor.utils.NetworkUtils;
import com.bratanor.utils.Utilities;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment implements LocationUpdateListener, but its own callbacks are empty; the callbacks
 * that act are on the locationUpdateListener field handed to MyLocationHelper.
 */
public class FragmentAddRemarkFarmer extends Fragment implements MyLocationHelper.LocationUpdateListener {

    LinearLayout ll_back, ll_logo;
    TextView tvChequeDate, tvHeaderText;
    ImageView ivFragmentHeader;
    Utilities utilities;
    /**
     * Seconds to wait for a fresh fix before the timeout runnable in showDialog falls back; with
     * the preference default of 30 the delay is 30000 ms.
     */
    int locationTryTimeout;
    /**
     * Shared by the list loader, the location wait and the submit dialogs, each of which replaces
     * it, so every callback dismisses whichever dialog was shown last.
     */
    private ProgressDialog dialog;
    private View rootview;

    private EditText et_remark;
    private Button btn_submit;

    private String status;
    /**
     * str_remark is captured on the submit tap and read again when the request builds its
     * parameters; dailyTranId is taken from the submit status after its first dash.
     */
    private String user_id, farmer_id, str_remark, dailyTranId;
    GPSTracker gps;
    /**
     * Seeded by getLocation and refreshed by the timeout fallback; the receiver and submit path
     * work on their own coordinates, not these fields.
     */
    double latitude, longitude;

    DatePickerDialog picker;
    /**
     * Recreated in each onCreateView and only appended to by the list parser, so one load fills it
     * once.
     */
    ArrayList<HashMap<String, Object>> MyArrList_Remark;
    RecyclerView rv_pin_location;

    ClassConnectionDetector cd;

    /**
     * Timeout handler and runnable; the receiver removes the runnable, so a fix that arrives in
     * time cancels the fallback.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;

    /**
     * Set by refreshLocation and cleared by the receiver, so only the first broadcast after a tap
     * leads to a submission.
     */
    private boolean callSubmitFunction = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_add_remark, container, false);

        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Farmer Remark");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawer lives as a static on ActHome, so the header icon toggles the host
                // activity's left drawer.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        utilities = new Utilities(getActivity());
        cd = new ClassConnectionDetector(getActivity());

        // farmer_id stays null when the fragment is opened without arguments.
        Bundle b = getArguments();
        if (null != b) {
            farmer_id = b.getString("farmer_id");
        }

        // Seeds the coordinate fields, then builds locationHelper, which refreshLocation and
        // onDestroy both call into.
        getLocation();
        locationHelp();

        SharedPreferences pref = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        user_id = pref.getString("user_id", "");
        locationTryTimeout = pref.getInt("locationTryTimeout", 30);

        rv_pin_location = rootview.findViewById(R.id.rv_remark);
        et_remark = rootview.findViewById(R.id.et_remark);

        tvChequeDate = rootview.findViewById(R.id.tvChequeDate);
        MyArrList_Remark = new ArrayList<HashMap<String, Object>>();

        Calendar cldr = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String presentDate = sdf.format(cldr.getTime());

        btn_submit = rootview.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty or whitespace-only input stops with a toast; without a connection the tap
                // silently does nothing.
                str_remark = et_remark.getText().toString().trim();

                if (str_remark.length() < 1) {
                    Toast.makeText(getActivity(), "Please Enter Remark..!", Toast.LENGTH_SHORT).show();
                } else {
                    if (cd.isConnectingToInternet()) {
                        refreshLocation();
                    }
                }
            }
        });

        // The remark list is fetched once per view creation, and only when a connection is
        // reported.
        if (cd.isConnectingToInternet()) {
            get_farmer_remark_list();
        }

        return rootview;
    }


    /**
     * Order matters: the receiver is registered before the dialog and location request, so a fix
     * delivered afterwards finds it listening, and callSubmitFunction is set last within the same
     * main-thread call.
     */
    private void refreshLocation() {

        try {

            // A registration failure is only logged, so the dialog and location request still
            // proceed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        showDialog();
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;

        locationHelper.requestLocationUpdate();

        callSubmitFunction = true;
    }

    /**
     * Posts the farmer id to farmer_remark_list and hands the raw response to the parser.
     */
    private void get_farmer_remark_list() {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "farmer_remark_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responsePost) {

                        // Dismissed before parsing, so a parse failure still leaves the screen
                        // usable.
                        dialog.dismiss();
                        try {
                            Parse_Remark_ist_farmer(responsePost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("farmer_id", farmer_id);

                return params;
            }
        };
        // Volley's DefaultRetryPolicy with 60000 ms, one retry and multiplier 1.0 gives a 60 s
        // first attempt and a 120 s retry.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        // A new request queue is created for each call.
        Volley.newRequestQueue(getActivity()).add(postRequest);
    }

    /**
     * Turns a status/data JSON response into maps of the five record fields and binds them to the
     * RecyclerView.
     */
    private void Parse_Remark_ist_farmer(String responsePost) {

        try {

            HashMap<String, Object> map;

            JSONObject jsonObj = new JSONObject(responsePost);
            status = jsonObj.getString("status");

            // Statuses other than success and no_records are ignored without a message.
            if (status.equals("success")) {
                JSONArray jArrRecords = jsonObj.getJSONArray("data");

                if (jArrRecords.length() > 0) {

                    for (int a = 0; a < jArrRecords.length(); a++) {

                        JSONObject jobjRecord = jArrRecords.getJSONObject(a);

                        // ADDING EACH NODE TO {@link HashMap} KEY => VALUE
                        map = new HashMap<String, Object>();
                        map.put("fld_adm_name", jobjRecord.getString("fld_adm_name"));
                        map.put("fld_farmer_name", jobjRecord.getString("fld_farmer_name"));
                        map.put("fld_date", jobjRecord.getString("fld_date"));
                        map.put("fld_time", jobjRecord.getString("fld_time"));
                        map.put("fld_remark", jobjRecord.getString("fld_remark"));

                        MyArrList_Remark.add(map);
                    }

                    // The adapter is built only after the whole loop succeeds.
                    Remark_List_Adapter cla = new Remark_List_Adapter(MyArrList_Remark);
                    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                    rv_pin_location.setLayoutManager(llm);
                    rv_pin_location.setItemAnimator(new DefaultItemAnimator());
                    rv_pin_location.setAdapter(cla);
                    cla.notifyDataSetChanged();

                } else {
                    Toast.makeText(getActivity(), "No records found..!", Toast.LENGTH_SHORT).show();
                }
            } else if (status.equals("no_records")) {
                Toast.makeText(getActivity(), "No record found..!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows each remark map as a row of employee name, reformatted date with time, and remark
     * text.
     */
    class Remark_List_Adapter extends RecyclerView.Adapter<Remark_List_Adapter.MyViewHolder> {

        ArrayList<HashMap<String, Object>> MyArrList_pin_location;

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_date, tv_emp_name, tv_remark;

            MyViewHolder(View view) {
                super(view);

                tv_date = view.findViewById(R.id.tv_date);
                tv_emp_name = view.findViewById(R.id.tv_emp_name);
                tv_remark = view.findViewById(R.id.tv_remark);
            }
        }

        Remark_List_Adapter(ArrayList<HashMap<String, Object>> MyArr) {
            this.MyArrList_pin_location = MyArr;
        }

        @Override
        public Remark_List_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_remark, parent, false);

            return new Remark_List_Adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final Remark_List_Adapter.MyViewHolder holder, final int position) {

            // Keys must match those written by Parse_Remark_ist_farmer; a missing key would make
            // toString throw.
            String emp_name = MyArrList_pin_location.get(position).get("fld_adm_name").toString();
            String fld_date = MyArrList_pin_location.get(position).get("fld_date").toString();
            String fld_time = MyArrList_pin_location.get(position).get("fld_time").toString();
            String fld_remark = MyArrList_pin_location.get(position).get("fld_remark").toString();

            String displayDateFormat;
            // A value shaped year-month-day is shown as day-month-year; the all-zero date and any
            // value with fewer than three dash parts show "-".
            if (fld_date.equals("0000-00-00")) {
                displayDateFormat = "-";
            } else {
                displayDateFormat = "-";
                try {
                    String[] date = fld_date.split("-");
                    displayDateFormat = date[2] + "-" + date[1] + "-" + date[0];
                } catch (Exception e) {
                }
            }

            holder.tv_emp_name.setText(emp_name);
            holder.tv_date.setText(displayDateFormat + "\n" + fld_time);
            holder.tv_remark.setText(fld_remark);
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so RecyclerView creates a holder per
            // position rather than sharing one across rows.
            return position;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (null != MyArrList_pin_location ? MyArrList_pin_location.size() : 0);
        }
    }


    /**
     * Sends the remark with the given coordinates to add_remark_farmer, or shows an alert when
     * either coordinate is zero.
     */
    private void submit_remark_farmer(double latitude, double longitude) {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // A zero latitude or longitude counts as no fix, e.g. the 0 default of a missing intent
        // extra, and shows the alert instead of sending.
        if (latitude != 0 && longitude != 0) {
            StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_remark_farmer",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responsePost) {

                            dialog.dismiss();

                            // Unregistered on both response and error, so the next tap registers
                            // the receiver afresh.
                            unregisterReceiver();

                            try {
                                JSONObject jsonObj = new JSONObject(responsePost);
                                // The status carries an optional id after a dash: "success-42"
                                // gives res[0] "success" and dailyTranId "42", while plain
                                // "success" gives an empty id.
                                String[] res = jsonObj.getString("status").split("-");

                                dailyTranId = res.length > 1 ? res[1] : "";

                                if (res[0].equals("success")) {
                                    // The route history sent in this request was read in getParams
                                    // before sending, so truncating the database afterwards does
                                    // not lose what the server received.
                                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                                    utilities.truncateDatabase();

                                    SharedPreferences pref = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    // Stored as floats; these are the values getParams compares
                                    // against on the next submission.
                                    editor.putFloat("lastLatitude", (float) latitude);
                                    editor.putFloat("lastLongitude", (float) longitude);
                                    editor.commit();

                                    Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();
                                    // Popping the back stack returns the user to the previous
                                    // screen after success.
                                    getActivity().getSupportFragmentManager().popBackStack();

                                    try {

                                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        // getCurrentFocus can be null when nothing has focus,
                                        // which is why this sits in its own try block.
                                        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (res[0].equals("error")) {
                                    Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            dialog.dismiss();

                            unregisterReceiver();

                            Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    String strNetworkInfo, strBatteryInfo;

                    // With no stored location lastLatitude reads 0 and differenceByAndroid stays
                    // 0.0; otherwise distanceTo gives metres, so a point 0.01 degrees of latitude
                    // away yields about 1110.
                    Location location1 = new Location("");
                    Location location2 = new Location("");
                    location2.setLatitude(latitude);
                    location2.setLongitude(longitude);

                    SharedPreferences pref = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                    location1.setLatitude(pref.getFloat("lastLatitude", 0));
                    location1.setLongitude(pref.getFloat("lastLongitude", 0));

                    double differenceByAndroid = 0.0;

                    if (location1.getLatitude() != 0.0) {
                        differenceByAndroid = location1.distanceTo(location2);
                    }

                    String locationHistoryString = utilities.getLocationRouteHistory();

                    // Reverse-geocodes the coordinates being submitted, not the stored ones.
                    String geoAddress = ClassGlobal.getGeoAddress(getActivity(), latitude, longitude);

                    params.put("locationHistoryString", locationHistoryString);
                    params.put("differenceByAndroid", String.valueOf(differenceByAndroid));

                    params.put("user_id", user_id);
                    params.put("farmer_id", farmer_id);
                    params.put("remark", str_remark);

                    params.put("latitude", String.valueOf(latitude));
                    params.put("longitude", String.valueOf(longitude));
                    // Separate network and GPS readings from ActHome's static tracker are sent
                    // alongside the chosen coordinates.
                    params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    params.put("geoAddress", geoAddress);

                    strNetworkInfo = NetworkUtils.getNetworkInfo(getActivity());
                    params.put("strNetworkInfo", strNetworkInfo);
                    strBatteryInfo = String.valueOf(BatteryUtils.getBatteryPercentage(getActivity()));
                    params.put("strBatteryInfo", strBatteryInfo);

                    return params;
                }
            };

            postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            Volley.newRequestQueue(getActivity()).add(postRequest);
        } else {

            // Nothing is retried automatically; the user has to tap submit again.
            dialog.dismiss();

            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
        }
    }


    /**
     * Fills latitude and longitude in three stages: the shared Google API locator, one more try
     * after it may have been recreated, then the "currentLatitude"/"currentLongitude" preference
     * strings.
     */
    public void getLocation() {

        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {

            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();

        } else {

            // Recreating the shared locator gives the second check below a chance to read a fix
            // from the new instance.
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        if (latitude == 0 || longitude == 0) {

            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {

                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();

            } else {

                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }

        // A zero in either coordinate triggers the fallback; missing preferences default to "0"
        // and blank strings become 0.
        if (latitude == 0 || longitude == 0) {

            SharedPreferences pref = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
            String currentLatitude = pref.getString("currentLatitude", "0");
            String currentLongitude = pref.getString("currentLongitude", "0");

            latitude = currentLatitude.trim().length() > 0 ? Double.parseDouble(currentLatitude) : 0;
            longitude = currentLongitude.trim().length() > 0 ? Double.parseDouble(currentLongitude) : 0;
        }
    }

    /**
     * Shows the location wait dialog and schedules a fallback after locationTryTimeout seconds.
     */
    private void showDialog() {

        Context mContext = getActivity();

        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs only if the dialog is still showing, meaning the receiver has not
                    // already taken over and dismissed it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                        // GET LAST SAVED LOCATION
                        getLocation();
                        // Broadcast GPS Location
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000L);
    }


    /**
     * Waits for ClassGlobal.BROADCAST_NAME intents carrying latitude and longitude extras and
     * turns the first one after a tap into a submission.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // These locals shadow the fragment's fields, so the fields are left unchanged here.
            double latitude, longitude;

            try {

                // Cancelling the timeout first keeps the fallback from firing after a fix has
                // arrived.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }

                if (callSubmitFunction) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    latitude = intent.getDoubleExtra("latitude", 0);
                    longitude = intent.getDoubleExtra("longitude", 0);

                    // Missing extras become 0, which submit_remark_farmer treats as no fix and
                    // shows the alert.
                    submit_remark_farmer(latitude, longitude);

                    callSubmitFunction = false;

                } else {

                    // Broadcasts while no submission is pending are ignored.
                    callSubmitFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both cleanups are needed because the receiver and location updates otherwise outlive the
        // view.
        unregisterReceiver();
        locationHelper.removeLocationUpdates();
    }

    /**
     * Unregistering a receiver that is not registered throws, which is caught here, so this is
     * called from the response, error and onDestroy paths in any order.
     */
    public void unregisterReceiver() {

        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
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


    /**
     * Gates onUpdateLoc; it is cleared before submitting so one update submits once.
     */
    boolean submitForm = false;
    private MyLocationHelper locationHelper;

    private void locationHelp() {
        // The listener field, not the fragment itself, is passed here, so the fragment's empty
        // callbacks are never used by this helper.
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener, false);
    }

    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            // Updates arriving while submitForm is false are dropped without saving.
            if (submitForm) {
                submitForm = false;
                // The fix is saved in the background before the request is sent.
                saveLocation(location);
                submit_remark_farmer(location.getLatitude(),location.getLongitude());
            }
        }

        @Override
        public void onCompleteLoc() {
            Log.i("onCompleteLoc", "onCompleteLoc: ");
        }

        @Override
        public void onFailure(Exception e) {
            // Failures are handed to CommonUtil with the host activity.
            CommonUtil.handleOnLocationFailure(getActivity(), e);
        }
    };


    private void saveLocation(Location location) {
        // The database write runs on the App executor rather than on the main thread.
        Runnable runnable = () -> CommonUtil.saveLocationInDb(getContext(), location);
        App.getExecutorService().execute(runnable);
    }

    /**
     * The empty interface callbacks below satisfy the implemented interface only.
     */
    @Override
    public void onStartLoc() {
    }

    @Override
    public void onUpdateLoc(Location location) {
    }

    @Override
    public void onCompleteLoc() {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
