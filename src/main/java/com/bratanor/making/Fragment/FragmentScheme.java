/*
 * Shows a list of schemes filtered by year, month and state, fetched from a remote API. init wires
 * the views, reads the user's assigned states from shared preferences, fills the month and year
 * spinners with current-date defaults, and runs a first search when a connection is available.
 * Spinner listeners write the chosen year, zero-based month and state id into fields that
 * getSchemes reads whenever the search icon is tapped. getSchemes sends those three values through
 * Retrofit and, on a successful non-empty result, binds a new SchemeAdapter to the RecyclerView;
 * otherwise it shows a toast. SchemeAdapter renders each scheme's remark and loads its image with
 * Picasso, falling back to a placeholder.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.ModelState;
import com.bratanor.model.Schemes;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentScheme extends Fragment {
    View rootView;
    Spinner spYear, spMonth, spStateList;
    ImageView imgSearch, ivFragmentHeader;
    TextView textStateName, tvHeaderText;
    RecyclerView recyclerView;
    SchemeAdapter schemeAdapter;
    /**
     * Index of the current year inside yearsArraylist, found by yearCalculations and used as the
     * year spinner's initial selection.
     */
    int defaultSelectedYearPos;
    /**
     * Zero-based month index in the Calendar.MONTH convention (0 is January); getSchemes adds one
     * before sending it.
     */
    int monthPosition;
    String strSelectedYear;
    /**
     * State id sent with every request; it is replaced by the single stored state's id or by the
     * state spinner's selection, and keeps this single-space value when no states are stored.
     */
    String strStateID=" ";
    ClassConnectionDetector cd;
    /**
     * Holds the latest result list; the same instance is handed to SchemeAdapter, so clearing it
     * here also empties what the current adapter shows.
     */
    ArrayList<Schemes> schemeArrayList = new ArrayList<>();
    ArrayList<String> yearsArraylist = new ArrayList<String>();
    ArrayAdapter<String> yearsArrayAdapter;
    ArrayAdapter<String> monthsArrayAdapter;
    ArrayList <String> monthsArray = new ArrayList<>();
    ArrayList <String> stateArraylist = new ArrayList<>();
    ArrayAdapter<ModelState> statesArrayAdapter;
    /**
     * Parsed from the stored JSON in init; stays null when the preference is absent.
     */
    private List<ModelState> stateList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.xml_schemes, container, false);
        // Created before init because init asks it whether to run the first search.
        cd = new ClassConnectionDetector(getActivity());
        init();
        return rootView;
    }

    private void init() {
        ivFragmentHeader=(ImageView)rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText=(TextView)rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Schemes");
        // The header icon toggles the navigation drawer that ActHome exposes as a static field.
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
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recyclerView);
        spYear=(Spinner)rootView.findViewById(R.id.spYear);
        spMonth=(Spinner)rootView.findViewById(R.id.spMonth);
        imgSearch=(ImageView)rootView.findViewById(R.id.imgSearch);
        textStateName=(TextView)rootView.findViewById(R.id.textStateName);
        spStateList=(Spinner)rootView.findViewById(R.id.spStateList);
        
        // The "userAssignedState" preference holds a JSON array of states; it is read once per
        // view creation.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        String strAssignState=sharedPreferences.getString("userAssignedState", null);

        if (strAssignState!=null) {
            // The TypeToken keeps the generic element type so Gson builds ModelState objects
            // instead of untyped maps.
            Type listType = new TypeToken<List<ModelState>>() {}.getType();
            try {
                // Parsing into a JSONArray first means a non-array string raises JSONException,
                // which is caught and printed.
                JSONArray jsonArray = new JSONArray(strAssignState);
                stateList = new Gson().fromJson(jsonArray.toString(), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With exactly one state the name is shown as fixed text and its id is used directly;
            // with several, the spinner lets the user choose.
            if (stateList.size() == 1) {
                textStateName.setVisibility(View.VISIBLE);
                spStateList.setVisibility(View.GONE);
                textStateName.setText(stateList.get(0).getFld_name());
                strStateID=stateList.get(0).getFld_state_id();
            } else {
                textStateName.setVisibility(View.GONE);
                spStateList.setVisibility(View.VISIBLE);
                statesArrayAdapter = new ArrayAdapter<ModelState>(getActivity(), R.layout.support_simple_spinner_dropdown_item, stateList);
                statesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spStateList.setAdapter(statesArrayAdapter);
            }

            spStateList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The spinner adapter is built over stateList, so the selected position maps
                    // to the same index in stateList.
                    strStateID = stateList.get(spStateList.getSelectedItemPosition()).getFld_state_id();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }


        // Both spinners get their adapters and default selections before their listeners are
        // attached.
        monthCalculations();
        yearCalculations();

        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                strSelectedYear = spYear.getSelectedItem().toString();
            }
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                monthPosition=pos;
            }
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

       
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cd.isConnectingToInternet()) {
                    getSchemes();
                }
            }
        });

        // The first search runs at once with the default year, month and state; when offline
        // nothing is requested and no message is shown.
        if (cd.isConnectingToInternet()) {
                getSchemes();
        }
    }

    private void monthCalculations() {
        // Maps loop index to Calendar month constants, which are also zero-based (0 for January
        // through 11 for December).
        int monthNumber[]={0,1,2,3,4,5,6,7,8,9,10,11};
        Calendar calendar = Calendar.getInstance();
        // Captured once from the real current date, so the spinner opens on the present month.
        monthPosition = calendar.get(Calendar.MONTH);
        for(int i=0;i<12;i++) {
            calendar = Calendar.getInstance();
            // Setting the day to 1 before changing the month avoids lenient rollover: on the 31st,
            // setting the month to February would otherwise move the date into March and repeat a
            // name.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // "MMMM" gives the full month name in the device's default locale.
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
            calendar.set(Calendar.MONTH, monthNumber[i]);
            String month_name = month_date.format(calendar.getTime());
            monthsArray.add(month_name);
        }
        monthsArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown, monthsArray);
        monthsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(monthsArrayAdapter);
        spMonth.setSelection(monthPosition);
    }

    private void yearCalculations() {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int startingYear = 2018;
        // Lists every year from 2018 to the current year inclusive; if the current year were three
        // past the start, the list holds four entries.
        for(int i = startingYear; i<=currentYear; i++){
            yearsArraylist.add(Integer.toString(i));
        }
        // The current year is always the last entry, so this ends with defaultSelectedYearPos
        // equal to size minus one (index 3 in the four-entry case).
        for(int i=0;i<yearsArraylist.size();i++){
            if(yearsArraylist.get(i).equals(String.valueOf(currentYear))){
                defaultSelectedYearPos=i;
            }
        }
        yearsArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown, yearsArraylist);
        yearsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spYear.setAdapter(yearsArrayAdapter);
        spYear.setSelection(defaultSelectedYearPos);
        // Read directly here so strSelectedYear is set even before the spinner's selection
        // callback fires.
        strSelectedYear = spYear.getSelectedItem().toString();
    }

    public void getSchemes() {
         // A modal, non-cancelable dialog blocks input until the request finishes; every exit path
         // below dismisses it.
         final ProgressDialog pDialog =new ProgressDialog(getActivity());
        pDialog.setTitle(R.string.app_name);
        pDialog.setMessage("Wait while loading..!!");
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            Map<String,String> mapRequest=new HashMap<>();
            mapRequest.put("year",strSelectedYear);
            // The server receives a one-based month: March is Calendar index 2 and is sent as "3".
            mapRequest.put("month",String.valueOf(monthPosition+1));
            // The three parameters come from fields kept current by the spinner listeners and
            // init.
            mapRequest.put("state", strStateID);

            Call<BaseRetroResponse<ArrayList<Schemes>>> call2 = MyRetrofit.getRetrofitAPI().getSchemes(mapRequest);
            // enqueue runs the call in the background and delivers onResponse or onFailure on the
            // main thread.
            call2.enqueue(new Callback<BaseRetroResponse<ArrayList<Schemes>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Schemes>>> call2, Response<BaseRetroResponse<ArrayList<Schemes>>> response) {
                    pDialog.dismiss();
                    try {
                        // Clearing and notifying first empties the rows of the previous search, so
                        // a failed or empty search leaves the list blank instead of showing old
                        // results.
                        schemeArrayList.clear();
                        if (schemeAdapter != null) {
                            schemeAdapter.notifyDataSetChanged();
                        }
                        // Results are shown only when a body was parsed and its status flag is
                        // true; anything else counts as no schemes.
                        if(response.body() != null && response.body().getStatus()){
                            // The field now points to the server's list; the previously cleared
                            // list stays with the old adapter.
                            schemeArrayList=response.body().getResult();

                            if (schemeArrayList.size() > 0) {
                                // Each non-empty result gets a new adapter and layout manager
                                // rather than updating the existing adapter.
                                schemeAdapter = new SchemeAdapter(schemeArrayList, getActivity());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(schemeAdapter);
                                schemeAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), "No scheme found.!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "No scheme found.!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e){
                        // Any exception while handling the body ends here with the generic error
                        // toast.
                        pDialog.dismiss();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Schemes>>> call2, Throwable t) {
                    pDialog.dismiss();
                    // Network or conversion failures show the generic error message; the list
                    // stays as cleared or as before.
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        // ClassGlobal is notified before the fragment's own resume handling, and its pause hook
        // likewise runs before super.onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.SchemeClass>{
        /**
         * The adapter keeps its own reference, so it always shows the list it was constructed
         * with.
         */
        ArrayList<Schemes> schemeArrayList;
        Context context;

        public SchemeAdapter(ArrayList<Schemes> schemeArrayList, Context context) {
            this.schemeArrayList = schemeArrayList;
            this.context = context;
        }

        @Override
        public SchemeClass onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_schemes, viewGroup, false);
            return new SchemeClass(view);
        }

        @Override
        public void onBindViewHolder(final SchemeClass holder, int position) {
            // The remark is set unconditionally; the image branch depends on whether a file name
            // is present.
            final Schemes schemes = schemeArrayList.get(position);
            final String imgUrl=schemes.getFld_image();
            final String strRemark=schemes.getFld_remark();

            holder.tvRemark.setText(strRemark);
            // Blank or whitespace-only names skip the network load and go straight to the
            // placeholder.
            if(imgUrl.trim().length() > 0){
                // The full image address is the shared base URL, the "scheme/" folder, then the
                // scheme's file name.
                String imgpath= ClassGlobal.IMAGE_URL + "scheme/" + imgUrl;
                try {
                    // The progress bar stays visible until Picasso's callback hides it on either
                    // success or error.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.imgScheme.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity()).load(imgpath).into(holder.imgScheme, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.progressBar.setVisibility(View.GONE);
                            // A failed load shows the placeholder so the row never stays empty.
                            holder.imgScheme.setImageResource(R.mipmap.noimage);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                // Visibility is set explicitly because recycled holders may still carry the state
                // left by an earlier row.
                holder.imgScheme.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.imgScheme.setImageResource(R.mipmap.noimage);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when constructed with a null list instead of throwing.
            return schemeArrayList != null ?schemeArrayList.size():0;
        }

        /**
         * Caches the row's view lookups once per inflated row, so binding only sets values.
         */
        public class SchemeClass extends RecyclerView.ViewHolder{
             ImageView imgScheme;
             TextView tvRemark;
             ProgressBar progressBar;

            public SchemeClass(View itemView) {
                super(itemView);
                imgScheme=(ImageView)itemView.findViewById(R.id.imgSchemes);
                tvRemark=(TextView)itemView.findViewById(R.id.tvRemark);
                progressBar=(ProgressBar)itemView.findViewById(R.id.progressView);
            }
        }
    }


}
