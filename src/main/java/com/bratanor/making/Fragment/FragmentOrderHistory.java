/*
 * Shows the signed-in user's past orders as a scrolling list and lets them open any order's line
 * items. On creation it reads the user id from private shared preferences. If the connectivity
 * check passes, it posts that id as "empId" to the order-list endpoint, and a successful,
 * non-empty result becomes the backing list of the inner OrderAdapter. Each row's details button
 * hands that order's detail list to a new FragmentOrderHistoryDetails before adding it on top
 * through a back-stacked transaction. The header icon toggles the left navigation drawer held
 * statically by ActHome.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.OrderList;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentOrderHistory extends Fragment {

    View rootview;
    Context mContext;
    ClassConnectionDetector cd;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    RecyclerView orderRecyclerview;
    String strUserId;
    OrderAdapter orderAdapter;
    /**
     * Replaced by the server's result list on each successful response, and shared by reference
     * with the adapter built from it.
     */
    ArrayList<OrderList> orderLists = new ArrayList<>();
    /**
     * While false, every load shows a blocking progress dialog; when true, the dialog is still
     * created but never shown.
     */
    boolean refreshList = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_order_history, container, false);
        // This context is reused for the connectivity check, preferences, toasts and the adapter's
        // inflater.
        mContext = inflater.getContext();
        cd = new ClassConnectionDetector(mContext);

        // init looks up views inside rootview, so it must run after the inflate above.
        init();
        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);

        tvHeaderText.setText("Order History");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same icon acts as open and close, depending on the drawer's current state.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });


        SharedPreferences sharedPreferences = mContext.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        // When no id is stored, the default "0" is still sent as empId on the request.
        strUserId = sharedPreferences.getString("user_id", "0");
        orderRecyclerview = rootview.findViewById(R.id.recyclerView);


        // With no connection no request is made, so the list stays empty and no message is shown.
        if (cd.isConnectingToInternet()) {
            getOrderList();
        }
    }

    /**
     * Fetches the order list asynchronously and, on success, rebuilds the adapter and layout
     * manager for the RecyclerView.
     */
    public void getOrderList() {

        // The dialog is created even when it will not be shown, so every callback path can dismiss
        // it without a null check.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        if (!refreshList){
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Wait while loading..!!");
            dialog.setCancelable(false);
            dialog.show();
        }

        try {
            Map<String, String> params = new HashMap<>();
            params.put("empId", strUserId);

            MyRetrofit.getRetrofitAPI().getOrderList(params).enqueue(new Callback<BaseRetroResponse<ArrayList<OrderList>>>() {
                @Override
                public void onResponse(@NonNull Call<BaseRetroResponse<ArrayList<OrderList>>> call, @NonNull Response<BaseRetroResponse<ArrayList<OrderList>>> response) {
                    // Dismissed before anything else, so the dialog closes on every response,
                    // including error bodies.
                    dialog.dismiss();
                    try {

                        // A null body and a false status both end in the same "No Orders found"
                        // toast.
                        if (response.body() != null && response.body().getStatus()){

                            orderLists = response.body().getResult();

                            // An empty result only shows a toast, and whatever the RecyclerView
                            // showed before stays on screen.
                            if (orderLists.size() > 0) {
                                orderAdapter = new OrderAdapter(orderLists, mContext);

                                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                orderRecyclerview.setLayoutManager(manager);
                                orderRecyclerview.setAdapter(orderAdapter);
                                orderAdapter.notifyDataSetChanged();
                            } else {

                                Toast.makeText(getActivity(), "No Orders found.!", Toast.LENGTH_SHORT).show();
                            }
                        }else {

                            Toast.makeText(getActivity(), "No Orders found.!", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e1) {
                        // Reached when handling the response throws, for example when the result
                        // list is null and size() is called on it.
                        dialog.dismiss();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        e1.printStackTrace();
                    }


                }

                @Override
                public void onFailure(@NonNull Call<BaseRetroResponse<ArrayList<OrderList>>> call, @NonNull Throwable t) {
                    // Called for network failures or a response that cannot be converted to the
                    // expected type.
                    dialog.dismiss();
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Catches anything thrown synchronously while building or enqueueing the call.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }


    // Recycler view class
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderClass> {

        /**
         * Same list object the fragment holds, so changes to one are seen through the other.
         */
        ArrayList<OrderList> orderList;
        Context context;

        public OrderAdapter(ArrayList<OrderList> orderLists, Context context) {
            this.orderList = orderLists;
            this.context = context;
        }

        @NonNull
        @Override
        public OrderAdapter.OrderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_item_order_list, parent, false);

            return new OrderClass(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final OrderClass holder, int position) {
            // Captured as final so the click listener opens the order that was bound to this row
            // at bind time.
            final OrderList orderList1 = orderList.get(position);
            holder.tvOrderBy.setText(orderList1.getFld_outlet_name());
            holder.tvOrderDate.setText(orderList1.getFld_order_date());
            holder.tvOrderNo.setText(orderList1.getFld_order_no());
            holder.tvProductQty.setText(orderList1.getFld_total_qty());
            holder.tvCaseQty.setText(orderList1.getFld_total_case_qty());
            // For example, a grand total of "1250" is shown as "₹ 1250/-".
            holder.tvTotalAmount.setText("₹ " + orderList1.getFld_grand_total() + "/-");

            String flag;
            // A missing status is treated as "0", so it shows as Pending.
            if (orderList.get(position).getFld_status() == null) {
                flag = "0";
            } else {
                flag = orderList.get(position).getFld_status();
            }

            // Only the values "0" to "3" set the text and icon; any other value leaves the
            // holder's previous status text and icon as they were.
            if (flag.equals("0")) {
                holder.tvOrderStatus.setText("Pending");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            } else if (flag.equals("1")) {
                holder.tvOrderStatus.setText("Processing");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_blue);
            } else if (flag.equals("2")) {
                holder.tvOrderStatus.setText("Dispatch");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);
            } else if (flag.equals("3")) {
                holder.tvOrderStatus.setText("Cancelled");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_red);
            }

            holder.viewOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The details fragment is added over this one in content_frame rather than
                    // replacing it, and the back stack entry lets Back return to this list.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    Fragment newFragment = new FragmentOrderHistoryDetails();

                    FragmentOrderHistoryDetails fragmentOrderHistoryDetails = (FragmentOrderHistoryDetails) newFragment;

                    // The detail list must be set before commit, because the details fragment
                    // builds its adapter from that field when its view is created.
                    fragmentOrderHistoryDetails.getOrderDetails(orderList1.getOrderDetails());

                    fragmentTransaction.add(R.id.content_frame, newFragment, "NewFragmentTag");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return (orderList != null) ? orderList.size() : 0;
        }

        /**
         * Looks up each row view once, so binding only sets values.
         */
        public class OrderClass extends RecyclerView.ViewHolder {
            Button viewOrderDetails;
            TextView tvOrderDate, tvOrderNo, tvProductQty, tvTotalAmount, tvOrderBy, tvOrderStatus, tvCaseQty;
            ImageView ivStatus;

            public OrderClass(@NonNull View itemView) {
                super(itemView);


                viewOrderDetails = itemView.findViewById(R.id.btnOrderDetails);
                tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
                tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvOrderBy = itemView.findViewById(R.id.tvOrderBy);
                tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
                ivStatus = itemView.findViewById(R.id.ivStatus);
                tvCaseQty = itemView.findViewById(R.id.tvCaseQty);
            }
        }
    }

    @Override
    public void onResume() {
        // The ClassGlobal hook runs before the superclass resume, and the pause hook below runs
        // before the superclass pause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }


}
