/*
 * Shows a sales target-versus-achievement screen for the logged-in employee over the current month
 * and the five before it. The chosen spinner month sends the employee id, month number and year to
 * the remote achievement service. The reply fills the summary texts and the pie chart, and keeps
 * the product-wise rows for a dialog opened by a button. The month fields are written by the
 * spinner listener and then read by the request. The rows list is replaced on every reply and read
 * later when the dialog is built.
 */
package com.bratanor.making.Fragment;

import static android.content.Context.MODE_PRIVATE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.Months;
import com.bratanor.model.TargetAchievement;
import com.bratanor.model.TargetProductDetails;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTargetAchievement extends Fragment {
    View rootView;

    ClassConnectionDetector cd;
    TextInputEditText etPendingTarget, etAchievement, etTarget;

    Spinner spMonth;
    /**
     * Read from shared preferences in onCreateView and sent as "empId"; an empty string is kept
     * when no user id is stored.
     */
    String empId = "";

    /**
     * Set from the selected Months entry on each spinner change; monthNo is the text of the 1-12
     * month number, or "0" for the placeholder row.
     */
    String targetForMonth = "";
    String monthNo = "";
    String targetForYear = "";

    /**
     * Index 0 always holds the "SELECT MONTH" placeholder, so spinner positions 1-6 map to real
     * months, newest first.
     */
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    ArrayAdapter<Months> monthsArrayAdapter;
    TargetAchievement targetAchievement;

    private PieChart pieChart;
    Typeface typeface;
    /**
     * Swapped for the reply's details list on each successful response, so it can become null if
     * the reply carries no details.
     */
    ArrayList<TargetProductDetails> productWiseTargetArrayList = new ArrayList<>();
    RecyclerView rvCategory;
    /**
     * Built in init from the list at that time; inflateDialog replaces it with an adapter over
     * whatever list the field holds when the dialog opens.
     */
    ProductWiseTargetAdapter mAdapter;
    TextView tvTarget, tvSales, tvPendingTarget, tvSalesPercentage;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    Button viewTargetAchievement;
    TextView tvClose;
    /**
     * Kept as a field so the close listener can dismiss the dialog that inflateDialog creates
     * after attaching that listener.
     */
    AlertDialog alertDialog;
    RadioButton rbCollection, rbSales;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_target_achievement, container, false);

        cd = new ClassConnectionDetector(getActivity());

        // The user id is read before init runs, so the first fetch started by the spinner
        // selection already has it.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("agastya_agro", MODE_PRIVATE);
        empId = sharedPreferences.getString("user_id", "");

        init();

        return rootView;
    }

    /**
     * Binds the views, wires the drawer toggle and the details button, fills the month list,
     * styles the chart, then attaches the month listener that starts each fetch.
     */
    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Target & Achievement");
        // Toggles the navigation drawer held statically by ActHome, opening it when closed and
        // closing it when open.
        ivFragmentHeader.setOnClickListener(v -> {
            if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                ActHome.drawer.closeDrawer(Gravity.LEFT);
            } else {
                ActHome.drawer.openDrawer(Gravity.LEFT);
            }
        });
        spMonth = rootView.findViewById(R.id.spMonth);
        pieChart = rootView.findViewById(R.id.pieChart);
        tvTarget = rootView.findViewById(R.id.tvTarget);
        tvSales = rootView.findViewById(R.id.tvSales);
        tvPendingTarget = rootView.findViewById(R.id.tvPendingTarget);
        tvSalesPercentage = rootView.findViewById(R.id.tvSalesPercentage);
        etPendingTarget = rootView.findViewById(R.id.etPendingTarget);
        etAchievement = rootView.findViewById(R.id.etAchievement);
        etTarget = rootView.findViewById(R.id.etTarget);

        viewTargetAchievement = rootView.findViewById(R.id.viewTargetAchievement);

        // The adapter wraps monthsArrayList itself, so rows added later by generatePreviousMonths
        // appear after notifyDataSetChanged.
        monthsArrayAdapter = new ArrayAdapter<Months>(getActivity(), R.layout.spinner_dropdown, monthsArrayList);
        monthsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(monthsArrayAdapter);
        mAdapter = new ProductWiseTargetAdapter(productWiseTargetArrayList);

        viewTargetAchievement.setOnClickListener(view -> {
            // Opens the dialog only when the last reply supplied at least one product row; a null
            // or empty list gives the toast instead.
            if (productWiseTargetArrayList != null && productWiseTargetArrayList.size() > 0) {
                inflateDialog();
            } else {
                Toast.makeText(getActivity(), "No Data Found..!", Toast.LENGTH_SHORT).show();
            }
        });
        // Loaded before the chart setup, which uses it for the center text and slice labels.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        generatePreviousMonths();
        initializePieChart();
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the selection by position from the same list the adapter shows, so spinner
                // position and list index match.
                Months months = monthsArrayList.get(position);
                if (months != null) {
                    targetForMonth = months.getMonthName();
                    monthNo = String.valueOf(months.getMonthNo());
                    targetForYear = months.getYear();
                    // The placeholder (monthNo "0") or a missing connection both end in the same
                    // toast, and no request is sent.
                    if (!monthNo.equals("") && !monthNo.equals("0") && cd.isConnectingToInternet()) {
                        getEmployeeAchievement();
                    } else {
                        Toast.makeText(getActivity(), "Please Select Month.!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }

    /**
     * Builds one placeholder row plus six month rows, walking a Calendar back one month per pass.
     */
    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps month names in English whatever the device language is.
        SimpleDateFormat monthName = new SimpleDateFormat("MMMM", Locale.US);
        SimpleDateFormat monthYear = new SimpleDateFormat("yyyy", Locale.US);
        Months months1 = new Months();
        months1.setMonthName("SELECT MONTH");
        months1.setYear("");
        months1.setMonthNo(0);
        monthsArrayList.add(months1);

        // Example: if the current month is March, rows 1-6 are March, February, January, then
        // December, November and October with the year before, because each row takes the year
        // from the Calendar after it stepped back.
        for (int i = 0; i < 6; i++) {
            String month_name = monthName.format(calendar.getTime());     //calendar.getTime()   return Date object;
            String month_year = monthYear.format(calendar.getTime());          //calendar.getTime()   return Date object;
            int monthNumber = calendar.get(Calendar.MONTH) + 1; //Calendar.MONTH is 0-based, so this gives 1-12
            Months months = new Months();
            months.setMonthName(month_name);
            months.setYear(month_year);
            months.setMonthNo(monthNumber);

            monthsArrayList.add(months);
            calendar.add(Calendar.MONTH, -1); //step back one month
        }
        monthsArrayAdapter.notifyDataSetChanged();
        // Preselects position 1, the current month, instead of the placeholder.
        spMonth.setSelection(1);
    }


    /**
     * Sets up the chart look once; setPieChartData later supplies only the data for each fetch.
     */
    private void initializePieChart() {
        // With percent values on, each slice shows its share of the total; since the two values
        // always add to 100, the shares equal the values.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterTextTypeface(typeface);
        pieChart.setCenterText("Targets &\nAchievements");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE); //color of inner Circle

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);

        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);

        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.animateY(3500, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Shows a blocking progress dialog, then queues an asynchronous request whose callbacks
     * dismiss it and update the screen.
     */
    private void getEmployeeAchievement() {
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setTitle(R.string.app_name);
        pd.setMessage("Wait while loading..!!");
        pd.setCancelable(false);
        pd.show();
        try {
            // These three keys carry the employee, the month number and the year taken from the
            // selected spinner row.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("empId", empId);
            params.put("monthNo", monthNo);
            params.put("targetForYear", targetForYear);

            Call<BaseRetroResponse<TargetAchievement>> call = MyRetrofit.getRetrofitAPI().getEmployeeAchievement(params);
            call.enqueue(new Callback<BaseRetroResponse<TargetAchievement>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<TargetAchievement>> call, Response<BaseRetroResponse<TargetAchievement>> response) {
                    pd.dismiss();
                    // Stops here when the fragment is no longer attached to an activity, so no
                    // views or toasts are touched.
                    if (getActivity() == null) {
                        return;
                    }
                    // Cleared before parsing so rows from an earlier month are not kept when the
                    // new reply has no usable result.
                    productWiseTargetArrayList.clear();
                    try {
                        if (response.body() != null) {
                            targetAchievement = new TargetAchievement();
                            targetAchievement = response.body().getResult();
                            if (targetAchievement != null) {
                                tvTarget.setText(String.valueOf(targetAchievement.getTarget()));
                                tvSales.setText(String.valueOf(targetAchievement.getAchievedSale()));
                                tvPendingTarget.setText(String.valueOf(targetAchievement.getPendingTarget()));
                                tvSalesPercentage.setText(String.valueOf(targetAchievement.getTargetPercentage()));
                                // Takes the reply's list object in place of the old one, so the
                                // next inflateDialog builds its adapter over these rows.
                                productWiseTargetArrayList = targetAchievement.getDetails();
                                // The raw figures are passed on so the chart slices and edit
                                // fields are worked out from target and achieved sale.
                                setPieChartData(targetAchievement.getTarget(), targetAchievement.getAchievedSale());

                            }
                        } else {
                            mAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        mAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<TargetAchievement>> call, Throwable t) {
                    pd.dismiss();
                    mAdapter.notifyDataSetChanged();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            mAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Splits 100 between a pending slice and a sales slice and writes target, achievement and
     * pending amount into the edit fields.
     */
    private void setPieChartData(float totaltarget, float totalachivment) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        float sales;
        float pending;
        etTarget.setText(String.valueOf(totaltarget));
        // Over-achievement caps the chart at 100 % sales and shows pending as 0.0; for example
        // target 200 and achieved 250 give sales 100, pending 0.
        if (totalachivment > totaltarget) {
            pending = 0;
            sales = 100;
            etAchievement.setText(String.valueOf(totalachivment));
            etPendingTarget.setText("0.0");
        } else {
            if (totaltarget != 0) {
                // Example: target 200 and achieved 50 give sales 25 and pending 75, and the
                // pending field shows 200 - 50 = 150 passed through ClassGlobal.round with 2.
                sales = ((totalachivment / totaltarget) * 100);
                pending = 100 - sales;
                etAchievement.setText(String.valueOf(totalachivment));
                etPendingTarget.setText(String.valueOf(ClassGlobal.round(totaltarget - totalachivment, 2)));
            } else {
                etAchievement.setText(String.valueOf(totalachivment));
                etPendingTarget.setText("0.0");
                sales = 100;
                pending = 0;
            }
        }
        // With no sales, such as target 200 and achieved 0, only the pending slice is added, and
        // it takes the whole circle at 100.
        if (sales > 0) {
            entries.add(new PieEntry(pending, "Pending Target"));
            entries.add(new PieEntry(sales, "Sales"));
        } else {
            entries.add(new PieEntry(pending, "Pending Target"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Targets and Achievements");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are applied to entries in order, so the first (yellow) always goes to the pending
        // slice, which is added first, and the second (green) to sales.
        colors.add(Color.rgb(236, 190, 53));    //yellow for pending target // r,g,b values for rgb()
        colors.add(Color.rgb(141, 194, 80));        //green for sales
        dataSet.setColors(colors); //set colors array list to the PieDataSet Object

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart)); //set PercentFormatter Object ...
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);

        pieChart.setData(data);
        // Clears any slice highlighted on the previous data before redrawing.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }


    /**
     * Inflates the details layout, fills its list from the current rows, and shows it in a
     * non-cancelable dialog with a transparent window.
     */
    public void inflateDialog() {
        View view = null;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.xml_target_total_details, null);
        try {
            rvCategory = view.findViewById(R.id.rvCategory);
            tvClose = view.findViewById(R.id.tvClose);

            if (productWiseTargetArrayList != null && productWiseTargetArrayList.size() > 0) {
                // A fresh adapter is made each time so it points at the list the latest reply
                // stored, not the one captured in init.
                mAdapter = new ProductWiseTargetAdapter(productWiseTargetArrayList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                rvCategory.setLayoutManager(linearLayoutManager);
                rvCategory.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lambda reads alertDialog when clicked, after builder.create below has assigned it.
        tvClose.setOnClickListener(v -> {

            alertDialog.dismiss();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Back and outside taps do not dismiss; the close text is the way out.
        builder.setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing these two flags lets views inside the dialog take focus and use the soft
        // keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();
    }


    /**
     * Binds each product detail row to one list item showing name, target, achieved amount and
     * achieved percentage.
     */
    class ProductWiseTargetAdapter extends RecyclerView.Adapter<MyViewHolder> {

        ArrayList<TargetProductDetails> productsArrayList;

        public ProductWiseTargetAdapter(ArrayList<TargetProductDetails> productsArrayList) {
            this.productsArrayList = productsArrayList;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_target_category, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Any error while binding a row is printed and leaves that row partly filled instead
            // of stopping the list.
            try {
                holder.tvCategoryName.setText(productsArrayList.get(position).getFldProductName());
                holder.tvSaleTarget.setText(productsArrayList.get(position).getTarget());
                holder.tvAchievedTarget.setText(productsArrayList.get(position).getAchieved());
                holder.tvAchievedTargetPercentage.setText(productsArrayList.get(position).getAchievedPercentage());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A null list, which a reply without details can leave, counts as zero rows.
            return productsArrayList != null ? productsArrayList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView never
            // reuses one row's holder for another position.
            return position;
        }

    }

    /**
     * Holds the four text views of one product row, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName, tvSaleTarget, tvAchievedTarget, tvAchievedTargetPercentage;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            tvSaleTarget = itemView.findViewById(R.id.tvSaleTarget);
            tvAchievedTarget = itemView.findViewById(R.id.tvAchivedTarget);
            tvAchievedTargetPercentage = itemView.findViewById(R.id.tvAchivedTargetPercentage);
        }
    }


    @Override
    public void onResume() {
        // The ClassGlobal call runs before the framework's onResume; onPause pairs it with its own
        // ClassGlobal call.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
