/*
 * Shows the current user's leave requests in a RecyclerView. On view creation it reads the user id
 * from shared preferences and, if a connection is available, fetches the list with Retrofit. A
 * successful response replaces leaveList and attaches a new LeaveAdapter and layout manager. Each
 * row shows the from date, the to date and the remark, and a status code is turned into a colored
 * dot and a label. During binding the adapter writes each row's code into the fragment's status
 * field as scratch.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.Leave;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLeaveList extends Fragment {

    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    View rootview;

    /**
     * Starts empty and is replaced, not appended to, by the server result.
     */
    private ArrayList<Leave> leaveList =new ArrayList<>();
    RecyclerView recyclerView;

    Gson gson = new GsonBuilder().setLenient().create();
    private ClassConnectionDetector cd;

    String userId,status;
    LeaveAdapter leaveAdapter;
    Calendar calendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_leave_list, container, false);
        recyclerView=(RecyclerView)rootview.findViewById(R.id.recyclerView);
        // This first adapter wraps the empty list and is never attached; getLeaveDetails builds
        // and attaches the one that is displayed.
        leaveAdapter = new FragmentLeaveList.LeaveAdapter(getActivity(),leaveList);
        cd = new ClassConnectionDetector(getActivity());
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("user_id", "");

        // The request starts before the header views are looked up; its callback runs later on the
        // main thread, after onCreateView has returned.
        if (cd.isConnectingToInternet()) {
            getLeaveDetails();
        } else {
            Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_SHORT).show();
        }

        ivFragmentHeader = (ImageView) rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Leave List");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        return rootview;
    }

    /**
     * Posts only userId and expects the result to be a list of Leave records.
     */
    public void getLeaveDetails() {

        try {
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Wait while loading..!!");
            dialog.setCancelable(false);
            dialog.show();

            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);

            MyRetrofit.getRetrofitAPI().getLeaveDetails(map).enqueue(new Callback<BaseRetroResponse<ArrayList<Leave>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Leave>>> call, Response<BaseRetroResponse<ArrayList<Leave>>> response) {
                    dialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {

                            // The result may be null; getItemCount then returns 0 and the list
                            // shows empty.
                            leaveList = response.body().getResult();
                            leaveAdapter = new FragmentLeaveList.LeaveAdapter(getActivity(),leaveList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(leaveAdapter);
                            // The adapter and layout manager are rebuilt on every successful load,
                            // so the notify call only repeats what setAdapter already triggers.
                            leaveAdapter.notifyDataSetChanged();

                        } else {
                            // Falls back to a generic text when the server message is null or
                            // empty.
                            String message = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : "Something Went Wrong..!";
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // Any exception while handling the response ends in the generic error
                        // toast.
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Leave>>> call, Throwable t) {
                    dialog.dismiss();
                    // getActivity() returns null once the fragment is detached, so the toast is
                    // skipped in that case.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();

            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds each Leave to a row, reading only the from date, the to date, the remark and the
     * status code.
     */
    public class LeaveAdapter extends RecyclerView.Adapter<RecyclerViewHolder>{

        ArrayList<Leave> leaveList;
        private Context context;

        public LeaveAdapter(Context context,ArrayList<Leave>leaveList) {
            this.context=context;
            this.leaveList=leaveList;
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_leave_list, viewGroup, false);
            return new RecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {

            holder.tvFromDate.setText(leaveList.get(position).getFld_from_date());
            holder.tvToDate.setText(leaveList.get(position).getFld_to_date());
            holder.tvReason.setText(leaveList.get(position).getFld_remark());

            // Code "0" maps to a yellow dot and Pending, "1" to green and Approved, and "2" to red
            // and Rejected. Any other code leaves the recycled holder's previous dot and label in
            // place.
            status = leaveList.get(position).getFld_status();
            if (status.equals("0")) {
                holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
                holder.tvStatus.setText("Pending");
            }else if (status.equals("1")) {
                holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_green);
                holder.tvStatus.setText("Approved");
            } else if (status.equals("2")) {
                    holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_red);
                    holder.tvStatus.setText("Rejected");
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as 0 rows, so a null result does not crash layout.
            return leaveList !=null ? leaveList.size() :0;
        }

    }

    /**
     * Looks up the row's four text views and status image once, so binding only sets their
     * content.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvFromDate,tvToDate,tvReason,tvStatus;
        ImageView imgStatus;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view=itemView;
            tvFromDate=(TextView)view.findViewById(R.id.tvFromDate);
            tvToDate=(TextView)view.findViewById(R.id.tvToDate);
            tvReason=(TextView)view.findViewById(R.id.tvReason);
            tvStatus=(TextView)view.findViewById(R.id.tvStatus);
            imgStatus=(ImageView)view.findViewById(R.id.imgStatus);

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
