/*
 * Records a payment collected from a dealer. When the screen opens, a search dialog that cannot be
 * cancelled asks the user to pick a dealer, and the chosen dealer's id is stored in strDealerId.
 * The payment-mode spinner then shows only the cheque, RTGS or NEFT panel that matches the mode,
 * and switching to Cash, RTGS or NEFT clears the fields of the other panels. Photos picked in a
 * gallery activity come back through onActivityResult, are compressed, and their paths are
 * gathered in mCropResults. On submit, the form is checked in a fixed order and, when online,
 * every field and photo is sent as one multipart request; on success the fragment is popped off
 * the back stack.
 */
package com.bratanor.making.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.adapters.GalleryCategorynewAdapter;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Activity.GallerynewActivity;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.DealerName;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.DateTimeUtils;
import com.bratanor.utils.MyRetrofit;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DateTimeUtils.SetDateTime so the date picker opened from the cheque-date field can
 * report the chosen value through setDate.
 */
public class FragmentCollectionDetails extends Fragment implements DateTimeUtils.SetDateTime {
    View rootview;
    ImageView ivFragmentHeader, ivClose;
    TextView tvHeaderText;
    TextView tvDealerName;
    Spinner spinnerPaymentType;
    EditText etAmount, etRemark;
    EditText etChequeNo, etChequeDate, etBankName, etDepositedBankName, etDepositedBankBranch, etRTGSDetails, etNEFTDetails;
    LinearLayout llCheque, llRTGS, llNEFT;
    Button btnSubmit;
    //Date
    private DateTimeUtils dateUtils;
    /**
     * Checked only when Submit is pressed; with no connection the click passes every check and
     * then does nothing.
     */
    ClassConnectionDetector classConnectionDetector;
    //Session Data
    String strUserId = "";
    /**
     * Read from preferences with "0" as the default, and sent as the userType parameter of every
     * dealer search.
     */
    String strUserType = "";
    /**
     * Starts empty and is set only when a row in the dealer search dialog is tapped;
     * submitPaymentdetails sends it as dealerId.
     */
    String strDealerId = "";
    /**
     * Filled from the amount field at submit time, trimmed; only emptiness is checked, not the
     * number format.
     */
    String strAmount;
    String strRemark = "";
    RecyclerView recyclerViewDealerSearch;

    Dialog popup_dialog;
    DealerSearchAdapter dealerSearchAdapter;
    /**
     * Holds the latest search results; the watcher rebinds it when the query is too short, so a
     * short query keeps the previous list on screen.
     */
    ArrayList<DealerName> dealerArrayList = new ArrayList<>();
    /**
     * Set together with strPaymentType from the spinner; this copy is the one sent as
     * strPaymentMode.
     */
    String strPaymentSelection;
    ArrayAdapter<String> arrayAdapterPaymentType;
    String strPaymentType;
    /**
     * Database-format version of the cheque date. It is set on init and by setDate, but the
     * spinner listener never resets it, so it is sent even for Cash, RTGS or NEFT.
     */
    String strChequeDate = "";
    TableRow trAddPhoto;
    private String attachment_path = "";
    /**
     * Absolute paths of the compressed photos to upload; cleared each time the gallery is opened
     * and read by submitPaymentdetails.
     */
    private ArrayList<String> mCropResults = new ArrayList<>();
    private ArrayList<String> mResults = new ArrayList<>();
    private int PICK__REQUEST = 1;
    /**
     * Kept as fields, so file still holds the previous compression result if a later compression
     * throws.
     */
    File file, compressedImageFile;
    TextView tvAttachment;


    /**
     * Inflates the layout, creates the connectivity checker before init uses it in the Submit
     * listener, and lets init wire every view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_collection_details, container, false);
        classConnectionDetector = new ClassConnectionDetector(getActivity());
        init();
        return rootview;
    }

    /**
     * Binds views, loads session data, fills the spinner and attaches every listener, then opens
     * the dealer search dialog as its last step, so the dialog appears over a fully set-up form.
     */
    private void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Collection Details");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header icon toggles the navigation drawer owned by ActHome through its
                // static drawer field.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        tvDealerName = rootview.findViewById(R.id.tvDealerName);
        spinnerPaymentType = rootview.findViewById(R.id.spinnerPaymentType);
        etAmount = rootview.findViewById(R.id.etAmount);
        etRemark = rootview.findViewById(R.id.etRemark);

        etChequeNo = rootview.findViewById(R.id.etChequeNo);
        etChequeDate = rootview.findViewById(R.id.etChequeDate);
        etBankName = rootview.findViewById(R.id.etBankName);
        etDepositedBankName = rootview.findViewById(R.id.etDepositedBankName);
        etDepositedBankBranch = rootview.findViewById(R.id.etDepositedBankBranch);
        etRTGSDetails = rootview.findViewById(R.id.etRTGSDetails);
        etNEFTDetails = rootview.findViewById(R.id.etNEFTDetails);

        llCheque = rootview.findViewById(R.id.llCheque);
        llRTGS = rootview.findViewById(R.id.llRTGS);
        llNEFT = rootview.findViewById(R.id.llNEFT);

        btnSubmit = rootview.findViewById(R.id.btnSubmit);
        trAddPhoto = rootview.findViewById(R.id.trAddPhotos);
        tvAttachment = rootview.findViewById(R.id.tvAttachment);

        //Init Date Picker
        dateUtils = new DateTimeUtils(getActivity(), getActivity(), this);

        //Init Session Variables
        SharedPreferences shared = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        // Session values come from the private preferences file; the user id defaults to empty.
        strUserId = (shared.getString("user_id", ""));
        strUserType = (shared.getString("user_type", "0"));

        // create ArrayAdapter using the payment type list.
        arrayAdapterPaymentType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        // Drop down layout style
        arrayAdapterPaymentType.setDropDownViewResource(R.layout.spinner_dropdown);
        // The first entry is a placeholder; Submit compares the selection against this exact text
        // to detect that no mode has been chosen.
        arrayAdapterPaymentType.addAll("Select Payment Mode *");
        arrayAdapterPaymentType.addAll("Cash");
        arrayAdapterPaymentType.addAll("Cheque");
        arrayAdapterPaymentType.addAll("RTGS");
        arrayAdapterPaymentType.addAll("NEFT");

        // attaching data adapter to spinner
        spinnerPaymentType.setAdapter(arrayAdapterPaymentType);
        // TYPE_NULL stops the keyboard from opening, so the date can only be changed through the
        // picker, which answers in setDate.
        etChequeDate.setInputType(InputType.TYPE_NULL);
        etChequeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateUtils.getDate("dd-MM-yyyy");
            }
        });

        // Pre-fills the cheque date with today in dd-MM-yyyy and stores the converted database
        // form, so strChequeDate is never empty unless DateTimeUtils returns empty.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());

        etChequeDate.setText(formattedDate);
        strChequeDate = DateTimeUtils.getDatabaseDateFormat(formattedDate);


        spinnerPaymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both fields hold the same text; matches() is a full-string regex match, and
                // because these labels contain no regex metacharacters it behaves like equals
                // here.
                strPaymentType = spinnerPaymentType.getSelectedItem().toString();
                strPaymentSelection = spinnerPaymentType.getSelectedItem().toString();

                if (strPaymentType.matches("Cash")) {
                    llCheque.setVisibility(View.GONE);
                    llRTGS.setVisibility(View.GONE);
                    llNEFT.setVisibility(View.GONE);

                    // Switching to Cash wipes every cheque, RTGS and NEFT field, so stale values
                    // from an earlier mode are sent as empty strings on submit.
                    etNEFTDetails.getText().clear();
                    etRTGSDetails.getText().clear();
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("Cheque")) {
                    // Unlike the other modes, choosing Cheque clears nothing, so RTGS or NEFT text
                    // typed earlier stays in its hidden field and is still sent.
                    llCheque.setVisibility(View.VISIBLE);
                    llRTGS.setVisibility(View.GONE);
                    llNEFT.setVisibility(View.GONE);

                } else if (strPaymentType.matches("RTGS")) {
                    llCheque.setVisibility(View.GONE);
                    llRTGS.setVisibility(View.VISIBLE);
                    llNEFT.setVisibility(View.GONE);

                    // RTGS keeps its own details field and clears the NEFT and cheque fields.
                    etNEFTDetails.getText().clear();
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else if (strPaymentType.matches("NEFT")) {
                    llCheque.setVisibility(View.GONE);
                    llRTGS.setVisibility(View.GONE);
                    llNEFT.setVisibility(View.VISIBLE);

                    // NEFT keeps its own details field and clears the RTGS and cheque fields.
                    etRTGSDetails.getText().clear();
                    etBankName.getText().clear();
                    etChequeDate.getText().clear();
                    etChequeNo.getText().clear();
                    etDepositedBankBranch.getText().clear();
                    etDepositedBankName.getText().clear();
                } else {
                    // Reached for the placeholder entry; panels are hidden, but their contents are
                    // left as they are.
                    llCheque.setVisibility(View.GONE);
                    llRTGS.setVisibility(View.GONE);
                    llNEFT.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        trAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before the gallery opens makes the new selection replace the old
                // attachments instead of adding to them.
                mCropResults.clear();
                Intent i = new Intent(getActivity(), GallerynewActivity.class);
                // IMG_COUNT is passed to GallerynewActivity; request code 101 is the one
                // onActivityResult checks for.
                i.putExtra("IMG_COUNT", 21);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(i, 101);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, so the fields hold what is on screen when Submit
                // is pressed.
                strAmount = etAmount.getText().toString().trim();
                strRemark = etRemark.getText().toString().trim();
                // Checks run in order and stop at the first failure, one toast per press: amount,
                // mode, then cheque number, bank, cheque date, deposited bank and branch for
                // Cheque, then the details field for RTGS or NEFT.
                if (strAmount.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Payment Amount", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Select Payment Mode *")) {
                    Toast.makeText(getActivity(), "Please Select Payment Mode..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etChequeNo.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Cheque Number", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etBankName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Bank Name..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etChequeDate.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Cheque Date..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etDepositedBankName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Deposited Bank Name.", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("Cheque") && etDepositedBankBranch.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Branch Name..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("RTGS") && etRTGSDetails.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details..", Toast.LENGTH_SHORT).show();
                } else if (spinnerPaymentType.getSelectedItem().equals("NEFT") && etNEFTDetails.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Valid Details", Toast.LENGTH_SHORT).show();
                } else if (classConnectionDetector.isConnectingToInternet()) {
                    submitPaymentdetails();
                }
            }
        });

        showDealerSearchDialog();
    }

    /**
     * Handles the gallery result only for request 101 with RESULT_OK, reading the selection from
     * the static GalleryCategorynewAdapter.finallist instead of from the Intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                try {
                    // An empty selection shows a toast and leaves mCropResults and the attachment
                    // label unchanged.
                    if (GalleryCategorynewAdapter.finallist.size() > 0) {
                        String imgId = "";
                        for (int i = 0; i < GalleryCategorynewAdapter.finallist.size(); i++) {
                            String path = GalleryCategorynewAdapter.finallist.get(i).getStrImagepath();
                            String strImageUri = GalleryCategorynewAdapter.finallist.get(i).getStrImageUri();

                            // Entries with an empty path are skipped entirely, so they add neither
                            // a label part nor an upload.
                            if (!path.equals("")) {
                                // The label uses the sixth "/" segment of each path, each with a
                                // leading comma; for example "/a/b/c/d/e/f.jpg" splits to "", "a",
                                // "b", "c", "d", "e", "f.jpg", so index 5 is "e" and the text
                                // becomes ",e".
                                String[] imgfilename = path.split("/");
                                imgId = imgId + "," + imgfilename[5];

                                // The first image's URI is a fallback for attachment_path, which
                                // the compressed file path then overwrites whenever file is
                                // non-null.
                                if (i == 0) {
                                    attachment_path = strImageUri;
                                }
                                compressedImageFile = new File(path);
                                try {
                                    // Compressor writes a smaller copy and returns its File; an
                                    // IOException is printed and the loop carries on with whatever
                                    // file already holds.
                                    file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (file != null) {
                                    attachment_path = file.getAbsolutePath();
                                }
                                // One path is added per non-empty selection; this list becomes the
                                // pictures[] parts in submitPaymentdetails.
                                mCropResults.add(attachment_path);
                            }
                        }
                        tvAttachment.setText(imgId);
                    } else {
                        Toast.makeText(getActivity(), "Image is not select", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps a string as a text/plain multipart part, the form each entry of the submit parameter
     * map needs.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Called only from the Submit listener after validation. It shows a non-cancellable progress
     * dialog, builds the image parts and text fields, and sends them asynchronously; each callback
     * path dismisses the dialog.
     */
    public void submitPaymentdetails() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();


        // One part per compressed path, all under the field name pictures[] with the file's own
        // name; with no photos the array is empty and only the text fields are sent.
        MultipartBody.Part[] images = new MultipartBody.Part[mCropResults.size()];
        for (int i = 0; i < mCropResults.size(); i++) {
            File file = new File(mCropResults.get(i));
            images[i] = MultipartBody.Part.createFormData("pictures[]", file.getName(), RequestBody.create(MediaType.parse("image*//*"), file));
        }

        try {
            // All payment-mode fields are sent whatever the mode; fields of hidden panels carry
            // whatever text they hold, often empty after the spinner cleared them.
            Map<String, RequestBody> param = new HashMap<>();
            param.put("userId", toRequestBody(strUserId));
            param.put("dealerId", toRequestBody(strDealerId));
            param.put("strPaymentMode", toRequestBody(strPaymentSelection));
            param.put("strAmount", toRequestBody(strAmount));
            param.put("strNEFTNo", toRequestBody(etNEFTDetails.getText().toString()));
            param.put("strRTGSNo", toRequestBody(etRTGSDetails.getText().toString()));
            param.put("strChequeDate", toRequestBody(strChequeDate));
            param.put("strChequeNumber", toRequestBody(etChequeNo.getText().toString()));
            param.put("strBankName", toRequestBody(etBankName.getText().toString()));
            param.put("strDepositBankName", toRequestBody(etDepositedBankName.getText().toString()));
            param.put("strDepositBrachName", toRequestBody(etDepositedBankBranch.getText().toString()));
            param.put("remark", toRequestBody(strRemark));

            Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().submitPaymentDetails(param,images);
            call.enqueue(new Callback<BaseRetroResponse>() {
                @SuppressWarnings("unchecked")
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        dialog.dismiss();
                        ClassGlobal.hideKeyboard(getActivity());
                        // Success shows the server message and pops this fragment, going back to
                        // the previous screen.
                        if (response.body() != null && response.body().getStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            // The default message is used when the server gives no message or an
                            // empty one.
                            String strMsg = "Something Went Wrong..!";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                strMsg = response.body().getMessage();
                            }
                            Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the dealer picker over the form. It cannot be cancelled by back or by tapping
     * outside, so the only ways out are picking a dealer, which dismisses it, or the close icon,
     * which also leaves the screen.
     */
    private void showDealerSearchDialog() {
        popup_dialog = new Dialog(getActivity());
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.dialog_search_dealer);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.setCancelable(false);

        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        // The transparent inset leaves a 40-pixel margin around the dialog content, which
        // stretches to full width.
        InsetDrawable inset = new InsetDrawable(back, 40);
        popup_dialog.getWindow().setBackgroundDrawable(inset);
        popup_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        recyclerViewDealerSearch = popup_dialog.findViewById(R.id.mRecyclerView);
        final EditText mSearchBox = popup_dialog.findViewById(R.id.mSearchBox);

        ivClose = popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog.dismiss();
                // Closing without a choice pops this fragment as well, so the form is never used
                // without a dealer.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });

        mSearchBox.addTextChangedListener(new TextWatcher() {
            // Debounces typing: each change cancels the pending timer and starts a new one, so
            // only text that stays still for 500 ms is acted on.
            private final long DELAY = 500; // milliseconds
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable ed) {
                try {
                    // The text is captured now, so the delayed task uses the value as of this
                    // keystroke, not whatever is typed later.
                    final String strSearchText = mSearchBox.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    // TimerTask runs on a background thread, so the work is posted back to the UI
                    // thread before touching views or starting the request.
                    timer.schedule(new TimerTask() {
                                       @Override
                                       public void run() {
                                           try {
                                               getActivity().runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       // Only queries of three or more characters are
                                                       // searched; for example "ab" just rebinds the
                                                       // current list, while "abc" typed quickly calls
                                                       // getDealerDetails once, 500 ms after the last key.
                                                       if (strSearchText.length() > 2) {
                                                           getDealerDetails(strSearchText, strUserType);
                                                       } else {
                                                           dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                                                           recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
                                                       }
                                                   }
                                               });
                                           } catch (Exception e) {
                                               e.printStackTrace();
                                           }

                                       }
                                   }
                            , DELAY);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        popup_dialog.show();
    }

    /**
     * Holds the label and the clickable row of one search result row.
     */
    private class DealerRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvDealerName;
        LinearLayout llSelectDealer;

        private DealerRecyclerViewHolder(View itemView) {
            super(itemView);
            tvDealerName = itemView.findViewById(R.id.tvDealerName);
            llSelectDealer = itemView.findViewById(R.id.llSelectDealer);
        }
    }

    /**
     * Shows the given dealer list; it keeps the list it is handed, and tapping a row picks that
     * dealer for the form.
     */
    private class DealerSearchAdapter extends RecyclerView.Adapter<DealerRecyclerViewHolder> {
        ArrayList<DealerName> dealerNameArrayList;

        public DealerSearchAdapter(ArrayList<DealerName> dealerNameArrayList) {
            this.dealerNameArrayList = dealerNameArrayList;
        }

        @Override
        public DealerRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ViewGroup listGroup = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_dealer_search, viewGroup, false);
            DealerRecyclerViewHolder viewHolder = new DealerRecyclerViewHolder(listGroup);
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(final DealerRecyclerViewHolder holder, final int position) {
            // With a code the label is code, name, mobile and address joined by "-->", for example
            // "D1-->Shop-->999-->Main St"; with a null or empty code the code part is left out.
            final DealerName dealerName = dealerNameArrayList.get(position);

            if ((dealerName.getFld_code() == null) || (dealerName.getFld_code().isEmpty())) {
                holder.tvDealerName.setText(dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            } else {
                holder.tvDealerName.setText(dealerName.getFld_code() + "-->" + dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            }

            holder.llSelectDealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap fills the form's dealer name, which is the fragment's own
                    // tvDealerName, not the holder's, stores the outlet id and closes the dialog.
                    tvDealerName.setVisibility(View.VISIBLE);
                    tvDealerName.setText(dealerName.getFld_outlet_name());
                    strDealerId = dealerName.getOutlet_id();
                    popup_dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so an adapter built before any search returns stays
            // empty.
            return dealerNameArrayList != null ? dealerNameArrayList.size() : 0;
        }
    }

    @SuppressWarnings("unchecked")
    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> response) {
        if (response != null) {
            // Results are applied only when the response carries a non-empty message; otherwise
            // the list on screen stays as it was.
            if (!response.getMessage().isEmpty()) {
                try {
                    dealerArrayList = response.getResult();
                    dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                    LinearLayoutManager llRecycler = new LinearLayoutManager(getActivity());
                    recyclerViewDealerSearch.setLayoutManager(llRecycler);
                    recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Sends user id, user type and search text to the dealer search endpoint behind a blocking
     * progress dialog; successful results go to parseResponseFormData and anything else shows a
     * toast.
     */
    public void getDealerDetails(final String strSearchText, final String typeName) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("user_id", strUserId);
            param.put("userType", typeName);
            param.put("searchText", strSearchText);

            retrofit2.Call<BaseRetroResponse<ArrayList<DealerName>>> call = MyRetrofit.getRetrofitAPI().searchDealers(param);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                @SuppressWarnings("unchecked")
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                    dialog.dismiss();
                    if (response.body() != null) {
                        // A body with status false shows the server's message, and the current
                        // list is left on screen.
                        if (response.body().getStatus()) {
                            parseResponseFormData(response.body());
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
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

    @Override
    public void setDate(String _date) {
        etChequeDate.setText(_date);
        strChequeDate = DateTimeUtils.getDatabaseDateFormat(_date);
    }

    @Override
    public void setTime(String _time) {

    }

}
