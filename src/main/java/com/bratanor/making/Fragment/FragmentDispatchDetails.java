package com.bratanor.making.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.DispatchDetailList;

import java.util.ArrayList;

public class FragmentDispatchDetails extends Fragment {

    View rootview;
    Context mContext;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    RecyclerView dispatchDetailsRecyclerview;
    DispatchDetailsAdapter dispatchDetailsAdapter;
    ArrayList<DispatchDetailList> dispatchDetailListArrayList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_dispatch, container, false);
        mContext = inflater.getContext();

        init();
        return rootview;
    }

    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);

        tvHeaderText.setText("Dispatch Details");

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

        dispatchDetailsRecyclerview = rootview.findViewById(R.id.recyclerView);

        dispatchDetailsAdapter = new DispatchDetailsAdapter(mContext, dispatchDetailListArrayList);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        dispatchDetailsRecyclerview.setLayoutManager(manager);
        dispatchDetailsRecyclerview.setAdapter(dispatchDetailsAdapter);
        dispatchDetailsAdapter.notifyDataSetChanged();
    }

    public class DispatchDetailsAdapter extends RecyclerView.Adapter<DispatchDetailsAdapter.DispatchDetailsClass> {

        Context context;
        ArrayList<DispatchDetailList> dispatchDetailListArrayList;

        public DispatchDetailsAdapter(Context context, ArrayList<DispatchDetailList> dispatchDetailListArrayList) {
            this.context = context;
            this.dispatchDetailListArrayList = dispatchDetailListArrayList;
        }

        @NonNull
        @Override
        public DispatchDetailsClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_dispatch_details, viewGroup, false);
            return new DispatchDetailsClass(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DispatchDetailsClass holder, int position) {
            DispatchDetailList dispatchDetail = dispatchDetailListArrayList.get(position);

            holder.tvProductName.setText(dispatchDetail.getFld_product_name());
            holder.tvProductQty.setText(String.valueOf(dispatchDetail.getFld_product_qty()));
            holder.tvDispatchQty.setText(String.valueOf(dispatchDetail.getFld_actual_dispatch_qty()));
            holder.tvRemainingQty.setText(String.valueOf(dispatchDetail.getFld_product_qty() - dispatchDetail.getFld_actual_dispatch_qty()));
            holder.tvRemark.setText(dispatchDetail.getFld_remark());
        }

        @Override
        public int getItemCount() {
            return (dispatchDetailListArrayList != null) ? dispatchDetailListArrayList.size() : 0;
        }

        public class DispatchDetailsClass extends RecyclerView.ViewHolder {

            TextView tvProductName, tvProductQty, tvDispatchQty, tvRemainingQty, tvRemark;

            public DispatchDetailsClass(@NonNull View itemView) {
                super(itemView);

                tvProductName = itemView.findViewById(R.id.tvProductName);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                tvDispatchQty = itemView.findViewById(R.id.tvDispatchQty);
                tvRemainingQty = itemView.findViewById(R.id.tvRemainingQty);
                tvRemark = itemView.findViewById(R.id.tvRemark);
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

    public void getDispatchDetails(ArrayList<DispatchDetailList> dispatchDetailLists) {
        dispatchDetailListArrayList = dispatchDetailLists;
    }
}
