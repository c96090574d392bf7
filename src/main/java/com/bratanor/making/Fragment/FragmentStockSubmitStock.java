/*
 * Lets a user enter each product's closing stock for a dealer, attach a signature and submit it
 * with the device's location. init does the setup: it reads the location and a reverse-geocoded
 * address, loads any saved signature image, and takes the employee id from preferences and the
 * dealer, category and date from the fragment arguments. It then loads the product rows from the
 * local greenDAO table into one shared list. The adapter binds that list, and debounced text
 * watchers on the cases and units fields write a recomputed total back into the matching list
 * item. addStock serializes the whole list to JSON and posts it; on a true status the local table
 * is cleared and the home activity restarted.
 */
package com.bratanor.making.Fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.greendaodb.TblStockProducts;
import com.bratanor.greendaodb.TblStockProductsDao;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.utils.App;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.FragmentCalback;
import com.bratanor.utils.GPSTracker;
import com.bratanor.utils.MyRetrofit;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentStockSubmitStock extends Fragment implements FragmentCalback {

    View rootView;
    private GPSTracker gpsTracker;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    /**
     * Static, so there is one reference shared by every instance of this fragment, and it can be
     * reached without an instance.
     */
    public static ImageView img_signature;
    RecyclerView recyclerView;
    /**
     * Created with the fragment, but it reads the stockProductsList field each time it binds, so
     * whatever list the field holds at that moment is what the rows show.
     */
    StockRecyclerAdapter recyclerAdapter = new StockRecyclerAdapter();
    Button btnSubmitStock;
    /**
     * The empty-string defaults keep these request values non-null when nothing sets them. The
     * three argument values become null if the bundle lacks their key.
     */
    String empId = "", dealerId = "", categoryId = "", stockDate = "", address = "";
    /**
     * Both stay null when the tracker cannot give a location; String.valueOf then sends the text
     * "null" in addStock.
     */
    Double latitude, longitude;
    /**
     * The same item objects are edited by the row watchers and later serialized by addStock, so
     * the typed totals reach the request through this list.
     */
    List<TblStockProducts> stockProductsList;
    TblStockProductsDao tblStockProductsDao;
    ClassConnectionDetector cd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_submit_stock, container, false);
        // init must run after rootView is assigned, because every view lookup goes through it.
        init();
        return rootView;
    }

    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Dealer Stock Details");
        // Toggles the navigation drawer held statically by ActHome, so this fragment expects to be
        // hosted where that drawer exists.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // A non-null placeholder that getStockProducts replaces; it stays in place if the DAO load
        // throws.
        stockProductsList = new ArrayList<>();
        // The permission request is asynchronous, so the location read below runs right away,
        // whether or not the user has answered yet.
        checkPermission();
        gpsTracker = new GPSTracker(getActivity());
        // Reads only when the tracker reports it can; otherwise the coordinates stay null and the
        // address stays empty.
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getNetworkLatitude();
            longitude = gpsTracker.getNetworkLongitude();
            // Longitude comes first to match getGeoAddress's parameter order; that method passes
            // them to Geocoder as latitude, longitude.
            getGeoAddress(getActivity(), longitude, latitude);
        }

        img_signature = rootView.findViewById(R.id.img_signature);

        try {
            // An empty name means no signature has been captured yet, so the placeholder image is
            // shown. BitmapFactory.decodeFile returns null when the file cannot be read, which
            // leaves the view without a bitmap.
            if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                String str = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/BrataNor/" + ClassGlobal.SIGNATURE_IMAGE_NAME;
                Bitmap myBitmap = BitmapFactory.decodeFile(str);
                img_signature.setImageBitmap(myBitmap);
            } else {
                img_signature.setImageResource(R.mipmap.signature);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any failure while building the path or decoding falls back to the placeholder.
            img_signature.setImageResource(R.mipmap.signature);
        }

        img_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentSignature fragmentSignature = new FragmentSignature();
                FragmentManager fragmentManager = getFragmentManager();
                // Registers this fragment as the callback, so the signature screen can report back
                // through sendMessageToParent.
                fragmentSignature.setFragmentCalback(FragmentStockSubmitStock.this);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add keeps this fragment and its view in place underneath, and addToBackStack
                // lets Back pop the signature screen and return here.
                fragmentTransaction.add(R.id.content_frame, fragmentSignature);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        recyclerView = rootView.findViewById(R.id.recyclerView);
        btnSubmitStock = rootView.findViewById(R.id.btnSubmitStock);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // The DAO comes from the application's greenDAO session; the same table is cleared after a
        // successful submit.
        tblStockProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblStockProductsDao();
        cd=new ClassConnectionDetector(getActivity());
        SharedPreferences prefs = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        // The employee id is empty if it was never stored.
        empId = prefs.getString("user_id", "");

        Bundle bundle = this.getArguments();
        // Without arguments, dealerId, categoryId and stockDate stay empty and are sent that way.
        if (bundle != null) {
            dealerId = bundle.getString("dealerId");
            categoryId = bundle.getString("categoryId");
            stockDate = bundle.getString("stockDate");
        }

        // Runs after setAdapter. Because the adapter reads the field, the rows it binds come from
        // this loaded list.
        getStockProducts();

        btnSubmitStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting happens only with a connection; offline, the tap does nothing and
                // shows no message.
                if (cd.isConnectingToInternet()) {
                    addStock();
                }

            }
        });
    }

    private void getStockProducts() {
        try {
            // loadAll returns every stored row; if it throws, the list keeps its earlier empty
            // value.
            stockProductsList = tblStockProductsDao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Geocoder for a single result and keeps only its first address line. With no result or
     * an IOException, address keeps its previous value, which starts as empty.
     */
    private void getGeoAddress(Context context, double longitude, double latitude) {
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                Address location = addressList.get(0);
                String stringAddress = location.getAddressLine(0);
                address = stringAddress;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void checkPermission() {
        // If either the fine or the coarse location permission is missing, both are requested
        // together under request code 123.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
        }
    }

    @Override
    public void sendMessageToParent(boolean check) {
        if (check) {
            try {
                if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                    File directory = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    String str = directory + "/BrataNor/" + ClassGlobal.SIGNATURE_IMAGE_NAME;
                    Bitmap myBitmap = BitmapFactory.decodeFile(str);
                    img_signature.setImageBitmap(myBitmap);
                    Log.e("TAG", "this Path: " + getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + ClassGlobal.SIGNATURE_IMAGE_NAME);
                } else {
                    img_signature.setImageResource(R.mipmap.signature);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                img_signature.setImageResource(R.mipmap.signature);
            }
        }
    }

    /**
     * Holds one row's views: the user types cases and units, and the code writes the total field.
     */
    private class StockViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName, tvOpeningStock;
        EditText etClosingStockTotal, etClosingStockCases, etClosingStockUnits;

        public StockViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvOpeningStock = itemView.findViewById(R.id.tvOpeningStock);
            etClosingStockCases = itemView.findViewById(R.id.etClosingStockCases);
            etClosingStockUnits = itemView.findViewById(R.id.etClosingStockUnits);
            etClosingStockTotal = itemView.findViewById(R.id.etClosingStockTotal);
        }
    }

    /**
     * Derives the row total in units as cases × unitsPerCase + loose units, counting an empty
     * field as 0. For example, 3 cases at 12 per case plus 5 units gives 3*12+5 = 41.0, shown as
     * "41.0". Input that Float.parseFloat rejects, such as ".", throws and is caught, leaving the
     * earlier total in both the field and the list.
     */
    private void setClosingStockTotal(TblStockProducts stockProducts, List<TblStockProducts> stockProductsList, EditText etClosingStockTotal, EditText etClosingStockCases, EditText etClosingStockUnits, int position) {
        try {
            float closingStockCases = TextUtils.isEmpty(etClosingStockCases.getText()) ? 0 : Float.parseFloat(etClosingStockCases.getText().toString());
            float closingStockUnits = TextUtils.isEmpty(etClosingStockUnits.getText()) ? 0 : Float.parseFloat(etClosingStockUnits.getText().toString());
            float unitsPerCase = stockProducts.getUnitsPerCase();
            float closingStockTotal = (closingStockCases * unitsPerCase) + (closingStockUnits);
            etClosingStockTotal.setText(String.valueOf(closingStockTotal));
            // Stores the total, not the typed loose units, on the item at this position; that is
            // the same object addStock serializes.
            stockProductsList.get(position).setClosingStockUnits(closingStockTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class StockRecyclerAdapter extends RecyclerView.Adapter<StockViewHolder> {

        @NonNull
        @Override
        public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_stock, parent, false);
            return new StockViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {

            // The opening-stock column shows the closing-units value already stored on the row.
            // The total field shows getClosingStock when it is set, and is blank otherwise.
            TblStockProducts stockProducts = stockProductsList.get(position);
            holder.tvProductName.setText(stockProducts.getProductName());
            holder.tvOpeningStock.setText(String.valueOf(stockProducts.getClosingStockUnits()));
            if (stockProducts.getClosingStock() != null) {
                holder.etClosingStockTotal.setText(String.valueOf(stockProducts.getClosingStock()));
            } else {
                holder.etClosingStockTotal.setText("");
            }
            try {
                // Debounces the edits: each change cancels the pending timer and schedules a new
                // one 500 ms ahead, so a burst of typing recomputes once, 500 ms after the last
                // keystroke. TimerTask runs on a background thread, so the update is posted to the
                // UI thread, where EditText must be touched. If the fragment is detached,
                // getActivity is null and the exception is caught.
                holder.etClosingStockCases.addTextChangedListener(new TextWatcher() {
                    private Timer timer = new Timer();
                    private final long DELAY = 500; // in ms

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        timer.cancel();
                        // A fresh Timer is needed because a cancelled Timer cannot schedule tasks
                        // again.
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Both fields are read at run time, so an edit to
                                                    // either field recomputes from the current value of
                                                    // both.
                                                    setClosingStockTotal(stockProducts, stockProductsList, holder.etClosingStockTotal, holder.etClosingStockCases, holder.etClosingStockUnits, position);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                DELAY
                        );
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The same debounce for the units field. The total field has no watcher, so
                // writing it never triggers another recompute.
                holder.etClosingStockUnits.addTextChangedListener(new TextWatcher() {
                    private Timer timer = new Timer();
                    private final long DELAY = 500; // in ms

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    setClosingStockTotal(stockProducts, stockProductsList, holder.etClosingStockTotal, holder.etClosingStockCases, holder.etClosingStockUnits, position);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                DELAY
                        );
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // No rows are shown while the list is null.
            return stockProductsList != null ? stockProductsList.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each row its own type. RecyclerView
            // pools recycled holders by type, so a holder is only rebound at its own position, and
            // the watchers added in onBind stay tied to that row.
            return position;
        }
    }

    private void addStock() {

        // Shown before the request starts and dismissed in each callback path.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading please wait.. !");
        progressDialog.show();

        Gson gson = new Gson();
        // Serializes the whole list, including the totals the watchers wrote. The TypeToken gives
        // Gson the generic element type.
        JsonArray objdata = gson.toJsonTree(stockProductsList, new TypeToken<List<TblStockProducts>>() {
        }.getType()).getAsJsonArray();

        Map<String, String> param = new HashMap<>();
        param.put("empId", empId);
        param.put("dealerId", dealerId);
        param.put("categoryId", categoryId);
        // The products go as one JSON string inside the form map, not as nested fields.
        param.put("productsJson", objdata.toString());
        param.put("stockDate", stockDate);
        param.put("latitude", String.valueOf(latitude));
        param.put("longitude", String.valueOf(longitude));
        param.put("geoAddress", address);
        // Only the signature's file name is sent, not the image data.
        param.put("digitalSignature", ClassGlobal.SIGNATURE_IMAGE_NAME);

        MyRetrofit.getRetrofitAPI()
                .addStock(param)
                .enqueue(new Callback<BaseRetroResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                        progressDialog.dismiss();
                        try {
                            // A true status shows the server message, clears the local table and
                            // returns home. A false status shows the server message only. A null
                            // body, which Retrofit gives for non-2xx responses, shows the generic
                            // error.
                            if (response.body() != null && response.body().getStatus()) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // Removes every local stock row, and only after the server
                                // confirms the submission.
                                tblStockProductsDao.deleteAll();
                                startActivity(new Intent(getActivity(), ActHome.class));
                            } else if (response.body() != null && !response.body().getStatus()) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is logged and the dialog
                            // is dismissed.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                        // Network or conversion failures show the generic error message.
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void onResume() {
        // The ClassGlobal hook runs before super.onResume and pairs with the pause hook below.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
