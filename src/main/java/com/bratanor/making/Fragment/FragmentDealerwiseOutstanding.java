/*
 * Loads the logged-in employee's outstanding amounts per dealer from a Retrofit endpoint. It shows
 * one row per dealer plus overall totals. onCreateView inflates the layout and calls init, which
 * wires the header, reads the stored user id, attaches the adapter and starts the request only
 * when a connection is available. The asynchronous callback replaces the shared
 * dealerwiseOutstandings list, sums the totals into the header labels and notifies the adapter.
 * The adapter reads that same field on every bind, so the list must be replaced before
 * notifyDataSetChanged runs.
 */
package com.bratanor.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.DealerwiseOutstanding;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDealerwiseOutstanding extends Fragment {

    ImageView ivFragmentHeader;
    TextView tvHeaderText;

    TextView tvDispatcAmount, tvPaidAmount, tvBalance;
    RecyclerView recyclerView;
    ClassConnectionDetector cd;
    /**
     * The three used totals are reset to zero before each summation, so a repeated load does not
     * add onto earlier sums.
     */
    double totalDispatchAmount, totalPaidAmount, totalBalance, totalOrderAmount;
    String empId;
    View rootView;
    /**
     * This field is shared by the callback and the adapter; the callback swaps the reference, so
     * rows only change after the adapter is notified.
     */
    ArrayList<DealerwiseOutstanding> dealerwiseOutstandings = new ArrayList<>();
    OustandingRecyclerAdapter recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_dealerwise_outstanding, container, false);
        init();
        return rootView;
    }

    /**
     * rootView must already be inflated, because every view lookup here goes through it.
     */
    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Dealer Wise Outstanding");

        // Toggles the navigation drawer held in the static ActHome.drawer, so this fragment
        // depends on that drawer being set when the header is tapped.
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

        recyclerView = rootView.findViewById(R.id.recyclerView);
        tvDispatcAmount = rootView.findViewById(R.id.tvDispatcAmount);
        tvPaidAmount = rootView.findViewById(R.id.tvPaidAmount);
        tvBalance = rootView.findViewById(R.id.tvBalance);

        cd = new ClassConnectionDetector(getActivity());
        SharedPreferences preferences = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        // An empty string is used when no id is stored, and it is still sent as the empId request
        // value.
        empId = preferences.getString("user_id", "");
        recyclerAdapter = new OustandingRecyclerAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // When offline, nothing is requested and no message is shown, so the list stays empty and
        // the total labels keep their layout text.
        if (cd.isConnectingToInternet()) {
            getDealerwiseOutstanding();
        }
    }

    private void getDealerwiseOutstanding() {
        // The dialog cannot be cancelled, so it blocks the screen until the callback or the catch
        // block dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("empId", empId);

            MyRetrofit.getRetrofitAPI().getDealerwiseOutstanding(hashMap)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> call, Response<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> response) {
                            // Dismissing first means the dialog closes on every branch below,
                            // including the exception path.
                            progressDialog.dismiss();
                            try {
                                if (response.body() != null && response.body().getStatus()) {
                                    dealerwiseOutstandings = new ArrayList<>();
                                    // From here the field points to the server's list, which the
                                    // adapter binds from.
                                    dealerwiseOutstandings = response.body().getResult();

                                    // On an empty result the totals labels are left as they were,
                                    // but the adapter is still notified, which clears any earlier
                                    // rows.
                                    if (dealerwiseOutstandings.size() == 0) {
                                        Toast.makeText(getActivity(), "No Outstanding's Available.!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        totalDispatchAmount = 0;
                                        totalPaidAmount = 0;
                                        totalBalance = 0;
                                        // Amounts arrive as strings and are parsed, so a
                                        // non-numeric value throws and lands in the catch below.
                                        // Because the labels are set only after the loop, partial
                                        // sums are never shown. For example, rows 500/200 and
                                        // 300/300 give dispatch 800, paid 500 and balance 300.
                                        for (int i = 0; i < dealerwiseOutstandings.size(); i++) {
                                            totalDispatchAmount += Double.parseDouble(dealerwiseOutstandings.get(i).getDispatchAmount());
                                            totalPaidAmount += Double.parseDouble(dealerwiseOutstandings.get(i).getTotalPaid());
                                            totalBalance += (Double.parseDouble(dealerwiseOutstandings.get(i).getDispatchAmount()) - Double.parseDouble(dealerwiseOutstandings.get(i).getTotalPaid()));
                                        }

                                        // Each total goes through ClassGlobal.round with 2 before
                                        // it is shown as text.
                                        tvDispatcAmount.setText(String.valueOf(ClassGlobal.round(totalDispatchAmount, 2)));
                                        tvPaidAmount.setText(String.valueOf(ClassGlobal.round(totalPaidAmount, 2)));
                                        tvBalance.setText(String.valueOf(ClassGlobal.round(totalBalance, 2)));
                                    }
                                    recyclerAdapter.notifyDataSetChanged();
                                } else if (!response.body().getStatus()) {
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any exception while handling the response, such as a parse
                                // failure, ends with the generic error toast.
                                e.printStackTrace();
                                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> call, Throwable t) {
                            progressDialog.dismiss();
                            // Network or conversion failures show the same generic error, and the
                            // list is not changed.
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Catches failures thrown while building or enqueuing the call, before any callback
            // could dismiss the dialog.
            progressDialog.dismiss();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Holds no data of its own; count and content come straight from the fragment's
     * dealerwiseOutstandings field.
     */
    private class OustandingRecyclerAdapter extends RecyclerView.Adapter<OutstandingRecyclerViewHolder> {

        @Override
        public OutstandingRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_dealerwise_outstanding, parent, false);
            return new OutstandingRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OutstandingRecyclerViewHolder holder, int position) {
            // Serial numbers are 1-based row positions.
            holder.tvSrNo.setText(String.valueOf(position + 1));
            holder.tvDealerName.setText(dealerwiseOutstandings.get(position).getFld_outlet_name());
            // Dispatch and paid amounts are shown as raw strings, while the balance is parsed and
            // rounded. For example, "500" and "200.5" are shown as given and the balance is 299.5.
            holder.tvDispatchAmt.setText(dealerwiseOutstandings.get(position).getDispatchAmount());
            holder.tvPaidAmt.setText(dealerwiseOutstandings.get(position).getTotalPaid());
            holder.tvBalance.setText(String.valueOf(ClassGlobal.round(Double.parseDouble(dealerwiseOutstandings.get(position).getDispatchAmount()) - Double.parseDouble(dealerwiseOutstandings.get(position).getTotalPaid()), 2)));
        }

        @Override
        public int getItemCount() {
            // A null result from the server gives zero rows instead of a crash here.
            return dealerwiseOutstandings != null ? dealerwiseOutstandings.size() : 0;
        }
    }

    /**
     * Looks up the row's text views once per holder, so binding only sets text.
     */
    private class OutstandingRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvDispatchAmt, tvPaidAmt, tvBalance, tvSrNo, tvDealerName;

        public OutstandingRecyclerViewHolder(View view) {
            super(view);
            tvDispatchAmt = view.findViewById(R.id.tvDispatchAmt);
            tvPaidAmt = view.findViewById(R.id.tvPaidAmt);
            tvBalance = view.findViewById(R.id.tvBalance);
            tvSrNo = view.findViewById(R.id.tvSrNo);
            tvDealerName = view.findViewById(R.id.tvDealerName);
        }
    }


    @Override
    public void onResume() {
        // The ClassGlobal background hook runs before the superclass resume, and onPause calls the
        // matching hook before the superclass pause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
