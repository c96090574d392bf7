/*
 * Shows one user's collection target next to the amount actually collected for a month picked from
 * a spinner, as four figures and a pie chart. onCreateView reads the user id from shared
 * preferences. init then builds the views, fills the spinner with a placeholder plus the last six
 * months, and sets up the chart once. Picking a real month while online posts the user id and
 * month number through Retrofit. The response fills the text fields and feeds setPieChartData,
 * which turns target and collection into percentage slices.
 */
package com.bratanor.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.CollectionWiseTargetAchievement;
import com.bratanor.model.Months;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCollectionTargetAchievement extends Fragment {

    View rootView;
    TextView tvHeaderText, tvBalance,tvTarget,tvSales,tvSalesPercentage;
    ImageView ivFragmentHeader;
    RecyclerView rvCategory;
    ArrayAdapter<Months> monthsArrayAdapter;
    Spinner spMonth;
    Typeface typeface;
    private PieChart pieChart;
    /**
     * All empty until a month is selected; monthNo "0" marks the placeholder entry.
     */
    String empId = "",targetForMonth="",monthNo="",targetForYear="";

    /**
     * Index 0 is the placeholder and indexes 1 to 6 are months, newest first.
     */
    ArrayList<Months> monthsArrayList = new ArrayList<>();

    ClassConnectionDetector cd;
    CollectionWiseTargetAchievement targetAchievement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_collectionwise_target_achievement, container, false);
        cd = new ClassConnectionDetector(getActivity());
        SharedPreferences sp = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        // Read before init so the request built later has the user id; it is empty if none is
        // stored.
        empId = sp.getString("user_id","");
        init();
        return rootView;
    }

    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Collection Wise Target & Achievement");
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
        spMonth = rootView.findViewById(R.id.spMonth);
        pieChart = rootView.findViewById(R.id.pieChart);
        tvTarget = rootView.findViewById(R.id.tvTarget);
        tvSales = rootView.findViewById(R.id.tvSales);
        tvBalance = rootView.findViewById(R.id.tvBalance);
        tvSalesPercentage = rootView.findViewById(R.id.tvSalesPercentage);
        rvCategory = rootView.findViewById(R.id.rvCategory);
        // The adapter wraps monthsArrayList itself, so later additions to the list need
        // notifyDataSetChanged.
        monthsArrayAdapter = new ArrayAdapter<Months>(getActivity(), R.layout.spinner_dropdown, monthsArrayList);
        monthsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(monthsArrayAdapter);
        // Loaded before initializePieChart because the chart's center and label text use it.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");

        // Fills the spinner first, then styles the chart that later responses will fill with data.
        generatePreviousMonths();
        initializePieChart();

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position maps straight into monthsArrayList because the adapter shows that
                // same list.
                Months months = monthsArrayList.get(position);
                if (months != null){
                    targetForMonth = months.getMonthName();
                    monthNo = String.valueOf(months.getMonthNo());
                    // The year is stored, but only the month number is sent in the request.
                    targetForYear = months.getYear();
                    // The placeholder gives "0" and shows this toast; being offline shows the same
                    // toast.
                    if (!monthNo.equals("") && !monthNo.equals("0") && cd.isConnectingToInternet()) {
                        getCollectionWiseTarget();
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
     * Adds the placeholder, then six months counting back from now. For example, a current month
     * of March gives March, February, January, December, November and October, and the year drops
     * by one from December on.
     */
    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.US); // Month name format
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);

        Months month =new Months();
        month.setMonthName("SELECT MONTH");
        month.setYear("");
        month.setMonthNo(0);
        monthsArrayList.add(month);

        for (int i = 0; i < 6; i++) {
            String currentMonthName = monthFormat.format(calendar.getTime());
            String currentYear = yearFormat.format(calendar.getTime());
            // Calendar months start at 0, so adding 1 gives 1 to 12, e.g. March becomes 2 + 1 = 3.
            int monthNumber = calendar.get(Calendar.MONTH) + 1;

            Months months =new Months();
            months.setMonthName(currentMonthName);
            months.setYear(currentYear);
            months.setMonthNo(monthNumber);
            monthsArrayList.add(months);
            calendar.add(Calendar.MONTH, -1); // Move to previous month
        }
        // Needed because the adapter was built on the list before these entries were added.
        monthsArrayAdapter.notifyDataSetChanged();
        // Preselects the current month instead of the placeholder.
        spMonth.setSelection(1);
    }

    /**
     * Sets the chart's look once; only its data is replaced on each response.
     */
    private void initializePieChart() {

        // Slices are drawn as a share of their sum; setPieChartData already passes values that add
        // up to 100.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterTextTypeface(typeface);
        pieChart.setCenterText("Targets &\nAchievements");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // The 3500 ms reveal animation runs once, during setup.
        pieChart.animateY(3500, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Posts the user id, the month number and a fixed "Approved" status, then shows the returned
     * figures. The dialog is dismissed in both the response and the failure callbacks.
     */
    private void getCollectionWiseTarget() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("userId",empId);
            map.put("strMonth",monthNo);
            map.put("strStatus","Approved");
            Call<BaseRetroResponse<CollectionWiseTargetAchievement>> call = MyRetrofit.getRetrofitAPI().getCollectionWiseTarget(map);
            call.enqueue(new Callback<BaseRetroResponse<CollectionWiseTargetAchievement>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<CollectionWiseTargetAchievement>> call, Response<BaseRetroResponse<CollectionWiseTargetAchievement>> response) {
                    dialog.dismiss();
                    try {
                        // A null body, as with an unsuccessful HTTP response, shows the no-record
                        // toast and leaves the old figures in place.
                        if (response.body() != null){
                            targetAchievement = new CollectionWiseTargetAchievement();
                            targetAchievement = response.body().getResult();

                            // Kept in its own try so a formatting failure does not stop the chart
                            // update below.
                            try {
                                tvTarget.setText(ClassGlobal.roundTarget(targetAchievement.getAssignedCollectionTarget(),2));
                                tvSales.setText(ClassGlobal.roundTarget(targetAchievement.getTotalCollection(),2));
                                tvBalance.setText(ClassGlobal.roundTarget(targetAchievement.getPendingTarget(),2));
                                tvSalesPercentage.setText(ClassGlobal.roundTarget(targetAchievement.getPercentage(),2));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Converts both figures through their string form to float; a value
                            // that does not parse throws, and the outer catch shows the error
                            // toast.
                            setPieChartData(Float.parseFloat(String.valueOf(targetAchievement.getAssignedCollectionTarget())),Float.parseFloat(String.valueOf(targetAchievement.getTotalCollection())));
                        } else {
                            Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<CollectionWiseTargetAchievement>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns target and collection into pending and achieved percentages. For example, a target of
     * 200 with 150 collected gives 75% sales and 25% pending.
     */
    private void setPieChartData(float totaltarget,float totalachivment) {
        ArrayList<PieEntry> pieEntry = new ArrayList<>();
        float percentAch=100,percentTarget=0;
        // When collection exceeds the target or the target is 0, sales stays at 100 and pending at
        // 0, so the chart is all sales.
        if (totalachivment>totaltarget || totaltarget ==0){
            // Target met, exceeded or not set: show sales at 100%
            percentTarget = 0;
        } else {
            percentAch = (totalachivment/totaltarget)*100;
            percentTarget=100-percentAch;
        }

        // The else branch runs only when collection is 0 or less against a positive target, which
        // gives a single 100% pending slice.
        if (percentAch>0){
            // Order matters: colors are given out by entry index, so the first color goes to
            // pending and the second to sales.
            pieEntry.add(new PieEntry(percentTarget, "Pending Target"));
            pieEntry.add(new PieEntry(percentAch, "Sales"));

        }else {
            pieEntry.add(new PieEntry(percentTarget, "Pending Target"));
        }

        PieDataSet dataSet = new PieDataSet(pieEntry, "Targets and Achievements");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setIconsOffset(new MPPointF(0, 40));

        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(236, 190, 53));
        colors.add(Color.rgb(141, 194, 80));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Shows each slice's value with a percent sign, based on the chart's percent mode.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);
        pieChart.setData(data);

        // Clears any slice selected under the previous data; invalidate then redraws with the new
        // data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    public void onResume() {
            ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
