/*
 * Shows a two-column grid of products handed in by the caller, and opens a detail screen for
 * whichever product is tapped. The caller must call setMyArrList_product_details before
 * onCreateView runs, because inIt reads the list only once, to choose between building the grid
 * and popping this fragment off the back stack. Each cell loads its image with Picasso from
 * ClassGlobal.IMAGE_URL plus a products path, showing a spinner while the load runs. Tapping a
 * cell packs that product's fields into a Bundle and adds FragmentProductDetails over
 * content_frame on the back stack. The header image opens or closes the left drawer held
 * statically by ActHome.
 */
package com.bratanor.making.Fragment;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.ProductDetails;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FragmentProduct extends Fragment {
    View rootView;
    Context context;
    /**
     * Starts empty, so if the setter is never called the fragment takes the "No Product Found"
     * path instead of failing on null.
     */
    ArrayList<ProductDetails> MyArrList_product_details = new ArrayList<>();
    RecyclerView rv_category;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_category_crop,container, false);

        inIt();

        return rootView;
    }

    /**
     * Every lookup goes through rootView, so this must run after the layout is inflated.
     */
    private void inIt() {
        rv_category = rootView.findViewById(R.id.rv_category);
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Products");

        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the static ActHome.drawer already being set by the hosting activity.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // Checked only at view creation, so a list set after this point is not shown until the
        // view is created again.
        if (MyArrList_product_details.size()>0){
            GridLayoutManager grid_mgr = new GridLayoutManager(getActivity(), 2);
            productAdapter = new ProductAdapter(getActivity(), MyArrList_product_details);
            rv_category.setLayoutManager(grid_mgr);
            rv_category.setItemAnimator(new DefaultItemAnimator());
            rv_category.setAdapter(productAdapter);
        }else{
            Toast.makeText(getActivity(), "No Product Found", Toast.LENGTH_SHORT).show();
                // popBackStack pops the top back-stack entry asynchronously, so this fragment
                // closes itself only if it was added on the back stack.
                getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    @Override public void onResume() {

        // Each resume notifies ClassGlobal; onPause sends the matching call.
        ClassGlobal.getOnResumeBackground(getActivity());

        super.onResume();
    }

    @Override public void onPause() {

        ClassGlobal.getOnPouseBackground();

        super.onPause();
    }

    /**
     * Stays null when the list was empty, because inIt creates it only in the non-empty branch.
     */
    ProductAdapter productAdapter;
    private class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

        Context mContext;
        ArrayList<ProductDetails> MyArrList_category_details;

        /**
         * Stores the caller's list itself, so the adapter and the fragment share one list.
         */
        public ProductAdapter(Context mContext,ArrayList<ProductDetails> MyArrList_category_details) {
            this.MyArrList_category_details = MyArrList_category_details;
            this.mContext = mContext;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xml_new_product_design, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            final String fld_product_name = MyArrList_category_details.get(position).getFld_product_name();
            final String fld_product_path = MyArrList_category_details.get(position).getFld_product_path();
            // Only spaces are escaped for the URL; for example "red apple.jpg" becomes
            // "red%20apple.jpg". The path must not be null, since this call runs before the blank
            // check.
            final String onlyForURLImagePath = fld_product_path.replaceAll(" ", "%20");

            // An empty or whitespace-only path skips the network load and shows the local
            // placeholder.
            if (fld_product_path.trim().length()>0){



                String imageUri = ClassGlobal.IMAGE_URL + "products/" + onlyForURLImagePath;
                try {
                    // Both Picasso callbacks hide the spinner, so it does not stay visible once
                    // the load finishes or fails.
                    holder.progressView.setVisibility(View.VISIBLE);

                    holder.iv_product.setVisibility(View.VISIBLE);

                    Picasso.with(mContext).load(imageUri)
                            .into(holder.iv_product, new Callback() {
                                @Override public void onSuccess() {
                                    holder.progressView.setVisibility(View.GONE);
                                }

                                @Override public void onError() {
                                    holder.progressView.setVisibility(View.GONE);
                                    // On failure the placeholder replaces whatever Picasso left in
                                    // the view.
                                    holder.iv_product.setImageResource(R.mipmap.noimage);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                holder.iv_product.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);

                holder.iv_product.setImageResource(R.mipmap.noimage);
            }

            // Set in both branches, so a cell without an image still shows its name.
            holder.tv_category_name.setText(fld_product_name);

            holder.llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Values are read from the list when the cell is tapped, using the position it
                    // was bound at, so they reflect the list's contents at that moment.
                    bundle.putString("productId", MyArrList_category_details.get(position).getFld_product_id());
                    bundle.putString("productName", MyArrList_category_details.get(position).getFld_product_name());
                    bundle.putString("productImagePath", MyArrList_category_details.get(position).getFld_product_path());
                    bundle.putString("productDescription", MyArrList_category_details.get(position).getFld_product_contents());
                    bundle.putString("productNameMarathi", MyArrList_category_details.get(position).getFld_product_name_marathi());
                    bundle.putString("productDescriptionMarathi", MyArrList_category_details.get(position).getFld_product_content_marathi());

                    FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
                    fragmentProductDetails.setArguments(bundle);
                    FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                    // add, not replace, keeps the grid beneath the detail screen, and
                    // addToBackStack lets Back remove the detail screen and show the grid again.
                    t.add(R.id.content_frame, fragmentProductDetails);
                    t.addToBackStack(null);
                    t.commit();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, giving zero rows.
            return MyArrList_category_details!=null?MyArrList_category_details.size():0;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_category_name;
            ImageView iv_product;
            LinearLayout llCategory;
            ProgressBar progressView;

            /**
             * Looks the child views up once per inflated cell, so onBindViewHolder can reuse them
             * for every row bound to this holder.
             */
            MyViewHolder(View itemView) {
                super(itemView);
                tv_category_name = itemView.findViewById(R.id.tv_category_name);
                iv_product = itemView.findViewById(R.id.iv_product);
                llCategory = itemView.findViewById(R.id.llCategory);
                progressView = itemView.findViewById(R.id.progressView);
            }

        }
    }

    /**
     * Must be called before the view is created, because inIt reads this list once.
     */
    public void setMyArrList_product_details(ArrayList<ProductDetails> myArrList_product_details) {
        MyArrList_product_details = myArrList_product_details;
    }
}
