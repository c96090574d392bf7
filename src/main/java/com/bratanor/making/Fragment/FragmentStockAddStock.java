/*
 * Lets the user pick a dealer, a product category and a stock date, then downloads that dealer's
 * product stock, caches it in a local greenDAO table and opens FragmentStockSubmitStock on top.
 * init starts Retrofit requests for the dealer list and the categories, and shows a modal search
 * dialog held in the static ActHome.popup_dialog. Tapping a dealer row writes strDealerId, the
 * spinner writes strCategoryId, and the date picker writes the date text and stockForMonth. The
 * Next button checks these fields in order before calling getProductStock. The full and filtered
 * dealer lists are shared between the search code and DealerSearchAdapter.
 */
package com.bratanor.making.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.bratanor.model.Category;
import com.bratanor.model.DealerName;
import com.bratanor.model.Product;
import com.bratanor.utils.App;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.MyAutoCompleteTextView;
import com.bratanor.utils.MyRetrofit;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentStockAddStock extends Fragment {

    View rootView;
    MyAutoCompleteTextView atvDealerName;
    Spinner spCategory;
    Button btnNext;
    TextInputEditText etStockDate;
    ClassConnectionDetector cd;

    /**
     * Read from shared preferences in init and sent with the dealer-list request; stays empty if
     * the preference is missing.
     */
    String strUserId = "";
    /**
     * Empty until a row in the dealer search dialog is tapped; the Next button refuses to continue
     * while it is empty.
     */
    String strDealerId = "";
    /**
     * Empty until the spinner reports a selection; it is parsed with Integer.parseInt when local
     * rows are written, so it must hold a numeric id by then.
     */
    String strCategoryId = "";
    // -1 means no stock date chosen yet; 0 is a valid month (January)
    int stockForMonth = -1;

    /**
     * Replaced wholesale by the server result; spinner positions index into whichever list is
     * current, so the list and the adapter must be swapped together.
     */
    ArrayList<Category> categoryArrayList = new ArrayList<>();
    private ArrayAdapter<Category> categoryAdapter;

    /**
     * Reused by every search: it is cleared and refilled, and the adapter built in
     * performDealerSearch holds this same list object.
     */
    ArrayList<DealerName> dealerFilteredArrayList = new ArrayList<>();
    /**
     * Full dealer list from the last successful dealer request; searches filter it, and an empty
     * query shows it unchanged.
     */
    ArrayList<DealerName> dealerArrayList = new ArrayList<>();
    private ArrayAdapter<DealerName> dealerAdapter;

    TextView tvDealerName;
    TextView tvHeaderText;
    ImageView ivFragmentHeader;
    TblStockProductsDao tblStockProductsDao;

    RecyclerView recyclerViewDealerSearch;
    DealerSearchAdapter dealerSearchAdapter;
    ImageView ivClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.xml_add_stock, container, false);
        cd = new ClassConnectionDetector(getActivity());
        // init looks up every view through rootView, so rootView must be assigned first.
        init();
        return rootView;
    }

    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Dealer Stock");
        // The toggle goes through the static ActHome.drawer, so this fragment only works while
        // hosted by ActHome.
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

        spCategory = rootView.findViewById(R.id.spCategory);
        etStockDate = rootView.findViewById(R.id.etStockDate);
        btnNext = rootView.findViewById(R.id.btnNext);
        tvDealerName = rootView.findViewById(R.id.tvDealerName);

        // TYPE_NULL keeps the soft keyboard from opening, so the date can only change through the
        // picker opened on click.
        etStockDate.setInputType(InputType.TYPE_NULL);
        etStockDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(etStockDate);
            }
        });

        strUserId = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).getString("user_id", "");

        tblStockProductsDao = ((App) getActivity().getApplicationContext())
                .getDaoSession().getTblStockProductsDao();

        // The field starts at today's date with the current month, so the month check in Next
        // passes without opening the picker. This formatter uses the default locale, while
        // selectDate uses Locale.US.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String strStockDate = df.format(c.getTime());

        etStockDate.setText(strStockDate);
        stockForMonth = c.get(Calendar.MONTH);

        spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A null entry at the chosen position clears the id, which makes Next ask for a
                // category again.
                strCategoryId = categoryArrayList.get(position) != null ? String.valueOf(categoryArrayList.get(position).getFld_category_id()) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // With no connection neither list is requested and no message is shown. Retrofit callbacks
        // arrive after init returns, so by then showDealerSearchDialog has assigned
        // recyclerViewDealerSearch, which parseResponseFormData needs.
        if (cd.isConnectingToInternet()) {
            getDealerDetails();
            getProductsForStock();
        }

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: dealer, then category, then date. Only the first missing
                // value is reported. With all three set but no connection, nothing happens.
                if (strDealerId.equals("")) {
                    Toast.makeText(getActivity(), "Please select dealer.!", Toast.LENGTH_SHORT).show();
                } else if (strCategoryId.equals("")) {
                    Toast.makeText(getActivity(), "Please select category.!", Toast.LENGTH_SHORT).show();
                } else if (stockForMonth < 0) {
                    Toast.makeText(getActivity(), "Please select stock date.!", Toast.LENGTH_SHORT).show();
                } else if (cd.isConnectingToInternet()) {
                    getProductStock();
                }
            }
        });

        // Opens the dealer picker straight away, so the screen starts with the modal search dialog
        // on top.
        showDealerSearchDialog();
    }

    /**
     * Builds the modal dealer search dialog and wires its close button and its debounced search
     * box. It also requests the dealer list again, and each successful reply rebuilds the list
     * adapter.
     */
    private void showDealerSearchDialog() {
        ActHome.popup_dialog = new Dialog(getActivity());
        ActHome.popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActHome.popup_dialog.setContentView(R.layout.dialog_search_dealer);
        // Neither the back key nor an outside touch closes the dialog, so it is left only by
        // tapping a dealer or the close icon.
        ActHome.popup_dialog.setCanceledOnTouchOutside(false);
        ActHome.popup_dialog.setCancelable(false);

        int color = Color.TRANSPARENT;
        Drawable drawable = new ColorDrawable(color);
        int margin = 40;
        // A transparent InsetDrawable adds a 40-pixel transparent margin on every side of the
        // window, so the dialog does not touch the screen edges.
        Drawable insetDrawable = new InsetDrawable(drawable, margin);
        ActHome.popup_dialog.getWindow().setBackgroundDrawable(insetDrawable);
        ActHome.popup_dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        recyclerViewDealerSearch = ActHome.popup_dialog.findViewById(R.id.mRecyclerView);
        EditText mSearchBox = ActHome.popup_dialog.findViewById(R.id.mSearchBox);

        ivClose = ActHome.popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActHome.popup_dialog.dismiss();
                // Closing without choosing a dealer also pops the back stack, so the user leaves
                // this screen instead of seeing an empty form.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Debounces typing before filtering the dealer list
        mSearchBox.addTextChangedListener(new TextWatcher() {
            // Each keystroke cancels the old Timer and starts a new one, which drops any pending
            // search. Only a pause of 50 ms after the last change runs a search.
            private Timer timer = new Timer();
            private final long DELAY = 50;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The text is captured when the change happens, so the delayed task searches
                    // for exactly what was typed at that moment.
                    final String strSearchText = mSearchBox.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // TimerTask.run executes on the Timer's background thread.
                                        // The list views may only be touched from the UI thread,
                                        // hence runOnUiThread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (strSearchText.length() > 0) {
                                                    performDealerSearch(strSearchText.trim().toLowerCase(), dealerArrayList);
                                                } else {
                                                    dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                                                    recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        // Any exception here, including one thrown while the
                                        // fragment has no activity, is printed instead of ending
                                        // the timer task.
                                        e.printStackTrace();
                                    }

                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (cd.isConnectingToInternet()) {
            getDealerDetails();
        }
        ActHome.popup_dialog.show();
    }

    /**
     * Keeps the dealers whose outlet name, person, address, code or mobile contains the search
     * text, comparing in lower case with missing fields treated as empty. The caller has already
     * lowercased the query, so "RAM" becomes "ram" and matches an outlet named "Ramesh Traders" or
     * a person "Sriram".
     */
    private void performDealerSearch(String strSearchText, ArrayList<DealerName> dealerArrayList) {
        if (dealerArrayList != null) {
            // The same list object is cleared and refilled, so the adapter from a previous search
            // sees the new content too.
            dealerFilteredArrayList.clear();
            for (int i = 0; i < dealerArrayList.size(); i++) {
                String outletName = dealerArrayList.get(i).getFld_outlet_name() != null ?
                        dealerArrayList.get(i).getFld_outlet_name().trim().toLowerCase() : "";
                String outletPerson = dealerArrayList.get(i).getFld_outlet_person() != null ?
                        dealerArrayList.get(i).getFld_outlet_person().trim().toLowerCase() : "";
                String outletPersonAddress = dealerArrayList.get(i).getFld_outlet_address() != null ?
                        dealerArrayList.get(i).getFld_outlet_address().trim().toLowerCase() : "";
                String outletCode = dealerArrayList.get(i).getFld_code() != null ?
                        dealerArrayList.get(i).getFld_code().trim().toLowerCase() : "";
                String outletMobile = dealerArrayList.get(i).getFld_outletper_mobile() != null ?
                        dealerArrayList.get(i).getFld_outletper_mobile().trim().toLowerCase() : "";

                if (outletName.contains(strSearchText) || outletPerson.contains(strSearchText) ||
                        outletPersonAddress.contains(strSearchText) || outletCode.contains(strSearchText) ||
                        outletMobile.contains(strSearchText)) {
                    dealerFilteredArrayList.add(dealerArrayList.get(i));
                }

            }
        }

        // An empty result still installs an adapter over the empty list, so rows from the previous
        // search disappear along with the toast.
        if (dealerFilteredArrayList.size() == 0) {
            Toast.makeText(getActivity(), "No Dealer Found..!", Toast.LENGTH_SHORT).show();
            dealerSearchAdapter = new DealerSearchAdapter(dealerFilteredArrayList);
            recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            dealerSearchAdapter.notifyDataSetChanged();
        } else {
            dealerSearchAdapter = new DealerSearchAdapter(dealerFilteredArrayList);
            recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            dealerSearchAdapter.notifyDataSetChanged();
        }

    }

    private Calendar myCalendar;

    /**
     * Opens a DatePickerDialog and, on confirmation, writes the chosen date into mEditText as
     * dd-MM-yyyy and records its month in stockForMonth.
     */
    public void selectDate(final EditText mEditText) {
        // A fresh Calendar each time means the picker opens at today, not at the date chosen
        // earlier.
        myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // The month is zero-based: picking the fifth day of March gives monthOfYear 2, so
                // stockForMonth is 2 and the text shows "05-03-" followed by the year.
                stockForMonth = myCalendar.get(Calendar.MONTH);

                String myFormat = "dd-MM-yyyy";
                // Locale.US keeps the digits in ASCII whatever the device language, because this
                // text is sent to the server as stockDate.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                mEditText.setText(sdf.format(myCalendar.getTime()));
            }
        };

        new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Requests the dealer list for strUserId with a non-cancelable progress dialog. On success the
     * dealer search list is filled. If the server rejects the request or returns no body, the user
     * is sent back out of this screen.
     */
    public void getDealerDetails() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try {

            HashMap<String, String> map = new HashMap<>();
            // The same user id is sent under both "userId" and "user_id", together with userType
            // "dealer".
            map.put("userId", strUserId);
            map.put("user_id", strUserId);
            map.put("userType", "dealer");

            MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(map).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                    dialog.dismiss();
                    // Success needs both a body and a true status; every other reply takes the
                    // else branch.
                    if (response.body() != null && response.body().getStatus()) {
                        parseResponseFormData(response.body());
                    } else {
                        if (response.body() != null) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                        // A refused or empty reply closes the search dialog if it is open and pops
                        // this fragment, since no dealer could be chosen.
                        if (ActHome.popup_dialog != null && ActHome.popup_dialog.isShowing()) {
                            ActHome.popup_dialog.dismiss();
                        }
                        getActivity().getSupportFragmentManager().popBackStack();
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

    /**
     * Requests the category list with an empty parameter map and loads it into the spinner. It
     * runs alongside getDealerDetails, each with its own progress dialog.
     */
    private void getProductsForStock() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            MyRetrofit.getRetrofitAPI().getProductsForStock(map).enqueue(new Callback<BaseRetroResponse<ArrayList<Category>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Category>>> call, Response<BaseRetroResponse<ArrayList<Category>>> response) {
                    dialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            // The list is replaced before the new adapter is built, so the
                            // selection listener indexes into the same list the spinner shows.
                            categoryArrayList = response.body().getResult();

                            // ArrayAdapter shows each Category through its toString.
                            categoryAdapter = new ArrayAdapter<Category>(getActivity(),
                                    R.layout.spinner_dropdown, categoryArrayList);
                            categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                            // A non-empty adapter leaves position 0 selected, and the spinner
                            // reports this to the listener, so the first category becomes
                            // strCategoryId without any user action.
                            spCategory.setAdapter(categoryAdapter);
                            categoryAdapter.notifyDataSetChanged();
                        } else {
                            // getActivity can be null if the fragment was detached before the
                            // reply arrived, so the toast is skipped in that case.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "Something went wrong.!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Category>>> call, Throwable t) {
                    dialog.dismiss();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the server's dealer list and shows it in the search dialog. A null body or null
     * result leaves the previous list and view untouched.
     */
    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> body) {
        if (body != null && body.getResult() != null) {
            try {
                // Replacing the field makes later searches, and the empty-query reset, work on the
                // new list.
                dealerArrayList = body.getResult();
                dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                // The layout manager is set only here, so the dialog's list shows nothing until a
                // dealer request succeeds.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerViewDealerSearch.setLayoutManager(linearLayoutManager);
                recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches the stock for the chosen dealer, category and date. On success it rewrites the local
     * stock table and opens FragmentStockSubmitStock. The progress dialog here keeps the default
     * cancelable setting.
     */
    private void getProductStock() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading please wait.. !");
        progressDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("dealerId", strDealerId);
        map.put("categoryId", strCategoryId);
        // The date goes as the displayed dd-MM-yyyy text; stockForMonth is used only by the Next
        // check and is not sent.
        map.put("stockDate", etStockDate.getText().toString().trim());

        MyRetrofit.getRetrofitAPI().getProductStock(map).enqueue(new Callback<BaseRetroResponse<ArrayList<Product>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Product>>> call, Response<BaseRetroResponse<ArrayList<Product>>> response) {
                progressDialog.dismiss();
                ClassGlobal.hideKeyboard(getActivity());
                try {
                    if (response.body() != null && response.body().getStatus()) {

                        // Deleting before inserting leaves the table holding only the products of
                        // strCategoryId once the loop below finishes.
                        deletePreviousCategoryProducts();

                        insertProductsToLocalTable(response.body().getResult());

                        // The next fragment gets the same dealer, category and date that were sent
                        // in the request.
                        Bundle args = new Bundle();
                        args.putString("dealerId", strDealerId);
                        args.putString("categoryId", strCategoryId);
                        args.putString("stockDate", etStockDate.getText().toString().trim());

                        FragmentStockSubmitStock fragment = new FragmentStockSubmitStock();
                        fragment.setArguments(args);
                        FragmentManager fragmentManager =
                                getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction =
                                fragmentManager.beginTransaction();
                        // The fragment is added rather than replaced, so this fragment stays
                        // underneath, and Back returns to it with its selections still set.
                        transaction.add(R.id.content_frame, fragment);
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.addToBackStack(null);
                        transaction.commit();

                    } else if (response.body() != null && !response.body().getStatus()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // The progress dialog was already dismissed at the start of onResponse; this
                    // second dismiss only covers the exception path.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Product>>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Keeps only the selected category's products in the local stock table
    private void deletePreviousCategoryProducts() {
        try {
            // Counting first lets the delete run only when rows of other categories exist. An
            // empty or non-numeric strCategoryId makes parseInt throw, the catch prints it, and
            // nothing is deleted.
            Long lngProductCount = tblStockProductsDao.queryBuilder()
                    .where(TblStockProductsDao.Properties.CategoryId
                            .notEq(Integer.parseInt(strCategoryId)))
                    .count();

            if (lngProductCount > 0) {
                tblStockProductsDao.queryBuilder()
                        .where(TblStockProductsDao.Properties.CategoryId
                                .notEq(strCategoryId))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts each server product into the local table, keyed by product details id, and tags it
     * with strCategoryId.
     */
    private void insertProductsToLocalTable(ArrayList<Product> productArrayList) {
        try {

            for (int i = 0; i < productArrayList.size(); i++) {
                Product product = productArrayList.get(i);
                // Existing rows are found by product details id, and only the first match is used.
                List<TblStockProducts> tblStockProductsList = tblStockProductsDao.queryBuilder()
                        .where(TblStockProductsDao.Properties.ProductDetailsId.eq(product.getFld_product_details_id()))
                        .list();
                if (tblStockProductsList.size() == 0) {
                    TblStockProducts mTblStockProducts = new TblStockProducts();
                    mTblStockProducts.setProductId((int) product.getFld_product_id());
                    mTblStockProducts.setProductDetailsId(product.getFld_product_details_id());
                    mTblStockProducts.setCategoryId(Integer.parseInt(strCategoryId));
                    // The stored name joins three fields with spaces; a product "Seed" with
                    // packing "500" and unit "g" is stored as "Seed 500 g".
                    mTblStockProducts.setProductName(product.getFld_product_name() + " " + product.getFld_packing()
                            + " " + product.getFld_unit());
                    // Opening and closing stock both start at the server's closing figure, so the
                    // next screen begins from the last recorded stock.
                    mTblStockProducts.setOpeningStock(product.getFld_closing_stock());
                    mTblStockProducts.setClosingStock(product.getFld_closing_stock());
                    mTblStockProducts.setClosingStockUnits(product.getFld_closing_stock_units());
                    mTblStockProducts.setClosingStockCases(product.getFld_closing_stock_cases());
                    mTblStockProducts.setUnitsPerCase(product.getFld_units_per_case());

                    tblStockProductsDao.insert(mTblStockProducts);
                } else {
                    // An existing row keeps its stored name and productId; only the stock figures,
                    // units per case and category are refreshed.
                    TblStockProducts dbStockProduct = tblStockProductsList.get(0);
                    dbStockProduct.setOpeningStock(product.getFld_closing_stock());
                    dbStockProduct.setClosingStock(product.getFld_closing_stock());
                    dbStockProduct.setClosingStockUnits(product.getFld_closing_stock_units());
                    dbStockProduct.setClosingStockCases(product.getFld_closing_stock_cases());
                    dbStockProduct.setUnitsPerCase(product.getFld_units_per_case());
                    dbStockProduct.setCategoryId(Integer.parseInt(strCategoryId));

                    tblStockProductsDao.update(dbStockProduct);
                }
            }
        } catch (Exception e) {
            // An exception stops the loop at that product; rows already inserted or updated stay
            // in the table.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // ClassGlobal is called before the framework's own pause handling.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    @Override
    public void onResume() {
        // ClassGlobal is called with the activity before the framework's own resume handling.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    /**
     * Shows dealers in the search dialog. Tapping a row selects that dealer for this fragment and
     * closes the dialog.
     */
    private class DealerSearchAdapter extends RecyclerView.Adapter<DealerRecyclerViewHolder> {

        ArrayList<DealerName> dealerNameArrayList;

        public DealerSearchAdapter(ArrayList<DealerName> dealerNameArrayList) {
            // The list is held by reference, so refilling dealerFilteredArrayList changes what
            // this adapter shows.
            this.dealerNameArrayList = dealerNameArrayList;
        }

        @NonNull
        @Override
        public DealerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new DealerRecyclerViewHolder((ViewGroup) LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_dealer_search, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final DealerRecyclerViewHolder holder, final int position) {
            final DealerName dealerName = dealerNameArrayList.get(position);
            // The label is code, name, mobile and address joined by "-->". The code part is left
            // out when it is null or empty, and other null fields show as "null".
            if (dealerName.getFld_code() != null && !dealerName.getFld_code().isEmpty()) {
                holder.tvDealerName.setText(dealerName.getFld_code() + "-->" + dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            } else {
                holder.tvDealerName.setText(dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            }
            holder.llSelectDealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unqualified, tvDealerName here is the fragment's field under the form, not
                    // the row's holder.tvDealerName.
                    tvDealerName.setVisibility(View.VISIBLE);
                    tvDealerName.setText(dealerName.getFld_outlet_name());
                    // This is the only place strDealerId is set, which unlocks the first check in
                    // the Next button.
                    strDealerId = dealerName.getOutlet_id();
                    ActHome.popup_dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty so the RecyclerView can lay out before any data arrives.
            return dealerNameArrayList != null ? dealerNameArrayList.size() : 0;
        }
    }

    /**
     * Caches the row's label and tappable container so onBindViewHolder does not repeat
     * findViewById for every bind.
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

}
