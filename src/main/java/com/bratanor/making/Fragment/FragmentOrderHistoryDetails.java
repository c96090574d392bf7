/*
 * Shows the product lines of one order chosen from the order history. The caller passes the line
 * list through getOrderDetails before the fragment's view is created, and init builds the adapter
 * from that stored list. Each row loads its product image with Picasso and shows a spinner until
 * the load succeeds or fails. Tapping a row's image opens a full-screen viewer fragment on top,
 * with a back stack entry. The header icon toggles ActHome's left drawer.
 */
package com.bratanor.making.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.OrderDetailList;
import com.bratanor.utils.ClassConnectionDetector;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FragmentOrderHistoryDetails extends Fragment {

    View rootview;
    Context mContext;
    ClassConnectionDetector cd;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    RecyclerView orderDetailsRecyclerview;
    OrderAdapter orderAdapter;
    /**
     * Set only by getOrderDetails; if that was never called it stays null and the list shows no
     * rows.
     */
    ArrayList<OrderDetailList> orderDetailListArrayList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order-history layout is reused, so the header and recyclerView ids match those of
        // the list screen.
        rootview = inflater.inflate(R.layout.xml_order_history, container, false);
        mContext = inflater.getContext();

        init();
        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);

        tvHeaderText.setText("Order History Details");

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


        orderDetailsRecyclerview = rootview.findViewById(R.id.recyclerView);

        // The adapter receives the list reference held at this moment, so a later getOrderDetails
        // call does not reach it.
        orderAdapter = new OrderAdapter(mContext, orderDetailListArrayList);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        orderDetailsRecyclerview.setLayoutManager(manager);
        orderDetailsRecyclerview.setAdapter(orderAdapter);
        orderAdapter.notifyDataSetChanged();

    }


    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderClass> {

        Context context;
        ArrayList<OrderDetailList> orderDetailListArrayList;

        public OrderAdapter(Context context, ArrayList<OrderDetailList> orderDetailListArrayList) {
            this.context = context;
            this.orderDetailListArrayList = orderDetailListArrayList;
        }

        @NonNull
        @Override
        public OrderClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_item_order_details, viewGroup, false);

            return new OrderClass(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final OrderClass holder, final int position) {

            final String imgName = orderDetailListArrayList.get(position).getFld_product_path();
            // A null or empty path skips loading and shows the placeholder. A path of only spaces
            // passes this check and is still requested.
            if (imgName != null && !imgName.equals("")) {

                // For example, a path of "seed.jpg" becomes IMAGE_URL followed by
                // "products/seed.jpg".
                String url = ClassGlobal.IMAGE_URL + "products/" + imgName;
                try {
                    // The spinner is shown before loading starts and is hidden in both Picasso
                    // callbacks, so it never stays on screen after a result.
                    holder.progressView.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity()).load(url).fit().into(holder.productImage,
                            new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressView.setVisibility(View.GONE);
                                    // A failed load falls back to the same placeholder used when
                                    // there is no path.
                                    holder.productImage.setImageResource(R.mipmap.noimage);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                holder.productImage.setImageResource(R.mipmap.noimage);
                // No load starts here, so the spinner is hidden right away.
                holder.progressView.setVisibility(View.GONE);
            }


            // A listener is set on every bind, replacing the one from the row this holder showed
            // before.
            holder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This check trims the path, so a blank path opens nothing even though the
                    // bind check above let it through.
                    if (imgName != null && imgName.trim().length() > 0) {
                        // The URL is rebuilt from the list at the position captured at bind time,
                        // using the same prefix as the thumbnail.
                        String img = ClassGlobal.IMAGE_URL + "products/" + orderDetailListArrayList.get(position).getFld_product_path();

                        Bundle bundle = new Bundle();
                        // The viewer reads the full image URL from the "imagePath" argument.
                        bundle.putString("imagePath", img);
                        FragmentFullScreenViewImage fullScreenViewImage = new FragmentFullScreenViewImage();
                        fullScreenViewImage.setArguments(bundle);
                        FragmentTransaction fragmentTransaction =
                                getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.content_frame, fullScreenViewImage);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                }
            });

            // For example, a product name "Seeds" with packing "5" and unit "kg" is shown as
            // "Seeds [5 kg]".
            holder.tvProductName.setText(orderDetailListArrayList.get(position).getFld_product_name() + " [" + orderDetailListArrayList.get(position).getFld_packing() + " " + orderDetailListArrayList.get(position).getFld_unit() + "]");
            holder.tvProductQty.setText(orderDetailListArrayList.get(position).getFld_qty());
            holder.tvProductCaseQty.setText(orderDetailListArrayList.get(position).getFld_total_case_quantity());
            // The line amount uses the same "₹ amount/-" format as the order total.
            holder.tvFinalAmt.setText("₹ " + orderDetailListArrayList.get(position).getFld_product_amt() + "/-");

        }

        @Override
        public int getItemCount() {
            // A null list, which happens when getOrderDetails was never called, gives zero rows.
            return (orderDetailListArrayList != null) ? orderDetailListArrayList.size() : 0;
        }

        public class OrderClass extends RecyclerView.ViewHolder {

            ImageView productImage;
            TextView tvProductName, tvProductQty, tvProductCaseQty, tvFinalAmt;
            ProgressBar progressView;

            public OrderClass(@NonNull View itemView) {
                super(itemView);

                productImage = itemView.findViewById(R.id.productImg);
                tvProductName = itemView.findViewById(R.id.tvProductName);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                tvProductCaseQty = itemView.findViewById(R.id.tvProductCaseQty);
                tvFinalAmt = itemView.findViewById(R.id.tvTotalAmt);
                progressView = itemView.findViewById(R.id.progressView);
            }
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
     * Must be called before the fragment's view is created, since init reads this field only once
     * to build the adapter.
     */
    public void getOrderDetails(ArrayList<OrderDetailList> orderDetailListsArray) {
        orderDetailListArrayList = orderDetailListsArray;
    }
}
