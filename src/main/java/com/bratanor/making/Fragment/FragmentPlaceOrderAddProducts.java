/*
 * Builds an order for one outlet: the user picks an outlet (a Dealer login uses its own id), then
 * browses product categories, picks a pack size per product and changes case counts, with those
 * choices written to the local greenDAO cart table. init wires the views and either fills an
 * outlet search dialog or calls getCategories directly. Choosing an outlet, a tab or a category
 * chip calls getProducts, whose list feeds ProductsRecyclerAdapter. Both search boxes debounce
 * typing with a Timer and filter the last loaded list on the UI thread. Row binding, the +/-
 * buttons, setGrandTotal and FragmentPlaceOrderConfirmOrder all share the cart table as state.
 */
package com.bratanor.making.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.greendaodb.TblCartProducts;
import com.bratanor.greendaodb.TblCartProductsDao;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.model.DealerName;
import com.bratanor.model.ProductCategory;
import com.bratanor.model.ProductDetails;
import com.bratanor.model.ProductMaster;
import com.bratanor.utils.App;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.FragmentCalback;
import com.bratanor.utils.MyRetrofit;
import com.bratanor.utils.SelectionCallback;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FragmentCalback so that FragmentPlaceOrderConfirmOrder, which this screen opens on
 * top of itself, can call sendMessageToParent and make the product rows rebind from the cart table
 * when the user comes back.
 */
public class FragmentPlaceOrderAddProducts extends Fragment implements FragmentCalback {
    TabLayout tabLayout;
    View rootView;
    /**
     * Created once and attached in init. It reads categoryArrayList on every bind, so replacing
     * that list and calling notifyDataSetChanged is enough to refresh the chip strip.
     */
    CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter();
    ArrayList<ProductCategory> categoryArrayList = new ArrayList<>();
    /**
     * Compared with each bound position in CategoryRecyclerAdapter to choose the selected or
     * deselected chip background.
     */
    int selectedCategoryPosition = 0;
    /**
     * Target list of performSearch. It is cleared and refilled on every search and then handed to
     * a new ProductsRecyclerAdapter, so the adapter and this field point at the same list.
     */
    ArrayList<ProductMaster> productFilteredArrayList = new ArrayList<>();
    ProductsRecyclerAdapter recyclerAdapter;
    RecyclerView recyclerView;
    RecyclerView recyclerViewCategories;
    Context mContext;
    Button btnConfirmOrder;
    AutoCompleteTextView productAutocomplete;
    TextView tvQty;
    /**
     * Sent as dealerStateId with every product request. It is set when an outlet is picked, and
     * the value "0" makes the picker show an alert instead of loading categories. On the
     * Dealer-login path it stays empty.
     */
    String strOutletStateId = "";
    /**
     * Latest trimmed text of the product search box. The text watcher writes it before scheduling
     * its timer task, and getProducts re-reads it so a query typed while loading is still applied.
     */
    String productName = "";
    String strUserId = "";
    /**
     * Empty until an outlet is picked or a Dealer login copies its user id here. The confirm
     * button will not open the next screen while it is empty.
     */
    String strOutletId = "";
    String strUserType = "";
    String strUserName = "";
    /**
     * Category id sent to getProductDetailRates. It has to be set before getProducts runs, because
     * getProducts reads the field rather than taking the id as a parameter.
     */
    String strCategoryId = "";
    String strOutletName = "";
    RecyclerView recyclerViewDealerSearch;
    DealerSearchAdapter dealerSearchAdapter;
    ImageView ivClose;

    /**
     * Created anew on each pack-size row tap. The dialog's close icon sends message 0 through it
     * so that row becomes clickable again when the dialog is closed without a choice. It stays
     * null until the first such tap.
     */
    Handler handlerClickevent;

    /**
     * Full product list for the current category from the last getProducts response. Searches
     * filter it, and an empty query shows it again unchanged.
     */
    ArrayList<ProductMaster> productMasterArrayList = new ArrayList<>();
    /**
     * Scratch reference to one product's pack-size list. Each bind and each click handler
     * overwrites it, so it is only meaningful inside the call that just assigned it.
     */
    ArrayList<ProductDetails> productDetailsArrayList = new ArrayList<>();
    /**
     * Cart table access. Rows are loaded, replaced and deleted by product-details id, so each pack
     * size has at most one cart row.
     */
    TblCartProductsDao tblCartProductsDao;
    ArrayList<DealerName> dealerFilteredArrayList = new ArrayList<>();

    /**
     * Filled by the pack-size dialog with the whole pack-size list of the tapped product just
     * before onItemSelected runs, so that callback can index it with the chosen position. It is
     * cleared at the start of each selection-row tap and when a checkbox is unchecked.
     */
    ArrayList<ProductDetails> productDetailsArrayListnew = new ArrayList<>();
    /**
     * The pack-size dialog currently shown. Every productsDialog call replaces it, and the dialog
     * adapter's listeners dismiss it through this field.
     */
    public static Dialog popup_dialog_products;
    /**
     * Outlet picker built once in showDealerSearchDialog and only shown after the outlet list
     * arrives in parseResponseFormData.
     */
    Dialog popup_dialog;

    /**
     * Full outlet list from the server. An empty outlet search shows it again, and
     * performDealerSearch filters it.
     */
    ArrayList<DealerName> dealerArrayList = new ArrayList<>();
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    /**
     * Connectivity check used before starting the outlet or category load.
     */
    ClassConnectionDetector cd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_add_products, container, false);
        // cd must exist before init runs, because showDealerSearchDialog, called at the end of
        // init, checks connectivity through it.
        cd = new ClassConnectionDetector(getActivity());
        init();
        return rootView;
    }

    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tabLayout = rootView.findViewById(R.id.tabLayout);

        tvHeaderText.setText("Place Order");

        // The header icon toggles the navigation drawer held in ActHome's static drawer field,
        // closing it when open and opening it otherwise.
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
        // Reads the logged-in user from shared preferences. A missing key becomes "0", so a
        // missing user_type never equals "Dealer" and the outlet picker path is taken.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        strUserId = sharedPreferences.getString("user_id", "0");
        strUserType = sharedPreferences.getString("user_type", "0");
        strUserName = sharedPreferences.getString("user_name", "0");


        // Kept for the toasts shown from network callbacks in getCategories and getProducts.
        mContext = rootView.getContext();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerViewCategories = rootView.findViewById(R.id.recyclerViewCategories);
        btnConfirmOrder = rootView.findViewById(R.id.btnConfirmOrder);
        productAutocomplete = rootView.findViewById(R.id.productAutocomplete);
        tvQty = rootView.findViewById(R.id.tvQty);

        // The DAO comes from the App application object's DAO session, so the application context
        // must be an App instance.
        tblCartProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblCartProductsDao();
        // Categories scroll horizontally as chips. The product list gets only its layout manager
        // here; its adapter is set once products load or a search runs.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCategories.setLayoutManager(horizontalLayoutManagaer);
        recyclerViewCategories.setAdapter(categoryRecyclerAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        productAutocomplete.addTextChangedListener(new TextWatcher() {

            // One Timer per watcher. Each edit cancels it, which drops the pending task, and
            // schedules a fresh one, so only the last edit in a 500 ms burst runs a search. For
            // example, typing "m" then "i" 200 ms apart cancels the first task and runs one search
            // for "mi" 500 ms after the second key.
            private Timer timer = new Timer();
            private final long DELAY = 500; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides the soft keyboard; the list itself is reset by the timer
                // task below.
                if (s.length() <= 0) {
                    ClassGlobal.hideKeyboard(getActivity());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // productName is captured here, but the scheduled task reads the field when it
                    // fires, so it searches the latest text even if another edit lands in between.
                    productName = productAutocomplete.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                                       @Override
                                       public void run() {
                                           try {
                                               // TimerTask runs on the Timer's own background
                                               // thread, and views may only be changed on the UI
                                               // thread, hence runOnUiThread. If the fragment has
                                               // been detached, getActivity() is null, and the
                                               // resulting exception is caught and printed.
                                               getActivity().runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       // A non-empty query filters the current category's
                                                       // products. An empty one puts back a fresh adapter
                                                       // over the full list.
                                                       if (productName.length() > 0) {
                                                           performSearch(productName.trim().toLowerCase(), productMasterArrayList);
                                                       } else {
                                                           recyclerAdapter = new ProductsRecyclerAdapter(productMasterArrayList);
                                                           recyclerView.setAdapter(recyclerAdapter);
                                                       }
                                                   }
                                               });
                                           } catch (Exception e) {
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
        // Checks are made in order: with at least one cart row and an outlet chosen it opens the
        // confirm screen. With no outlet it only asks for one, even if the cart is also empty.
        // Otherwise it reports the empty cart.
        btnConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tblCartProductsDao.loadAll().size() > 0 && !strOutletId.isEmpty()) {
                    // The outlet id and name are passed as arguments. The confirm fragment is
                    // added on top rather than replacing this one and put on the back stack, so
                    // Back returns here with the lists intact, and registering this fragment as
                    // its callback lets it trigger sendMessageToParent.
                    Bundle bundle = new Bundle();
                    bundle.putString("retailerId", strOutletId);
                    bundle.putString("retailerName", strOutletName);
                    FragmentPlaceOrderConfirmOrder manageAddressDetailsFragment = new FragmentPlaceOrderConfirmOrder();
                    FragmentManager manager = getFragmentManager();
                    manageAddressDetailsFragment.setArguments(bundle);
                    manageAddressDetailsFragment.setFragmentCalback(FragmentPlaceOrderAddProducts.this);
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.add(R.id.content_frame, manageAddressDetailsFragment);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.addToBackStack(null);
                    ft.commit();
                } else if (strOutletId.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select dealer", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Yet No Products Added in Cart.!")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .setTitle(getResources().getString(R.string.app_name))
                            .show();
                }
            }
        });
        // Starts the load chain: the outlet picker or, for a Dealer login, the categories.
        // setGrandTotal shows the quantity of any cart rows already stored, since the cart table
        // outlives this screen.
        showDealerSearchDialog();
        setGrandTotal();
    }

    /**
     * Saves typeName as orderType in preferences, then asks the server for this user's outlets
     * with a blocking progress dialog that is dismissed in every outcome. A true status passes the
     * list to parseResponseFormData, which shows the picker. A false status or a null body shows
     * the server message, or the generic error, and pops the back stack, leaving this screen. A
     * network failure only shows a toast.
     */
    public void getDealerDetails(final String typeName) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("agastya_agro", getActivity().MODE_PRIVATE).edit();
        editor.putString("orderType", typeName);
        // commit writes the preference synchronously, so orderType is stored before the request is
        // sent.
        editor.commit();

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", strUserId);
            map.put("userType", typeName);
            // enqueue runs the request asynchronously. Retrofit on Android delivers these
            // callbacks on the main thread, which is why they can dismiss the dialog and touch
            // views directly.
            MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(map).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (response.body() != null && response.body().getStatus()) {
                        parseResponseFormData(response.body(), typeName);
                    } else {
                        // With a null body there is no server message, so the app's generic error
                        // string is shown instead.
                        Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached only when building or enqueueing the call throws; the dialog is closed and
            // the exception text is shown.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the outlet picker without showing it. It cannot be cancelled by Back or an outside
     * tap, so the close icon is the only way out, and it also pops the back stack because no
     * outlet has been chosen. When online, a Dealer login skips the picker: its own id becomes the
     * outlet, is saved as orderTypeId, and categories load with an empty state id. Other logins
     * request outlets of type "dealer". When offline, neither request is sent and the picker never
     * appears.
     */
    private void showDealerSearchDialog() {
        popup_dialog = new Dialog(getActivity());
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.dialog_search_dealer);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.setCancelable(false);
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        // Wraps a transparent background in a 40-pixel inset on every side, so the full-width
        // dialog keeps a margin from the screen edges.
        InsetDrawable inset = new InsetDrawable(back, 40);
        popup_dialog.getWindow().setBackgroundDrawable(inset);
        popup_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        recyclerViewDealerSearch = popup_dialog.findViewById(R.id.mRecyclerView);
        ivClose = popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_dialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        EditText mSearchBox = popup_dialog.findViewById(R.id.mSearchBox);
        // Outlet search uses the same cancel-and-reschedule debounce as the product box, but with
        // 50 ms. The query is captured in a local variable, so each task searches exactly the text
        // typed when it was scheduled.
        mSearchBox.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 50; // milliseconds

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    String strSearchText = mSearchBox.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                                       @Override
                                       public void run() {
                                           try {
                                               getActivity().runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       // A non-empty query filters the full outlet list. An
                                                       // empty one shows all outlets again in a fresh
                                                       // adapter.
                                                       if (strSearchText.length() > 0) {
                                                           performDealerSearch(strSearchText.trim().toLowerCase(), dealerArrayList);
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
                                   },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (cd.isConnectingToInternet()) {
            // Exact, case-sensitive comparison with the stored user_type.
            if (strUserType.equals("Dealer")) {
                strOutletId = strUserId;
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("agastya_agro", getActivity().MODE_PRIVATE).edit();
                editor.putString("orderTypeId", strOutletId);
                editor.putString("orderType", strUserType);
                editor.commit();
                getCategories(strOutletId, strOutletStateId);
            } else {
                getDealerDetails("dealer");
            }
        }
    }

    /**
     * Shows the picker and fills it only when the body has a result list. dealerArrayList is
     * replaced so later outlet searches filter this new list.
     */
    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> body, String typeName) {
        if (body != null && body.getResult() != null) {
            try {
                // The dialog is shown before its list is filled. The RecyclerView lays out its
                // rows once the layout manager and adapter are attached below.
                popup_dialog.show();
                dealerArrayList = body.getResult();
                dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                recyclerViewDealerSearch.setLayoutManager(manager);
                recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendMessageToParent(boolean isFromChildFragment) {
        if (isFromChildFragment) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the horizontal category chips from categoryArrayList and turns a chip tap into a
     * product reload for that category.
     */
    private class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerViewHolder> {

        @NonNull
        @Override
        public CategoryRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_addproducts_category, viewGroup, false);
            return new CategoryRecyclerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final CategoryRecyclerViewHolder holder, int position) {
            // Width is forced to WRAP_CONTENT so each chip grows with its category name.
            ViewGroup.LayoutParams params = holder.tvCategoryName.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvCategoryName.setLayoutParams(params);
            holder.tvCategoryName.setText(categoryArrayList.get(position).getFld_category_name().toUpperCase());
            // Only the chip whose position equals selectedCategoryPosition gets the selected
            // background.
            holder.ll_category.setBackground(position == selectedCategoryPosition ? getResources().getDrawable(R.drawable.selected_rounded_tab) : getResources().getDrawable(R.drawable.deselected_rounded_tab));
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than using a captured
                    // position, because the holder may have been rebound since. The highlight
                    // itself changes when getProducts' response calls notifyDataSetChanged on this
                    // adapter.
                    selectedCategoryPosition = holder.getAdapterPosition();
                    strCategoryId = String.valueOf(categoryArrayList.get(selectedCategoryPosition).getFld_category_id());
                    getProducts(strOutletId, strOutletStateId);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no chips instead of failing.
            return categoryArrayList != null ? categoryArrayList.size() : 0;
        }
    }

    private class CategoryRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        LinearLayout ll_category;
        View view;

        public CategoryRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ll_category = itemView.findViewById(R.id.ll_category);
        }
    }

    /**
     * trProductsSelection opens the pack-size dialog. btnAddToCart is shown while no pack size of
     * the product is in the cart, and trManageQuantity, holding the +/- buttons, is shown once one
     * is.
     */
    private class ProductsRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView productImg;
        TextView tvProductName;
        TextView tvStrength;
        ImageView imgSubstract;
        TextView tvQty;
        ImageView imgAdd;
        TextView tvProductAmount;
        LinearLayout llQuantityAmount;
        LinearLayout llTotalQuantityAmount;
        ProgressBar progressView;
        Button btnAddToCart;
        TableRow trProductsSelection;
        TextView tvSelectedProductWeight;
        TextView tvSelectedProductRate;
        TextView tvProductDescription;
        TableRow trManageQuantity;
        TextView tvUnitCase;
        TextView tvTotalQty;

        public ProductsRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.productImg);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvStrength = itemView.findViewById(R.id.tvStrength);
            imgSubstract = itemView.findViewById(R.id.imgSubstract);
            tvQty = itemView.findViewById(R.id.tvQty);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            tvProductAmount = itemView.findViewById(R.id.tvProductAmount);
            llQuantityAmount = itemView.findViewById(R.id.llQuantityAmount);
            llTotalQuantityAmount = itemView.findViewById(R.id.llTotalQuantityAmount);
            progressView = itemView.findViewById(R.id.progressView);
            btnAddToCart = itemView.findViewById(R.id.btnAddToCart);
            trProductsSelection = itemView.findViewById(R.id.trProductsSelection);
            tvSelectedProductWeight = itemView.findViewById(R.id.tvSelectedProductWeight);
            tvSelectedProductRate = itemView.findViewById(R.id.tvSelectedProductRate);
            tvProductDescription = itemView.findViewById(R.id.tvProductDescription);
            trManageQuantity = itemView.findViewById(R.id.trManageQuantity);
            tvUnitCase = itemView.findViewById(R.id.tvUnitCase);
            tvTotalQty = itemView.findViewById(R.id.tvTotalQty);
        }
    }

    /**
     * Binds products and keeps each product's chosen pack size in sync with the cart table. Both
     * list fields receive the same reference, and the constructor makes no copy.
     */
    private class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsRecyclerViewHolder> {

        ArrayList<ProductMaster> productArrayList, productArrayListnew;

        public ProductsRecyclerAdapter(ArrayList<ProductMaster> productArrayList) {
            this.productArrayList = productArrayList;
            this.productArrayListnew = productArrayList;
        }

        @NonNull
        @Override
        public ProductsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_add_product, viewGroup, false);
            return new ProductsRecyclerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final ProductsRecyclerViewHolder holder, final int position) {

            // Scans the product's pack sizes in order and stops at the first one found in the cart
            // by details id. A hit copies the cart's case count, amount and unit total into the
            // model, shows the +/- controls and records that index as the selected pack size. Each
            // miss before it shows the add-button state with the first pack size's rate, and a
            // later hit overwrites that. For pack sizes [A, B, C] with only B in the cart, i=0
            // misses and i=1 hits, so B is shown and the selected index becomes 1.
            final ProductMaster product = productArrayList.get(position);
            // Overwrites the shared scratch list with this product's pack sizes.
            productDetailsArrayList = productArrayList.get(position).getProductDetails();
            holder.tvProductName.setText(product.getFld_product_name());
            holder.tvProductDescription.setText(product.getFld_product_short_details());

            // For a product with no pack sizes none of the state below is set, so the row keeps
            // its layout defaults.
            if (productDetailsArrayList.size() > 0) {
                for (int i = 0; i < productDetailsArrayList.size(); i++) {
                    TblCartProducts cartProduct = tblCartProductsDao.load(productDetailsArrayList.get(i).getFld_product_details_id());
                    if (cartProduct != null) {
                        int caseQuantity = cartProduct.getCaseQuantity();
                        int totalQuantity = cartProduct.getQuantity();
                        float totalAmount = cartProduct.getTotalAmount();
                        ProductDetails details = productDetailsArrayList.get(i);
                        details.setQuantity(caseQuantity);
                        details.setTotalAmount(totalAmount);
                        details.setTotalQuantity(totalQuantity);
                        holder.tvQty.setText(String.valueOf(details.getQuantity()));
                        holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(details.getTotalAmount(), 2)));
                        holder.tvSelectedProductWeight.setText(String.format("%s %s", details.getFld_packing(), details.getFld_unit()));
                        holder.tvSelectedProductRate.setText(String.format("(%s)", details.getFld_rate_with_gst()));
                        holder.tvUnitCase.setText(String.valueOf(details.getFld_units_per_case()));
                        holder.btnAddToCart.setVisibility(View.GONE);
                        holder.trManageQuantity.setVisibility(View.VISIBLE);
                        holder.tvProductAmount.setVisibility(View.VISIBLE);
                        holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                        holder.tvTotalQty.setText(String.valueOf(details.getTotalQuantity()));
                        productArrayList.get(position).setSelectedProductPosition(i);
                        break;
                    } else {
                        holder.btnAddToCart.setVisibility(View.VISIBLE);
                        holder.trManageQuantity.setVisibility(View.GONE);
                        holder.tvProductAmount.setVisibility(View.GONE);
                        // Miss branch: the row advertises the first pack size, showing its units
                        // per case and its GST rate, in the amount field as well.
                        holder.tvUnitCase.setText(String.valueOf(product.getProductDetails().get(0).getFld_units_per_case()));
                        holder.llTotalQuantityAmount.setVisibility(View.GONE);
                        holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(product.getProductDetails().get(0).getFld_rate_with_gst(), 2)));
                        holder.tvSelectedProductWeight.setText(String.format("%s %s", product.getProductDetails().get(0).getFld_packing(), product.getProductDetails().get(0).getFld_unit()));
                        holder.tvSelectedProductRate.setText(String.format("(%s)", product.getProductDetails().get(0).getFld_rate_with_gst()));
                    }
                }
            }
            // Tapping the picture opens a full-screen viewer with the same URL that the image is
            // loaded from, added on top of this screen and put on the back stack.
            holder.productImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imagePath", ClassGlobal.IMAGE_URL + "products/" + product.getFld_product_path());
                    FragmentFullScreenViewImage fragmentFullScreenViewImage = new FragmentFullScreenViewImage();
                    fragmentFullScreenViewImage.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.content_frame, fragmentFullScreenViewImage);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });

            // A non-empty path is loaded with Picasso into the row image, with a progress spinner
            // that either callback hides. A load error, or a null or empty path, shows the noimage
            // placeholder.
            final String strImagePath = product.getFld_product_path();
            if (strImagePath != null && !strImagePath.equals("")) {
                String imageUrl = ClassGlobal.IMAGE_URL + "products/" + strImagePath;
                try {
                    holder.progressView.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity())
                            .load(imageUrl)
                            .into(holder.productImg, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressView.setVisibility(View.GONE);
                                    holder.productImg.setImageResource(R.mipmap.noimage);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.productImg.setImageResource(R.mipmap.noimage);
                holder.progressView.setVisibility(View.GONE);
            }

            // Adds one case to the selected pack size. The starting case count comes from the cart
            // row when there is one, else from the model. Then amount = units per case × GST rate
            // × cases and units = units per case × cases. With 12 per case, rate 10.5 and 2 cases,
            // this gives 3 cases, amount 378.0 and 36 units. The model and views are updated
            // first, then the cart row and the header total.
            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (productArrayList != null && productArrayList.size() > 0) {
                        ProductDetails updateProductDetails = productArrayList.get(position).getProductDetails().get(product.getSelectedProductPosition());
                        TblCartProducts cartProduct = tblCartProductsDao.load(updateProductDetails.getFld_product_details_id());
                        int quantity = cartProduct != null ? cartProduct.getCaseQuantity() : updateProductDetails.getQuantity();
                        quantity = quantity + 1;
                        float amount = (Integer.valueOf(updateProductDetails.getFld_units_per_case()) * updateProductDetails.getFld_rate_with_gst()) * quantity;
                        // Computed as a float and cast back to int when stored, so it matches the
                        // integer unit totals kept elsewhere.
                        float finalQty = (Integer.valueOf(updateProductDetails.getFld_units_per_case()) * quantity);
                        updateProductDetails.setQuantity(quantity);
                        updateProductDetails.setTotalAmount(amount);
                        updateProductDetails.setTotalQuantity((int) finalQty);
                        holder.tvTotalQty.setText(String.valueOf(updateProductDetails.getTotalQuantity()));
                        holder.tvQty.setText(String.valueOf(updateProductDetails.getQuantity()));
                        holder.tvProductAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(updateProductDetails.getTotalAmount(), 2))));
                        try {
                            cartProduct.setCaseQuantity(quantity);
                            cartProduct.setTotalAmount(amount);
                            cartProduct.setQuantity((int) finalQty);
                            tblCartProductsDao.update(cartProduct);
                            setGrandTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Removes one case from the selected pack size. The starting case and unit counts come
            // from the cart row when present, else from the model. Whether the pack size is
            // removed or just reduced depends on the model's case count.
            holder.imgSubstract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetails updateProductDetails = productArrayList.get(position).getProductDetails().get(product.getSelectedProductPosition());
                    TblCartProducts cartProduct = tblCartProductsDao.load(updateProductDetails.getFld_product_details_id());
                    int quantity = cartProduct != null ? cartProduct.getCaseQuantity() : updateProductDetails.getQuantity();
                    int totalQuantity = cartProduct != null ? cartProduct.getQuantity() : updateProductDetails.getTotalQuantity();
                    // At one case the pack size is removed: the model is zeroed, the row returns
                    // to the add-button state and the cart row is deleted. Then the product's
                    // other pack sizes are rescanned as in onBindViewHolder, and the first one
                    // still in the cart becomes the selected one. With A and B both in the cart
                    // and A at one case, minus deletes A and the scan selects B at index 1.
                    if (updateProductDetails.getQuantity() == 1) {
                        updateProductDetails.setQuantity(0);
                        updateProductDetails.setTotalQuantity(0);
                        updateProductDetails.setTotalAmount(0);
                        holder.btnAddToCart.setVisibility(View.VISIBLE);
                        holder.trManageQuantity.setVisibility(View.GONE);
                        holder.tvProductAmount.setVisibility(View.GONE);
                        holder.llTotalQuantityAmount.setVisibility(View.GONE);
                        try {
                            tblCartProductsDao.deleteByKey(updateProductDetails.getFld_product_details_id());
                            productDetailsArrayList = productArrayList.get(position).getProductDetails();
                            if (productDetailsArrayList.size() > 0) {
                                for (int i = 0; i < productDetailsArrayList.size(); i++) {
                                    cartProduct = tblCartProductsDao.load(productDetailsArrayList.get(i).getFld_product_details_id());
                                    if (cartProduct != null) {
                                        int unitcarts = cartProduct.getCaseQuantity();
                                        float totalAmount = cartProduct.getTotalAmount();
                                        updateProductDetails = productDetailsArrayList.get(i);
                                        productDetailsArrayList.get(i).setQuantity(unitcarts);
                                        productDetailsArrayList.get(i).setTotalAmount(totalAmount);
                                        holder.tvQty.setText(String.valueOf(updateProductDetails.getQuantity()));
                                        holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(updateProductDetails.getTotalAmount(), 2)));
                                        holder.tvUnitCase.setText(String.valueOf(updateProductDetails.getFld_units_per_case()));
                                        holder.tvSelectedProductWeight.setText(String.format("%s %s", updateProductDetails.getFld_packing(), updateProductDetails.getFld_unit()));
                                        holder.tvSelectedProductRate.setText(String.format("(%s)", updateProductDetails.getFld_rate_with_gst()));
                                        holder.btnAddToCart.setVisibility(View.GONE);
                                        holder.trManageQuantity.setVisibility(View.VISIBLE);
                                        holder.tvProductAmount.setVisibility(View.VISIBLE);
                                        productArrayList.get(position).setSelectedProductPosition(i);
                                        break;
                                    } else {
                                        holder.btnAddToCart.setVisibility(View.VISIBLE);
                                        holder.trManageQuantity.setVisibility(View.GONE);
                                        holder.tvProductAmount.setVisibility(View.GONE);
                                        holder.tvSelectedProductWeight.setText(String.format("%s %s", product.getProductDetails().get(0).getFld_packing(), product.getProductDetails().get(0).getFld_unit()));
                                        holder.tvSelectedProductRate.setText(String.format("(%s)", product.getProductDetails().get(0).getFld_rate_with_gst()));
                                    }
                                }
                            }
                            setGrandTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Otherwise cases drop by one, units drop by units per case, and amount is
                        // recomputed from the new case count. With 12 per case, rate 10.5 and 3
                        // cases / 36 units, this gives 2 cases, 24 units and amount 252.0, which
                        // is then written to the cart row.
                        quantity = quantity - 1;
                        totalQuantity = totalQuantity - Integer.valueOf(updateProductDetails.getFld_units_per_case());
                        float amount = (Integer.valueOf(updateProductDetails.getFld_units_per_case()) * quantity) * updateProductDetails.getFld_rate_with_gst();
                        updateProductDetails.setQuantity(quantity);
                        updateProductDetails.setTotalAmount(amount);
                        updateProductDetails.setTotalQuantity(totalQuantity);
                        try {
                            cartProduct.setQuantity(updateProductDetails.getTotalQuantity());
                            cartProduct.setCaseQuantity(updateProductDetails.getQuantity());
                            cartProduct.setTotalAmount(updateProductDetails.getTotalAmount());
                            tblCartProductsDao.update(cartProduct);
                            setGrandTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // After the removal branch updateProductDetails may point at another pack size
                    // still in the cart, so these views show that pack size's totals, or zeros if
                    // none remain.
                    holder.tvTotalQty.setText(String.valueOf(updateProductDetails.getTotalQuantity()));
                    holder.tvQty.setText(String.valueOf(updateProductDetails.getQuantity()));
                    holder.tvProductAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(updateProductDetails.getTotalAmount(), 2))));
                }
            });
            // Lets the user switch the product's pack size. The row is made unclickable until the
            // dialog ends: onItemSelected re-enables it on a choice, and the handler below
            // re-enables it when the close icon is used. productDetailsArrayListnew is cleared so
            // the dialog refills it with only this product's pack sizes.
            holder.trProductsSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.trProductsSelection.setClickable(false);
                    productDetailsArrayListnew.clear();
                    productDetailsArrayList = new ArrayList<>();
                    productDetailsArrayList = productArrayList.get(position).getProductDetails();
                    String strProductName = product.getFld_product_name();

                    // The handler is created in a click listener, so on the main thread, and its
                    // messages are handled there. Message 0 from the dialog's close icon makes the
                    // row clickable again.
                    handlerClickevent = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            if (msg.what == 0) {
                                holder.trProductsSelection.setClickable(true);
                            }
                            return false;
                        }
                    });

                    productsDialog(productDetailsArrayList, strProductName, new SelectionCallback() {
                        @Override
                        public void onItemSelected(int subCategoryPosition, int selectedProductItemPosition) {
                            holder.trProductsSelection.setClickable(true);

                            for (int i = 0; i < productDetailsArrayListnew.size(); i++) {
                                System.out.println("Price is  :" + productDetailsArrayListnew.get(i).getFld_rate_with_gst());
                            }

                            holder.llQuantityAmount.setVisibility(View.VISIBLE);
                            holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                            holder.btnAddToCart.setVisibility(View.GONE);
                            holder.trManageQuantity.setVisibility(View.VISIBLE);
                            holder.tvProductAmount.setVisibility(View.VISIBLE);
                            try {

                                // The new index is stored first so that later + and - taps act on
                                // the chosen pack size.
                                productArrayList.get(position).setSelectedProductPosition(selectedProductItemPosition);

                                // Nothing beyond the visibility changes happens if the list is
                                // empty.
                                if (productDetailsArrayListnew.size() > 0) {
                                    ProductDetails updateProductDetails = productDetailsArrayListnew.get(selectedProductItemPosition);
                                    TblCartProducts cartProduct = tblCartProductsDao.load(updateProductDetails.getFld_product_details_id());

                                    // A pack size already in the cart shows its stored case count
                                    // and amount; the amount here is the raw float text, without
                                    // rounding.
                                    if (cartProduct != null) {

                                        System.out.println("Rate data is 1:" + updateProductDetails.getFld_rate_with_gst());
                                        holder.tvSelectedProductWeight.setText(String.format("%s %s", updateProductDetails.getFld_packing(), updateProductDetails.getFld_unit()));
                                        holder.tvSelectedProductRate.setText(String.format("(%s)", updateProductDetails.getFld_rate_with_gst()));
                                        holder.tvQty.setText(String.valueOf(cartProduct.getCaseQuantity()));
                                        holder.tvProductAmount.setText(String.valueOf(cartProduct.getTotalAmount()));

                                    } else {

                                        // A pack size not in the cart starts at one case: amount =
                                        // GST rate × units per case, so 12 per case at rate 10.5
                                        // gives 126.0 and 12 units. A cart row keyed by its
                                        // details id is then written with insertOrReplace.
                                        System.out.println("Rate data is :" + updateProductDetails.getFld_rate_with_gst());
                                        holder.tvSelectedProductWeight.setText(String.format("%s %s", updateProductDetails.getFld_packing(), updateProductDetails.getFld_unit()));
                                        holder.tvSelectedProductRate.setText(String.format("(%s)", updateProductDetails.getFld_rate_with_gst()));

                                        updateProductDetails.setQuantity(1);
                                        updateProductDetails.setTotalAmount(updateProductDetails.getFld_rate_with_gst() * Integer.valueOf(updateProductDetails.getFld_units_per_case()));
                                        holder.tvTotalQty.setText(String.valueOf(updateProductDetails.getFld_units_per_case()));
                                        holder.tvUnitCase.setText(String.valueOf(updateProductDetails.getFld_units_per_case()));
                                        holder.tvQty.setText(String.valueOf(updateProductDetails.getQuantity()));
                                        holder.tvProductAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(updateProductDetails.getTotalAmount(), 2))));
                                        try {
                                            TblCartProducts tblCartProducts = new TblCartProducts();
                                            tblCartProducts.setProductDetailsId(updateProductDetails.getFld_product_details_id());
                                            tblCartProducts.setProductId(product.getFld_product_id());
                                            tblCartProducts.setMrp(updateProductDetails.getFld_rate_with_gst());
                                            tblCartProducts.setCaseQuantity(1);
                                            tblCartProducts.setQuantity(updateProductDetails.getFld_units_per_case());
                                            tblCartProducts.setUnitsPerCase(updateProductDetails.getFld_units_per_case());
                                            tblCartProducts.setTotalAmount(updateProductDetails.getFld_rate_with_gst() * Integer.valueOf(updateProductDetails.getFld_units_per_case()));
                                            tblCartProducts.setPackingSize(String.format("%s %s", updateProductDetails.getFld_packing(), updateProductDetails.getFld_unit()));
                                            tblCartProducts.setProductName(product.getFld_product_name());
                                            // Integer.valueOf throws on a non-numeric category id;
                                            // the catch then skips the insert, leaving only the
                                            // on-screen values changed.
                                            tblCartProducts.setCategoryId(Integer.valueOf(product.getFld_category_id()));
                                            tblCartProducts.setProductImage(product.getFld_product_path());
                                            tblCartProducts.setProductDescription(product.getFld_product_short_details());
                                            tblCartProductsDao.insertOrReplace(tblCartProducts);
                                            setGrandTotal();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onItemDeSelected(int subCategoryPosition, int selectedProductItemPosition) {
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            // Add to cart uses the same dialog, but it neither disables the row nor reads
            // productDetailsArrayListnew. The chosen pack size is taken from the product's own
            // list, and it always starts at one case. insertOrReplace overwrites any existing cart
            // row for that details id, so an earlier case count for it is reset to one.
            holder.btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productDetailsArrayList = new ArrayList<>();
                    productDetailsArrayList = productArrayList.get(position).getProductDetails();
                    String strProductName = product.getFld_product_name();
                    productsDialog(productDetailsArrayList, strProductName, new SelectionCallback() {
                        @Override
                        public void onItemSelected(int subCategoryPosition, int selectedProductItemPosition) {
                            holder.btnAddToCart.setVisibility(View.GONE);
                            holder.trManageQuantity.setVisibility(View.VISIBLE);
                            holder.tvProductAmount.setVisibility(View.VISIBLE);
                            holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                            productArrayList.get(position).setSelectedProductPosition(selectedProductItemPosition);
                            ProductDetails info = product.getProductDetails().get(selectedProductItemPosition);
                            info.setQuantity(1);
                            info.setTotalQuantity(info.getFld_units_per_case());
                            // Amount for one case is GST rate × units per case; for example 8 per
                            // case at rate 25.0 gives 200.0 and 8 units.
                            info.setTotalAmount(info.getFld_rate_with_gst() * Integer.valueOf(info.getFld_units_per_case()));
                            holder.tvUnitCase.setText(String.valueOf(info.getFld_units_per_case()));
                            holder.tvQty.setText(String.valueOf(info.getQuantity()));
                            holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(info.getTotalAmount(), 2)));
                            holder.tvTotalQty.setText(String.valueOf(info.getFld_units_per_case()));
                            holder.tvSelectedProductWeight.setText(String.format("%s %s", info.getFld_packing(), info.getFld_unit()));
                            holder.tvSelectedProductRate.setText(String.format("(%s)", info.getFld_rate_with_gst()));
                            try {
                                TblCartProducts tblCartProducts = new TblCartProducts();
                                tblCartProducts.setProductDetailsId(info.getFld_product_details_id());
                                tblCartProducts.setProductId(product.getFld_product_id());
                                tblCartProducts.setMrp(info.getFld_rate_with_gst());
                                tblCartProducts.setCaseQuantity(1);
                                tblCartProducts.setUnitsPerCase(info.getFld_units_per_case());
                                tblCartProducts.setTotalAmount(info.getFld_rate_with_gst() * Integer.valueOf(info.getFld_units_per_case()));
                                tblCartProducts.setPackingSize(String.format("%s %s", info.getFld_packing(), info.getFld_unit()));
                                tblCartProducts.setQuantity(info.getFld_units_per_case());
                                tblCartProducts.setProductName(product.getFld_product_name());
                                tblCartProducts.setCategoryId(Integer.valueOf(product.getFld_category_id()));
                                tblCartProducts.setProductImage(product.getFld_product_path());
                                tblCartProducts.setProductDescription(product.getFld_product_short_details());
                                tblCartProductsDao.insertOrReplace(tblCartProducts);
                                setGrandTotal();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onItemDeSelected(int subCategoryPosition, int selectedProductItemPosition) {
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return productArrayList != null ? productArrayList.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position as the view type gives every row its own type, so a holder is
         * only ever reused for the same position and the int passed to onCreateViewHolder is not
         * used.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Shows the outlet list it is given, either the full list or the filtered one, without copying
     * it.
     */
    private class DealerSearchAdapter extends RecyclerView.Adapter<DealerRecyclerViewHolder> {

        ArrayList<DealerName> dealerNameArrayList;

        public DealerSearchAdapter(ArrayList<DealerName> distributorsArrayList) {
            this.dealerNameArrayList = distributorsArrayList;
        }

        @NonNull
        @Override
        public DealerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_dealer_search, viewGroup, false);
            return new DealerRecyclerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final DealerRecyclerViewHolder holder, final int position) {
            final DealerName dealerName = dealerNameArrayList.get(position);
            // The customer code is put in front only when present. The parts are joined with
            // "-->", and a null field shows as the text "null" through string concatenation.
            if (dealerName.getFld_code() != null && !dealerName.getFld_code().isEmpty()) {
                holder.tvDealerName.setText(dealerName.getFld_code() + "-->" + dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            } else {
                holder.tvDealerName.setText(dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            }

            // Picking an outlet records its name, id and state id for the product and confirm
            // requests. A state id of "0" shows an alert whose OK pops the back stack and leaves
            // this screen; any other state loads categories. The picker is dismissed in both
            // cases.
            holder.llSelectDealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    strOutletName = dealerName.getFld_outlet_name();
                    strOutletId = dealerName.getOutlet_id();
                    strOutletStateId = dealerName.getFld_outlet_state();
                    if (strOutletStateId.equals("0")) {
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i == DialogInterface.BUTTON_POSITIVE) {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                            }
                        };
                        new AlertDialog.Builder(getActivity()).setMessage("This " + strOutletName + " Information is not filled ..!").setPositiveButton("OK", onClickListener).setCancelable(false).setTitle("Alert").show();
                    } else {
                        getCategories(strOutletId, strOutletStateId);
                    }
                    popup_dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return dealerNameArrayList != null ? dealerNameArrayList.size() : 0;
        }
    }

    private class DealerRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvDealerName;
        LinearLayout llSelectDealer;

        private DealerRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDealerName = itemView.findViewById(R.id.tvDealerName);
            llSelectDealer = itemView.findViewById(R.id.llSelectDealer);
        }
    }

    /**
     * Case-insensitive substring match on product names; callers pass the query already trimmed
     * and lower-cased. A null name becomes "" and so never matches a non-empty query. For example
     * "mix" matches "Seed Mix 5". The two branches below differ only in the "No Products Found"
     * toast; both show the filtered list, which may be empty.
     */
    private void performSearch(String strSearchText, ArrayList<ProductMaster> productSearch1ArrayList) {
        if (null != productSearch1ArrayList) {
            // The previous results are only cleared when a source list exists; with a null source
            // the last results are shown again.
            productFilteredArrayList.clear();
            for (int i = 0; i < productSearch1ArrayList.size(); i++) {
                String productName = productSearch1ArrayList.get(i).getFld_product_name() != null ? productSearch1ArrayList.get(i).getFld_product_name().trim().toLowerCase() : "";
                if (productName.contains(strSearchText)) {
                    productFilteredArrayList.add(productSearch1ArrayList.get(i));
                }
            }
        }
        if (productFilteredArrayList.size() == 0) {
            Toast.makeText(getActivity(), "No Products Found.!", Toast.LENGTH_SHORT).show();
            recyclerAdapter = new ProductsRecyclerAdapter(productFilteredArrayList);
            recyclerView.setAdapter(recyclerAdapter);
            categoryRecyclerAdapter.notifyDataSetChanged();
        } else {
            recyclerAdapter = new ProductsRecyclerAdapter(productFilteredArrayList);
            recyclerView.setAdapter(recyclerAdapter);
            categoryRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An outlet matches when any of name, contact person, address, customer code or mobile
     * contains the query, each trimmed, lower-cased and treated as "" when null. For example "98"
     * matches an outlet whose mobile number contains 98 even if no other field does.
     */
    private void performDealerSearch(String strSearchText, ArrayList<DealerName> dealerArrayList) {
        if (null != dealerArrayList) {
            dealerFilteredArrayList.clear();
            for (int i = 0; i < dealerArrayList.size(); i++) {
                String outletName = dealerArrayList.get(i).getFld_outlet_name() != null ? dealerArrayList.get(i).getFld_outlet_name().trim().toLowerCase() : "";
                String outletPerson = dealerArrayList.get(i).getFld_outlet_person() != null ? dealerArrayList.get(i).getFld_outlet_person().trim().toLowerCase() : "";
                String outletAddress = dealerArrayList.get(i).getFld_outlet_address() != null ? dealerArrayList.get(i).getFld_outlet_address().trim().toLowerCase() : "";
                String customerCode = dealerArrayList.get(i).getFld_code() != null ? dealerArrayList.get(i).getFld_code().trim().toLowerCase() : "";
                String mobile = dealerArrayList.get(i).getFld_outletper_mobile() != null ? dealerArrayList.get(i).getFld_outletper_mobile().trim().toLowerCase() : "";

                if (outletName.contains(strSearchText) ||
                        outletPerson.contains(strSearchText) ||
                        outletAddress.contains(strSearchText) ||
                        customerCode.contains(strSearchText) ||
                        mobile.contains(strSearchText)
                ) {
                    dealerFilteredArrayList.add(dealerArrayList.get(i));
                }
            }
        }
        // When nothing matches, a toast is shown and the list is emptied, rather than keeping the
        // previous results.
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

    /**
     * Loads the category list, whose request carries no parameters; the outlet and state ids are
     * only passed on to getProducts. On a true status it replaces categoryArrayList, adds a tab
     * per category, refreshes the chips and loads products for the first category. A false status
     * or null body only shows a toast.
     */
    private void getCategories(final String strOutletId, final String strOutletStateId) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            MyRetrofit.getRetrofitAPI().getProductsForOrder(map).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductCategory>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Response<BaseRetroResponse<ArrayList<ProductCategory>>> response) {
                    dialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            categoryArrayList = response.body().getResult();
                            for (int i = 0; i < categoryArrayList.size(); i++) {
                                tabLayout.addTab(tabLayout.newTab().setText(categoryArrayList.get(i).getFld_category_name()));
                                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {
                                        // The tab position indexes categoryArrayList, and that
                                        // category's id becomes strCategoryId for the product
                                        // request.
                                        selectedCategoryPosition = Integer.parseInt(categoryArrayList.get(tab.getPosition()).getFld_category_id());
                                        strCategoryId = String.valueOf(selectedCategoryPosition);
                                        getProducts(strOutletId, strOutletStateId);
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {

                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                            }
                            // With no categories, no product request is made and the list stays
                            // empty.
                            if (categoryArrayList.size() > 0) {
                                categoryRecyclerAdapter.notifyDataSetChanged();
                                strCategoryId = String.valueOf(categoryArrayList.get(0).getFld_category_id());
                                getProducts(strOutletId, strOutletStateId);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Something went wrong.!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // An exception while reading the response is printed and reported with the
                        // generic error.
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the current category's products with this outlet's id and state id, so the rates
     * shown belong to that outlet. Unlike getCategories, any non-null body is accepted without
     * checking its status. The result replaces productMasterArrayList. If the search box has text,
     * the filter is applied again so switching category keeps the query; otherwise the full list
     * is shown.
     */
    private void getProducts(String strOutletId, String strOutletStateId) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", strCategoryId);
            map.put("dealerId", strOutletId);
            map.put("dealerStateId", strOutletStateId);
            MyRetrofit.getRetrofitAPI().getProductDetailRates(map).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductMaster>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Response<BaseRetroResponse<ArrayList<ProductMaster>>> response) {
                    dialog.dismiss();
                    if (response.body() != null) {
                        productMasterArrayList = response.body().getResult();
                        // The box is re-read here because the user may have typed while the
                        // request was running.
                        productName = productAutocomplete.getText().toString().trim();
                        if (productName.length() > 0 && productMasterArrayList.size() > 0) {
                            performSearch(productName.trim().toLowerCase(), productMasterArrayList);
                        } else {
                            recyclerAdapter = new ProductsRecyclerAdapter(productMasterArrayList);
                            recyclerView.setAdapter(recyclerAdapter);
                            categoryRecyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong.!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
        // Rebinding on resume makes the rows pick up cart changes made while another screen was in
        // front.
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sums getQuantity, the unit count (cases × units per case as the handlers store it), over
     * every cart row, not the amounts. The result is shown in the header tvQty, which is separate
     * from each row's tvQty. Because the sum is a double, rows of 24 and 12 units show "36.0", and
     * an empty cart shows "0.0". On an exception the header keeps its old value.
     */
    public void setGrandTotal() {
        try {
            List<TblCartProducts> tblProductsArraylist = tblCartProductsDao.loadAll();
            double grandTotal = 0;
            for (int i = 0; i < tblProductsArraylist.size(); i++) {
                grandTotal = grandTotal + tblProductsArraylist.get(i).getQuantity();
            }
            tvQty.setText(String.valueOf(grandTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //productsDialog
    private void productsDialog
    (ArrayList<ProductDetails> productList, String strProductName, SelectionCallback
            selectionCallback) {
        // Builds a fresh pack-size dialog on every call and stores it in the static field so the
        // adapter's listeners can dismiss it. An outside tap does not close it.
        popup_dialog_products = new Dialog(getActivity());
        popup_dialog_products.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog_products.setContentView(R.layout.dialog_products);
        popup_dialog_products.setCanceledOnTouchOutside(false);
        popup_dialog_products.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        RecyclerView rvProducts = popup_dialog_products.findViewById(R.id.rvProducts);
        TextView tvProductName = popup_dialog_products.findViewById(R.id.tvProductName);
        try {
            // The close icon first tells handlerClickevent to re-enable a selection row, then
            // dismisses the dialog.
            ImageView imgCancelButton = popup_dialog_products.findViewById(R.id.imgClose);
            imgCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (handlerClickevent != null) {
                        handlerClickevent.sendEmptyMessage(0);
                    }
                    popup_dialog_products.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvProductName.setText(strProductName);

        // The adapter is only attached when there are pack sizes; with an empty list the dialog
        // shows just the product name.
        ProductDetailsRecyclerViewAdapter adapter = new ProductDetailsRecyclerViewAdapter(productList, selectionCallback);
        if (productList.size() > 0) {
            rvProducts.setHasFixedSize(true);
            rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvProducts.setItemAnimator(new DefaultItemAnimator());
            rvProducts.setAdapter(adapter);
        }
        popup_dialog_products.show();
    }

    /**
     * Lists a product's pack sizes with weight and GST rate. Tapping a row or checking its box
     * appends the whole list to productDetailsArrayListnew, calls onItemSelected with that
     * position, then closes the dialog. Unchecking deletes that pack size's cart row, clears the
     * product search and calls onItemDeSelected.
     */
    public class ProductDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ProductDetailsRecyclerViewHolder> {
        ArrayList<ProductDetails> productList;
        SelectionCallback selectionCallback;

        public ProductDetailsRecyclerViewAdapter(ArrayList<ProductDetails> productList, SelectionCallback
                selectionCallback) {
            this.productList = productList;
            this.selectionCallback = selectionCallback;
        }

        @Override
        public int getItemCount() {
            return productList != null ? productList.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ProductDetailsRecyclerViewHolder holder, final int position) {
            holder.tv_weight.setText(String.format("%s %s", productList.get(position).getFld_packing(), productList.get(position).getFld_unit()));
            holder.tv_rate.setText(String.format("\u20B9 %s", productList.get(position).getFld_rate_with_gst()));
            holder.tv_mrp.setText(String.format("\u20B9 %s", productList.get(position).getFld_mrp()));
            // The MRP text is filled in but the view is hidden, so only the GST rate is visible.
            holder.tv_mrp.setVisibility(View.GONE);
            try {
                TblCartProducts cartProduct = tblCartProductsDao.load(productList.get(position).getFld_product_details_id());
                // The checked state comes from the model flag that the listener below sets. It is
                // applied before the listener is attached, so binding a fresh holder does not fire
                // a selection.
                holder.checkProduct.setChecked(productList.get(position).getaBooleanCheckbox());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                holder.checkProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        System.out.println("data is  :" + b);

                        if (b) {
                            // addAll must come before the callback, because onItemSelected indexes
                            // productDetailsArrayListnew with this position.
                            productDetailsArrayListnew.addAll(productList);
                            selectionCallback.onItemSelected(0, position);
                            productList.get(position).setaBooleanCheckbox(true);
                            popup_dialog_products.dismiss();
                        } else {
                            // Clearing the product search text also triggers that box's watcher,
                            // which after its delay reloads the full product list. The cart row is
                            // deleted before onItemDeSelected rebinds the rows, so they no longer
                            // show this pack size.
                            productDetailsArrayListnew.clear();
                            productAutocomplete.setText("");
                            tblCartProductsDao.deleteByKey(productList.get(position).getFld_product_details_id());
                            selectionCallback.onItemDeSelected(0, position);
                            productList.get(position).setaBooleanCheckbox(false);
                            popup_dialog_products.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap selects like checking the box, but does not set the model's
                    // checkbox flag.
                    productDetailsArrayListnew.addAll(productList);
                    selectionCallback.onItemSelected(0, position);
                    popup_dialog_products.dismiss();
                }
            });
        }

        @Override
        public ProductDetailsRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View holder = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.spinner_custom_dropdown, viewGroup, false);
            return new ProductDetailsRecyclerViewHolder(holder);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    public class ProductDetailsRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tv_weight, tv_rate, tv_mrp;
        CheckBox checkProduct;
        View view;

        public ProductDetailsRecyclerViewHolder(View holder) {
            super(holder);
            tv_weight = holder.findViewById(R.id.tv_weight);
            tv_rate = holder.findViewById(R.id.tv_rate);
            tv_mrp = holder.findViewById(R.id.tv_mrp);
            checkProduct = holder.findViewById(R.id.checkProduct);
            view = holder;
        }
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
