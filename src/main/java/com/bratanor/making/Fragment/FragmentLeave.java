/*
 * Builds a leave-request form with a leave-type spinner, a from date and a to date picked through
 * dialogs, and a reason field, then validates the input and posts it to the server with Retrofit.
 * Both date fields start at today's date. The from picker only offers dates from tomorrow on. The
 * to picker is bounded below by longFromDate and above by four days after the from date. After
 * each pick the whole-day span is recomputed, and a span of one day or more forces "Full Day" and
 * locks the spinner. A successful submit pops this fragment off the back stack.
 */
package com.bratanor.making.Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputType;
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

import androidx.fragment.app.Fragment;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLeave extends Fragment {

    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    View rootview;

    Spinner spLeaveType;
    EditText etFromDate,etToDate,etReason,et_remark;
    Button btnSubmit;
    ArrayAdapter<String> arrayAdapterLeaveType;

    boolean fromDate;
    /**
     * The last two dates parsed back from the text fields after a pick; selectDate uses them only
     * to compute diffInDays.
     */
    Date toDateSelction=null,fromDateSelection = null;
    /**
     * Whole days between the from date and the to date, truncated toward zero; 0 means both fields
     * hold the same day.
     */
    int diffInDays;
    String remark,strLeaveType="";
    private String status;
    /**
     * Milliseconds of the last from date chosen in a dialog, used as the to picker's minimum; it
     * stays 0 until a from date is picked, so the prefilled from date never sets it.
     */
    long longFromDate;

    private ProgressDialog dialog;
    private ClassConnectionDetector cd;

    String strFromDate,strToDate,strReason,userId;
    TableRow trLeaveType;
    /**
     * Shared by every date dialog: onDateSet writes the picked day into it, and its year, month
     * and day seed the next dialog's starting date, so a reopened picker starts on the last pick.
     */
    Calendar calendar = Calendar.getInstance();
    List<Calendar> blockedDays = new ArrayList<Calendar>();


    private String user_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_leave, container, false);
        cd = new ClassConnectionDetector(getActivity());


        // Lifts every StrictMode thread check on the calling thread, so a policy violation there
        // is neither logged nor fatal.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        init();

        return rootview;
    }

    private void init() {

        ivFragmentHeader = (ImageView) rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Add Leave");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        spLeaveType = (Spinner) rootview.findViewById(R.id.spLeaveType);
        etFromDate = (EditText) rootview.findViewById(R.id.etFromDate);
        etToDate = (EditText) rootview.findViewById(R.id.etToDate);
        etReason = (EditText) rootview.findViewById(R.id.etReason);
        btnSubmit = (Button) rootview.findViewById(R.id.btnSubmit);
        trLeaveType = (TableRow) rootview.findViewById(R.id.trLeaveType);


        // The user id comes from private shared preferences and defaults to an empty string; it is
        // sent unchanged as the userId field on submit.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("user_id", "");


        // TYPE_NULL keeps the soft keyboard from opening, so a tap on a date field reaches its
        // click listener and opens the picker instead of allowing typed text.
        etFromDate.setInputType(InputType.TYPE_NULL);
        etToDate.setInputType(InputType.TYPE_NULL);



        // Index 0 is a prompt that submit rejects, and index 1 is "Full Day", the position
        // selectDate forces for multi-day spans; reordering these entries breaks both checks.
        arrayAdapterLeaveType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterLeaveType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterLeaveType.addAll("Select Leave Type *");
        arrayAdapterLeaveType.addAll("Full Day");
        arrayAdapterLeaveType.addAll("First Half Day");
        arrayAdapterLeaveType.addAll("Second Half Day");
        spLeaveType.setAdapter(arrayAdapterLeaveType);

        etFromDate.setInputType(InputType.TYPE_NULL);
        etToDate.setInputType(InputType.TYPE_NULL);

        // Both fields start with today in dd-MM-yyyy, the same pattern every parse in this class
        // expects, so a submit without picking sends a one-day leave for today.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String toDate = dateFormat.format(date);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String fromDate = dateFormat1.format(cal.getTime());
        etFromDate.setText(fromDate);
        etToDate.setText(toDate);


        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tomorrow's time goes in as minDate, but the "from" branch of selectDate sets its
                // own minimum of tomorrow before showing the dialog.
                final Calendar myCalendar2 = Calendar.getInstance();
                myCalendar2.add(Calendar.DAY_OF_YEAR, 1);

                selectDate(etFromDate,myCalendar2.getTimeInMillis(),"from");

            }
        });

        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The to picker needs a parseable from date; if parsing fails, the stack trace is
                // printed and no dialog opens.
                if (!etFromDate.getText().toString().trim().isEmpty()) {

                    try {

                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = dateFormat.parse(etFromDate.getText().toString());
                        selectDate(etToDate,date.getTime(),"to");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Toast.makeText(getActivity(), "Please Enter From Date.!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        spLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Holds the label text rather than the position, so the submit check compares it
                // against the prompt string itself.
                strLeaveType=spLeaveType.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassGlobal.hideKeyboard(getActivity());

                strFromDate=etFromDate.getText().toString().trim();
                strToDate=etToDate.getText().toString().trim();
                strReason=etReason.getText().toString().trim();

                // Parse failures are only printed, and the dates stay null; the checks below then
                // run in order and stop at the first failure with a toast.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                java.util.Date ToDate = null ,Fromdate = null;
                try {
                    ToDate = sdf.parse(strToDate);
                    Fromdate = sdf.parse(strFromDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                if (strFromDate.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter From Date.!", Toast.LENGTH_SHORT).show();

                } else if (strToDate.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter To Date.!", Toast.LENGTH_SHORT).show();

                } else if(Fromdate.compareTo(ToDate) > 0) {
                    Toast.makeText(getActivity(), "From Date must be Less than To Date.!", Toast.LENGTH_SHORT).show();

                } else if (strLeaveType.equals("Select Leave Type *") || strLeaveType.equals("")) {
                    Toast.makeText(getActivity(), "Please Select Leave Type..!", Toast.LENGTH_SHORT).show();

                }else if (strReason.length()==0) {
                    Toast.makeText(getActivity(), "Please Enter Leave Reason..!", Toast.LENGTH_SHORT).show();

                } else {
                    // Connectivity is checked only here, once every field has passed validation.
                    if (cd.isConnectingToInternet()) {

                        insertLeaveDetails();
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * Sends userId, fromdate, todate, leavetype and reason as a string map. The dates go in
     * dd-MM-yyyy text, and the leave type is the spinner label, for example "Second Half Day".
     */
    public void insertLeaveDetails() {

        // This local dialog hides the dialog field. It cannot be cancelled by the user, so both
        // callbacks must dismiss it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("fromdate", strFromDate);
            map.put("todate", strToDate);
            map.put("leavetype", strLeaveType);
            map.put("reason", strReason);

            // The call runs asynchronously; Retrofit on Android delivers onResponse and onFailure
            // on the main thread, so these callbacks can touch views and toasts directly.
            MyRetrofit.getRetrofitAPI().addLeaveDetails(map).enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        dialog.dismiss();

                        // The status must be true for the server's message to show and for
                        // popBackStack to return to the previous screen; otherwise the form stays
                        // filled so the user can retry.
                        if (response.body() != null && response.body().getStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            // Falls back to a generic text when the server message is null or
                            // empty.
                            String message = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : "Something Went Wrong..!";
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    dialog.dismiss();
                    // getActivity() returns null once the fragment is detached, so the toast is
                    // skipped in that case.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception ex) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a date dialog for editText. comingFrom "to" bounds the dialog between longFromDate and
     * from date plus four days, and any other value bounds it from tomorrow. The listener writes
     * the pick into the field, then, if both fields are filled, recomputes diffInDays and locks or
     * unlocks the spinner.
     */
    public void selectDate(final EditText editText, final long minDate, String comingFrom) {

        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                // This sets the minimum on the picker that has just delivered its date.
                view.setMinDate(minDate);
                editText.setText(sdf.format(calendar.getTime()));

                // Only a pick in the from field updates longFromDate, the lower bound for the next
                // to picker.
                if (editText.equals(etFromDate)){
                    longFromDate=calendar.getTimeInMillis();
                }
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    if (!etToDate.getText().toString().equals("") && !etFromDate.getText().toString().equals("")) {
                        toDateSelction = dateFormat.parse(etToDate.getText().toString());
                        fromDateSelection = dateFormat.parse(etFromDate.getText().toString());

                        // The millisecond gap is divided by 86,400,000 and truncated. For example,
                        // from the 10th to the 12th gives 172,800,000 / 86,400,000 = 2, so Full
                        // Day is forced; the same day gives 0 and unlocks the spinner.
                        diffInDays = (int) ((toDateSelction.getTime() - fromDateSelection.getTime())/(1000 * 60 * 60 * 24));

                        // A leave spanning more than one day can only be a full-day leave
                        if (diffInDays>=1) {
                            // Setting index 1 fires onItemSelected, which stores "Full Day" in
                            // strLeaveType. The background marks the row as locked.
                            spLeaveType.setSelection(1);
                            spLeaveType.setEnabled(false);
                            trLeaveType.setBackgroundResource(R.drawable.background_color);
                        } else {
                            // Unlocking does not reset the selection, so a Full Day forced earlier
                            // stays selected until the user changes it.
                            spLeaveType.setEnabled(true);
                            trLeaveType.setBackgroundResource(R.drawable.border_edittext);
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePicker.setTitle("Select Date");
        if (comingFrom.equals("to")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date startDate = sdf.parse(etFromDate.getText().toString());
                Calendar financialYearEndDate = Calendar.getInstance();
                financialYearEndDate.setTimeInMillis(startDate.getTime());
                // The upper bound is the from date plus four calendar days; from the 10th, the
                // last allowed to date is the 14th.
                financialYearEndDate.add(Calendar.DATE, 4);
                datePicker.getDatePicker().setMaxDate(financialYearEndDate.getTimeInMillis());
                datePicker.getDatePicker().setMinDate(longFromDate);
                datePicker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // This local calendar hides the shared calendar field, so the field still seeds
                // the dialog's starting date. The minimum is tomorrow, so the dialog cannot pick
                // today or earlier.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.DATE,1);
                datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datePicker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    //OnResume
    @Override
    public void onResume() {
        // Calls ClassGlobal's resume hook with the host activity before the framework's onResume.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    //OnPause
    @Override
    public void onPause() {
        // Calls ClassGlobal's pause hook before the framework's onPause.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
