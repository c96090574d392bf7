/*
 * Shows the current user's expense records for a date range, fetched from a server, in a scrolling
 * list. On creation the fragment fills the from and to fields with a default window running from
 * seven days ago to today. It also wires date pickers and a search button, and fetches once if the
 * connection detector reports a connection. getExpenses sends the two field texts plus the stored
 * user id while a blocking progress dialog is shown, and passes any non-null body to
 * parseResponse, which rebuilds the list adapter when records arrive. The two-argument selectDate
 * limits each picker's range by the other field's date, and the adapter turns each record's status
 * code into a label and a colored marker.
 */
package com.bratanor.making.Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.Expenses;
import com.bratanor.model.GlobalRetroResponse;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentExpenseList extends Fragment {

    View rootview;
    TextView tvHeaderText;
    ImageView ivFragmentHeader;
    RecyclerView recyclerView;
    /**
     * Backs the first adapter, but parseResponse replaces this reference with the server's list,
     * so after a search it need not be the list the adapter shows.
     */
    ArrayList<Expenses> expensesArrayList;
    ExpensesAdapter expensesAdapter;
    /**
     * status is overwritten by the adapter for every row it binds; user_id stays empty when no id
     * is stored in preferences.
     */
    String status, user_id = "";
    private ClassConnectionDetector cd;
    EditText etFromDate, etToDate;
    Button btnSearch;
    String strFromDate, strToDate;
    /**
     * Used only by the one-argument selectDate, where it keeps the last picked date so the next
     * dialog opens on it.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Set to true once the "to" picker has been opened while the from field held text; from then
     * on the "from" picker is capped at the to date instead of today.
     */
    boolean fromDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list must exist before init, because init hands it to the first adapter.
        rootview = inflater.inflate(R.layout.xml_expense_list, container, false);
        expensesArrayList = new ArrayList<>();
        init();
        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Expense List");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the host activity's navigation drawer through its static drawer field,
                // opening it from the left edge when closed and closing it when open.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        cd = new ClassConnectionDetector(getActivity());
        recyclerView = rootview.findViewById(R.id.recyclerView);
        // The id is read from private shared preferences and sent unchanged, so a missing key
        // sends an empty userId.
        user_id = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).getString("user_id", "");
        etFromDate = rootview.findViewById(R.id.etFromDate);
        etToDate = rootview.findViewById(R.id.etToDate);
        btnSearch = rootview.findViewById(R.id.btnSearch);
        SimpleDateFormat formate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String currectDate = formate.format(Calendar.getInstance().getTime());
        Calendar cal = Calendar.getInstance();
        // Subtracting days of the year rolls across month and year boundaries, so a date early in
        // January yields a from date in the previous December.
        cal.add(Calendar.DAY_OF_YEAR, -7);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String previousDate = sdf.format(cal.getTime());

        // With no input type the soft keyboard does not appear, so the fields change only through
        // the pickers.
        etFromDate.setInputType(InputType.TYPE_NULL);
        etToDate.setInputType(InputType.TYPE_NULL);
        etFromDate.setText(previousDate);
        etToDate.setText(currectDate);
        etFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectDate(etFromDate, "from");
            }
        });
        etToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectDate(etToDate, "to");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection a tap does nothing and shows no message.
                if (cd.isConnectingToInternet()) {
                    getExpenses();
                }
            }
        });

        expensesAdapter = new ExpensesAdapter(getActivity(), expensesArrayList);
        RecyclerView.LayoutManager mLayoutManager3 = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager3);
        recyclerView.setAdapter(expensesAdapter);

        // Initial load uses the default seven-day window set above.
        if (cd.isConnectingToInternet()) {
            getExpenses();
        }
    }

    private void getExpenses() {
        // Dates are sent as the dd-MM-yyyy text shown in the fields, not as parsed values.
        strFromDate = etFromDate.getText().toString().trim();
        strToDate = etToDate.getText().toString().trim();

        // The dialog cannot be cancelled by the user, so every path below dismisses it: a
        // response, a failure, or an exception thrown while building or queuing the call.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("fromDate", strFromDate);
            param.put("toDate", strToDate);
            param.put("userId", user_id);

            Call<GlobalRetroResponse<Expenses>> call = MyRetrofit.getRetrofitAPI().getExpenses(param);

            call.enqueue(new Callback<GlobalRetroResponse<Expenses>>() {
                @Override
                public void onResponse(Call<GlobalRetroResponse<Expenses>> call, Response<GlobalRetroResponse<Expenses>> response) {
                    dialog.dismiss();
                    // Retrofit gives a null body for an unsuccessful HTTP status or an empty body,
                    // so that case gets the same message as a network failure.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Internal Server Error.! Please Try Later.!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    parseResponse(response.body());
                }

                @Override
                public void onFailure(Call<GlobalRetroResponse<Expenses>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "Internal Server Error.! Please Try Later.!", Toast.LENGTH_SHORT).show();


                }
            });
        } catch (Exception e) {
            // This only catches errors raised before the call is queued; later errors arrive in
            // onFailure instead.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseResponse(GlobalRetroResponse<Expenses> response) {
        // Clearing first empties the list that the current adapter holds, because on every path it
        // is either the first list or the list from the last successful search.
        expensesArrayList.clear();

        expensesArrayList = response.getModelArrayList();

        String message = response.getMessage();
        // A result is shown only when the list is non-empty and the message is exactly "Record
        // Found"; any other message counts as no records.
        if (expensesArrayList.size() > 0 && message.equals("Record Found")) {
            // A fresh adapter wraps the new list, since the old adapter still points at the
            // cleared list.
            expensesAdapter = new ExpensesAdapter(getActivity(), expensesArrayList);
            LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager3);
            recyclerView.setAdapter(expensesAdapter);
        } else {
            Toast.makeText(getActivity(), "No records found.!", Toast.LENGTH_SHORT).show();
            // The adapter here still holds the emptied list, so this refresh leaves the list on
            // screen empty.
            expensesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a picker on the shared calendar's date with no range limits and writes the choice as
     * dd-MM-yyyy.
     */
    private void selectDate(final EditText edt) {

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                calendar.set(Calendar.YEAR, selectedyear);
                calendar.set(Calendar.MONTH, selectedmonth);
                calendar.set(Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                edt.setText(sdf.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }

    private void selectDate(final EditText edt, String strDate) {
        // This local calendar, set to now, hides the field, so both pickers open on today and use
        // it as the upper bound.
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int selectedday) {
                calendar.set(Calendar.YEAR, selectedyear);
                calendar.set(Calendar.MONTH, selectedmonth);
                calendar.set(Calendar.DAY_OF_MONTH, selectedday);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                edt.setText(sdf.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // For the "to" field the earliest allowed date is the from date and the latest is today;
        // with an empty from field there are no limits.
        if (strDate.equals("to")) {
            try {
                if (etFromDate.getText().toString().trim().length() > 0) {
                    // Parsing uses the default locale; if parsing fails, the picker is shown
                    // without limits and the flag is left unchanged.
                    Date fromDate = new SimpleDateFormat("dd-MM-yyyy").parse(etFromDate.getText().toString());
                    Calendar minDate = Calendar.getInstance();
                    minDate.setTimeInMillis(fromDate.getTime());
                    datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                    // this.fromDate names the boolean field, because a local Date of the same name
                    // is in scope.
                    this.fromDate = true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // For the "from" field the latest allowed date is the to date only after the flag
                // is set; otherwise it is today.
                if (fromDate && etToDate.getText().toString().trim().length() > 0) {
                    Date todate = new SimpleDateFormat("dd-MM-yyyy").parse(etToDate.getText().toString());
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.setTimeInMillis(todate.getTime());
                    datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                } else {
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(FragmentExpenseList.this.getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    private class ExpensesAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;
        /**
         * The adapter keeps its own reference, so replacing the fragment's list field does not
         * change what an existing adapter shows.
         */
        ArrayList<Expenses> expensesArrayList;

        ExpensesAdapter(Context context, ArrayList<Expenses> expensesList) {
            this.context = context;
            this.expensesArrayList = expensesList;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.list_item_expenses, parent, false);

            return new RecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

            holder.tvDate.setText(expensesArrayList.get(position).getFld_expense_date());
            // A code other than "0", "1" or "2" sets nothing, so a recycled row keeps the label
            // and marker of whatever it showed before.
            status = expensesArrayList.get(position).getFld_status();
            if (status.equals("0")) {
                holder.tvStatus.setText("Pending");
                holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            } else if (status.equals("1")) {
                holder.tvStatus.setText("Approved");
                holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_blue);
            } else if (status.equals("2")) {
                holder.tvStatus.setText("Cancel");
                holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_red);
            }
            // The amount is shown as returned, with " /-" appended, for example 350 becomes "350
            // /-".
            holder.tvDailyAmount.setText(expensesArrayList.get(position).getFld_daily_tot() + " /-");
            holder.tvPlaceVisited.setText(expensesArrayList.get(position).getFld_visited_place());
            holder.tvMode.setText(expensesArrayList.get(position).getFld_travelling_mode());
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of throwing.
            return (expensesArrayList != null) ? expensesArrayList.size() : 0;
        }
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvMode, tvDailyAmount, tvStatus, tvPlaceVisited, tvBalanceAmount;
        ImageView imgStatus;
        /**
         * Keeps the inflated row root alongside the looked-up child views.
         */
        View view;

        RecyclerViewHolder(View v) {
            super(v);
            view = v;
            tvDate = v.findViewById(R.id.tvDate);
            tvMode = v.findViewById(R.id.tvMode);
            tvDailyAmount = v.findViewById(R.id.tvDailyAmount);
            tvStatus = v.findViewById(R.id.tvStatus);
            tvPlaceVisited = v.findViewById(R.id.tvPlaceVisited);
            imgStatus = v.findViewById(R.id.imgStatus);
        }
    }
}
