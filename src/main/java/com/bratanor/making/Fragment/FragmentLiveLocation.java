package com.bratanor.making.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.LocationPoints;
import com.bratanor.model.LocationRout;
import com.bratanor.model.ModelReportingPerson;
import com.bratanor.utils.App;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.Constants;
import com.bratanor.utils.DateTimeUtils;
import com.bratanor.utils.MyRetrofit;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// live location of the employees reporting to the logged-in manager
public class FragmentLiveLocation extends Fragment implements OnMapReadyCallback {

    View rootView;
    AutoCompleteTextView atvUsers;
    MapView mapView;
    RecyclerView recylerView;
    CardView cvrecyclerView, cardViewRefresh;
    Button btnZoomIn;
    LottieAnimationView lottieMain;
    ProgressBar progressBar;
    ClassConnectionDetector cd;
    String userId;
    ModelReportingPerson selectedPerson;
    ArrayList<ModelReportingPerson> reportingPersonList = new ArrayList<>();
    private GoogleMap mGoogleMap;
    private LatLng employeeLatLng;
    private float zoom = 15f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    // reads the location again every LOC_CLIENT_WAIT_TIME while an employee is selected
    private final Runnable readLocation = new Runnable() {
        @Override
        public void run() {
            getLiveLocation();
            handler.postDelayed(this, Constants.LOC_CLIENT_WAIT_TIME);
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_location, container, false);
        SharedPreferences userData = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        userId = userData.getString("user_id", "");
        init(savedInstanceState);
        return rootView;
    }

    private void init(Bundle savedInstanceState) {
        cd = new ClassConnectionDetector(getActivity());

        atvUsers = rootView.findViewById(R.id.atvUsers);
        mapView = rootView.findViewById(R.id.mapView);
        recylerView = rootView.findViewById(R.id.recylerView);
        cvrecyclerView = rootView.findViewById(R.id.cvrecyclerView);
        cardViewRefresh = rootView.findViewById(R.id.cardViewRefresh);
        btnZoomIn = rootView.findViewById(R.id.btnZoomIn);
        lottieMain = rootView.findViewById(R.id.lottie_main);
        progressBar = rootView.findViewById(R.id.progressBar);

        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        recylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar.setVisibility(View.GONE);

        if (cd.isConnectingToInternet()) {
            getReportingEmployees();
        }

        atvUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvrecyclerView.setVisibility(View.VISIBLE);
            }
        });

        atvUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectEmployee((ModelReportingPerson) parent.getItemAtPosition(position));
            }
        });

        cardViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPerson == null) {
                    Toast.makeText(getActivity(), "Please select Employee Name.!", Toast.LENGTH_SHORT).show();
                } else if (cd.isConnectingToInternet()) {
                    ((App) getActivity().getApplicationContext()).sendCommand(selectedPerson.getFldId(), Constants.COMMAND_PING);
                    getLiveLocation();
                }
            }
        });

        btnZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (employeeLatLng != null) {
                    zoom = Math.min(zoom + 1, 21f);
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(employeeLatLng, zoom));
                }
            }
        });
    }

    private void getReportingEmployees() {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        MyRetrofit.getRetrofitAPI().getReportingEmployees(param)
                .enqueue(new Callback<BaseRetroResponse<ArrayList<ModelReportingPerson>>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<ArrayList<ModelReportingPerson>>> call, Response<BaseRetroResponse<ArrayList<ModelReportingPerson>>> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                            reportingPersonList = response.body().getResult();
                            atvUsers.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, reportingPersonList));
                            recylerView.setAdapter(new EmployeeAdapter());
                        } else {
                            String message = response.body() != null && response.body().getMessage() != null && !response.body()
                                    .getMessage().isEmpty() ? response.body().getMessage() : "Something Went Wrong..!";
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<ArrayList<ModelReportingPerson>>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void selectEmployee(ModelReportingPerson person) {
        ClassGlobal.hideKeyboard(getActivity());
        if (selectedPerson != null) {
            stopLiveLocation();
        }
        selectedPerson = person;
        atvUsers.setText(person.getFldAdmName(), false);
        cvrecyclerView.setVisibility(View.GONE);
        employeeLatLng = null;
        mGoogleMap.clear();
        lottieMain.playAnimation();
        startLiveLocation();
    }

    // the employee's phone shares its location while this screen shows it
    private void startLiveLocation() {
        ((App) getActivity().getApplicationContext()).sendCommand(selectedPerson.getFldId(), Constants.COMMAND_LOC_START);
        handler.post(readLocation);
    }

    private void stopLiveLocation() {
        handler.removeCallbacks(readLocation);
        ((App) getActivity().getApplicationContext()).sendCommand(selectedPerson.getFldId(), Constants.COMMAND_LOC_STOP);
    }

    // the last point the employee's phone reported today
    private void getLiveLocation() {
        final ModelReportingPerson person = selectedPerson;
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<>();
        param.put("date", DateTimeUtils.getCurrentDate("yyyy-MM-dd"));
        param.put("userId", person.getFldId());
        MyRetrofit.getRetrofitAPI().getUserWiseLocationDetails(param)
                .enqueue(new Callback<BaseRetroResponse<LocationRout>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<LocationRout>> call, Response<BaseRetroResponse<LocationRout>> response) {
                        progressBar.setVisibility(View.GONE);
                        if (person == selectedPerson && response.body() != null && response.body().getStatus()
                                && response.body().getResult() != null && response.body().getResult().getLocationPoint() != null
                                && response.body().getResult().getLocationPoint().size() > 0) {
                            ArrayList<LocationPoints> points = response.body().getResult().getLocationPoint();
                            showLocation(person, points.get(points.size() - 1));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<LocationRout>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void showLocation(ModelReportingPerson person, LocationPoints point) {
        lottieMain.cancelAnimation();
        employeeLatLng = new LatLng(point.getFld_latitude(), point.getFld_longitude());
        mGoogleMap.clear();
        mGoogleMap.addMarker(new MarkerOptions().position(employeeLatLng).title(person.getFldAdmName() + " " + point.getFld_time()));
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(employeeLatLng, zoom));
    }

    private class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.EmployeeHolder> {

        @NonNull
        @Override
        public EmployeeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmployeeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EmployeeHolder holder, int position) {
            final ModelReportingPerson person = reportingPersonList.get(position);
            holder.tvName.setText(person.getFldAdmName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectEmployee(person);
                }
            });
        }

        @Override
        public int getItemCount() {
            return reportingPersonList.size();
        }

        private class EmployeeHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            EmployeeHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView;
            }
        }
    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
        mapView.onResume();
        if (selectedPerson != null) {
            startLiveLocation();
        }
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
        mapView.onPause();
        if (selectedPerson != null) {
            stopLiveLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
