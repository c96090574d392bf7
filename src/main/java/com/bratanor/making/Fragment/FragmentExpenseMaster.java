/*
 * Shows a daily travel expense form, works out kilometres, travel amount and a running total as
 * the user types, checks the entry against allowance limits from the server, and uploads it with
 * attached images as one multipart request. On creation it reads the user id from shared
 * preferences and wires the views in init. When online, it also loads the user's vehicles and the
 * DA and halt limits, and stores both answers in fields that later methods read. The selected
 * vehicle decides whether opening and closing kilometres are entered and whether the travel amount
 * comes from the vehicle rate. Images picked in a gallery screen return through onActivityResult
 * and are compressed and queued. Submit copies every field into strings, validates them in a fixed
 * order, and only then sends the request, leaving the screen on success.
 */
package com.bratanor.making.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.adapters.GalleryCategorynewAdapter;
import com.bratanor.location.UpdateBackgroundLocation;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Activity.GallerynewActivity;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.Expense;
import com.bratanor.model.Vehicle;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the submit button, which init registers with
 * setOnClickListener(this).
 */
public class FragmentExpenseMaster extends Fragment implements View.OnClickListener {

    /**
     * Parsed from the DA field at submit time, with a blank field counting as 0.0, and then
     * compared against daCompareExpense.
     */
    double dbl_daily_exp;
    /**
     * Halt DA amount parsed at submit time, with blank counting as 0.0, and compared against
     * haltCompareExpense.
     */
    double dbl_halt_daily_exp;
    private View myview;
    Button bt_submit;

    private ClassConnectionDetector cd;
    EditText et_total_kilometer;
    EditText et_journy_from, et_journy_to, et_starting_kilometer, et_closing_kilometer, et_traveling_amount, et_fuel_expenses,
            et_da_amount, et_haltda_amount, et_toll_naka, et_mobile_expense, et_miscellaneous_expense, et_lodge_expense, etFuelRate;
    private String userid, user_name;
    TextView et_expenses_date, tv_total_amount, tvHeaderText;

    ImageView ivFragmentHeader;

    private Calendar myCalendar;

    /**
     * These str_ fields are a snapshot of the form taken in onClick just before validation, and
     * add_details_expenses_master sends them as request parameters, so they are stale until the
     * next submit.
     */
    String str_journy_from = "";
    String str_journy_to = "";
    String str_starting_kilometer = "";
    String str_closing_kilometer = "";
    String str_traveling_mode = "";
    String str_traveling_amount = "";
    String str_fuel_expenses = "";
    String str_toll_naka = "";
    String str_daily_exp = "";
    String str_halt_exp = "";
    String str_mobile_expense = "";
    String str_miscellaneous_expense = "";
    String str_lodge_expense = "";
    String str_total_kilometer = "";
    String str_expenses_date = "";
    String str_total_amount = "";
    private ProgressDialog dialog;

    Spinner spinner_traveling_mode, spinnerFuleType, spinnerLodgingType;

    /**
     * Expense date in yyyy-MM-dd form. It starts as today in init, is replaced by the date
     * listener and is the value sent as expenses_date, while str_expenses_date only holds the
     * displayed text.
     */
    private String strExpenseDate;

    int int_daily_expense;

    TableRow trAddPhoto;
    TextView tvAttachment;
    ImageView ivEdit;

    /**
     * compressedImageFile is the source file of the current image and file is the Compressor
     * output used as the attachment path in onActivityResult.
     */
    File file, compressedImageFile;

    TableRow tbFuelType, tbFuelRate, tbOpeningKM, tbClosingKM, tbTotalKM;
    View viewFuelType, viewFuelRate, viewOpeningKM, viewClosingKM, viewTotalKM;
    TextView tvVehicleNumber, tvVehicleType;
    String strFuelType = "", strFuelRate = "", strLodgingType = "";
    ArrayAdapter<String> arrayAdapterFuelType, arrayAdapterLodgingType;
    ArrayAdapter<Vehicle> vehicleArrayAdapter;
    /**
     * Per-kilometre rate of the selected vehicle, set by the spinner listener and read by
     * calculate_total_kilometer; empty or "0.00" gives a travel amount of zero.
     */
    String strExpenseRate = "";
    /**
     * Holds the admin vehicle type id of the last vehicle the loop in getVehicleType examined.
     */
    String adminVehicleTypeId = "";

    // monthly limits for the DA and halt DA amounts
    private String strMonthlyDaAmount = "";
    private String strMonthlyHaltAmount = "";
    double double_da_amount, double_halt_da_amount;

    Expense expense;

    public static Dialog popup_dialog;

    private String attachment_path_OpeningKm = "", attachment_path_ClosingKm = "", attachment_path = "";
    /**
     * Paths of the compressed images to upload. It is cleared each time the gallery opens and
     * filled by onActivityResult, and each entry becomes one multipart part.
     */
    private ArrayList<String> mCropResults = new ArrayList<>();
    private ArrayList<String> mResults = new ArrayList<>();
    private int PICK__REQUEST = 1;

    /**
     * Numeric forms of the two server limits, parsed on every submit from strMonthlyDaAmount and
     * strMonthlyHaltAmount.
     */
    double daCompareExpense = 0.0, haltCompareExpense = 0.0;

    /**
     * Wraps a string as a text/plain request body; every form value in the upload map goes through
     * here.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init looks up every view from myview, so inflation has to happen before init is called.
        myview = inflater.inflate(R.layout.xml_expense_master, container, false);
        cd = new ClassConnectionDetector(getActivity());

        // user_id and user_name default to empty strings when the preferences hold no value, and
        // userid is what every request sends to identify the user.
        SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        userid = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");

        init();
        // Replaces the main thread's StrictMode policy with one that permits every operation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return myview;
    }

    /**
     * Binds views, fills the fuel and lodging adapters, and attaches the text, click and selection
     * listeners. When online, it also starts both server loads; when offline, the limits stay
     * empty and submit stops at the limit check.
     */
    public void init() {
        ivFragmentHeader = myview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) myview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Expense Entry");
        // The header icon toggles the drawer owned by ActHome through its static drawer field.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        // Both fixed spinners get their lists here, and the lists are attached near the end of
        // init.
        arrayAdapterFuelType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterFuelType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterFuelType.addAll(new String[]{"Petrol"});
        arrayAdapterFuelType.addAll(new String[]{"Diesel"});

        arrayAdapterLodgingType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterLodgingType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterLodgingType.addAll(new String[]{"Plan 1"});
        arrayAdapterLodgingType.addAll(new String[]{"Plan 2"});
        arrayAdapterLodgingType.addAll(new String[]{"Plan 3"});

        et_expenses_date = (TextView) myview.findViewById(R.id.tv_expenses_date);
        et_total_kilometer = (EditText) myview.findViewById(R.id.et_total_kilometer);
        tv_total_amount = (TextView) myview.findViewById(R.id.tvTotal);
        et_journy_from = (EditText) myview.findViewById(R.id.et_journy_from);
        etFuelRate = (EditText) myview.findViewById(R.id.etFuelRate);
        et_journy_to = (EditText) myview.findViewById(R.id.et_journy_to);
        et_starting_kilometer = (EditText) myview.findViewById(R.id.et_starting_kilometer);
        et_closing_kilometer = (EditText) myview.findViewById(R.id.et_closing_kilometer);
        et_traveling_amount = (EditText) myview.findViewById(R.id.et_traveling_amount);
        et_fuel_expenses = (EditText) myview.findViewById(R.id.et_fuel_expenses);
        et_da_amount = (EditText) myview.findViewById(R.id.et_da_amount);
        et_haltda_amount = (EditText) myview.findViewById(R.id.et_haltda_amount);
        et_toll_naka = (EditText) myview.findViewById(R.id.et_toll_naka);
        et_mobile_expense = (EditText) myview.findViewById(R.id.et_mobile_expense);
        et_miscellaneous_expense = (EditText) myview.findViewById(R.id.et_miscellaneous_expense);
        et_lodge_expense = (EditText) myview.findViewById(R.id.et_lodge_expense);

        spinner_traveling_mode = (Spinner) myview.findViewById(R.id.spinner_traveling_mode);
        spinnerFuleType = myview.findViewById(R.id.spinnerFuleType);
        spinnerLodgingType = myview.findViewById(R.id.spinnerLodgingType);
        tbFuelType = (TableRow) myview.findViewById(R.id.tbFuelType);
        tbFuelRate = (TableRow) myview.findViewById(R.id.tbFuelRate);
        tbOpeningKM = (TableRow) myview.findViewById(R.id.tbOpeningKM);
        tbClosingKM = (TableRow) myview.findViewById(R.id.tbClosingKM);
        tbTotalKM = (TableRow) myview.findViewById(R.id.tbTotalKM);
        viewOpeningKM = (View) myview.findViewById(R.id.viewOpeningKM);
        viewClosingKM = (View) myview.findViewById(R.id.viewClosingKM);
        viewTotalKM = (View) myview.findViewById(R.id.viewTotalKM);
        viewFuelType = (View) myview.findViewById(R.id.viewFuelType);
        viewFuelRate = (View) myview.findViewById(R.id.viewFuelRate);
        tvVehicleType = (TextView) myview.findViewById(R.id.tvVehicleType);
        tvVehicleNumber = (TextView) myview.findViewById(R.id.tvVehicleNumber);
        trAddPhoto = (TableRow) myview.findViewById(R.id.trAddPhoto);
        tvAttachment = (TextView) myview.findViewById(R.id.tvAttachment);
        ivEdit = (ImageView) myview.findViewById(R.id.ivEdit);
        // Resets the kilometre and travel amount fields and unlocks the vehicle spinner, which
        // getVehicleType locks when the server assigns a vehicle. It does this only when a
        // connection is present.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cd.isConnectingToInternet()) {

                    et_starting_kilometer.setText("");
                    et_closing_kilometer.setText("");
                    et_traveling_amount.setText("");
                    spinner_traveling_mode.setEnabled(true);
                    ivEdit.setVisibility(View.GONE);
                    if (vehicleArrayAdapter != null) {
                        vehicleArrayAdapter.notifyDataSetChanged();
                    }
                }
            }
        });



        // Editing either kilometre field recomputes total kilometres and the travel amount through
        // calculate_total_kilometer.
        totalKilometerTextChangeListener(et_starting_kilometer);
        totalKilometerTextChangeListener(et_closing_kilometer);

        // The travel amount field is in this list, so the amount written by
        // calculate_total_kilometer also refreshes the grand total.
        addTextChangeListeners(new EditText[]{et_traveling_amount, et_fuel_expenses,
                et_da_amount, et_haltda_amount, et_toll_naka, et_mobile_expense,
                et_miscellaneous_expense, et_lodge_expense});

        Calendar c = Calendar.getInstance();

        // The displayed date carries the day name, for example "dd-MM-yyyy" followed by the
        // weekday, and the request uses the separate yyyy-MM-dd string built just below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy EEEE");
        String dayName = simpleDateFormat.format(c.getTime());
        et_expenses_date.setText(dayName);

        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        strExpenseDate = df1.format(c.getTime());

        bt_submit = (Button) myview.findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        et_expenses_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh calendar is made on each open, and the date listener writes into it.
                // myCalendar stays null until this click has run at least once.
                myCalendar = Calendar.getInstance();
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // allow dates from 34 days back up to today
                Calendar today = Calendar.getInstance();
                today.add(Calendar.DAY_OF_YEAR, -34);

                mDatePicker.getDatePicker().setMinDate(today.getTimeInMillis());
                mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

                mDatePicker.show();
            }
        });
        // Both loads run only with a connection, and each shows its own non-cancelable progress
        // dialog until its callback dismisses it.
        if (cd.isConnectingToInternet()) {
            getVehicleType();
            getMonthlyDaLimit();
        }

        et_expenses_date.setFocusable(false);

        // Reacts to each vehicle choice, including selections made in getVehicleType. It stores
        // the vehicle rate and clears the kilometre and amount fields, then picks the layout from
        // the vehicle's opening/closing flag.
        spinner_traveling_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Vehicle vehicle = (Vehicle) spinner_traveling_mode.getSelectedItem();
                if (vehicle != null) {
                    String openingClosingKm = vehicle.getFld_opening_closing_km();
                    strExpenseRate = vehicle.getFld_vehicle_rate_admin();
                    // A flag of "0" hides the kilometre and fuel rows and lets the user type the
                    // travel amount and total kilometres. Any other flag shows the kilometre rows
                    // and disables both fields, because calculate_total_kilometer fills them.
                    if (openingClosingKm.equals("0")) {
                        et_starting_kilometer.setText("");
                        et_closing_kilometer.setText("");
                        et_traveling_amount.setText("");
                        tbOpeningKM.setVisibility(View.GONE);
                        tbClosingKM.setVisibility(View.GONE);
                        tbFuelType.setVisibility(View.GONE);
                        tbFuelRate.setVisibility(View.GONE);
                        viewOpeningKM.setVisibility(View.GONE);
                        viewClosingKM.setVisibility(View.GONE);
                        viewFuelType.setVisibility(View.GONE);
                        viewFuelRate.setVisibility(View.GONE);
                        et_traveling_amount.setEnabled(true);
                        et_total_kilometer.setEnabled(true);
                    } else {
                        et_starting_kilometer.setText("");
                        et_closing_kilometer.setText("");
                        et_traveling_amount.setText("");
                        tbOpeningKM.setVisibility(View.VISIBLE);
                        tbClosingKM.setVisibility(View.VISIBLE);
                        viewOpeningKM.setVisibility(View.VISIBLE);
                        viewClosingKM.setVisibility(View.VISIBLE);
                        et_traveling_amount.setEnabled(false);
                        et_total_kilometer.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Opens the gallery screen with request code 101, which onActivityResult matches. Previous
        // selections are cleared first so only the new pick is uploaded.
        trAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCropResults.clear();
                Intent intent = new Intent(getActivity(), GallerynewActivity.class);
                intent.putExtra("IMG_COUNT", 21);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, 101);


            }
        });
        spinnerFuleType.setAdapter(arrayAdapterFuelType);
        spinnerLodgingType.setAdapter(arrayAdapterLodgingType);

        et_expenses_date.setFocusable(false);
    }

    /**
     * Runs when a date is confirmed. monthOfYear is zero-based, like Calendar.MONTH, so it is set
     * directly, and both the displayed text and strExpenseDate are rebuilt from the same calendar.
     */
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy EEEE");
            String dayName = simpleDateFormat.format(myCalendar.getTime());

            et_expenses_date.setText(dayName);

            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            strExpenseDate = df1.format(myCalendar.getTime());
        }
    };

    /**
     * Posts userId and fills the vehicle spinner with the returned list, choosing and possibly
     * locking a vehicle based on the admin type id.
     */
    private void getVehicleType() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final HashMap<String, String> params = new HashMap<>();
        params.put("userId", userid);
        try {
            MyRetrofit.getRetrofitAPI().getVehicleType(params).enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                    progressDialog.dismiss();

                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            ArrayList<Vehicle> vehicleList = response.body().getResult();
                            // Walks the list in order. A vehicle with a non-null admin id other
                            // than "0" is selected, locked and ends the scan. Otherwise each
                            // vehicle is selected in turn and the spinner stays unlocked, so the
                            // last one remains selected.
                            if (vehicleList.size() > 0) {
                                for (int i = 0; i < vehicleList.size(); i++) {
                                    adminVehicleTypeId = vehicleList.get(i).getFld_vehicle_type_id_admin();
                                    if (adminVehicleTypeId != null && !adminVehicleTypeId.equals("0")) {
                                        // Sets the kilometre rows for the locked vehicle the same
                                        // way the spinner listener does.
                                        if (vehicleList.get(i).getFld_opening_closing_km().equals("0")) {
                                            et_starting_kilometer.setText("");
                                            et_closing_kilometer.setText("");
                                            tbOpeningKM.setVisibility(View.GONE);
                                            tbClosingKM.setVisibility(View.GONE);
                                            tbFuelType.setVisibility(View.GONE);
                                            tbFuelRate.setVisibility(View.GONE);

                                            viewOpeningKM.setVisibility(View.GONE);
                                            viewClosingKM.setVisibility(View.GONE);
                                            viewFuelType.setVisibility(View.GONE);
                                            viewFuelRate.setVisibility(View.GONE);
                                        } else {
                                            tbOpeningKM.setVisibility(View.VISIBLE);
                                            tbClosingKM.setVisibility(View.VISIBLE);
                                            viewOpeningKM.setVisibility(View.VISIBLE);
                                            viewClosingKM.setVisibility(View.VISIBLE);
                                        }
                                        // The edit icon appears only when a vehicle is locked, and
                                        // its handler is the only place in the code that unlocks
                                        // the spinner.
                                        ivEdit.setVisibility(View.VISIBLE);
                                        vehicleArrayAdapter = new ArrayAdapter<Vehicle>(getActivity(), R.layout.spinner_dropdown, vehicleList);
                                        vehicleArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                        spinner_traveling_mode.setAdapter(vehicleArrayAdapter);
                                        vehicleArrayAdapter.notifyDataSetChanged();
                                        // Selecting the vehicle passes it through the
                                        // item-selected listener, which picks up its rate into
                                        // strExpenseRate.
                                        spinner_traveling_mode.setSelection(i);
                                        spinner_traveling_mode.setEnabled(false);
                                        // the admin-assigned vehicle is locked; stop scanning
                                        break;
                                    } else {
                                        ivEdit.setVisibility(View.GONE);
                                        vehicleArrayAdapter = new ArrayAdapter<Vehicle>(getActivity(), R.layout.spinner_dropdown, vehicleList);
                                        vehicleArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                        spinner_traveling_mode.setAdapter(vehicleArrayAdapter);
                                        vehicleArrayAdapter.notifyDataSetChanged();
                                        spinner_traveling_mode.setEnabled(true);
                                        spinner_traveling_mode.setSelection(i);
                                    }


                                }
                            } else {
                                // A successful response with an empty list leaves the spinner
                                // without items.
                                Toast.makeText(getActivity(), "No Record Found..!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A body with a false status shows the server message when it has one,
                            // and a fixed text otherwise.
                            String msg = "Unable to get vehicle details";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                msg = response.body().getMessage();
                            }
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts empId and keeps the returned DA and halt limits as strings for onClick to parse. A
     * null result leaves both empty, and submit then refuses with the limit message.
     */
    private void getMonthlyDaLimit() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            final HashMap<String, String> params = new HashMap<>();

            params.put("empId", userid);

            MyRetrofit.getRetrofitAPI().getMonthlyDaLimit(params).enqueue(new Callback<BaseRetroResponse<Expense>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<Expense>> call, Response<BaseRetroResponse<Expense>> response) {
                    progressDialog.dismiss();
                    try {
                        // Any non-null body is accepted here without reading its status flag.
                        if (response.body() != null) {
                            expense = new Expense();
                            expense = response.body().getResult();

                            if (expense != null) {
                                strMonthlyDaAmount = expense.getMonthlyDAExpense();
                                strMonthlyHaltAmount = expense.getMonthlyHaltExpense();


                            }
                        } else {
                            Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<Expense>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the multipart upload from the snapshot taken in onClick plus strExpenseDate and the
     * queued image paths, and shows a non-cancelable dialog that each callback dismisses.
     */
    private void add_details_expenses_master() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        String no = String.valueOf(System.currentTimeMillis() / 1000);
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        String formattedDate = df.format(c);

        // Makes one part per queued path, all under the field name "pictures[]"; an empty queue
        // sends an empty array.
        MultipartBody.Part[] compressedImage = new MultipartBody.Part[mCropResults.size()];
        for (int index = 0; index < mCropResults.size(); index++) {
            File imageFile = new File(mCropResults.get(index));
            RequestBody surveyBody = RequestBody.create(MediaType.parse("image*//*"), imageFile);
            compressedImage[index] = MultipartBody.Part.createFormData("pictures[]", imageFile.getName(), surveyBody);
        }

        // visited_place and journy_from both carry the journey-from text, and other_expenses is
        // always sent empty.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", toRequestBody(userid));
        params.put("expenses_date", toRequestBody(String.valueOf(strExpenseDate)));
        params.put("starting_kilometer", toRequestBody(str_starting_kilometer));
        params.put("visited_place", toRequestBody(str_journy_from));
        params.put("closing_kilometer", toRequestBody(str_closing_kilometer));
        params.put("travaling_amount", toRequestBody(str_traveling_amount));
        params.put("travaling_mode", toRequestBody(str_traveling_mode));
        params.put("da_expense", toRequestBody(str_daily_exp));
        params.put("mobile_expense", toRequestBody(str_mobile_expense));
        params.put("lodge_expense", toRequestBody(str_lodge_expense));
        params.put("miscellaneous_expenses", toRequestBody(str_miscellaneous_expense));
        params.put("other_expenses", toRequestBody(""));
        params.put("petrol_expenses", toRequestBody(str_fuel_expenses));
        params.put("journy_from", toRequestBody(str_journy_from));
        params.put("journy_to", toRequestBody(str_journy_to));
        params.put("toll_naka", toRequestBody(str_toll_naka));
        params.put("total_kilometer", toRequestBody(str_total_kilometer));
        params.put("total_amount", toRequestBody(str_total_amount));
        params.put("haltAtDaExpense", toRequestBody(str_halt_exp));


        MyRetrofit.getRetrofitAPI().add_expense_details(params, compressedImage).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                // On a true status, the keyboard is hidden, a location update is sent with "0",
                // the server message or a fallback is shown, and the back stack is popped to leave
                // the form.
                dialog.dismiss();
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        ClassGlobal.hideKeyboard(getActivity());
                        UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), "0");

                        String msg = "Something went wrong..!";
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            msg = response.body().getMessage();
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        String msg = "Something went wrong..!";
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            msg = response.body().getMessage();
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Only the submit button is handled. Any exception in the steps below, such as a number that
     * fails to parse, is only printed, so nothing is sent.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.bt_submit) {
            try {
                // Every value is read at the moment of submit, so add_details_expenses_master sees
                // exactly what passed validation.
                str_expenses_date = et_expenses_date.getText().toString().trim();
                str_total_kilometer = et_total_kilometer.getText().toString().trim();
                str_total_amount = tv_total_amount.getText().toString().trim();
                str_journy_from = et_journy_from.getText().toString().trim();
                str_journy_to = et_journy_to.getText().toString().trim();
                str_starting_kilometer = et_starting_kilometer.getText().toString().trim();
                str_closing_kilometer = et_closing_kilometer.getText().toString().trim();
                // The travel mode is the selected vehicle's toString text, which is compared with
                // "Public Transport" below.
                str_traveling_mode = spinner_traveling_mode.getSelectedItem().toString();
                str_traveling_amount = et_traveling_amount.getText().toString().trim();
                str_fuel_expenses = et_fuel_expenses.getText().toString().trim();
                str_toll_naka = et_toll_naka.getText().toString().trim();
                str_mobile_expense = et_mobile_expense.getText().toString().trim();
                str_miscellaneous_expense = et_miscellaneous_expense.getText().toString().trim();
                str_lodge_expense = et_lodge_expense.getText().toString().trim();
                strFuelType = spinnerFuleType.getSelectedItem().toString();
                strFuelRate = etFuelRate.getText().toString().trim();
                strLodgingType = spinnerLodgingType.getSelectedItem().toString();

                str_daily_exp = et_da_amount.getText().toString().trim();
                str_halt_exp = et_haltda_amount.getText().toString().trim();

                // Submit stops if getMonthlyDaLimit has not stored both limits, which happens when
                // offline at start or when the server returns no result.
                if (strMonthlyDaAmount == null || strMonthlyDaAmount.isEmpty()
                        || strMonthlyHaltAmount == null || strMonthlyHaltAmount.isEmpty()) {
                    Toast.makeText(getActivity(), "Unable to get monthly allowance limit..!", Toast.LENGTH_SHORT).show();
                    return;
                }
                daCompareExpense = Double.parseDouble(strMonthlyDaAmount);
                haltCompareExpense = Double.parseDouble(strMonthlyHaltAmount);

                // empty allowance fields count as zero
                if(str_daily_exp.length()==0){
                    dbl_daily_exp=0.0;
                }else {
                    dbl_daily_exp = Double.parseDouble(str_daily_exp);
                }
                if(str_halt_exp.length()==0){
                    dbl_halt_daily_exp=0.0;
                }else{
                    dbl_halt_daily_exp = Double.parseDouble(str_halt_exp);
                }

                double totalAmount = 0;
                double closingKM = 0;
                double startingKM = 0;

                // An empty total stays 0 and fails the total check below.
                if (str_total_amount.length() != 0) {
                    totalAmount = Double.parseDouble(str_total_amount);
                }

                // The kilometres are parsed only when both are filled; otherwise both stay 0 and
                // the closing-before-starting check passes.
                if (str_closing_kilometer.length() != 0 && str_starting_kilometer.length() != 0) {
                    closingKM = Double.parseDouble(str_closing_kilometer);
                    startingKM = Double.parseDouble(str_starting_kilometer);
                }

                // Opening and then closing kilometres must be non-empty and not "0", unless the
                // mode text is "Public Transport". The checks then run in a fixed order: closing
                // before starting, total not positive, DA over limit, halt over limit. For
                // example, with a DA limit of "500", a DA of 600 stops at the DA message.
                if ((str_starting_kilometer.length() != 0 && !str_starting_kilometer.equals("0"))
                        || (str_traveling_mode.equals("Public Transport"))) {
                    if ((str_closing_kilometer.length() != 0 && !str_closing_kilometer.equals("0"))
                            || (str_traveling_mode.equals("Public Transport"))) {
                        if (closingKM < startingKM) {
                            Toast.makeText(getActivity(), "Closing KM cannot be less than Starting KM", Toast.LENGTH_SHORT).show();
                        } else if (totalAmount <= 0) {
                            Toast.makeText(getActivity(), "Total Amount should be greater than 0  ....!", Toast.LENGTH_SHORT).show();
                        } else if(dbl_daily_exp> daCompareExpense &&!et_da_amount.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity(), "Your Daily Allowances limit cannot be greater than " + strMonthlyDaAmount, Toast.LENGTH_SHORT).show();
                        } else if ( dbl_halt_daily_exp > haltCompareExpense && !et_haltda_amount.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity(), "Your Halt Daily Allowances limit cannot be greater than " + strMonthlyHaltAmount, Toast.LENGTH_SHORT).show();

                        } else {
                            // Without a connection, no request is sent and no message is shown.
                            if (cd.isConnectingToInternet()) {
                                add_details_expenses_master();
                            }
                        }

                    } else {
                        Toast.makeText(getActivity(), "Please Enter Closing Kilometer Manually..!!", Toast.LENGTH_SHORT).show();
                        et_closing_kilometer.requestFocus();
                    }

                } else {
                    Toast.makeText(getActivity(), "Please Enter Opening Kilometer Manually..!", Toast.LENGTH_SHORT).show();
                    et_starting_kilometer.requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the gallery result for request code 101. It reads the selection from
     * GalleryCategorynewAdapter's static finallist, compresses each image and appends its path to
     * mCropResults.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
                try {
                    if (GalleryCategorynewAdapter.finallist.size() > 0) {
                        String str = "";
                        for (int i = 0; i < GalleryCategorynewAdapter.finallist.size(); i++) {
                            String strpath = GalleryCategorynewAdapter.finallist.get(i).getStrImagepath();

                            String strUri = GalleryCategorynewAdapter.finallist.get(i).getStrImageUri();
                            // Empty paths are skipped. Each kept image adds a comma and a name to
                            // the label, so two images give text that starts with a comma, such as
                            // ",a.jpg,b.jpg". When the path splits into more than five parts, its
                            // sixth segment is used instead of the file name.
                            if (!strpath.equals("")) {
                                String[] pathParts = strpath.split("/");
                                str = str + ("," + (pathParts.length > 5 ? pathParts[5] : strpath.substring(strpath.lastIndexOf("/") + 1)));

                                // The first image's URI is stored first, and it is replaced by the
                                // compressed file path whenever file is not null.
                                if (i == 0) {
                                    attachment_path = strUri;
                                }
                                compressedImageFile = new File(strpath);
                                try {
                                    // A failed compression is only printed, and the loop moves on
                                    // to the next image.
                                    file = new Compressor(getActivity()).compressToFile(compressedImageFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (file != null)
                                    attachment_path = file.getAbsolutePath();

                                mCropResults.add(attachment_path);

                            }
                        }

                        tvAttachment.setText(str);
                    } else {
                        Toast.makeText(getActivity(), "Image is not select", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any other failure while reading the selection shows a message asking for
                    // other images.
                    Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

        } super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sums the given fields, treating blank or unparsable text as 0, then rounds to a whole number
     * for the total label. For example, 382.5 + 150 + 0.4 = 532.9 is shown as 533.
     */
    public void calculateTotalExpenses(EditText[] ets) {
        double totalExp = 0;
        for (int i = 0; i < ets.length; i++) {
            String eStr = ets[i].getText().toString().trim();
            double e = 0;
            try {
                if (eStr.length() != 0) {
                    e = Double.parseDouble(eStr);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            totalExp = totalExp + e;
        }

        try {
            long totalAmount = Math.round(totalExp);

            tv_total_amount.setText(String.valueOf(totalAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each watcher recalculates over the whole array, so a change in any one field refreshes the
     * total on every keystroke.
     */
    public void addTextChangeListeners(final EditText[] ets) {
        for (int i = 0; i < ets.length; i++) {
            ets[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    calculateTotalExpenses(ets);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Attaches a watcher that recomputes kilometres and the travel amount on each change.
     */
    public void totalKilometerTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate_total_kilometer();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Subtracts the opening from the closing reading only when both are filled and closing is
     * larger; otherwise the distance is 0. The distance is rounded and multiplied by
     * strExpenseRate. For example, 120 to 165 km at rate "8.5" gives a total of "45" and an amount
     * of "382.5"; with an empty rate or "0.00", the amount is "0.0".
     */
    private void calculate_total_kilometer() {
        String totalKilometerStr = et_starting_kilometer.getText().toString().trim();
        String closeKilometerStr = et_closing_kilometer.getText().toString().trim();
        double totalKilometer = 0;
        try {
            if (totalKilometerStr.length() != 0 && closeKilometerStr.length() != 0) {
                double totalKilometerInt = Double.parseDouble(totalKilometerStr);
                double closeKilometerInt = Double.parseDouble(closeKilometerStr);
                if (totalKilometerInt < closeKilometerInt) {
                    totalKilometer = closeKilometerInt - totalKilometerInt;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {

            int roundedValue = (int) Math.round(totalKilometer);
            float travelAmt = 0;
            if (strExpenseRate != null && !strExpenseRate.isEmpty() && !strExpenseRate.equals("0.00")) {
                travelAmt = roundedValue * Float.parseFloat(strExpenseRate);
            }

            // Setting the travel amount also fires its expense watcher, so the grand total follows
            // every kilometre change.
            et_traveling_amount.setText(String.valueOf(travelAmt));
            et_total_kilometer.setText(String.valueOf(roundedValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both external storage read and write permissions are granted for the
     * given context.
     */
    public boolean checkPermissions(Context context) {
        int result = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

}
