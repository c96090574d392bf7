/*
 * Lets a user pick an employee and a date, fetches that employee's tracked route for the day, and
 * shows it either on a Google map or as a list of legs with distances and a running total in km.
 * onCreateView reads the stored user id and calls init, which wires the views, starts the
 * asynchronous map load and fetches the employee list when online. Typing in the name field runs a
 * debounced filter. Picking a dropdown item sets empId. Search validates the input and calls
 * getLocationPoints; on success it builds the report adapter and calls addPolyLine. Both steps
 * share locationRouts and locationPoint, and drawing uses mGoogleMap, which onMapReady assigns.
 */
package com.bratanor.making.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.greendaodb.TblLocationMaster;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.Employee;
import com.bratanor.model.LocationDetails;
import com.bratanor.model.LocationPoints;
import com.bratanor.model.LocationRout;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.DateTimeUtils;
import com.bratanor.utils.MyAutoCompleteTextView;
import com.bratanor.utils.MyRetrofit;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so the map arrives in onMapReady, and DateTimeUtils.SetDateTime so
 * the picked date arrives in setDate.
 */
public class FragmentLocationRoutes extends Fragment implements OnMapReadyCallback, DateTimeUtils.SetDateTime {

    View rootView;
    Button btnSearch, btnReport, btnReset, btnOnMap;
    EditText etDate;
    private DateTimeUtils dateTimeUtils;
    ClassConnectionDetector cd;
    MyAutoCompleteTextView atvEmployeeName;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    /**
     * empId and empName are set only when a dropdown item is clicked; while empId is null, Search
     * shows a toast instead of searching.
     */
    String userId = "", empId, empName;
    String strDate;
    /**
     * Holds only the first character of the typed name, which is what the debounced search filters
     * on.
     */
    String strEmpName;
    /**
     * Full employee list from the server; employeesArrayListFilter is cleared and refilled from it
     * on every search.
     */
    private ArrayList<Employee> employeesArrayList = new ArrayList<>();
    private ArrayAdapter<Employee> employeesArrayAdapter;
    private ArrayList<Employee> employeesArrayListFilter = new ArrayList<>();
    LinearLayout llLocationReport;
    RecyclerView recyclerView;
    LocationReportAdapter locationReportAdapter;
    public MapView mapView;
    private Calendar myCalendar;

    private LinearLayout llTotalKm;
    private TextView tvTotalKm;

    List<TblLocationMaster> locationMasters;
    /**
     * Starts as an empty route so init can build an adapter before any search; a successful search
     * replaces it with the server result.
     */
    LocationRout locationRouts = new LocationRout();
    /**
     * Tracked GPS points of the route; addPolyLine draws them and the report adapter sums their
     * distances per leg.
     */
    ArrayList<LocationPoints> locationPoint;
    ArrayList<LocationDetails> locationDetails;

    private GoogleMap mGoogleMap;

    /**
     * Running total in km shown in tvTotalKm; calculateTotalKm adds to it and Search and Reset set
     * it back to 0.
     */
    double value = 0;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept for addPolyLine and addRouteMarkers, which both call methods on it directly.
        mGoogleMap = googleMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_location_routes, container, false);
        // Falls back to an empty string when no user id has been stored.
        SharedPreferences userData = getActivity().getSharedPreferences("agastya_agro", 0);
        userId = userData.getString("user_id", "");
        init(savedInstanceState);
        return rootView;
    }

    private void init(Bundle savedInstanceState) {

        dateTimeUtils = new DateTimeUtils(getActivity(), getActivity(), this);
        cd = new ClassConnectionDetector(getActivity());

        etDate = (EditText) rootView.findViewById(R.id.etDate);
        llLocationReport = (LinearLayout) rootView.findViewById(R.id.llLocationReport);
        btnSearch =  rootView.findViewById(R.id.btnSearch);
        mapView =  rootView.findViewById(R.id.mapViewRoute);
        recyclerView =  rootView.findViewById(R.id.recyclerView);
        btnOnMap =  rootView.findViewById(R.id.btnOnMap);
        btnReport =  rootView.findViewById(R.id.btnReport);
        btnReset =  rootView.findViewById(R.id.btnReset);
        atvEmployeeName =  rootView.findViewById(R.id.atvEmployeeName);

        llTotalKm =  rootView.findViewById(R.id.llTotalKm);
        tvTotalKm =  rootView.findViewById(R.id.tvTotalKm);

        // MapView must get its own onCreate with the saved state before getMapAsync; the other
        // lifecycle calls are forwarded further down.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // Defaults to today in yyyy-MM-dd, the same pattern the picker uses and the value sent to
        // the server as "date".
        etDate.setText(DateTimeUtils.getCurrentDate("yyyy-MM-dd"));

        // This adapter wraps the initial empty route and is not attached to the RecyclerView;
        // getLocationPoints attaches a new one.
        locationReportAdapter = new LocationReportAdapter(locationRouts.getLocationDetails());

        mapView.setVisibility(View.VISIBLE);
        llLocationReport.setVisibility(View.GONE);

        // The employee list is requested only here, so when offline at start the name dropdown has
        // no entries.
        if (cd.isConnectingToInternet()) {
            getEmployeeList();
        }

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker; the chosen value comes back through setDate.
                dateTimeUtils.getDate("yyyy-MM-dd", null, DateTimeUtils.getCurrentDate
                        ("yyyy-MM-dd"));
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the total and the name text; empId is not changed here, only an item
                // click changes it.
                value = 0;
                atvEmployeeName.setText("");
                etDate.setText(DateTimeUtils.getCurrentDate
                        ("yyyy-MM-dd"));
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is zeroed before each search because every row bind adds its leg to
                // value again.
                value = 0;
                ClassGlobal.hideKeyboard(getActivity());

                // Checks run in order: employee first, then date; with no connection nothing
                // happens and no message is shown.
                if (empId == null) {
                    Toast.makeText(getActivity(), "Please select Employee Name.!", Toast.LENGTH_SHORT).show();
                } else if (etDate.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please select date.!", Toast.LENGTH_SHORT).show();
                } else if (cd.isConnectingToInternet()) {
                    getLocationPoints();
                }
            }
        });

        btnOnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map mode hides the report list and the total panel.
                mapView.setVisibility(View.VISIBLE);
                llLocationReport.setVisibility(View.GONE);
                llTotalKm.setVisibility(View.GONE);
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report mode hides the map and shows the list with its total.
                mapView.setVisibility(View.GONE);
                llTotalKm.setVisibility(View.VISIBLE);
                llLocationReport.setVisibility(View.VISIBLE);

            }
        });

        atvEmployeeName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            // Debounce: each edit cancels the pending task and schedules a new one, so the search
            // runs 2 s after the last change.
            private Timer timer = new Timer();
            private final long DELAY = 2000; // milliseconds

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Takes only the first character, so typing "abc" searches "a"; on empty text
                    // substring throws, the catch below runs and no search is scheduled.
                    strEmpName = atvEmployeeName.getText().toString().trim().substring(0, 1);
                    // A cancelled Timer can't schedule again, so a fresh Timer is created after
                    // each cancel.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread; if the fragment is detached by then, there
                            // is no activity and the search is dropped.
                            final Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            // Adapter and dropdown changes touch views, so they are posted to the
                            // UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        if (strEmpName.length() > 0) {
                                            performSearch(strEmpName.trim().toLowerCase());
                                        } else {

                                            // With no search text the full list is shown and its
                                            // dropdown opened.
                                            employeesArrayAdapter = new ArrayAdapter<Employee>(getActivity(), R.layout
                                                    .spinner_dropdown);
                                            employeesArrayAdapter.setDropDownViewResource
                                                    (R.layout.spinner_dropdown);
                                            employeesArrayAdapter.addAll(employeesArrayList);
                                            atvEmployeeName.setAdapter(employeesArrayAdapter);
                                            atvEmployeeName.showDropDown();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        atvEmployeeName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter currently set, so position refers to the filtered list
                // the user saw, not employeesArrayList.
                empId = employeesArrayAdapter.getItem(position).getEmpId();
                empName = employeesArrayAdapter.getItem(position).getEmpName();
            }
        });
    }

    /**
     * Case-insensitive substring match on trimmed names, where a null name counts as empty; when
     * nothing matches, the full list is set as the adapter instead of an empty one.
     */
    private void performSearch(String strSearchText) {

        // Example: names "Alpha" and "Beta" with search "a" both match, since "beta" contains "a".
        if (employeesArrayList != null) {
            employeesArrayListFilter.clear();
            for (int i = 0; i < employeesArrayList.size(); i++) {
                String empName = employeesArrayList.get(i).getEmpName() != null ? employeesArrayList.get(i)
                        .getEmpName().trim().toLowerCase() : "";
                if (empName.contains(strSearchText)) {
                    employeesArrayListFilter.add(employeesArrayList.get(i));
                }
            }
        }

        if (employeesArrayListFilter.size() == 0) {
            employeesArrayAdapter = new ArrayAdapter<Employee>(getActivity(), R.layout
                    .spinner_dropdown);
            employeesArrayAdapter.setDropDownViewResource
                    (R.layout.spinner_dropdown);

            employeesArrayAdapter.addAll(employeesArrayList);
            atvEmployeeName.setAdapter(employeesArrayAdapter);
            atvEmployeeName.performFiltering(atvEmployeeName.getText().toString().trim(), 1);
        } else {
            employeesArrayAdapter = new ArrayAdapter<Employee>(getActivity(), R.layout
                    .spinner_dropdown);
            employeesArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

            employeesArrayAdapter.addAll(employeesArrayListFilter);
            atvEmployeeName.setAdapter(employeesArrayAdapter);
            atvEmployeeName.performFiltering(atvEmployeeName.getText().toString().trim(), 1);
        }
    }

    /**
     * A modal, non-cancellable dialog blocks input until the call ends; it is dismissed on
     * response, on failure and on a synchronous exception.
     */
    private void getEmployeeList() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try {
            MyRetrofit.getRetrofitAPI().getEmployeeList().enqueue(new Callback<BaseRetroResponse<ArrayList<Employee>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Employee>>> call, Response<BaseRetroResponse<ArrayList<Employee>>> response) {

                    dialog.dismiss();
                    try {
                        if (response != null && response.body() != null && response.body().getStatus()) {
                            // The reference is replaced, so later searches filter the newly loaded
                            // list.
                            employeesArrayList = response.body().getResult();

                            // This adapter is built straight from employeesArrayList, the list the
                            // first item clicks read from.
                            employeesArrayAdapter = new ArrayAdapter<Employee>(getActivity(), R.layout.spinner_dropdown, employeesArrayList);
                            atvEmployeeName.setAdapter(employeesArrayAdapter);
                            atvEmployeeName.performFiltering(atvEmployeeName.getText().toString().trim(), 1);
                        } else {
                            // Uses the server message when present and not empty, otherwise a
                            // generic text.
                            String message = response.body().getMessage() != null && !response.body()
                                    .getMessage().isEmpty() ? response.body().getMessage() : "Something Went Wrong..!";
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Employee>>> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            getResources().getString(R.string.error_message);
        }
    }

    @Override
    public void setDate(String date) {
        etDate.setText(date);
    }

    @Override
    public void setTime(String time) {
    }

    /**
     * Posts the date and selected empId as a map. A route with at least one location detail fills
     * the report list, draws the map and shows the total panel. A null result, an empty detail
     * list or a failed status each show "No records found".
     */
    public void getLocationPoints() {

        // Read at call time, so the date in the field when Search is pressed is the one sent.
        strDate = etDate.getText().toString().trim();
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {

            HashMap<String, String> locationData = new HashMap<>();
            locationData.put("date", strDate);
            locationData.put("userId", empId);
            MyRetrofit.getRetrofitAPI().getUserWiseLocationDetails(locationData)
                    .enqueue(new Callback<BaseRetroResponse<LocationRout>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<LocationRout>> call, Response<BaseRetroResponse<LocationRout>> response) {

                            dialog.dismiss();
                            if (response != null && response.body() != null && response.body().getStatus()) {

                                locationRouts = response.body().getResult();

                                if (locationRouts == null) {
                                    Toast.makeText(getActivity(), "No records found.!", Toast.LENGTH_SHORT).show();
                                } else if (locationRouts.getLocationDetails() != null && locationRouts.getLocationDetails().size() > 0) {

                                    locationReportAdapter = new LocationReportAdapter(locationRouts.getLocationDetails());

                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    // Keeps every row's view in the cache, so scrolling back does
                                    // not rebind a row and add its distance to value a second
                                    // time.
                                    recyclerView.setItemViewCacheSize(locationRouts.getLocationDetails().size());
                                    recyclerView.setAdapter(locationReportAdapter);
                                    locationReportAdapter.notifyDataSetChanged();

                                    // Draws from locationRouts, which was just replaced above.
                                    addPolyLine();

                                    llTotalKm.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(getActivity(), "No records found.!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "No records found.!", Toast.LENGTH_SHORT).show();
                                // Refreshes the previous adapter; the list keeps showing whatever
                                // it held before.
                                locationReportAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<LocationRout>> call, Throwable t) {

                            dialog.dismiss();
                            // Network or parse failures from Retrofit land here; the dialog is
                            // dismissed first so the screen is not left blocked.
                            Toast.makeText(getActivity(), "Internal Server Error.! Please Try Later.!", Toast.LENGTH_SHORT).show();
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the map and draws plain markers from locationMasters only when it has at least two
     * entries. Entries whose latitude or longitude is not greater than zero get no marker. The
     * camera moves to the last entry at zoom 13 only when that entry passed the check.
     */
    public void addRouteMarkers() {
        MarkerOptions markerOptions;
        mGoogleMap.clear();
        if (locationMasters.size() >= 2) {

            for (int i = 0; i < locationMasters.size(); i++) {
                TblLocationMaster locationMaster = locationMasters.get(i);
                if (locationMaster.getLatitude() > 0 && locationMaster.getLongitude() > 0) {
                    LatLng latLng = new LatLng(locationMaster.getLatitude(), locationMaster.getLongitude());
                    String markerTitle = "location" + " " + i;
                    markerOptions = new MarkerOptions().position(latLng).title(markerTitle);

                    mGoogleMap.addMarker(markerOptions);

                    if (i == (locationMasters.size() - 1)) {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                                (new LatLng(locationMaster.getLatitude(),
                                        locationMaster.getLongitude()), 13f));
                    }
                }
            }
        }
    }



    /**
     * Clears the map and builds a red line from the tracked points followed by the outlet
     * positions. Each outlet gets a lettered marker, and the camera is centred on the last outlet.
     * Finally, any line point equal to an outlet position is dropped from the line, and the line
     * is drawn.
     */
    private void addPolyLine() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait......");
        dialog.setCancelable(false);
        dialog.show();
        try {
            ArrayList<LatLng> points;
            PolylineOptions lineOptions;
            points = new ArrayList<>();
            lineOptions = new PolylineOptions();
            mGoogleMap.clear();

                locationPoint = locationRouts.getLocationPoint();
                locationDetails = locationRouts.getLocationDetails();

                MarkerOptions markerOptions;
                // Tracked points go first, in server order, so the line follows the recorded path.
                for (int i = 0; i < locationPoint.size(); i++) {
                    points.add(new LatLng(locationPoint.get(i).getFld_latitude(), locationPoint.get(i).getFld_longitude()));
                }

                for (int i = 0; i < locationDetails.size(); i++) {
                    LatLng position = new LatLng(locationDetails.get(i).getFld_latitude(), locationDetails.get(i).getFld_longitude());
                    // Outlet positions are appended to the line list too; the pass below may
                    // remove them again.
                    points.add(position);

                    // Title shown when the marker is tapped: outlet name, date and time.
                    String MarkerTitle = locationDetails.get(i).getFld_outlet_name() + " " + locationDetails.get(i).getFld_date() + " "
                            + locationDetails.get(i).getFld_time();

                    TextView tv = new TextView(getActivity());
                    tv.setTextSize(10);
                    tv.setPaddingRelative(5, 5, 5, 5);
                    // Labels outlets by index: 0 gives "A", 1 gives "B", 25 gives "Z"; from index
                    // 26 on the characters are no longer letters.
                    tv.setText(Character.toString((char) (i + 65)));
                    tv.setTextColor(Color.BLACK);

                    LinearLayout ll = new LinearLayout(getActivity());
                    ll.setLayoutParams(new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ll.setOrientation(LinearLayout.VERTICAL);

                    ll.addView(tv);

                    // IconGenerator renders the small layout into a bitmap used as the marker
                    // icon.
                    IconGenerator iconGenerator = new IconGenerator(getActivity());
                    iconGenerator.setContentView(ll);
                    Bitmap bitmap = iconGenerator.makeIcon();

                    markerOptions = new MarkerOptions().position(position).title(MarkerTitle)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                    mGoogleMap.addMarker(markerOptions);

                    // After the loop the camera rests on the last outlet at street-level zoom 13.
                    if (i == (locationDetails.size() - 1)) {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                locationDetails.get(i).getFld_latitude(), locationDetails.get(i).getFld_longitude()), 13f));
                    }
                }

                //Remove duplicate points from the polyline points list
                for (int i = points.size() - 1; i >= 0; i--) {
                    // Walks backwards so removing at i does not shift the items still to be
                    // checked. It runs only with more than one outlet and uses exact double
                    // equality. Example: points [P1, P2, O1, O2] with outlets O1 and O2 leave [P1,
                    // P2]; a tracked point with exactly an outlet's coordinates is removed too.
                    if (locationDetails.size() > 1) {
                        for (int j = 0; j < locationDetails.size(); j++) {

                            if (points.get(i).latitude == locationDetails.get(j).getFld_latitude() &&
                                    points.get(i).longitude == locationDetails.get(j).getFld_longitude()) {
                                // After a removal, index i holds a different item, so the inner
                                // loop stops and the outer loop moves on.
                                points.remove(i);
                                break;
                            }
                        }
                    }
                }

                // The line is 5 px wide and red.
                lineOptions.addAll(points);
                lineOptions.width(5);
                lineOptions.color(Color.RED);

                // Enables the map toolbar that appears when a marker is tapped.
                mGoogleMap.getUiSettings().setMapToolbarEnabled(true);

                mGoogleMap.addPolyline(lineOptions);

            // Dismissed on both paths, since the dialog is not cancellable.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        try {
            super.onResume();
            // MapView must receive the host lifecycle calls; super runs first, and an exception
            // from either is only logged.
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        try {
            super.onPause();
            // Pauses the map after the fragment, mirroring onResume.
            mapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Releases the map after the fragment is destroyed.
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            // Lets the map free its caches when the system runs low on memory.
            mapView.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a leg's km to value and shows the total rounded to 2 decimals plus " Km". Each row bind
     * calls it once; for example, legs of 1.25 and 2.5 show "3.75 Km".
     */
    @SuppressLint("SetTextI18n")
    public void calculateTotalKm(double distance) {

        value = value + distance;
        tvTotalKm.setText(String.valueOf(ClassGlobal.roundFromString(value, 2)) + " Km");
    }

    /**
     * Holds the five columns of one report row: serial number, date and time, from, to, and
     * distance.
     */
    private class LocationReportViewHolder extends RecyclerView.ViewHolder {
        TextView tvSrNo, tvDateTime, tvFrom, tvTo, tvDistance;

        public LocationReportViewHolder(View itemView) {
            super(itemView);
            tvSrNo = itemView.findViewById(R.id.tvSrNo);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            tvFrom = itemView.findViewById(R.id.tvFrom);
            tvTo = itemView.findViewById(R.id.tvTo);
            tvDistance = itemView.findViewById(R.id.tvDistance);
        }
    }

    /**
     * Each visible row is one leg, from the outlet at position to the outlet at position + 1. The
     * last row is hidden, except when there is only one outlet, which shows a single row with a
     * distance of 0.
     */
    private class LocationReportAdapter extends RecyclerView.Adapter<LocationReportViewHolder> {

        ArrayList<LocationDetails> locationDetails;

        public LocationReportAdapter(ArrayList<LocationDetails> locationDetails) {
            this.locationDetails = locationDetails;
        }

        @Override
        public LocationReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewGroup view = (ViewGroup) inflater.inflate(R.layout.list_item_location_report, parent, false);
            return new LocationReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final LocationReportViewHolder holder, final int position) {

            // Example with 3 outlets: rows 0 and 1 show A to B and B to C, and row 2 falls to the
            // hidden branch; the second test is always true when the first one holds.
            if (position < locationDetails.size() - 1 && locationDetails.size() != position) {
                holder.tvSrNo.setText(String.valueOf(position + 1));
                holder.tvDateTime.setText(locationDetails.get(position).getFld_date() + " \n " + locationDetails.get(position)
                        .getFld_time());
                holder.tvFrom.setText(locationDetails.get(position).getFld_outlet_name());

                double km = 0.0;
                // A leg's distance is the sum of getFld_distance over tracked points whose daily
                // transaction id equals the destination outlet's id. For example, 1234.0 + 766.0
                // gives 2000.0, shown as 2.0 after dividing by 1000.
                for (int i = 0; i < locationPoint.size(); i++) {
                    if (locationDetails.get(position +1).getFld_daily_tran_id().equals(locationPoint.get(i).getFld_daily_tran_id())) {
                        km = km + locationPoint.get(i).getFld_distance();
                    }
                }

                holder.tvDistance.setText(String.valueOf(ClassGlobal.round(km / 1000, 2)));

                // The total is built from the displayed, already rounded text, so it adds exactly
                // what the row shows.
                calculateTotalKm(Double.parseDouble(holder.tvDistance.getText().toString().trim()));

                holder.tvTo.setText(locationDetails.get(position + 1).getFld_outlet_name());
            } else if (locationDetails.size() == 1) {
                holder.tvSrNo.setText(String.valueOf(position + 1));

                holder.tvDateTime.setText(locationDetails.get(position).getFld_date() + " \n " + locationDetails.get(position)
                        .getFld_time());

                holder.tvFrom.setText(locationDetails.get(position).getFld_outlet_name());

                holder.tvTo.setText("");

                holder.tvDistance.setText("0.0 KM");

                // Strips everything but digits and dots, so "0.0 KM" parses as 0.0.
                calculateTotalKm(Double.parseDouble(holder.tvDistance.getText().toString().replaceAll("[^\\d.]", "")));

            } else {
                // Hides the row view for positions that have no next outlet.
                holder.itemView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A route with null details shows no rows.
            return locationDetails != null ? locationDetails.size() : 0;
        }
    }
}
