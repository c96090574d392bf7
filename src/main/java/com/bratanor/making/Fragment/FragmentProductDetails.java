/*
 * Shows one product's details screen by reading the image path, English and Marathi names and
 * descriptions, and product id from the fragment arguments, then filling an image, a name label
 * and a WebView description. Two language tabs swap the name and HTML description between the
 * English and Marathi values, and English is shown once setup ends. When the connection detector
 * reports internet, the product id is sent through Retrofit and the returned speciality list fills
 * a horizontal RecyclerView through the inner adapter and view holder. Tapping the product image
 * or any speciality image adds a full-screen image fragment over the content frame, with a back
 * stack entry.
 */
package com.bratanor.making.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.ProductSpeciality;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentProductDetails extends Fragment {
    View rootView;
    Context context;
    WebView webProductDescription;
    ImageView ivFragmentHeader,imgProduct;
    TextView tvHeaderText,tvEnglish,tvMarathi,tvProductName;
    View viewMarathi,viewEnglish;
    /**
     * Filled from the arguments in inIt; imgPath is later overwritten with the full image URL, and
     * every one stays null when no arguments were given.
     */
    String imgPath,productName,productDescription,productId,productNameMarathi,productDescriptionMarathi;
    float fontSize;

    /**
     * Replaced by the server result on a successful speciality response, so it may become null;
     * the adapter's item count treats null as empty.
     */
    ArrayList<ProductSpeciality> productSpecialityArrayList = new ArrayList<>();
    RecyclerView rvProductFeatures;
    RecycleProductSpecialityImagesAdapter recycleProductSpecialityImagesAdapter;
    ClassConnectionDetector cd;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before inIt runs, because every lookup in inIt reads from
        // rootView.
        rootView = inflater.inflate(R.layout.xml_new_products,container, false);

        inIt();

        return rootView;
    }

    /**
     * Binds the views, reads the arguments, wires the tab and header listeners, starts the image
     * load and the speciality request, and then shows English content. The tab handlers read
     * fields set here, so the arguments must be read before performEnglishDataClick is called at
     * the end.
     */
    private void inIt() {
        imgProduct      = rootView.findViewById(R.id.ivProducts);
        tvProductName   = rootView.findViewById(R.id.tvProductName);
        webProductDescription = rootView.findViewById(R.id.webProductDescription);
        tvHeaderText    = rootView.findViewById(R.id.tvHeaderText);
        ivFragmentHeader= rootView.findViewById(R.id.ivFragmentHeader);

        rvProductFeatures           = rootView.findViewById(R.id.rvProductFeatures);
        tvEnglish                   = rootView.findViewById(R.id.tvEnglish);
        viewEnglish                 = rootView.findViewById(R.id.viewEnglish);
        tvMarathi                   = rootView.findViewById(R.id.tvMarathi);
        viewMarathi                 = rootView.findViewById(R.id.viewMarathi);
        cd = new ClassConnectionDetector(getActivity());


        //change header text
        tvHeaderText.setText("Product Details");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shared drawer held in a static field on ActHome, opening it when
                // closed and closing it when open.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });


        final Bundle bundle = getArguments();
        // Without arguments every product field stays null, so the name is cleared, the
        // description is left unloaded and the image branch below is skipped.
        if (null!=bundle){
            imgPath                     = bundle.getString("productImagePath");
            productDescription          = bundle.getString("productDescription");
            productName                 = bundle.getString("productName");
            productNameMarathi          = bundle.getString("productNameMarathi");
            productDescriptionMarathi   = bundle.getString("productDescriptionMarathi");
            productId                   = bundle.getString("productId");
        }

        tvEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performEnglishDataClick();
            }
        });

        tvMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performMarathiDataClick();
            }
        });

        // imgPath can only be non-empty when the bundle was non-null, so the click handler below
        // can write into that bundle. A null or empty path leaves the image view untouched and
        // adds no click handler.
        if (imgPath!=null && !imgPath.isEmpty()){
            // For example, a stored value of "a.jpg" becomes IMAGE_URL followed by
            // "products/a.jpg", and this full URL is also what the full-screen view receives.
            imgPath = ClassGlobal.IMAGE_URL + "products/" +imgPath;

            try {
                Picasso.with(getActivity()).load(imgPath).into(imgProduct, new Callback() {
                    @Override public void onSuccess() {

                    }

                    // A failed download replaces the image with the no-image placeholder; success
                    // keeps what Picasso loaded.
                    @Override public void onError() {
                        imgProduct.setImageResource(R.mipmap.noimage);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                imgProduct.setImageResource(R.mipmap.noimage);
            }

            // open the product image full screen
            imgProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the full image URL to the fragment's own arguments bundle and passes
                    // that same bundle on, so the full-screen fragment gets every product key plus
                    // "imagePath".
                    bundle.putString("imagePath",imgPath);
                    FragmentFullScreenViewImage fragmentFullScreenImageview = new FragmentFullScreenViewImage();
                    fragmentFullScreenImageview.setArguments(bundle);
                    FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                    // Uses add rather than replace, so this fragment stays under the full-screen
                    // view, and the back stack entry lets Back remove the overlay.
                    t.add(R.id.content_frame, fragmentFullScreenImageview);
                    t.addToBackStack(null);
                    t.commit();
                }
            });
            }

        // load Product Speciality images
        if (cd.isConnectingToInternet()){
            getProductSpecialityImages();
        }

        // show English content by default
        performEnglishDataClick();

    }

    /**
     * Marks the English tab as active by showing its underline and white text and dimming the
     * Marathi tab, then shows the English name and description.
     */
    private void performEnglishDataClick() {
        viewMarathi.setVisibility(View.GONE);
        viewEnglish.setVisibility(View.VISIBLE);
        tvEnglish.setTextColor(getActivity().getResources().getColor(R.color.white));
        tvMarathi.setTextColor(getActivity().getResources().getColor(R.color.tabTextColor));

        if (productName!=null && !productName.isEmpty()){
            tvProductName.setText(productName);
        }else{
            tvProductName.setText("");
        }

        // An empty or missing description calls loadUrl with an empty string instead of loading
        // HTML.
        if (productDescription!=null && !productDescription.isEmpty()){
            WebSettings webSettings = webProductDescription.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // The dimension is in pixels and is cut to an int for the default font size; it is
            // reread on every tab switch.
            fontSize = getResources().getDimension(R.dimen.webview_text_size);
            webSettings.setDefaultFontSize((int)fontSize);

            // Encodes the HTML as Base64 so that loadData with the "base64" encoding gets the raw
            // markup unchanged; Android's default charset is UTF-8, which matches the declared
            // charset.
            byte data[] = productDescription.getBytes();
            String base64 = Base64.encodeToString(data, Base64.NO_PADDING);

            if (base64!=null && !productDescription.isEmpty()){
                webProductDescription.loadData(base64, "text/html; charset=utf-8", "base64");
            }
        }else{
            webProductDescription.loadUrl("");
        }
    }

    /**
     * Mirrors performEnglishDataClick with the Marathi fields, except that the WebView is reloaded
     * before the Marathi description is loaded.
     */
    private void performMarathiDataClick() {
        viewEnglish.setVisibility(View.GONE);
        viewMarathi.setVisibility(View.VISIBLE);
        webProductDescription.reload();
        tvMarathi.setTextColor(getActivity().getResources().getColor(R.color.white));
        tvEnglish.setTextColor(getActivity().getResources().getColor(R.color.tabTextColor));
        if (productNameMarathi!=null && !productNameMarathi.isEmpty()){
            tvProductName.setText(productNameMarathi);
        }else{
            tvProductName.setText("");
        }

        if (productDescriptionMarathi!=null && !productDescriptionMarathi.isEmpty()){
            WebSettings webSettings = webProductDescription.getSettings();
            webSettings.setJavaScriptEnabled(true);
            fontSize = getResources().getDimension(R.dimen.webview_text_size);
            webSettings.setDefaultFontSize((int)fontSize);

            byte data[] = productDescriptionMarathi.getBytes();
            String base64 = Base64.encodeToString(data, Base64.NO_PADDING);

            if (base64!=null && !productDescriptionMarathi.isEmpty()){
                webProductDescription.loadData(base64, "text/html; charset=utf-8", "base64");
            }
        }else{
            webProductDescription.loadUrl("");
        }
    }

    /**
     * Shows a blocking progress dialog, then asks the server for the speciality images of
     * productId and binds them to the horizontal list. The dialog is dismissed on a response, on a
     * failure, and when starting the call throws.
     */
    @SuppressLint("WrongConstant")
    private void getProductSpecialityImages() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading Product Speciality Details..!");
        // The dialog cannot be cancelled by the user, so only the dismiss calls in the callbacks
        // and the catch block close it.
        dialog.setCancelable(false);
        dialog.show();

        Map<String, String> categoryDetailsMap = new HashMap<>();

        // productId is null when no arguments were given, and the request is still sent with that
        // value.
        categoryDetailsMap.put("productId", productId);
        try {
            MyRetrofit.getRetrofitAPI().getProductSpecialityImages(categoryDetailsMap).enqueue(new retrofit2.Callback<BaseRetroResponse<ArrayList<ProductSpeciality>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ProductSpeciality>>> call, Response<BaseRetroResponse<ArrayList<ProductSpeciality>>> response) {
                    dialog.dismiss();
                    try {
                        // A missing body or a false status hides the speciality list instead of
                        // leaving it empty on screen.
                        if (response.body() != null && response.body().getStatus()) {
                            Toast.makeText(getActivity(), "Response success", Toast.LENGTH_SHORT).show();

                            productSpecialityArrayList  = response.body().getResult();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            rvProductFeatures.setLayoutManager(layoutManager);
                            // A new adapter and layout manager are built for each successful
                            // response, holding the list returned by the server.
                            recycleProductSpecialityImagesAdapter = new RecycleProductSpecialityImagesAdapter(productSpecialityArrayList);
                            rvProductFeatures.setAdapter(recycleProductSpecialityImagesAdapter);
                            recycleProductSpecialityImagesAdapter.notifyDataSetChanged();


                        } else {
                            rvProductFeatures.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ProductSpeciality>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }


    }


    @Override public void onResume() {

        // Calls into ClassGlobal before the superclass resume, and onPause makes its matching call
        // before the superclass pause.
        ClassGlobal.getOnResumeBackground(getActivity());

        super.onResume();
    }

    @Override public void onPause() {

        ClassGlobal.getOnPouseBackground();

        super.onPause();
    }

    /**
     * Holds one speciality row: the image, and a progress bar that stays visible until that image
     * loads or fails.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivProfile;
        ProgressBar progressView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            progressView            = itemView.findViewById(R.id.progressView);
            ivProfile               = itemView.findViewById(R.id.ivProfile);

        }
    }

    /**
     * Binds each ProductSpeciality to a row, building its image URL from the item's image name and
     * opening it full screen on tap.
     */
    public class RecycleProductSpecialityImagesAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<ProductSpeciality> productSpecialityArrayList;

        RecycleProductSpecialityImagesAdapter(ArrayList<ProductSpeciality> productSpecialityArrayList) {
            this.productSpecialityArrayList = productSpecialityArrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_speciality_images, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            // Reads the image name of the item at this position and turns it into a full URL only
            // when it is non-empty.
            String path = productSpecialityArrayList.get(position).getFld_image();

            if (path != null && !path.isEmpty()) {

                // For example, "x.png" becomes IMAGE_URL followed by "product_speciality/x.png".
                path = ClassGlobal.IMAGE_URL + "product_speciality/" + path;
                try {
                    holder.ivProfile.setVisibility(View.VISIBLE);

                    Picasso.with(getActivity()).load(path)
                            .into(holder.ivProfile, new Callback() {
                                @Override public void onSuccess() {
                                    // The progress bar hides both on success and on error, so it
                                    // never stays visible once Picasso reports back.
                                    holder.progressView.setVisibility(View.GONE);
                                }

                                @Override public void onError() {
                                    holder.progressView.setVisibility(View.GONE);
                                    holder.ivProfile.setImageResource(R.drawable.ic_no_profile);
                                }
                            });
                } catch (Exception e) {
                    holder.progressView.setVisibility(View.GONE);
                    holder.ivProfile.setImageResource(R.drawable.ic_no_profile);

                    e.printStackTrace();
                }
            } else {
                // Without an image name no download is started, so the progress bar is hidden here
                // and the placeholder is shown.
                holder.progressView.setVisibility(View.GONE);
                holder.ivProfile.setImageResource(R.drawable.ic_no_profile);
            }
            // open the speciality image full screen
            final String finalPath = path;
            holder.ivProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a fresh bundle holding only "imagePath", unlike the product image
                    // handler, which reuses the arguments bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("imagePath",finalPath);
                    FragmentFullScreenViewImage fragmentFullScreenImageview = new FragmentFullScreenViewImage();
                    fragmentFullScreenImageview.setArguments(bundle);
                    FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                    t.add(R.id.content_frame, fragmentFullScreenImageview);
                    t.addToBackStack(null);
                    t.commit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Treats a null list as zero rows, which covers a successful response whose result is
            // null.
            return productSpecialityArrayList !=null? productSpecialityArrayList.size():0;
        }
    }
}
