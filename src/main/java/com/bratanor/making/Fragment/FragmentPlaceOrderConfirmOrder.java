/*
 * Shows the locally stored cart as an editable order summary, collects a signature, and sends the
 * order to the server. onCreateView inflates the layout and inIt wires up the header, signature
 * image, list and place-order button, then getProductsInCart loads every cart row into
 * productArrayList. The inner adapter binds that list, and setGrandTotal sums it. Row buttons
 * change case counts and write each change back through tblCartProductsDao before the totals are
 * recomputed, and removing the last row pops this fragment. The signature screen calls back
 * through sendMessageToParent to redraw the image, and placeOrder posts the totals, the cart as a
 * JSON array and ClassGlobal.SIGNATURE_IMAGE_NAME, clearing the cart only on a success reply.
 */
package com.bratanor.making.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.ClassGlobal;
import com.bratanor.R;
import com.bratanor.greendaodb.TblCartProducts;
import com.bratanor.greendaodb.TblCartProductsDao;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.model.BaseRetroResponse;
import com.bratanor.utils.App;
import com.bratanor.utils.ClassConnectionDetector;
import com.bratanor.utils.FragmentCalback;
import com.bratanor.utils.MyRetrofit;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPlaceOrderConfirmOrder extends Fragment implements FragmentCalback {

    View rootView;
    ClassConnectionDetector cd;
    ImageView ivFragmentHeader;
    TextView tvHeaderText, tvDealerName;
    /**
     * Static, so it holds the signature view of whichever instance of this fragment last ran inIt.
     */
    public static ImageView img_signature;
    RecyclerView recyclerView;
    TableRow trSignature;
    TextView tvGrandTotal;
    Button btnPlaceOrder;

    TblCartProductsDao tblCartProductsDao;
    /**
     * Cart rows read by both the adapter and setGrandTotal; the row buttons mutate these same
     * entity objects in place before persisting them, so the list never needs reloading after a
     * quantity change.
     */
    List<TblCartProducts> productArrayList;
    /**
     * Totals rebuilt from zero by every setGrandTotal call and sent as totalQuantity and
     * caseWiseQuantity by placeOrder.
     */
    int grandQty=0, caseWiseQty=0;
    ProductRecyclerAdapter recyclerAdapter;
    Double grandTotal=0.0;
    /**
     * Set through setFragmentCalback; told with true when the cart turns out empty, just before
     * this fragment pops itself.
     */
    FragmentCalback fragmentCalback;
    /**
     * strOrderTypeId is filled from the "retailerId" argument and sent as orderTypeId.
     */
    String strEmpId, strOrderType, strRetailerName,strOrderTypeId;


    public FragmentPlaceOrderConfirmOrder() {
        // The adapter exists before any view is built; it reads productArrayList only when it
        // binds rows.
        recyclerAdapter = new ProductRecyclerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_placed_order, container, false);
        cd = new ClassConnectionDetector(getActivity());
        inIt();
        return rootView;
    }

    private void inIt() {
        ivFragmentHeader = (ImageView) rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) rootView.findViewById(R.id.tvHeaderText);
        tvDealerName = (TextView) rootView.findViewById(R.id.tvDealerName);
        tvHeaderText.setText("Place Order");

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

        // Employee id and order type fall back to an empty string when the keys are missing, and
        // placeOrder sends them unchanged.
        SharedPreferences agastyaPreferences = getActivity().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        strEmpId = agastyaPreferences.getString("user_id","");
        strOrderType = agastyaPreferences.getString("orderType","");

        Bundle extras = getArguments();
        // Arguments are optional; without them the dealer name stays blank and orderTypeId is sent
        // as null.
        if (extras != null) {
            strOrderTypeId = extras.getString("retailerId");
            strRetailerName = extras.getString("retailerName");
            tvDealerName.setText(strRetailerName);
        }

        img_signature=rootView.findViewById(R.id.img_signature);

         try {
            // An empty SIGNATURE_IMAGE_NAME means no signature yet, so the placeholder resource is
            // shown; any decode error also falls back to the placeholder.
            if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                img_signature.setImageBitmap(BitmapFactory.decodeFile(Environment.DIRECTORY_PICTURES + "/KVAT/" + ClassGlobal.SIGNATURE_IMAGE_NAME));
            } else {
                img_signature.setImageResource(R.mipmap.signature);
            }
        } catch (Exception e) {
            e.printStackTrace();
            img_signature.setImageResource(R.mipmap.signature);
        }
        img_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The signature screen is added on top of content_frame rather than replacing it,
                // and it goes on the back stack, so this fragment and its cart state survive
                // underneath; registering this as the callback lets that screen trigger
                // sendMessageToParent when it finishes.
                FragmentSignature fragmentSignature = new FragmentSignature();
                FragmentManager fm = getFragmentManager();
                fragmentSignature.setFragmentCalback(FragmentPlaceOrderConfirmOrder.this);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(R.id.content_frame, fragmentSignature);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

        // Redraws the signature from the app's external pictures folder, replacing whatever the
        // block above just set.
        sendMessageToParent(true);


        // The DAO comes from the App's DaoSession, so every read and write below goes to the same
        // local cart table.
        tblCartProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblCartProductsDao();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        tvGrandTotal = (TextView) rootView.findViewById(R.id.tvGrandTotal);
        btnPlaceOrder = (Button) rootView.findViewById(R.id.btnPlaceOrder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty cart, then a missing signature, then a
                // confirmation dialog; only its Yes button reaches placeOrder.
                if (productArrayList.size() == 0)
                {
                    Toast.makeText(getActivity(), "Order should contain at least one product.!", Toast.LENGTH_SHORT).show();
                }
                else if (ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                    Toast.makeText(getActivity(), "Please add digital signature..!", Toast.LENGTH_SHORT).show();
                }
                else {
                    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                    builder.setTitle("Place Order");
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to place this order ?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            placeOrder();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog= builder.create();
                    alertDialog.show();
                }
            }
        });

        // Loads the cart last, because setGrandTotal writes to tvGrandTotal and the adapter must
        // already be attached to show the rows.
        getProductsInCart();

    }

    /**
     * Reloads the whole table into productArrayList and refreshes totals and rows. It runs at
     * start-up and after each row removal; an empty result notifies the parent and pops this
     * fragment off the back stack. Exceptions are only logged.
     */
    private void getProductsInCart() {
        try {
            productArrayList = tblCartProductsDao.loadAll();
            setGrandTotal();
            recyclerAdapter.notifyDataSetChanged();
            if (productArrayList.size() <= 0) {
                if (fragmentCalback != null) {
                    fragmentCalback.sendMessageToParent(true);
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessageToParent(boolean isFromChildFragment) {

        if (isFromChildFragment) {
            try {
                if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                    img_signature.setImageBitmap(BitmapFactory.decodeFile(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/BrataNor/" + ClassGlobal.SIGNATURE_IMAGE_NAME));
                    Log.e("TAG", "this Path: " + getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + ClassGlobal.SIGNATURE_IMAGE_NAME);
                } else {
                    img_signature.setImageResource(R.mipmap.signature);
                }
            } catch (Exception e) {
                e.printStackTrace();
                img_signature.setImageResource(R.mipmap.signature);
            }
        }
    }

    /**
     * calling when grandTotal changed
     */
    private void setGrandTotal() {
        // Sums every row; for example, rows of 360.0 and 240.5 give grandTotal 600.5, while
        // quantities 36 and 24 give grandQty 60 and case counts 3 and 2 give caseWiseQty 5.
        try {
            grandQty = 0;
            caseWiseQty = 0;
            double tempGrandTotal = 0;
            for (int i = 0; i < productArrayList.size(); i++) {
                TblCartProducts tblCartProducts = productArrayList.get(i);
                tempGrandTotal = tempGrandTotal + tblCartProducts.getTotalAmount();
                grandQty = grandQty + tblCartProducts.getQuantity(); // total unit quantity
                caseWiseQty = caseWiseQty + tblCartProducts.getCaseQuantity(); // total case quantity

            }
            // grandTotal keeps the unrounded sum for the request; only the displayed text goes
            // through ClassGlobal.round to 2 places.
            grandTotal = tempGrandTotal;
            tvGrandTotal.setText(String.valueOf(ClassGlobal.round(tempGrandTotal, 2)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable progress dialog and dismisses it on every exit path: a response, a
     * network failure, or an exception while building the request. The call is asynchronous, so
     * the callbacks run after this method returns.
     */
    private void placeOrder() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            Gson gson = new Gson();
            // Gson turns each cart entity's fields into one JSON object, and the array is sent as
            // a single string parameter.
            JsonElement element = gson.toJsonTree(productArrayList, new TypeToken<List<TblCartProducts>>() {
            }.getType());
            JsonArray jsonArray = element.getAsJsonArray();

            HashMap<String, String> param = new HashMap<>();
            param.put("empId", strEmpId);
            param.put("totalQuantity", String.valueOf(grandQty));
            param.put("caseWiseQuantity", String.valueOf(caseWiseQty));
            param.put("grandTotal", String.valueOf(grandTotal));
            param.put("orderType", strOrderType);
            param.put("orderTypeId", strOrderTypeId);
            param.put("productJsonString", jsonArray.toString());
            param.put("digitalSignature", ClassGlobal.SIGNATURE_IMAGE_NAME);

            MyRetrofit.getRetrofitAPI().placeOrder(param).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(final Call<BaseRetroResponse<String>> call, final Response<BaseRetroResponse<String>> response) {
                    progressDialog.dismiss();
                    try {
                        // Success needs a non-null body, a true status and a result equal to
                        // "success"; anything else shows the server's message.
                        if (response.body() != null && response.body().getStatus() && response.body().getResult().equals("success")) {
                            // On success the cart table is emptied, the home activity is started,
                            // and the signature name is reset, so the next order must be signed
                            // again.
                            clearCartProducts();
                            Intent intent = new Intent(getActivity(), ActHome.class);
                            startActivity(intent);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            ClassGlobal.SIGNATURE_IMAGE_NAME = "";
                        } else {
                            // If the body is null, getMessage throws here, and the catch below
                            // shows the generic error instead.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(final Call<BaseRetroResponse<String>> call, final Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes every cart row; a failure is only logged, so the rows remain for the next load.
     */
    private void clearCartProducts() {
        try {
            tblCartProductsDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    /**
     * ProductRecyclerAdapter is used to show  products list
     */
    private class ProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        /**
         * Binds productArrayList rows; each row's buttons edit its entity, persist it and
         * recompute the grand total.
         */
        public ProductRecyclerAdapter() {
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_cart, parent, false);

            return new RecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
            // The listeners below capture this entity, so their edits change the element held in
            // productArrayList directly.
            final TblCartProducts tblProductDetails = productArrayList.get(position);

            holder.tvProductName.setText(String.format("%s (%s)", tblProductDetails.getProductName(), tblProductDetails.getPackingSize()));
            holder.tvRatePerProduct.setText(String.format(" Rs. %s", tblProductDetails.getMrp()));
            holder.tvProductTotalAmount.setText(String.format("%s", ClassGlobal.round(tblProductDetails.getTotalAmount(), 2)));
            holder.tvQty.setText(String.valueOf(tblProductDetails.getCaseQuantity()));
            holder.tvUnitCase.setText("" + tblProductDetails.getUnitsPerCase());
            holder.tvTotalQty.setText(String.valueOf(tblProductDetails.getQuantity()));


            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Adds one case and recomputes from scratch; for example, MRP 10, 12 units per
                    // case and 2 cases give 3 cases, amount 3×10×12 = 360 and quantity 36.
                    int tempQuantity = tblProductDetails.getCaseQuantity()+1; // case quantity
                    float tempAmount = tempQuantity * tblProductDetails.getMrp()*tblProductDetails.getUnitsPerCase();
                    float tempProductQuantity = tempQuantity* Integer.valueOf(tblProductDetails.getUnitsPerCase());


                    tblProductDetails.setCaseQuantity(tempQuantity);
                    tblProductDetails.setTotalAmount(tempAmount);
                    tblProductDetails.setQuantity((int) tempProductQuantity);


                    holder.tvQty.setText(String.valueOf(tempQuantity)); // case quantity
                    holder.tvUnitCase.setText((""+tblProductDetails.getUnitsPerCase()));
                    holder.tvProductTotalAmount.setText(String.format("%s", ClassGlobal.round(tblProductDetails.getTotalAmount(), 2)));
                    holder.tvTotalQty.setText(String.valueOf(tblProductDetails.getQuantity()));

                    try {
                        tblProductDetails.setCaseQuantity(tempQuantity);
                        tblProductDetails.setTotalAmount(tempAmount);
                        tblProductDetails.setQuantity((int)tempProductQuantity);
                        // Persists the changed row, then setGrandTotal re-sums the list, which
                        // already holds this same object.
                        tblCartProductsDao.update(tblProductDetails);
                        setGrandTotal();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            /**
             *this event decrease the item from quantity and reduce the same from total price
             */
            holder.imgMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 // Removes one case; for example, 3 cases and 36 units with 12 per case and MRP 10
                 // become 2 cases, 24 units and amount 240.
                 int tempQuantity = tblProductDetails.getCaseQuantity(); // case quantity
                 int tempProductQuantity = tblProductDetails.getQuantity(); // product quantity


                 tempQuantity = tempQuantity - 1; //case quantity minus 1
                 tempProductQuantity = tempProductQuantity - Integer.valueOf(tblProductDetails.getUnitsPerCase()); // product quantity minus units per case

                 float tempAmount = tempQuantity * tblProductDetails.getMrp()*tblProductDetails.getUnitsPerCase();


                    tblProductDetails.setCaseQuantity(tempQuantity);
                    tblProductDetails.setTotalAmount(tempAmount);
                    tblProductDetails.setQuantity(tempProductQuantity);

                    holder.tvQty.setText(String.valueOf(tblProductDetails.getCaseQuantity()));
                    holder.tvProductTotalAmount.setText(String.format("%s", ClassGlobal.round(tblProductDetails.getTotalAmount(), 2)));
                    holder.tvTotalQty.setText(""+tblProductDetails.getQuantity());

                    // Reaching zero cases deletes the row by its product details id and reloads
                    // the cart, which may pop the fragment; otherwise the reduced row is persisted
                    // and the totals are refreshed.
                    if (tempQuantity == 0) {
                        try {
                            tblCartProductsDao.deleteByKey(tblProductDetails.getProductDetailsId());
                            getProductsInCart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            tblProductDetails.setQuantity(tempProductQuantity); // product quantity
                            tblProductDetails.setCaseQuantity(tempQuantity); // case quantity
                            tblProductDetails.setTotalAmount(tempAmount);
                            tblCartProductsDao.update(tblProductDetails);
                            setGrandTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

            /**
             *this event delete the item from recycler view
             */
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal waits for confirmation; Yes deletes by product details id and
                    // reloads the cart, and No just closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Are you sure you want to delete?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                tblCartProductsDao.deleteByKey(tblProductDetails.getProductDetailsId());
                                                getProductsInCart();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                            .setNegativeButton("No", null)
                            .show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return productArrayList != null ? productArrayList.size() : 2;
        }
    }

    /**
     * Looks up each row view once so that binding can reuse them.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imgDelete, imgAdd, imgMinus;
        TextView tvProductName, tvRatePerProduct, tvProductTotalAmount, tvQty, tvUnitCase, tvTotalQty;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
            tvRatePerProduct = (TextView) itemView.findViewById(R.id.tvRatePerProduct);
            imgMinus = (ImageView) itemView.findViewById(R.id.imgMinus);
            tvQty = (TextView) itemView.findViewById(R.id.tvQty);
            imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            tvProductTotalAmount = (TextView) itemView.findViewById(R.id.tvProductTotalAmount);
            tvUnitCase = (TextView) itemView.findViewById(R.id.tvUnitCase);
            tvTotalQty = (TextView) itemView.findViewById(R.id.tvTotalQty);


        }
    }

    /**
     * Registers the listener that getProductsInCart notifies when the cart becomes empty.
     */
    public void setFragmentCalback(FragmentCalback fragmentCalback) {
        this.fragmentCalback = fragmentCalback;
    }
}
