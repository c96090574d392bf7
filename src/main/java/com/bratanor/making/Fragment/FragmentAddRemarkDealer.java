/*
 * Shows the remarks already filed for one outlet and lets a field user file a new remark,
 * optionally with cheque details, tagged with a fresh location fix. onCreateView reads the outlet
 * id and a reference point from the arguments, loads the remark list and the bank list, and wires
 * the submit button to refreshLocation. refreshLocation registers localBroadcastReceiver, starts a
 * timed progress dialog and asks locationHelper for an update. The first broadcast that arrives
 * while callSubmitFunction is set posts the remark through submit_remark and records a shop visit
 * through addShopInOut. Both measure the fix against the last coordinates kept in the
 * "agastya_agro" preferences, and only a successful submit overwrites those coordinates.
 */
package com.bratanor.making.Fragment;

import android.animation.ObjectAnimator;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.bratanor.model.Bank;
import com.bratanor.model.BaseRetroResponse;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.anthonyfdev.dropdownview.DropDownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment implements MyLocationHelper.LocationUpdateListener, but locationHelper is built in
 * locationHelp with the separate locationUpdateListener field rather than with this fragment, so
 * the empty overrides further down are not the ones that helper is given.
 */
public class FragmentAddRemarkDealer extends Fragment implements MyLocationHelper.LocationUpdateListener {
    private Button btn_submit;
    private EditText et_remark,etChequeNo,etChequeAmt,etBankName,etDepositedBankBranch;
    /**
     * str_remark is captured on the submit tap and read later by getParams in submit_remark, so it
     * must be set before refreshLocation starts the location flow. status keeps the last status
     * string parsed from remark_list.
     */
    private String str_remark,status;
    /**
     * Rows for the remark list, one map per remark keyed by the server field names;
     * Remark_List_Adapter holds this same list by reference.
     */
    ArrayList<HashMap<String, Object>> MyArrList_Remark;
    private View rootview;
    private String user_id;
    /**
     * One progress-dialog slot reused by get_remark_list, showDialog and submit_remark; each call
     * replaces the reference, so the receiver and the timeout task dismiss whichever dialog was
     * shown last.
     */
    private ProgressDialog dialog;
    private String outlet_id;
    Utilities utilities;
    String dailyTranId;
    LinearLayout ll_back;
    LinearLayout ll_logo;
    TextView tvHeaderText;
    private FrameLayout xml_add_remark;
    ImageView ivFragmentHeader;
    //location objects
    double latitude = 0, longitude = 0;
    /**
     * Set by refreshLocation and cleared by the receiver on every broadcast, so one submit tap
     * leads to at most one submission through the receiver; a broadcast with no pending tap only
     * clears it.
     */
    private boolean callSubmitFunction = false;
    /**
     * The timeout task posted by showDialog and its handler, kept so the receiver can cancel the
     * fallback once a real fix arrives.
     */
    private Runnable progressRunnable;
    private Handler pdCanceller;
    /**
     * Seconds to wait for a fix before falling back; read from preferences with a default of 30,
     * which showDialog turns into 30 × 1000 = 30000 ms.
     */
    int locationTryTimeout = 30;
    GPSTracker gps;
    ClassConnectionDetector cd;
    /**
     * Reference point from the fragment arguments; onResume measures the current position against
     * it.
     */
    Double OldLatittude, OldLongittude;
    Spinner spinnerChequeDepositBank;
    DropDownView dropDownView;
    CheckBox checkBox;
    View collapsedView;
    View expandedView;
    ArrayAdapter<Bank> bankArrayAdapter;

    TextView tvChequeDate;
    DatePickerDialog picker;
    RecyclerView rv_pin_location;
    /**
     * Shared by selectDate, so the picker reopens on the date last chosen instead of today.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_add_remark_dealer, container, false);
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Dealer Remark");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawer is a static on ActHome; the header icon opens it when closed and
                // closes it when open.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);

                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        utilities = new Utilities(getActivity());
        cd = new ClassConnectionDetector(getActivity());
        // outlet_id and the reference point come only from the arguments; without them those
        // fields keep their initial values.
        Bundle bn = getArguments();
        if (bn != null) {
            outlet_id = bn.getString("outlet_id");
            OldLatittude = bn.getDouble("latitude", 0.0);
            OldLongittude = bn.getDouble("longitude", 0.0);
        }
        // locationHelper must exist before any submit, since refreshLocation and onDestroy both
        // call it; getLocation may already leave a fix in latitude and longitude.
        locationHelp();
        getLocation();
        SharedPreferences sharedPref = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        user_id = sharedPref.getString("user_id", "");
        // user_id falls back to an empty string when nothing is stored.
        locationTryTimeout = sharedPref.getInt("locationTryTimeout", 30);

        xml_add_remark = rootview.findViewById(R.id.xml_add_remark);
        rv_pin_location = rootview.findViewById(R.id.rv_remark);
        rv_pin_location.setNestedScrollingEnabled(false);
        et_remark = rootview.findViewById(R.id.et_remark);

        dropDownView = (DropDownView) rootview.findViewById(R.id.dropDownView);
        // Header and body of the drop-down are inflated without a parent and handed to
        // DropDownView; the cheque fields are looked up in expandedView, not rootview, because
        // they live in that inflated body.
        collapsedView = LayoutInflater.from(getActivity()).inflate(R.layout.view_my_drop_down_header, null, false);
        expandedView = LayoutInflater.from(getActivity()).inflate(R.layout.view_my_drop_down_expanded, null, false);

        dropDownView.setHeaderView(collapsedView);
        dropDownView.setExpandedView(expandedView);
        dropDownView.setDropDownListener(new DropDownView.DropDownListener() {
            @Override
            public void onExpandDropDown() {
                // Expanding spins the body from 0 to 360 degrees and collapsing spins the header
                // from -360 to 0; both end at rotation 0, so each view comes to rest upright.
                ObjectAnimator anim = ObjectAnimator.ofFloat(expandedView, View.ROTATION.getName(), 0f, 360f);
                anim.start();
            }

            @Override
            public void onCollapseDropDown() {
                ObjectAnimator anim = ObjectAnimator.ofFloat(collapsedView, View.ROTATION.getName(), -360f, 0f);
                anim.start();
            }
        });
        tvChequeDate = expandedView.findViewById(R.id.tvChequeDate);
        etChequeAmt = expandedView.findViewById(R.id.etChequeAmt);
        etBankName = expandedView.findViewById(R.id.etBankName);
        spinnerChequeDepositBank = expandedView.findViewById(R.id.spinnerChequeDepositBank);
        etChequeNo = expandedView.findViewById(R.id.etChequeNo);
        etDepositedBankBranch = expandedView.findViewById(R.id.etDepositedBankBranch);

        checkBox = (CheckBox) collapsedView.findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Both branches do the same thing: any change of the box, checked or unchecked,
                // flips the drop-down between expanded and collapsed.
                if (buttonView.isChecked()) {
                    if (dropDownView.isExpanded()) {
                        dropDownView.collapseDropDown();
                    }else {
                        dropDownView.expandDropDown();
                    }
                }else {
                    if (dropDownView.isExpanded()) {
                        dropDownView.collapseDropDown();
                    }else {
                        dropDownView.expandDropDown();
                    }
                }
            }
        });

        // A tap anywhere on the header flips the drop-down the same way as the check box.
        collapsedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dropDownView.isExpanded()) {
                    dropDownView.collapseDropDown();
                }else {
                    dropDownView.expandDropDown();
                }
            }
        });

        tvChequeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(tvChequeDate);
            }
        });

        MyArrList_Remark = new ArrayList<HashMap<String, Object>>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());

        btn_submit = rootview.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the remark is required; cheque fields are sent as typed, including when
                // empty.
                str_remark = et_remark.getText().toString().trim();

                if (str_remark.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Remark..!", Toast.LENGTH_SHORT).show();
                    et_remark.requestFocus();
                } else {
                                    // With no connection the tap does nothing and shows no
                                    // message; otherwise the remark is posted later, once a
                                    // location fix arrives.
                                    if (cd.isConnectingToInternet()) {
                                        refreshLocation();
                                    }
                }
            }
        });

        // Both lists load only if the device is online when the view is created; nothing in this
        // fragment loads them again.
        if(cd.isConnectingToInternet()) {
            get_remark_list();
            getBankNames();
        }
        return rootview;
    }
    /**
     * Fills spinnerChequeDepositBank from the Retrofit bank call; the non-cancellable dialog is
     * dismissed on a response, on a failure, or when building the call throws.
     */
    private void getBankNames(){
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setTitle(R.string.app_name);
        pd.setMessage("Wait while loading..!!");
        pd.setCancelable(false);
        pd.show();

        try {
            Call<BaseRetroResponse<ArrayList<Bank>>> call = MyRetrofit.getRetrofitAPI().getBankDetails();
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Bank>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Bank>>> call, Response<BaseRetroResponse<ArrayList<Bank>>> response) {
                    pd.dismiss();
                    // Only a body whose status is true fills the spinner; ArrayAdapter shows each
                    // Bank by its toString, the same string submit_remark later sends. Any other
                    // outcome leaves the spinner empty and shows the server message when it is
                    // non-empty, else a fixed text.
                    if (response.body() != null && response.body().getStatus()) {
                        ArrayList<Bank> bankArrayList = response.body().getResult();

                        bankArrayAdapter = new ArrayAdapter<Bank>(getActivity(), R.layout.spinner_dropdown, bankArrayList);
                        bankArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                        spinnerChequeDepositBank.setAdapter(bankArrayAdapter);// Set Adapter to Spinner

                        bankArrayAdapter.notifyDataSetChanged();

                    } else {

                        String error = "Unable to get bank details";

                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty())
                            error = response.body().getMessage();

                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Bank>>> call, Throwable t) {
                    pd.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pd.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The receiver is registered and the timeout armed before the location request, so neither the
     * fix nor the fallback can be missed. A receiver registered without a handler runs onReceive
     * on the main thread, which cannot happen before this method returns, so setting
     * callSubmitFunction last is still in time.
     */
    private void refreshLocation() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up the receiver is registered with RECEIVER_NOT_EXPORTED so other
                // apps cannot deliver to it; a registration error is printed and the flow still
                // continues to the dialog.
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showDialog();
        // Resets the static attempt counters on GetLocationUsingGoogleApi so each submit starts
        // its count from zero.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        locationHelper.requestLocationUpdate();
        callSubmitFunction = true;
    }

    /**
     * Writes the chosen date into tv_date as dd-MM-yyyy. DatePicker months and Calendar.MONTH are
     * both zero-based, so monthOfYear is stored as is, and the formatter prints it plus one: month
     * index 2 with day 5 shows as "05-03-" followed by the year.
     */
    public void selectDate(final TextView tv_date) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                // Locale.US keeps the printed digits ASCII whatever the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                tv_date.setText(sdf.format(calendar.getTime()));

                SimpleDateFormat formatter_old = new SimpleDateFormat("dd/MM/yyyy");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }

    /**
     * POSTs outlet_id to remark_list and hands the body to Parse_Remark_ist. The retry policy
     * allows a 60000 ms timeout and one retry; with the default backoff multiplier of 1 the retry
     * waits 60000 + 60000 × 1 = 120000 ms. A new RequestQueue is created on each call.
     */
    private void get_remark_list() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading.. !");
        dialog.setCancelable(false);
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "remark_list",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            Parse_Remark_ist(response);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("outlet_id", outlet_id);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(stringRequest);
    }

    /**
     * A "success" status with a non-empty data array appends rows and attaches a new adapter;
     * "success" with no rows and "no_records" each show a toast; any other status is ignored
     * silently. Any JSON error, such as a missing key or a body that is not JSON, is reported as
     * "No internet connection".
     */
    private void Parse_Remark_ist(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            status = jsonObject.getString("status");
            if (status.equals("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() > 0) {
                    // Rows are appended to MyArrList_Remark without clearing it first, so each
                    // parse adds to whatever the list already holds.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        HashMap<String, Object> maplist = new HashMap<>();

                        maplist.put("fld_adm_name", jsonObject1.getString("fld_adm_name"));
                        maplist.put("fld_outlet_name", jsonObject1.getString("fld_outlet_name"));
                        maplist.put("fld_date", jsonObject1.getString("fld_date"));
                        maplist.put("fld_time", jsonObject1.getString("fld_time"));
                        maplist.put("fld_remark", jsonObject1.getString("fld_remark"));

                        MyArrList_Remark.add(maplist);
                    }
                    // A new adapter and layout manager are attached on every successful parse.
                    Remark_List_Adapter adapter = new Remark_List_Adapter(MyArrList_Remark);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    rv_pin_location.setLayoutManager(mLayoutManager);
                    rv_pin_location.setItemAnimator(new DefaultItemAnimator());
                    rv_pin_location.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "No records found..!", Toast.LENGTH_SHORT).show();
                }
            } else if (status.equals("no_records")) {
                Toast.makeText(getActivity(), "No record found..!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds each remark row to list_item_remark as name, date and time on two lines, and remark
     * text; fld_outlet_name is stored in the rows but not shown.
     */
    class Remark_List_Adapter extends RecyclerView.Adapter<Remark_List_Adapter.MyViewHolder> {
        ArrayList<HashMap<String, Object>> MyArrList_pin_location;

        Remark_List_Adapter(ArrayList<HashMap<String, Object>> MyArrList_pin_location) {
            this.MyArrList_pin_location = MyArrList_pin_location;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_emp_name;
            TextView tv_date;
            TextView tv_remark;

            MyViewHolder(View view) {
                super(view);
                tv_date = view.findViewById(R.id.tv_date);
                tv_emp_name = view.findViewById(R.id.tv_emp_name);
                tv_remark = view.findViewById(R.id.tv_remark);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_remark, parent, false);
            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Every key read here is one Parse_Remark_ist puts into each row, so rows built there
            // always have all four.
            String emp_name = MyArrList_pin_location.get(position).get("fld_adm_name").toString();
            String remark_date = MyArrList_pin_location.get(position).get("fld_date").toString();
            String remark_time = MyArrList_pin_location.get(position).get("fld_time").toString();
            String remark = MyArrList_pin_location.get(position).get("fld_remark").toString();


            // A stored value like "aaaa-bb-cc" is split on "-" and shown as "cc-bb-aaaa"; the
            // all-zero date, and a value with fewer than three parts (the index error is caught),
            // both leave "-".
            String desired_date = "-";
            if (!remark_date.equals("0000-00-00")) {
                try {
                    String fr_date[] = remark_date.split("-");
                    desired_date = fr_date[2] + "-" + fr_date[1] + "-" + fr_date[0];
                } catch (Exception ex) {

                }
            }
            holder.tv_emp_name.setText(emp_name);
            holder.tv_date.setText(desired_date + "\n" + remark_time);
            holder.tv_remark.setText(remark);
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView never reuses a
         * holder from one position for a different one.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return MyArrList_pin_location != null ? MyArrList_pin_location.size() : 0;
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, for example when no submit
     * was made or a response already unregistered it; the helper method absorbs that exception.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        locationHelper.removeLocationUpdates();
    }

    /**
     * Called after every submit response and again from onDestroy, so the same receiver can be
     * unregistered twice; the second call's exception is caught and printed.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A coordinate of exactly 0 in either axis counts as no fix: the dialog just shown is
     * dismissed, a non-cancellable alert asks the user to check GPS, internet and permissions, and
     * nothing is sent.
     */
    private void submit_remark(final double latitude, final double longi) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading..!");
        dialog.setCancelable(false);
        dialog.show();

        if (latitude == 0 || longi == 0) {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \n" +
                            "Allow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    }).show();
        } else {
            // Both listeners dismiss the dialog and unregister the receiver, so the next submit
            // tap registers it again through refreshLocation.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_remark",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();
                            unregisterReceiver();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The status carries an optional transaction id after a dash:
                                // "success-42" splits into "success" and dailyTranId "42", while a
                                // plain "success" gives an empty dailyTranId. Only the "success"
                                // and "error" prefixes are handled; any other status, or a body
                                // that is not JSON, produces no message.
                                String status = jsonObject.getString("status");
                                String[] parts = status.split("-");
                                dailyTranId = parts.length > 1 ? parts[1] : "";

                                if (parts[0].equals("success")) {
                                    // After a success the transaction id goes to the background
                                    // location updater, then this fix is stored as lastLatitude
                                    // and lastLongitude, which the next distance checks here and
                                    // in addShopInOut read back. They are stored as floats, so
                                    // they come back with roughly seven significant digits.
                                    UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);

                                    utilities.truncateDatabase();

                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                                    editor.putFloat("lastLatitude", (float) latitude);
                                    editor.putFloat("lastLongitude", (float) longi);
                                    editor.commit();

                                    Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();

                                    try {
                                        // The fragment is popped before the keyboard is hidden; if
                                        // nothing has focus, getCurrentFocus gives null and the
                                        // resulting exception is caught after the pop has already
                                        // been done.
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (parts[0].equals("error")) {
                                    Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    unregisterReceiver();
                    Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                }
            }) {
                // Volley calls getParams when it builds the request body, after submit_remark has
                // returned, so the remark and cheque fields are read at send time, not at the
                // moment of the tap.
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<String, String>();

                    // Distance in metres from the last successfully submitted point to this fix;
                    // it stays 0 when no point is stored (lastLatitude 0). Two points 0.001 degree
                    // of latitude apart are about 111 m apart.
                    double differenceByAndroid = 0;
                    Location recentLocation = new Location("");
                    Location newLocation = new Location("");
                    newLocation.setLatitude(latitude);
                    newLocation.setLongitude(longi);
                    SharedPreferences sharedPreferences = getActivity()
                            .getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
                    recentLocation.setLatitude(sharedPreferences.getFloat("lastLatitude", 0));
                    recentLocation.setLongitude(sharedPreferences.getFloat("lastLongitude", 0));
                    if (recentLocation.getLatitude() != 0) {
                        differenceByAndroid = recentLocation.distanceTo(newLocation);
                    }
                    String locationRouteHistory = utilities.getLocationRouteHistory();
                    String geoAddress = ClassGlobal.getGeoAddress(getActivity(), latitude, longi);
                    // The selected Bank's toString is sent, or an empty string when nothing is
                    // selected (for example when the bank list failed to load) or when it equals
                    // the placeholder text, compared ignoring case.
                    Object selectedBank = spinnerChequeDepositBank.getSelectedItem();
                    String depoistbank = selectedBank != null ? selectedBank.toString() : "";

                    String deposit = "";

                    if(!depoistbank.equalsIgnoreCase("SELECT DEPOSIT BANK NAME"))
                    {
                        deposit = depoistbank;
                    }

                    params.put("locationHistoryString", locationRouteHistory);
                    params.put("differenceByAndroid", String.valueOf(differenceByAndroid));
                    params.put("user_id", user_id);
                    params.put("outlet_id", outlet_id);
                    params.put("remark", str_remark);
                    params.put("latitude", String.valueOf(latitude));
                    params.put("longitude", String.valueOf(longi));
                    // The raw network and GPS fixes held by ActHome.gpsTracker are sent alongside
                    // the fix used for this remark.
                    params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    params.put("chequeNo", etChequeNo.getText().toString());
                    params.put("chequeAmt", etChequeAmt.getText().toString());
                    params.put("bankName", etBankName.getText().toString());
                    params.put("chequeDepoBankName", deposit);
                    params.put("chequeDate", tvChequeDate.getText().toString());
                    params.put("geoAddress", geoAddress);
                    params.put("chequeDepoBankBranchName", etDepositedBankBranch.getText().toString());
                    params.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
                    params.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));
                    return params;
                }
            };
            stringRequest.setShouldCache(false);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue queue = Volley.newRequestQueue(getActivity());
            queue.add(stringRequest);
        }
    }

    /**
     * Records a visit to this outlet using the same fix as the remark. The distance is measured
     * against the same stored point submit_remark uses, because that point changes only after a
     * successful response. The threshold is stored as a string with a default of "50"; a stored
     * value that is not an integer makes parseInt throw, which the receiver's catch absorbs.
     */
    private void addShopInOut(final double latitude, final double longi) {
        Map<String, String> params = new HashMap<String, String>();

        double differenceByAndroid = 0;
        Location recentLocation = new Location("");
        Location newLocation = new Location("");
        newLocation.setLatitude(latitude);
        newLocation.setLongitude(longi);
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        recentLocation.setLatitude(sharedPreferences.getFloat("lastLatitude", 0));
        recentLocation.setLongitude(sharedPreferences.getFloat("lastLongitude", 0));
        if (recentLocation.getLatitude() != 0) {
            differenceByAndroid = recentLocation.distanceTo(newLocation);
        }
        int shopInOutDistance = Integer.parseInt
                (sharedPreferences.getString("shopInOutDistance", "50"));

        // The shop-in flag is set before any of the parameters are worked out.
        SharedPreferencesGlobal.getInstance(getActivity()).setIsUserShopIn(true);


        // The defaults mean there is no previous visit to report. The previous visit is reported
        // only when this fix is within the threshold and the outlet differs from the stored one:
        // at 20 m with a threshold of 50, a stored outlet "7" and a current outlet "9", the status
        // becomes "0" and lastOutletId becomes "7". With no stored point the distance stays 0, so
        // only the outlet comparison decides.
        String lastOutletId = "", lastFarmerId = "0", lastShopInOutStatus = "";
        if (differenceByAndroid < shopInOutDistance
                && !outlet_id.equals(sharedPreferences.getString("lastOutletId", ""))) {
            lastShopInOutStatus = "0";
            lastOutletId = sharedPreferences.getString("lastOutletId", "");
            lastFarmerId = sharedPreferences.getString("lastFarmerId", "");
        }

        // The current outlet becomes lastOutletId and lastFarmerId takes the value chosen above,
        // so the next call compares against this visit; the two apply calls each write
        // asynchronously.
        sharedPreferences.edit().putString("lastOutletId", outlet_id).apply();
        sharedPreferences.edit().putString("lastFarmerId", lastFarmerId).apply();

        String locationRouteHistory = utilities.getLocationRouteHistory();
        String geoAddress = ClassGlobal.getGeoAddress(getActivity(), latitude, longi);

        params.put("locationHistoryString", locationRouteHistory);
        params.put("differenceByAndroid", String.valueOf(differenceByAndroid));
        params.put("shopInOutDistance", String.valueOf(shopInOutDistance));
        params.put("userId", user_id);
        params.put("outletId", outlet_id);
        params.put("farmerId", lastFarmerId); // For shop in out 0 is for dealer
        params.put("shopInOutStatus", "1");
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longi));
        params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
        params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
        params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
        params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
        params.put("geoAddress", geoAddress);
        params.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
        params.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));
        params.put("lastShopInOutStatus", lastShopInOutStatus);
        params.put("lastOutletId", lastOutletId);
        params.put("lastFarmerId", lastFarmerId);

        // Sending is handed to Utilities.addShopInOut; nothing here waits for or reads its result.
        Utilities.addShopInOut(getActivity(), params);
    }

    /**
     * Cancels the timeout first, so the fallback cannot fire after a real fix. The location dialog
     * is dismissed before submit_remark shows its own. Missing extras default to 0, which sends
     * submit_remark down its no-fix path.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                if (callSubmitFunction) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    double networkLatitude = intent.getDoubleExtra("latitude", 0);
                    double networkLongitude = intent.getDoubleExtra("longitude", 0);
                    submit_remark(networkLatitude, networkLongitude);
                    addShopInOut(networkLatitude, networkLongitude);
                    callSubmitFunction = false;
                } else {
                    callSubmitFunction = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Reads the fix from the shared ActHome.getLocationUsingGoogleApi; if that source is missing,
     * cannot supply a location, or has none, it is replaced with a new instance. If either
     * coordinate is still 0, one more attempt is made against the current instance. When no
     * location is available the fields keep their previous values, starting from 0.
     */
    public void getLocation() {
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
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
    }

    /**
     * Shows a non-cancellable dialog and posts a fallback after locationTryTimeout seconds. The
     * isShowing check keeps the fallback from running once the receiver has already dismissed the
     * dialog; otherwise getLocation is read again and those coordinates go to
     * utilities.broadcastLocation.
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
                    // Timed out waiting for a fix: fall back to the last known location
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
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);
    }

    @Override
    public void onCompleteLoc() {

    }

    private void startWorkManager() {
    }

    /**
     * Created by locationHelp during onCreateView; refreshLocation requests updates from it and
     * onDestroy removes them.
     */
    private MyLocationHelper locationHelper;

    @Override
    public void onStartLoc() {

    }

    @Override
    public void onFailure(Exception e) {

    }
    /**
     * Gates locationUpdateListener.onUpdateLoc; it starts false.
     */
    boolean submitForm = false;

    @Override
    public void onUpdateLoc(Location location) {
    }


    /**
     * Writes the fix to the database on App's executor, off the main thread.
     */
    private void saveLocation(Location location) {
        Runnable task = () -> {
            CommonUtil.saveLocationInDb(getContext(), location);
        };
        App.getExecutorService().execute(task);

    }
    private void locationHelp() {
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener, false);
    }
    /**
     * Of these callbacks only onUpdateLoc acts on a location. It clears submitForm before
     * submitting, so a stream of updates yields one submission, and it submits directly rather
     * than through the receiver, without calling addShopInOut.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("onStartLoc", "onStartLoc: ");

        }

        @Override
        public void onUpdateLoc(Location loc) {
            if (submitForm) {
                submitForm = false;
                saveLocation(loc);
                submit_remark(loc.getLatitude(), loc.getLongitude());
            }
        }

        @Override
        public void onCompleteLoc() {
           Log.i("onCompleteLoc", "onCompleteLoc: ");
        }

        @Override
        public void onFailure(Exception ex) {
            // Failures are handed to CommonUtil with the hosting activity.
            CommonUtil.handleOnLocationFailure(getActivity(), ex);
        }
    };

    /**
     * Refreshes the fix and starts ActHome when it is more than 300 m from the reference point;
     * distanceTo returns metres, so a shift of 0.003 degree of latitude, about 333 m, is enough.
     * If no fix has been found yet, the current position is 0,0, which lies thousands of
     * kilometres from any real nonzero reference, so ActHome is started then as well.
     */
    @Override
    public void onResume() {
        getLocation();
        Location locationA = new Location("locationA");
        locationA.setLatitude(OldLatittude);
        locationA.setLongitude(OldLongittude);

        Location locationB = new Location("locationA");
        locationB.setLatitude(latitude);
        locationB.setLongitude(longitude);

        if (locationA.distanceTo(locationB) > 300) {
            Intent intent = new Intent(getActivity(), ActHome.class);
            getActivity().startActivity(intent);
        }
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        // Paired with the getOnResumeBackground call made in onResume.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
