/*
 * Shows the server's testimonials in a scrolling list. onCreateView inflates the layout and calls
 * init, which sets up the header button and, only when a connection is reported, calls
 * getTestimonialList. That method blocks the screen with a progress dialog while a Retrofit call
 * runs, then hands the returned list to the inner adapter. The adapter draws each Testimonial as
 * an image row, loaded with Picasso and opened full screen on tap, or as a video row, with a
 * YouTube thumbnail and a play button. onResume and onPause report to ClassGlobal.
 */
package com.bratanor.making.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.Testimonial;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyRetrofit;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTestimonial extends Fragment {
    View rootView;
    ClassConnectionDetector cd;
    TextView tvHeaderText;
    ImageView ivFragmentHeader;
    RecyclerView recyclerView;
    /**
     * Created only after a successful response, so the RecyclerView has no adapter until then.
     */
    RecycleTestimonialAdapter recycleTestimonialAdapter;
    /**
     * Holds the latest successful result; stays null while offline or after a failed call.
     */
    ArrayList<Testimonial> testimonialArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.xml_farmer_testimonial, container, false);
        // Must exist before init runs, because init asks it about connectivity.
        cd = new ClassConnectionDetector(getActivity());
        // Runs after rootView is assigned, since every lookup in init goes through rootView.
        init();

        return rootView;
    }

    private void init() {

        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Testimonial");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the static drawer in ActHome: closes the left drawer if it is open,
                // otherwise opens it, so ActHome.drawer must already be set.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT))
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                else ActHome.drawer.openDrawer(Gravity.LEFT);
            }
        });

        recyclerView = rootView.findViewById(R.id.recyclerView);

        // When offline no request is sent and no message is shown, so the list stays empty.
        if (cd.isConnectingToInternet()) getTestimonialList();

    }

    // Returns the value of the "v" query parameter of a YouTube watch link
    public String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        String[] param = query.split("&");
        String id = null;
        // Scans every pair without stopping early, so if "v" appears twice the last value wins.
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;

    }

    private void getTestimonialList() {

        // Not cancelable, so the user waits until onResponse, onFailure or the outer catch
        // dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading Testimonial Details..!");
        dialog.setCancelable(false);
        dialog.show();
        try {

            MyRetrofit.getRetrofitAPI().getFarmerTestimonial().enqueue(new Callback<BaseRetroResponse<ArrayList<Testimonial>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Testimonial>>> call, Response<BaseRetroResponse<ArrayList<Testimonial>>> response) {
                    // Dismissed first so the dialog closes whichever branch follows.
                    dialog.dismiss();
                    try {
                        // Success needs both a non-null body and a true status flag.
                        if (response.body() != null && response.body().getStatus()) {
                            testimonialArrayList = response.body().getResult();
                            // A fresh layout manager and adapter are attached on every successful
                            // call, replacing any earlier list.
                            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(linearLayout);
                            recycleTestimonialAdapter = new RecycleTestimonialAdapter(testimonialArrayList);
                            recyclerView.setAdapter(recycleTestimonialAdapter);
                            recycleTestimonialAdapter.notifyDataSetChanged();

                        } else {
                            // Generic text that is replaced by the server's message when that
                            // message is non-empty.
                            String error = "Something Went Wrong..!";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty())
                                error = response.body().getMessage();
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while handling the response ends here with the generic
                        // error_message string.
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Testimonial>>> call, Throwable t) {
                    dialog.dismiss();
                    // The callback can arrive after the fragment has left its activity, so the
                    // toast is shown only while getActivity() is non-null.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or enqueuing the call; exceptions
            // inside the callbacks are handled there. The raw exception text is shown.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * An inner class, so it can use the fragment's getActivity, startActivity and
     * extractYoutubeId.
     */
    public class RecycleTestimonialAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * The same list reference that getTestimonialList received; the constructor stores it
         * without copying.
         */
        ArrayList<Testimonial> testimonialArrayList;


        RecycleTestimonialAdapter(ArrayList<Testimonial> testimonialArrayList) {
            this.testimonialArrayList = testimonialArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_farmer_testimonial, parent, false);
            return new ViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Testimonial testimonial = testimonialArrayList.get(position);


            holder.tvFarmerName.setText(testimonial.getFld_farmer_name());
            holder.tvFarmerAddress.setText(testimonial.getFld_farmer_address());
            holder.tvDescription.setText(testimonial.getFld_testimonial_desc());
            holder.tvDate.setText(testimonial.getFld_created_date());

            // Rows whose type is null, empty, or neither "Image" nor "Video" get only their four
            // text fields set.
            if (testimonial.getFld_type() != null && !testimonial.getFld_type().isEmpty()) {

                // Exact, case-sensitive match against "Image" and, below, "Video".
                if (testimonial.getFld_type().equals("Image")) {

                    holder.rlImageView.setVisibility(View.VISIBLE);
                    holder.llVideoView.setVisibility(View.GONE);
                    String finalImagePath = testimonial.getFld_testimonial_img();

                    if (finalImagePath != null && !finalImagePath.isEmpty()) {
                        // Example: a stored name "a.jpg" becomes ClassGlobal.IMAGE_URL +
                        // "testimonial/a.jpg".
                        finalImagePath = ClassGlobal.IMAGE_URL + "testimonial/" + finalImagePath;
                        try {
                            holder.ivProfile.setVisibility(View.VISIBLE);
                            // The spinner is hidden whether the load succeeds or fails; on failure
                            // the ic_no_profile placeholder is shown instead.
                            Picasso.with(getActivity())
                                    .load(finalImagePath)
                                    .into(holder.ivProfile, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            holder.progressView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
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
                        // No stored image, so the placeholder is shown without any network
                        // request.
                        holder.progressView.setVisibility(View.GONE);
                        holder.ivProfile.setImageResource(R.drawable.ic_no_profile);
                    }

                    // A final copy for the click listener. It holds the full URL, or the original
                    // null or empty value when there was no image.
                    final String finalImagePath1 = finalImagePath;
                    holder.ivProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The full-screen fragment reads the path under "imagePath". It is
                            // added on top of content_frame rather than replacing it, and the back
                            // stack entry lets Back remove it.
                            Bundle bundle = new Bundle();
                            bundle.putString("imagePath", finalImagePath1);
                            FragmentFullScreenViewImage fragmentFullScreenImageview = new FragmentFullScreenViewImage();
                            fragmentFullScreenImageview.setArguments(bundle);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.content_frame, fragmentFullScreenImageview);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    });

                } else if (testimonial.getFld_type().equals("Video")) {

                    // Video rows hide the image section and show the video section, the reverse of
                    // image rows.
                    holder.rlImageView.setVisibility(View.GONE);
                    holder.llVideoView.setVisibility(View.VISIBLE);
                    String url = testimonial.getFld_link_for_video();

                    try {
                        String id = extractYoutubeId(url);
                        String img_url = "http://img.youtube.com/vi/" + id + "/0.jpg";
                        Picasso.with(getActivity())
                                .load(img_url)
                                .into(holder.ivThumbnail);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    holder.ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // Reads the link again at tap time instead of reusing the value
                                // from binding.
                                String url = testimonial.getFld_link_for_video();
                                String id = extractYoutubeId(url);
                                Intent youtubeIntent = new Intent(Intent.ACTION_VIEW);
                                youtubeIntent.setType("text/plain");
                                youtubeIntent.setPackage("com.youtube.android");
                                youtubeIntent.putExtra(Intent.EXTRA_TEXT, "https://youtu.be/" + id);
                                try {
                                    startActivity(youtubeIntent);
                                } catch (ActivityNotFoundException ex) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/" + id)));
                                }
                            } catch (Exception e) {
                                // Reached when extracting the id or starting the fallback activity
                                // throws.
                                Toast.makeText(getActivity(), " Unable To Open Link.....!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (testimonialArrayList != null) ? testimonialArrayList.size() : 0;
        }
    }


    /**
     * Looks up each row's child views once, at inflation, so onBindViewHolder can reuse them
     * without searching again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFarmerName, tvFarmerAddress, tvDescription,tvDate;
        ImageView ivProfile;
        LinearLayout llVideoView;
        RelativeLayout rlImageView;
        ProgressBar progressView;
        ImageView ivPlayVideo, ivThumbnail;

        ViewHolder(View itemView) {
            super(itemView);

            tvFarmerName = itemView.findViewById(R.id.tvFarmerName);
            tvFarmerAddress = itemView.findViewById(R.id.tvFarmerAddress);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            progressView = itemView.findViewById(R.id.progressView);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            llVideoView = itemView.findViewById(R.id.llVideoView);
            rlImageView = itemView.findViewById(R.id.rlImageView);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);
            ivPlayVideo = itemView.findViewById(R.id.ivPlayVideo);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }

    @Override
    public void onResume() {

        // Reports the resume to ClassGlobal with the host activity before calling super.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {

        // Reports the pause to ClassGlobal before calling super.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
