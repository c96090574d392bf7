/*
 * Runs a dealer form that either registers a new dealer or, when its arguments carry "is_update"
 * set to "yes" and an OutletDetails record, edits that record. The state spinner is filled from
 * get_state. Picking a state fetches its districts with nested talukas, and picking a district
 * swaps in that district's talukas. A valid submit registers localBroadcastReceiver, shows a
 * location wait dialog with a timeout and asks MyLocationHelper for a fix; the receiver then posts
 * the form with the received coordinates to pin_location or update_pin_location. Debounced text
 * watchers check the dealer code and both mobile numbers against the server while the user types,
 * and clear a field the server flags.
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
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.location.UpdateBackgroundLocation;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.DealerCodeModel;
import com.bratanor.model.ModelSpinnerDistrict;
import com.bratanor.model.ModelSpinnerState;
import com.bratanor.model.ModelSpinnerTaluka;
import com.bratanor.model.OutletDetails;
import com.bratanor.utils.App;
import com.bratanor.utils.BatteryUtils;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.CommonUtil;
import com.bratanor.utils.GPSTracker;
import com.bratanor.utils.GetLocationUsingGoogleApi;
import com.bratanor.utils.MyLocationHelper;
import com.bratanor.utils.MyRetrofit;
import com.bratanor.utils.NetworkUtils;
import com.bratanor.utils.SharedPreferencesGlobal;
import com.bratanor.utils.Utilities;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements LocationUpdateListener only with empty methods at the end of the class. The callbacks
 * that act are on the separate locationUpdateListener field, which is the one locationHelp passes
 * to MyLocationHelper.
 */
public class FragmentDealerRegistration extends Fragment implements MyLocationHelper.LocationUpdateListener {

    View rootview;
    ClassConnectionDetector cd;
    Button btn_submit;
    EditText et_outlet_name, et_contact_person, et_mobile_no, et_mobile_no2, et_address, et_email, et_remark, etContactPersonName, etGstNo, etDealerCode, etFollowUpDate;
    Spinner spinner_dist_name, spinner_taluka_name, spinner_state_name, spDealerType;
    Spinner spFollowType;
    ImageView ivFragmentHeader;
    TelephonyManager telephonyManager;

    /**
     * Filled by DealerType with the placeholder "Select Dealer Type *" at index 0, followed by the
     * two real choices.
     */
    ArrayAdapter<String> arrayAdapterDealerType;
    /**
     * The follow-up rows and the dealer type row are hidden in edit mode. While trDealerType is
     * visible, submit requires a real dealer type.
     */
    TableRow tbFollowUpDate, tbFollowUpType, trDealerType;

    /**
     * showDialog posts progressRunnable on pdCanceller as a location timeout.
     * localBroadcastReceiver removes it once a location broadcast arrives, so the timeout cannot
     * fire a second time.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    /**
     * One progress dialog shared by showDialog, submit_new_outlet_details and
     * update_outlet_details; each of them replaces the previous instance. The receiver and the
     * timeout dismiss whichever instance is current.
     */
    ProgressDialog dialog;
    Utilities utilities;
    TextView tvHeaderText;

    OutletDetails outletDetails;
    DatePickerDialog picker;
    /* Creating an Array Adapter to store data in string which we get from server */
    private ArrayAdapter<ModelSpinnerDistrict> arrayadapter_district;
    /**
     * The taluka adapter wraps talukaList, so refilling that list and calling notifyDataSetChanged
     * updates the taluka spinner in place.
     */
    private ArrayAdapter<ModelSpinnerTaluka> arrayadapter_taluka;
    private ArrayAdapter<ModelSpinnerState> arrayadapter_state;
    /**
     * Holds the three FOLLOWUP_TYPE strings; the selected one is sent as followUpType on a new
     * registration.
     */
    private ArrayAdapter<String> arrayAdapterFollowUp;

    /**
     * Index 0 holds a placeholder with id "0" whose own taluka list is just "Select Taluka *". The
     * submit validation treats id "0" as nothing selected.
     */
    private ArrayList<ModelSpinnerDistrict> districtList = new ArrayList<ModelSpinnerDistrict>();
    /**
     * Rebuilt from the selected district's own taluka list each time a district is picked; it is
     * never filled directly from the server.
     */
    private ArrayList<ModelSpinnerTaluka> talukaList = new ArrayList<ModelSpinnerTaluka>();
    /**
     * Starts with the "Select State *" placeholder; getState appends the server's states after it.
     */
    private ArrayList<ModelSpinnerState> stateList = new ArrayList<ModelSpinnerState>();

    Calendar myCalendar;
    /**
     * Gate for localBroadcastReceiver. It is set true only after a valid submit click has asked
     * for a location. The receiver submits only while it is true and clears it either way, so a
     * location broadcast with no pending submit does nothing.
     */
    private boolean callSubmitFunction = false;
    /**
     * Snapshot of the form taken on each submit click. str_state, str_district and str_taluka hold
     * ids, not names, and the spinner listeners keep them current between clicks.
     */
    String str_outlet_name = "", str_contact_person = "", str_mobile_no = "", str_gst_no = "",
            str_mobile_no2 = "", str_address = "", str_district = "", str_taluka = "", str_email = "", str_remark = "", str_state = "";
    /**
     * Values from the record being edited. Each one is "" when the record lacks it or has it
     * empty.
     */
    String fld_outlet_id = "", fld_outlet_name = "", fld_outlet_person = "", fld_outletper_mobile = "", fld_gst_no = "",
            fld_outlet_address = "", fld_outlet_district = "", fld_outlet_taluka = "", fld_outlet_city = "", fld_remark = "", fld_latitude = "", fld_longitude = "";

    /**
     * "yes" switches the whole fragment into edit mode: prefilled fields, hidden follow-up rows,
     * update_pin_location instead of pin_location, and no duplicate checks for unchanged values.
     */
    String is_update = "", fld_name = "", fld_dist_name = "", fld_outlet_state = "", fld_outlet_mobile = "", fld_outletper_email = "",
            fld_code = "", fld_dob = "", fld_anniversary_date = "", fld_company_details = "", fld_turn_over = "", fld_established_year = "",
            fld_firm_type = "", fld_accountant_name = "", fld_accountant_email = "";
    /**
     * Stays "0" unless a logged-in session supplies an id; it is then read with "" as the default.
     * It goes into every request this fragment sends.
     */
    String user_id = "0", user_name;

    /**
     * Last coordinates read by getLocation. They keep their previous values, 0 at first, whenever
     * no location is available.
     */
    double latitude = 0, longitude = 0;
    /**
     * Location wait timeout in seconds, read from preferences with 30 as the default; showDialog
     * multiplies it by 1000.
     */
    int locationTryTimeout = 0;
    /**
     * Set during getParams of the new-registration request: "NEW" for "New Dealer", "EXISTING" for
     * any other dealer type text.
     */
    String strRegistrationType = "";

    /**
     * Id taken from the pin_location success status. addShopInOut sends it and stores it as
     * lastOutletId.
     */
    private String outlet_id = "";
    private MyLocationHelper locationHelper;
    private ProgressBar pbMobileNo, pbMobileNo2;
    int flag = 0;

    private String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    /**
     * Calendar used only by the TextView overload of selectDate, which resets it to now before
     * each dialog.
     */
    Calendar calendar = Calendar.getInstance();


    //daily tran id here

    String dailyTranId = "0";

    /**
     * Gate for locationUpdateListener.onUpdateLoc. While it is false, location updates are
     * ignored.
     */
    boolean submitForm = false;




    /**
     * Strings shown in the follow-up type spinner; the chosen one is sent unchanged as
     * followUpType.
     */
    public static class FOLLOWUP_TYPE {
        public static String Visit = "Visit";
        public static String Phone = "Phone";
        public static String Mail = "Mail";
    }

    /**
     * Builds the view, reads the login and timeout settings, wires the watchers and spinners, and
     * then loads the states. locationHelp runs before the submit handler is attached, since that
     * handler and onDestroy both use locationHelper.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_outlet_details, container, false);
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Dealer Registration");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ActHome.drawer is a static on the host activity, so this header toggle assumes
                // that activity has already set it.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        cd = new ClassConnectionDetector(getActivity());

        Bundle bundle = getArguments();

        SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        boolean is_login = prefs.getBoolean("is_login", false);
        // The timeout value falls back to 30 seconds when it is not stored.
        locationTryTimeout = prefs.getInt("locationTryTimeout", 30);
        utilities = new Utilities(getActivity());

        // user_id keeps its "0" default when the session is not marked as logged in.
        if (is_login) {
            user_id = prefs.getString("user_id", "");
            user_name = prefs.getString("user_name", "");
        }


        // locationHelp creates the helper that the submit click later uses. getLocation primes
        // latitude and longitude from the last known fix.
        locationHelp();
        getLocation();

        et_outlet_name = rootview.findViewById(R.id.et_outlet_name);
        et_contact_person = rootview.findViewById(R.id.et_contact_person);
        et_mobile_no = rootview.findViewById(R.id.et_mobile_no);
        et_mobile_no2 = rootview.findViewById(R.id.et_mobile_no2);
        et_email = rootview.findViewById(R.id.et_email);
        etGstNo = rootview.findViewById(R.id.etGstNo);
        et_address = rootview.findViewById(R.id.et_address);
        spinner_dist_name = rootview.findViewById(R.id.spinner_dist_name);
        spinner_taluka_name = rootview.findViewById(R.id.spinner_taluka_name);
        spinner_state_name = rootview.findViewById(R.id.spinner_state_name);
        et_remark = rootview.findViewById(R.id.et_remark);

        etDealerCode = rootview.findViewById(R.id.etDealerCode);

        pbMobileNo = rootview.findViewById(R.id.pbMobileNo);
        pbMobileNo2 = rootview.findViewById(R.id.pbMobileNo2);

        // Each mobile field has its own watcher instance, so their debounce timers do not cancel
        // each other.
        et_mobile_no.addTextChangedListener(altMobileTextWatcher);
        et_mobile_no2.addTextChangedListener(altMobileTextWatcher2);

        // Debounces dealer code checks. Each edit cancels the pending check and schedules a new
        // one 1000 ms later, so only the text typed before a one-second pause reaches the server.
        etDealerCode.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 1000; // milliseconds
            private Timer timer = new Timer();

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    // The code is captured when the edit happens, so the delayed check uses that
                    // text rather than whatever is in the field when the timer fires.
                    final String strDealerCode = etDealerCode.getText().toString().trim();
                    // A cancelled java.util.Timer cannot schedule again, so a fresh Timer replaces
                    // it after each cancel.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                                       @Override
                                       public void run() {
                                           // The timer fires on its own thread after a delay; by
                                           // then the fragment may be detached, and getActivity
                                           // returns null.
                                           if (getActivity() == null)
                                               return;
                                           // The check touches views and starts a Retrofit call,
                                           // so it is moved onto the UI thread.
                                           getActivity().runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   try {
                                                       // Codes of three or more characters are checked. For
                                                       // example, typing "A", "AB" and then "ABC" and
                                                       // pausing one second sends a single check for "ABC".
                                                       if (strDealerCode.length() > 2) {
                                                           // In edit mode the code is the record's own, so it
                                                           // is not checked for duplicates.
                                                           if (!is_update.equals("yes"))
                                                               checkDealerCodeExit(strDealerCode);
                                                       }
                                                   } catch (Exception ex) {
                                                       ex.printStackTrace();
                                                   }
                                               }
                                           });
                                       }
                                   },
                            DELAY
                    );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        etFollowUpDate = rootview.findViewById(R.id.etFollowUpDate);
        spFollowType = rootview.findViewById(R.id.spFollowType);
        spDealerType = rootview.findViewById(R.id.spDealerType);

        tbFollowUpDate = rootview.findViewById(R.id.tbFollowUpDate);
        tbFollowUpType = rootview.findViewById(R.id.tbFollowUpType);
        trDealerType = rootview.findViewById(R.id.trDealerType);


        // Fills the dealer type spinner before any validation reads its selection.
        DealerType();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // The follow-up date starts as today, written as two-digit day, two-digit month and
        // four-digit year separated by hyphens.
        etFollowUpDate.setText(simpleDateFormat.format(calendar.getTime()));

        etFollowUpDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // etFollowUpDate is an EditText, so Java picks the more specific
                // selectDate(EditText) overload here.
                selectDate(etFollowUpDate);
            }
        });


        etContactPersonName = rootview.findViewById(R.id.etContactPersonName);

        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        //district spinner
        arrayadapter_district = new ArrayAdapter<ModelSpinnerDistrict>(getActivity(),R.layout.spinner_dropdown, districtList);
        // The dropdown layout is set on the first adapter instances; these are the instances the
        // spinners are bound to below.
        arrayadapter_district.setDropDownViewResource(R.layout.spinner_dropdown);

        //state spinner
        arrayadapter_state = new ArrayAdapter<ModelSpinnerState>(getActivity(),R.layout.spinner_dropdown, stateList);
        arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);

        //taluka spinner
        ArrayList<ModelSpinnerTaluka> firstSubList = new ArrayList<ModelSpinnerTaluka>();
        // Template taluka list for the placeholder district, so picking "Select District *" leaves
        // only "Select Taluka *" in the taluka spinner.
        firstSubList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));

        districtList.clear();
        // clear() then add() keeps the placeholder at index 0 even when onCreateView runs again on
        // the same fragment instance.
        districtList.add(new ModelSpinnerDistrict("0","Select District *", firstSubList));

        stateList.clear();
        stateList.add(new ModelSpinnerState("0","Select State *"));

        arrayadapter_taluka = new ArrayAdapter<ModelSpinnerTaluka>(getActivity(),R.layout.spinner_dropdown, talukaList);
        arrayadapter_taluka.setDropDownViewResource(R.layout.spinner_dropdown);

        // The spinners get adapters holding only their placeholders, so a selection, and therefore
        // getSelectedItem, exists before any server data arrives.
        spinner_state_name.setAdapter(arrayadapter_state);
        spinner_dist_name.setAdapter(arrayadapter_district);
        spinner_taluka_name.setAdapter(arrayadapter_taluka);


        // New adapters over the same backing lists replace the field values. The district listener
        // and ParseJSON_District_taluka later notify and rebind these second instances; getState
        // builds its own state adapter each time.
        arrayadapter_district = new ArrayAdapter<ModelSpinnerDistrict>(getActivity(), R.layout.spinner_dropdown,districtList);
        arrayadapter_taluka = new ArrayAdapter<ModelSpinnerTaluka>(getActivity(),R.layout.spinner_dropdown, talukaList);
        arrayadapter_state = new ArrayAdapter<ModelSpinnerState>(getActivity(),R.layout.spinner_dropdown, stateList);

        arrayAdapterFollowUp = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterFollowUp.setDropDownViewResource(R.layout.spinner_dropdown);

        arrayAdapterFollowUp.add(FOLLOWUP_TYPE.Visit);
        arrayAdapterFollowUp.add(FOLLOWUP_TYPE.Phone);
        arrayAdapterFollowUp.add(FOLLOWUP_TYPE.Mail);

        // Follow-up order is Visit, Phone, Mail, so Visit is the default choice.
        spFollowType.setAdapter(arrayAdapterFollowUp);

        // Edit mode expects the record under "list" and the mode under "is_update". Without a
        // record, is_update keeps its "" default.
        if (bundle != null) {
            outletDetails = bundle.getParcelable("list");
            if (outletDetails != null) {
                // Each field takes the record's value only when that value is non-null and
                // non-empty; otherwise it becomes "".
                fld_outlet_id = (outletDetails.getFldOutletId() != null && !outletDetails.getFldOutletId().isEmpty()) ? outletDetails.getFldOutletId() : "";
                fld_outlet_name = (outletDetails.getFldOutletName() != null && !outletDetails.getFldOutletName().isEmpty()) ? outletDetails.getFldOutletName() : "";
                fld_outlet_person = (outletDetails.getFldOutletPerson() != null && !outletDetails.getFldOutletPerson().isEmpty()) ? outletDetails.getFldOutletPerson() : "";
                fld_outletper_mobile = (outletDetails.getFldOutletperMobile() != null && !outletDetails.getFldOutletperMobile().isEmpty()) ? outletDetails.getFldOutletperMobile() : "";
                fld_outlet_mobile = (outletDetails.getFldOutletMobile() != null && !outletDetails.getFldOutletMobile().isEmpty()) ? outletDetails.getFldOutletMobile() : "";
                fld_outletper_email = (outletDetails.getFldOutletperEmail() != null && !outletDetails.getFldOutletperEmail().isEmpty()) ? outletDetails.getFldOutletperEmail() : "";
                fld_gst_no = (outletDetails.getFldGstNo() != null && !outletDetails.getFldGstNo().isEmpty()) ? outletDetails.getFldGstNo() : "";
                fld_outlet_address = (outletDetails.getFldOutletAddress() != null && !outletDetails.getFldOutletAddress().isEmpty()) ? outletDetails.getFldOutletAddress() : "";
                fld_outlet_state = (outletDetails.getFldOutletState() != null && !outletDetails.getFldOutletState().isEmpty()) ? outletDetails.getFldOutletState() : "";
                // The str_ ids are seeded from the record, so an update sends the stored state,
                // district and taluka even if their spinners are never touched.
                str_state = fld_outlet_state;
                fld_outlet_district = (outletDetails.getFldOutletDistrict() != null && !outletDetails.getFldOutletDistrict().isEmpty()) ? outletDetails.getFldOutletDistrict() : "";
                str_district = fld_outlet_district;
                fld_outlet_taluka = (outletDetails.getFldOutletTaluka() != null && !outletDetails.getFldOutletTaluka().isEmpty()) ? outletDetails.getFldOutletTaluka() : "";
                str_taluka = fld_outlet_taluka;
                fld_latitude = (outletDetails.getFldLatitude() != null && !outletDetails.getFldLatitude().isEmpty()) ? outletDetails.getFldLatitude() : "";
                fld_longitude = (outletDetails.getFldLongitude() != null && !outletDetails.getFldLongitude().isEmpty()) ? outletDetails.getFldLongitude() : "";
                fld_code = (outletDetails.getFld_code() != null && !outletDetails.getFld_code().isEmpty()) ? outletDetails.getFld_code() : "";
                is_update = bundle.getString("is_update");
            }
        }

        btn_submit = (Button) rootview.findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed here and kept in fields, because the request's getParams
                // reads them later, after the location arrives.
                str_outlet_name = et_outlet_name.getText().toString().trim();
                str_contact_person = et_contact_person.getText().toString().trim();
                str_gst_no = etGstNo.getText().toString().trim();
                str_mobile_no = et_mobile_no.getText().toString().trim();
                str_mobile_no2 = et_mobile_no2.getText().toString().trim();
                str_email = et_email.getText().toString().trim();
                str_address = et_address.getText().toString().trim();
                str_remark = et_remark.getText().toString().trim();

                // Each id defaults to "0" when its spinner has no selection, which the validation
                // below rejects just like a placeholder.
                String state_id = "0";
                ModelSpinnerState state = (ModelSpinnerState) spinner_state_name.getSelectedItem();
                if (state != null) {
                    state_id = state.getState_id();
                }

                String district_id = "0";
                ModelSpinnerDistrict district = (ModelSpinnerDistrict) spinner_dist_name.getSelectedItem();
                if (district != null) {
                    district_id = district.getDistrict_id();
                }

                String taluka_id = "0";
                ModelSpinnerTaluka taluka = (ModelSpinnerTaluka) spinner_taluka_name.getSelectedItem();
                if (taluka != null) {
                    taluka_id = taluka.getTaluka_id();
                }

                // The checks run in order and only the first failure is reported. Each failure
                // shows one toast and, for text fields, moves focus to that field.
                if (str_outlet_name.length() == 0) {
                    et_outlet_name.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Dealer Name", Toast.LENGTH_SHORT).show();

                } else if (str_contact_person.length() == 0) {
                    et_contact_person.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Proprietor Name", Toast.LENGTH_SHORT).show();

                } else if (str_mobile_no.length() < 10) {
                    et_mobile_no.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Mobile No.", Toast.LENGTH_SHORT).show();

                } else if (str_mobile_no2.length() > 0 && str_mobile_no2.length() < 10) {
                    et_mobile_no2.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Alternate Mobile No.", Toast.LENGTH_SHORT).show();

                } else if (str_email.length() > 0 && !str_email.matches(regEx)) {
                    et_email.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Email Id.!", Toast.LENGTH_SHORT).show();

                } else if (str_address.length() == 0) {
                    et_address.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT).show();

                } else if (state_id != null && state_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT).show();

                } else if (district_id != null && district_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select District", Toast.LENGTH_SHORT).show();

                } else if (taluka_id != null && taluka_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select Taluka", Toast.LENGTH_SHORT).show();

                } else if (et_remark.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Remark", Toast.LENGTH_SHORT).show();
                    et_remark.requestFocus();

                } else if (trDealerType.getVisibility() == View.VISIBLE && spDealerType.getSelectedItem().toString().equals("Select Dealer Type *")) {
                    Toast.makeText(getActivity(), "Please Select Dealer Type", Toast.LENGTH_SHORT).show();

                }  else {

                    // With no connection, the click does nothing further and shows no message from
                    // this handler.
                    if (cd.isConnectingToInternet()) {

                        // The receiver is registered on each valid click. Failures are caught and
                        // logged, so the flow still continues to the location request.
                        try {
                            // On SDK 26 and above it is registered with RECEIVER_NOT_EXPORTED, so
                            // broadcasts from other apps are not delivered to it.
                            if (Build.VERSION.SDK_INT >= 26) {
                                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
                            } else {
                                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // showDialog shows the wait dialog and arms the timeout before the
                        // location request starts.
                        showDialog();

                        // The static counters on GetLocationUsingGoogleApi are zeroed and
                        // checkLocationForCount is raised before each new location request from
                        // this form.
                        GetLocationUsingGoogleApi.locationCallCount = 0;
                        GetLocationUsingGoogleApi.locationRequestCount = 0;
                        GetLocationUsingGoogleApi.checkLocationForCount = true;
                        locationHelper.requestLocationUpdate();

                        // The flag is set after the request call. Android delivers broadcasts to a
                        // registered receiver on the main thread, so onReceive cannot run in the
                        // middle of this click handler and will see it set.
                        callSubmitFunction = true;

                    }

                }
            }
        });

        // Edit mode hides the follow-up and dealer type rows and copies the record into the form.
        // Note that fld_outlet_mobile goes into the alternate number field.
        if (is_update.equals("yes")) {
            tbFollowUpDate.setVisibility(View.GONE);
            tbFollowUpType.setVisibility(View.GONE);
            trDealerType.setVisibility(View.GONE);

            et_outlet_name.setText(fld_outlet_name);
            et_contact_person.setText(fld_outlet_person);
            etGstNo.setText(fld_gst_no);
            et_mobile_no.setText(fld_outletper_mobile);
            et_mobile_no2.setText(fld_outlet_mobile);
            et_email.setText(fld_outletper_email);
            et_address.setText(fld_outlet_address);
            etDealerCode.setText(fld_code);
            // States load in edit mode only when the stored state is not "0". An empty stored
            // state also passes this test.
            if (fld_outlet_state != null && !fld_outlet_state.equals("0"))
                getState();

        }

        // Picking a district copies its own taluka list, placeholder first, into talukaList and
        // rebinds the taluka spinner; str_district takes the district id.
        spinner_dist_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                ModelSpinnerDistrict districts = (ModelSpinnerDistrict) spinner_dist_name.getSelectedItem();
                str_district = districts.getDistrict_id();
                talukaList.clear();
                talukaList.addAll(districts.getTalukaList());
                arrayadapter_taluka.notifyDataSetChanged();
                spinner_taluka_name.setAdapter(arrayadapter_taluka);

                // In edit mode the stored taluka is selected when it appears in the new list. For
                // example, with talukaList [placeholder, "12", "15"] and a stored taluka "15",
                // index 2 is selected without animation.
                if (is_update.equals("yes")) {
                    for (int i = 0; i < talukaList.size(); i++) {
                        String selectsubcat = talukaList.get(i).getTaluka_id();
                        if (fld_outlet_taluka.equals(selectsubcat) && spinner_taluka_name.getAdapter().getCount() > i)
                            spinner_taluka_name.setSelection(i, false);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Records the chosen taluka id; a real taluka moves focus on to the remark field.
        spinner_taluka_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ModelSpinnerTaluka taluka = (ModelSpinnerTaluka) spinner_taluka_name.getSelectedItem();
                str_taluka = taluka.getTaluka_id();

                if (str_taluka != null && !str_taluka.isEmpty() && !str_taluka.equals("0")) {
                    et_remark.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // Picking a real state stores its id and fetches that state's districts. The placeholder
        // state stores "0" and triggers no fetch.
        spinner_state_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ModelSpinnerState state = (ModelSpinnerState) spinner_state_name.getSelectedItem();
                if (state != null) {
                    str_state = state.getState_id();

                    if (state.getState_id() != null && !state.getState_id().equals("0"))
                        get_district_taluka(str_state);
                } else {

                    // With no state selected, the district list falls back to its placeholder
                    // alone and the district spinner is rebound.
                    districtList.clear();
                    talukaList.clear();
                    ArrayList<ModelSpinnerTaluka> firstSubList = new ArrayList<ModelSpinnerTaluka>();
                    firstSubList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));

                    districtList.clear();
                    districtList.add(new ModelSpinnerDistrict("0","Select District *", firstSubList));

                    spinner_dist_name.setAdapter(arrayadapter_district);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // In new-registration mode the states are loaded only when online; otherwise the state
        // spinner keeps just its placeholder.
        if (!is_update.equals("yes") && cd.isConnectingToInternet())
            getState();
        return rootview;
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into the given field as
     * two-digit day, two-digit month and four-digit year.
     */
    public void selectDate(final EditText mEditText) {
        myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months and Calendar.MONTH are both zero-based, so monthOfYear is
                // stored without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);

                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps the digits ASCII whatever the device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                mEditText.setText(sdf.format(myCalendar.getTime()));
            }
        };

        // The picker opens on the current date, not on the date already in the field.
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datepickerdialog = new DatePickerDialog(getActivity(), dateListener, year, month, day);
        datepickerdialog.show();
    }


    /**
     * Unregisters the location receiver and stops location updates when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        locationHelper.removeLocationUpdates();
    }

    /**
     * Shared by onDestroy and both request error handlers. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, for example when no valid
     * submit happened, so the exception is caught and logged.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * TextView overload of the date picker; it uses the field calendar instead of myCalendar.
     */
    public void selectDate(final TextView textView) {

        calendar = Calendar.getInstance();

        DatePickerDialog datepickerdialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);

                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                textView.setText(sdf.format(calendar.getTime()));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datepickerdialog.setTitle("Select Date");
        datepickerdialog.show();
    }

    /**
     * Loads the states with a blocking progress dialog. Each returned state is appended after the
     * placeholder, and in edit mode the stored state is then selected, which fires the state
     * listener and so the district load.
     */
    private void getState() {

        final ProgressDialog d = new ProgressDialog(getActivity());
        d.setTitle(R.string.app_name);
        d.setMessage("Loading please wait..!!");
        d.setCancelable(false);
        d.show();
        // The POST body carries only user_id.
        StringRequest request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_state",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        d.dismiss();
                        try {
                            // The response is expected to be a JSON array of objects with
                            // fld_state_id and fld_name. An empty array leaves the spinner as it
                            // is.
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    stateList.add(new ModelSpinnerState(jsonObject.getString("fld_state_id"), jsonObject.getString("fld_name")));
                                    // A new adapter is built and bound for each element, so the
                                    // spinner ends up bound to an adapter over the full stateList.
                                    arrayadapter_state = new ArrayAdapter<ModelSpinnerState>(getActivity(),R.layout.spinner_dropdown, stateList);
                                    arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);
                                    spinner_state_name.setAdapter(arrayadapter_state);
                                }

                                // In edit mode the loop selects the index whose id equals
                                // fld_outlet_state. For example, with ids ["0", "7", "9"] and a
                                // stored "9", index 2 is selected.
                                if (is_update.equals("yes")) {
                                    for (int i = 0; i < stateList.size(); i++) {
                                        String selectsubcat = stateList.get(i).getState_id();
                                        if (fld_outlet_state.equals(selectsubcat) && spinner_state_name.getAdapter().getCount() > i)
                                            spinner_state_name.setSelection(i);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed on error too, so the screen is not left blocked.
                d.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error.!\nPlease Try Again..!!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                return params;
            }
        };
        // Allows 25000 ms per attempt, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new Volley request queue is created for each call.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(request);
    }


    /**
     * The parameter shadows the str_state field; the request sends the id it was called with.
     */
    private void get_district_taluka(final String str_state) {
        final ProgressDialog d = new ProgressDialog(getActivity());
        d.setTitle(R.string.app_name);
        d.setMessage("Loading please wait..");
        d.setCancelable(false);
        d.show();
        StringRequest request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_district_taluka",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        d.dismiss();
                        // Parsing and spinner updates happen in ParseJSON_District_taluka once the
                        // dialog is closed.
                        ParseJSON_District_taluka(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                d.dismiss();
                // Failures show the VolleyError text itself.
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("user_id", user_id);
                params.put("state_id", str_state);
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(request);

    }


    /**
     * Expects a JSON array of districts, each with fld_dist_id, fld_dist_name and a "taluka" array
     * of fld_taluka_id and fld_name. For example, two districts with three and one talukas give
     * districtList [placeholder, d1 with 4 entries, d2 with 2 entries], since every taluka list
     * starts with its own placeholder.
     */
    private void ParseJSON_District_taluka(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // An empty array leaves districtList untouched, but the adapter is still notified and
            // rebound below.
            if (jsonArray.length() > 0) {
                districtList.clear();

                // District data
                ArrayList<ModelSpinnerTaluka> firstSubList = new ArrayList<ModelSpinnerTaluka>();
                firstSubList.add(new ModelSpinnerTaluka("0","Select Taluka *"));
                // The placeholder district is re-added first, so index 0 is always "Select
                // District *" after a non-empty parse.
                districtList.add(new ModelSpinnerDistrict("0","Select District *", firstSubList));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject collegeData = jsonArray.getJSONObject(i);
                    JSONArray talukaData = collegeData.getJSONArray("taluka");

                    ArrayList<ModelSpinnerTaluka> talukalist = new ArrayList<ModelSpinnerTaluka>();
                    talukalist.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
                    // Taluka data
                    for (int j = 0; j < talukaData.length(); j++) {
                        talukalist.add(new ModelSpinnerTaluka(talukaData.getJSONObject(j).getString("fld_taluka_id"), talukaData.getJSONObject(j).getString("fld_name")));
                    }

                    districtList.add(new ModelSpinnerDistrict(collegeData.getString("fld_dist_id"), collegeData.getString("fld_dist_name"), talukalist));
                }
            }
            // Rebinding after the notify resets the spinner to position 0, so a state change also
            // resets the district choice.
            arrayadapter_district.notifyDataSetChanged();
            spinner_dist_name.setAdapter(arrayadapter_district);
            // In edit mode the stored district is selected without animation; that fires the
            // district listener, which then selects the stored taluka.
            if (is_update.equals("yes")) {
                for (int k = 0; k < districtList.size(); k++) {
                    String selectsubcat = districtList.get(k).getDistrict_id();
                    if (fld_outlet_district.equals(selectsubcat) && spinner_dist_name.getAdapter().getCount() > k)
                        spinner_dist_name.setSelection(k, false);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sends a new dealer registration with the given coordinates. If either coordinate is 0 it
     * only shows a location alert.
     */
    private void submit_new_outlet_details(final double lat,final double longitd) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();
        dialog.setCancelable(false);

        // Refreshes ActHome.gpsTracker, whose network and GPS coordinates are sent in the request
        // below.
        getLocation();

        // A zero latitude or longitude, including the receiver's default when an extra is missing,
        // is treated as no location.
        if (lat != 0 && longitd != 0) {
            final double finalLatitude = lat;
            final double finalLongitude = longitd;

            StringRequest request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "pin_location", (Response.Listener<String>) s -> {
                dialog.dismiss();

                try {

                    JSONObject jsonObject = new JSONObject(s);
                    // The status is read as "<result>-<id>". For example, "success-123" gives
                    // result "success" and id "123".
                    String[] strResult = jsonObject.getString("status").split("-");
                    if (strResult[0].equals("success")) {

                        // The id after the dash becomes both dailyTranId and, just below,
                        // outlet_id.
                        dailyTranId = strResult[1];
                        UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                        // utilities.truncateDatabase runs only after the server has accepted the
                        // registration.
                        utilities.truncateDatabase();

                        // The accepted coordinates become the reference point for the next
                        // request's differenceByAndroid. They are stored as floats.
                        SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putFloat("lastLatitude", (float) finalLatitude);
                        editor.putFloat("lastLongitude", (float) finalLongitude);
                        editor.commit();

                        outlet_id = strResult[1];
                        // addShopInOut runs after the coordinates above are stored, so its
                        // distance is measured from this same point.
                        addShopInOut(lat,longitd);
                        Toast.makeText(getActivity(), "Record Inserted Successfully.!", Toast.LENGTH_SHORT).show();
                        // On success the form leaves the back stack, returning to the previous
                        // screen.
                        getActivity().getSupportFragmentManager().popBackStack();
                        try {
                            // getCurrentFocus can be null, so hiding the keyboard sits in its own
                            // try.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (strResult[0].equals("already_exists_delar")){
                        Toast.makeText(getActivity(),"Dealer already exits.....!",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(getActivity(), "Please contact admin.....!", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException er) {
                    er.printStackTrace();
                }
            }, (Response.ErrorListener) error -> {
                dialog.dismiss();
                unregisterReceiver();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
            }) {
                // The body is built when Volley sends the request, so it reads the fields and the
                // preferences at that moment.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();

                    Location previousLocation = new Location("");
                    Location currentLocation = new Location("");
                    currentLocation.setLatitude(finalLatitude);
                    currentLocation.setLongitude(finalLongitude);

                    SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                    previousLocation.setLatitude(prefs.getFloat("lastLatitude", 0));
                    previousLocation.setLongitude(prefs.getFloat("lastLongitude", 0));
                    double differenceByAndroid = 0.0;
                    // The distance is computed only when a previous latitude is stored; with none
                    // stored, 0.0 is sent. distanceTo gives meters.
                    if (previousLocation.getLatitude() != 0.0) {
                        differenceByAndroid = previousLocation.distanceTo(currentLocation);
                    }

                    // The stored route history and a geocoded address for the point are sent with
                    // the registration.
                    String locationHistoryString = utilities.getLocationRouteHistory();
                    String geoAddress = ClassGlobal.getGeoAddress(getActivity(),finalLatitude,finalLongitude);

                    map.put("locationHistoryString", locationHistoryString);
                    map.put("user_id", user_id);
                    map.put("outlet_name", str_outlet_name);
                    map.put("contact_person", str_contact_person);
                    map.put("gst_no", str_gst_no);
                    map.put("mobile_no", str_mobile_no);
                    map.put("mobile_no2", str_mobile_no2);
                    map.put("email_id", str_email);
                    map.put("address", str_address);
                    map.put("state", str_state);
                    map.put("district", str_district);
                    map.put("taluka", str_taluka);
                    // The remark is read from the field untrimmed here, unlike the other text
                    // values, which come from the trimmed snapshot.
                    map.put("remark", et_remark.getText().toString());
                    // city, mobile_info and mobile_imei are sent as empty strings.
                    map.put("city", "");
                    map.put("latitude", String.valueOf(finalLatitude));
                    map.put("longitude", String.valueOf(finalLongitude));

                    map.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    map.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));

                    map.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    map.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));

                    map.put("geoAddress", geoAddress);
                    map.put("differenceByAndroid", String.valueOf(differenceByAndroid));
                    map.put("mobile_info", "");
                    map.put("mobile_imei", "");

                    // The follow-up date goes as the field's text and the type as the selected
                    // FOLLOWUP_TYPE string.
                    map.put("followUpDate",etFollowUpDate.getText().toString());
                    map.put("followUpType",spFollowType.getSelectedItem().toString());

                    map.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
                    map.put("strBatteryInfo",String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));

                    // Only "New Dealer" maps to "NEW". Any other selection, including "Existing
                    // Dealer", maps to "EXISTING".
                    if (spDealerType.getSelectedItem().toString().equals("New Dealer"))
                        strRegistrationType = "NEW";
                    else
                        strRegistrationType = "EXISTING";

                    map.put("registrationType",strRegistrationType);
                    map.put("flag","1");

                    // The dealer code is sent as typed, untrimmed.
                    map.put("dealerCode",etDealerCode.getText().toString());

                    return map;
                }

            };

            request.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue queue = Volley.newRequestQueue(getActivity());
            queue.add(request);
        } else {
            // Without a location no request is sent. The alert's Ok button only closes it, and the
            // user must submit again.
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    }).show();
        }
    }


    /**
     * Builds a shop-in record for the outlet just registered and hands it to
     * Utilities.addShopInOut along with the previous outlet and farmer ids.
     */
    private void addShopInOut(final double finalLatitude, final double finalLongitude) {
        Map<String, String> getNetworkParams = new HashMap<>();

        Location previousLocation = new Location("");
        Location currentLocation = new Location("");
        currentLocation.setLatitude(finalLatitude);
        currentLocation.setLongitude(finalLongitude);

        SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        previousLocation.setLatitude(prefs.getFloat("lastLatitude", 0));
        previousLocation.setLongitude(prefs.getFloat("lastLongitude", 0));
        double differenceByAndroid = 0.0;
        // Same rule as the registration: with no stored previous point the distance stays 0.0.
        if (previousLocation.getLatitude() != 0.0) {
            differenceByAndroid = previousLocation.distanceTo(currentLocation);
        }

        // shopInOutDistance is stored as a string and parsed; it defaults to "50" when absent.
        int shopInOutDistance = Integer.parseInt(prefs.getString("shopInOutDistance", "50"));

        // The user is marked as shopped in before the record is sent.
        SharedPreferencesGlobal.getInstance(getActivity()).setIsUserShopIn(true);
        // The previous outlet id is read before being overwritten with this outlet's id, so the
        // record carries both. lastFarmerId is written back unchanged.
        String lastOutletId = prefs.getString("lastOutletId", "");
        String lastFarmerId = prefs.getString("lastFarmerId", "");
        prefs.edit().putString("lastOutletId", outlet_id).apply();
        prefs.edit().putString("lastFarmerId", lastFarmerId).apply();

        String locationHistoryString = utilities.getLocationRouteHistory();
        String geoAddress = ClassGlobal.getGeoAddress(getActivity(),finalLatitude,finalLongitude);

        getNetworkParams.put("locationHistoryString", locationHistoryString);
        getNetworkParams.put("differenceByAndroid", String.valueOf(differenceByAndroid));
        getNetworkParams.put("shopInOutDistance", String.valueOf(shopInOutDistance));

        getNetworkParams.put("userId", user_id);
        getNetworkParams.put("outletId", outlet_id);
        getNetworkParams.put("farmerId", lastFarmerId);
        // This record is a shop-in, status "1", with the previous status sent as "0".
        getNetworkParams.put("shopInOutStatus", "1");
        getNetworkParams.put("latitude", String.valueOf(finalLatitude));
        getNetworkParams.put("longitude", String.valueOf(finalLongitude));

        getNetworkParams.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
        getNetworkParams.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));

        getNetworkParams.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
        getNetworkParams.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));

        getNetworkParams.put("geoAddress", geoAddress);

        getNetworkParams.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
        getNetworkParams.put("strBatteryInfo",String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));

        getNetworkParams.put("lastShopInOutStatus", "0");
        getNetworkParams.put("lastOutletId", lastOutletId);
        getNetworkParams.put("lastFarmerId", lastFarmerId);
        // Sending is delegated to Utilities.addShopInOut with the assembled map.
        Utilities.addShopInOut(getActivity(),getNetworkParams);
    }

    /**
     * Sends the edited fields for fld_outlet_id to update_pin_location with the given coordinates.
     * Unlike a new registration, it sends even zero coordinates.
     */
    private void update_outlet_details(final double lat,final double longtd) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();

        // Success is a plain "success" status with no id suffix.
        StringRequest request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "update_pin_location",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            // On success the form leaves the back stack and the coordinates become
                            // the next distance reference.
                            if (status.equals("success")) {
                                Toast.makeText(getActivity(), "Record Updated Successfully.!", Toast.LENGTH_SHORT).show();
                                getActivity().getSupportFragmentManager().popBackStack();

                                SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putFloat("lastLatitude", (float) lat);
                                editor.putFloat("lastLongitude", (float) longtd);
                                editor.commit();

                            } else if (status.equals("error")) {
                                Toast.makeText(getActivity(), "Error while updating record. Please try later", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException er) {
                            er.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // The receiver is unregistered on failure, as in the new-registration error path.
                unregisterReceiver();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Carries the same location fields as a new registration, but no follow-up,
            // registration type or device info.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                Location previousLocation = new Location("");
                Location currentLocation = new Location("");
                currentLocation.setLatitude(lat);
                currentLocation.setLongitude(longtd);

                SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                previousLocation.setLatitude(prefs.getFloat("lastLatitude", 0));
                previousLocation.setLongitude(prefs.getFloat("lastLongitude", 0));
                double differenceByAndroid = 0.0;
                if (previousLocation.getLatitude() != 0.0) {
                    differenceByAndroid = previousLocation.distanceTo(currentLocation);
                }
                params.put("differenceByAndroid", String.valueOf(differenceByAndroid));

                // The record's own id selects which outlet the server updates.
                params.put("outlet_id", fld_outlet_id);
                params.put("user_id", user_id);
                params.put("outlet_name", str_outlet_name);
                params.put("contact_person", str_contact_person);
                params.put("gst_no", str_gst_no);
                params.put("mobile_no", str_mobile_no);
                params.put("mobile_no2", str_mobile_no2);
                params.put("email_id", str_email);
                params.put("address", str_address);
                params.put("state", str_state);
                params.put("district", str_district);
                params.put("taluka", str_taluka);
                params.put("remark", et_remark.getText().toString());
                params.put("city", "");
                params.put("latitude", String.valueOf(lat));
                params.put("longitude", String.valueOf(longtd));

                params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));

                params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));

                // The dealer code is sent even though edit mode skips its duplicate check.
                params.put("dealerCode",etDealerCode.getText().toString());
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(request);
    }

    /**
     * Shows a non-cancelable wait dialog and arms a timeout of locationTryTimeout seconds. If the
     * dialog is still showing when the time is up, it is dismissed and the current coordinates are
     * handed to utilities.broadcastLocation.
     */
    private void showDialog() {
        final Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();
        // The runnable checks isShowing so that it does nothing once the receiver has already
        // dismissed the dialog.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();

                        // Timed out waiting: broadcast the last known location instead
                        getLocation();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        // Delay in milliseconds: for example, the default of 30 seconds gives 30000.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000L);
    }

    /**
     * Refreshes ActHome.gpsTracker and copies the last known fix from
     * ActHome.getLocationUsingGoogleApi into latitude and longitude. When no fix is available it
     * creates a new helper on ActHome and leaves the fields unchanged.
     */
    public void getLocation() {
        // A new GPSTracker is created on each call, replacing the shared one on ActHome.
        ActHome.gpsTracker = new GPSTracker(getActivity());

        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        // The second pass runs only while a coordinate is still 0, so it can read from a helper
        // created by the first pass.
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }

    }

    /**
     * Builds the dealer type adapter. The placeholder text at index 0 must match the string the
     * submit validation compares against.
     */
    private void DealerType() {
        arrayAdapterDealerType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterDealerType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterDealerType.addAll("Select Dealer Type *");
        arrayAdapterDealerType.addAll("New Dealer");
        arrayAdapterDealerType.addAll("Existing Dealer");
        spDealerType.setAdapter(arrayAdapterDealerType);
    }

    /**
     * Finishes a submit once a location broadcast arrives. It cancels the wait timeout, closes the
     * wait dialog, and sends the update or the new registration with the broadcast coordinates.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {

        public void onReceive(Context context1, Intent intent) {
            try {
                // The timeout is removed first, so it cannot fire again after a location has
                // arrived.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }

                if (callSubmitFunction) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Missing extras read as 0. A new registration then shows the location alert,
                    // while an update sends the zeros as they are.
                    double finalLatitude = intent.getDoubleExtra("latitude", 0);
                    double finalLongitude = intent.getDoubleExtra("longitude", 0);

                    if (is_update.equals("yes"))
                        update_outlet_details(finalLatitude,finalLongitude);
                    else
                        submit_new_outlet_details(finalLatitude,finalLongitude);

                    // The flag is cleared after dispatch, so a later broadcast does not submit the
                    // same form again.
                    callSubmitFunction = false;
                } else {
                    callSubmitFunction = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };


    /**
     * Debounces the alternate mobile number with a 3000 ms delay, using the same
     * cancel-and-reschedule timer pattern as the dealer code watcher.
     */
    private final TextWatcher altMobileTextWatcher2 = new TextWatcher() {

        private final long DELAY = 3000; // milliseconds
        private Timer timer = new Timer();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            try {
                final String mobileNo2 = et_mobile_no2.getText().toString().trim();
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       if (getActivity() == null)
                                           return;
                                       getActivity().runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   // At exactly 10 characters the number is checked,
                                                   // unless it matches the primary number, which clears
                                                   // it at once.
                                                   if (mobileNo2.toString().length() == 10) {
                                                       if (et_mobile_no2.getText().toString().equals(et_mobile_no.getText().toString())) {
                                                           Toast.makeText(getContext(), getString(R.string.msg_alt_mobile_cannot_be_same), Toast.LENGTH_SHORT).show();
                                                           et_mobile_no2.setText("");
                                                       } else if (is_update.equals("yes") && fld_outlet_mobile.trim().equals(mobileNo2)) {

                                                       } else
                                                           checkMobileNoExist(et_mobile_no2, pbMobileNo2);
                                                   } else if (mobileNo2.length() > 0 && mobileNo2.length() < 10) {
                                                       Toast.makeText(getContext(), getString(R.string.msg_enter_valid_alt_mobile_no), Toast.LENGTH_SHORT).show();
                                                       et_mobile_no2.setText("");
                                                   }
                                               } catch (Exception ex) {
                                                   ex.printStackTrace();
                                               }
                                           }
                                       });
                                   }
                               },
                        DELAY
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    /**
     * Debounces the primary mobile number with a 3000 ms delay; a 10-character number is checked
     * against the server.
     */
    private final TextWatcher altMobileTextWatcher = new TextWatcher() {

        private final long DELAY = 3000; // milliseconds
        private Timer timer = new Timer();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            try {
                final String mobileNo = et_mobile_no.getText().toString().trim();
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       if (getActivity() == null)
                                           return;
                                       getActivity().runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   if (mobileNo.toString().length() == 10) {
                                                       // In edit mode the record's own unchanged number is
                                                       // not checked against the server.
                                                       if (is_update.equals("yes") && fld_outletper_mobile.trim().equals(mobileNo)) {

                                                       } else
                                                           checkMobileNoExist(et_mobile_no, pbMobileNo);
                                                   } else if (mobileNo.length() > 0 && mobileNo.length() < 10) {
                                                       Toast.makeText(getContext(), getString(R.string.msg_enter_valid_alt_mobile_no), Toast.LENGTH_SHORT).show();
                                                       et_mobile_no.setText("");
                                                   }
                                               } catch (Exception ex) {
                                                   ex.printStackTrace();
                                               }
                                           }
                                       });
                                   }
                               },
                        DELAY
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Asks the server whether a dealer code is free. A body with status false clears the field
     * after a toast.
     */
    private void checkDealerCodeExit(String strDealerCode) {
        Map<String, String> map = new HashMap<>();
        map.put("dealerCode", strDealerCode);

        MyRetrofit.getRetrofitAPI().checkDealerCode(map).enqueue(new Callback<BaseRetroResponse<List<DealerCodeModel>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<List<DealerCodeModel>>> call, retrofit2.Response<BaseRetroResponse<List<DealerCodeModel>>> response) {
                try {
                    if (response.body() != null) {

                        // Status false here means the code is taken; status true leaves the field
                        // as typed.
                        if (!response.body().getStatus()) {
                            String strMessage = "";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                strMessage = response.body().getMessage();
                            }
                            Toast.makeText(getActivity(), "Dealer Code Already Exit.!!", Toast.LENGTH_SHORT).show();
                            // Clearing the field retriggers the dealer code watcher, but an empty
                            // code is below the length threshold and is not sent.
                            etDealerCode.setText("");
                            etDealerCode.setFocusable(true);

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // An exception while handling the response shows the generic error message.
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<List<DealerCodeModel>>> call, Throwable t) {
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks one mobile field against the server, with "type" "0", while that field's progress bar
     * is shown. A true status shows the server's message and clears the field.
     */
    private void checkMobileNoExist(EditText etMobileNo, ProgressBar mobileNoProgressBar) {
        mobileNoProgressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("mobileNo", etMobileNo.getText().toString().trim());
        MyRetrofit.getRetrofitAPI().isMobileNoRegistered(params).enqueue(new Callback<BaseRetroResponse>() {
            @Override
            public void onResponse(Call<BaseRetroResponse> call, retrofit2.Response<BaseRetroResponse> response) {
                mobileNoProgressBar.setVisibility(View.GONE);
                // A non-2xx response or an empty body shows "Invalid response" and leaves the
                // field unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        etMobileNo.setText("");
                    }
                } else
                    Toast.makeText(getActivity(), "Invalid response", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                // The progress bar is hidden on failure too, and the exception text is shown.
                mobileNoProgressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), String.valueOf(t), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Writes the location through CommonUtil on the App executor, off the UI thread.
     */
    private void saveLocation(Location location) {
        Runnable runnable = () -> CommonUtil.saveLocationInDb(getContext(), location);
        App.getExecutorService().execute(runnable);
    }


    /**
     * Creates the helper with locationUpdateListener; onDestroy removes its updates.
     */
    private void locationHelp() {
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener, false);
    }

    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            // The gate is cleared before anything else, so repeated updates submit at most once
            // for each time it is set. The location is stored, then the update or new registration
            // is sent.
            if (submitForm) {
                submitForm = false;
                saveLocation(location);

                if (is_update.equals("yes"))
                    update_outlet_details(location.getLatitude(), location.getLongitude());
                else
                    submit_new_outlet_details(location.getLatitude(), location.getLongitude());

            }
        }

        @Override
        public void onCompleteLoc() {
            Log.i("onCompleteLoc", "onCompleteLoc: ");
        }

        @Override
        public void onFailure(Exception exception) {
            // Location failures are handed to CommonUtil with the host activity.
            CommonUtil.handleOnLocationFailure(getActivity(), exception);
        }
    };


    /**
     * This and the following three overrides satisfy the interface the fragment declares and do
     * nothing.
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
    public void onFailure(Exception exception) {

    }

    @Override
    public void onResume() {
        // ClassGlobal's resume hook runs before the fragment's own resume.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        // ClassGlobal's pause hook runs before the fragment's own pause.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
