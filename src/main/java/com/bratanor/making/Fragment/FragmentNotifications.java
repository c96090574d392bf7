/*
 * Fetches the notifications for the stored user from the server's getNotificationList endpoint and
 * lists them in a RecyclerView. init wires the header icon to toggle ActHome's static drawer,
 * reads user_id and is_login from the "agastya_agro" preferences, shows the "no records" text, and
 * sends the POST only when the connection detector reports connectivity. parseResponse refills the
 * shared notificationsArrayList from a JSON array. The inner adapter reads that same list by
 * position, so the list is filled before the adapter is attached. A non-empty result swaps the
 * placeholder for the list; an empty one keeps the placeholder and shows a toast.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.Notifications;
import com.bratanor.utils.ClassConnectionDetector;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentNotifications extends Fragment {
    View rootview;
    ImageView imgShare, ivFragmentHeader;
    RecyclerView recyclerView;
    String userId;
    boolean isLogin;
    TextView tvNoRecords,tvHeaderText;
    ClassConnectionDetector cd;
    /**
     * Written only by parseResponse and read by the adapter; it is cleared at the start of each
     * parse so a reload does not duplicate rows.
     */
    ArrayList<Notifications> notificationsArrayList=new ArrayList<Notifications>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_notifications, container, false);
        init();

        return rootview;
    }
    public void init() {
        ivFragmentHeader = (ImageView) rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Notifications");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is a static field of ActHome, so this requires that activity to have
                // set it up.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        cd = new ClassConnectionDetector(getActivity());
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("agastya_agro", getActivity().MODE_PRIVATE);
        // With no saved session these default to "" and false, and the request is still sent with
        // those values.
        userId = sharedPreferences.getString("user_id","");
        isLogin = sharedPreferences.getBoolean("is_login",false);
        recyclerView = (RecyclerView) rootview.findViewById(R.id.recyclerView);
        tvNoRecords= (TextView) rootview.findViewById(R.id.tvNoRecords);
        // The placeholder stays visible and the list hidden until a non-empty response arrives.
        tvNoRecords.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);


        if(cd.isConnectingToInternet()){
            getNotificationList();
        }
    }

    private void getNotificationList() {

        // Declared final so the anonymous listeners can dismiss it on success and on error.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading Notifications...");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url +"getNotificationList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        parseResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "Internal server error..\nPlease try again..", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("userId", userId);
                // The boolean is sent as the text "true" or "false".
                params.put("isLogin", String.valueOf(isLogin));
                return params;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(postRequest);

    }

    /**
     * Expects a top-level JSON array whose objects all carry the five keys read below. A JSON
     * object body or a missing key throws and shows the error toast. Rows parsed before the
     * failure stay in the list but are not displayed, because the visibility and adapter code is
     * skipped.
     */
    private void parseResponse(String response) {
        try {
            notificationsArrayList.clear();
            JSONArray jsonArray=new JSONArray(response);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                Notifications notifications=new Notifications();

                notifications.setFld_notification_id(jsonObject.getString("fld_notification_id"));
                notifications.setFld_title(jsonObject.getString("fld_title"));
                notifications.setFld_message(jsonObject.getString("fld_message"));
                notifications.setNotificationDate(jsonObject.getString("notificationDate"));
                notifications.setNotificationTime(jsonObject.getString("notificationTime"));
                notificationsArrayList.add(notifications);
            }
            if(notificationsArrayList.size()>0) {
                tvNoRecords.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are attached on every successful parse; the
                // adapter reads the shared list directly.
                RecyclerViewAdapterGrid recyclerViewAdapterGrid = new RecyclerViewAdapterGrid(getActivity());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(recyclerViewAdapterGrid);
                recyclerViewAdapterGrid.notifyDataSetChanged();
            }else {
                Toast.makeText(getActivity(), "No notifications found..!", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(getActivity(), "Internal Server Error.!\nPlease Try Later.!", Toast.LENGTH_SHORT).show();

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
    public class RecyclerViewAdapterGrid extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;
        public RecyclerViewAdapterGrid(Context context) {
            this.context = context;

        }

        @Override
        public int getItemCount() {
            // Returns the list size, or zero if the list reference is null.
            return (null != notificationsArrayList ? notificationsArrayList.size() : 0);
        }
        @Override
        public void onBindViewHolder(final RecyclerViewHolder mainHolder, final int i) {

            // The serial number is 1-based: position 0 shows "1".
            mainHolder.tv_sr_no.setText(String.valueOf(i+1));
            // Date and time are joined with one space in a single text view.
            mainHolder.tv_noti_date.setText(notificationsArrayList.get(i).getNotificationDate()+" "+notificationsArrayList.get(i).getNotificationTime());
            mainHolder.tv_noti_title.setText(notificationsArrayList.get(i).getFld_title());
            mainHolder.tv_noti.setText(notificationsArrayList.get(i).getFld_message());

        }
        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_notifications, viewGroup, false);
            return new RecyclerViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }
    }
    /**
     * Caches the four text views of list_item_notifications so binding does not look them up
     * again.
     */
    class RecyclerViewHolder extends  RecyclerView.ViewHolder {
        TextView tv_noti,tv_sr_no,tv_noti_date,tv_noti_title;
        View view;

        RecyclerViewHolder(View view) {
            super(view);
            tv_sr_no = (TextView) view.findViewById(R.id.tv_sr_no);
            tv_noti_date = (TextView) view.findViewById(R.id.tv_noti_date);
            tv_noti_title = (TextView) view.findViewById(R.id.tv_noti_title);
            tv_noti = (TextView) view.findViewById(R.id.tv_noti);
            this.view = view;

        }
    }
}
