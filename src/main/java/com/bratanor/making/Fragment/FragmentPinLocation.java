/*
 * Shows the user's dealer outlets from the getNearByOutlets endpoint, sending the device's current
 * coordinates, a paging offset and optional search text. From the list the user can pin a location
 * for an outlet that has none, edit the outlet, or add a remark when inside its radius.
 * getLocation copies the last fix from static trackers on ActHome into latitude and longitude.
 * Fresh fixes arrive through a broadcast receiver registered in onCreateView, and the fields
 * callAddInOutFunction, currentDealerLocation and dealerId decide what each fix triggers. Actions
 * that need an IN punch read "isAttend" and otherwise offer the host activity's selfie dialog.
 * outletList, startLimit and isLoadingOutlets are shared by the loader, the scroll listener and
 * the adapter.
 */
package com.bratanor.making.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.location.UpdateBackgroundLocation;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.OutletDetails;
import com.bratanor.utils.BatteryUtils;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.GPSTracker;
import com.bratanor.utils.GetLocationUsingGoogleApi;
import com.bratanor.utils.MyAutoCompleteTextView;
import com.bratanor.utils.MyRetrofit;
import com.bratanor.utils.NetworkUtils;
import com.bratanor.utils.Utilities;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The hosting activity must be an ActHome, because onCreateView casts getActivity() to it and the
 * code reads ActHome's static drawer, gpsTracker and getLocationUsingGoogleApi fields.
 */
public class FragmentPinLocation extends Fragment {

    View myview;
    ImageView ivFragmentHeader, imgRefresh;
    LinearLayout ll_back;
    TextView add_fab, tvHeaderText, txtLocation, tv_pin_location;
    AppCompatTextView tv_currentLatlong;
    FrameLayout xml_pin_location;
    MyAutoCompleteTextView atv_dealer_name;
    ActHome actHome;

    SwipeRefreshLayout swipeToRefresh;

    /**
     * Rows parsed by getDiagnosticNearByOutlets, each a map keyed by the server's field names such
     * as "fld_outlet_name"; performSearch reads these maps.
     */
    ArrayList<HashMap<String, Object>> arrayListPinLocation;
    /**
     * Filled by performSearch with the rows of arrayListPinLocation whose name or person contains
     * the search text; it is cleared before each pass.
     */
    ArrayList<HashMap<String, Object>> arrayListPinLocationFiltered = new ArrayList<>();
    RecyclerView rv_pin_location;

    RecyclerView.LayoutManager layoutManager;

    /**
     * Last known fix copied in by getLocation; 0.0 means no fix yet, and get_outlet_details
     * refuses to load a first page while either value is zero.
     */
    double latitude, longitude;

    SharedPreferences prefs;
    String user_id, user_name;
    ClassConnectionDetector cd;
    ProgressDialog dialog;
    boolean is_login, isAttend;
    /**
     * Static, and reset to 0 in onCreateView, so the first onResume after the view is created only
     * flips it to 1 and skips a reload that init already started; later resumes reload.
     */
    public static int anInt = 0;
    Utilities utilities;

    /**
     * True while the user has been sent to the selfie dialog to punch in; while it is set, the
     * receiver runs no dealer action for incoming fixes.
     */
    boolean callAddInOutFunction = false;
    /**
     * Set by getDealerCurrentLocation; the next broadcast clears it and opens the diagnose prompt
     * in getDealerLocation with that fix.
     */
    boolean currentDealerLocation = false;

    private Outlet_Details_Adapter mAdapter;
    private List<OutletDetails> outletList;

    /**
     * Outlet id chosen with a row's set-location button; while it is non-empty, a broadcast fix is
     * uploaded by addExistingDealerLocation, which clears it again after a successful upload.
     */
    private String dealerId = "";
    /**
     * earLat, earLong and earRadius are sent unchanged as earlierLat, earlierLong and
     * earlierRadius by diagnosePinLocation.
     */
    private String earLat = "";
    private String earLong = "";
    private String earRadius = "";
    /**
     * mobileInfo is the concatenation of model, apkVersion, apiVersion and sdkVersion that
     * getMobileInfo rebuilds on each call.
     */
    private String mobileInfo = "";
    private String model = "";
    private String apkVersion = "";
    private String apiVersion = "";
    private String sdkVersion = "";
    private String firebaseToken = "";
    /**
     * Together with progressRunnable this is the location timeout armed by showDialog; the
     * receiver removes the runnable when a real fix arrives first.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    /**
     * Sent by diagnosePinLocation as dealerListFetchingLatitude and dealerListFetchingLongitude.
     */
    double currentDealersFetchingLatitude;
    double currentDealersFetchingLongitude;

    /**
     * Becomes true once a search of at least four characters has been scheduled; it keeps the text
     * watcher active when the box is emptied, so the unfiltered list comes back, and tells the
     * scroll listener to page with the search text.
     */
    boolean isAutoCompleteTextSearched = false;

    /**
     * Taken from the part after "-" in the status of a successful punch response, then handed to
     * UpdateBackgroundLocation.
     */
    String dailyTranId;
    /**
     * Passed to enableGps through openPinLocationFragment when GPS is off.
     */
    public final static int REQUEST_ID = 222;    // int to uniquely identify our request

    /**
     * Paging offset sent as "startLimit"; 0 marks a first page, which shows the progress dialog,
     * checks the location and replaces the list, while the scroll listener raises it by 15 per
     * further page.
     */
    private long startLimit = 0;
    /**
     * Set before each outlet request and cleared in every callback and in the catch block, so the
     * scroll listener cannot stack page requests.
     */
    private boolean isLoadingOutlets = false;
    /**
     * Debounces searches: each new search removes the pending one before posting itself.
     */
    private final Handler searchHandler = new Handler();
    /**
     * Seconds to wait for a fresh fix before showDialog falls back to the last known location;
     * read from prefs with a default of 30.
     */
    int locationTryTimeout;

    /**
     * Receives fixes broadcast under ClassGlobal.BROADCAST_NAME, either from location updates or
     * from showDialog's timeout.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // Cancelling the timeout here stops showDialog's fallback from broadcasting a
                // second location after a real one has arrived.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Missing extras read as 0, which every handler below treats as having no
                // location.
                double lat = intent.getDoubleExtra("latitude", 0);
                double lng = intent.getDoubleExtra("longitude", 0);

                // The punch flow is checked first, so while it is pending neither dealer action
                // runs; the flag is cleared only when no dealer upload is waiting.
                if (callAddInOutFunction) {
                    if (dealerId.length() == 0) {
                        callAddInOutFunction = false;
                    }
                } else if (currentDealerLocation) {
                    currentDealerLocation = false;
                    getDealerLocation(lat, lng);
                } else if (dealerId.length() > 0) {
                    addExistingDealerLocation(lat, lng);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        myview = inflater.inflate(R.layout.xml_pin_location, container, false);
        cd = new ClassConnectionDetector(getActivity());

        // Every read and write of shared preferences in this fragment uses this same file name
        // with mode 0.
        prefs = getActivity().getSharedPreferences("agastya_agro", 0);

        actHome = (ActHome) getActivity();

        user_id = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");
        is_login = prefs.getBoolean("is_login", false);
        isAttend = prefs.getBoolean("isAttend", false);
        // Seconds, not milliseconds; showDialog scales it by 1000.
        locationTryTimeout = prefs.getInt("locationTryTimeout", 30);

        outletList = new ArrayList<>();

        try {
            // From SDK O the receiver is registered with the not-exported flag; older releases use
            // the two-argument overload. Any failure is only logged, and the fragment then gets no
            // broadcast fixes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs before init so the coordinate label set in init shows a fix if one is already
        // known.
        getLocation();
        // Makes the first onResume after this view is created skip its reload, since init already
        // requests the first page.
        anInt = 0;

        init();
        return myview;

    }

    /**
     * Binds the views, installs every listener and, when online, refreshes the location and
     * requests the first page of outlets.
     */
    private void init() {
        ivFragmentHeader = myview.findViewById(R.id.ivFragmentHeader);
        tv_currentLatlong = myview.findViewById(R.id.tv_currentLatlong);
        tvHeaderText = myview.findViewById(R.id.tvHeaderText);
        txtLocation = myview.findViewById(R.id.txtLocation);
        add_fab = myview.findViewById(R.id.add_fab);
        swipeToRefresh = myview.findViewById(R.id.swipeToRefresh);
        tvHeaderText.setText("Dealer");

        // Shows whatever getLocation found; both parts print as 0.0 when no fix is known.
        tv_currentLatlong.setText("Lat-Long" + latitude + "-" + longitude);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resetting the offset makes the reply replace the list instead of appending to
                // it.
                startLimit = 0;
                getLocation();

                tv_currentLatlong.setText("Lat-Long" + latitude + "-" + longitude);
                get_outlet_details("");

            }
        });

        add_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLimit = 0;
                // Same refresh as a swipe: new fix, updated label, first page with no search text.
                getLocation();

                tv_currentLatlong.setText("Lat-Long" + latitude + "-" + longitude);
                get_outlet_details("");
            }
        });

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is a static field on ActHome, so this toggles the host activity's
                // navigation drawer from the left edge.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        imgRefresh = myview.findViewById(R.id.imgRefresh);
        arrayListPinLocation = new ArrayList<>();
        rv_pin_location = myview.findViewById(R.id.rv_pin_location);

        xml_pin_location = myview.findViewById(R.id.xml_pin_location);
        atv_dealer_name = myview.findViewById(R.id.atv_dealer_name);

        utilities = new Utilities(getActivity());

        rv_pin_location.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        rv_pin_location.setLayoutManager(layoutManager);
        rv_pin_location.setItemAnimator(new DefaultItemAnimator());
        // The adapter wraps outletList itself, so rows added or cleared by get_outlet_details
        // appear after notifyDataSetChanged.
        mAdapter = new Outlet_Details_Adapter(outletList);
        rv_pin_location.setAdapter(mAdapter);

        atv_dealer_name.addTextChangedListener(new TextWatcher() {
            // Two delays stack: the timer fires 50 ms after the last keystroke and then posts the
            // request for 2000 ms later, so typing "abcd" quickly sends one request about 2050 ms
            // after the "d".
            private final long DELAY = 50; // milliseconds
            private Timer timer = new Timer();

            @Override
            public void afterTextChanged(final Editable s) {

                try {

                    // Check input filed is null or not
                    if ((s != null && s.length() > 0)
                            || isAutoCompleteTextSearched) {
                        try {
                            final String strSearchText = atv_dealer_name
                                    .getText().toString().trim();
                            // A cancelled Timer cannot schedule again, so a new one replaces it on
                            // every keystroke.
                            timer.cancel();
                            timer = new Timer();
                            timer.schedule(
                                    new TimerTask() {
                                        @Override
                                        public void run() {
                                            try {
                                                // TimerTask runs on the timer's own thread, so view
                                                // changes are posted to the UI thread; if the
                                                // fragment is detached, getActivity() is null and
                                                // the exception is only logged.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imgRefresh.setVisibility(View.GONE);
                                                        // Only text of four or more characters starts a
                                                        // search; with "abc" the refresh icon is hidden but
                                                        // no request is made.
                                                        if (strSearchText.length() > 3) {

                                                            startLimit = 0;
                                                            isAutoCompleteTextSearched = true;

                                                            // Drops a request still waiting from an earlier
                                                            // keystroke so only the latest text is sent.
                                                            searchHandler.removeCallbacksAndMessages(null);
                                                            searchHandler.postDelayed(new Runnable() {
                                                                public void run() {
                                                                    Utilities.dismissProgressDialog();
                                                                    get_outlet_details(strSearchText);
                                                                }
                                                            }, 2000);


                                                        } else if (strSearchText.length() == 0) {
                                                            imgRefresh.setVisibility(View.VISIBLE);
                                                            startLimit = 0;
                                                            isAutoCompleteTextSearched = false;

                                                            searchHandler.removeCallbacksAndMessages(null);
                                                            searchHandler.postDelayed(new Runnable() {
                                                                public void run() {
                                                                    Utilities.dismissProgressDialog();
                                                                    get_outlet_details(strSearchText);
                                                                }
                                                            }, 2000);
                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    },
                                    DELAY
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroing the coordinates means that, if getLocation finds no fix,
                // get_outlet_details shows the location alert instead of reusing the old fix.
                latitude = 0.0;
                longitude = 0.0;
                arrayListPinLocation.clear();

                // Offline taps do nothing beyond clearing the coordinates and the parsed rows.
                if (cd.isConnectingToInternet()) {
                    getLocation();
                    startLimit = 0;
                    get_outlet_details("");
                }
            }
        });

        tv_pin_location = myview.findViewById(R.id.tv_pin_location);
        tv_pin_location.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Re-reads the punch state because it may have changed elsewhere since
                // onCreateView.
                SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", 0);
                isAttend = prefs.getBoolean("isAttend", false);

                if (isAttend) {
                    callAddInOutFunction = false;
                    // Opening registration goes through openPinLocationFragment, which first
                    // checks that GPS is on and location permission is granted.
                    openPinLocationFragment(new FragmentDealerRegistration(), REQUEST_ID);
                }
                else {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the "IN" button starts the punch; "Later" or cancelling just
                            // closes the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {

                                callAddInOutFunction = true;
                                actHome.showCustomSelfieDialog();
                            }
                        }
                    };

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setMessage("Currently you don't have done IN Punch, Do it Now?");
                    builder1.setPositiveButton("IN",
                            dialogClickListener);
                    builder1.setNegativeButton("Later",
                            dialogClickListener);
                    builder1.setCancelable(true);
                    builder1.setTitle("Exit");
                    builder1.show();
                }
            }
        });

        // Initial load; offline, only a toast appears and the list stays empty until a refresh.
        if (cd.isConnectingToInternet()) {
            getLocation();
            startLimit = 0;
            get_outlet_details("");
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        rv_pin_location.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isDragging = false;

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // getChildCount is the number of rows currently laid out and getItemCount the
                // total. With 15 rows, 7 on screen and the first visible at 8, 7 + 8 >= 15
                // triggers the next page.
                int totalItemCount = layoutManager.getChildCount();
                int totalCount = layoutManager.getItemCount();
                int findFirstVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(rv.getLayoutManager())).findFirstVisibleItemPosition();

                // Lists with fewer than 10 rows never page, and isLoadingOutlets blocks a second
                // page while one is being fetched.
                if (!isLoadingOutlets && totalItemCount + findFirstVisibleItemPosition >= totalCount && findFirstVisibleItemPosition >= 0 && outletList.size() >= 10) {
                    startLimit = startLimit + 15;
                    // Later pages keep the search text only while a search is active.
                    get_outlet_details(isAutoCompleteTextSearched ? atv_dealer_name.getText().toString().trim() : "");
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Records whether the user is dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isDragging = false;
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    isDragging = false;
                }
            }
        });
    }

    @Override
    public void onResume() {

        ClassGlobal.getOnResumeBackground(getActivity());

        // On the first resume after creation it only arms the flag; on later resumes, for example
        // returning from a replaced fragment, it refreshes the fix and requests the list with the
        // current startLimit.
        if (anInt == 0) {
            anInt = 1;
        } else {
            getLocation();
            get_outlet_details("");
        }
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering throws if the receiver is no longer registered, for example after a punch
        // response already removed it; unregisterReceiver catches that.
        unregisterReceiver();
    }

    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a punch IN or OUT with the given fix, the tracker readings, the distance from the last
     * saved point, the route history and the device state, then flips and stores the punch state
     * on success.
     */
    private void add_in_out_details(final double lat, final double longitd) {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // A zero coordinate counts as no fix, so the request is never sent and the user is asked
        // to check GPS, internet and permissions.
        if (lat == 0.0 || longitd == 0.0) {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { }
                    })
                    .show();
            return;
        }

        // Volley form POST; the body comes from getParams, which runs when the request is sent, so
        // it reads isAttend and the saved coordinates at that moment.
        StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_in_out_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        // After a reply of any kind this fragment stops receiving location
                        // broadcasts until it is created again.
                        unregisterReceiver();

                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
                            String message = json.getString("message");

                            // Status "success-123" splits into "success" and "123", giving
                            // dailyTranId "123"; a plain "success" keeps the previous dailyTranId.
                            String[] strings = status.split("-");

                            if(strings.length > 1) {
                                dailyTranId = strings[1];
                            }

                            if (strings[0].equals("success")) {

                                UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);

                                // On success the local database is truncated through utilities
                                // after the background location update is scheduled.
                                utilities.truncateDatabase();

                                String msg = "You are punched out successfully...!";
                                // The server's message "1" marks a punch IN; any other value is
                                // reported as a punch OUT.
                                if (message.equals("1")) {
                                    msg = "You are punched in successfully...!";
                                }
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

                                try {
                                    // Flipped locally so the new state is saved without a server
                                    // round trip, then stored with the date as dd-MM-yyyy and the
                                    // punch coordinates.
                                    isAttend = !isAttend;

                                    Calendar c = Calendar.getInstance();
                                    String attendDate = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());

                                    SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", 0);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("isAttend", isAttend);
                                    editor.putString("attend_date", attendDate);
                                    // Stored as floats, which keep about seven significant digits;
                                    // these become the baseline for differenceByAndroid on the
                                    // next upload.
                                    editor.putFloat("lastLatitude", (float) lat);
                                    editor.putFloat("lastLongitude", (float) longitd);
                                    editor.commit();

                                    try {
                                        // Updates the label in the activity's navigation view to
                                        // offer the opposite punch next; a missing view is only
                                        // logged.
                                        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
                                        TextView tv_in_out = navigationView.findViewById(R.id.tv_in_out);
                                        if (isAttend) {
                                            tv_in_out.setText("OUT PUNCH");
                                        } else {
                                            tv_in_out.setText("IN PUNCH");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (status.equals("error")) {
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
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // "1" is sent when the user is not attending, so the punch is IN, and "2" when
                // attending, so the punch is OUT.
                String inOut = "1";
                if (isAttend) {
                    inOut = "2";
                }

                // Plain Location objects carry only coordinates so distanceTo can return metres
                // between the saved point and this fix.
                Location mobile = new Location("");
                Location earlier = new Location("");

                earlier.setLatitude(lat);
                earlier.setLongitude(longitd);

                SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", 0);
                mobile.setLatitude(prefs.getFloat("lastLatitude", (float) 0.0));
                mobile.setLongitude(prefs.getFloat("lastLongitude", (float) 0.0));

                double differenceByAndroid = 0;
                // With no saved point (latitude 0.0) the distance stays 0 rather than being
                // measured from the equator.
                if (mobile.getLatitude() != 0.0) {
                    differenceByAndroid = mobile.distanceTo(earlier);
                }

                String locationHistoryString = "";
                locationHistoryString = utilities.getLocationRouteHistory();

                String geoAddress = ClassGlobal.getGeoAddress(getActivity(), lat, longitd);

                params.put("user_id", user_id);
                params.put("in_out_status", inOut);
                params.put("latitude", String.valueOf(lat));
                params.put("longitude", String.valueOf(longitd));
                params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                params.put("differenceByAndroid", String.valueOf(differenceByAndroid));
                params.put("locationHistoryString", locationHistoryString);
                params.put("geoAddress", geoAddress);
                params.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
                params.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));

                return params;
            }
        };

        // 25 second socket timeout with Volley's default retry count and backoff.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for each punch request.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(postRequest);
    }

    /**
     * Filters arrayListPinLocation by substring on the outlet name or person name, both trimmed
     * and lowercased, so the caller must pass lowercase text for matches that ignore case; it
     * shows a toast when nothing matches.
     */
    private void performSearch(String strSearchText) {
        if (arrayListPinLocation != null) {
            arrayListPinLocationFiltered.clear();
            for (int i = 0; i < arrayListPinLocation.size(); i++) {

                String fld_outlet_Name = "";
                if (arrayListPinLocation.get(i).get("fld_outlet_name").toString() != null) {
                    fld_outlet_Name = arrayListPinLocation.get(i)
                            .get("fld_outlet_name").toString()
                            .trim().toLowerCase();
                }

                String fldOutletPersonName = "";
                if (arrayListPinLocation.get(i).get("fld_outlet_person").toString() != null) {
                    fldOutletPersonName = arrayListPinLocation.get(i)
                            .get("fld_outlet_person").toString()
                            .trim().toLowerCase();
                }

                if (fld_outlet_Name.contains(strSearchText)
                        || fldOutletPersonName.contains(strSearchText)) {

                    arrayListPinLocationFiltered.add(arrayListPinLocation
                            .get(i));
                }
            }
        }
        // In both branches the list is set back on mAdapter; only the toast differs.
        if (arrayListPinLocationFiltered.size() == 0) {

            Toast.makeText(getActivity(), "No Dealer Found.!",
                    Toast.LENGTH_SHORT).show();
            rv_pin_location.setAdapter(mAdapter);
        } else {
            rv_pin_location.setAdapter(mAdapter);
        }
    }

    /**
     * Requests one page of outlets around latitude and longitude at offset startLimit and, when
     * strSearchText is non-empty, with that search text. First pages replace outletList and later
     * pages append to it.
     */
    private void get_outlet_details(String strSearchText) {

        try {
            // Only first pages show the progress dialog and check the fix; later pages go out
            // silently with the coordinates the first page used, unless they have changed since.
            if (startLimit == 0) {

                Utilities.showProgressDialog(getActivity());


                // Either coordinate at zero stops the request and also ends the swipe animation,
                // which would otherwise keep spinning.
                if (latitude == 0.0 || longitude == 0.0) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Unable to get Current Location.!")
                            .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .show();
                    Utilities.dismissProgressDialog();
                    swipeToRefresh.setRefreshing(false);
                    return;
                }

            }

            HashMap<String, String> map = new HashMap<> ();
            map.put("user_id", user_id);
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
            map.put("startLimit", String.valueOf(startLimit));
            map.put("searchText", strSearchText);

            // Set just before enqueueing so the scroll listener ignores further scrolling until
            // the reply or failure.
            isLoadingOutlets = true;
            MyRetrofit.getRetrofitAPI().getNearByOutlets(map)
                    .enqueue(new Callback<BaseRetroResponse<List<OutletDetails>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<List<OutletDetails>>> call
                                , retrofit2.Response<BaseRetroResponse<List<OutletDetails>>> response) {
                            isLoadingOutlets = false;

                            // The list is cleared here, before the detached check, so a first page
                            // always empties the old rows even when the UI is no longer there.
                            if (startLimit == 0) {
                                Utilities.dismissProgressDialog();
                                outletList.clear();
                            }
                            // A detached fragment has no activity for toasts or the keyboard, so
                            // the reply is dropped after the flags are reset.
                            if (getActivity() == null) {
                                return;
                            }

                            swipeToRefresh.setRefreshing(false);

                            if (response.code() == 200) {
                                // Rows are appended for every page; on first pages the list was
                                // just cleared, so they replace the old rows.
                                if (response.body() != null && response.body().getStatus()) {
                                    if (response.body().getResult() != null &&
                                            response.body().getResult().size() > 0) {

                                        ClassGlobal.hideKeyboard(getActivity());
                                        Utilities.dismissProgressDialog();
                                        outletList.addAll(response.body().getResult());
                                        mAdapter.notifyDataSetChanged();

                                    } else {
                                        // An empty result on a later page still shows the toast;
                                        // only a first page redraws to show the cleared list.
                                        if (startLimit == 0) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                } else {
                                    // Error messages appear only for first pages, so a failing
                                    // later page leaves the list as it is without a toast.
                                    if (startLimit == 0) {
                                        String message = "Something went wrong";
                                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                            message = response.body().getMessage();
                                        }
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
                                                .show();

                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (startLimit == 0) {
                                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<List<OutletDetails>>> call, Throwable t) {
                            isLoadingOutlets = false;

                            swipeToRefresh.setRefreshing(false);

                            // A failed first page keeps the previous rows, since clearing happens
                            // only in onResponse.
                            if (startLimit == 0) {
                                Utilities.dismissProgressDialog();

                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // Errors raised before the request is queued must undo the loading flag, or paging
            // would stay blocked.
            isLoadingOutlets = false;
            swipeToRefresh.setRefreshing(false);

            if (startLimit == 0) {
                Utilities.dismissProgressDialog();
            }
            e.printStackTrace();
        }
    }

    /**
     * Posts outletId and outletDistance and parses the JSON array reply into arrayListPinLocation
     * maps. A row missing any listed key throws JSONException, which ends parsing and keeps the
     * rows read so far.
     */
    private void getDiagnosticNearByOutlets(final String outletId, final String outletDistance) {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading Shop Details..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getDiagnosticNearByOutlets",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        // Cleared before parsing so each reply replaces earlier diagnostic rows
                        // instead of adding to them.
                        arrayListPinLocation.clear();
                        arrayListPinLocationFiltered.clear();

                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {

                                HashMap<String, Object> map = new HashMap<String, Object>();
                                JSONObject json_data = array.getJSONObject(i);

                                map.put("fld_outlet_id", json_data.getString("fld_outlet_id"));
                                map.put("fld_outlet_name", json_data.getString("fld_outlet_name"));
                                map.put("fld_outlet_person", json_data.getString("fld_outlet_person"));
                                map.put("fld_fertilizer_licence", json_data.getString("fld_fertilizer_licence"));
                                map.put("fld_outletper_mobile", json_data.getString("fld_outletper_mobile"));
                                map.put("fld_outlet_mobile", json_data.getString("fld_outlet_mobile"));
                                map.put("fld_outletper_email", json_data.getString("fld_outletper_email"));
                                map.put("fld_pesticides_licence", json_data.getString("fld_pesticides_licence"));
                                map.put("fld_outlet_address", json_data.getString("fld_outlet_address"));
                                map.put("fld_outlet_state", json_data.getString("fld_outlet_state"));
                                map.put("fld_outlet_district", json_data.getString("fld_outlet_district"));
                                map.put("fld_outlet_taluka", json_data.getString("fld_outlet_taluka"));
                                map.put("fld_outlet_city", json_data.getString("fld_outlet_city"));
                                map.put("fld_remark", json_data.getString("fld_remark"));
                                map.put("fld_latitude", json_data.getString("fld_latitude"));
                                map.put("fld_longitude", json_data.getString("fld_longitude"));
                                map.put("fld_dist_name", json_data.getString("fld_dist_name"));
                                map.put("fld_name", json_data.getString("fld_name"));
                                map.put("definedRadius", json_data.getString("definedRadius"));
                                map.put("outletDistance", json_data.getString("outletDistance"));
                                map.put("fld_gst_no", json_data.getString("fld_gst_no"));
                                map.put("fld_dob", json_data.getString("fld_dob"));
                                map.put("fld_anniversary_date", json_data.getString("fld_anniversary_date"));
                                map.put("fld_company_details", json_data.getString("fld_company_details"));
                                map.put("fld_turn_over", json_data.getString("fld_turn_over"));
                                map.put("fld_established_year", json_data.getString("fld_established_year"));
                                map.put("fld_firm_type", json_data.getString("fld_firm_type"));
                                map.put("fld_accountant_name", json_data.getString("fld_accountant_name"));
                                map.put("fld_accountant_email", json_data.getString("fld_accountant_email"));

                                arrayListPinLocation.add(map);
                            }
                            if (arrayListPinLocation.size() > 0) {
                                dialog.dismiss();
                                rv_pin_location.setAdapter(mAdapter);

                            } else {
                                // An empty array leaves both lists empty and only shows a toast.
                                Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(getActivity(), "Internal server error..\nPlease try again..", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", user_id);

                params.put("outletId", outletId);
                params.put("outletDistance", outletDistance);

                return params;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(postRequest);
    }

    /**
     * Opens the given fragment only when GPS is on and either location permission is granted;
     * otherwise it asks the user to enable GPS or grant permission and stays here.
     */
    public void openPinLocationFragment(Fragment fragment, int requestId) {

        try {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {

                // enableGps on ActHome's shared instance gets the first chance, with requestId;
                // the settings prompt appears only when that call returns false.
                if (!ActHome.getLocationUsingGoogleApi.enableGps(getActivity(),
                        requestId)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();

                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();

                }
            } else if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Reached only when both fine and coarse location are denied; either one granted
                // is enough to continue.
                new AlertDialog.Builder(getActivity())
                        .setMessage("Please allow location permission from setting and try again..!")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) { }
                        })
                        .show();
            } else {
                // Adding to the back stack lets Back return here, and since anInt is then 1,
                // onResume reloads the fix and the list.
                FragmentTransaction transaction = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ActHome.gpsTracker on each call, which the upload methods read for network and GPS
     * coordinates, and copies the shared tracker's last fix into latitude and longitude. When no
     * fix is available the fields keep their previous values.
     */
    public void getLocation() {
        ActHome.gpsTracker = new GPSTracker(getActivity());

        // A null, unready or fixless tracker is replaced by a new GetLocationUsingGoogleApi, and
        // no coordinates are copied on this pass.
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        // Second chance: if either coordinate is still zero, the tracker from the first pass,
        // possibly just created, is asked again.
        if (latitude == 0.0 || longitude == 0.0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }
    }

    /**
     * Shows a non-cancelable "getting location" dialog and arms a fallback. After
     * locationTryTimeout seconds, if the dialog is still up, it takes the last known fix and hands
     * it to utilities.broadcastLocation.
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
                    // If the receiver already dismissed the dialog on a real fix, the fallback
                    // does nothing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                        getLocation();

                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        pdCanceller = new Handler();
        // Scales seconds to milliseconds: the default 30 gives a 30000 ms wait.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);
    }

    /**
     * Starts a fresh location request for pinning the outlet in dealerId; the row click sets
     * dealerId first so the resulting broadcast goes to addExistingDealerLocation.
     */
    private void setDealerLocation() {

        // The shared counters on GetLocationUsingGoogleApi are reset before updates are requested,
        // so counting starts over for this request.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;

        showDialog();

        ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
    }

    /**
     * Same request as setDealerLocation, but flags currentDealerLocation so the next fix opens the
     * diagnose prompt instead of an upload.
     */
    private void getDealerCurrentLocation() {
        currentDealerLocation = true;

        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;

        showDialog();

        ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
    }

    /**
     * Asks the user to confirm sending dealer information for diagnosis; only "Submit" while
     * online goes on to diagnosePinLocation with the given fix.
     */
    private void getDealerLocation(double currentLat, double currentLong) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (cd.isConnectingToInternet()) {
                            diagnosePinLocation(currentLat, currentLong);
                        }
                        //Yes button clicked
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("For pin location diagnostic purpose you need to submit your dealer information ?");
        builder.setPositiveButton("Submit",
                dialogClickListener);
        builder.setNegativeButton("Cancel",
                dialogClickListener);
        builder.setCancelable(false);
        builder.setTitle("Pin Location Diagnose");
        builder.show();
    }

    /**
     * Sends the current fix, the fix used to load the list, dealerId, the earlier values, the
     * address and device details. A 200 reply with a body shows its message and passes the result
     * as the distance to getDiagnosticNearByOutlets.
     */
    private void diagnosePinLocation(double currentLat, double currentLong) {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();
        dialog.setCancelable(false);

        // The dialog is shown first and dismissed at once when the fix is zero, so the user sees
        // the location alert instead.
        if (currentLat == 0.0 || currentLong == 0.0) {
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
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("empId", user_id);
        map.put("dealerId", dealerId);
        map.put("currentLat", String.valueOf(currentLat));
        map.put("currentLong", String.valueOf(currentLong));

        map.put("dealerListFetchingLatitude", String.valueOf(currentDealersFetchingLatitude));
        map.put("dealerListFetchingLongitude", String.valueOf(currentDealersFetchingLongitude));

        map.put("earlierLat", earLat);
        map.put("earlierLong", earLong);
        map.put("earlierRadius", earRadius);

        String geoAddress = ClassGlobal.getGeoAddress(getActivity(), currentLat, currentLong);

        map.put("geoAddress", geoAddress);
        map.put("mobileInfo", getMobileInfo());
        // Network info and battery percentage are joined with "/" into one field, for example
        // "wifi/80" if those were the values.
        map.put("batteryInfo", NetworkUtils.getNetworkInfo(getActivity())+"/"+String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));

        try {
            MyRetrofit.getRetrofitAPI().diagnosePinLocation(map)
                    .enqueue(new Callback<BaseRetroResponse>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse> call, retrofit2.Response<BaseRetroResponse> response) {
                            try {
                                dialog.dismiss();

                                if (response.body() != null) {
                                    if (response.code() == 200) {
                                        BaseRetroResponse baseRetroResponse = response.body();

                                        Toast.makeText(getActivity(), baseRetroResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        // The result object is turned into text and passed as
                                        // outletDistance together with dealerId.
                                        String strResult = response.body().getResult().toString();

                                        getDiagnosticNearByOutlets(dealerId, strResult);
                                    } else {
                                        Toast.makeText(getActivity(), "Failed to send dealer location, please try again later", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "Failed to send dealer location, please try again later", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                            // A failed call only closes the dialog; no message is shown.
                            dialog.dismiss();
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Uploads the given fix as the location of the outlet in dealerId, with tracker readings,
     * route history, address, device state and the distance from the last saved point. On success
     * it saves the fix as the new baseline, clears dealerId and reloads the first page.
     */
    private void addExistingDealerLocation(double lat, double longitd) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();
        dialog.setCancelable(false);

        // Refreshes the fragment's fix and ActHome.gpsTracker for the network and GPS fields; the
        // upload itself uses the lat and longitd arguments.
        getLocation();

        if (lat == 0.0 || longitd == 0.0) {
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
            return;
        }

        try {

            double differenceByAndroid = 0;

            Location earlier = new Location("");
            Location mobile = new Location("");

            earlier.setLatitude(lat);
            earlier.setLongitude(longitd);

            SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", 0);
            mobile.setLatitude(prefs.getFloat("lastLatitude", (float) 0.0));
            mobile.setLongitude(prefs.getFloat("lastLongitude", (float) 0.0));

            // No saved baseline (latitude 0.0) leaves the difference at 0.
            if (mobile.getLatitude() != 0.0) {
                differenceByAndroid = mobile.distanceTo(earlier);
            }

            String locationHistoryString = "";

            locationHistoryString = utilities.getLocationRouteHistory();

            String geoAddress = ClassGlobal.getGeoAddress(getActivity(), lat, longitd);

            HashMap<String, String> map = new HashMap<>();
            map.put("dealerId", dealerId);
            map.put("userId", user_id);
            map.put("locationHistoryString", locationHistoryString);
            map.put("latitude", String.valueOf(lat));
            map.put("longitude", String.valueOf(longitd));
            map.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
            map.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
            map.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
            map.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
            map.put("geoAddress", geoAddress);
            map.put("differenceByAndroid", String.valueOf(differenceByAndroid));
            map.put("mobile_info", "");
            map.put("mobile_imei", "");
            map.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
            map.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));

            MyRetrofit.getRetrofitAPI().addExistingDealerLocation(map)
                    .enqueue(new Callback<BaseRetroResponse>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse> call, retrofit2.Response<BaseRetroResponse> response) {
                            try {
                                dialog.dismiss();
                                if (response.body() != null) {
                                    if (response.code() == 200) {
                                        BaseRetroResponse baseRetroResponse = response.body();

                                        Toast.makeText(getActivity(), baseRetroResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", 0);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        // This fix becomes the baseline that later punches and pin
                                        // uploads measure differenceByAndroid against.
                                        editor.putFloat("lastLatitude", (float) lat);
                                        editor.putFloat("lastLongitude", (float) longitd);
                                        editor.commit();

                                        // Clearing the id stops later broadcast fixes from
                                        // uploading this outlet again.
                                        dealerId = "";

                                        // Reloads the first page so the pinned coordinates and
                                        // distance show in the list.
                                        startLimit = 0;
                                        get_outlet_details("");
                                    } else {
                                        Toast.makeText(getActivity(), "Failed to update dealer location, please try again later", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "Failed to update dealer location, please try again later", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                            dialog.dismiss();
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Builds "MODEL_<manufacturer> <model>#APK_<versionName>#API_<sdk int>#OS_<release>", for
     * example "MODEL_Maker X1#APK_2.0#API_33#OS_13". The messaging token request finishes later
     * and fills firebaseToken, which is not part of the returned string.
     */
    private String getMobileInfo() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) { this.model = "MODEL_" + model; }
            this.model = "MODEL_" + manufacturer + " " + model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.apkVersion = "#APK_" + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each part has its own try block, so one failure leaves that field at its previous value
        // and still builds the rest.
        try { this.apiVersion = "#API_" + String.valueOf(Build.VERSION.SDK_INT); } catch (Exception e) { e.printStackTrace(); }
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete( Task<String> task) {
                    if (task.isSuccessful()) {
                        firebaseToken = task.getResult();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try { this.sdkVersion = "#OS_" + Build.VERSION.RELEASE; } catch (Exception e) { e.printStackTrace(); }

        try { this.mobileInfo = this.model + this.apkVersion + this.apiVersion + this.sdkVersion; } catch (Exception e) { e.printStackTrace(); }

        return mobileInfo;
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Holds the views of one list_item_pin_location row: the in-radius icon, coordinates label,
     * owner and name texts, and the edit, remark and set-location areas.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPinLocation, ivSetLocation;
        AppCompatTextView tv_latlong;
        TextView tv_owner, tv_name;
        LinearLayout ll_edit, ll_add_remark,llSetLocation;

        MyViewHolder(View view) {
            super(view);
            imgPinLocation = view.findViewById(R.id.imgPinLocation);
            tv_latlong = view.findViewById(R.id.tv_latlong);
            tv_owner = view.findViewById(R.id.tv_owner);
            tv_name = view.findViewById(R.id.tv_name);
            ll_edit = view.findViewById(R.id.ll_edit);
            ll_add_remark = view.findViewById(R.id.ll_add_remark);
            llSetLocation = view.findViewById(R.id.llSetLocation);
            ivSetLocation = view.findViewById(R.id.ivSetLocation);
        }

    }

    /**
     * Binds OutletDetails rows into list rows and wires each row's actions. It keeps a reference
     * to outletList, so it always shows the fragment's current contents.
     */
    public class Outlet_Details_Adapter extends RecyclerView.Adapter<MyViewHolder> {

        List<OutletDetails> outletDetailsList;

        public Outlet_Details_Adapter(List<OutletDetails> outletDetailsList) {
            this.outletDetailsList = outletDetailsList;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pin_location, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {


            // The fields are read once per bind, and the click handlers below use these captured
            // values.
            final OutletDetails outletDetailsLists = outletDetailsList.get(position);
            String fldLatitude = outletDetailsLists.getFldLatitude();
            String fldLongitude = outletDetailsLists.getFldLongitude();
            String definedRadius = outletDetailsLists.getDefinedRadius();
            String outletDistance = outletDetailsLists.getOutletDistance();

            // A row counts as unpinned when either coordinate is empty or exactly "0.00000000";
            // other spellings such as "0" or "0.0" count as pinned.
            if (fldLatitude.length() == 0 || fldLatitude.equalsIgnoreCase("0.00000000")
                    || fldLongitude.length() == 0 || fldLongitude.equalsIgnoreCase("0.00000000")) {
                holder.llSetLocation.setVisibility(View.VISIBLE);
                holder.llSetLocation.setEnabled(true);
                holder.llSetLocation.setClickable(true);
            } else {
                holder.llSetLocation.setEnabled(false);
                holder.llSetLocation.setClickable(false);
                holder.llSetLocation.setVisibility(View.INVISIBLE);
            }

            // Unparseable values leave 0: radius "100" and distance "45.5" enable remarks, and two
            // unparseable values give 0 >= 0, which also enables them.
            double radius = 0;
            double distance = 0;
            try {
                radius = Double.parseDouble(definedRadius);
                distance = Double.parseDouble(outletDistance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String searchText = atv_dealer_name.getText().toString().trim();
            String strSearchText = "<span style='background-color:yellow'>"
                    + searchText + "</span>";
            String fldOutletPerson = outletDetailsLists.getFldOutletPerson();

            holder.tv_owner.setText(outletDetailsLists.getFldOutletPerson() + "\n" + outletDetailsLists.getFldOutletperMobile());
            fldOutletPerson.replace(searchText, strSearchText);

            String fld_code = outletDetailsLists.getFld_code();
            final int textLength = fld_code.length();
            SpannableString spanString = new SpannableString(fld_code);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tv_name.setText(spanString+"\n"+
                    outletDetailsLists.getFldOutletName() + "\n"
                    + outletDetailsLists.getFldOutletAddress());
            // Shown as "lat-long(distance)" using the raw strings from the server.
            holder.tv_latlong.setText(outletDetailsLists.getFldLatitude()
                    + "-" + outletDetailsLists.getFldLongitude() + "(" + outletDetailsLists.getOutletDistance() + ")");

            holder.llSetLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the isAttend field as last loaded, without re-reading preferences.
                    if (isAttend) {
                        // The id must be set before the location request, because the receiver
                        // checks it to route the fix to addExistingDealerLocation.
                        dealerId = outletDetailsLists.getFldOutletId();
                        setDealerLocation();
                    } else {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {

                                    callAddInOutFunction = true;
                                    actHome.showCustomSelfieDialog();
                                }
                            }
                        };

                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setMessage("Currently You don't have done IN Punch, Do it Now?");
                        builder1.setPositiveButton("IN",
                                dialogClickListener);
                        builder1.setNegativeButton("Later",
                                dialogClickListener);
                        builder1.setCancelable(false);
                        builder1.setTitle("Exit");
                        builder1.show();
                    }
                }
            });

            holder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Editing needs pinned coordinates, tested the same way as the set-location
                    // button.
                    if (fldLatitude.length() == 0 || fldLatitude.equalsIgnoreCase("0.00000000")
                            || fldLongitude.length() == 0 || fldLongitude.equalsIgnoreCase("0.00000000")) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("Please set dealer location before editing.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .setTitle("SET LOCATION")
                                .show();
                    } else {
                        if (isAttend) {
                            // The registration fragment gets the row as a parcelable under "list"
                            // with "is_update" set to "yes".
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("list", outletDetailsList.get(position));
                            bundle.putString("is_update", "yes");

                            // Clearing the box fires the text watcher; if a search was active,
                            // that also schedules a reload with empty text about two seconds
                            // later.
                            atv_dealer_name.setText("");
                            startLimit = 0;

                            FragmentDealerRegistration fragment_order_placed =
                                    new FragmentDealerRegistration();
                            fragment_order_placed.setArguments(bundle);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.content_frame, fragment_order_placed);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {

                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        callAddInOutFunction = true;
                                        actHome.showCustomSelfieDialog();
                                    }
                                }
                            };

                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("Currently You don't have done IN Punch, Do it Now?");
                            builder1.setPositiveButton("IN",
                                    dialogClickListener);
                            builder1.setNegativeButton("Later",
                                    dialogClickListener);
                            builder1.setCancelable(false);
                            builder1.setTitle("Exit");
                            builder1.show();
                        }
                    }
                }
            });

            // Remarks are allowed only when the outlet's radius is at least the reported distance;
            // otherwise the pin icon is hidden and the remark area is made unclickable.
            if (radius >= distance) {
                holder.imgPinLocation.setVisibility(View.VISIBLE);
                holder.ll_add_remark.setClickable(true);
                holder.ll_add_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", 0);
                        isAttend = prefs.getBoolean("isAttend", false);

                        if (isAttend) {
                            // The remark screen receives the fragment's current fix, so it is
                            // refused while either coordinate is zero.
                            if (latitude != 0.0 && longitude != 0.0) {
                                String outlet_id = outletDetailsLists.getFldOutletId();
                                Bundle bundle = new Bundle();
                                bundle.putString("outlet_id", outlet_id);
                                bundle.putDouble("latitude", latitude);
                                bundle.putDouble("longitude", longitude);

                                FragmentAddRemarkDealer fragment_order_placed =
                                        new FragmentAddRemarkDealer();
                                fragment_order_placed.setArguments(bundle);
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                transaction.replace(R.id.content_frame, fragment_order_placed);
                                transaction.addToBackStack(null);
                                transaction.commit();
                            } else {
                                Toast.makeText(getActivity(), "Please check your GPS connection and try again..!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        callAddInOutFunction = true;
                                        actHome.showCustomSelfieDialog();
                                    }
                                }
                            };

                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage("Currently You don't have done IN Punch, Do it Now?");
                            builder1.setPositiveButton("IN",
                                    dialogClickListener);
                            builder1.setNegativeButton("Later",
                                    dialogClickListener);
                            builder1.setCancelable(false);
                            builder1.setTitle("Exit");
                            builder1.show();
                        }
                    }
                });
            } else {
                holder.imgPinLocation.setVisibility(View.GONE);
                holder.ll_add_remark.setClickable(false);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than throwing.
            return outletDetailsList != null ? outletDetailsList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so RecyclerView
            // never reuses a holder created for another position.
            return position;
        }

    }


}
