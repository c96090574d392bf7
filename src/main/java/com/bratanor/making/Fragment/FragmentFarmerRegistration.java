/*
 * A fragment form that registers a new farmer or edits one passed in through its arguments, then
 * posts the record to the server together with the device's position. On creation it fetches
 * reference lists over Volley: states, districts with their talukas, person categories, and one
 * combined call for crops, cattle, irrigation types and products. These fill cascading spinners
 * and three multi-select dialogs, whose RecyclerView adapters share SparseBooleanArrays of
 * selected row positions with the fragment. Pressing submit validates the form, registers a
 * broadcast receiver, shows a progress dialog with a timeout fallback and requests a location
 * update; the receiver then calls the add or update request with the coordinates it is given. Both
 * mobile fields are checked for duplicates over Retrofit once typing has paused for three seconds.
 */
package com.bratanor.making.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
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
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.CropDetails;
import com.bratanor.model.FarmerDetails;
import com.bratanor.model.IrrigationDetails;
import com.bratanor.model.ModelSpinnerDistrict;
import com.bratanor.model.ModelSpinnerState;
import com.bratanor.model.ModelSpinnerTaluka;
import com.bratanor.model.PersonCategory;
import com.bratanor.model.ProductDetails;
import com.bratanor.utils.App;
import com.bratanor.utils.BatteryUtils;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.CommonUtil;
import com.bratanor.utils.GetLocationUsingGoogleApi;
import com.bratanor.utils.MyLocationHelper;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Besides implementing LocationUpdateListener, whose overrides near the end are empty, the
 * fragment passes a separate listener object to MyLocationHelper; that object is what reacts to
 * location updates.
 */
public class FragmentFarmerRegistration extends Fragment implements MyLocationHelper.LocationUpdateListener {

    View rootview;
    TextView tvHeaderText;
    ImageView ivFragmentHeader;
    Button btn_submit;
    EditText et_name, et_address, et_mobile_no, et_mobile_no2, et_village, et_product_used, et_email, etMeetingLocation, etContactPersonName, etRemark;
    Utilities utilities;
    /**
     * True only when the arguments hold a non-null FarmerDetails under "list" and "is_update"
     * equals "yes". It switches the button label, chooses the update endpoint over the add
     * endpoint, and makes the network callbacks and dialogs preselect the stored ids.
     */
    boolean isUpdate;
    FarmerDetails farmerDetails;
    ProgressDialog dialog;
    /**
     * The fld_ strings hold the farmer record. In edit mode they start from the parcel, and the
     * submit handler overwrites them from the form before they go into request params. user_id
     * starts as "0", but init replaces it with the stored preference, or "" when none is stored.
     */
    String user_id = "0", fld_farmer_id, fld_farmer_name, fld_farmer_address, fld_farmer_mobile, fld_farmer_mobile2, fld_farmer_email, fld_farmer_state, fld_farmer_district, fld_farmer_taluka, fld_farmer_city,
            fld_crop_id, fld_acre, fld_used_product, fld_irrigation_id, fld_product_id, fld_contact_person_name, fld_meeting_location, fld_category_id, dailyTranId;
    /**
     * Set after a submit click passes validation. The broadcast receiver posts the form only while
     * this is true and clears it afterwards, so a later location broadcast does not send the
     * record a second time.
     */
    boolean callSubmitFunction = false;
    Spinner spinner_dist_name, spinner_taluka_name, spinner_state_name, spinnerSpecialPersonCategory;
    private ArrayAdapter<ModelSpinnerDistrict> arrayadapter_district;
    private ArrayAdapter<ModelSpinnerTaluka> arrayadapter_taluka;
    private ArrayAdapter<ModelSpinnerState> arrayadapter_state;
    private ArrayList<ModelSpinnerDistrict> districtList = new ArrayList<>();
    private ArrayList<ModelSpinnerTaluka> talukaList = new ArrayList<>();
    private ArrayList<ModelSpinnerState> stateList = new ArrayList<>();
    /**
     * Email pattern: a local part, "@", a domain, and a final dot label of at least two letters.
     * The submit handler applies it only when the email field is non-empty, so a blank email is
     * accepted.
     */
    private String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Index 0 is always the "0" placeholder added in init; the server's categories are appended
     * after it, and validation rejects the "0" id.
     */
    private ArrayList<PersonCategory> categoryArrayList = new ArrayList<>();
    private ArrayAdapter<PersonCategory> categoryArrayAdapter;
    /**
     * Remembered spinner indexes. setStateSelected and setTalukaSelected reuse the previous value
     * when no id matches, starting from 0, which is the placeholder row.
     */
    private int selectedStatePosition = 0, selectedTalukaPosition = 0;
    TextView tvCrop, tvProduct, tvCattle;
    TableRow trLandDetails, trCattleDetails;
    ClassConnectionDetector cd;
    /**
     * Crops and cattle both use CropDetails. Its acer field holds the acreage for a crop row and
     * the head count for a cattle row.
     */
    private ArrayList<CropDetails> arrayListCropDetailsLand = new ArrayList<>();
    private ArrayList<CropDetails> arrayListCropDetailsCattle = new ArrayList<>();

    private ArrayList<ProductDetails> arrayListProductDetails = new ArrayList<>();
    /**
     * Each array maps a row position in the matching list to true, and a present key means that
     * row is selected. The adapters receive the same objects, so ticking a box updates the
     * fragment directly, and submit validation checks size() on the land and product arrays.
     */
    private SparseBooleanArray sparseBooleanArrayProduct = new SparseBooleanArray();
    private SparseBooleanArray sparseBooleanArrayLand = new SparseBooleanArray();
    private SparseBooleanArray sparseBooleanArrayCattle = new SparseBooleanArray();
    private ArrayList<IrrigationDetails> arrayListIrrigationDetails = new ArrayList<>();

    private RecyclerViewAdapterCrop recyclerViewAdapterLand;
    private RecyclerViewAdapterCattle recyclerViewAdapterCattle;
    private RecyclerViewAdapterProduct recyclerViewAdapterProduct;
    private ArrayAdapter<IrrigationDetails> arrayAdapterIrrigationDetails;
    /**
     * Comma-joined strings rebuilt by the dialog OK handlers and the set*Selected methods, aligned
     * by index. For example, crops with ids 4 and 9 at 2 and 5 acres under irrigation 1 and 2 give
     * "4,9", "2,5" and "1,2". They are sent unchanged as request params.
     */
    String selectedProductId = "";
    String selectedCropId = "";
    String selectedAcers = "";
    String selectedIrrigationId = "";
    String selectedCattleId = "";
    String selectedCattleCount = "";
    /**
     * Stored cattle ids and counts taken from the parcel. They are used only to preselect rows in
     * edit mode; the submitted values come from selectedCattleId and selectedCattleCount.
     */
    String cattleId,cattleCount;
    String marketNearby;
    String aadhaarNo;
    ArrayAdapter<CropDetails> arrayAdapterCropDetails;
    EditText etMarketNearby, etAadhaarCard;
    /**
     * Last known coordinates filled by getLocation. The progress timeout broadcasts these when no
     * fresh fix arrives in time.
     */
    private double latitude = 0.0, longitude = 0.0;
    /**
     * Number of seconds the progress dialog waits for a location. It is read from preferences with
     * a default of 30, and showDialog multiplies it by 1000 to get milliseconds.
     */
    int locationTryTimeout;
    /**
     * Handler and runnable for the location timeout. The receiver removes the pending runnable so
     * the fallback cannot fire after a real result.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    private MyLocationHelper locationHelper;
    private ProgressBar pbMobileNo, pbMobileNo2;
    /**
     * Gates locationUpdateListener.onUpdateLoc: while true, the first update clears it, saves the
     * fix and posts the form.
     */
    boolean submitForm = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs before the arguments are read, so the views exist when edit mode fills them
        // below. The network callbacks started in init are delivered on the main thread, which is
        // busy with this method, so they run only after it returns and see the parcel values and
        // isUpdate.
        rootview = inflater.inflate(R.layout.xml_farmer_registration, container, false);
        Bundle bundle = getArguments();
        // Caches a position in latitude and longitude before any request starts; the timeout
        // fallback relies on it.
        getLocation();
        init();

        if (bundle != null) {
            farmerDetails = bundle.getParcelable("list");
            if (farmerDetails != null) {
                fld_farmer_id = farmerDetails.getFarmerId();
                fld_contact_person_name = farmerDetails.getFld_contact_person_name();
                fld_farmer_name = farmerDetails.getFld_farmer_name();
                fld_farmer_address = farmerDetails.getFld_address();
                fld_farmer_mobile = farmerDetails.getFld_mobile_no();
                fld_farmer_mobile2 = farmerDetails.getFld_mobile_no2();
                fld_farmer_email = farmerDetails.getFld_email();
                fld_farmer_state = farmerDetails.getState_id();
                fld_farmer_district = farmerDetails.getDist_id();
                fld_farmer_taluka = farmerDetails.getTaluka_id();
                fld_farmer_city = farmerDetails.getVillage();
                fld_crop_id = farmerDetails.getCrop_id();
                fld_acre = farmerDetails.getAcre();
                fld_used_product = farmerDetails.getCurrent_product_used();
                fld_irrigation_id = farmerDetails.getIrrigation_id();
                fld_product_id = farmerDetails.getProduct_id();
                fld_contact_person_name = farmerDetails.getFld_contact_person_name();
                fld_meeting_location = farmerDetails.getFld_meeting_location();
                fld_category_id = farmerDetails.getFld_category_id();
                aadhaarNo = farmerDetails.getFld_aadhaar_no();
                marketNearby = farmerDetails.getFld_market_nearby();
                cattleId = farmerDetails.getFld_cattle_id();
                cattleCount = farmerDetails.getFld_cattle_count();


                // isUpdate is read only inside the parcel branch, so arguments that say "yes" but
                // carry no FarmerDetails still open a blank form.
                isUpdate = bundle.getString("is_update", "").equals("yes");

            }

        }


        // Only the plain text fields are filled here. Spinners and multi-select summaries are
        // preselected later by the network callbacks, once their lists exist.
        if (isUpdate) {
            btn_submit.setText("UPDATE");
            et_mobile_no.setText(fld_farmer_mobile);
            et_mobile_no2.setText(fld_farmer_mobile2);
            et_address.setText(fld_farmer_address);
            et_product_used.setText(fld_used_product);
            et_village.setText(fld_farmer_city);
            et_email.setText(fld_farmer_email);
            etMeetingLocation.setText(fld_meeting_location);
            etContactPersonName.setText(fld_contact_person_name);
            et_name.setText(fld_farmer_name);
            etAadhaarCard.setText(aadhaarNo);
            etMarketNearby.setText(marketNearby);
        } else {
            btn_submit.setText("SUBMIT");
        }
        // Creates locationHelper. Both the submit handler and onDestroy call it, so it must exist
        // by the time the view is returned.
        locationHelp();
        return rootview;
    }

    /**
     * Binds views, builds adapters with placeholder rows, starts the reference-data requests and
     * wires every listener. It must run after rootview is inflated.
     */
    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Farmer Registration");
        // The header icon toggles the static drawer held by ActHome.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // The user id and location timeout come from the app's private preferences file, which the
        // submit paths and getLocation also read and write.
        SharedPreferences sp = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        user_id = sp.getString("user_id", "");

        locationTryTimeout = sp.getInt("locationTryTimeout", 30);

        utilities = new Utilities(getActivity());


        cd = new ClassConnectionDetector(getActivity());

        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);

        arrayadapter_district = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_taluka = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, talukaList);

        categoryArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, categoryArrayList);
        // The placeholder is added after the adapter is built; the adapter holds the same list, so
        // it shows the row.
        categoryArrayList.add(new PersonCategory("0", "Select Person Category"));

        arrayAdapterCropDetails = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, arrayListCropDetailsLand);

        arrayAdapterIrrigationDetails = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, arrayListIrrigationDetails);
        // Added through the adapter, so it lands in arrayListIrrigationDetails at index 0.
        // getIrrigationSelectionPosition returns 0 for unknown ids, which points at this row.
        arrayAdapterIrrigationDetails.add(new IrrigationDetails("0", "Select Type"));


        et_name = rootview.findViewById(R.id.et_farmer_name);
        et_address = rootview.findViewById(R.id.et_address);
        et_mobile_no = rootview.findViewById(R.id.et_mobile_no);
        et_mobile_no2 = rootview.findViewById(R.id.et_mobile_no2);
        et_village = rootview.findViewById(R.id.et_village);
        et_email = rootview.findViewById(R.id.et_email);
        et_product_used = rootview.findViewById(R.id.et_product_used);

        spinnerSpecialPersonCategory = rootview.findViewById(R.id.spinner_spicial_person_cate);
        spinner_dist_name = rootview.findViewById(R.id.spinner_dist_name);
        spinner_taluka_name = rootview.findViewById(R.id.spinner_taluka_name);
        spinner_state_name = rootview.findViewById(R.id.spinner_state_name);

        tvCrop = rootview.findViewById(R.id.tvCrop);
        trLandDetails = rootview.findViewById(R.id.trLandDetails);
        tvCattle = rootview.findViewById(R.id.tvCattle);
        trCattleDetails = rootview.findViewById(R.id.trCattleDetails);
        tvProduct = rootview.findViewById(R.id.tvProduct);
        etContactPersonName = rootview.findViewById(R.id.etContactPersonName);
        etMeetingLocation = rootview.findViewById(R.id.etmeetingLocation);
        etRemark = rootview.findViewById(R.id.et_remark);

        pbMobileNo = rootview.findViewById(R.id.pbMobileNo);
        pbMobileNo2 = rootview.findViewById(R.id.pbMobileNo2);

        // Each mobile field gets its own debouncing watcher that checks for duplicates or short
        // numbers after a pause in typing.
        et_mobile_no.addTextChangedListener(altMobileTextWatcher);
        et_mobile_no2.addTextChangedListener(altMobileTextWatcher2);

        btn_submit = rootview.findViewById(R.id.btn_submit);
        etMarketNearby = rootview.findViewById(R.id.etMarketNearby);
        etAadhaarCard = rootview.findViewById(R.id.etAadhaarCard);


        // The district and state adapters are rebuilt with a dropdown layout, and these are the
        // instances the spinners receive below.
        arrayadapter_district = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_dropdown, districtList);
        arrayadapter_district.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayadapter_state = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_dropdown, stateList);
        arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);

        // The placeholder district carries its own single placeholder taluka list, so choosing it
        // fills the taluka spinner with just "Select Taluka *".
        ArrayList<ModelSpinnerTaluka> defaultTalukaList = new ArrayList<ModelSpinnerTaluka>();
        defaultTalukaList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));

        // The lists are cleared first so only one placeholder ends up at index 0; loaded items are
        // appended after it.
        districtList.clear();
        districtList.add(new ModelSpinnerDistrict("0", "Select District *", defaultTalukaList));
        stateList.clear();
        stateList.add(new ModelSpinnerState("0", "Select State *"));


        arrayadapter_taluka = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_dropdown, talukaList);
        arrayadapter_taluka.setDropDownViewResource(R.layout.spinner_dropdown);


        spinner_state_name.setAdapter(arrayadapter_state);
        spinner_dist_name.setAdapter(arrayadapter_district);
        spinner_taluka_name.setAdapter(arrayadapter_taluka);


        spinnerSpecialPersonCategory.setAdapter(categoryArrayAdapter);


        // Reference data is fetched only when online. Offline, the category and crop lists stay
        // empty apart from placeholders, so submit validation stops at the category check.
        if (cd.isConnectingToInternet()) {
            getCropAndIrigationDetails();
            getPersonCategory();
            getState();
        }


        // Assigns new adapters over the same backing lists without attaching them. From here on,
        // notifyDataSetChanged and setAdapter calls through these fields act on these instances.
        arrayadapter_district = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_dropdown, districtList);

        arrayadapter_taluka = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_dropdown, talukaList);

        arrayadapter_state = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_dropdown, stateList);

        // Each row or label opens its multi-select dialog; the dialog writes its summary back into
        // the TextView it receives.
        trLandDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMultiSelectionDialogLandDetails(tvCrop);
            }
        });

        trCattleDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMultiSelectionDialogCattle(tvCattle);
            }
        });
        tvProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMultiSelectionDialogProduct(tvProduct);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every press recomputes the record from the form, so the fld_ values sent match
                // what is on screen, not what the parcel held.
                fld_farmer_name = et_name.getText().toString().trim();
                fld_farmer_address = et_address.getText().toString().trim();
                fld_farmer_mobile = et_mobile_no.getText().toString().trim();
                fld_farmer_mobile2 = et_mobile_no2.getText().toString().trim();
                fld_farmer_city = et_village.getText().toString().trim();
                fld_farmer_email = et_email.getText().toString().trim();
                fld_used_product = et_product_used.getText().toString().trim();

                // A null selection, which occurs when the adapter is empty, leaves the previous or
                // parcel id in place.
                ModelSpinnerState stateObject = (ModelSpinnerState) spinner_state_name.getSelectedItem();
                if (stateObject != null) {
                    fld_farmer_state = stateObject.getState_id();
                }

                ModelSpinnerDistrict districtObject = (ModelSpinnerDistrict) spinner_dist_name.getSelectedItem();
                if (districtObject != null) {

                    fld_farmer_district = districtObject.getDistrict_id();
                }
                ModelSpinnerTaluka talukaObject = (ModelSpinnerTaluka) spinner_taluka_name.getSelectedItem();
                if (talukaObject != null) {
                    fld_farmer_taluka = talukaObject.getTaluka_id();
                }

                PersonCategory categoryObj = (PersonCategory) spinnerSpecialPersonCategory.getSelectedItem();
                if (categoryObj != null) {
                    fld_category_id = categoryObj.getFld_category_id();
                }


                // Turns a null category into "" so the equals checks below cannot throw.
                fld_category_id = fld_category_id != null ? fld_category_id : "";


                // The first failing rule shows a toast and nothing is sent. The primary mobile
                // needs at least 10 characters. The alternate may be empty, but 1 to 9 characters
                // are rejected, so "98765" fails. State, district and taluka are rejected only
                // when their id is "0"; a null id passes.
                if (fld_farmer_name.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Farmer Name", Toast.LENGTH_SHORT)
                            .show();
                } else if (fld_farmer_address.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT)
                            .show();
                } else if (fld_farmer_mobile.length() < 10) {
                    Toast.makeText(getActivity(), "Please Enter Valid Mobile No.", Toast.LENGTH_SHORT).show();
                } else if (fld_farmer_mobile2.length() > 0 && fld_farmer_mobile2.length() < 10) {
                    Toast.makeText(getActivity(), "Please Enter Valid Alternate Mobile No.", Toast.LENGTH_SHORT).show();
                } else if (fld_farmer_email.length() > 0 && !(fld_farmer_email.matches(regEx))) {
                    Toast.makeText(getActivity(), "Please Enter Valid Email Id.!", Toast.LENGTH_SHORT)
                            .show();
                } else if (fld_farmer_city.length() == 0) {
                    et_village.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Village Name", Toast.LENGTH_SHORT)
                            .show();
                } else if (fld_farmer_state != null && fld_farmer_state.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT)
                            .show();
                } else if (fld_farmer_district != null && fld_farmer_district.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select District", Toast.LENGTH_SHORT)
                            .show();
                } else if (fld_farmer_taluka != null && fld_farmer_taluka.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select Taluka", Toast.LENGTH_SHORT)
                            .show();
                } else if (fld_category_id.equals("0") || fld_category_id.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Person Category", Toast.LENGTH_SHORT)
                            .show();
                } else if (sparseBooleanArrayLand.size() == 0) {
                    Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_SHORT)
                            .show();
                } else if (sparseBooleanArrayProduct.size() == 0) {
                    Toast.makeText(getActivity(), "Please Select Products(उत्पादने)", Toast.LENGTH_SHORT)
                            .show();
                } else if (etRemark.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Remark", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The receiver is registered here, not in onCreateView, so location broadcasts
                    // are handled only after a submit. On API 26 and later it is registered as not
                    // exported. A failed registration is printed and the flow continues.
                    try {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shows the location progress dialog and starts its timeout before the update
                    // is requested, so a slow or absent fix still ends in a broadcast.
                    showDialog();
                    // These static counters on GetLocationUsingGoogleApi are reset before every
                    // request.
                    GetLocationUsingGoogleApi.locationCallCount = 0;
                    GetLocationUsingGoogleApi.locationRequestCount = 0;
                    GetLocationUsingGoogleApi.checkLocationForCount = true;
                    locationHelper.requestLocationUpdate();
                    // Set last, after the request call. The broadcast is delivered on the main
                    // thread, which is running this handler, so the receiver sees the flag set.
                    callSubmitFunction = true;
                }
            }
        });


        // Replaces the taluka list contents with the chosen district's own list, which always
        // starts with a placeholder, then re-attaches the adapter so the spinner shows it.
        spinner_dist_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModelSpinnerDistrict districtObject = (ModelSpinnerDistrict) spinner_dist_name.getSelectedItem();
                if (districtObject != null) {
                    talukaList.clear();
                    talukaList.addAll(districtObject.getTalukaList());
                    arrayadapter_taluka.notifyDataSetChanged();
                    spinner_taluka_name.setAdapter(arrayadapter_taluka);
                }

                // In edit mode the stored taluka is reselected each time a district is chosen,
                // including the programmatic selection made by setDistrictSelected.
                if (isUpdate) {
                    setTalukaSelected(fld_farmer_taluka);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // A real state triggers a district and taluka fetch for it. The placeholder state resets
        // districts to a single placeholder whose taluka list holds one placeholder.
        spinner_state_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ModelSpinnerState stateObject = (ModelSpinnerState) spinner_state_name.getSelectedItem();
                if (stateObject != null) {
                    if (!stateObject.getState_id().equals("0")) {
                        String str_state = stateObject.getState_id();
                        get_district_taluka(str_state);
                    } else {
                        districtList.clear();
                        talukaList.clear();
                        // This local list shadows the talukaList field; it becomes the placeholder
                        // district's own taluka list.
                        ArrayList<ModelSpinnerTaluka> talukaList = new ArrayList<ModelSpinnerTaluka>();
                        talukaList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));

                        districtList.clear();
                        districtList.add(new ModelSpinnerDistrict("0", "Select District *", talukaList));
                        spinner_dist_name.setAdapter(arrayadapter_district);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Receives location broadcasts, whether from a real fix or from the showDialog timeout, and
     * turns the first one after a submit into the add or update request.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // The pending timeout is cancelled first, so the fallback cannot broadcast a
                // second position after this one.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }

                if (callSubmitFunction) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Missing extras default to 0. A 0 in either coordinate makes submit and
                    // update show the "Unable to get Current Location" alert instead of posting.
                    double latitude = intent.getDoubleExtra("latitude", 0);
                    double longitude = intent.getDoubleExtra("longitude", 0);

                    if (isUpdate) {
                        update_farmer_details(latitude, longitude);
                    } else {
                        submit_farmer_details(latitude, longitude);
                    }

                    // Cleared even if the request later fails, so the user has to press submit
                    // again to retry.
                    callSubmitFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Unregisters the broadcast receiver and stops location updates when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is always non-null, so this unregisters on every destroy. Unregistering a
        // receiver that is not registered throws, and unregisterReceiver catches that.
        if (localBroadcastReceiver != null) {
            unregisterReceiver();
        }
        locationHelper.removeLocationUpdates();
    }

    /**
     * Also called from the success and error callbacks of add and update, so it may run more than
     * once. Extra calls throw and are caught here, as is a null activity.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the state list. A non-cancelable progress dialog blocks the form until the response
     * or error arrives.
     */
    private void getState() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        String url = ClassGlobal.Base_Url + "get_state";

        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            // The response is a JSON array of objects with fld_state_id and
                            // fld_name. Each is appended after the placeholder, so server rows
                            // start at index 1.
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    stateList.add(new ModelSpinnerState(
                                            jsonObject.getString("fld_state_id"),
                                            jsonObject.getString("fld_name")));
                                    // The adapter is rebuilt and attached once per item; the
                                    // adapter from the last pass holds every state.
                                    arrayadapter_state = new ArrayAdapter<>(getActivity(),
                                            R.layout.spinner_dropdown, stateList);
                                    arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);
                                    spinner_state_name.setAdapter(arrayadapter_state);
                                }

                                // In edit mode this selects the stored state, which lets the state
                                // listener load that state's districts, so the district and taluka
                                // preselection chain starts here.
                                if (fld_farmer_state != null && !fld_farmer_state.equals("")) {
                                    setStateSelected(fld_farmer_state);
                                }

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
                        Toast.makeText(getActivity(), "Internal server error..!" + "\n" + "Please try agin..!", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                return params;
            }
        };


        // 25 second socket timeout with Volley's default retry count and backoff. Each request
        // builds its own RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }


    /**
     * Loads person categories with an empty POST body and appends them after the "0" placeholder.
     */
    private void getPersonCategory() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        String url = ClassGlobal.Base_Url + "get_person_category";

        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    categoryArrayList.add(new PersonCategory(
                                            jsonObject.getString("fld_category_id"),
                                            jsonObject.getString("fld_category_name")));
                                    categoryArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                    spinnerSpecialPersonCategory.setAdapter(categoryArrayAdapter);
                                }

                                // Edit mode selects the stored category once the list is filled,
                                // because setSpecialCategorySelected can only match ids that are
                                // already loaded.
                                if (isUpdate) {
                                    setSpecialCategorySelected(fld_category_id);
                                }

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
                        Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!",
                                Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }


    /**
     * Fetches the districts of one state, each with its talukas; ParseJSON_District_taluka
     * rebuilds the district list from the response.
     */
    private void get_district_taluka(final String str_state) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        String url = ClassGlobal.Base_Url + "get_district_taluka";

        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        ParseJSON_District_taluka(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // Unlike the other loaders, the raw Volley error text is shown.
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", user_id);
                params.put("state_id", str_state);

                return params;
            }
        };


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }


    /**
     * Expects an array of districts with fld_dist_id, fld_dist_name and a "taluka" array of
     * fld_taluka_id and fld_name. For example, one district 5 "A" with taluka 9 "B" gives
     * districtList [placeholder 0, A(5, [placeholder 0, B 9])].
     */
    private void ParseJSON_District_taluka(String response) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            // An empty array leaves districtList as it was; only a non-empty response clears and
            // rebuilds it.
            if (jsonArray.length() > 0) {
                districtList.clear();
                ArrayList<ModelSpinnerTaluka> talukaList = new ArrayList<ModelSpinnerTaluka>();
                talukaList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));
                districtList.add(new ModelSpinnerDistrict("0", "Select District *", talukaList));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray jsonLevel = jsonObject.getJSONArray("taluka");

                    // Each district gets a fresh taluka list that starts with its own placeholder,
                    // so the district listener can copy it straight into the taluka spinner.
                    talukaList = new ArrayList<ModelSpinnerTaluka>();
                    talukaList.add(new ModelSpinnerTaluka("0", "Select Taluka *"));

                    for (int j = 0; j < jsonLevel.length(); j++) {
                        talukaList.add(new ModelSpinnerTaluka(
                                jsonLevel.getJSONObject(j).getString("fld_taluka_id"),
                                jsonLevel.getJSONObject(j).getString("fld_name")));
                    }

                    districtList.add(new ModelSpinnerDistrict(jsonObject.getString("fld_dist_id"),
                            jsonObject.getString("fld_dist_name"), talukaList));
                }
            }

            // Re-attaching the adapter resets the district spinner to show the rebuilt list.
            arrayadapter_district.notifyDataSetChanged();
            spinner_dist_name.setAdapter(arrayadapter_district);

            // Edit mode selects the stored district; the district listener then fills the talukas
            // and selects the stored taluka.
            if (isUpdate) {
                setDistrictSelected(fld_farmer_district);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a new farmer record with the given coordinates. A 0 in either coordinate shows an
     * alert and sends nothing.
     */
    private void submit_farmer_details(final double latitude, final double longitude) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // Example: latitude 18.5 with longitude 0 is refused, because only both coordinates
        // non-zero count as a fix.
        if (!(latitude == 0 || longitude == 0)) {

            String url = ClassGlobal.Base_Url + "add_farmer_details";

            StringRequest stringRequest;
            stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();

                            // The receiver is unregistered once the server replies, so later
                            // broadcasts are ignored until the next submit registers it again.
                            unregisterReceiver();

                            try {
                                JSONObject jb = new JSONObject(response);
                                String resData = jb.getString("status");
                                // The status has the form "outcome-id". For "success-42", arr[0]
                                // is "success" and arr[1], "42", becomes dailyTranId and is passed
                                // to UpdateBackgroundLocation. Other outcomes leave the form open;
                                // unknown statuses show nothing.
                                String[] arr = resData.split("-");
                                if (arr[0].equals("success")) {

                                    dailyTranId = arr[1];
                                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);

                                    // Runs only after a successful add; getParams had already read
                                    // the route history into this request before the reply
                                    // arrived.
                                    utilities.truncateDatabase();
                                    SharedPreferences.Editor edit = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                                    // The fix is stored as floats, and the next request's
                                    // getParams compares against it to compute
                                    // differenceByAndroid. commit writes synchronously.
                                    edit.putFloat("lastLatitude", (float) latitude);
                                    edit.putFloat("lastLongitude", (float) longitude);
                                    edit.commit();

                                    Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();

                                    try {
                                        // getCurrentFocus can be null when nothing has focus; the
                                        // resulting exception is caught so the back-stack pop
                                        // still happens.
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Returns to the previous screen only on success; the "already
                                    // exists" statuses keep the user on the form to correct it.
                                    getActivity().getSupportFragmentManager().popBackStack();

                                } else if (arr[0].equals("already_exists_farmer")) {
                                    Toast.makeText(getActivity(), "Farmer already exits.....!", Toast.LENGTH_SHORT).show();
                                } else if (arr[0].equals("already_exists_mobile_no")) {
                                    Toast.makeText(getActivity(), "Mobile No already exits.....!", Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            unregisterReceiver();
                            Toast.makeText(getActivity(), "Internal Server Error..\nPlease Try Again..",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    // Runs when Volley builds the body, so the values are read at send time. The
                    // distance from the last stored fix to this one, in metres, is sent as
                    // differenceByAndroid. It is 0 when no earlier fix is stored, meaning a stored
                    // latitude of 0.
                    Location location = new Location("");
                    Location locationCurrentUpdate = new Location("");
                    locationCurrentUpdate.setLatitude(latitude);
                    locationCurrentUpdate.setLongitude(longitude);

                    SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                    float lastLatitude = prefs.getFloat("lastLatitude", 0);
                    float lastLongitude = prefs.getFloat("lastLongitude", 0);
                    location.setLatitude(lastLatitude);
                    location.setLongitude(lastLongitude);

                    double difference = 0;
                    if (location.getLatitude() != 0) {
                        difference = location.distanceTo(locationCurrentUpdate);
                    }

                    String networkInfo = NetworkUtils.getNetworkInfo(getActivity());
                    int batteryInfo = BatteryUtils.getBatteryPercentage(getActivity());
                    String geoAddress = ClassGlobal.getGeoAddress(getActivity(), latitude, longitude);

                    Map<String, String> params = new HashMap<>();
                    String locationHistoryString = utilities.getLocationRouteHistory();
                    params.put("locationHistoryString", locationHistoryString);
                    params.put("fld_farmer_name", fld_farmer_name);
                    params.put("fld_address", fld_farmer_address);
                    params.put("user_id", user_id);
                    params.put("fld_category_id", fld_category_id);
                    params.put("state", fld_farmer_state);
                    params.put("district", fld_farmer_district);
                    params.put("taluka", fld_farmer_taluka);
                    params.put("fld_mobile_no", fld_farmer_mobile);
                    params.put("fld_mobile_no2", fld_farmer_mobile2);
                    // Always sent empty; per-crop acreage goes in selectedAcers.
                    params.put("fld_total_acre", "");
                    params.put("fld_email_id", fld_farmer_email);
                    params.put("fld_village", fld_farmer_city);
                    params.put("selectedProductId", selectedProductId);
                    params.put("selectedCropId", selectedCropId);
                    params.put("selectedAcers", selectedAcers);
                    params.put("selectedIrrigationId", selectedIrrigationId);
                    params.put("selectedCattleId", selectedCattleId);
                    params.put("selectedCattleCount", selectedCattleCount);
                    params.put("currentProductUsed", fld_used_product);
                    params.put("latitude", String.valueOf(latitude));
                    params.put("longitude", String.valueOf(longitude));
                    // Raw network and GPS readings from ActHome's shared tracker are sent
                    // alongside the chosen fix.
                    params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    params.put("differenceByAndroid", String.valueOf(difference));
                    params.put("contactPersonName", etContactPersonName.getText().toString());
                    params.put("meetingLocation", etMeetingLocation.getText().toString());
                    params.put("marketNearby", etMarketNearby.getText().toString());
                    params.put("aadhaarNo", etAadhaarCard.getText().toString());
                    params.put("remark", etRemark.getText().toString());
                    // These three values are sent only by the add request; the update request
                    // omits them.
                    params.put("geoAddress", geoAddress);
                    params.put("strNetworkInfo", networkInfo);
                    params.put("strBatteryInfo", String.valueOf(batteryInfo));
                    return params;
                }
            };


            stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            requestQueue.add(stringRequest);

        } else {
            // The alert's OK button only closes it. callSubmitFunction was already cleared by the
            // receiver, so submitting again is the only way to retry.
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \n" +
                            "Allow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            })
                    .show();
        }
    }


    /**
     * Same flow as submit_farmer_details, but it posts to the update endpoint. Keys carry no fld_
     * prefix, the farmer id is included, and the status is compared as a whole word with no
     * transaction id.
     */
    private void update_farmer_details(final double latitude, final double longitude) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();


        if (!(latitude == 0 || longitude == 0)) {


            String url = ClassGlobal.Base_Url + "update_farmer_details";

            StringRequest stringRequest;
            stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();

                            unregisterReceiver();

                            try {
                                JSONObject jb = new JSONObject(response);
                                String resdata = jb.getString("status");
                                // Only "success" and "error" are recognised; any other status
                                // changes nothing on screen.
                                if (resdata.equals("success")) {

                                    SharedPreferences.Editor edit = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                                    edit.putFloat("lastLatitude", (float) latitude);
                                    edit.putFloat("lastLongitude", (float) longitude);
                                    edit.commit();

                                    Toast.makeText(getActivity(), "Record Updated Successfully.!", Toast.LENGTH_SHORT).show();
                                    // The back stack is popped before the keyboard is hidden.
                                    // Unlike the add path, no local data is truncated on success.
                                    getActivity().getSupportFragmentManager().popBackStack();

                                    try {
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (resdata.equals("error")) {
                                    Toast.makeText(getActivity(), "Not Updated", Toast.LENGTH_SHORT).show();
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

                            Toast.makeText(getActivity(), "Internal Server Error..\nPlease Try Again..",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    Location location = new Location("");
                    Location locationCurrentUpdate = new Location("");
                    locationCurrentUpdate.setLatitude(latitude);
                    locationCurrentUpdate.setLongitude(longitude);

                    SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                    float lastLatitude = prefs.getFloat("lastLatitude", 0);
                    float lastLongitude = prefs.getFloat("lastLongitude", 0);
                    location.setLatitude(lastLatitude);
                    location.setLongitude(lastLongitude);

                    double difference = 0;
                    if (location.getLatitude() != 0) {
                        difference = location.distanceTo(locationCurrentUpdate);
                    }


                    Map<String, String> params = new HashMap<>();
                    String locationHistoryString = utilities.getLocationRouteHistory();
                    // The farmer id comes from the parcel and identifies which record the server
                    // updates.
                    params.put("farmerID", fld_farmer_id);
                    params.put("locationHistoryString", locationHistoryString);
                    params.put("farmer_name", fld_farmer_name);
                    params.put("address", fld_farmer_address);
                    params.put("user_id", user_id);
                    params.put("category_id", fld_category_id);
                    params.put("state", fld_farmer_state);
                    params.put("district", fld_farmer_district);
                    params.put("taluka", fld_farmer_taluka);
                    params.put("mobile_no", fld_farmer_mobile);
                    params.put("mobile_no2", fld_farmer_mobile2);
                    params.put("fld_total_acre", "");
                    params.put("email_id", fld_farmer_email);
                    params.put("village", fld_farmer_city);
                    params.put("selectedProductId", selectedProductId);
                    params.put("selectedCropId", selectedCropId);
                    params.put("selectedAcers", selectedAcers);
                    params.put("selectedIrrigationId", selectedIrrigationId);
                    params.put("selectedCattleId", selectedCattleId);
                    params.put("selectedCattleCount", selectedCattleCount);
                    params.put("currentProductUsed", fld_used_product);
                    params.put("latitude", String.valueOf(latitude));
                    params.put("longitude", String.valueOf(longitude));
                    params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    params.put("differenceByAndroid", String.valueOf(difference));
                    params.put("contactPersonName", etContactPersonName.getText().toString());
                    params.put("meetingLocation", etMeetingLocation.getText().toString());
                    params.put("marketNearby", etMarketNearby.getText().toString());
                    params.put("aadhaarNo", etAadhaarCard.getText().toString());
                    params.put("remark", etRemark.getText().toString());

                    return params;
                }
            };


            stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            requestQueue.add(stringRequest);
        } else {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \n" +
                            "Allow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            })
                    .show();
        }
    }


    /**
     * Loads crops, cattle, irrigation types and products from a single JSON object holding four
     * arrays. In edit mode it then builds the adapters and preselects the stored choices.
     */
    private void getCropAndIrigationDetails() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        String url = ClassGlobal.Base_Url + "getCropAndIrigationDetails";

        StringRequest stringRequest;
        stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();

                        try {
                            JSONObject jsonObject1 = new JSONObject(response);

                            // Each list is cleared and filled in its own try block, so one missing
                            // or malformed array leaves only that list empty.
                            arrayListCropDetailsLand.clear();
                            try {
                                JSONArray jsonArrayCropDetails = jsonObject1.getJSONArray("cropDetailsData");
                                for (int j = 0; j < jsonArrayCropDetails.length(); j++) {
                                    JSONObject jsonObjectCropDetails = jsonArrayCropDetails.getJSONObject(j);
                                    arrayListCropDetailsLand.add(new CropDetails(jsonObjectCropDetails.getString("fld_crop_id"),
                                            jsonObjectCropDetails.getString("fld_crop_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            arrayListCropDetailsCattle.clear();
                            try {
                                // Cattle rows reuse the crop keys fld_crop_id and fld_crop_name
                                // and are stored as CropDetails.
                                JSONArray jsonArrayCropDetails = jsonObject1.getJSONArray("cattleDetailsData");
                                for (int j = 0; j < jsonArrayCropDetails.length(); j++) {
                                    JSONObject jsonObjectCropDetails = jsonArrayCropDetails.getJSONObject(j);
                                    arrayListCropDetailsCattle.add(new CropDetails(jsonObjectCropDetails.getString("fld_crop_id"),
                                            jsonObjectCropDetails.getString("fld_crop_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // This clears the backing list of arrayAdapterIrrigationDetails, which
                            // every crop row's spinner shares. The placeholder is added back only
                            // after the array is found, so a missing key leaves the list empty.
                            arrayListIrrigationDetails.clear();
                            try {
                                JSONArray jsonArrayIrigationDetails = jsonObject1.getJSONArray("irrigationDetailsData");
                                arrayListIrrigationDetails.add(new IrrigationDetails("0", "Select Type"));
                                for (int j = 0; j < jsonArrayIrigationDetails.length(); j++) {
                                    JSONObject jsonObjectIrigationDetails = jsonArrayIrigationDetails.getJSONObject(j);
                                    arrayListIrrigationDetails.add(new IrrigationDetails(jsonObjectIrigationDetails.getString("fld_id"),
                                            jsonObjectIrigationDetails.getString("fld_irrigation_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            arrayListProductDetails.clear();
                            try {
                                JSONArray jsonArrayProductDetails = jsonObject1.getJSONArray("productDetailsData");
                                for (int j = 0; j < jsonArrayProductDetails.length(); j++) {
                                    JSONObject jsonObjectProductDetails = jsonArrayProductDetails.getJSONObject(j);
                                    arrayListProductDetails.add(new ProductDetails(jsonObjectProductDetails.getString("fld_product_id"),
                                            jsonObjectProductDetails.getString("fld_product_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // In edit mode the adapters are built before any dialog opens, because the
                        // set*Selected methods read the selection through the adapter. This lets
                        // the summary labels show stored choices right away.
                        if (arrayListProductDetails.size() > 0) {
                            try {
                                if (isUpdate) {
                                    recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(getActivity(), arrayListProductDetails, sparseBooleanArrayProduct);
                                    setProductSelected(fld_product_id);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (arrayListCropDetailsLand.size() > 0) {
                            try {
                                if (isUpdate) {
                                    // Here setCropSelected gets the stored irrigation ids, so the
                                    // rows start with their irrigation types filled.
                                    recyclerViewAdapterLand = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetailsLand, sparseBooleanArrayLand, arrayListIrrigationDetails);
                                    setCropSelected(fld_crop_id, fld_acre, fld_irrigation_id);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if (arrayListCropDetailsCattle.size() > 0) {
                            try {
                                if (isUpdate) {
                                    recyclerViewAdapterCattle = new RecyclerViewAdapterCattle(getActivity(), arrayListCropDetailsCattle, sparseBooleanArrayCattle);
                                    setCattleSelected(cattleId, cattleCount);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Row holder for the crop dialog. Both the acreage field and the irrigation row are visible.
     */
    class RecyclerViewHolderCrop extends RecyclerView.ViewHolder {

        TextView alertTextView;
        CheckBox alertCheckbox;
        RelativeLayout rl_select_row;
        EditText etAcer;
        Spinner spinnerIrrigationType;


        RecyclerViewHolderCrop(View itemView) {
            super(itemView);

            alertTextView = itemView.findViewById(R.id.alertTextView);
            alertCheckbox = itemView.findViewById(R.id.alertCheckbox);
            rl_select_row = itemView.findViewById(R.id.rl_select_row);
            etAcer = itemView.findViewById(R.id.etAcer);
            spinnerIrrigationType = itemView.findViewById(R.id.spinnerIrrigationType);

            TableRow trIrrigationType = itemView.findViewById(R.id.trIrrigationType);
            trIrrigationType.setVisibility(View.VISIBLE);
            etAcer.setVisibility(View.VISIBLE);
            etAcer.setHint("Acer");
        }
    }


    /**
     * Adapter for the crop dialog. It writes acreage, irrigation id and ticks straight into the
     * fragment's list and sparse array, which the OK handler then reads.
     */
    class RecyclerViewAdapterCrop extends RecyclerView.Adapter<RecyclerViewHolderCrop> {
        ArrayList<CropDetails> arrayListCropDetails;
        private SparseBooleanArray sparseBooleanArrayselectedItems;
        private Context context;
        ArrayList<IrrigationDetails> arrayListIrrigationDetails;

        RecyclerViewAdapterCrop(Context context, ArrayList<CropDetails> arrayListCropDetails, SparseBooleanArray sparseBooleanArrayselectedItems, ArrayList<IrrigationDetails> arrayListIrrigationDetails) {
            this.arrayListCropDetails = arrayListCropDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.arrayListIrrigationDetails = arrayListIrrigationDetails;
            this.context = context;
        }

        /**
         * A null list shows zero rows instead of throwing.
         */
        @Override
        public int getItemCount() {
            return (null != arrayListCropDetails ? arrayListCropDetails.size() : 0);

        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderCrop holder, final int position) {
            holder.alertTextView.setText(arrayListCropDetails.get(position).getFld_crop_name());

            // Keeps a typed or preselected acreage when the row is rebound.
            if (arrayListCropDetails.get(position).getAcer() != null) {
                holder.etAcer.setText(arrayListCropDetails.get(position).getAcer());
            }

            if (this.sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            // A new watcher is added on every bind. Because getItemViewType returns the position,
            // a holder is only rebound to its own row, so each watcher writes to the right model.
            holder.etAcer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    arrayListCropDetails.get(position).setAcer(holder.etAcer.getText().toString());
                }
            });

            // Unticking deletes the key instead of storing false, so size() equals the number of
            // ticked rows.
            holder.alertCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (RecyclerViewAdapterCrop.this.sparseBooleanArrayselectedItems.get(position, false)) {
                            RecyclerViewAdapterCrop.this.sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
                            RecyclerViewAdapterCrop.this.sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Every row shares one irrigation adapter whose index 0 is the "0" placeholder.
            holder.spinnerIrrigationType.setAdapter(arrayAdapterIrrigationDetails);

            String irrigationId = arrayListCropDetails.get(position).getFld_irrigation_id();
            if (irrigationId != null) {
                // Unknown ids map to index 0, the placeholder.
                holder.spinnerIrrigationType.setSelection(getIrrigationSelectionPosition(irrigationId));
            }

            // The id is stored on the row model on every selection, including the spinner's first
            // one, so an untouched row records the placeholder "0", which the OK handler rejects.
            holder.spinnerIrrigationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    IrrigationDetails irrigationDetailsObject = (IrrigationDetails) holder.spinnerIrrigationType.getSelectedItem();
                    arrayListCropDetails.get(position).setFld_irrigation_id(irrigationDetailsObject.getFld_id());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }

        @Override
        public RecyclerViewHolderCrop onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multiple_spinner, parent, false);
            RecyclerViewHolderCrop viewHolder = new RecyclerViewHolderCrop(v);
            return viewHolder;
        }


        /**
         * A distinct view type per position keeps holders from being reused across rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }
    }


    /**
     * Row holder for the cattle dialog. The irrigation row is hidden and the numeric field is
     * reused for a head count, hinted "Count".
     */
    class RecyclerViewHolderCattle extends RecyclerView.ViewHolder {

        TextView alertTextView;
        CheckBox alertCheckbox;
        RelativeLayout rl_select_row;
        EditText etAcer;


        RecyclerViewHolderCattle(View itemView) {
            super(itemView);

            alertTextView = itemView.findViewById(R.id.alertTextView);
            alertCheckbox = itemView.findViewById(R.id.alertCheckbox);
            rl_select_row = itemView.findViewById(R.id.rl_select_row);
            etAcer = itemView.findViewById(R.id.etAcer);

            TableRow trIrrigationType = itemView.findViewById(R.id.trIrrigationType);
            trIrrigationType.setVisibility(View.GONE);
            etAcer.setVisibility(View.VISIBLE);
            etAcer.setHint("Count");
        }
    }


    /**
     * Same tick and text handling as the crop adapter, without irrigation. The count is kept in
     * CropDetails' acer field.
     */
    class RecyclerViewAdapterCattle extends RecyclerView.Adapter<RecyclerViewHolderCattle> {
        ArrayList<CropDetails> arrayListCropDetails;
        private SparseBooleanArray sparseBooleanArrayselectedItems;
        private Context context;

        RecyclerViewAdapterCattle(Context context, ArrayList<CropDetails> arrayListCropDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.arrayListCropDetails = arrayListCropDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return (null != arrayListCropDetails ? arrayListCropDetails.size() : 0);

        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderCattle holder, final int position) {
            holder.alertTextView.setText(arrayListCropDetails.get(position).getFld_crop_name());

            if (arrayListCropDetails.get(position).getAcer() != null) {
                holder.etAcer.setText(arrayListCropDetails.get(position).getAcer());
            }

            if (this.sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            holder.etAcer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    arrayListCropDetails.get(position).setAcer(holder.etAcer.getText().toString());
                }
            });

            // Toggles by presence of the key in the shared array, as in the crop adapter.
            holder.alertCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (RecyclerViewAdapterCattle.this.sparseBooleanArrayselectedItems.get(position, false)) {
                            RecyclerViewAdapterCattle.this.sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
                            RecyclerViewAdapterCattle.this.sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public RecyclerViewHolderCattle onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_multiple_spinner, parent, false);
            RecyclerViewHolderCattle viewHolder = new RecyclerViewHolderCattle(v);
            return viewHolder;
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }
    }


    /**
     * Row holder for the product dialog. Both the numeric field and the irrigation row are hidden,
     * leaving only a label and checkbox.
     */
    class RecyclerViewHolderProduct extends RecyclerView.ViewHolder {

        TextView alertTextView;
        CheckBox alertCheckbox;
        RelativeLayout rl_select_row;

        RecyclerViewHolderProduct(View itemView) {
            super(itemView);

            alertTextView = itemView.findViewById(R.id.alertTextView);
            alertCheckbox = itemView.findViewById(R.id.alertCheckbox);
            rl_select_row = itemView.findViewById(R.id.rl_select_row);

            EditText etAcer = itemView.findViewById(R.id.etAcer);
            TableRow trIrrigationType = itemView.findViewById(R.id.trIrrigationType);
            trIrrigationType.setVisibility(View.GONE);
            etAcer.setVisibility(View.GONE);
        }
    }


    /**
     * Adapter for the product dialog. Products carry no per-row input, only ticks in the shared
     * sparse array.
     */
    class RecyclerViewAdapterProduct extends RecyclerView.Adapter<RecyclerViewHolderProduct> {
        ArrayList<ProductDetails> arrayListproductDetails;
        private SparseBooleanArray sparseBooleanArrayselectedItems;
        private Context context;

        RecyclerViewAdapterProduct(Context context, ArrayList<ProductDetails> arrayListproductDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.arrayListproductDetails = arrayListproductDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return (null != arrayListproductDetails ? arrayListproductDetails.size() : 0);

        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderProduct holder, final int position) {
            holder.alertTextView.setText(arrayListproductDetails.get(position).getFld_product_name());

            if (this.sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            // Tapping anywhere on the row toggles the selection, not only the checkbox.
            holder.rl_select_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (RecyclerViewAdapterProduct.this.sparseBooleanArrayselectedItems.get(position, false)) {
                            RecyclerViewAdapterProduct.this.sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
                            RecyclerViewAdapterProduct.this.sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public RecyclerViewHolderProduct onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_multiple_spinner, parent, false);
            RecyclerViewHolderProduct viewHolder = new RecyclerViewHolderProduct(v);
            return viewHolder;
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }
    }


    /**
     * Opens the crop picker. A new adapter is built over the same list and sparse array each time,
     * so earlier ticks and entries reappear.
     */
    private void openMultiSelectionDialogLandDetails(final TextView tvCrop) {
        try {
            recyclerViewAdapterLand = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetailsLand, sparseBooleanArrayLand, arrayListIrrigationDetails);


            final Dialog dialogStateList = new Dialog(getActivity());
            dialogStateList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogStateList.setContentView(R.layout.xml_popup_spinner_multiselect);
            dialogStateList.setCanceledOnTouchOutside(false);
            RecyclerView recyclerView = dialogStateList.findViewById(R.id.rv_crop);
            TextView tvOk = dialogStateList.findViewById(R.id.tv_ok);
            TextView tvCancel = dialogStateList.findViewById(R.id.tv_cancel);
            TextView tvPopupTitle = dialogStateList.findViewById(R.id.tv_popupTitle);


            tvPopupTitle.setText("SELECT CROP");

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogStateList.dismiss();
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // Keys are iterated in ascending order, because SparseBooleanArray keeps
                        // them sorted. For example, ticking rows 1 (Wheat, 2 acres, irrigation 1)
                        // and 3 (Rice, 5, irrigation 2) gives "Wheat (2), Rice (5)", ids in that
                        // order, "2,5" and "1,2".
                        sparseBooleanArrayLand = recyclerViewAdapterLand.getSparseBooleanArrayselectedItems();
                        String selectedCrop = "";
                        boolean isValid = true;
                        for (int i = 0; i < sparseBooleanArrayLand.size(); i++) {
                            int key = sparseBooleanArrayLand.keyAt(i);
                            if (key < 0) {
                                sparseBooleanArrayLand.delete(key);
                                continue;
                            }
                            String owName = arrayListCropDetailsLand.get(key).getFld_crop_name();


                            String cropId = arrayListCropDetailsLand.get(key).getFld_crop_id();
                            String acer = arrayListCropDetailsLand.get(key).getAcer();
                            String irrigationId = arrayListCropDetailsLand.get(key).getFld_irrigation_id();
                            irrigationId = irrigationId != null ? irrigationId : "0";


                            acer = acer != null ? acer.trim() : "";
                            // Every ticked crop needs an acreage and an irrigation type other than
                            // "0". On the first failure a toast is shown and the dialog stays open
                            // for correction.
                            if (acer.isEmpty()) {
                                isValid = false;
                                Toast.makeText(getActivity(), "Please Enter Valid Acer Count ..!", Toast.LENGTH_SHORT).show();
                                break;
                            } else if (irrigationId.equalsIgnoreCase("0")) {
                                isValid = false;
                                Toast.makeText(getActivity(), "Please Enter Irrigation Type ..!", Toast.LENGTH_SHORT).show();
                                break;
                            }

                            // The first selected row starts the strings afresh, discarding values
                            // from an earlier OK press.
                            if (i == 0) {
                                selectedCrop = owName + " (" + acer + ")";
                                selectedCropId = cropId;
                                selectedAcers = acer;
                                selectedIrrigationId = irrigationId;
                            } else {
                                selectedCrop = selectedCrop + ", " + owName + " (" + acer + ")";
                                selectedCropId = selectedCropId + "," + cropId;
                                selectedAcers = selectedAcers + "," + acer;
                                selectedIrrigationId = selectedIrrigationId + "," + irrigationId;

                            }

                        }

                        if (!isValid) {
                            return;
                        }
                        try {
                            // With nothing ticked, the label returns to its prompt, and submit
                            // validation stops at "Please Select Crop".
                            if (sparseBooleanArrayLand.size() > 0) {
                                tvCrop.setText(selectedCrop);
                            } else {
                                sparseBooleanArrayLand.clear();
                                tvCrop.setText("Select Crop *");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dialogStateList.dismiss();


                    } catch (Exception e) {
                        e.printStackTrace();
                        dialogStateList.dismiss();
                    }
                }
            });
            // The list is attached only when crops were loaded; otherwise the dialog opens empty.
            // Edit mode re-applies the stored crop ids and acreages.
            if (arrayListCropDetailsLand.size() > 0) {
                try {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(recyclerViewAdapterLand);
                    recyclerViewAdapterLand.notifyDataSetChanged();
                    if (isUpdate) {
                        setCropSelected(fld_crop_id, fld_acre, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Full-width layout is applied to the window after show().
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogStateList.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


            dialogStateList.show();
            dialogStateList.getWindow().setAttributes(lp);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the cattle picker. It mirrors the crop dialog but asks only for a count, and clearing
     * every tick also clears the cattle id and count strings.
     */
    private void openMultiSelectionDialogCattle(final TextView tvCattle) {
        try {
            recyclerViewAdapterCattle = new RecyclerViewAdapterCattle(getActivity(), arrayListCropDetailsCattle, sparseBooleanArrayCattle);


            final Dialog dialogStateList = new Dialog(getActivity());
            dialogStateList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogStateList.setContentView(R.layout.xml_popup_spinner_multiselect);
            dialogStateList.setCanceledOnTouchOutside(false);
            RecyclerView recyclerView = dialogStateList.findViewById(R.id.rv_crop);
            TextView tvOk = dialogStateList.findViewById(R.id.tv_ok);
            TextView tvCancel = dialogStateList.findViewById(R.id.tv_cancel);
            TextView tvPopupTitle = dialogStateList.findViewById(R.id.tv_popupTitle);


            tvPopupTitle.setText("SELECT CATTLE");

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogStateList.dismiss();
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        sparseBooleanArrayCattle = recyclerViewAdapterCattle.getSparseBooleanArrayselectedItems();
                        String selectedCrop = "";
                        boolean isValid = true;
                        for (int i = 0; i < sparseBooleanArrayCattle.size(); i++) {
                            int key = sparseBooleanArrayCattle.keyAt(i);
                            if (key < 0) {
                                sparseBooleanArrayCattle.delete(key);
                                continue;
                            }
                            String owName = arrayListCropDetailsCattle.get(key).getFld_crop_name();


                            String cropId = arrayListCropDetailsCattle.get(key).getFld_crop_id();
                            String acer = arrayListCropDetailsCattle.get(key).getAcer();


                            acer = acer != null ? acer.trim() : "";
                            // Each ticked cattle row needs a count. Unlike crops there is no
                            // irrigation check.
                            if (acer.isEmpty()) {
                                isValid = false;
                                Toast.makeText(getActivity(), "Please Enter Valid Count ..!", Toast.LENGTH_SHORT).show();
                                break;
                            }

                            if (i == 0) {
                                selectedCrop = owName + " (" + acer + ")";
                                selectedCattleId = cropId;
                                selectedCattleCount = acer;
                            } else {
                                selectedCrop = selectedCrop + ", " + owName + " (" + acer + ")";
                                selectedCattleId = selectedCattleId + "," + cropId;
                                selectedCattleCount = selectedCattleCount + "," + acer;

                            }

                        }

                        if (!isValid) {
                            return;
                        }
                        try {
                            if (sparseBooleanArrayCattle.size() > 0) {
                                tvCattle.setText(selectedCrop);
                            } else {
                                sparseBooleanArrayCattle.clear();
                                selectedCattleId = "";
                                selectedCattleCount = "";
                                tvCattle.setText("Select Cattle *");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dialogStateList.dismiss();


                    } catch (Exception e) {
                        e.printStackTrace();
                        dialogStateList.dismiss();
                    }
                }
            });
            if (arrayListCropDetailsCattle.size() > 0) {
                try {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(recyclerViewAdapterCattle);
                    recyclerViewAdapterCattle.notifyDataSetChanged();
                    if (isUpdate) {
                        setCattleSelected(cattleId, cattleCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogStateList.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


            dialogStateList.show();
            dialogStateList.getWindow().setAttributes(lp);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills latitude and longitude from the shared GetLocationUsingGoogleApi in ActHome. When it
     * has no fix it is replaced with a new instance, and the lookup is tried once more before
     * falling back to the stored preference strings.
     */
    public void getLocation() {


        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation()
                && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }


        // Second attempt, in case the first one only created a new instance.
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation()
                    && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());

            }
        }

        if (latitude == 0 || longitude == 0) {
            SharedPreferences myPrefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
            String latitude1 = myPrefs.getString("currentLatitude", "0");
            String longitude1 = myPrefs.getString("currentLongitude", "0");
            // Stored values default to "0", so no fix anywhere gives 0.0; an empty stored string
            // also gives 0.
            latitude = latitude1.trim().length() > 0 ? Double.parseDouble(latitude1) : 0;
            longitude = longitude1.trim().length() > 0 ? Double.parseDouble(longitude1) : 0;
        }
    }


    /**
     * Opens the product picker. It mirrors the crop dialog, but there is no per-row input to
     * validate, so OK always rebuilds the product summary and selectedProductId.
     */
    private void openMultiSelectionDialogProduct(final TextView tvProduct) {
        try {
            recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(getActivity(), arrayListProductDetails, sparseBooleanArrayProduct);


            final Dialog dialogStateList = new Dialog(getActivity());
            dialogStateList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogStateList.setContentView(R.layout.xml_popup_spinner_multiselect);
            dialogStateList.setCanceledOnTouchOutside(false);
            RecyclerView recyclerView = dialogStateList.findViewById(R.id.rv_crop);
            TextView tvOk = dialogStateList.findViewById(R.id.tv_ok);
            TextView tvCancel = dialogStateList.findViewById(R.id.tv_cancel);
            TextView tvPopupTitle = dialogStateList.findViewById(R.id.tv_popupTitle);


            tvPopupTitle.setText("SELECT PRODUCT (उत्पादने)");

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogStateList.dismiss();
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        String selectedProduct = "";
                        sparseBooleanArrayProduct = recyclerViewAdapterProduct.getSparseBooleanArrayselectedItems();
                        for (int i = 0; i < sparseBooleanArrayProduct.size(); i++) {
                            int key = sparseBooleanArrayProduct.keyAt(i);
                            if (key < 0) {
                                sparseBooleanArrayProduct.delete(key);
                                continue;
                            }
                            String owName = arrayListProductDetails.get(key).getFld_product_name();

                            String productId = arrayListProductDetails.get(key).getFld_product_id();

                            // Example: ticking rows 0 and 2, with ids 11 and 15, gives
                            // selectedProductId "11,15" and a comma-separated list of names.
                            if (i == 0) {
                                selectedProduct = owName;
                                selectedProductId = productId;
                            } else {
                                selectedProduct = selectedProduct + ", " + owName;
                                selectedProductId = selectedProductId + "," + productId;

                            }

                        }

                        try {
                            if (sparseBooleanArrayProduct.size() > 0) {
                                tvProduct.setText(selectedProduct);
                            } else {
                                sparseBooleanArrayProduct.clear();
                                tvProduct.setText("Select Suggested Product (उत्पादने) *");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dialogStateList.dismiss();


                    } catch (Exception e) {
                        e.printStackTrace();
                        dialogStateList.dismiss();
                    }
                }
            });
            if (arrayListProductDetails.size() > 0) {
                try {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(recyclerViewAdapterProduct);
                    recyclerViewAdapterProduct.notifyDataSetChanged();
                    if (isUpdate) {
                        setProductSelected(fld_product_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogStateList.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


            dialogStateList.show();
            dialogStateList.getWindow().setAttributes(lp);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the non-cancelable location progress dialog and schedules the fallback. The dialog is
     * kept in the field so the receiver can dismiss it.
     */
    private void showDialog() {

        final Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();

        // If no location broadcast arrives in time, broadcast the last known location instead
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog still showing means the receiver has not handled a location yet,
                    // so only then is the last known position re-read and broadcast.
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

        // A Handler created on the main thread runs the fallback there. Example: a timeout of 30
        // posts it after 30000 ms.
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, (locationTryTimeout * 1000));
    }


    /**
     * Marks every product row whose id appears in the comma-separated list, then rebuilds the
     * label and selectedProductId from the adapter's array. recyclerViewAdapterProduct must
     * already exist; otherwise the exception is caught and the label is left unchanged.
     */
    public void setProductSelected(String product_id) {
        if (product_id != null) {
            String[] arr = product_id.split(",");

            for (int i = 0; i < arr.length; i++) {
                for (int j = 0; j < arrayListProductDetails.size(); j++) {
                    if (arrayListProductDetails.get(j).getFld_product_id().equals(arr[i])) {
                        sparseBooleanArrayProduct.put(j, true);
                    }
                }
            }


            try {
                String selectedProduct = "";
                // The adapter was built over sparseBooleanArrayProduct, so this reads back the
                // same array that was just marked.
                sparseBooleanArrayProduct = recyclerViewAdapterProduct.getSparseBooleanArrayselectedItems();
                for (int i = 0; i < sparseBooleanArrayProduct.size(); i++) {
                    int key = sparseBooleanArrayProduct.keyAt(i);
                    if (key < 0) {
                        sparseBooleanArrayProduct.delete(key);
                        continue;
                    }
                    String owName = arrayListProductDetails.get(key).getFld_product_name();

                    String productId = arrayListProductDetails.get(key).getFld_product_id();

                    if (i == 0) {
                        selectedProduct = owName;
                        selectedProductId = productId;
                    } else {
                        selectedProduct = selectedProduct + ", " + owName;
                        selectedProductId = selectedProductId + "," + productId;

                    }
                }

                try {
                    if (sparseBooleanArrayProduct.size() > 0) {
                        tvProduct.setText(selectedProduct);
                    } else {
                        sparseBooleanArrayProduct.clear();
                        tvProduct.setText("Select Suggested Product (उत्पादने) *");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Restores stored crop selections. The three strings are split on comma followed by space and
     * matched by index. For example, "4, 9", "2, 3" and "1, 2" tick the rows with ids 4 and 9 at 2
     * and 3 acres under irrigation 1 and 2.
     */
    public void setCropSelected(String cropId, String acer, String irrigationId) {
        if (cropId != null) {

            try {

                String[] arr = cropId.split(", ");
                String[] arracer = acer.split(", ");
                String[] arrirrigationId = irrigationId.split(", ");

                for (int i = 0; i < arr.length; i++) {
                    for (int j = 0; j < arrayListCropDetailsLand.size(); j++) {
                        if (arrayListCropDetailsLand.get(j).getFld_crop_id().equals(arr[i])) {
                            sparseBooleanArrayLand.put(j, true);
                            arrayListCropDetailsLand.get(j).setAcer(arracer[i]);
                            arrayListCropDetailsLand.get(j).setFld_irrigation_id(arrirrigationId[i]);
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            try {
                String selectedCrop = "";
                sparseBooleanArrayLand = recyclerViewAdapterLand.getSparseBooleanArrayselectedItems();
                for (int i = 0; i < sparseBooleanArrayLand.size(); i++) {
                    int key = sparseBooleanArrayLand.keyAt(i);
                    if (key < 0) {
                        sparseBooleanArrayLand.delete(key);
                        continue;
                    }
                    String owName = arrayListCropDetailsLand.get(key).getFld_crop_name();


                    String cropIds = arrayListCropDetailsLand.get(key).getFld_crop_id();
                    String acers = arrayListCropDetailsLand.get(key).getAcer();
                    String irrigationIds = arrayListCropDetailsLand.get(key).getFld_irrigation_id();


                    acers = acers != null ? acers.trim() : "";
                    // An empty acreage on a ticked row shows a toast and leaves the label and the
                    // selected strings as built so far.
                    if (acers.isEmpty()) {
                        Toast.makeText(getActivity(), "Please Enter Valid Acer Count ..!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (i == 0) {
                        selectedCrop = owName + " (" + acers + ")";
                        selectedCropId = cropIds;
                        selectedAcers = acers;
                        selectedIrrigationId = irrigationIds;
                    } else {
                        selectedCrop = selectedCrop + ", " + owName + " (" + acers + ")";
                        selectedCropId = selectedCropId + "," + cropIds;
                        selectedAcers = selectedAcers + "," + acers;
                        selectedIrrigationId = selectedIrrigationId + "," + irrigationIds;
                    }

                }

                try {
                    if (sparseBooleanArrayLand.size() > 0) {
                        tvCrop.setText(selectedCrop);
                    } else {
                        sparseBooleanArrayLand.clear();
                        tvCrop.setText("Select Crop *");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    /**
     * Restores stored cattle ids and counts, split on comma followed by space and matched by
     * index, then rebuilds the cattle label and the cattle id and count strings.
     */
    public void setCattleSelected(String cattleId, String cattleCount) {
        if (cattleId != null) {

            try {

                String[] arr = cattleId.split(", ");
                String[] arracer = cattleCount.split(", ");

                for (int i = 0; i < arr.length; i++) {
                    for (int j = 0; j < arrayListCropDetailsCattle.size(); j++) {
                        if (arrayListCropDetailsCattle.get(j).getFld_crop_id().equals(arr[i])) {
                            sparseBooleanArrayCattle.put(j, true);
                            arrayListCropDetailsCattle.get(j).setAcer(arracer[i]);
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            try {
                String selectedCrop = "";
                sparseBooleanArrayCattle = recyclerViewAdapterCattle.getSparseBooleanArrayselectedItems();
                for (int i = 0; i < sparseBooleanArrayCattle.size(); i++) {
                    int key = sparseBooleanArrayCattle.keyAt(i);
                    if (key < 0) {
                        sparseBooleanArrayCattle.delete(key);
                        continue;
                    }
                    String owName = arrayListCropDetailsCattle.get(key).getFld_crop_name();

                    String cropIds = arrayListCropDetailsCattle.get(key).getFld_crop_id();
                    String acers = arrayListCropDetailsCattle.get(key).getAcer();

                    acers = acers != null ? acers.trim() : "";
                    if (acers.isEmpty()) {
                        Toast.makeText(getActivity(), "Please Enter Valid Count ..!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (i == 0) {
                        selectedCrop = owName + " (" + acers + ")";
                        selectedCattleId = cropIds;
                        selectedCattleCount = acers;
                    } else {
                        selectedCrop = selectedCrop + ", " + owName + " (" + acers + ")";
                        selectedCattleId = selectedCattleId + "," + cropIds;
                        selectedCattleCount = selectedCattleCount + "," + acers;
                    }

                }

                try {
                    if (sparseBooleanArrayCattle.size() > 0) {
                        tvCattle.setText(selectedCrop);
                    } else {
                        sparseBooleanArrayCattle.clear();
                        tvCattle.setText("Select Cattle Details *");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Selects the first category whose id matches. The count check keeps setSelection within the
     * attached adapter's range.
     */
    public void setSpecialCategorySelected(String str_spicial_personcate) {
        for (int i = 0; i < categoryArrayList.size(); i++) {
            if (str_spicial_personcate.equals(categoryArrayList.get(i).getFld_category_id())) {

                if (spinnerSpecialPersonCategory.getAdapter().getCount() > i) {
                    spinnerSpecialPersonCategory.setSelection(i, false);
                    break;
                }
            }
        }
    }

    /**
     * Scans the attached adapter for the state id. With no match, the previous
     * selectedStatePosition is reused, which is 0, the placeholder, until a match is found.
     */
    public void setStateSelected(String str_state) {
        for (int i = 0; i < spinner_state_name.getAdapter().getCount(); i++) {

            ModelSpinnerState stateObject = (ModelSpinnerState) spinner_state_name.getAdapter().getItem(i);

            if (stateObject.getState_id().equals(str_state)) {
                selectedStatePosition = i;
                break;
            }
        }

        // Passing false to setSelection skips the animation; the selection change still reaches
        // the state listener.
        spinner_state_name.setSelection(selectedStatePosition, false);
    }


    /**
     * Matches against districtList, which backs the district adapter; the count check keeps the
     * index within the adapter's range.
     */
    public void setDistrictSelected(String str_district) {
        for (int i = 0; i < districtList.size(); i++) {
            if (str_district.equals(districtList.get(i).getDistrict_id())) {

                if (spinner_dist_name.getAdapter().getCount() > i) {
                    spinner_dist_name.setSelection(i, false);
                    break;
                }
            }
        }
    }

    /**
     * Same scan-and-fallback as setStateSelected, over the taluka spinner's current adapter.
     */
    public void setTalukaSelected(String str_taluka) {
        for (int i = 0; i < spinner_taluka_name.getAdapter().getCount(); i++) {

            ModelSpinnerTaluka modelSpinnerTaluka = (ModelSpinnerTaluka) spinner_taluka_name.getAdapter().getItem(i);

            if (modelSpinnerTaluka.getTaluka_id().equals(str_taluka)) {
                selectedTalukaPosition = i;
                break;
            }
        }

        spinner_taluka_name.setSelection(selectedTalukaPosition, false);
    }


    /**
     * Returns the adapter index of the irrigation id, or 0, the "Select Type" placeholder, when
     * the id is not listed.
     */
    public int getIrrigationSelectionPosition(String str_irrigation_id) {
        for (int i = 0; i < arrayAdapterIrrigationDetails.getCount(); i++) {

            IrrigationDetails irrigationDetails = arrayAdapterIrrigationDetails.getItem(i);

            if (irrigationDetails.getFld_id().equals(str_irrigation_id)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Asks the server whether the number is already registered. The request sends type "1" and the
     * trimmed number. A true status shows the server's message and clears the field, which fires
     * the watcher again; an empty field then triggers nothing.
     */
    private void checkMobileNoExist(EditText et_mobile_no, ProgressBar pbMobileNo) {
        pbMobileNo.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("mobileNo", et_mobile_no.getText().toString().trim());
        MyRetrofit.getRetrofitAPI().isMobileNoRegistered(map).enqueue(new Callback<BaseRetroResponse>() {
            @Override
            public void onResponse(Call<BaseRetroResponse> call, retrofit2.Response<BaseRetroResponse> response) {
                pbMobileNo.setVisibility(View.GONE);
                // An unsuccessful HTTP reply or an empty body counts as invalid. A false status
                // means the number is free and nothing is shown.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        et_mobile_no.setText("");
                    }
                } else {
                    Toast.makeText(getActivity(), "Invalid response", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                pbMobileNo.setVisibility(View.GONE);
                Toast.makeText(getActivity(), t.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Debounces the primary mobile field. Each edit replaces the pending Timer, so the check runs
     * 3000 ms after the last keystroke.
     */
    private final TextWatcher altMobileTextWatcher = new TextWatcher() {
        final long DELAY = 3000;//3sec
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
                // The number is captured when the keystroke happens, and the delayed task acts on
                // that value.
                final String mobileNo = et_mobile_no.getText().toString().trim();

                // Cancel the check scheduled by the previous keystroke
                timer.cancel();
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the Timer's thread, so UI work is posted to
                                // the activity. It is skipped when the fragment is no longer
                                // attached.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Exactly 10 characters triggers the server check,
                                                // except in edit mode when the number equals the
                                                // stored one. 1 to 9 characters shows a toast and
                                                // clears the field. 11 or more characters triggers
                                                // nothing here.
                                                if (mobileNo.toString().length() == 10) {
                                                    if (!isUpdate || !fld_farmer_mobile.trim().equals(mobileNo)) {
                                                        checkMobileNoExist(et_mobile_no, pbMobileNo);
                                                    }
                                                } else if (mobileNo.length() > 0 && mobileNo.length() < 10) {
                                                    Toast.makeText(getContext(), getString(R.string.msg_enter_valid_alt_mobile_no), Toast.LENGTH_SHORT).show();
                                                    et_mobile_no.setText("");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        },
                        DELAY
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Debounces the alternate mobile field the same way, and also rejects a number equal to the
     * primary one before checking the server.
     */
    private final TextWatcher altMobileTextWatcher2 = new TextWatcher() {
        final long DELAY = 3000;//3sec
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

                // Cancel the check scheduled by the previous keystroke
                timer.cancel();
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (mobileNo2.toString().length() == 10) {
                                                    // The full field texts are compared untrimmed, and a
                                                    // match clears the alternate field.
                                                    if (et_mobile_no2.getText().toString().equals(et_mobile_no.getText().toString())) {
                                                        Toast.makeText(getContext(), getString(R.string.msg_alt_mobile_cannot_be_same), Toast.LENGTH_SHORT).show();
                                                        et_mobile_no2.setText("");
                                                    } else if (!isUpdate || !fld_farmer_mobile2.trim().equals(mobileNo2)) {
                                                        checkMobileNoExist(et_mobile_no2, pbMobileNo2);
                                                    }
                                                } else if (mobileNo2.length() > 0 && mobileNo2.length() < 10) {
                                                    Toast.makeText(getContext(), getString(R.string.msg_enter_valid_alt_mobile_no), Toast.LENGTH_SHORT).show();
                                                    et_mobile_no2.setText("");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        },
                        DELAY
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Saves the fix through CommonUtil on App's shared executor, keeping the database write off
     * the main thread.
     */
    private void saveLocation(Location location) {
        Runnable runnable = () -> CommonUtil.saveLocationInDb(getContext(), location);
        App.getExecutorService().execute(runnable);
    }


    /**
     * Listener handed to MyLocationHelper. Only onUpdateLoc and onFailure act; the start and
     * complete callbacks just log.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            // Acts once per submitForm: the flag is cleared first, so later updates neither save
            // nor post again.
            if (submitForm) {
                submitForm = false;
                saveLocation(location);
                if (isUpdate) {
                    update_farmer_details(location.getLatitude(), location.getLongitude());
                } else {
                    submit_farmer_details(location.getLatitude(), location.getLongitude());
                }
            }
        }

        @Override
        public void onCompleteLoc() {
            Log.i("onCompleteLoc", "onCompleteLoc: ");
        }

        @Override
        public void onFailure(Exception exception) {
            // Location errors are handed to CommonUtil with the current activity.
            CommonUtil.handleOnLocationFailure(getActivity(), exception);
        }
    };

    /**
     * The helper gets the listener field, not this fragment, so the fragment's own interface
     * methods below are not the ones it calls.
     */
    private void locationHelp() {
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener, false);
    }

    /**
     * Empty implementations that satisfy MyLocationHelper.LocationUpdateListener on the fragment
     * itself.
     */
    @Override
    public void onStartLoc() {

    }

    @Override
    public void onUpdateLoc(Location loc) {

    }

    @Override
    public void onCompleteLoc() {

    }

    @Override
    public void onFailure(Exception exception) {

    }

    @Override
    public void onResume() {
        // The ClassGlobal resume hook runs before super.onResume().
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        // The ClassGlobal pause hook runs before super.onPause(), mirroring onResume.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
