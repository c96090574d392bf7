/*
 * Shows product categories, read as a JSON array either from a server or from a copy of an earlier
 * reply cached in shared preferences. onCreateView inflates the layout and calls init. init reads
 * the cache flag and either posts a Volley request or parses the cached string. Both paths end in
 * ParseJSON_category_product, which fills MyArrList_category_details and then picks the screen: a
 * single category opens FragmentProduct at once, several fill a two-column grid through
 * CategoryAdapter, and none pops the back stack. Tapping a grid cell passes that category's
 * product list to a new FragmentProduct.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.ProductCategory;
import com.bratanor.model.ProductDetails;
import com.bratanor.utils.ClassConnectionDetector;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentCategoryProduct extends Fragment{
    View rootview;
    RecyclerView rv_category;
    /**
     * The parser clears and refills this list, and the adapter is built on the same list object,
     * so its size decides which screen is shown.
     */
    ArrayList<ProductCategory> MyArrList_category_details;
    CategoryAdapter categoryArrayAdapter;
    ProgressDialog dialog;
    ClassConnectionDetector cd;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    /**
     * Raw JSON text read back from preferences; set only on the cached path in init.
     */
    String products;
    /**
     * Mirrors the "isGetProduct" preference: true means download, false means parse the stored
     * "products" string. The preference defaults to true, so the first run downloads.
     */
    boolean isGetProduct=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_category_crop, container, false);
        // init looks up views before parsing, and the parser may use rv_category, so the view must
        // be inflated first.
        init();
        return rootview;
    }

    public void init(){
        SharedPreferences sp = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        isGetProduct = sp.getBoolean("isGetProduct",true);

        MyArrList_category_details = new ArrayList<>();
        rv_category = rootview.findViewById(R.id.rv_category);
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Category");
        // The header image toggles the drawer held statically by ActHome, so ActHome must have set
        // that field before a tap.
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
        cd = new ClassConnectionDetector(getActivity());
        if (isGetProduct==true){
            boolean isIntenetPresent = cd.isConnectingToInternet();
            // With no connection nothing is requested and the list stays empty. The grid is left
            // blank and no message is shown, because the parser's empty-list branch is never
            // reached.
            if (isIntenetPresent) {
                getCategoryProduct();
            }
        }else {
            // Use the cached product list from a previous download
            products = sp.getString("products", "");
            ParseJSON_category_product(products);
        }

    }

    /**
     * Shows a non-cancelable progress dialog, then posts to Base_Url +
     * "get_category_product_details". Parsing and caching happen in the success listener; the
     * error listener only reports the error.
     */
    private void getCategoryProduct() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();
        StringRequest strReq = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_category_product_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before the activity check, so it closes even
                        // when the fragment has already detached.
                        dialog.dismiss();
                        // The reply can arrive after the fragment has left its activity; in that
                        // case it returns without parsing or caching.
                        if (getActivity() == null) {
                            return;
                        }
                        ParseJSON_category_product(response);
                        // The reply is cached only when it produced at least one category. An
                        // empty or malformed reply leaves the flag true, so the next time the
                        // fragment is created it downloads again.
                        if (MyArrList_category_details.size() > 0) {
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).edit();
                            editor.putString("products", response);
                            editor.putBoolean("isGetProduct",false);
                            // commit writes synchronously, so the flag and the stored JSON are
                            // both saved before the listener returns.
                            editor.commit();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Sets a 25000 ms initial timeout, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(strReq);
    }

    private void ParseJSON_category_product(String result) {
        try {
            JSONArray category_jsonArray = new JSONArray(result);
            // An empty array skips the clear, so the list keeps its earlier contents. On a fresh
            // init it is still empty, which leads to the "No Match Record Found" branch.
            if(category_jsonArray.length() > 0){
                MyArrList_category_details.clear();
                for(int peopleIndex = 0; peopleIndex < category_jsonArray.length(); peopleIndex++) {
                    // Each category object needs a "product" array and the three fld_category_*
                    // strings. A missing key throws, the catch below logs it, and any categories
                    // added before the failure stay in the list.
                    JSONObject category_jsonObject = (JSONObject) category_jsonArray.get(peopleIndex);
                    JSONArray product_jsonArray=category_jsonObject.getJSONArray("product");
                    ArrayList<ProductDetails> MyArrList_product_details = new ArrayList();
                    for(int k = 0; k < product_jsonArray.length(); k++) {
                        // Each product object must hold all ten fld_product_* keys, passed to
                        // ProductDetails in this order.
                        MyArrList_product_details.add(new ProductDetails(
                                product_jsonArray.getJSONObject(k).getString("fld_product_id"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_name"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_path"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_contents"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_dosage"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_short_details"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_content_hindi"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_content_marathi"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_name_marathi"),
                                product_jsonArray.getJSONObject(k).getString("fld_product_name_hindi")));
                    }
                    MyArrList_category_details.add(new ProductCategory(
                            category_jsonObject.getString("fld_category_id"),
                            category_jsonObject.getString("fld_category_name"),
                            category_jsonObject.getString("fld_category_path"),
                            MyArrList_product_details));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Example: a reply with one category takes the direct branch; three categories fill the
        // grid; zero categories show a toast and close the screen.
        if (MyArrList_category_details.size()>0){
            if (MyArrList_category_details.size()==1){
                // Only one category: open its product list directly
                final String crop_id =MyArrList_category_details.get(0).getFld_category_id();
                final String crop_name =MyArrList_category_details.get(0).getFld_category_name();
                final ArrayList<ProductDetails> MyArrList_product_details = MyArrList_category_details.get(0).getProduct();
                Bundle bundle = new Bundle();
                bundle.putString("crop_id", crop_id);
                bundle.putString("crop_name", crop_name);
                FragmentProduct fragment = new FragmentProduct();
                fragment.setMyArrList_product_details(MyArrList_product_details);
                fragment.setArguments(bundle);
                // FragmentProduct is added over content_frame rather than replacing this fragment,
                // and it goes on the back stack, so Back returns here.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.content_frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }else {
                rv_category.setHasFixedSize(true);
                // Two columns per row; the adapter is rebuilt on each parse instead of being
                // notified of changes.
                GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 2);
                categoryArrayAdapter = new CategoryAdapter(getActivity(), MyArrList_category_details);
                rv_category.setLayoutManager(gridLayout);
                rv_category.setItemAnimator(new DefaultItemAnimator());
                rv_category.setAdapter(categoryArrayAdapter);

            }
        }else {
            // Pops the top back-stack entry. The parse runs from init or a network reply, so
            // getActivity must still be non-null on this path.
            Toast.makeText(getActivity(), "No Match Record Found",Toast.LENGTH_SHORT).show();
            getActivity().getSupportFragmentManager().popBackStack();
        }


    }

    @Override
    public void onResume() {
        // Both lifecycle hooks call the static ClassGlobal helpers before the superclass method.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Binds each ProductCategory to a grid cell showing its name and image; a click opens that
     * category's products.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder>{
        private Context mContext;
        /**
         * Holds the same list reference the fragment passes in, not a copy.
         */
        ArrayList<ProductCategory> MyArrList_category_details;

        public CategoryAdapter(Context mContext, ArrayList<ProductCategory> listdata) {
            this.MyArrList_category_details = listdata;
            this.mContext = mContext;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is inflated from xml_new_product_design, and the holder keeps its four
            // views so binding avoids repeated lookups.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.xml_new_product_design, parent,false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        class MyViewHolder extends RecyclerView.ViewHolder{
            TextView tv_category_name;
            ImageView iv_product;
            LinearLayout llCategory;
            ProgressBar progressView;

            MyViewHolder(View v){
                super(v);
                tv_category_name = v.findViewById(R.id.tv_category_name);
                iv_product = v.findViewById(R.id.iv_product);
                llCategory = v.findViewById(R.id.llCategory);
                progressView = v.findViewById(R.id.progressView);
            }
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // position indexes MyArrList_category_details directly, so the list must not shrink
            // while the grid is showing it.
            final String fld_product_category=MyArrList_category_details.get(position).getFld_category_name();
            final String fld_crop_id = MyArrList_category_details.get(position).getFld_category_id();
            String fld_category_path = MyArrList_category_details.get(position).getFld_category_path();
            final ArrayList<ProductDetails> MyArrList_product_details = MyArrList_category_details.get(position).getProduct();

            // Spaces are encoded for the URL. Example: a path "seed mix.png" becomes IMAGE_URL +
            // "category/seed%20mix.png".
            String pathWithoutSpaces = fld_category_path.replaceAll(" ", "%20");
            // A blank path, or one of only spaces, skips loading and shows the noimage
            // placeholder.
            if (fld_category_path.trim().length() > 0) {
                String url = ClassGlobal.IMAGE_URL    + "category/" + pathWithoutSpaces;
                try {
                    // The progress bar stays visible until Picasso calls back; both outcomes hide
                    // it, and on error the placeholder replaces the image.
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.iv_product.setVisibility(View.VISIBLE);
                    com.squareup.picasso.Picasso.with(mContext)
                            .load(url).into(holder.iv_product, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.progressView.setVisibility(View.GONE);
                        }
                        @Override
                        public void onError() {
                            holder.progressView.setVisibility(View.GONE);
                            holder.iv_product.setImageResource(R.mipmap.noimage);
                        }
                    });
                } catch (Exception ex){ ex.printStackTrace(); }
            } else {
                // Visibility is set in both branches because holders are recycled and may still
                // carry the state of another row.
                holder.iv_product.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.iv_product.setImageResource(R.mipmap.noimage);
            }
            holder.tv_category_name.setText(fld_product_category);

            // The click captures this row's id, name and product list, passes them to a new
            // FragmentProduct, and adds it over content_frame with a back-stack entry.
            holder.llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("crop_id", fld_crop_id);
                    bundle.putString("crop_name", fld_product_category);
                    FragmentProduct fragment = new FragmentProduct();
                    fragment.setMyArrList_product_details(MyArrList_product_details);
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.content_frame, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list was passed, so the grid stays empty instead of throwing.
            return MyArrList_category_details != null ? MyArrList_category_details.size() : 0;
        }

    }

}
