package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.greendaodb.TblCartProducts;
import com.bratanor.greendaodb.TblStockProducts;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Fragment.FragmentDispatch;
import com.bratanor.making.Fragment.FragmentDispatchDetails;
import com.bratanor.making.Fragment.FragmentFullScreenViewImage;
import com.bratanor.making.Fragment.FragmentOrderHistory;
import com.bratanor.making.Fragment.FragmentOrderHistoryDetails;
import com.bratanor.making.Fragment.FragmentPlaceOrderAddProducts;
import com.bratanor.making.Fragment.FragmentPlaceOrderConfirmOrder;
import com.bratanor.making.Fragment.FragmentStockSubmitStock;
import com.bratanor.utils.App;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The sales jobs: orders, order and dispatch history, dealer stock; ravi (id 3) against the backend replacement. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SalesTest {

    // the dealer picked in the search dialog gets its own rate; the pack-size dialog adds to the cart, +/- change it
    @Test
    public void placeOrderPicksDealerAndFillsTheCart() {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trSalesOrder).performClick();
        Dialog dealers = waitForDialog(R.id.mRecyclerView);
        waitForRow(dealers.findViewById(R.id.mRecyclerView), "Patil Krishi Bhandar");
        assertEquals(3, ((RecyclerView) dealers.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        ((EditText) dealers.findViewById(R.id.mSearchBox)).setText("karad");
        Screen.waitFor("the filtered dealers", () -> ((RecyclerView) dealers.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 1);
        waitForRow(dealers.findViewById(R.id.mRecyclerView), "Kisan Seva Kendra").performClick();

        View product = waitForRow(top(home).findViewById(R.id.recyclerView), "BrataGrow 19:19:19");
        assertTrue(Screen.texts(top(home)).containsAll(List.of("FERTILIZERS", "BIO STIMULANTS", "BrataCal")));
        product.findViewById(R.id.btnAddToCart).performClick();
        Dialog packs = waitForDialog(R.id.rvProducts);
        assertEquals(List.of("BrataGrow 19:19:19", "1 Kg", "₹ 470.0", "5 Kg", "₹ 2200.0"), Screen.texts(packs.getWindow().getDecorView()));
        waitForRow(packs.findViewById(R.id.rvProducts), "1 Kg").performClick();
        idle();
        assertEquals("4700.0", text(product, R.id.tvProductAmount));
        assertEquals("10.0", cartTotal(home));

        product.findViewById(R.id.imgAdd).performClick();
        product.findViewById(R.id.imgAdd).performClick();
        product.findViewById(R.id.imgSubstract).performClick();
        TblCartProducts row = cart().get(0);
        assertEquals(List.of(1L, 2, 20, 9400f), List.of(row.getProductDetailsId(), row.getCaseQuantity(), row.getQuantity(), row.getTotalAmount()));
        assertEquals(List.of("2", "9400.0", "20"), List.of(text(product, R.id.tvQty), text(product, R.id.tvProductAmount), text(product, R.id.tvTotalQty)));
        assertEquals("20.0", cartTotal(home));

        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitForRow(top(home).findViewById(R.id.recyclerView), "BrataRoot").findViewById(R.id.productImg).performClick();
        waitForServedImage(home);
    }

    // for a Dealer-type user the order is for its own shop, with no dealer to pick
    @Test
    public void aDealerOrdersForItsOwnShop() {
        ActHome home = Session.login("shreeagro", "dealer123");
        home.findViewById(R.id.trSalesOrder).performClick();
        waitForRow(waitForFragment(home, FragmentPlaceOrderAddProducts.class).findViewById(R.id.recyclerView), "BrataGrow 19:19:19");
    }

    // the pack size of a product in the cart is picked again from its row
    @Test
    public void aTappedPackSizeFromTheProductsRowGoesInTheCart() {
        ActHome home = orderFor("Shree Agro Traders");
        addToCart(home, "BrataGrow 19:19:19", "1 Kg");
        waitForRow(top(home).findViewById(R.id.recyclerView), "BrataGrow 19:19:19").findViewById(R.id.trProductsSelection).performClick();
        waitForRow(waitForDialog(R.id.rvProducts).findViewById(R.id.rvProducts), "5 Kg").performClick();
        idle();
        assertEquals("5 Kg", cart().get(cart().size() - 1).getPackingSize());
    }

    // the cart is edited on the confirm screen, signed and placed; the server keeps the order and the cart empties
    @Test
    public void confirmSignAndPlaceTheOrder() throws IOException {
        ActHome home = orderFor("Shree Agro Traders");
        addToCart(home, "BrataCal", "500 gm");
        home.findViewById(R.id.btnConfirmOrder).performClick();
        View confirm = waitForFragment(home, FragmentPlaceOrderConfirmOrder.class);
        assertEquals("Shree Agro Traders", text(confirm, R.id.tvDealerName));
        waitForRow(confirm.findViewById(R.id.recyclerView), "BrataCal").findViewById(R.id.imgAdd).performClick();
        assertEquals("6000.0", text(confirm, R.id.tvGrandTotal));

        sign(home, confirm);
        confirm.findViewById(R.id.btnPlaceOrder).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.restarted(home);

        assertTrue(ShadowToast.getTextOfLatestToast().matches("Order ORD\\d+ placed successfully"));
        assertTrue(cart().isEmpty());
        JsonObject order = backend("getOrderList", "empId=3").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals(List.of("Shree Agro Traders", "40", "2", "0", "6000.00"), strings(order, "fld_outlet_name", "fld_total_qty", "fld_total_case_qty", "fld_status", "fld_grand_total"));
        JsonObject line = order.getAsJsonArray("orderDetails").get(0).getAsJsonObject();
        assertEquals(List.of("BrataCal", "500", "40", "2"), strings(line, "fld_product_name", "fld_packing", "fld_product_qty", "fld_total_case_quantity"));
    }

    // the stored orders with their status; Details shows the lines, a product image opens the full-screen viewer
    @Test
    public void orderHistoryShowsOrdersDetailsAndImage() {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trOrderHistory).performClick();
        View orders = waitForFragment(home, FragmentOrderHistory.class);
        assertTrue(Screen.texts(waitForRow(orders.findViewById(R.id.recyclerView), "ORD502")).containsAll(List.of("Kisan Seva Kendra", "10", "₹ 22000.00/-", "Processing")));
        View ord501 = waitForRow(orders.findViewById(R.id.recyclerView), "ORD501");
        assertTrue(Screen.texts(ord501).containsAll(List.of("Shree Agro Traders", "44", "4", "₹ 14640.00/-", "Dispatch")));

        ord501.findViewById(R.id.btnOrderDetails).performClick();
        View details = waitForFragment(home, FragmentOrderHistoryDetails.class);
        View line = waitForRow(details.findViewById(R.id.recyclerView), "BrataGrow 19:19:19 [1 Kg]");
        assertEquals(List.of("20", "2", "₹ 9600.00/-"), List.of(text(line, R.id.tvProductQty), text(line, R.id.tvProductCaseQty), text(line, R.id.tvTotalAmt)));
        waitForRow(details.findViewById(R.id.recyclerView), "BrataRoot [250 ml]");

        line.findViewById(R.id.productImg).performClick();
        waitForServedImage(home);
    }

    // dispatches of the stored orders; Details opens FragmentDispatchDetails with the lines
    @Test
    public void dispatchHistoryShowsDispatchesAndDetails() {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trDispatchList).performClick();
        View list = waitForFragment(home, FragmentDispatch.class).findViewById(R.id.recyclerView);
        assertTrue(Screen.texts(waitForRow(list, "ORD501")).contains("Dispatched"));
        View ord502 = waitForRow(list, "ORD502");
        assertEquals(List.of("Kisan Seva Kendra", "10", "5", "5", "5", "Partially Dispatched"), List.of(text(ord502, R.id.tvOrderBy), text(ord502, R.id.tvProductQty),
                text(ord502, R.id.tvDispatchQty), text(ord502, R.id.tvPendingCaseQty), text(ord502, R.id.tvRemainingDispatchQty), text(ord502, R.id.tvOrderStatus)));

        ord502.findViewById(R.id.btnDispatchDetails).performClick();
        View details = waitForFragment(home, FragmentDispatchDetails.class);
        View line = waitForRow(details.findViewById(R.id.recyclerView), "BrataGrow 19:19:19 5 Kg");
        assertEquals(List.of("10", "5", "5", "Balance next week"), List.of(text(line, R.id.tvProductQty), text(line, R.id.tvDispatchQty),
                text(line, R.id.tvRemainingQty), text(line, R.id.tvRemark)));
    }

    // an employee without dispatches who leaves the screen before the answer comes: the answer is dropped
    @Test
    public void dispatchHistoryLeftBeforeItsAnswerIsDropped() {
        ActHome home = Session.login("suresh", "suresh123");
        Screen.leaveBeforeTheAnswer(home, R.id.trDispatchList);
    }

    // dealer, category and date load the last stock into TBL_STOCK_PRODUCTS; closing stock in cases and units, signed, submitted
    @Test
    public void dealerStockIsLoadedCountedSignedAndSubmitted() throws IOException {
        ActHome home = stockFor("Shree Agro Traders", "Bio Stimulants");
        home.findViewById(R.id.etStockDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("15-01-2025", text(home.findViewById(R.id.content_frame), R.id.etStockDate));
        home.findViewById(R.id.btnNext).performClick();

        View submit = waitForFragment(home, FragmentStockSubmitStock.class);
        List<TblStockProducts> stock = stock();
        assertEquals(3, stock.size());
        assertEquals(List.of("BrataRoot 250 ml", 2, 0f, 12f), List.of(stock.get(0).getProductName(), stock.get(0).getCategoryId(),
                stock.get(0).getOpeningStock(), stock.get(0).getUnitsPerCase()));
        View row = waitForRow(submit.findViewById(R.id.recyclerView), "BrataRoot 250 ml");
        count(row, "2", "3");
        assertEquals("27.0", text(row, R.id.etClosingStockTotal));

        sign(home, submit);
        submit.findViewById(R.id.btnSubmitStock).performClick();
        Session.restarted(home);

        assertEquals("Stock added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(stock().isEmpty());
        JsonArray last = backend("getProductStock", "dealerId=101&categoryId=2&stockDate=20-01-2025").getAsJsonArray("result");
        assertEquals("27.0", last.get(0).getAsJsonObject().get("fld_closing_stock").getAsString());
        assertEquals("0.0", backend("getProductStock", "dealerId=101&categoryId=2&stockDate=14-01-2025").getAsJsonArray("result")
                .get(0).getAsJsonObject().get("fld_closing_stock").getAsString());
    }

    // the cart rules: units = cases x units per case, amount = units x rate, the grand total sums the rows, 0 cases drops a row
    @Test
    public void cartQuantitiesAndTotalsFollowTheCases() {
        ActHome home = orderFor("Kisan Seva Kendra");
        addToCart(home, "BrataGrow 19:19:19", "5 Kg");
        addToCart(home, "BrataCal", "500 gm");
        assertEquals("25.0", cartTotal(home));
        home.findViewById(R.id.btnConfirmOrder).performClick();
        View confirm = waitForFragment(home, FragmentPlaceOrderConfirmOrder.class);
        assertEquals("14000.0", text(confirm, R.id.tvGrandTotal));

        View grow = waitForRow(confirm.findViewById(R.id.recyclerView), "BrataGrow 19:19:19 (5 Kg)");
        grow.findViewById(R.id.imgAdd).performClick();
        grow.findViewById(R.id.imgAdd).performClick();
        assertEquals(List.of("3", "5", "15", "33000.0"), List.of(text(grow, R.id.tvQty), text(grow, R.id.tvUnitCase), text(grow, R.id.tvTotalQty),
                text(grow, R.id.tvProductTotalAmount)));
        assertEquals("36000.0", text(confirm, R.id.tvGrandTotal));

        View cal = waitForRow(confirm.findViewById(R.id.recyclerView), "BrataCal (500 gm)");
        cal.findViewById(R.id.imgMinus).performClick();
        idle();
        assertEquals("33000.0", text(confirm, R.id.tvGrandTotal));
        assertEquals(1, cart().size());
        assertEquals(List.of(3, 15, 33000f), List.of(cart().get(0).getCaseQuantity(), cart().get(0).getQuantity(), cart().get(0).getTotalAmount()));
    }

    // an order needs a signature and at least one item: neither is sent without them
    @Test
    public void orderIsNotPlacedWithoutSignatureOrItems() throws IOException {
        ActHome home = orderFor("Shree Agro Traders");
        home.findViewById(R.id.btnConfirmOrder).performClick();
        idle();
        assertEquals("Yet No Products Added in Cart.!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(fragment(home, FragmentPlaceOrderConfirmOrder.class));

        addToCart(home, "BrataCal", "500 gm");
        home.findViewById(R.id.btnConfirmOrder).performClick();
        View confirm = waitForFragment(home, FragmentPlaceOrderConfirmOrder.class);
        confirm.findViewById(R.id.btnPlaceOrder).performClick();
        idle();
        assertEquals("Please add digital signature..!", ShadowToast.getTextOfLatestToast());

        View cal = waitForRow(confirm.findViewById(R.id.recyclerView), "BrataCal");
        cal.findViewById(R.id.imgDelete).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor("the empty cart back on the products", () -> fragment(home, FragmentPlaceOrderConfirmOrder.class) == null);
        assertTrue(cart().isEmpty());
        assertEquals(2, backend("getOrderList", "empId=3").getAsJsonArray("result").size());
    }

    // the stock rules: closing = cases x units per case + units, whatever is filled; unsigned counts are taken; they open the next count
    @Test
    public void stockTotalsCountCasesAndUnitsAndOpenTheNextCount() {
        ClassGlobal.SIGNATURE_IMAGE_NAME = ""; // as in a new process: nothing signed
        ActHome home = stockFor("Patil Krishi Bhandar", "Bio Stimulants");
        home.findViewById(R.id.btnNext).performClick();
        View submit = waitForFragment(home, FragmentStockSubmitStock.class);
        View root = waitForRow(submit.findViewById(R.id.recyclerView), "BrataRoot 250 ml");
        View litre = waitForRow(submit.findViewById(R.id.recyclerView), "BrataRoot 1 Ltr");
        View shine = waitForRow(submit.findViewById(R.id.recyclerView), "BrataShine 500 ml");
        count(root, "3", "");
        count(litre, "", "4");
        count(shine, "1", "5");
        count(shine, "2", "5");
        assertEquals(List.of("36.0", "4.0", "29.0"), List.of(text(root, R.id.etClosingStockTotal), text(litre, R.id.etClosingStockTotal),
                text(shine, R.id.etClosingStockTotal)));
        submit.findViewById(R.id.btnSubmitStock).performClick();
        ActHome again = Session.restarted(home);
        chooseStock(again, "Patil Krishi Bhandar", "Bio Stimulants");
        again.findViewById(R.id.btnNext).performClick();
        View next = waitForFragment(again, FragmentStockSubmitStock.class);
        assertEquals("36.0", text(waitForRow(next.findViewById(R.id.recyclerView), "BrataRoot 250 ml"), R.id.tvOpeningStock));
        assertEquals("4.0", text(waitForRow(next.findViewById(R.id.recyclerView), "BrataRoot 1 Ltr"), R.id.tvOpeningStock));
        assertEquals("29.0", text(waitForRow(next.findViewById(R.id.recyclerView), "BrataShine 500 ml"), R.id.tvOpeningStock));
        assertEquals(List.of(36f, 4f, 29f), List.of(stock().get(0).getOpeningStock(), stock().get(1).getOpeningStock(), stock().get(2).getOpeningStock()));
    }

    // ---------------------------------------------------------------- the ways in


    private static ActHome orderFor(String dealer) {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trSalesOrder).performClick();
        waitForRow(waitForDialog(R.id.mRecyclerView).findViewById(R.id.mRecyclerView), dealer).performClick();
        waitForRow(top(home).findViewById(R.id.recyclerView), "BrataCal");
        return home;
    }

    private static void addToCart(ActHome home, String product, String pack) {
        waitForRow(top(home).findViewById(R.id.recyclerView), product).findViewById(R.id.btnAddToCart).performClick();
        waitForRow(waitForDialog(R.id.rvProducts).findViewById(R.id.rvProducts), pack).performClick();
        idle();
    }

    private static ActHome stockFor(String dealer, String category) {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(18.5089);
        fix.setLongitude(73.926);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        ActHome home = Session.login("ravi", "ravi123");
        chooseStock(home, dealer, category);
        return home;
    }

    private static void chooseStock(ActHome home, String dealer, String category) {
        home.findViewById(R.id.trAddStock).performClick();
        waitForRow(waitForDialog(R.id.mRecyclerView).findViewById(R.id.mRecyclerView), dealer).performClick();
        assertEquals(dealer, text(top(home), R.id.tvDealerName));
        Spinner categories = home.findViewById(R.id.spCategory);
        Screen.waitFor("the stock categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() > 1);
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            if (categories.getAdapter().getItem(i).toString().equals(category)) {
                categories.setSelection(i);
            }
        }
        idle();
    }

    // closing stock typed in cases and units; the row totals them after its 500 ms pause
    private static void count(View row, String cases, String units) {
        ((EditText) row.findViewById(R.id.etClosingStockCases)).setText(cases);
        ((EditText) row.findViewById(R.id.etClosingStockUnits)).setText(units);
        long end = System.currentTimeMillis() + 800;
        Screen.waitFor("the row's pause", () -> System.currentTimeMillis() > end);
    }

    // a signature drawn with the finger in FragmentSignature, saved back to the screen that asked for it
    private static void sign(ActHome home, View screen) {
        screen.findViewById(R.id.img_signature).performClick();
        idle();
        View pad = top(home).findViewById(R.id.drawingView);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 140, 50, 0));
        top(home).findViewById(R.id.btn_save).performClick();
        idle();
        assertTrue(ClassGlobal.SIGNATURE_IMAGE_NAME.startsWith("Signature_"));
    }

    // ---------------------------------------------------------------- reading the screen and the stores

    // the running total under the products (the rows have a tvQty too)
    private static String cartTotal(ActHome home) {
        return text((View) home.findViewById(R.id.btnConfirmOrder).getParent(), R.id.tvQty);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<TblCartProducts> cart() {
        return ((App) RuntimeEnvironment.getApplication()).getDaoSession().getTblCartProductsDao().loadAll();
    }

    private static List<TblStockProducts> stock() {
        return ((App) RuntimeEnvironment.getApplication()).getDaoSession().getTblStockProductsDao().loadAll();
    }

    private static View top(ActHome home) {
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getView() != null) {
                return fragments.get(i).getView();
            }
        }
        return null;
    }

    private static View fragment(ActHome home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static View waitForFragment(ActHome home, Class<? extends Fragment> type) {
        Screen.waitFor(type.getSimpleName(), () -> fragment(home, type) != null);
        return fragment(home, type);
    }

    // the full-screen viewer shows the image from the server, not the app's "no image" fallback
    private static void waitForServedImage(ActHome home) {
        ImageView image = waitForFragment(home, FragmentFullScreenViewImage.class).findViewById(R.id.imgDisplay);
        Screen.waitAsTimePasses("the image from the server", () -> Screen.served(image));
    }

    private static Dialog waitForDialog(int viewId) {
        Dialog[] found = new Dialog[1];
        Screen.waitFor("a dialog with " + viewId, () -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                    found[0] = dialogs.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    // the shown row of a list that has the text
    private static View waitForRow(View list, String text) {
        RecyclerView recycler = (RecyclerView) list;
        View[] found = new View[1];
        Screen.waitFor("a row with " + text, () -> {
            for (int i = 0; i < recycler.getChildCount() && found[0] == null; i++) {
                if (Screen.texts(recycler.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    found[0] = recycler.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<String> strings(JsonObject o, String... keys) {
        return java.util.Arrays.stream(keys).map(k -> o.get(k).getAsString()).collect(java.util.stream.Collectors.toList());
    }

    // what the backend replacement keeps, read as the app reads it
    private static JsonObject backend(String endpoint, String form) throws IOException {
        URL url = new URL("http://127.0.0.1:" + System.getProperty("backend.port") + "/app/mobileapi/Mobile_app_api/" + endpoint);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
