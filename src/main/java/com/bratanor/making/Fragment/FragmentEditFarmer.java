/*
 * Shows the signed-in user's farmers as a paged, searchable list loaded from the server through
 * Retrofit, and opens registration, edit or remark screens from it. onCreateView reads stored user
 * state, tries to get a location fix and calls init. init wires the drawer button, the search
 * field, the refresh button and the scroll listener, and each of these ends in getFarmerList.
 * getFarmerList sends user_id, startLimit and the search text; a startLimit of zero shows a
 * progress dialog and clears the list, while a larger value appends the next page. The shared
 * fields startLimit, isLoading and isAutoCompleteTextSearched keep the search, refresh and paging
 * paths in step, and every navigation action needs the stored isAttend flag.
 */
package com.bratanor.making.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.FarmerDetails;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.GetLocationUsingGoogleApi;
import com.bratanor.utils.MyAutoCompleteTextView;
import com.bratanor.utils.MyRetrofit;
import com.bratanor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentEditFarmer extends Fragment {

    /**
     * Root view inflated in onCreateView; init finds every widget through it, so init must only
     * run after inflation.
     */
    private View myview;

    TextView btnAddFarmer;
    MyAutoCompleteTextView atv_farmer_name;
    RecycleFarmerAdapter farmerAdapter;
    RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter, so clearing or adding here and then calling
     * notifyDataSetChanged is how rows change on screen.
     */
    private List<FarmerDetails> farmerDetailsList;
    private ArrayList<FarmerDetails> arrayListFarmer = new ArrayList<>();
    ArrayList<FarmerDetails> arrayListFarmerFiltered = new ArrayList<>();
    SharedPreferences prefs;
    boolean is_login;
    /**
     * Read once per onCreateView from preferences; when false, the add, edit and remark buttons
     * show an IN Punch prompt instead of navigating.
     */
    boolean isAttend;
    String user_id, user_name;
    TextView tvHeaderText;
    ImageView ivFragmentHeader,imgRefresh;
    ClassConnectionDetector cd;
    /**
     * Request code passed to enableGps when the add button finds GPS switched off.
     */
    public static final int REQUEST_ID = 222;
    /**
     * callAddInOutFunction turns true when the user picks IN in a prompt;
     * isAutoCompleteTextSearched marks that the list holds search results, so paging resends the
     * search text and clearing the field still triggers a reload.
     */
    boolean callAddInOutFunction=false, isAutoCompleteTextSearched = false;
    /**
     * Filled by getLocation; zero means no fix yet, and the remark button needs both values
     * non-zero.
     */
    double latitude, longitude;
    /**
     * Offset sent to the server: 0 asks for the first page and replaces the list, each scroll to
     * the end adds 15.
     */
    private long startLimit = 0;
    /**
     * True while a request is in flight, so the scroll listener cannot queue a second page request
     * on top of it.
     */
    private boolean isLoading = false;
    /**
     * Holds the delayed search; clearing its callbacks before each post keeps only the newest
     * pending search.
     */
    private final Handler searchHandler = new Handler();
    /**
     * Kept as a field so the scroll listener can read child and item counts.
     */
    RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        myview = inflater.inflate(R.layout.xml_edti_farmer, container, false);
        prefs = getActivity().getSharedPreferences(
                "agastya_agro", Context.MODE_PRIVATE);

        // Missing keys give an empty user_id and false flags, and the empty user_id is still sent
        // with each list request.
        user_id = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");
        is_login = prefs.getBoolean("is_login", false);
        isAttend = prefs.getBoolean("isAttend", false);
        // Runs before init so the coordinates may already be known when the first rows are shown.
        getLocation();

        init();

        return myview;
    }


    /**
     * Must run after myview is set; it builds the adapter before any request so responses always
     * have a list and adapter to fill.
     */
    public void init() {
        ivFragmentHeader = (ImageView) myview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) myview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Farmer");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles the activity's static navigation drawer from the left edge.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        cd = new ClassConnectionDetector(getActivity());
        btnAddFarmer = (TextView) myview.findViewById(R.id.btnAddFarmer);
        atv_farmer_name = (MyAutoCompleteTextView) myview.findViewById(R.id.atv_dealer_name);
        imgRefresh = (ImageView) myview.findViewById(R.id.imgRefresh);
        recyclerView = (RecyclerView) myview.findViewById(R.id.recycleFarmer);

        // A fresh list on each init, so a recreated view never shows rows from an earlier one.
        farmerDetailsList = new ArrayList<>();
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        farmerAdapter = new RecycleFarmerAdapter(getActivity(), farmerDetailsList);
        recyclerView.setAdapter(farmerAdapter);

        btnAddFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With attendance marked the registration screen opens; otherwise the user is
                // asked to punch in first.
                if (isAttend) {
                    callAddInOutFunction=false;
                    // Reset so that when this view is rebuilt on return, init's reload asks for
                    // the first page rather than a later offset.
                    startLimit=0;
                    Fragment mFraggestpin = new FragmentFarmerRegistration();
                    openPinLocationFragment(mFraggestpin, REQUEST_ID);
                } else {

                    // One listener serves both buttons; which tells whether IN or Later was
                    // pressed.
                    DialogInterface.OnClickListener inPunchListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    //Yes button clicked
                                    callAddInOutFunction = true;
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // Cancelable, so tapping outside closes the prompt without changing anything.
                    builder.setMessage("Currently you don't have done IN Punch, Do it Now?").setPositiveButton("IN", inPunchListener)
                            .setNegativeButton("Later", inPunchListener).setCancelable(true).setTitle("Exit").show();

                }
            }
        });

        // Two-stage debounce: a 50 ms Timer on every edit, then a 2 second handler delay before
        // the request.
        atv_farmer_name.addTextChangedListener(new TextWatcher() {
                                                   private Timer timer = new Timer();
                                                   // Short first stage; most of the waiting happens in
                                                   // searchHandler.
                                                   private final long DELAY = 50;

                                                   @Override
                                                   public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                   }

                                                   @Override
                                                   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                   }

                                                   @Override
                                                   public void afterTextChanged(final Editable s) {
                                                       // && binds tighter than ||, so this passes for
                                                       // non-empty text, or for any text while a search is
                                                       // active; clearing the field after a search
                                                       // therefore reloads, but clearing it otherwise does
                                                       // nothing.
                                                       if (s != null && s.length() > 0 || isAutoCompleteTextSearched) {
                                                           try {
                                                               final String strSearchText = atv_farmer_name.getText().toString().trim();
                                                               // restart the debounce timer on every change
                                                               timer.cancel();
                                                               // A cancelled Timer cannot schedule again, so a new
                                                               // one replaces it each time.
                                                               timer = new Timer();
                                                               timer.schedule(
                                                                       new TimerTask() {
                                                                           @Override
                                                                           public void run() {
                                                                               try {

                                                                                   // TimerTask runs on the Timer's own thread; views
                                                                                   // and searchHandler are touched only on the UI
                                                                                   // thread. If the fragment is detached getActivity()
                                                                                   // is null and the catch below absorbs it.
                                                                                   getActivity().runOnUiThread(new Runnable() {

                                                                                       public void run() {

                                                                                           // Refresh is hidden while typing and shown again
                                                                                           // only when the field is emptied.
                                                                                           imgRefresh.setVisibility(View.GONE);
                                                                                           // Only more than three characters search: "rama" (4)
                                                                                           // requests results, while "ram" (3) does nothing and
                                                                                           // leaves the current list shown.
                                                                                           if (strSearchText.length() > 3) {

                                                                                               startLimit=0;
                                                                                               // Marks search mode so paging and a later clear know
                                                                                               // results are filtered.
                                                                                               isAutoCompleteTextSearched=true;

                                                                                               // Drops any search still waiting, so fast typing
                                                                                               // sends only the last text, about 2.05 s after the
                                                                                               // final edit.
                                                                                               searchHandler.removeCallbacksAndMessages(null);
                                                                                               searchHandler.postDelayed(new Runnable() {

                                                                                                   @Override
                                                                                                   public void run() {
                                                                                                       // Closes any dialog left open before getFarmerList
                                                                                                       // may show a new one for the first page.
                                                                                                       Utilities.dismissProgressDialog();
                                                                                                       getFarmerList(strSearchText);
                                                                                                   }
                                                                                               },2000);
                                                                                           } else if (strSearchText.length()==0) {
                                                                                               // Empty field: leave search mode and reload the
                                                                                               // unfiltered first page with an empty searchText.
                                                                                               imgRefresh.setVisibility(View.VISIBLE);
                                                                                               startLimit=0;
                                                                                               isAutoCompleteTextSearched=false;

                                                                                               searchHandler.removeCallbacksAndMessages(null);
                                                                                               searchHandler.postDelayed(new Runnable() {

                                                                                                   @Override
                                                                                                   public void run() {
                                                                                                       Utilities.dismissProgressDialog();
                                                                                                       getFarmerList(strSearchText);
                                                                                                   }
                                                                                               },2000);
                                                                                           }
                                                                                       }
                                                                                   });
                                                                               } catch (Exception ex) {
                                                                                   ex.printStackTrace();
                                                                               }
                                                                           }

                                                                       },
                                                                       DELAY
                                                               );
                                                           } catch (Exception e) {
                                                               e.printStackTrace();
                                                           }
                                                       }
                                                   }
                                               }
        );

        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps are ignored without a message.
                if (cd.isConnectingToInternet()) {
                    getLocation();
                    // First page again, so the response clears and refills the list.
                    startLimit = 0;
                    // Empty text requests the full list even if a search term is still typed.
                    getFarmerList("");
                }
            }
        });


        // Initial load happens only when online; otherwise the list stays empty until refresh or a
        // search.
        if (cd.isConnectingToInternet()) {
            getLocation();
            getFarmerList("");

        }

        // Pages through results by requesting more when the last row becomes visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Tracks dragging; idle and settling both count as not dragging.
            boolean isDragging = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Counts come from the layout manager, so they match the adapter size after the
                // last notify.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // load the next page once the end of the list is reached
                if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                        && firstVisibleItemPosition >= 0 && farmerDetailsList.size() >= 10 && !isLoading) {
                    // Example: 15 rows loaded, 8 visible from position 7 gives 8 + 7 = 15 >= 15,
                    // so startLimit goes 0 to 15. Fewer than 10 rows never pages, and position -1
                    // on an empty list is excluded.
                    startLimit += 15;
                    // Search mode resends the trimmed field text so the next page matches the
                    // current results.
                    getFarmerList(isAutoCompleteTextSearched ? atv_farmer_name.getText().toString().trim() : "");
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isDragging = false;
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    isDragging = false;
                }
            }
        });

    }

    /**
     * Sends one page request; startLimit decides whether the response replaces or extends
     * farmerDetailsList, and every exit path clears isLoading.
     */
    public void getFarmerList(String strSearchText){
        try {
            // Set before the request so the scroll listener skips paging until a callback resets
            // it.
            isLoading = true;

            // Only the first page shows a blocking progress dialog; later pages load quietly at
            // the bottom.
            if (startLimit == 0) {
                Utilities.showProgressDialog(getActivity());
            }

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("user_id", user_id);
            // Offset sent as a decimal string, e.g. "30" for the third page.
            map.put("startLimit",String.valueOf(startLimit));
            map.put("searchText",strSearchText);

            // Asynchronous; Retrofit on Android runs these callbacks on the main thread, so they
            // may update views directly.
            MyRetrofit.getRetrofitAPI().getFarmerList(map).enqueue(new Callback<BaseRetroResponse<List<FarmerDetails>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerDetails>>> call, Response<BaseRetroResponse<List<FarmerDetails>>> response) {
                    // Reset first so any outcome lets scrolling request again.
                    isLoading = false;

                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        // The first page clears old rows before the status is checked, so an empty
                        // or failed first page leaves the list empty.
                        farmerDetailsList.clear();
                    }
                    // Detached fragment: stop before any call needing a Context.
                    if (getActivity() == null) {
                        return;
                    }

                    if (response.code() == 200) {
                        // A false status with HTTP 200 means no rows; the toast says no match and
                        // the cleared list is redrawn.
                        if (response.body() != null && response.body().getStatus()) {
                            ClassGlobal.hideKeyboard(getActivity());
                            Utilities.dismissProgressDialog();
                            // Rows are appended; on the first page the list was just cleared, so
                            // this replaces the contents.
                            farmerDetailsList.addAll(response.body().getResult());
                            farmerAdapter.notifyDataSetChanged();
                        } else {
                            if (startLimit == 0) {
                                farmerAdapter.notifyDataSetChanged();
                            }
                            Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
                            farmerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Non-200 codes warn only on the first page; later page errors are silent
                        // and scrolling may try again.
                        if (startLimit == 0) {
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerDetails>>> call, Throwable t) {
                    isLoading = false;
                    // Network or parse failure: only the first page closes the dialog and warns,
                    // and only while attached.
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Internal Server Error.!" +
                                    "Please Try Later.!", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        } catch (Exception e) {
            // An error building the request still clears isLoading and the first-page dialog so
            // the screen is not stuck.
            isLoading = false;
            if (startLimit == 0) {
                Utilities.dismissProgressDialog();
            }
            e.printStackTrace();
        }
    }

    /**
     * Opens the given fragment only after three checks in order: GPS provider on, then a location
     * permission, then the transaction.
     */
    public void openPinLocationFragment(Fragment fragment,int requestId) {

        try {
            // getActivity() may be null here; the catch around this block absorbs the failure.
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            if (!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {

                // When enableGps returns false, a dialog offers the system location settings
                // instead; in both cases nothing opens on this tap.
                if (!ActHome.getLocationUsingGoogleApi.enableGps(getActivity(), requestId)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                    final String message = "Your GPS seems to be disabled, do you want to enable it?";

                    builder.setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            // Opens the system location settings screen; the user
                                            // must tap add again afterwards.
                                            FragmentEditFarmer.this.startActivity(new Intent(action));
                                        }
                                    })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }

            } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Both fine and coarse permission missing: only a message is shown, because either
                // one is enough to continue.
                new AlertDialog.Builder(getActivity()).setMessage("Please allow location permission from setting and try again..!").
                        setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

            } else {

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace destroys this fragment's view, and the back stack entry brings it back,
                // rebuilding it through onCreateView and init.
                transaction.replace(R.id.content_frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads coordinates from the location helper stored statically on ActHome, creating a new
     * helper when none can supply a fix. The second block retries once when either coordinate is
     * zero, so a fresh helper gets one immediate check; otherwise the values stay zero until a
     * later call.
     */
    public void getLocation(){
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            // Replaces the shared helper for every screen using ActHome.getLocationUsingGoogleApi.
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());}

        // Zero in either coordinate counts as unknown, even for a real position on the equator or
        // prime meridian.
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());}
        }
    }

    /**
     * Shares the fragment's list object, so rows reflect the fragment's clear and addAll calls
     * once notified.
     */
    private class RecycleFarmerAdapter extends RecyclerView.Adapter<FragmentEditFarmer.ViewHolder> {

        Context context;
        List<FarmerDetails> farmerDetailsList;

        public RecycleFarmerAdapter(Context context, List<FarmerDetails> farmerDetailsArrayList) {
            this.context = context;
            farmerDetailsList = farmerDetailsArrayList;
        }

        @Override
        public FragmentEditFarmer.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xml_edit_farmer_row, parent, false);

            return new FragmentEditFarmer.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FragmentEditFarmer.ViewHolder holder, final int position) {

            // The row shows only the farmer name; the full record is read again on click.
            final FarmerDetails farmerDetailsModel = farmerDetailsList.get(position);
            String strFarmerName = farmerDetailsModel.getFld_farmer_name();
            holder.tvFarmerName.setText(strFarmerName);

            // Edit opens registration in update mode with the selected record as a Parcelable
            // under "list".
            holder.llFarmerEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAttend) {
                        FarmerDetails details = farmerDetailsList.get(position);
                        Bundle im_bundle = new Bundle();
                        im_bundle.putParcelable("list", details);
                        im_bundle.putString("is_update", "yes");

                        // Reset so the reload when this view is rebuilt starts at the first page.
                        startLimit=0;
                        FragmentFarmerRegistration farmerRegister = new FragmentFarmerRegistration();
                        farmerRegister.setArguments(im_bundle);
                        // Clearing the field runs the TextWatcher, which ends search mode when a
                        // search was active.
                        atv_farmer_name.setText("");
                        // getFragmentManager is the manager holding this fragment, so
                        // content_frame is replaced in the same container.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.content_frame, farmerRegister);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {

                        DialogInterface.OnClickListener inPunchListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        callAddInOutFunction = true;
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // Not cancelable, unlike the add prompt, so the user must pick IN or
                        // Later.
                        builder.setMessage("Currently You don't have done IN Punch, Do it Now?").setPositiveButton("IN", inPunchListener)
                                .setNegativeButton("Later", inPunchListener).setCancelable(false).setTitle("Exit").show();


                    }
                }
            });

            // Remarks need attendance and a known position; the coordinates go to the remark
            // screen in its arguments.
            holder.ll_add_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (isAttend) {
                        // Values from the last getLocation call; they are not refreshed on this
                        // click.
                        if (latitude != 0 && longitude != 0) {
                            String farmer_id = farmerDetailsList.get(position).getFarmerId();

                            Bundle bundle = new Bundle();
                            bundle.putString("farmer_id", farmer_id);
                            bundle.putDouble("latitude", latitude);
                            bundle.putDouble("longitude", longitude);

                            FragmentAddRemarkFarmer addRemarkFarmer = new FragmentAddRemarkFarmer();
                            addRemarkFarmer.setArguments(bundle);
                            atv_farmer_name.setText("");
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            // Add instead of replace keeps this fragment's view and list under the
                            // remark screen; back removes only the remark screen.
                            transaction.add(R.id.content_frame, addRemarkFarmer);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            Toast.makeText(getActivity(), "Please check your GPS connection and try again..!",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        DialogInterface.OnClickListener inPunchListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        callAddInOutFunction = true;
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                }
                            }
                        };

                        // Same non-cancelable prompt as the edit path.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setMessage("Currently You don't have done IN Punch, Do it Now?").setPositiveButton("IN", inPunchListener)
                                .setNegativeButton("Later", inPunchListener).setCancelable(false).setTitle("Exit").show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the shared list directly, so the count changes with every clear or addAll.
            return farmerDetailsList.size();
        }
    }


    /**
     * Inner class of the fragment; views are looked up once per row at creation so binding avoids
     * repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        ImageView imgPinLocation;
        TextView tvFarmerName;
        LinearLayout llFarmerEdit;
        LinearLayout ll_add_remark;

        ViewHolder(View itemView) {
            super(itemView);

            imgPinLocation = (ImageView) itemView.findViewById(R.id.imgPinLocation);
            tvFarmerName = (TextView) itemView.findViewById(R.id.tv_name);
            llFarmerEdit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_add_remark = (LinearLayout) itemView.findViewById(R.id.ll_add_remark);
        }
    }

    @Override
    public void onResume() {
        // Runs the shared ClassGlobal resume hook before the fragment's own resume; the pause hook
        // below runs on each pause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        // Called before super.onPause, matching the resume hook above.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
