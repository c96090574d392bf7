/*
 * Shows a list of payment collections for the logged-in user, filtered by a month of the current
 * year and by a status, with a full-screen receipt dialog for any row. onCreateView reads the
 * stored user id and calls init, which fills the status spinner, builds the month list through
 * generatePreviousMonths and attaches listeners to both spinners. Each selection change stores the
 * chosen month number and status in shared fields and, when online, calls getCollectionList. That
 * method sends them with the user id and fills the RecyclerView through CollectionAdapter, whose
 * detail button passes its row to showPaymentDetailsDialog.
 */
package com.bratanor.making.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.CollectionList;
import com.bratanor.model.Months;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding the filter spinners, the collection list and the receipt dialog; the dialog's
 * views are kept in fields that are looked up again each time a dialog opens.
 */
public class FragmentCollectionWiseForm extends Fragment
{
    String strUserId;
    View rootview;
    TextView tvHeaderText,tvBankName,tvBranchName,tvChequeNo,tvChequeDate,tvDepositBankName,tvRtgsNo,tvNEFTNo;
    ImageView ivFragmentHeader,ivClose;
    Spinner spTargetStatus, spMonth;
    ClassConnectionDetector classConnectionDetector;
    /**
     * getCollectionList only builds and sends a request while this is false.
     */
    boolean refreshList = false;
    RecyclerView rvCollection;
    /**
     * Replaced by each successful response and handed to CollectionAdapter by reference, so
     * changes to this list show in the adapter once it is notified.
     */
    ArrayList<CollectionList> collectionLists = new ArrayList<>();
    CollectionAdapter collectionAdapter;
    Context mcontext;
    TextView tvDealerName, tvPaymentMode, tvPaymentAmount, tvPaymentDate, tvTotalAmount;
    LinearLayout llDealer, llPaymentMode, llPaymentAmount, llCheque, llRTGSNo, llNEFTNo;
    /**
     * Static, so it is shared by every instance of this fragment and holds only the most recently
     * opened receipt dialog.
     */
    public static Dialog popup_dialog;
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    ArrayAdapter<Months> monthsArrayAdapter;
    ArrayAdapter<String> arrayAdapterCollectionType;
    /**
     * Filter state shared by both spinner listeners; monthNo is the month number as text, and "0"
     * means the placeholder entry is selected. strStatus starts as "Pending" to match the status
     * spinner's first entry.
     */
    String targetForMonth = "", monthNo = "", targetForYear = "", strStatus = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated before init runs, because init looks up every view through
        // rootview.
        rootview = inflater.inflate(R.layout.xml_collectionwise_form, container, false);

        mcontext = getActivity();

        classConnectionDetector = new ClassConnectionDetector(getActivity());

        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);

        // Falls back to an empty string when no user id has been stored; that value is then sent
        // unchanged as userId.
        strUserId = sharedPreferences.getString("user_id", "");

        init();

        return rootview;
    }

    private void init()
    {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Collection Wise Form");
        // The header icon toggles the navigation drawer that the static ActHome.drawer field
        // exposes, closing it if it is open and opening it otherwise.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT))
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                else
                    ActHome.drawer.openDrawer(Gravity.LEFT);
            }
        });

        spMonth = rootview.findViewById(R.id.spMonth);
        spTargetStatus = rootview.findViewById(R.id.spTargetStatus);
        rvCollection = rootview.findViewById(R.id.rvCollection);
        tvTotalAmount = rootview.findViewById(R.id.tvTotalAmount);

        // Status entries are added in the order Pending, Approved, Cancelled, so position 0
        // matches the initial strStatus value set below.
        arrayAdapterCollectionType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterCollectionType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterCollectionType.addAll(new String[]{"Pending"});
        arrayAdapterCollectionType.addAll(new String[]{"Approved"});
        arrayAdapterCollectionType.addAll(new String[]{"Cancelled"});
        spTargetStatus.setAdapter(arrayAdapterCollectionType);
        spTargetStatus.setSelection(0);
        strStatus = "Pending";

        // The adapter wraps monthsArrayList directly; generatePreviousMonths fills that list
        // afterwards and then notifies the adapter.
        monthsArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, monthsArrayList);
        monthsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(monthsArrayAdapter);
        // This runs before the month listener is attached, and its setSelection(1) call is what
        // starts the first load once the listener is in place.
        generatePreviousMonths();
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes monthsArrayList directly, which works because the adapter
                // shows that same list in the same order.
                Months month = monthsArrayList.get(position);
                if (month != null) {
                    targetForMonth = month.getMonthName();
                    monthNo = String.valueOf(month.getMonthNo());
                    targetForYear = month.getYear();

                    // The placeholder has month number 0, so choosing it fails this check. Any
                    // failed check, the placeholder or no connection, shows the same prompt and
                    // leaves the current list in place.
                    if (!monthNo.equals("") && !monthNo.equals("0") && classConnectionDetector.isConnectingToInternet()
                            && !strStatus.equals("")) {
                        getCollectionList();
                    } else {
                        Toast.makeText(getActivity(), "Please Select Month.!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spTargetStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item is read again instead of using position, so strStatus is
                // always one of the three spinner strings.
                strStatus = spTargetStatus.getSelectedItem().toString();
                if (classConnectionDetector.isConnectingToInternet()) {
                    // No request is made until a month has been stored; monthNo stays empty until
                    // the month spinner reports its first selection.
                    if (!monthNo.isEmpty() && !strStatus.isEmpty()) {
                        getCollectionList();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the month spinner entries: a placeholder at index 0, then each month of the current
     * year from the current month back to January. For example, in April the list is placeholder,
     * April, March, February, January, each with its four-digit year.
     */
    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.US);
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);

        // Calendar.MONTH is zero-based, so one is added; this value is both the loop count and the
        // first month number.
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // Get the current month (1-12)

        // The placeholder uses month number 0 and an empty year so the selection listeners can
        // tell it apart from a real month.
        Months months = new Months();
        months.setMonthName("SELECT MONTH");
        months.setYear("");
        months.setMonthNo(0);
        monthsArrayList.add(months);
        for (int i = 0; i < currentMonth; i++) {
            String month = monthFormat.format(calendar.getTime());
            String year = yearFormat.format(calendar.getTime());
            int monthNumber = calendar.get(Calendar.MONTH) + 1; // Get the month number

            Months months1 = new Months();
            months1.setMonthName(month);
            months1.setYear(year);
            months1.setMonthNo(monthNumber);
            monthsArrayList.add(months1);

            // Stepping back one month per pass means the last pass adds January; the loop stops
            // before it would reach December of the previous year.
            calendar.add(Calendar.MONTH, -1); // Go back one month
        }

        monthsArrayAdapter.notifyDataSetChanged();

        // Set the spinner selection to the second item
        spMonth.setSelection(1);
    }

    /**
     * Fetches the collections for the stored user, month number and status, then shows the rows
     * and the total. A blocking, non-cancelable progress dialog stays up until the callback runs,
     * and every success, failure and exception path dismisses it.
     */
    private void getCollectionList() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        if (!refreshList) {
            progressDialog.setTitle(R.string.app_name);
            progressDialog.setMessage("Wait while loading..!!");
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                // The request carries only three keys: userId, strMonth with the month number, and
                // strStatus with the spinner text.
                Map<String, String> map = new HashMap<>();
                map.put("userId", strUserId);
                map.put("strMonth", monthNo);
                map.put("strStatus", strStatus);

                // enqueue runs the call in the background, and Retrofit delivers onResponse or
                // onFailure back on the main thread, which is where the views below are updated.
                MyRetrofit.getRetrofitAPI().getCollectionList(map).enqueue(new Callback<BaseRetroResponse<ArrayList<CollectionList>>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<ArrayList<CollectionList>>> call, Response<BaseRetroResponse<ArrayList<CollectionList>>> response) {
                        progressDialog.dismiss();
                        try {
                            // Both a missing body and a false status flag are handled as "nothing
                            // found" and clear the list on screen.
                            if (response.body() != null && response.body().getStatus()) {
                                collectionLists = response.body().getResult();
                                if (collectionLists != null && collectionLists.size() > 0) {
                                    // The adapter is given the same list object, so removing the
                                    // total entry below also removes it from the adapter before
                                    // the list is drawn.
                                    collectionAdapter = new CollectionAdapter(collectionLists, mcontext);
                                    tvTotalAmount = rootview.findViewById(R.id.tvTotalAmount);
                                    // The last entry carries the total amount, not a collection row
                                    tvTotalAmount.setText("₹ " + collectionLists.get(collectionLists.size() - 1).getFld_pc_payment_amount() + "/-");
                                    // For example, a result of four entries shows the fourth
                                    // entry's amount as the total and leaves three rows in the
                                    // list.
                                    collectionLists.remove(collectionLists.size() - 1);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                                    rvCollection.setLayoutManager(mLayoutManager);
                                    rvCollection.setAdapter(collectionAdapter);
                                    collectionAdapter.notifyDataSetChanged();
                                } else {
                                    // A null or empty result gets a fresh empty list, so the
                                    // adapter never holds a null list and any rows from an earlier
                                    // filter are removed.
                                    collectionLists = new ArrayList<>();
                                    collectionAdapter = new CollectionAdapter(collectionLists, mcontext);
                                    rvCollection.setAdapter(collectionAdapter);
                                    Toast.makeText(getActivity(), "No Collections.!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // clear empties the same list that the previous adapter held, and
                                // a new adapter is then attached so the RecyclerView shows no
                                // rows.
                                collectionLists.clear();
                                collectionAdapter = new CollectionAdapter(collectionLists, mcontext);
                                rvCollection.setAdapter(collectionAdapter);
                                collectionAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "No Collection found.!", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Covers exceptions thrown while reading the response or updating
                            // views, for example from a malformed body.
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<ArrayList<CollectionList>>> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(mcontext, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }

                });
            } catch (Exception e) {
                // Covers exceptions thrown while building or enqueuing the request, before any
                // callback can run.
                progressDialog.dismiss();
                e.printStackTrace();
                Toast.makeText(mcontext, R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows collection rows from a list it holds by reference and does not copy, so the list's
     * owner decides its contents.
     */
    public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionClass> {
        ArrayList<CollectionList> collectionList;
        Context context;

        public CollectionAdapter(ArrayList<CollectionList> collectionList, Context context) {
            this.collectionList = collectionList;
            this.context = context;
        }

        @Override
        public CollectionClass onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses the shared list_item_collection_target_achievement layout, inflated
            // with the fragment's activity.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_collection_target_achievement, parent, false);
            CollectionClass collectionClass = new CollectionClass(view);
            return collectionClass;
        }

        @Override
        public void onBindViewHolder(CollectionClass holder, final int position) {
            CollectionList collection = collectionList.get(position);
            holder.tvCollectionDate.setText(collection.getFld_pc_payment_date());
            holder.tvdealerName.setText(collection.getFld_outlet_name());
            holder.tvRemark.setText(collection.getFld_remark());
            holder.tvCollectionAmount.setText("₹ " + collection.getFld_pc_payment_amount() + "/-");
            String status = "";
            /*Collection fld_status for pending / approved / cancel*/
            if (collectionList.get(position).getFld_status() == null) {
                status = "0";
            } else {
                status = collectionList.get(position).getFld_status();
            }

            if (status.equals("Pending")) {
                holder.tvCollectionStatus.setText("Pending");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            } else if (status.equals("Approved")) {
                holder.tvCollectionStatus.setText("Approved");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);
            } else if (status.equals("Cancelled")) {
                holder.tvCollectionStatus.setText("Cancelled");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_red);
            }

            // The listener captures the bound position and reads the row from the list when
            // clicked, so the dialog shows whatever entry is at that index at click time.
            holder.btnCollectionDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailsDialog(collectionList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero rather than throwing when the adapter was built with a null list.
            return collectionList != null ? collectionList.size() : 0;
        }

        public class CollectionClass extends RecyclerView.ViewHolder {
            TextView tvCollectionDate, tvCollectionStatus, tvdealerName, tvCollectionAmount, tvRemark;
            Button btnCollectionDetails;
            ImageView ivStatus;

            public CollectionClass(View itemView) {
                super(itemView);
                btnCollectionDetails = itemView.findViewById(R.id.btnCollectionDetails);
                tvCollectionDate = itemView.findViewById(R.id.tvCollectionDate);
                tvCollectionStatus = itemView.findViewById(R.id.tvCollectionStatus);
                tvdealerName = itemView.findViewById(R.id.tvdealerName);
                FragmentCollectionWiseForm.this.tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvCollectionAmount = itemView.findViewById(R.id.tvCollectionAmount);
                tvRemark = itemView.findViewById(R.id.tvRemark);
                ivStatus = itemView.findViewById(R.id.ivStatus);
            }
        }
    }

    /**
     * Opens a full-screen receipt dialog for one collection, shows only the layout sections that
     * fit its payment mode, then fills every text field whether or not its section is visible.
     */
    public void showPaymentDetailsDialog(CollectionList collectionList) {
        // Each call makes a new dialog and stores it in the static field, so ivClose dismisses the
        // dialog that was opened most recently.
        popup_dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_collection_receipt);
        popup_dialog.setCanceledOnTouchOutside(false);
        // The fullscreen theme supplies the window size, and the transparent background lets the
        // layout draw its own background.
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup_dialog.show();

        llDealer = popup_dialog.findViewById(R.id.llDealer);
        llPaymentMode = popup_dialog.findViewById(R.id.llPaymentMode);
        llPaymentAmount = popup_dialog.findViewById(R.id.llPaymentAmount);
        llCheque = popup_dialog.findViewById(R.id.llCheque);
        llRTGSNo = popup_dialog.findViewById(R.id.llRTGSNo);
        llNEFTNo = popup_dialog.findViewById(R.id.llNEFTNo);

        tvDealerName = popup_dialog.findViewById(R.id.tvDealerName);
        tvPaymentMode = popup_dialog.findViewById(R.id.tvPaymentMode);
        tvPaymentAmount = popup_dialog.findViewById(R.id.tvPaymentAmount);
        tvPaymentDate = popup_dialog.findViewById(R.id.tvPaymentDate);
        tvChequeNo = popup_dialog.findViewById(R.id.tvChequeNo);
        tvChequeDate = popup_dialog.findViewById(R.id.tvChequeDate);
        tvBankName = popup_dialog.findViewById(R.id.tvBankName);
        tvBranchName = popup_dialog.findViewById(R.id.tvBranchName);
        tvDepositBankName = popup_dialog.findViewById(R.id.tvDepositBankName);
        tvDepositBankName = popup_dialog.findViewById(R.id.tvDepositBankName);
        tvRtgsNo = popup_dialog.findViewById(R.id.tvRtgsNo);
        tvNEFTNo = popup_dialog.findViewById(R.id.tvNEFTNo);

        ivClose = popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog.dismiss();
            }
        });

        // The payment mode must be non-null, since matches is called on it directly. matches needs
        // the whole string to match, so with these plain words it acts like an exact,
        // case-sensitive comparison.
        String strPayMode = collectionList.getFld_pc_payment_mode();
        if (strPayMode.matches("Cash")) {
            llCheque.setVisibility(View.GONE);
            llRTGSNo.setVisibility(View.GONE);
            llNEFTNo.setVisibility(View.GONE);
        } else if (strPayMode.matches("Cheque")) {
            llCheque.setVisibility(View.VISIBLE);
            llRTGSNo.setVisibility(View.GONE);
            llNEFTNo.setVisibility(View.GONE);
        } else if (strPayMode.matches("RTGS")) {
            llCheque.setVisibility(View.GONE);
            llRTGSNo.setVisibility(View.VISIBLE);
            llNEFTNo.setVisibility(View.GONE);
        } else if (strPayMode.matches("NEFT")) {
            llCheque.setVisibility(View.GONE);
            llRTGSNo.setVisibility(View.GONE);
            llNEFTNo.setVisibility(View.VISIBLE);
        } else {
            llCheque.setVisibility(View.GONE);
            llRTGSNo.setVisibility(View.GONE);
            llNEFTNo.setVisibility(View.GONE);
        }

        tvDealerName.setText(collectionList.getFld_outlet_name());
        tvPaymentMode.setText(collectionList.getFld_pc_payment_mode());
        tvPaymentDate.setText(collectionList.getFld_pc_payment_date());
        tvPaymentAmount.setText("₹ " + collectionList.getFld_pc_payment_amount() + "/-");
        tvChequeNo.setText(collectionList.getFld_pc_cheque_no());
        tvChequeDate.setText(collectionList.getFld_pc_cheque_date());
        tvBankName.setText(collectionList.getFld_pc_bank_name());
        tvBranchName.setText(collectionList.getFld_pc_branch_name());
        tvDepositBankName.setText(collectionList.getFld_pc_deposit_bank_name());
        tvRtgsNo.setText(collectionList.getFld_pc_rtgs_no());
        tvNEFTNo.setText(collectionList.getFld_pc_neft_no());
    }

    @Override
    public void onResume() {
        // The ClassGlobal call is made before the superclass's onResume, and onPause below pairs
        // it with getOnPouseBackground.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
