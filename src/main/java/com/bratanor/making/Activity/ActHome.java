/*
 * Hosts the home screen: drawer rows and a bottom bar swap fragments into R.id.content_frame
 * through replaceFragment, and login state and the user name stored in shared preferences decide
 * which rows are shown. Attendance runs as a chain: a confirm dialog opens the selfie dialog,
 * PhotoActivity returns an image through onActivityResult, and submit sets submitForm and asks
 * MyLocationHelper for a fix. locationUpdateListener then posts the punch through
 * add_in_out_details. A location pin takes a second path: refreshLocation waits for a
 * ClassGlobal.BROADCAST_NAME broadcast or a timeout before posting. Punch state (isAttend,
 * attend_date, last coordinates) is kept in shared preferences and reread before each punch, and a
 * bound MyLocationService runs while the user is punched in.
 */
package com.bratanor.making.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.database.location.LocationRepository;
import com.bratanor.database.location.MyLocation;
import com.bratanor.location.MyLocationService;
import com.bratanor.location.UpdateBackgroundLocation;
import com.bratanor.location.UpdateGPSStatus;
import com.bratanor.making.Fragment.FragmentAboutUS;
import com.bratanor.making.Fragment.FragmentCategoryProduct;
import com.bratanor.making.Fragment.FragmentCollectionDetails;
import com.bratanor.making.Fragment.FragmentCollectionTargetAchievement;
import com.bratanor.making.Fragment.FragmentCollectionWiseForm;
import com.bratanor.making.Fragment.FragmentContactUs;
import com.bratanor.making.Fragment.FragmentDealerRegistration;
import com.bratanor.making.Fragment.FragmentDealerwiseOutstanding;
import com.bratanor.making.Fragment.FragmentDispatch;
import com.bratanor.making.Fragment.FragmentEditFarmer;
import com.bratanor.making.Fragment.FragmentEnquiry;
import com.bratanor.making.Fragment.FragmentExpenseList;
import com.bratanor.making.Fragment.FragmentExpenseMaster;
import com.bratanor.making.Fragment.FragmentGallery;
import com.bratanor.making.Fragment.FragmentLeave;
import com.bratanor.making.Fragment.FragmentLeaveList;
import com.bratanor.making.Fragment.FragmentLiveLocation;
import com.bratanor.making.Fragment.FragmentLocationRoutes;
import com.bratanor.making.Fragment.FragmentLogin;
import com.bratanor.making.Fragment.FragmentNotifications;
import com.bratanor.making.Fragment.FragmentOrderHistory;
import com.bratanor.making.Fragment.FragmentPinLocation;
import com.bratanor.making.Fragment.FragmentPlaceOrderAddProducts;
import com.bratanor.making.Fragment.FragmentScheme;
import com.bratanor.making.Fragment.FragmentStockAddStock;
import com.bratanor.making.Fragment.FragmentTargetAchievement;
import com.bratanor.making.Fragment.FragmentTestimonial;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.utils.App;
import com.bratanor.utils.BatteryUtils;
import com.bratanor.utils.CameraUtils;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.CommonUtil;
import com.bratanor.utils.FileUtils;
import com.bratanor.utils.GPSTracker;
import com.bratanor.utils.GetLocationUsingGoogleApi;
import com.bratanor.utils.GpsEnabledReceiver;
import com.bratanor.utils.MyLocationHelper;
import com.bratanor.utils.MyRetrofit;
import com.bratanor.utils.NetworkUtils;
import com.bratanor.utils.SharedPreferencesGlobal;
import com.bratanor.utils.UpdateMobileInfo;
import com.bratanor.utils.Utilities;
import com.agrocrm.sonadrip.camera.PhotoActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The activity implements MyLocationHelper.LocationUpdateListener itself, but the listener it
 * hands to MyLocationHelper in locationHelp is the separate locationUpdateListener field.
 * LocationRepository.SetLocations brings batches of stored locations to setLocations for upload.
 */
public class ActHome extends AppCompatActivity implements LocationRepository.SetLocations, MyLocationHelper.LocationUpdateListener {
    /**
     * The drawer is static so that code outside this instance can reach it. replaceFragment
     * null-checks it before closing the drawer.
     */
    public static DrawerLayout drawer;
    public static GPSTracker gpsTracker;
    public static GetLocationUsingGoogleApi getLocationUsingGoogleApi;
    /**
     * REQUEST_ID is passed to enableGps by openPinLocationFragment when the dealer-enquiry row
     * opens the pin fragment. The drawer and bottom-bar handlers pass 999 instead.
     */
    public static final int REQUEST_ID = 111;
    /**
     * Request code 1 is shared by allowPermissions, checkPermissions,
     * requestNotificationPermission and requestLocationPermission. All of their results fall into
     * the default branch of onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Matches the literal 2 that getBackgroundLocation uses to request ACCESS_BACKGROUND_LOCATION.
     * When that request is granted, onRequestPermissionsResult binds MyLocationService.
     */
    public static final int REQUEST_ID_LOC_PERMISSIONS = 2;
    private static final int REQUEST_STORAGE_IMAGES = 3;
    private static final int REQUEST_STORAGE_VIDEO = 4;
    /**
     * Links the PhotoActivity launched from the selfie image to the branch of onActivityResult
     * that compresses the photo and fills the punch dialog.
     */
    private static final int REQ_INOUT_PHOTO = 123;
    /**
     * Static and shared: it holds whichever of the selfie dialog, the pin-remark dialog or the
     * first-run location page was built last. onSaveInstanceState reads its isShowing state.
     */
    public static Dialog popup_dialog;
    AlertDialog dialogCheckpermission;
    /**
     * Request code for the immediate in-app update flow. A result other than RESULT_OK under this
     * code makes onActivityResult call checkUpdate again.
     */
    private static final int MY_REQUEST_CODE = 5001;
    private static final int RC_APP_UPDATE = 110;
    private AppUpdateManager appUpdateManager;

    /**
     * isAttend mirrors the stored "isAttend" preference and is reread from preferences in each
     * click handler before use. submitForm is set when the selfie is submitted and cleared by the
     * first location update that consumes it.
     */
    boolean is_login, isAttend, isFarmer, submitForm = false;
    public static LinearLayout llBottomNavigationItems;
    /**
     * currentDate is formatted as dd-MM-yyyy in onCreate. It is compared with attend_date, which
     * add_in_out_details stores in the same pattern, so a punch-in from an earlier day counts as
     * not attended.
     */
    String user_name, user_id, user_type, attend_date, dailyTranId, currentDate = "";
    private AppUpdateManager mAppUpdateManager;
    ImageView ivMenu, ivPinLocation, ivSelfieImage;
    TextView tv_in_out, tv_login, tvStartingClosingKmTitle;
    /**
     * Used by both onPostCreate (200 ms device-info update) and showDialog (location timeout).
     * Each caller overwrites both fields, and localBroadcastReceiver cancels whichever runnable is
     * current.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    Utilities utilities;

    private Uri filePathUri;
    private String file_extension;
    double latitude;
    double longitude;
    float fontSize;
    /**
     * Seconds that showDialog waits for a location broadcast before giving up. It is read from
     * preferences with a default of 30, which gives a delay of 30 * 1000 = 30000 ms.
     */
    int locationTryTimeout;
    private ProgressDialog dialog;
    private GpsEnabledReceiver gpsEnabledReceiver;

    BottomNavigationViewEx bottomNavigationViewEx;
    private FrameLayout pinLayout;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    EditText etRemark;
    Button btnSubmit, btnCancel;
    WebView wvHome, wvUserGuide;
    ProgressDialog pDialog;
    /**
     * compressedImageFile is the target of the system camera intent in captureImage.
     * compressedSelfieImage is the Compressor output of the PhotoActivity result, which
     * updatePunchDialogView shows and uploads.
     */
    File compressedImageFile, compressedSelfieImage, file;


    /**
     * Drawer rows. Each one gets a click listener in onCreate, and the login and role block
     * further down sets its visibility.
     */
    TableRow tr_home, tr_products, tr_login,
            tr_dealer_enquiry, tr_farmer, tr_in_out, tr_expenses_master, tr_expenses_list,
            trEnquiry, trSalesOrder,
            trOrderHistory, tr_notifications, tr_about_us,
            tr_contactus, tr_gallery, trAddStock,
            trCollectionDetails, trCollectionWiseForm, trCollectionwiseTargetAchievement, trLeaveList, trLeave, tr_live_location,
            trTargetAchievement, trDispatchList, trUserGuide, trScheme, trLocations, trDealerwiseOutstanding;

    /**
     * Divider views under the drawer rows, hidden or shown together with their rows.
     */
    View view_dealer_enquiry, view_farmer, view_home, view_expenses_master, view_in_out, viewOrderHistory,
            view_contactus, view_live_location, view_notifications, view_about_us, view_expenses_list,
            viewAddStock, viewCollectionDetails, viewCollectionWiseForm, viewCollectionwiseTargetAchievement, viewLeaveList,
            viewLeave, viewTargetAchievement, viewDispatchList, viewGuide, viewTestimonial, viewSchemes, viewRout;
    TextView txtPermission, txtNoThanks;
    private String commonAttachmentPath = "";

    /**
     * Request code for the system camera intent from captureImage. Its result goes through Luban
     * compression in onActivityResult.
     */
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    ClassConnectionDetector cd;

    TableRow trTestimonial;
    View viewSalesOrder;

    /**
     * When true, add_in_out_details sends in_out_status "3" (a location pin) and leaves the
     * attendance preferences unchanged. Every selfie punch path in the drawer and the pin button
     * sets it to false first.
     */
    public boolean doSendCurrentLocation = false;
    /**
     * Set by refreshLocation so that the next ClassGlobal.BROADCAST_NAME broadcast triggers one
     * add_in_out_details call. The receiver clears it on every broadcast, so later broadcasts are
     * ignored until the next pin.
     */
    boolean callAddInOutFunction = false;

    /**
     * Read by onRestart: 0 means the activity is recreated when the user comes back to it, 1 means
     * the current screen is kept. Drawer rows set 0 for browse screens and 1 for forms and punch
     * flows.
     */
    public static int Flag = 0;
    /**
     * Gate for the selfie dialog's submit button. It is set by updatePunchDialogView or by the
     * Luban success callback, and reset when the dialog is built or cancelled.
     */
    boolean isSelfieTaken = false;
    /**
     * The multipart image part built in add_in_out_details. It stays null for pins (status "3") or
     * when there is no image path, and the request then goes out without a file.
     */
    MultipartBody.Part cameraSelfieImageUpload = null;

    /**
     * Wraps a string as a text/plain RequestBody for the multipart map sent by add_in_out_details.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Asks the server whether the user is a reporting person and toggles the live-location row
     * from the answer. onCreate calls it after the role block, so the asynchronous response
     * overrides the visibility set there.
     */
    private void checkIsReportingEmployee() {
        SharedPreferences sharedPreferences1 = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        // Read again here because this can run before the onCreate field assignment. The default
        // of "" keeps user_id non-null for trim in getParams.
        user_id = sharedPreferences1.getString("user_id", "");

        String url = "http://crm.example/app/mobileapi/Mobile_app_api/checkIsReportingEmployee";

        // Volley delivers the listener on the main thread, so touching the drawer views is allowed
        // here.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    System.out.println("Response is  :" + response);
                    JSONObject jsonObject = new JSONObject(response);

                    // getInt and getBoolean throw JSONException if a key is missing. The catch
                    // below then leaves the row visibility as it was.
                    int is_reporting_person = jsonObject.getInt("is_reporting_person");
                    String message = jsonObject.getString("message");
                    Boolean status = jsonObject.getBoolean("status");

                    // Only a value of exactly 1 shows the live-location row and its divider. Any
                    // other integer hides both.
                    if (is_reporting_person == 1) {
                        tr_live_location.setVisibility(View.VISIBLE);
                        viewRout.setVisibility(View.VISIBLE);
                    } else {
                        tr_live_location.setVisibility(View.GONE);
                        viewRout.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", user_id.trim());
                return params;
            }
        };
        // A new RequestQueue is created on each call rather than shared with
        // getOrganizationDetails.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, including the drawer lookup.
        setContentView(R.layout.xml_home);


        // Request code 1245 has no case of its own, so the result falls to the default branch of
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActHome.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1245);
        }


        requestNotificationPermission();

        // locationHelp must run before anything that uses locationHelper. The selfie submit,
        // refreshLocation and onDestroy all dereference it.
        locationHelp();

        checkRunTimePermission();

        cd = new ClassConnectionDetector(ActHome.this);

        // GpsEnabledReceiver listens for connectivity, location-provider, background-user and
        // screen on/off broadcasts.
        gpsEnabledReceiver = new GpsEnabledReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_USER_BACKGROUND);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // On API 26 and above the two-argument registerReceiver is replaced by the overload that
        // takes an export flag. This one is registered as exported because it receives system
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(gpsEnabledReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(gpsEnabledReceiver, intentFilter);
        }

        // The repository reports stored locations back through setLocations, which uploads them
        // and then removes them.
        locationRepository = new LocationRepository(ActHome.this);


        // After every back-stack change the top fragment in content_frame is passed to
        // updateActionBarTitle. A null fragment, for example after a full pop, is skipped.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                // Get the topmost fragment
                FragmentManager fm2 = getSupportFragmentManager();
                Fragment fragment = fm2.findFragmentById(R.id.content_frame);

                if (fragment != null) {
                    updateActionBarTitle(fragment);
                }
            }
        });


        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Login, attendance and timeout state all come from the same preferences file that
        // add_in_out_details and the logout handler write to.
        SharedPreferences sharedPreferences = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        user_name = sharedPreferences.getString("user_name", "");
        is_login = sharedPreferences.getBoolean("is_login", false);
        user_type = sharedPreferences.getString("user_type", "");
        isAttend = sharedPreferences.getBoolean("isAttend", false);
        attend_date = sharedPreferences.getString("attend_date", "");
        locationTryTimeout = sharedPreferences.getInt("locationTryTimeout", 30) ;
        // Both location helpers are created before getLocation, which reads
        // getLocationUsingGoogleApi. gpsTracker is needed later for the network and GPS
        // coordinates in the punch request.
        getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(ActHome.this, ActHome.this);
        gpsTracker = new GPSTracker(ActHome.this);
        utilities = new Utilities(ActHome.this);
        getLocation();
        ivMenu = (ImageView) findViewById(R.id.ivMenu);
        ivMenu.setVisibility(View.VISIBLE);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(notificationBroadcastReceiver, new IntentFilter(""), RECEIVER_EXPORTED);
            } else {
                registerReceiver(notificationBroadcastReceiver, new IntentFilter(""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The local location receiver is registered as not exported. refreshLocation registers it
        // again before each pin, and the catch absorbs any failure from that.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Left-edge drawer toggle. Each tap opens the drawer if it is closed and closes it if it
        // is open.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        TextView tv_navUserName = (TextView) navigationView.findViewById(R.id.tv_navUserName);
        TextView tvNavAppVersionNo = (TextView) navigationView.findViewById(R.id.tvNavAppVersionNo);

        try {
            // Shows "V " plus the installed versionName. NameNotFoundException is only caught,
            // which leaves the label unchanged.
            tvNavAppVersionNo.setText("V " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The drawer keeps its layout default name when the stored user name is missing or blank.
        if (user_name != null && user_name.trim().length() > 0)
            tv_navUserName.setText(user_name);


        tr_home = (TableRow) navigationView.findViewById(R.id.tr_home);
        trLocations = (TableRow) navigationView.findViewById(R.id.trLocations);
        tr_products = (TableRow) navigationView.findViewById(R.id.tr_products);
        tr_dealer_enquiry = (TableRow) navigationView.findViewById(R.id.tr_dealer_enquiry);
        tr_farmer = (TableRow) navigationView.findViewById(R.id.tr_farmer);
        tr_expenses_master = (TableRow) navigationView.findViewById(R.id.tr_expenses_master);
        tr_login = (TableRow) navigationView.findViewById(R.id.tr_login);
        tr_contactus = (TableRow) navigationView.findViewById(R.id.tr_contactus);
        tr_in_out = (TableRow) navigationView.findViewById(R.id.tr_in_out);
        tr_notifications = (TableRow) navigationView.findViewById(R.id.tr_notifications);
        tr_about_us = (TableRow) navigationView.findViewById(R.id.tr_about_us);
        tr_gallery = (TableRow) navigationView.findViewById(R.id.tr_gallery);

        tr_expenses_list = (TableRow) navigationView.findViewById(R.id.tr_expenses_list);
        trEnquiry = (TableRow) navigationView.findViewById(R.id.trEnquiry);
        trSalesOrder = (TableRow) navigationView.findViewById(R.id.trSalesOrder);
        trOrderHistory = (TableRow) navigationView.findViewById(R.id.trOrderHistory);
        trTestimonial = (TableRow) navigationView.findViewById(R.id.trTestimonial);
        trAddStock = (TableRow) navigationView.findViewById(R.id.trAddStock);
        trCollectionDetails = (TableRow) navigationView.findViewById(R.id.trCollectionDetails);
        trCollectionWiseForm = (TableRow) navigationView.findViewById(R.id.trCollectionCollectionWiseForm);
        trCollectionwiseTargetAchievement = (TableRow) navigationView.findViewById(R.id.trCollectionwiseTargetAchievement);
        trDealerwiseOutstanding = (TableRow) navigationView.findViewById(R.id.trDealerwiseOutstanding);
        trLeaveList = (TableRow) navigationView.findViewById(R.id.trLeaveList);
        trLeave = (TableRow) navigationView.findViewById(R.id.trLeave);
        tr_live_location = (TableRow) navigationView.findViewById(R.id.tr_live_location);
        trTargetAchievement = (TableRow) navigationView.findViewById(R.id.trTargetAchievement);
        trDispatchList = (TableRow) navigationView.findViewById(R.id.trDispatchList);
        trUserGuide = (TableRow) navigationView.findViewById(R.id.trUserGuide);
        trScheme = (TableRow) navigationView.findViewById(R.id.trSchemes);



        view_home = (View) navigationView.findViewById(R.id.view_home);
        viewRout = (View) navigationView.findViewById(R.id.viewRout);
        view_dealer_enquiry = (View) navigationView.findViewById(R.id.view_dealer_enquiry);
        view_farmer = (View) navigationView.findViewById(R.id.view_farmer);
        view_expenses_master = (View) navigationView.findViewById(R.id.view_expenses_master);
        viewOrderHistory = (View) navigationView.findViewById(R.id.viewOrderHistory);
        view_contactus = (View) navigationView.findViewById(R.id.view_contact_us);
        view_live_location = (View) navigationView.findViewById(R.id.view_live_location);
        view_in_out = (View) navigationView.findViewById(R.id.view_in_out);
        view_notifications = (View) navigationView.findViewById(R.id.view_notification);
        view_about_us = (View) navigationView.findViewById(R.id.view_about_us);
        view_expenses_list = (View) navigationView.findViewById(R.id.view_expenses_list);

        viewAddStock = (View) navigationView.findViewById(R.id.viewAddStock);
        viewCollectionDetails = (View) navigationView.findViewById(R.id.viewCollectionDetails);
        viewCollectionWiseForm = (View) navigationView.findViewById(R.id.viewCollectionWiseForm);
        viewCollectionwiseTargetAchievement = (View) navigationView.findViewById(R.id.viewCollectionwiseTargetAchievement);
        viewLeaveList = (View) navigationView.findViewById(R.id.viewLeaveList);
        viewLeave = (View) navigationView.findViewById(R.id.viewLeave);
        viewTargetAchievement = (View) navigationView.findViewById(R.id.viewTargetAchievement);
        viewDispatchList = (View) navigationView.findViewById(R.id.viewDispatchList);
        viewGuide = (View) navigationView.findViewById(R.id.viewGuide);
        viewSchemes = (View) navigationView.findViewById(R.id.viewSchemes);
        viewTestimonial = (View) navigationView.findViewById(R.id.viewTestimonial);
        tv_login = (TextView) navigationView.findViewById(R.id.tv_login);
        tv_in_out = (TextView) navigationView.findViewById(R.id.tv_in_out);
        view_in_out = (View) navigationView.findViewById(R.id.view_in_out);
        viewSalesOrder = (View) navigationView.findViewById(R.id.viewSalesOrder);
        bottomNavigationViewEx = findViewById(R.id.bottom_navigation);

        ivPinLocation = findViewById(R.id.ivPinLocation);
        pinLayout = findViewById(R.id.pinLayout);
        llBottomNavigationItems = findViewById(R.id.llBottomNavigationItems);

        // Hidden by default. Only the admin branch of the role block shows the locations row.
        trLocations.setVisibility(View.GONE);


        WebSettings webSettings;
        wvHome = (WebView) findViewById(R.id.wvHome);
        webSettings = wvHome.getSettings();
        // JavaScript is enabled for the stored home HTML. MyWebViewClient intercepts every link
        // the page opens.
        webSettings.setJavaScriptEnabled(true);
        wvHome.setWebViewClient(new MyWebViewClient());

        fontSize = getResources().getDimension(R.dimen.webview_text_size);
        // The dimension is in pixels and cast to int. setDefaultFontSize takes a CSS pixel size.
        webSettings.setDefaultFontSize((int) fontSize);
        String strHomeData = SharedPreferencesGlobal.getInstance(getApplicationContext()).getHomeData();
        if (strHomeData != null && !strHomeData.isEmpty()) {
            // The stored HTML is Base64-encoded without padding and loaded with the "base64"
            // encoding flag, so characters such as '#' or '%' in the markup are not treated as URL
            // syntax.
            String base64Home = Base64.encodeToString(strHomeData.getBytes(), Base64.NO_PADDING);
            if (base64Home != null && !base64Home.isEmpty()) {
                wvHome.loadData(base64Home, "text/html", "base64");
            } else {
                if (cd.isConnectingToInternet()) {
                    getOrganizationDetails();
                }
            }
        } else {
            // With no cached home HTML, getOrganizationDetails fetches it, caches it and loads it
            // into wvHome when the response arrives.
            getOrganizationDetails();
        }


        // Shifting, labels and animation are turned off so that all bottom-bar items keep a fixed
        // width with 32-unit icons.
        bottomNavigationViewEx.enableAnimation(false);
        bottomNavigationViewEx.enableShiftingMode(false);
        bottomNavigationViewEx.enableItemShiftingMode(false);
        bottomNavigationViewEx.setTextVisibility(false);
        bottomNavigationViewEx.setIconSize(32);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // Example: a stored attend_date of 01-02-2030 matches only while the device date formats
        // to exactly the same dd-MM-yyyy string.
        currentDate = sdf.format(calendar.getTime());

        // Restores the punched-in state for today: the pin button is shown, the row reads OUT
        // PUNCH, and background tracking resumes. At this point myLocationService is normally
        // still null, so getBackgroundLocation binds the service.
        if (isAttend && currentDate.equals(attend_date)) {
            pinLayout.setVisibility(View.VISIBLE);
            tv_in_out.setText("OUT PUNCH");
            if (myLocationService != null) {
                myLocationService.requestLocationUpdates();
            } else {
                getBackgroundLocation();
            }
        } else {
            pinLayout.setVisibility(View.GONE);
            tv_in_out.setText("IN PUNCH");
            // A punch-in from an earlier day is cleared. The stored flag is reset so that the next
            // punch counts as an IN.
            isAttend = false;
            SharedPreferences.Editor editor = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
            editor.putBoolean("isAttend", isAttend);
            editor.commit();
        }

        trUserGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag 0 because the guide is a dialog over the current screen. The drawer is
                // closed before the dialog is shown.
                Flag = 0;
                if (drawer != null) {
                    drawer.closeDrawer(Gravity.LEFT);
                }
                showUserGuideDialog();
            }
        });

        trLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                Fragment fragment = new FragmentLeave();
                replaceFragment(fragment);
            }
        });

        tr_live_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                Fragment fragment = new FragmentLiveLocation();
                replaceFragment(fragment);
            }
        });

        trDispatchList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentDispatch();
                replaceFragment(fragment);
            }
        });

        trTargetAchievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentTargetAchievement();
                replaceFragment(fragment);
            }
        });

        trLeaveList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentLeaveList();
                replaceFragment(fragment);
            }
        });

        trTestimonial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentTestimonial();
                replaceFragment(fragment);
            }
        });

        trAddStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                Fragment fragment = new FragmentStockAddStock();
                replaceFragment(fragment);
            }
        });

        trCollectionDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                Fragment fragment = new FragmentCollectionDetails();
                replaceFragment(fragment);
            }
        });

        trCollectionWiseForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentCollectionWiseForm();
                replaceFragment(fragment);
            }
        });

        trCollectionwiseTargetAchievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentCollectionTargetAchievement();
                replaceFragment(fragment);
            }
        });

        trDealerwiseOutstanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentDealerwiseOutstanding();
                replaceFragment(fragment);
            }
        });

        // Clears the global signature image name so that a new order does not carry over the
        // signature of a previous order.
        trSalesOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                ClassGlobal.SIGNATURE_IMAGE_NAME = "";
                Fragment fragment = new FragmentPlaceOrderAddProducts();
                replaceFragment(fragment);
            }
        });

        trScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentScheme();
                replaceFragment(fragment);
            }
        });

        tr_expenses_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentExpenseList();
                replaceFragment(fragment);
            }
        });
        trEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                Fragment fragment = new FragmentEnquiry();
                replaceFragment(fragment);
            }
        });

        tr_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 0;
                Fragment fragment = new FragmentCategoryProduct();
                replaceFragment(fragment);
            }
        });

        // Same steps as replaceFragment, except that the bottom navigation bar is also hidden for
        // the routes screen.
        trLocations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                drawer.closeDrawer(Gravity.LEFT);
                bottomNavigationViewEx.setVisibility(View.GONE);

                FragmentLocationRoutes fragmentLocationRoutes = new FragmentLocationRoutes();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, fragmentLocationRoutes);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        trOrderHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentOrderHistory();
                replaceFragment(fragment);
            }
        });

        // Closes or opens the drawer and then restarts this activity, which rebuilds the home
        // screen from preferences and empties the fragment back stack.
        tr_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                if (drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.closeDrawer(Gravity.LEFT);
                } else {
                    drawer.openDrawer(Gravity.LEFT);
                }
                ivMenu.setVisibility(View.VISIBLE);
                Intent i = new Intent(ActHome.this, ActHome.class);
                startActivity(i);
                finish();
            }
        });

        tr_dealer_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                drawer.closeDrawer(Gravity.LEFT);
                Bundle bnd = new Bundle();
                bnd.putString("type", "Dealer");
                // An empty user_type opens registration directly. Otherwise the pin fragment is
                // opened through openPinLocationFragment, which checks GPS and location permission
                // first.
                if (user_type.equals("")) {

                    Fragment fragment = new FragmentDealerRegistration();
                    fragment.setArguments(bnd);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                } else {
                    Flag = 1;
                    Fragment fragment = new FragmentPinLocation();
                    fragment.setArguments(bnd);
                    openPinLocationFragment(fragment, REQUEST_ID);
                }
            }
        });

        // The farmer flow needs GPS on and a punch-in for today. Without a punch-in it offers to
        // do one first through the selfie dialog.
        tr_farmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    Flag = 1;
                    // Reread because add_in_out_details updates the stored flag asynchronously and
                    // the field may be stale.
                    SharedPreferences sharedPreferences1 = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                    isAttend = sharedPreferences1.getBoolean("isAttend", false);

                    drawer.closeDrawer(Gravity.LEFT);
                    final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                        // enableGps is tried first with request code 999. The manual "go to
                        // settings" dialog is shown only when it returns false.
                        if (!getLocationUsingGoogleApi.enableGps(ActHome.this, 999)) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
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

                    } else {


                            // The settings prompt appears only when fine, coarse and background
                            // location are all ungranted. With any one of them granted the flow
                            // goes on.
                            if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                                AlertDialog alertDialog = new AlertDialog.Builder(ActHome.this)
                                        .setMessage("Please allow location permission from setting and try again..!")
                                        .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                            } else if (isAttend && currentDate.equals(attend_date)) {
                                // Already punched in today, so the farmer form opens directly.
                                Fragment fragment = new FragmentEditFarmer();
                                replaceFragment(fragment);
                            } else {
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case Dialog.BUTTON_POSITIVE:
                                                // isFarmer records that the punch was started from
                                                // the farmer entry. doSendCurrentLocation is cleared
                                                // so that add_in_out_details sends an IN/OUT status
                                                // instead of a pin.
                                                isFarmer = true;
                                                doSendCurrentLocation = false;
                                                showCustomSelfieDialog();
                                                break;
                                            case Dialog.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };

                                AlertDialog dialog = new AlertDialog.Builder(ActHome.this)
                                        .setMessage("Currently you don't have done IN Punch, Do it Now?")
                                        .setPositiveButton("IN", listener)
                                        .setNegativeButton("Close", listener)
                                        .setCancelable(true).setTitle("Exit")
                                        .show();
                            }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tr_expenses_master.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      Flag = 1;
                                                      Fragment fragment = new FragmentExpenseMaster();
                                                      replaceFragment(fragment);
                                                  }
                                              }
        );

        // A logged-in tap asks for logout confirmation. A logged-out tap opens the login fragment.
        tr_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 1;
                if (is_login) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case Dialog.BUTTON_POSITIVE:
                                    // clear() removes every key in the preferences file: login,
                                    // attendance, last coordinates and organization details. The
                                    // activity restart then shows the logged-out layout.
                                    SharedPreferences.Editor editor = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                                    editor.clear();
                                    editor.commit();

                                    Intent i = new Intent(ActHome.this, ActHome.class);
                                    startActivity(i);
                                    finish();

                                    break;
                                case Dialog.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };

                    AlertDialog dialog = new AlertDialog.Builder(ActHome.this)
                            .setMessage("Are you sure to logout?")
                            .setPositiveButton("Yes", listener)
                            .setNegativeButton("No", listener)
                            .setCancelable(false).setTitle("Exit")
                            .show();
                } else {
                    Flag = 1;
                    Fragment fragment = new FragmentLogin();
                    replaceFragment(fragment);
                }
            }
        });

        tr_contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentContactUs();
                replaceFragment(fragment);
            }
        });

        tr_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentAboutUS();
                replaceFragment(fragment);
            }
        });


        tr_notifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentNotifications();
                replaceFragment(fragment);
            }
        });

        // The in/out row uses the same GPS and permission checks as the farmer row, then confirms
        // "In" or "Out" according to the stored isAttend.
        tr_in_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Flag = 1;
                SharedPreferences sharedPreferences1 = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                isAttend = sharedPreferences1.getBoolean("isAttend", false);
                drawer.closeDrawer(Gravity.LEFT);

                try {
                    final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                        if (!getLocationUsingGoogleApi.enableGps(ActHome.this, 999)) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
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

                    } else {
                        if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog alertDialog = new AlertDialog.Builder(ActHome.this)
                                    .setMessage("Please allow location permission from setting and try again..!")
                                    .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        } else {
                            // Example: a stored isAttend of true turns the prompt into "Are you
                            // sure you want to Out?". On success add_in_out_details then sends
                            // status "2".
                            String message = "In";
                            if (isAttend) {
                                message = "Out";
                            }

                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case Dialog.BUTTON_POSITIVE:
                                            // Confirming always goes through the selfie dialog.
                                            // add_in_out_details picks the status from isAttend,
                                            // not from which prompt was shown.
                                            isFarmer = false;
                                            doSendCurrentLocation = false;
                                            showCustomSelfieDialog();
                                            break;

                                        case Dialog.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };

                            AlertDialog dialog = new AlertDialog.Builder(ActHome.this)
                                    .setMessage("Are you sure you want to " + message + "?")
                                    .setPositiveButton("Yes", listener)
                                    .setNegativeButton("No", listener)
                                    .setCancelable(false).setTitle("Exit")
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flag = 0;
                Fragment fragment = new FragmentGallery();
                replaceFragment(fragment);
            }
        });

        // Role block. A login with the user name "admin" (any case) gets a reduced menu and no
        // bottom bar. Other logged-in users get the full field menu. Logged-out users see only
        // public rows and the login row.
        if (is_login) {
            tv_login.setText("LOGOUT");

            if (user_name.equalsIgnoreCase("admin")) {
                trLocations.setVisibility(View.VISIBLE);
                viewRout.setVisibility(View.VISIBLE);
                bottomNavigationViewEx.setVisibility(View.GONE);

                tr_products.setVisibility(View.VISIBLE);
                tr_gallery.setVisibility(View.VISIBLE);
                tr_notifications.setVisibility(View.VISIBLE);
                tr_farmer.setVisibility(View.GONE);
                view_farmer.setVisibility(View.GONE);
                tr_expenses_master.setVisibility(View.GONE);
                view_expenses_master.setVisibility(View.GONE);
                tr_in_out.setVisibility(View.GONE);
                view_in_out.setVisibility(View.GONE);
                tr_dealer_enquiry.setVisibility(View.GONE);
                view_dealer_enquiry.setVisibility(View.GONE);
                tr_expenses_list.setVisibility(View.GONE);
                view_expenses_list.setVisibility(View.GONE);
                trSalesOrder.setVisibility(View.GONE);
                viewSalesOrder.setVisibility(View.GONE);
                trOrderHistory.setVisibility(View.GONE);
                viewOrderHistory.setVisibility(View.GONE);
                trAddStock.setVisibility(View.GONE);
                viewAddStock.setVisibility(View.GONE);

                viewLeave.setVisibility(View.GONE);
                viewLeaveList.setVisibility(View.GONE);
                trLeave.setVisibility(View.GONE);
                trLeaveList.setVisibility(View.GONE);
                tr_live_location.setVisibility(View.GONE);
                view_live_location.setVisibility(View.GONE);

                trCollectionDetails.setVisibility(View.GONE);
                viewCollectionDetails.setVisibility(View.GONE);
                trCollectionWiseForm.setVisibility(View.GONE);
                viewCollectionWiseForm.setVisibility(View.GONE);
                trCollectionwiseTargetAchievement.setVisibility(View.GONE);
                viewCollectionwiseTargetAchievement.setVisibility(View.GONE);


                trTargetAchievement.setVisibility(View.GONE);
                viewTargetAchievement.setVisibility(View.GONE);

                trDispatchList.setVisibility(View.GONE);
                viewDispatchList.setVisibility(View.GONE);

                trUserGuide.setVisibility(View.GONE);
                viewGuide.setVisibility(View.VISIBLE);

                trCollectionWiseForm.setVisibility(View.GONE);
                viewCollectionWiseForm.setVisibility(View.GONE);
                trCollectionDetails.setVisibility(View.GONE);
                viewCollectionDetails.setVisibility(View.GONE);
                trCollectionwiseTargetAchievement.setVisibility(View.GONE);
                viewCollectionwiseTargetAchievement.setVisibility(View.GONE);
                // In the admin branch this requests storage, phone and location permissions
                // straight away. The first-run location page is shown only in the non-admin
                // branch.
                allowPermissions();
            } else {
                // The guide is shown automatically once. showUserGuideDialogFirstTime stores the
                // shown flag before displaying it.
                if (!SharedPreferencesGlobal.getInstance(getApplicationContext()).getIsUserguidelinedataShown()) {
                    showUserGuideDialogFirstTime();
                }

                // Until the user accepts the first-run location page, it is shown instead of the
                // system permission prompts. Accepting it stores the flag and calls
                // allowPermissions.
                if (!SharedPreferencesGlobal.getInstance(getApplicationContext()).getIsUserglocationPermission()) {
                    showLocationDialogFirstTime();
                } else {
                    allowPermissions();
                }
                llBottomNavigationItems.setVisibility(View.VISIBLE);
                trLocations.setVisibility(View.GONE);
                viewRout.setVisibility(View.GONE);
                tr_farmer.setVisibility(View.VISIBLE);
                view_farmer.setVisibility(View.VISIBLE);
                tr_dealer_enquiry.setVisibility(View.VISIBLE);
                view_dealer_enquiry.setVisibility(View.VISIBLE);
                trSalesOrder.setVisibility(View.VISIBLE);
                viewSalesOrder.setVisibility(View.VISIBLE);
                trOrderHistory.setVisibility(View.VISIBLE);
                viewOrderHistory.setVisibility(View.VISIBLE);
                tr_in_out.setVisibility(View.VISIBLE);
                view_in_out.setVisibility(View.VISIBLE);
                tr_expenses_master.setVisibility(View.VISIBLE);
                view_expenses_master.setVisibility(View.VISIBLE);
                tr_expenses_list.setVisibility(View.GONE);
                view_expenses_list.setVisibility(View.GONE);
                trAddStock.setVisibility(View.VISIBLE);

                trCollectionDetails.setVisibility(View.VISIBLE);
                trCollectionWiseForm.setVisibility(View.VISIBLE);
                trCollectionwiseTargetAchievement.setVisibility(View.VISIBLE);
                trDealerwiseOutstanding.setVisibility(View.VISIBLE);
                viewAddStock.setVisibility(View.VISIBLE);
                viewCollectionDetails.setVisibility(View.VISIBLE);
                viewCollectionWiseForm.setVisibility(View.VISIBLE);
                viewCollectionwiseTargetAchievement.setVisibility(View.VISIBLE);

                viewLeave.setVisibility(View.VISIBLE);
                viewLeaveList.setVisibility(View.VISIBLE);
                trLeave.setVisibility(View.VISIBLE);
                trLeaveList.setVisibility(View.VISIBLE);
                tr_live_location.setVisibility(View.VISIBLE);
                view_live_location.setVisibility(View.VISIBLE);

                trTargetAchievement.setVisibility(View.VISIBLE);
                viewTargetAchievement.setVisibility(View.VISIBLE);

                trDispatchList.setVisibility(View.VISIBLE);
                viewDispatchList.setVisibility(View.VISIBLE);

                trUserGuide.setVisibility(View.VISIBLE);
                viewGuide.setVisibility(View.VISIBLE);

                trScheme.setVisibility(View.VISIBLE);
                viewSchemes.setVisibility(View.VISIBLE);
                tr_notifications.setVisibility(View.VISIBLE);
                view_notifications.setVisibility(View.VISIBLE);


            }


        } else {
            // Logged out: the bottom items and every work row are hidden, and the login row reads
            // LOGIN.
            llBottomNavigationItems.setVisibility(View.GONE);
            tv_login.setText("LOGIN");
            trLocations.setVisibility(View.GONE);
            tr_farmer.setVisibility(View.GONE);
            viewRout.setVisibility(View.GONE);
            view_farmer.setVisibility(View.GONE);
            tr_expenses_master.setVisibility(View.GONE);
            view_expenses_master.setVisibility(View.GONE);
            tr_in_out.setVisibility(View.GONE);
            view_in_out.setVisibility(View.GONE);
            tr_dealer_enquiry.setVisibility(View.GONE);
            view_dealer_enquiry.setVisibility(View.GONE);
            tr_expenses_list.setVisibility(View.GONE);
            view_expenses_list.setVisibility(View.GONE);
            trSalesOrder.setVisibility(View.GONE);
            viewSalesOrder.setVisibility(View.GONE);

            trOrderHistory.setVisibility(View.GONE);
            viewOrderHistory.setVisibility(View.GONE);

            trAddStock.setVisibility(View.GONE);
            viewAddStock.setVisibility(View.GONE);

            trCollectionDetails.setVisibility(View.GONE);
            viewCollectionDetails.setVisibility(View.GONE);
            trCollectionWiseForm.setVisibility(View.GONE);
            viewCollectionWiseForm.setVisibility(View.GONE);
            trCollectionwiseTargetAchievement.setVisibility(View.GONE);
            viewCollectionwiseTargetAchievement.setVisibility(View.GONE);

            viewLeave.setVisibility(View.GONE);
            viewLeaveList.setVisibility(View.GONE);
            trLeave.setVisibility(View.GONE);
            trLeaveList.setVisibility(View.GONE);
            tr_live_location.setVisibility(View.GONE);
            view_live_location.setVisibility(View.GONE);

            trTargetAchievement.setVisibility(View.GONE);
            viewTargetAchievement.setVisibility(View.GONE);

            trDispatchList.setVisibility(View.GONE);
            viewDispatchList.setVisibility(View.GONE);

            trUserGuide.setVisibility(View.GONE);
            viewGuide.setVisibility(View.GONE);

            trScheme.setVisibility(View.GONE);
            viewSchemes.setVisibility(View.GONE);

            tr_notifications.setVisibility(View.GONE);
            view_notifications.setVisibility(View.GONE);


        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getBundle("fromNotifications");
        }

        // The bottom bar's farmer item follows the same steps as the farmer drawer row. Home
        // restarts the activity, and every branch returns true so that the tapped item shows as
        // selected.
        bottomNavigationViewEx.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.navBottomFarmer:
                        try {
                            SharedPreferences sharedPreferences1 = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                            isAttend = sharedPreferences1.getBoolean("isAttend", false);

                            drawer.closeDrawer(Gravity.LEFT);
                            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                                if (!getLocationUsingGoogleApi.enableGps(ActHome.this, 999)) {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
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

                            } else {


                                if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                                    AlertDialog alertDialog = new AlertDialog.Builder(ActHome.this)
                                            .setMessage("Please allow location permission from setting and try again..!")
                                            .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                                } else if (isAttend && currentDate.equals(attend_date)) {
                                    Fragment fragment = new FragmentEditFarmer();
                                    replaceFragment(fragment);
                                } else {
                                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case Dialog.BUTTON_POSITIVE:
                                                    isFarmer = true;
                                                    showCustomSelfieDialog();
                                                    break;
                                                case Dialog.BUTTON_NEGATIVE:
                                                    break;
                                            }
                                        }
                                    };

                                    AlertDialog dialog = new AlertDialog.Builder(ActHome.this)
                                            .setMessage("Currently you don't have done IN Punch, Do it Now?")
                                            .setPositiveButton("IN", listener)
                                            .setNegativeButton("Close", listener)
                                            .setCancelable(true).setTitle("Exit")
                                            .show();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case R.id.navBottomProducts:
                        Fragment fragmentProducts = new FragmentCategoryProduct();
                        replaceFragment(fragmentProducts);

                        break;

                    case R.id.navBottomHome:
                        Intent i = new Intent(ActHome.this, ActHome.class);
                        startActivity(i);
                        finish();

                        break;
                }
                return true;
            }
        });

        // The pin button sends a location pin only when the stored isAttend is true and
        // attend_date is today. In every other case it offers a fresh IN punch through the selfie
        // dialog.
        ivPinLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SharedPreferences sharedPreferences1 = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                    isAttend = sharedPreferences1.getBoolean("isAttend", false);
                    final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        if (!getLocationUsingGoogleApi.enableGps(ActHome.this, 999)) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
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
                    } else {
                        if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog alertDialog = new AlertDialog.Builder(ActHome.this)
                                    .setMessage("Please allow location permission from setting and try again..!")
                                    .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        } else if (isAttend) {
                            // Already punched in: offer to send the current location as a pin
                            if (currentDate.equals(attend_date)) {
                                // Set before the dialogs so that add_in_out_details sends status
                                // "3" and skips the attendance preference update.
                                doSendCurrentLocation = true;

                                AlertDialog dialog = new AlertDialog.Builder(ActHome.this)
                                        .setMessage("Do you want to send your current location?")
                                        .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                showCustomPinRemarkDialog();
                                            }
                                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .show();

                            } else {
                                //Show in punch Dialog
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case Dialog.BUTTON_POSITIVE:
                                                doSendCurrentLocation = false;
                                                showCustomSelfieDialog();
                                                break;
                                            case Dialog.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                };

                                AlertDialog dialog = new AlertDialog.Builder(ActHome.this)
                                        .setMessage("Currently you don't have done IN Punch, Do it Now?")
                                        .setPositiveButton("IN", listener)
                                        .setNegativeButton("Close", listener)
                                        .setCancelable(true).setTitle("Exit")
                                        .show();
                            }
                        } else {
                            //show  in punch Dialog
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case Dialog.BUTTON_POSITIVE:
                                            doSendCurrentLocation = false;
                                            showCustomSelfieDialog();
                                            break;
                                        case Dialog.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };

                            AlertDialog dialog = new AlertDialog.Builder(ActHome.this)
                                    .setMessage("Currently you don't have done IN Punch, Do it Now?")
                                    .setPositiveButton("IN", listener)
                                    .setNegativeButton("Close", listener)
                                    .setCancelable(true).setTitle("Exit")
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs last so that its asynchronous result can override the live-location visibility set
        // by the role block above.
        checkIsReportingEmployee();

        CheckPermission();
    }


    @Override
    protected void onResume() {
        // Called before super.onResume, as written. checkUpdate runs here and also in
        // onPostCreate, so a cold start queries the update service twice.
        ClassGlobal.getOnResumeBackground(ActHome.this);
        super.onResume();
        checkUpdate();

        // isPunchDialogShowing comes from onRestoreInstanceState. The dialog is rebuilt first,
        // because updatePunchDialogView needs the new ivSelfieImage to put an already taken selfie
        // back into it.
        if (isPunchDialogShowing) {
            showCustomSelfieDialog();
            updatePunchDialogView();
        }

    }

    //GetBackgroundLocation
    private void getBackgroundLocation() {
        // Binds MyLocationService when fine and coarse location are granted. The bind in the
        // background branch runs only when SDK_INT is at most Build.VERSION_CODES.O. Without
        // background location, request code 2 leads onRequestPermissionsResult to bind the service
        // once permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Intent serviceIntent = new Intent(ActHome.this, MyLocationService.class);
            bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION_CODES.O >= Build.VERSION.SDK_INT) {
                Intent serviceIntent = new Intent(ActHome.this, MyLocationService.class);
                bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2);
        }

    }

    private void stopBackgroundLocation() {
        // Called after a punch-out when no bound service reference exists.
        unbindService(mServiceConnection);
    }

    /**
     * Builds the guide WebView from cached HTML. Without cached HTML it calls
     * getOrganizationDetails, which refreshes only the cached organization data and wvHome, not
     * this dialog. The shown flag is stored before show(), so the guide does not reappear on later
     * starts.
     */
    private void showUserGuideDialogFirstTime() {
        View rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_userguide_view, null, false);
        wvUserGuide = (WebView) rootView.findViewById(R.id.wvUserGuide);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);

        WebSettings webSettings1;
        webSettings1 = wvUserGuide.getSettings();
        webSettings1.setAllowFileAccess(true);
        webSettings1.setPluginState(WebSettings.PluginState.ON);
        webSettings1.setBuiltInZoomControls(true);
        webSettings1.setJavaScriptEnabled(true);
        wvUserGuide.setWebChromeClient(new WebChromeClient());

        fontSize = getResources().getDimension(R.dimen.webview_text_size);
        webSettings1.setDefaultFontSize((int) fontSize);

        // Same Base64 no-padding load as the home page, so that raw HTML characters survive
        // loadData.
        String strUserGuideData = SharedPreferencesGlobal.getInstance(this).getUserGuidelineData();
        if (strUserGuideData != null && !strUserGuideData.isEmpty()) {
            String base64Terms = Base64.encodeToString(strUserGuideData.getBytes(), Base64.NO_PADDING);
            if (base64Terms != null && !base64Terms.isEmpty()) {
                wvUserGuide.loadData(base64Terms, "text/html", "base64");
            } else {
                if (cd.isConnectingToInternet()) {
                    getOrganizationDetails();
                }
            }
        } else {
            getOrganizationDetails();
        }

        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(this);
        alertdialogBuilder.setView(rootView);
        // Not cancelable: the close icon is the only way out.
        alertdialogBuilder.setCancelable(false);
        AlertDialog alertDialogBox = alertdialogBuilder.create();


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBox.dismiss();
            }
        });
        SharedPreferencesGlobal.getInstance(getApplicationContext()).setIsUserguidelinedataShown(true);
        alertDialogBox.show();
    }

    /**
     * Same dialog as showUserGuideDialogFirstTime, opened from the drawer. It also enables
     * overview mode and never changes the shown flag.
     */
    private void showUserGuideDialog() {
        View rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_userguide_view, null, false);
        wvUserGuide = (WebView) rootView.findViewById(R.id.wvUserGuide);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.ivClose);

        WebSettings webSettings1;
        webSettings1 = wvUserGuide.getSettings();
        webSettings1.setAllowFileAccess(true);
        webSettings1.setPluginState(WebSettings.PluginState.ON);
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setBuiltInZoomControls(true);
        webSettings1.setJavaScriptEnabled(true);
        wvUserGuide.setWebChromeClient(new WebChromeClient());

        fontSize = getResources().getDimension(R.dimen.webview_text_size);
        webSettings1.setDefaultFontSize((int) fontSize);

        String strUserGuideData = SharedPreferencesGlobal.getInstance(this).getUserGuidelineData();
        if (strUserGuideData != null && !strUserGuideData.isEmpty()) {
            String base64Terms = Base64.encodeToString(strUserGuideData.getBytes(), Base64.NO_PADDING);
            if (base64Terms != null && !base64Terms.isEmpty()) {
                wvUserGuide.loadData(base64Terms, "text/html", "base64");
            } else {
                if (cd.isConnectingToInternet()) {
                    getOrganizationDetails();
                }
            }
        } else {
            getOrganizationDetails();
        }

        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(this);
        alertdialogBuilder.setView(rootView);
        alertdialogBuilder.setCancelable(false);
        AlertDialog alertDialogBox = alertdialogBuilder.create();


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBox.dismiss();
            }
        });
        alertDialogBox.show();
    }

    /**
     * Full-screen explanation page shown before any location permission prompt. The user's choice
     * is stored, and only the accept button goes on to allowPermissions.
     */
    private void showLocationDialogFirstTime() {

        popup_dialog = new Dialog(ActHome.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_location_page);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txtPermission = (TextView) popup_dialog.findViewById(R.id.txtPermission);
        txtNoThanks = (TextView) popup_dialog.findViewById(R.id.txtNoThanks);

        txtPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesGlobal.getInstance(getApplicationContext()).setIsUserglocationPermission(true);
                popup_dialog.dismiss();
                allowPermissions();
            }
        });
        txtNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing false makes the page appear again on the next start of a logged-in
                // non-admin user.
                SharedPreferencesGlobal.getInstance(getApplicationContext()).setIsUserglocationPermission(false);
                popup_dialog.dismiss();
            }
        });
        popup_dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        // Stops MyLocationHelper updates and the static location updates of
        // GetLocationUsingGoogleApi when the activity is destroyed.
        locationHelper.removeLocationUpdates();
        GetLocationUsingGoogleApi.removeLocationUpdates(this);
    }

    /**
     * Only localBroadcastReceiver is unregistered here. The catch absorbs IllegalArgumentException
     * when it was never registered.
     */
    public void unregisterReceiver() {
        try {
            unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a fragment only when GPS is on and location permission is present. The back stack is
     * cleared before the fragment is added, as in replaceFragment, and requestID goes to enableGps
     * so that its resolution result can be told apart.
     */
    public void openPinLocationFragment(Fragment fragment, int requestID) {
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (!getLocationUsingGoogleApi.enableGps(ActHome.this, requestID)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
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
            } else {
                if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog alertDialog = new AlertDialog.Builder(ActHome.this)
                            .setMessage("Please allow location permission from setting and try again..!")
                            .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();

                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the ungranted storage, call, phone-state and foreground location permissions and
     * requests them together. Background location is requested on its own, only on API 29 or later
     * and only after the others are granted. Android requires it to be asked separately from
     * foreground location there.
     */
    private void allowPermissions() {
        int callPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int locationPermission1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int locationPermission2 = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
        int locationPermission4 = ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION);
        int readPhoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int backgroundLoc = ContextCompat.checkSelfPermission(this, ACCESS_BACKGROUND_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {

            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (locationPermission1 != PackageManager.PERMISSION_GRANTED) {

            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (locationPermission2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
            // Marks "Gotosetting" as "No" while foreground location is missing.
            // showLocationPermissionDialog reads this key to decide whether to show its allow
            // button.
            SharedPreferences.Editor editor = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
            editor.putString("Gotosetting", "No");
            editor.commit();
        }

        if (locationPermission4 != PackageManager.PERMISSION_GRANTED) {
            SharedPreferences.Editor editor = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
            editor.putString("Gotosetting", "No");
            editor.commit();
            listPermissionsNeeded.add(ACCESS_COARSE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else if (backgroundLoc != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listPermissionsNeeded.add(ACCESS_BACKGROUND_LOCATION);
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Starts the in-app update check once the activity is fully created. onResume repeats the
        // check.
        checkUpdate();

        SharedPreferences sharedPreferences = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);

        user_id = sharedPreferences.getString("user_id", "");

        // Refreshes latitude and longitude before the delayed UpdateMobileInfo reads them.
        getLocation();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    new UpdateMobileInfo(ActHome.this, user_id, latitude, longitude, user_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        pdCanceller = new Handler();
        // The 200 ms delay lets onCreate and the first layout pass finish before UpdateMobileInfo
        // is built with the coordinates known at that moment.
        pdCanceller.postDelayed(progressRunnable, 200);
    }

    /**
     * Copies the latest fix from getLocationUsingGoogleApi into the latitude and longitude fields.
     * When no fix is available the helper is recreated so that it can start again. A second
     * attempt runs if either coordinate is exactly 0, which is the field default.
     */
    public void getLocation() {

        if (getLocationUsingGoogleApi != null && getLocationUsingGoogleApi.canGetLocation() && getLocationUsingGoogleApi.getLocation() != null) {
            latitude = getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(ActHome.this, ActHome.this);
        }
        // Example: on first start latitude is still 0.0, so one more read is tried. A real fix at
        // the equator or the prime meridian also triggers the retry.
        if (latitude == 0.000000 || longitude == 0.000000) {
            if (getLocationUsingGoogleApi != null && getLocationUsingGoogleApi.canGetLocation() && getLocationUsingGoogleApi.getLocation() != null) {
                latitude = getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(ActHome.this, ActHome.this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        onBack();

    }


    /**
     * Back handling by stack depth: an empty stack asks to exit the whole task, one entry restarts
     * the home activity, and deeper stacks pop one entry. replaceFragment clears the stack before
     * adding, so after a drawer navigation the count here is 1.
     */
    public void onBack() {

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Closes only an end-side drawer. The main drawer opens from the left and is not touched
        // here.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
        FragmentManager fm = getSupportFragmentManager();

        int count = fm.getBackStackEntryCount();
        if (count == 0) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {

                        case Dialog.BUTTON_POSITIVE:
                            // finishAffinity closes this activity and every activity below it in
                            // the same task.
                            finishAffinity();
                            break;
                        case Dialog.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };

            AlertDialog dialog = new AlertDialog.Builder(ActHome.this)
                    .setMessage("Are you sure to exit?")
                    .setPositiveButton("Yes", listener)
                    .setNegativeButton("No", listener)
                    .setCancelable(false).setTitle("Exit")
                    .show();

        } else if (count == 1) {
            // Restarting rather than popping reloads the home page and role-based menu from
            // preferences.
            Intent i = new Intent(ActHome.this, ActHome.class);
            startActivity(i);
            finish();
        } else {
            try {
                // getFragments lists the fragments the manager holds, not back-stack entries. If
                // the item at count - 2 is the order screen, it is resumed before the pop, and any
                // index error is only logged.
                Fragment pfragment = fm.getFragments().get(count - 2);
                if (pfragment != null) {
                    if (pfragment instanceof FragmentPlaceOrderAddProducts) {
                        pfragment.onResume();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Sends one attendance or pin record with the selfie, the coordinates from both location
     * sources, the distance from the last punch, the route history, address, battery and network
     * info. On success it updates the stored punch state, switches the UI, and starts or stops
     * background tracking according to the status the server returns.
     */
    private void add_in_out_details(final double latitude, final double longitude) {

        final ProgressDialog pDialog = new ProgressDialog(ActHome.this);
        pDialog.setTitle("Loading Details Please Wait...!");
        pDialog.setCancelable(false);
        pDialog.show();

        // Whole seconds since the epoch, used in the uploaded file name.
        Long tsLong = System.currentTimeMillis() / 1000;
        String timestamp = tsLong.toString();

        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        // A local ddMMyyyy date for the file name only. It shadows the dd-MM-yyyy field used for
        // attendance comparisons.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy");
        String currentDate = simpleDateFormat.format(date);
        String in_out_status = "1";
        // Status codes: "3" is a pin while punched in, "2" is a punch-out, "1" is a punch-in.
        // doSendCurrentLocation is checked first, so a pin never counts as an out-punch even
        // though isAttend is true.
        if (doSendCurrentLocation) {
            in_out_status = "3";
        } else if (isAttend) {
            in_out_status = "2";
        } else {
            in_out_status = "1";
        }

        // Reset on every call so that a pin never reuses the image part of an earlier punch.
        cameraSelfieImageUpload = null;
        if (imageStoragePath != null && !imageStoragePath.isEmpty()) {

            File imageFile = new File(imageStoragePath);
            // Takes everything from the last dot, including the dot. For a path ending in pic.jpg
            // the extension is ".jpg".
            file_extension = imageStoragePath.substring(imageStoragePath.lastIndexOf("."));
            // Example: user name U, status "1", date 05032030 and timestamp T give
            // "U_1_05032030_T_.jpg". Any whitespace run in the name is removed together with the
            // character that follows it.
            file_extension = user_name.replaceAll("\\s+.", "") + "_" + in_out_status + "_" + currentDate + "_" + timestamp + "_" + file_extension;

            // The server gets a form field named startingKmImage for an IN and closingKmImage for
            // an OUT. Status "3" attaches no image.
            if (in_out_status.equals("1")) {//in
                cameraSelfieImageUpload = MultipartBody.Part.createFormData("startingKmImage", file_extension, RequestBody.create(MediaType.parse("image*//*"), imageFile));
            } else if (in_out_status.equals("2")) {//out
                cameraSelfieImageUpload = MultipartBody.Part.createFormData("closingKmImage", file_extension, RequestBody.create(MediaType.parse("image*//*"), imageFile));
            }
        }

        // loc1 is the last successfully sent position from preferences, loc2 the new fix.
        Location loc1 = new Location("");
        Location loc2 = new Location("");
        loc2.setLatitude(latitude);
        loc2.setLongitude(longitude);

        SharedPreferences sharedPreferences1 = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        loc1.setLatitude(sharedPreferences1.getFloat("lastLatitude", 0));
        loc1.setLongitude(sharedPreferences1.getFloat("lastLongitude", 0));

        double last_in_ouy_status_latlong_distance = 0;
        // A stored latitude of 0 means no earlier punch was saved, so the distance is sent as 0
        // instead of the distance from (0,0).
        if (loc1.getLatitude() != 0) {
            last_in_ouy_status_latlong_distance = loc1.distanceTo(loc2);
        }

        String locationHistoryString = "";
        // Route history gathered by Utilities. On a successful response truncateDatabase clears
        // it, so each punch sends only the points recorded since the previous one.
        locationHistoryString = utilities.getLocationRouteHistory();
        geoAddress = ClassGlobal.getGeoAddress(ActHome.this, latitude, longitude);

        final Map<String, RequestBody> body;
        body = new HashMap<String, RequestBody>();

        body.put("user_id", toRequestBody(user_id));
        body.put("in_out_status", toRequestBody(in_out_status));
        body.put("latitude", toRequestBody(String.valueOf(latitude)));
        body.put("longitude", toRequestBody(String.valueOf(longitude)));
        // gpsTracker supplies its network-provider and GPS-provider coordinates separately, next
        // to the fused coordinates passed in.
        body.put("networkLatitude", toRequestBody(String.valueOf(gpsTracker.getNetworkLatitude())));
        body.put("networkLongitude", toRequestBody(String.valueOf(gpsTracker.getNetworkLongitude())));
        body.put("gpsLatitude", toRequestBody(String.valueOf(gpsTracker.getGPSLatitude())));
        body.put("gpsLongitude", toRequestBody(String.valueOf(gpsTracker.getGPSLongitude())));
        body.put("differenceByAndroid", toRequestBody(String.valueOf(last_in_ouy_status_latlong_distance)));
        body.put("locationHistoryString", toRequestBody(locationHistoryString));
        body.put("geoAddress", toRequestBody(geoAddress));
        body.put("strBatteryInfo", toRequestBody(String.valueOf(BatteryUtils.getBatteryPercentage(ActHome.this))));
        body.put("strNetworkInfo", toRequestBody(NetworkUtils.getNetworkInfo(ActHome.this)));
        // pinRemark is empty for punches and holds the user's text only after
        // showCustomPinRemarkDialog.
        body.put("pinRemark", toRequestBody(pinRemark));

        try {
            // Retrofit calls back on the main thread, so the progress dialog, Toasts and views can
            // be touched there. The outer catch handles exceptions thrown while building the call.
            MyRetrofit.getRetrofitAPI().addInoutDetails(body, cameraSelfieImageUpload).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, retrofit2.Response<BaseRetroResponse<String>> response) {
                    pDialog.dismiss();
                    try {
                        // Success needs both a parsed body and a true status. A missing body or a
                        // false status shows the server message or a generic error.
                        if (response.body() != null && response.body().getStatus()) {

                            utilities.truncateDatabase();

                            String userMsg = "";
                            try {
                                Calendar cal1 = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                                String currentDate = sdf.format(cal1.getTime());

                                SharedPreferences.Editor editor = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                                // For a punch the stored flag is flipped from the in-memory
                                // isAttend and the date is stored as dd-MM-yyyy. A pin only stores
                                // the new coordinates.
                                if (!doSendCurrentLocation) {
                                    editor.putBoolean("isAttend", !isAttend);
                                    editor.putString("attend_date", currentDate);
                                }
                                // Stored as floats. The next call measures differenceByAndroid
                                // from these values.
                                editor.putFloat("lastLatitude", (float) latitude);
                                editor.putFloat("lastLongitude", (float) longitude);
                                editor.commit();
                                if (response.body().getMessage() != null && !response.body().getMessage().isEmpty())
                                    userMsg = response.body().getMessage();

                                // The result is split on '-' and the second part becomes
                                // dailyTranId. For example "TR-457" gives "457". A result without
                                // a dash leaves the previous dailyTranId unchanged.
                                String[] str = response.body().getResult().split("-");
                                if (str.length > 1)
                                    dailyTranId = str[1];

                                // The UI follows the server's message code, not the status sent.
                                // "1" means punched in: the pin button appears and background
                                // tracking starts.
                                if (userMsg.equals("1")) {
                                    Toast.makeText(ActHome.this, "Punched In Successfully", Toast.LENGTH_SHORT).show();

                                    tv_in_out.setText("OUT PUNCH");
                                    pinLayout.setVisibility(View.VISIBLE);
                                    if (myLocationService != null) {
                                        myLocationService.requestLocationUpdates();
                                    } else {
                                        getBackgroundLocation();
                                    }
                                    // Passes dailyTranId, which setLocations also sends with each
                                    // location batch.
                                    UpdateBackgroundLocation.updateBackgroundLocation(ActHome.this, dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(ActHome.this);
                                } else if (userMsg.equals("2")) {
                                    Toast.makeText(ActHome.this, "Punched Out Successfully", Toast.LENGTH_SHORT).show();

                                    tv_in_out.setText("IN PUNCH");
                                    // A punch-out clears isAttend in memory and in preferences
                                    // through the same editor, so the next punch is an IN.
                                    isAttend = false;
                                    editor.putBoolean("isAttend", isAttend);
                                    editor.commit();
                                    pinLayout.setVisibility(View.GONE);
                                    Location mLastLocationC = new Location("");
                                    mLastLocationC.setLatitude(latitude);
                                    mLastLocationC.setLongitude(longitude);
                                    // The punch-out position goes to Utilities.shopOutOnOutPunch.
                                    Utilities.shopOutOnOutPunch(ActHome.this, mLastLocationC);

                                    // Tracking stops through the bound service when connected.
                                    // Otherwise the service connection is unbound.
                                    if (myLocationService != null) {
                                        myLocationService.removeLocationUpdates();
                                    } else {
                                        stopBackgroundLocation();
                                    }
                                    UpdateBackgroundLocation.updateBackgroundLocation(ActHome.this, dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(ActHome.this);
                                } else if (userMsg.equals("3")) {
                                    Toast.makeText(ActHome.this, "Pin  Successfully", Toast.LENGTH_SHORT).show();

                                    UpdateBackgroundLocation.updateBackgroundLocation(ActHome.this, dailyTranId);
                                    UpdateGPSStatus.updateGpsStatus(ActHome.this);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ActHome.this, "Something Went Wrong..!", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // When the body is null or has no message, the generic text is shown.
                            String errorMessage = "";
                            if (response.body() != null && response.body().getMessage() != null)
                                errorMessage = response.body().getMessage();
                            else
                                errorMessage = "Something Went Wrong..!";
                            Toast.makeText(ActHome.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        Toast.makeText(ActHome.this, "Something Went Wrong..!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    // Network or conversion failure: the dialog is dismissed, the error logged,
                    // and the stored punch state stays as it was.
                    pDialog.dismiss();
                    Log.e("onFailure", t.getMessage() + "");
                    Toast.makeText(ActHome.this, "Something Went Wrong..!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pDialog.dismiss();
            Toast.makeText(ActHome.this, "Something Went Wrong..!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking progress dialog and schedules a fallback after locationTryTimeout seconds.
     * If no location broadcast cancels the fallback first, it dismisses the dialog, rereads the
     * last known location and passes those coordinates to utilities.broadcastLocation.
     */
    private void showDialog() {
        dialog = new ProgressDialog(this);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();
        Context mContext = this;

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs only while the dialog is still showing. If localBroadcastReceiver has
                    // already dismissed it, the fallback does nothing.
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
        // Example: the default timeout of 30 gives a 30000 ms delay before the fallback runs.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);
    }


    /**
     * Opens the notifications list when the received intent carries the boolean extra
     * fromNotifications set to true. Any other broadcast is ignored.
     */
    BroadcastReceiver notificationBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            boolean openNotificationFragment = b.getBoolean("fromNotifications", false);
            if (openNotificationFragment) {
                replaceFragment(new FragmentNotifications());
            }
        }
    };

    private void updateActionBarTitle(Fragment fragment) {
        String fragmentName = fragment.getClass().getName();
        if (fragmentName.equals(FragmentCategoryProduct.class.getName())) {

        } else if (fragmentName.equals(FragmentEditFarmer.class.getName())) {


        } else if (fragmentName.equals(FragmentPinLocation.class.getName())) {


        } else {

        }
    }

    /**
     * Every drawer and bottom-bar navigation goes through here. The whole back stack is popped and
     * the new fragment is added as its only entry, so Back from any screen reaches onBack with
     * count 1 and restarts the home activity.
     */
    private void replaceFragment(Fragment fragment) {
        if (drawer != null)
            drawer.closeDrawer(Gravity.LEFT);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Pin path: registers the location receiver, shows the timed progress dialog, resets the
     * GetLocationUsingGoogleApi counters and asks for a fresh fix. callAddInOutFunction makes the
     * next broadcast send the pin.
     */
    private void refreshLocation() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showDialog();
        // The static counters and flag are reset so that GetLocationUsingGoogleApi starts a new
        // counting run for this request.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;

        locationHelper.requestLocationUpdate();
        callAddInOutFunction = true;
    }

    /**
     * Location events for the punch flow arrive through the locationUpdateListener field given to
     * MyLocationHelper, not through these activity-level methods.
     */
    @Override
    public void onCompleteLoc() {

    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onStartLoc() {

    }

    @Override
    public void onUpdateLoc(Location location) {

    }


    /**
     * Receives ClassGlobal.BROADCAST_NAME broadcasts with latitude and longitude extras. It
     * cancels the pending timeout runnable and, when refreshLocation has set callAddInOutFunction,
     * sends the pin once with the broadcast coordinates.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Removing the callback first stops the showDialog fallback from running after a
                // real fix has arrived.
                if (progressRunnable != null && pdCanceller != null)
                    pdCanceller.removeCallbacks(progressRunnable);
                if (callAddInOutFunction) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // Missing extras default to 0, which add_in_out_details sends as is.
                    double myLatitude = intent.getDoubleExtra("latitude", 0);
                    double myLongitude = intent.getDoubleExtra("longitude", 0);
                    add_in_out_details(myLatitude, myLongitude);
                    callAddInOutFunction = false;
                } else {
                    // Broadcasts that arrive with no pin pending only cancel the timer.
                    callAddInOutFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Tells onStop whether there is a binding to release. onServiceConnected sets it.
     */
    private boolean mBound = false;

    /**
     * When the service connects, its reference is stored and location updates start at once. When
     * the connection drops, updates are removed and the reference is cleared, so later punches go
     * through getBackgroundLocation or stopBackgroundLocation instead.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MyLocationService.LocalBinder binder = (MyLocationService.LocalBinder) iBinder;

            MyLocationService myLocationService = binder.getService();
            // The field is assigned explicitly because the local variable shadows it.
            ActHome.this.myLocationService = myLocationService;
            ActHome.this.myLocationService.requestLocationUpdates();
            mBound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            if (myLocationService != null)
                myLocationService.removeLocationUpdates();

            myLocationService = null;
            mBound = true;
        }
    };


    /**
     * Fetches organization details with an empty POST body. It caches the about-us, contact-us and
     * home HTML through SharedPreferencesGlobal and the name, address, email, contact and
     * coordinates in the preferences file, then loads the home HTML into wvHome.
     */
    private void getOrganizationDetails() {
        try {
            StringRequest strEmpList = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getOrganizationDetails", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // get() throws JSONException for a missing key. The catch then skips all
                        // saving, so partial data is never stored.
                        String organizationName = jsonObject.get("organizationName").toString();
                        String organizationAddress = jsonObject.get("organizationAddress").toString();
                        String organizationEmail = jsonObject.get("organizationEmail").toString();
                        String organizationContact = jsonObject.get("organizationContact").toString();
                        String organizationLat = jsonObject.get("organizationLat").toString();
                        String organizationLang = jsonObject.get("organizationLang").toString();
                        String organizationHome = jsonObject.get("organizationHome").toString();
                        String organizationContactUs = jsonObject.get("organizationContactUs").toString();
                        String organizationAboutUs = jsonObject.get("organizationAboutUs").toString();
                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveAboutUsData(organizationAboutUs);
                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveContactUsData(organizationContactUs);
                        SharedPreferencesGlobal.getInstance(getApplicationContext()).saveHomeData(organizationHome);

                        SharedPreferences.Editor editor = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                        editor.putString("organizationName", organizationName);
                        editor.putString("organizationAddress", organizationAddress);
                        editor.putString("organizationEmail", organizationEmail);
                        editor.putString("organizationContact", organizationContact);
                        editor.putString("organizationLat", organizationLat);
                        editor.putString("organizationLang", organizationLang);
                        editor.commit();

                        // Same Base64 no-padding load as in onCreate, so the freshly fetched page
                        // appears without a restart.
                        String base64Home = Base64.encodeToString(organizationHome.getBytes(), Base64.NO_PADDING);
                        if (base64Home != null && !base64Home.isEmpty()) {
                            wvHome.loadData(base64Home, "text/html", "base64");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VolleyError", error.toString());
                }
            })

            {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };
            // A 60000 ms socket timeout with Volley's default retry count and backoff multiplier.
            strEmpList.setRetryPolicy(new DefaultRetryPolicy(
                    60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue rQueue = Volley.newRequestQueue(ActHome.this);
            rQueue.add(strEmpList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps navigation inside the app. Links whose URL contains "read_more" open the About Us
     * fragment, and every other URL loads in the same WebView. Returning true in both branches
     * tells the WebView the load has been handled.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("read_more")) {
                Fragment fragment = new FragmentAboutUS();
                replaceFragment(fragment);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Builds the selfie dialog for a punch. The image opens PhotoActivity, submit needs a selfie,
     * and submit then hands over to MyLocationHelper and locationUpdateListener. Both flags are
     * reset so that a previous selfie never counts for the new dialog.
     */
    public void showCustomSelfieDialog() {
        // Cleared here. onResume restores the dialog only when onRestoreInstanceState has set this
        // flag again.
        isPunchDialogShowing = false;
        isSelfieTaken = false;

        popup_dialog = new Dialog(ActHome.this);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_selfie_inout);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ivSelfieImage = popup_dialog.findViewById(R.id.ivSelfieImage);
        tvStartingClosingKmTitle = popup_dialog.findViewById(R.id.tvStartingClosingKmTitle);

        btnSubmit = popup_dialog.findViewById(R.id.btnSubmit);
        btnCancel = popup_dialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelfieTaken = false;
                popup_dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelfieTaken) {
                    Toast.makeText(ActHome.this, "Please take selfie..!", Toast.LENGTH_SHORT).show();
                } else {
                    popup_dialog.dismiss();
                    // The request is made before submitForm is set. onUpdateLoc then sends only
                    // when submitForm is true, and clears it so that later updates do not punch
                    // again.
                    locationHelper.requestLocationUpdate();
                    submitForm = true;

                }
            }
        });


        // PhotoActivity's result returns to onActivityResult under REQ_INOUT_PHOTO.
        ivSelfieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActHome.this, PhotoActivity.class);
                startActivityForResult(intent, REQ_INOUT_PHOTO);
            }
        });
        popup_dialog.show();
    }

    /**
     * Checks media permissions on API 33 and later, and storage plus camera permissions below
     * that. If any of them is denied, the whole set is requested with request code 1. The return
     * value reflects the state before the request.
     */
    public boolean checkPermissions(Context context) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO};
        } else permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
        boolean granted = true;
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            ActivityCompat.requestPermissions((Activity) context, permissions, 1);
        }
        return granted;
    }

    /**
     * Requests image access first. Video access is requested only once images are granted, so at
     * most one system prompt appears per call.
     */
    private void CheckPermission() {
        int policy_status = ContextCompat.checkSelfPermission(ActHome.this, READ_MEDIA_IMAGES);
        int policy_statusVideo = ContextCompat.checkSelfPermission(ActHome.this, READ_MEDIA_VIDEO);
        if (policy_status != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActHome.this, new String[]{READ_MEDIA_IMAGES}, REQUEST_STORAGE_IMAGES);

        } else if (policy_statusVideo != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActHome.this, new String[]{READ_MEDIA_VIDEO}, REQUEST_STORAGE_VIDEO);
        }
    }

    /**
     * Collects a free-text remark for a location pin. Cancel clears it. Submit stores it in
     * pinRemark, which add_in_out_details sends, and then starts refreshLocation.
     */
    public void showCustomPinRemarkDialog() {
        pinRemark = "";
        popup_dialog = new Dialog(ActHome.this);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_pin_remark);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        etRemark = popup_dialog.findViewById(R.id.etRemark);
        btnSubmit = popup_dialog.findViewById(R.id.btnSubmit);
        btnCancel = popup_dialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog.dismiss();
                pinRemark = "";
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog.dismiss();
                pinRemark = etRemark.getText().toString();
                refreshLocation();
            }
        });
        popup_dialog.show();
    }

    /**
     * Launches the system camera with an output URI from CameraUtils, so the full image is written
     * to compressedImageFile instead of coming back as a thumbnail in the intent.
     */
    public void captureImage() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        compressedImageFile = CameraUtils.getOutputMediaFile(ActHome.this, 1);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(ActHome.this, compressedImageFile));
        // "android.intent.extras.CAMERA_FACING" with 0 asks cameras that honor this extra for the
        // back-facing lens.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Uses Dexter to request camera and storage permissions. Type 1 opens the camera once all are
     * granted. A permanent denial leads to the settings alert, and any other partial denial ends
     * silently.
     */
    public void requestCameraPermission(final int type) {
        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {

                    if (type == 1) {
                        try {
                            captureImage();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionsAlert();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // The request continues without showing a rationale.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Offers a shortcut to the app's settings page through CameraUtils.openSettings. Cancel only
     * closes the alert.
     */
    public void showPermissionsAlert() {
        new AlertDialog.Builder(this)
                .setTitle("Permissions required!")
                .setMessage("Camera needs few permissions to work properly. Grant them in settings.")
                .setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraUtils.openSettings(ActHome.this);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult: ");
        if (requestCode == MY_REQUEST_CODE && resultCode != RESULT_OK) {
            Log.d("UPDATE", "Update flow failed! Result code: " + resultCode);
            // If the update is cancelled or fails,
            // you can request to start the update again.
            checkUpdate();
        }
        if (resultCode == RESULT_OK) {

            if (requestCode == REQ_INOUT_PHOTO && data != null) {
                // PhotoActivity returns the image URI in the extras under the key
                // "androidx.multidex.IMAGE_URI".
                Uri photoUrl = (Uri) data.getExtras().get("androidx.multidex.IMAGE_URI");
                try {
                    File photoFile = FileUtils.getFileFromUri(this, photoUrl);
                    Log.i("TAG", "onActivityResult: " + photoFile.length());

                    // Compressor writes a smaller copy of the photo. updatePunchDialogView then
                    // uses that copy for the preview and upload path.
                    compressedSelfieImage = new Compressor(this)
                            .compressToFile(photoFile);
                    updatePunchDialogView();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("TAG", "onActivityResult: ", e);
                }

            } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (compressedImageFile != null) {
                    imageStoragePath = compressedImageFile.getAbsolutePath();
                }

                // Luban aims for at most 500 KB. On success the preview and isSelfieTaken are set,
                // and imageStoragePath is switched from the raw capture to the compressed file.
                Luban.compress(this, compressedImageFile)
                        .setMaxSize(500)                // limit the final image size（unit：Kb）
                        .putGear(Luban.CUSTOM_GEAR)      // use CUSTOM GEAR compression mode
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                Bitmap bitmap1 = BitmapFactory.decodeFile(file.getAbsolutePath());
                                ivSelfieImage.setVisibility(View.VISIBLE);
                                ivSelfieImage.setImageBitmap(bitmap1);
                                isSelfieTaken = true;

                                if (file != null) {
                                    // The raw capture path is passed to the gallery refresh before
                                    // imageStoragePath is replaced by the compressed file's path.
                                    CameraUtils.refreshGallery(ActHome.this, imageStoragePath);
                                    imageStoragePath = file.getAbsolutePath();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the compressed selfie with Picasso, marks the selfie as taken and points
     * imageStoragePath at it for the upload. Without a compressed image it does nothing, so a
     * restored dialog stays empty until a new photo is taken.
     */
    private void updatePunchDialogView() {
        if (compressedSelfieImage != null) {
            Picasso.with(ActHome.this).load(compressedSelfieImage).into(ivSelfieImage);
            ivSelfieImage.setVisibility(View.VISIBLE);
            isSelfieTaken = true;
            imageStoragePath = compressedSelfieImage.getAbsolutePath();
            CameraUtils.refreshGallery(ActHome.this, imageStoragePath);
        }

    }


    /**
     * Asks the Play in-app update service for update info. When an update is available and the
     * immediate type is allowed, it starts the blocking immediate flow, whose result arrives under
     * MY_REQUEST_CODE.
     */
    private void checkUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(result -> {
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE);

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Called by LocationRepository with stored locations. It serializes them with Gson as a JSON
     * array and posts them with the user id and dailyTranId. The repository removes them only
     * after an HTTP 200 with a true status, so failed uploads are kept for a later batch.
     */
    @Override
    public void setLocations(final List<MyLocation> listLocations) {

        Gson gson = new Gson();
        // The TypeToken keeps the generic type of List<MyLocation>, so Gson serializes every
        // MyLocation field.
        JsonArray locationArray = gson.toJsonTree(listLocations, new TypeToken<List<MyLocation>>() {
        }.getType()).getAsJsonArray();

        Log.d("AllLocations", locationArray.toString());
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", user_id);
            params.put("dailyTranId", dailyTranId);
            params.put("strAllLocations", locationArray.toString());
            MyRetrofit.getRetrofitAPI().addLocation(params).enqueue(new Callback<BaseRetroResponse>() {

                @Override
                public void onResponse(Call<BaseRetroResponse> call, retrofit2.Response<BaseRetroResponse> response) {
                    try {
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                if (response.body().getStatus()) {
                                    locationRepository.removeLocations(listLocations);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    // Failures are not retried here. The locations stay in the repository.
                    t.fillInStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Request code 2 (the background-location request from getBackgroundLocation) binds
     * MyLocationService when granted. Storage codes 3 and 4 take no action. Every other code,
     * including 1, 10 and 1245, recreates GPSTracker when the first permission in the result is
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_LOC_PERMISSIONS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    bindService(new Intent(ActHome.this, MyLocationService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
                }
                break;
            }
            case REQUEST_STORAGE_IMAGES:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;

            case REQUEST_STORAGE_VIDEO:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;

            default: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gpsTracker = new GPSTracker(ActHome.this);
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Full-screen permission explanation. Its main button asks only for background location, and
     * only when that is still missing. Cancel hides the dialog.
     */
    private void ShowDialogPermission() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(ActHome.this, android.R.style.ThemeOverlay_Material_Dark);
        View mView = getLayoutInflater().inflate(R.layout.full_window_dialog, null);
        Button btndownloadpdf = (Button) mView.findViewById(R.id.btndownloadpdf);
        Button btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);

        btndownloadpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int backgroundLoc = ContextCompat.checkSelfPermission(ActHome.this, ACCESS_BACKGROUND_LOCATION);

                List<String> listPermissionsNeeded = new ArrayList<>();

                // The list is always empty at this point, so only the background-location branch
                // can send a request.
                if (!listPermissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(ActHome.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                } else if (backgroundLoc != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(ACCESS_BACKGROUND_LOCATION);
                    ActivityCompat.requestPermissions(ActHome.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                }

            }
        });

        mBuilder.setView(mView);
        dialogCheckpermission = mBuilder.create();

        Window window = dialogCheckpermission.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogCheckpermission.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCheckpermission.hide();
            }
        });
    }


    /**
     * Requests coarse and fine location with request code 10 only when fine, coarse and background
     * location are all ungranted. Otherwise GPSTracker is created at once.
     */
    public void checkRunTimePermission() {

        if (ActivityCompat.checkSelfPermission(ActHome.this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(ActHome.this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ActHome.this, ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, 10);
        } else {
            gpsTracker = new GPSTracker(ActHome.this);
        }
    }


    /**
     * Releases the binding made by getBackgroundLocation or onRequestPermissionsResult, and mBound
     * is cleared so that a second onStop does not unbind twice.
     */
    @Override
    protected void onStop() {
        // Unbind from the service
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
        super.onStop();
    }

    /**
     * Saves whether popup_dialog is showing. onRestoreInstanceState reads the flag, and onResume
     * rebuilds the selfie dialog from it after a configuration change.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (popup_dialog != null) {
            Log.d("TAG", "onSaveInstanceState: ");
            outState.putString("myString", "Hi there");
            outState.putBoolean("isPunchDialogShowing", popup_dialog.isShowing());
        }
        super.onSaveInstanceState(outState);
    }


    /**
     * savedInstanceState is non-null whenever this callback runs, so the boolean can be read
     * directly. A missing key gives false.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        Log.d("TAG", "onRestoreInstanceState: ");
        super.onRestoreInstanceState(savedInstanceState);
        // Restore state members from saved instance
        isPunchDialogShowing = savedInstanceState.getBoolean("isPunchDialogShowing");
    }

    /**
     * Creates the helper with locationUpdateListener. The third argument is false.
     */
    private void locationHelp() {
        locationHelper = new MyLocationHelper(this, locationUpdateListener,false);
    }

    /**
     * The database write runs on App's shared executor, so the location callback on the main
     * thread does not wait for it.
     */
    private void saveLocation(Location location) {
        Runnable runnable = () -> {
            CommonUtil.saveLocationInDb(this, location);
        };

        App.getExecutorService().execute(runnable);
    }


    /**
     * Returning from another activity while Flag is 0 recreates the home screen. Flag is set to 1
     * first, so the recreated instance does not restart itself again on its next onRestart unless
     * a browse row sets 0 again.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if (ActHome.Flag == 0) {
            ActHome.Flag = 1;
            Intent i = new Intent(ActHome.this, ActHome.class);
            startActivity(i);
            finish();
        }
    }


    /**
     * Created in onCreate. setLocations uses it to drop locations once they are uploaded.
     */
    private LocationRepository locationRepository;

    /**
     * Holds the "Gotosetting" preference value read by showLocationPermissionDialog.
     */
    String strStatusgotsetting = "";

    /**
     * Set by mServiceConnection. While non-null, punches start or stop updates through the bound
     * service directly instead of binding or unbinding.
     */
    private MyLocationService myLocationService;
    /**
     * Path of the selfie to upload. It is updated by updatePunchDialogView and the Luban callback,
     * and read by add_in_out_details, where an empty value means the request is sent without an
     * image.
     */
    private String imageStoragePath = "";
    /**
     * Restored from the saved state and checked in onResume to rebuild the selfie dialog.
     */
    boolean isPunchDialogShowing = false;
    String pinRemark = "", geoAddress = "";
    /**
     * Created in locationHelp from onCreate. Used by the selfie submit, refreshLocation and
     * onDestroy.
     */
    private MyLocationHelper locationHelper;

    @Override
    public void onPause() {
        // ClassGlobal's pause hook runs before super.onPause, mirroring the resume hook.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    private void requestNotificationPermission() {
        // The check is guarded by API 26, and the permission request uses request code 1, so its
        // result goes to the default branch of onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(ActHome.this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
                ActivityCompat.requestPermissions(ActHome.this, permissions, 1);
            }

        }
    }


    /**
     * Explains background location use and offers two buttons. "Allow all the time" calls
     * requestLocationPermission, and "open settings" opens this app's settings page. The allow
     * button is hidden once "Gotosetting" is "Yes", meaning the in-app request was already made.
     */
    private void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActHome.this);
        builder.setView(R.layout.dialog_location_permission);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Views are looked up after show(), because AlertDialog inflates its view only when it is
        // shown.
        TextView textView = alertDialog.findViewById(R.id.tv_permission_explanation);
        String permission = "To find Dealer shop automatically allow FieldCrop to use your location All the the time.\n\nFieldCrop will use location in background to show nearest dealer shop.";

        textView.setText(permission);
        strStatusgotsetting = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).getString("Gotosetting", "");


        Button btnAllowAllTime = (Button) alertDialog.findViewById(R.id.btn_allow_all_time);
        if (strStatusgotsetting.equals("Yes")) {
            btnAllowAllTime.setVisibility(View.GONE);
        }
        btnAllowAllTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLocationPermission();
            }
        });

        Button btnOpenSettings = (Button) alertDialog.findViewById(R.id.btn_open_settings);
        btnOpenSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppSettings(alertDialog);


            }
        });
    }

    /**
     * Requests whichever of fine, coarse and (on API 29 or later) background location are missing,
     * all with request code 1. "Gotosetting" is stored as "Yes" first, so the allow button is
     * hidden the next time the dialog opens.
     */
    private void requestLocationPermission() {
        int backgroundLoc = ContextCompat.checkSelfPermission(ActHome.this, ACCESS_BACKGROUND_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_COARSE_LOCATION);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(ACCESS_BACKGROUND_LOCATION);
            }

        }


        if (!listPermissionsNeeded.isEmpty()) {

            SharedPreferences.Editor editor = getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
            editor.putString("Gotosetting", "Yes");
            editor.commit();

            ActivityCompat.requestPermissions(ActHome.this, listPermissionsNeeded.toArray(new String[0]), 1);
        }
    }

    /**
     * Dismisses the given dialog and opens the system details page for this package, where
     * permissions can be changed by hand.
     */
    private void openAppSettings(AlertDialog mDialog) {
        mDialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);

    }


    int LOCATION_PERMISSION_REQUEST_CODE = 1235;

    /**
     * The listener passed to MyLocationHelper. Its onUpdateLoc finishes the selfie punch, and
     * failures go to CommonUtil.handleOnLocationFailure.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {


        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            // Only the first update after a selfie submit is used. Clearing submitForm first stops
            // later updates from sending a second punch.
            if (submitForm) {
                submitForm = false;
                // The fix is stored in the local database in the background and also sent right
                // away with the punch.
                saveLocation(location);


                add_in_out_details(location.getLatitude(), location.getLongitude());

            }

        }



        @Override
        public void onCompleteLoc() {
            Log.i("onCompleteLoc", "onCompleteLoc: ");
        }

        @Override
        public void onFailure(Exception e) {
            // Failures from MyLocationHelper are passed to CommonUtil.handleOnLocationFailure with
            // this activity as context. submitForm stays set, so a later successful update still
            // sends the pending punch.
            CommonUtil.handleOnLocationFailure(ActHome.this, e);
        }
    };


}
