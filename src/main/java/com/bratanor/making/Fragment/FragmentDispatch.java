/*
 * Shows the dispatch history of the signed-in user as a scrolling list fetched from a remote API.
 * onCreateView inflates the layout and hands off to init, which wires the header, reads the user
 * id from shared preferences and starts getDispatchList only when a connection is reported.
 * getDispatchList sends an asynchronous request and, when the result list is non-empty, builds a
 * DispatchAdapter over it; otherwise it shows the server message or a fallback toast. The adapter
 * binds each record, turns its status code into a label and coloured marker, derives the pending
 * quantity and opens a details fragment on button press. onResume and onPause forward to
 * ClassGlobal hooks.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.DispatchList;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDispatch extends Fragment {

    ImageView ivFragmentHeader;
    TextView tvHeaderText;

    RecyclerView dispatchRecyclerview;
    DispatchAdapter dispatchAdapter;
    ClassConnectionDetector cd;
    Context mContext;
    View rootview;
    String strUserId;
    /**
     * Replaced wholesale by the server result on each successful load rather than appended to.
     */
    ArrayList<DispatchList> dispatchList = new ArrayList<>();
    /**
     * When true the request runs without showing the blocking progress dialog.
     */
    boolean refreshList = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootview = inflater.inflate(R.layout.xml_dispatch, container, false);
        // Used later for preferences, the connection check, toasts and the adapter's inflater.
        mContext = inflater.getContext();
        cd = new ClassConnectionDetector(mContext);

        // Must run after rootview and cd are assigned, since init reads both.
        init();

        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Dispatch History");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActHome.drawer is reached statically, so the header image toggles the left
                // drawer of the hosting home screen.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        SharedPreferences preferences = mContext.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        // Falls back to "0" when no id is stored, and that value is sent to the server unchanged.
        strUserId = preferences.getString("user_id", "0");
        dispatchRecyclerview = rootview.findViewById(R.id.recyclerView);

        // When offline no request is made and no message is shown, so the list simply stays empty.
        if (cd.isConnectingToInternet()) {
            getDispatchList();
        }
    }

    private void getDispatchList() {
        // Created on every call even when not shown; each outcome path below dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        if (!refreshList) {
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Wait while loading..!!");
            dialog.setCancelable(false);
            dialog.show();
        }

        try {
            Map<String, String> hashMap = new HashMap<>();
            // The request carries a single parameter, userId.
            hashMap.put("userId", strUserId);

            // Retrofit's enqueue runs the request off the main thread and delivers the callbacks
            // back on the Android main thread, so views can be touched directly inside them.
            MyRetrofit.getRetrofitAPI().getDispatchDetails(hashMap)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<DispatchList>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<DispatchList>>> call, Response<BaseRetroResponse<ArrayList<DispatchList>>> response) {
                            // Dismissed before the detachment check so the dialog never outlives a
                            // fragment that has gone away.
                            dialog.dismiss();
                            // If the fragment is no longer attached there is no activity to toast
                            // on or views to fill, so the response is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            try {
                                // A null body or a false status both fall through to the message
                                // branch below.
                                if (response.body() != null && response.body().getStatus()) {
                                    dispatchList = response.body().getResult();
                                    // An empty result leaves any previously set adapter in place
                                    // and only shows a message.
                                    if (dispatchList.size() > 0) {
                                        // A fresh adapter and layout manager are installed on
                                        // every non-empty load.
                                        dispatchAdapter = new DispatchAdapter(dispatchList, mContext);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                        dispatchRecyclerview.setLayoutManager(linearLayoutManager);
                                        dispatchRecyclerview.setAdapter(dispatchAdapter);
                                        dispatchAdapter.notifyDataSetChanged();
                                    } else {
                                        String msg = "Something Went Wrong..!";
                                        // The server's message is preferred when it is present and
                                        // non-empty; otherwise the generic text is shown.
                                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                            msg = response.body().getMessage();
                                        }
                                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    String msg = "Something Went Wrong..!";
                                    if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                        msg = response.body().getMessage();
                                    }
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                dialog.dismiss();
                                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<DispatchList>>> call, Throwable t) {
                            // Reached on network errors or when the response cannot be converted
                            // into the expected type.
                            dialog.dismiss();
                            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueuing the call itself.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }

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

    /**
     * Declared as an inner, non-static class so rows can use the fragment's fragment manager and
     * calculateDispatchPendingQty.
     */
    public class DispatchAdapter extends RecyclerView.Adapter<DispatchAdapter.DispatchClass> {

        ArrayList<DispatchList> dispatchLists;
        Context context;


        private DispatchAdapter(ArrayList<DispatchList> dispatchLists, Context context) {
            // Holds the caller's list reference, so it shows whatever list the fragment passed in.
            this.dispatchLists = dispatchLists;
            this.context = context;
        }


        @Override
        public DispatchClass onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_dispatch_list, parent, false);
            return new DispatchClass(view);
        }

        @Override
        public void onBindViewHolder(final DispatchClass holder, int position) {
            // Final so the click listener below captures this row's record.
            final DispatchList dispatchList = dispatchLists.get(position);

            holder.tvOrderBy.setText(dispatchList.getFld_outlet_name());
            holder.tvOrderDate.setText(dispatchList.getFld_order_date());
            holder.tvOrderNo.setText(dispatchList.getFld_order_no());

            // Codes 0 to 5 map to Pending (yellow), Approved (blue), Partially Dispatched (green),
            // Cancelled (red), Hold (yellow) and Dispatched (green); any other code sets neither
            // text nor marker, so a recycled holder keeps whatever an earlier binding put there.
            if (dispatchList.getFld_status().equals("0")) {
                holder.tvOrderStatus.setText("Pending");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            } else if (dispatchList.getFld_status().equals("1")) {
                holder.tvOrderStatus.setText("Approved");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_blue);
            } else if (dispatchList.getFld_status().equals("2")) {
                holder.tvOrderStatus.setText("Partially Dispatched");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);
            } else if (dispatchList.getFld_status().equals("3")) {
                holder.tvOrderStatus.setText("Cancelled");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_red);
            } else if (dispatchList.getFld_status().equals("4")) {
                holder.tvOrderStatus.setText("Hold");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            } else if (dispatchList.getFld_status().equals("5")) {
                holder.tvOrderStatus.setText("Dispatched");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);
            }

            holder.tvProductQty.setText(String.valueOf(dispatchList.getFld_total_qty()));
            holder.tvDispatchQty.setText(String.valueOf(dispatchList.getFld_total_dispatch_qty()));
            // Pending is derived locally, for example a total of 100 with 40 dispatched gives 60,
            // while the remaining quantity on the next lines comes straight from the server field.
            int dispatchPendingQty = calculateDispatchPendingQty(dispatchList.getFld_total_qty(), dispatchList.getFld_total_dispatch_qty());
            holder.tvPendingCaseQty.setText(String.valueOf(dispatchPendingQty));
            holder.tvRemainingDispatchQty.setText(String.valueOf(dispatchList.getFld_remaining_dispatch_qty()));

            holder.btnDispatchDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // add is used rather than replace, so the list fragment stays beneath the
                    // details; addToBackStack lets Back pop the details and reveal the list again.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    FragmentDispatchDetails dispatchDetailsFragment = new FragmentDispatchDetails();
                    // The record's details are handed to the new fragment before the transaction
                    // is committed.
                    dispatchDetailsFragment.getDispatchDetails(dispatchList.getDispatchDetails());
                    ft.add(R.id.content_frame, dispatchDetailsFragment, "NewFragmentTag");
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list was supplied, so the view shows no rows instead of failing.
            return dispatchLists != null ? dispatchLists.size() : 0;
        }

        /**
         * Looks up each row's child views once at creation so binding only sets values.
         */
        private class DispatchClass extends RecyclerView.ViewHolder {

            Button btnDispatchDetails;
            TextView tvOrderDate, tvOrderNo, tvProductQty, tvTotalAmount, tvOrderBy, tvDispatchQty, tvPendingCaseQty, tvOrderStatus, tvRemainingDispatchQty;
            ImageView ivStatus;

            private DispatchClass(View itemView) {
                super(itemView);
                btnDispatchDetails = itemView.findViewById(R.id.btnDispatchDetails);
                tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
                tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvOrderBy = itemView.findViewById(R.id.tvOrderBy);
                tvDispatchQty = itemView.findViewById(R.id.tvDispatchQty);
                tvPendingCaseQty = itemView.findViewById(R.id.tvPendingCaseQty);
                tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
                ivStatus = itemView.findViewById(R.id.ivStatus);
                tvRemainingDispatchQty = itemView.findViewById(R.id.tvRemainingDispatchQty);
            }
        }
    }

    /**
     * Plain subtraction with no lower bound, so dispatching more than the total yields a negative
     * value, for example 10 minus 12 gives -2.
     */
    private int calculateDispatchPendingQty(int fld_total_qty, int fld_total_dispatch_qty) {
        return fld_total_qty - fld_total_dispatch_qty;
    }

}
