/*
 * Shows a three-tab list of images, videos and certificates fetched from the server, plus a
 * separate audio-player dialog. init binds the views and tab listeners. Each tab click sets
 * galleryTypeSelection, recolors the tabs and calls getGallerySelections, which either parses the
 * JSON cached in shared preferences or posts a Volley request through getGallery.
 * ParseJSON_Gallery refills the shared galleryArrayList and reattaches GalleryAdapter, whose rows
 * read that list at bind time and open full-screen images or YouTube links. For audio,
 * inflateAlertDialog builds the player dialog and a fresh static MediaPlayer, PlayAudioTask
 * prepares it off the main thread, and UpdateSongTime refreshes the time label and seek bar while
 * it plays.
 */
package com.bratanor.making.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.Gallery;
import com.bratanor.utils.ClassConnectionDetector;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentGallery extends Fragment {
    View rootview;
    LinearLayout llTabview;
    /**
     * Which tab is active. getGallerySelections, the Volley response handler and onBindViewHolder
     * all branch on its current value, so it must be set before getGallerySelections is called.
     */
    enum GalleryTypeSelection {
        GALLERY,
        VIDEO,
        CERTIFICATE
    }

    RecyclerView rvGallery;
    ClassConnectionDetector cd;
    GalleryTypeSelection galleryTypeSelection = GalleryTypeSelection.GALLERY;
    /**
     * Raw JSON text last read from or written to preferences for each tab.
     */
    String gallery, video, certificate;
    /**
     * True means the tab must be fetched from the server. They are read with a default of true, so
     * the first visit always fetches, and the response handler sets the tab's flag to false after
     * a successful reply.
     */
    Boolean isGetGallery, isGetVideo, isGetCertificates;
    /**
     * Single list that the adapter reads at bind time; ParseJSON_Gallery clears and refills it in
     * place, so all three tabs share it.
     */
    ArrayList<Gallery> galleryArrayList = new ArrayList<>();
    GalleryAdapter galleryArrayAdapter;
    TextView tvImages, tvVideo, tvCertificate;
    View viewImages, viewVideo, viewCertificate;
    ProgressDialog dialog;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; init reads rootview, so it has to be
        // assigned first.
        rootview = inflater.inflate(R.layout.xml_gallery, container, false);
        init();
        return rootview;
    }

    public void init() {
        ivFragmentHeader = (ImageView) rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Gallery");
        // The header icon toggles the navigation drawer held statically by ActHome, so that
        // activity must have set its drawer before this icon is clicked.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT))
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                else
                    ActHome.drawer.openDrawer(Gravity.LEFT);

            }
        });

        // The adapter reads this field rather than a captured reference, so the fresh list
        // assigned here is the one later binds see.
        galleryArrayList = new ArrayList<>();
        /** Get Reference of selection views and bind it to respective fields **/
        tvImages = (TextView) rootview.findViewById(R.id.tvImages);
        tvVideo = (TextView) rootview.findViewById(R.id.tvVideo);
        tvCertificate = (TextView) rootview.findViewById(R.id.tvCertificate);
        viewImages = (View) rootview.findViewById(R.id.viewImages);
        viewVideo = (View) rootview.findViewById(R.id.viewVideo);
        viewCertificate = (View) rootview.findViewById(R.id.viewCertificate);
        llTabview = (LinearLayout) rootview.findViewById(R.id.llTabview);

        /** Initialize gallery list adapter and responsive listener **/
        rvGallery = (RecyclerView) rootview.findViewById(R.id.rvGallery);
        cd = new ClassConnectionDetector(getActivity());
        // call in default selection of gallery
        galleryTypeSelection = GalleryTypeSelection.GALLERY;
        // An empty adapter is attached first so the list has an adapter before any data arrives;
        // ParseJSON_Gallery later swaps in a new one.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        galleryArrayAdapter = new GalleryAdapter(getActivity());
        rvGallery.setLayoutManager(layoutManager);
        rvGallery.setAdapter(galleryArrayAdapter);

        // Loads the default GALLERY tab right away, before any tab is tapped.
        getGallerySelections();

        // Every tab listener keeps the same order: set the selection, recolor, then load, because
        // getGallerySelections and the later response handler both read galleryTypeSelection.
        tvCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryTypeSelection = GalleryTypeSelection.CERTIFICATE;
                setGallerySelectionColors();
                getGallerySelections();
            }
        });

        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryTypeSelection = GalleryTypeSelection.VIDEO;
                setGallerySelectionColors();
                getGallerySelections();
            }
        });

        tvImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryTypeSelection = GalleryTypeSelection.GALLERY;
                setGallerySelectionColors();
                getGallerySelections();
            }
        });
    }

    /**
     * Chooses between cached JSON and a network fetch for the current tab, rereading the flags
     * from preferences on every call rather than keeping them in memory. Cached text is used only
     * when the tab's flag is false and the text is not "[]". For example, a stored "[]" with the
     * flag false still goes to getGallery, so an empty server answer is fetched again on the next
     * visit.
     */
    private void getGallerySelections() {
        /*** Initialise shared Preferences and get video , image and certificate status ***/
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("agastya_agro", 0);
        isGetCertificates = sharedPreferences.getBoolean("isGetCertificates", true);
        isGetVideo = sharedPreferences.getBoolean("isGetVideo", true);
        isGetGallery = sharedPreferences.getBoolean("isGetGallery", true);
        if (galleryTypeSelection == GalleryTypeSelection.CERTIFICATE) {
            certificate = sharedPreferences.getString("certificate", "");
            if (certificate != null && !certificate.equals("[]") && !isGetCertificates) {
                ParseJSON_Gallery(certificate);
            } else {
                getGallery("certificate");
            }
        } else if (galleryTypeSelection == GalleryTypeSelection.VIDEO) {
            video = sharedPreferences.getString("video", "");
            if (video != null && !video.equals("[]") && !isGetVideo) {
                ParseJSON_Gallery(video);
            } else {
                getGallery("video");
            }
        } else if (galleryTypeSelection == GalleryTypeSelection.GALLERY) {
            gallery = sharedPreferences.getString("gallery", "");
            if (gallery != null && !gallery.equals("[]") && !isGetGallery) {
                ParseJSON_Gallery(gallery);
            } else {
                getGallery("gallery");
            }
        }
    }

    /***** method to change background color of selection
     ** type = images ,videos or certificates
     ****/
    private void setGallerySelectionColors() {
        /**** initialise all colors ***/
        int colorWhite = ContextCompat.getColor(getActivity(), R.color.white);
        int colorTabText = ContextCompat.getColor(getActivity(), R.color.tabTextColor);
        int colorTab = ContextCompat.getColor(getActivity(), R.color.tabColor);
        /*** switch case to set views according to selection type **/
        switch (galleryTypeSelection) {
            case GALLERY: {
                tvImages.setTextColor(colorWhite);
                tvVideo.setTextColor(colorTabText);
                tvCertificate.setTextColor(colorTabText);
                viewImages.setBackgroundColor(colorWhite);
                viewVideo.setBackgroundColor(colorTab);
                viewCertificate.setBackgroundColor(colorTab);
                break;
            }
            case VIDEO: {
                tvImages.setTextColor(colorTabText);
                tvVideo.setTextColor(colorWhite);
                tvCertificate.setTextColor(colorTabText);
                viewImages.setBackgroundColor(colorTab);
                viewVideo.setBackgroundColor(colorWhite);
                viewCertificate.setBackgroundColor(colorTab);
                break;
            }
            case CERTIFICATE: {
                tvImages.setTextColor(colorTabText);
                tvVideo.setTextColor(colorTabText);
                tvCertificate.setTextColor(colorWhite);
                viewImages.setBackgroundColor(colorTab);
                viewVideo.setBackgroundColor(colorTab);
                viewCertificate.setBackgroundColor(colorWhite);
                break;
            }
            default:
                break;
        }
    }

    /***** Method to get data from server
     **** type=video or images or certificates
     ***/
    @SuppressLint("SetTextI18n")
    private void getGallery(final String type) {
        // A modal, non-cancelable progress dialog blocks the screen until either the response or
        // the error callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();
        // POSTs to getGalleryDetails under ClassGlobal.Base_Url. Volley delivers both callbacks on
        // the main thread, so they can update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url
                + "getGalleryDetails", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                // The reply is shown first, then stored under the key of whichever tab is selected
                // when it arrives, which is not necessarily the type that was requested.
                ParseJSON_Gallery(response);
                /**  put gallery data to sharedPreferences and update status ***/
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("agastya_agro", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (galleryTypeSelection == GalleryTypeSelection.CERTIFICATE) {
                    certificate = response;
                    editor.putString("certificate", response);
                    editor.putBoolean("isGetCertificates", false);
                } else if (galleryTypeSelection == GalleryTypeSelection.VIDEO) {
                    video = response;
                    editor.putString("video", response);
                    editor.putBoolean("isGetVideo", false);
                } else if (galleryTypeSelection == GalleryTypeSelection.GALLERY) {
                    gallery = response;
                    editor.putString("gallery", response);
                    editor.putBoolean("isGetGallery", false);
                }
                // commit writes synchronously, so the next getGallerySelections call already sees
                // the false flag and the stored text.
                editor.commit();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // On failure nothing is cached and the flag keeps its value, so a tab that was
                // never loaded fetches again on its next visit.
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sends one form field, type, whose value comes from getGallerySelections:
                // gallery, video or certificate.
                Map<String, String> map = new HashMap<>();
                map.put("type", type);
                return map;
            }
        };
        // 25000 ms initial timeout, one retry, multiplier 1.0. Volley grows the timeout by timeout
        // times multiplier, so the retry waits up to 50000 ms, about 75 s in total before the
        // error callback runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                25000,
                1,
                1.0f));
        // A new request queue is created from the activity context on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /*** Parse gallery JSON into the list and show it ***/
    private void ParseJSON_Gallery(String response) {
        final TextView noRecords = (TextView) rootview.findViewById(R.id.tvNoRecordsFound);
        try {
            // The array is built before the list is cleared, so text that is not a JSON array
            // throws here and the earlier items stay in the list. A missing field later in the
            // loop keeps the items added before it.
            JSONArray jsonArray = new JSONArray(response);
            galleryArrayList.clear();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element needs all five string fields; getString throws on a missing
                    // key, which ends the loop early.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Gallery gallery = new Gallery();
                    gallery.setFld_gallery_id(jsonObject.getString("fld_gallery_id"));
                    gallery.setFld_gallery_path(jsonObject.getString("fld_gallery_path"));
                    gallery.setFld_gallery_title(jsonObject.getString("fld_gallery_title"));
                    gallery.setFld_gallery_description(jsonObject.getString("fld_gallery_description"));
                    gallery.setFld_gallery_type(jsonObject.getString("fld_gallery_type"));
                    galleryArrayList.add(gallery);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter and layout manager are installed on every nonempty result. The adapter
        // still reads galleryArrayList, so notifyDataSetChanged just redraws from it.
        if (galleryArrayList.size() > 0) {
            noRecords.setVisibility(View.GONE);
            rvGallery.setVisibility(View.VISIBLE);
            rvGallery.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            galleryArrayAdapter = new GalleryAdapter(getActivity());
            rvGallery.setLayoutManager(layoutManager);
            rvGallery.setAdapter(galleryArrayAdapter);
            galleryArrayAdapter.notifyDataSetChanged();
        } else {
            // An empty result, or one that failed before adding anything, hides the list and shows
            // the no-records text plus a toast.
            noRecords.setVisibility(View.VISIBLE);
            rvGallery.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
        }
    }

    /*** Returns the "v" query parameter of the url, or "" if it can't be read ***/
    public String extractYoutubeId(String url) throws MalformedURLException {
        // Splits the URL's query on & and each pair on =, keeping the value of the last pair named
        // v. For a query of v=abc&t=5 the result is abc. With a query but no v pair it returns
        // null. A missing query or a bare v without = throws inside the try and yields "", so the
        // declared MalformedURLException never leaves this method.
        String id = null;
        try {
            String query = new URL(url).getQuery();
            String[] param = query.split("&");
            for (String row : param) {
                String[] param1 = row.split("=");
                if (param1[0].equals("v")) {
                    id = param1[1];
                }
            }
        } catch (Exception e) {
            return "";
        }
        return id;
    }

    /**
     * Adapter over the outer galleryArrayList. It keeps no list of its own, so changes to that
     * list appear after the next notify or adapter swap.
     */
    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
        Context mContext;

        public GalleryAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_gallery, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            String galleryPath = galleryArrayList.get(position).getFld_gallery_path();
            String galleryTitle = galleryArrayList.get(position).getFld_gallery_title();
            String galleryDescription = galleryArrayList.get(position).getFld_gallery_description();
            String galleryType = galleryArrayList.get(position).getFld_gallery_type();
            final ProgressBar progressView = holder.progressView;
            /*** hide audio, video and image views before showing the matching one ***/
            holder.tr_audio.setVisibility(View.GONE);
            holder.ll_video.setVisibility(View.GONE);
            holder.ll_certificate.setVisibility(View.GONE);
            // Spaces become %20 so the URL is valid; for example, my photo.jpg becomes
            // my%20photo.jpg.
            String imagePath_replaced = galleryPath.replaceAll(" ", "%20");
            // The image section appears for items typed CERTIFICATES or GALLERY with a non-blank
            // path. Every other case gets the noimage placeholder and no spinner.
            if (galleryPath.trim().length() > 0
                    && (galleryType.equals("CERTIFICATES") || galleryType.equals("GALLERY"))) {
                holder.ll_certificate.setVisibility(View.VISIBLE);
                final String Img_URL = ClassGlobal.IMAGE_URL + "gallery/" + imagePath_replaced;
                try {
                    progressView.setVisibility(View.VISIBLE);
                    // The launcher icon is set first so a recycled row does not show the previous
                    // item's picture while Picasso loads.
                    holder.ivGalleryImage.setImageResource(R.mipmap.ic_launcher);
                    holder.ivGalleryImage.setVisibility(View.VISIBLE);
                    // Picasso's callback hides the spinner in both outcomes and swaps in noimage
                    // on failure.
                    Picasso.with(mContext).load(Img_URL).into(holder.ivGalleryImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressView.setVisibility(View.GONE);
                            holder.ivGalleryImage.setImageResource(R.mipmap.noimage);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                progressView.setVisibility(View.GONE);
                holder.ivGalleryImage.setImageResource(R.mipmap.noimage);
            }

            // Set on every row whatever its type. It opens FragmentFullScreenViewImage with the
            // full image URL, adds it over content_frame and puts it on the back stack, so Back
            // returns to this list.
            holder.ivGalleryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*** bundle to pass gallery image path to other fragment ***/
                    Bundle arguments = new Bundle();
                    arguments.putString("imagePath", ClassGlobal.IMAGE_URL + "gallery/" + galleryArrayList.get(position).getFld_gallery_path());
                    FragmentFullScreenViewImage fragment = new FragmentFullScreenViewImage();
                    fragment.setArguments(arguments);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content_frame, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
            /*** Show the youtube thumbnail and open the video on play ***/
            if (galleryType.equals("VIDEO")) {
                holder.ll_video.setVisibility(View.VISIBLE);
                String _strLink = galleryArrayList.get(position).getFld_gallery_path();
                holder.tvVideoTitle.setText(galleryArrayList.get(position).getFld_gallery_title());

                try {
                    // extractYoutubeId catches its own errors, so an unreadable link gives an
                    // empty id and the thumbnail URL ends in /vi//0.jpg.
                    String _img_url = "http://img.youtube.com/vi/" + extractYoutubeId(_strLink) + "/0.jpg";
                    Picasso.with(mContext).load(_img_url).into(holder.img_thumnail);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // First tries the package named in setPackage, passing the short youtu.be link as
                // text. An ActivityNotFoundException falls back to a plain view of the same link.
                // Any other failure, including one from the fallback, shows a toast.
                holder.iv_play_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String link = galleryArrayList.get(position).getFld_gallery_path();
                            /** Extract the youtube video id from the link */
                            String id1 = extractYoutubeId(link);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setType("text/plain");
                            intent.setPackage("com.youtube.android");
                            intent.putExtra(Intent.EXTRA_TEXT, "https://youtu.be/" + id1);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                /** If Youtube Apps Not Found */
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/" + id1));
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                            Toast.makeText(getActivity(), " Unable To Open Link.....!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

            /**** show the description only for certificates ***/
            if (galleryTypeSelection == GalleryTypeSelection.CERTIFICATE && !galleryDescription.equals("")) {
                holder.tvDescription.setVisibility(View.VISIBLE);
                holder.tvDescription.setText(galleryDescription);
            } else
                holder.tvDescription.setVisibility(View.GONE);
            holder.tvTitle.setText(galleryTitle);
        }

        @Override
        public int getItemCount() {
            // Counts the shared outer list directly, returning 0 if it is null.
            return (galleryArrayList != null ? galleryArrayList.size() : 0);
        }

        /**
         * Looks up the row's views once per inflated row so onBindViewHolder can reuse them.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvDescription, tvAudioTitle, tvAudio, tvVideoTitle;
            View border;
            ImageView ivGalleryImage, iv_play, img_thumnail, iv_play_video;
            LinearLayout ll_audio, ll_gallery, ll_certificate, ll_video;
            ProgressBar progressView;
            TableRow tr_audio, tr_description;

            public MyViewHolder(View view) {
                super(view);
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                tvDescription = (TextView) view.findViewById(R.id.tvDescription);
                tvAudio = (TextView) view.findViewById(R.id.tvAudio);
                tvVideoTitle = (TextView) view.findViewById(R.id.tvVideoTitle);
                ivGalleryImage = (ImageView) view.findViewById(R.id.ivGalleryImage);
                iv_play = (ImageView) view.findViewById(R.id.iv_play);
                img_thumnail = (ImageView) view.findViewById(R.id.img_thumnail);
                iv_play_video = (ImageView) view.findViewById(R.id.iv_play_video);
                progressView = (ProgressBar) view.findViewById(R.id.progressView);
                ll_gallery = (LinearLayout) view.findViewById(R.id.ll_gallery);
                progressView = (ProgressBar) view.findViewById(R.id.progressView);
                ll_certificate = (LinearLayout) view.findViewById(R.id.ll_certificate);
                ll_video = (LinearLayout) view.findViewById(R.id.ll_video);
                tr_audio = (TableRow) view.findViewById(R.id.tr_audio);
            }
        }
    }

    /**
     * Views of the audio dialog. inflateAlertDialog binds them, and PlayAudioTask and
     * UpdateSongTime use them, so the dialog must be inflated before either runs.
     */
    ImageView iv_pause, iv_play, iv_close;
    TextView tv_time;
    SeekBar seekBar_audio;
    /**
     * Current position and total length in milliseconds, both read from mediaplayer.
     */
    private int startTime;
    private int finalTime;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs the
     * fragment. UpdateSongTime runs there and touches views.
     */
    private final Handler handler = new Handler();
    /**
     * Static, so one player is shared by all instances; inflateAlertDialog replaces it with a new
     * one each time.
     */
    public static MediaPlayer mediaplayer;
    AlertDialog alertDialog = null;
    /**
     * Path of the audio file under the gallery folder. PlayAudioTask reads it in the background,
     * so it must be set before inflateAlertDialog is called.
     */
    String gallery_path;

    /*** Updates the elapsed time and seek bar every 100 ms while playing ***/
    private Runnable UpdateSongTime = new Runnable() {
        @SuppressLint("DefaultLocale")
        public void run() {
            if (mediaplayer.isPlaying()) {
                startTime = mediaplayer.getCurrentPosition();
                // Formats minutes:seconds without zero padding. For 65000 ms: 1 minute, and 65 -
                // 60 = 5 seconds, shown as 1:5.
                @SuppressLint("DefaultLocale") String total_time = (String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                @SuppressLint("DefaultLocale") String current_time = (String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));

                tv_time.setText(current_time + " / " + total_time);
                seekBar_audio.setProgress((int) startTime);
                // Reposts itself only while playing. Once the player pauses or finishes the loop
                // stops, and the play button posts it again.
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Prepares the shared mediaplayer from the server URL off the main thread, because prepare
     * blocks while buffering. onPostExecute then starts playback on the main thread and wires up
     * the dialog controls.
     */
    public class PlayAudioTask extends AsyncTask<String, Void, String> {
        private Exception exception;
        Activity mContext;
        ProgressDialog downloadDialog;

        public PlayAudioTask(Activity activity) {
            this.mContext = activity;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            downloadDialog = new ProgressDialog(mContext);
            downloadDialog.setIndeterminate(false);
            downloadDialog.setCancelable(false);
            downloadDialog.setMessage("Preparing Audio...");
            downloadDialog.show();
        }

        @Override
        protected String doInBackground(String... hi) {
            String status = "";
            try {
                // The stream type has to be set before prepare for the player to use it.
                mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (gallery_path.contains(" ")) {
                    // Encodes spaces in the field itself, not in a copy.
                    gallery_path = gallery_path.replaceAll(" ", "%20");
                }
                String url = ClassGlobal.IMAGE_URL + "gallery/" + gallery_path;
                mediaplayer.setDataSource(url);
                mediaplayer.prepare();
                status = "success";
            } catch (Exception e) {
                e.printStackTrace();
                // Returns the exception text instead of success. onPostExecute checks both the
                // string and the stored exception before touching the player.
                status = e.toString();
                exception = e;
            }
            return status;
        }


        @Override
        protected void onPostExecute(String state) {
            try {
                // The progress dialog is dismissed either way. On failure the player dialog stays
                // open with its controls unwired.
                if (downloadDialog != null
                        && downloadDialog.isShowing())
                    downloadDialog.dismiss();
                if (exception == null && state.equals("success")) {
                    try {
                        // The seek bar range equals the duration in milliseconds, so progress
                        // values map straight to seekTo positions.
                        seekBar_audio.setMax(mediaplayer.getDuration());
                        finalTime = (int) mediaplayer.getDuration();
                        startTime = (int) mediaplayer.getCurrentPosition();
                        // This runs on the main thread, so the loop's first run comes after this
                        // method returns, by which time start() below has already been called.
                        handler.postDelayed(UpdateSongTime, 100);
                        @SuppressLint("DefaultLocale") String total_time = (String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                        @SuppressLint("DefaultLocale") String current_time = (String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                                TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
                        tv_time.setText(current_time + " / " + total_time);
                        mediaplayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Play resumes and reposts the update loop, which stopped when the player
                    // paused.
                    iv_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            mediaplayer.start();
                            handler.postDelayed(UpdateSongTime, 100);
                            iv_pause.setVisibility(View.VISIBLE);
                            iv_play.setVisibility(View.GONE);

                        }
                    });
                    iv_pause.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mediaplayer.pause();

                            iv_pause.setVisibility(View.GONE);
                            iv_play.setVisibility(View.VISIBLE);

                        }
                    });

                    seekBar_audio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        // The completion listener that resets the seek bar, buttons and time to
                        // 0:0 is installed only after the user releases the seek bar. Before any
                        // drag, reaching the end leaves the controls as they were.
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                public void onCompletion(MediaPlayer mp) {
                                    seekBar_audio.setProgress(0);
                                    iv_play.setVisibility(View.VISIBLE);
                                    iv_pause.setVisibility(View.GONE);
                                    @SuppressLint("DefaultLocale") String total_time = (String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
                                    tv_time.setText("0:0" + " / " + total_time);
                                }
                            });
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        public void onProgressChanged(SeekBar seekBar, int progress,
                                                      boolean fromUser) {
                            // Only user drags during playback seek. setProgress calls from
                            // UpdateSongTime arrive with fromUser false and are ignored here.
                            if (mediaplayer.isPlaying() && fromUser) {
                                iv_pause.setVisibility(View.VISIBLE);
                                iv_play.setVisibility(View.GONE);
                                mediaplayer.seekTo(progress);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the player dialog, binds its controls into the fragment fields, creates a new
     * MediaPlayer and shows a non-cancelable dialog with a transparent window background, then
     * starts PlayAudioTask.
     */
    public void inflateAlertDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.xml_dailogue, null);

        tv_time = (TextView) dialogView.findViewById(R.id.tv_time);

        seekBar_audio = (SeekBar) dialogView.findViewById(R.id.seekBar_audio);
        iv_play = (ImageView) dialogView.findViewById(R.id.iv_play);
        iv_pause = (ImageView) dialogView.findViewById(R.id.iv_pause);
        iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        mediaplayer = new MediaPlayer();

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(dialogView);
        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Clearing these flags lets the dialog window take input focus and the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();
        alertDialog.setCancelable(false);

        try {
            if (mediaplayer.isPlaying()) {
                return;
            }

            new PlayAudioTask(getActivity()).execute();

        } catch (Exception e) {
            e.printStackTrace();

        }

        // The dialog is not cancelable, so Back is handled here by stopping the player and
        // dismissing. Returning false leaves the key event unconsumed.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mediaplayer.stop();
                    alertDialog.dismiss();
                }
                return false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mediaplayer) {
                    if (mediaplayer.isPlaying()) {
                        mediaplayer.stop();
                        mediaplayer.reset();
                    }

                }


                mediaplayer.stop();
                alertDialog.dismiss();

            }
        });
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

}
