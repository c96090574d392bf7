package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Activity.GallerynewActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Collections, the dealer-wise outstanding, the sales target and the schemes, as an employee reaches them from the drawer. */
@RunWith(AppTestRunner.class)
public class CollectionTargetSchemeTest {

    private static final String MONTH = String.valueOf(LocalDate.now().getMonthValue());

    @Test
    public void recordsAChequeCollectionWithAPhotoAsPending() throws Exception {
        File photo = photo("IMG_20261201_101500.jpg");
        ActHome home = chequeForShreeAgro();
        home.findViewById(R.id.etChequeDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor("the cheque date", () -> "05-12-2026".equals(text(home, R.id.etChequeDate)));
        type(home, R.id.etRemark, "Against ORD501");

        // the photo: picked in GallerynewActivity from the device's images, handed back, compressed
        Robolectric.setupContentProvider(Images.class, "media");
        Images.paths.add(photo.getPath());
        home.findViewById(R.id.trAddPhotos).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        GallerynewActivity gallery = Robolectric.buildActivity(GallerynewActivity.class, pick).setup().get();
        RecyclerView images = gallery.findViewById(R.id.recyclerview);
        Screen.waitFor("the device's images", () -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        TextView count = gallery.findViewById(R.id.tv_count);
        Screen.waitFor("the count of chosen images", () -> "( 01/20 )".equals(count.getText().toString()));
        gallery.findViewById(R.id.btn_ok).performClick();
        ShadowActivity pickerShadow = shadowOf(gallery);
        assertEquals(Activity.RESULT_OK, pickerShadow.getResultCode());
        shadowOf(home).receiveResult(pick, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        File compressed = new File(home.getCacheDir(), "images/" + photo.getName());
        assertTrue(compressed.isFile());

        home.findViewById(R.id.btnSubmit).performClick();
        Screen.waitFor("the answer", () -> "Payment details submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        Screen.waitFor("back from the form", () -> home.findViewById(R.id.btnSubmit) == null);

        JsonArray pending = api("getCollectionList", "userId", "3", "strMonth", MONTH, "strStatus", "Pending").getAsJsonArray("result");
        assertEquals(2, pending.size());
        JsonObject row = pending.get(0).getAsJsonObject();
        assertEquals("Shree Agro Traders", row.get("fld_outlet_name").getAsString());
        assertEquals("Cheque", row.get("fld_pc_payment_mode").getAsString());
        assertEquals("2500.00", row.get("fld_pc_payment_amount").getAsString());
        assertEquals("004611", row.get("fld_pc_cheque_no").getAsString());
        assertEquals("05-12-2026", row.get("fld_pc_cheque_date").getAsString());
        assertEquals("HDFC Bank", row.get("fld_pc_bank_name").getAsString());
        assertEquals("Hadapsar", row.get("fld_pc_branch_name").getAsString());
        assertEquals("Against ORD501", row.get("fld_remark").getAsString());
        assertEquals(compressed.length(), upload("payment/" + photo.getName()).length);
    }

    @Test
    public void aChequeKeptAtTheShownDefaultDateIsStoredWithThatDate() throws Exception {
        ActHome home = chequeForShreeAgro();
        String shown = text(home, R.id.etChequeDate);
        home.findViewById(R.id.btnSubmit).performClick();
        Screen.waitFor("the answer", () -> "Payment details submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = api("getCollectionList", "userId", "3", "strMonth", MONTH, "strStatus", "Pending").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("004611", row.get("fld_pc_cheque_no").getAsString());
        assertEquals(shown, row.get("fld_pc_cheque_date").getAsString());
    }

    @Test
    public void aSecondDealerSearchFindsAnotherDealer() {
        Session.login("ravi", "ravi123").findViewById(R.id.trCollectionDetails).performClick();
        Dialog search = dialogWith(R.id.mSearchBox);
        RecyclerView dealers = search.findViewById(R.id.mRecyclerView);
        ((EditText) search.findViewById(R.id.mSearchBox)).setText("shree");
        Screen.waitFor("Shree Agro Traders", () -> Screen.texts(dealers).toString().contains("Shree Agro Traders"));
        ((EditText) search.findViewById(R.id.mSearchBox)).setText("kisan");
        Screen.waitFor("Kisan Seva Kendra", () -> Screen.texts(dealers).toString().contains("Kisan Seva Kendra"));
    }

    @Test
    public void listsTheMonthsCollectionsByStatusWithTheirReceipt() throws Exception {
        String cheque = pay("101", "Cheque", "2500", "strChequeNumber", "004611", "strChequeDate", "2026-12-05",
                "strBankName", "HDFC Bank", "strDepositBankName", "State Bank of India", "strDepositBrachName", "Hadapsar");
        pay("102", "RTGS", "1200.5", "strRTGSNo", "UTR0042");
        pay("102", "Cash", "800");
        backOffice(cheque, "Approved");

        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trCollectionCollectionWiseForm).performClick();
        RecyclerView list = waitForRows(home, R.id.rvCollection, 2);
        assertEquals("₹ 2000.50/-", text(home, R.id.tvTotalAmount));
        List<String> first = Screen.texts(row(list, 0));
        assertTrue(first.toString(), first.contains("Kisan Seva Kendra") && first.contains("₹ 1200.50/-") && first.contains("Pending"));
        assertTrue(Screen.texts(row(list, 1)).contains("₹ 800.00/-"));

        row(list, 0).findViewById(R.id.btnCollectionDetails).performClick();
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("RTGS", text(receipt, R.id.tvPaymentMode));
        assertEquals("UTR0042", text(receipt, R.id.tvRtgsNo));
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.llRTGSNo).getVisibility());
        assertEquals(View.GONE, receipt.findViewById(R.id.llCheque).getVisibility());
        receipt.findViewById(R.id.ivClose).performClick();

        select(home, R.id.spTargetStatus, "Approved");
        Screen.waitFor("the approved collections", () -> "₹ 2500.00/-".equals(text(home, R.id.tvTotalAmount)));
        row(waitForRows(home, R.id.rvCollection, 1), 0).findViewById(R.id.btnCollectionDetails).performClick();
        receipt = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.llCheque).getVisibility());
        assertEquals("Shree Agro Traders", text(receipt, R.id.tvDealerName));
        assertEquals("004611", text(receipt, R.id.tvChequeNo));
        assertEquals("05-12-2026", text(receipt, R.id.tvChequeDate));
        assertEquals("Hadapsar", text(receipt, R.id.tvBranchName));
    }

    @Test
    public void showsTheCollectionTargetAgainstTheApprovedCollections() throws Exception {
        backOffice(pay("101", "Cash", "12500"), "Approved");
        backOffice(pay("102", "Cash", "4000"), "Cancelled");
        pay("102", "Cash", "3000");

        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trCollectionwiseTargetAchievement).performClick();
        Screen.waitFor("the target", () -> home.findViewById(R.id.tvTarget) != null && "50000.00".equals(text(home, R.id.tvTarget)));
        assertEquals("12500.00", text(home, R.id.tvSales));
        assertEquals("37500.00", text(home, R.id.tvBalance));
        assertEquals("25.00", text(home, R.id.tvSalesPercentage));
        PieDataSet slices = ((PieChart) home.findViewById(R.id.pieChart)).getData().getDataSet();
        assertEquals("Pending Target", slices.getEntryForIndex(0).getLabel());
        assertEquals(75f, slices.getEntryForIndex(0).getValue(), 0.001f);
        assertEquals("Sales", slices.getEntryForIndex(1).getLabel());
        assertEquals(25f, slices.getEntryForIndex(1).getValue(), 0.001f);
    }

    @Test
    public void showsEachDealersDispatchedAgainstPaidFromTheDrawer() throws Exception {
        backOffice(pay("102", "NEFT", "1000", "strNEFTNo", "N-77"), "Approved");

        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trDealerwiseOutstanding).performClick();
        RecyclerView list = waitForRows(home, R.id.recyclerView, 2);
        int[] dealer = {R.id.tvSrNo, R.id.tvDealerName, R.id.tvDispatchAmt, R.id.tvPaidAmt, R.id.tvBalance};
        assertEquals(List.of("1", "Shree Agro Traders", "14640.00", "10000.00", "4640.0"), values(row(list, 0), dealer));
        assertEquals(List.of("2", "Kisan Seva Kendra", "11000.00", "1000.00", "10000.0"), values(row(list, 1), dealer));
        assertEquals("25640.0", text(home, R.id.tvDispatcAmount));
        assertEquals("11000.0", text(home, R.id.tvPaidAmount));
        View totals = (View) home.findViewById(R.id.tvPaidAmount).getParent().getParent();
        assertEquals("14640.0", ((TextView) totals.findViewById(R.id.tvBalance)).getText().toString());
    }

    @Test
    public void showsTheSalesTargetAgainstThePlacedOrdersProductWise() throws Exception {
        order("101", "[{\"productDetailsId\":1,\"productName\":\"BrataGrow\",\"quantity\":20,\"caseQuantity\":2},"
                + "{\"productDetailsId\":4,\"productName\":\"BrataRoot\",\"quantity\":12,\"caseQuantity\":1},"
                + "{\"productDetailsId\":3,\"productName\":\"BrataCal\",\"quantity\":10,\"caseQuantity\":1}]");

        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trTargetAchievement).performClick();
        Screen.waitFor("the target", () -> home.findViewById(R.id.tvTarget) != null && "38000.0".equals(text(home, R.id.tvTarget)));
        assertEquals("13620.0", text(home, R.id.tvSales));
        assertEquals("24380.0", text(home, R.id.tvPendingTarget));
        assertEquals("24380.0", text(home, R.id.etPendingTarget));
        assertEquals("35.84", text(home, R.id.tvSalesPercentage));
        PieDataSet slices = ((PieChart) home.findViewById(R.id.pieChart)).getData().getDataSet();
        assertEquals(64.16f, slices.getEntryForIndex(0).getValue(), 0.01f);
        assertEquals(35.84f, slices.getEntryForIndex(1).getValue(), 0.01f);

        home.findViewById(R.id.viewTargetAchievement).performClick();
        Dialog products = dialogWith(R.id.tvClose);
        RecyclerView rows = products.findViewById(R.id.rvCategory);
        assertEquals(3, rows.getAdapter().getItemCount());
        int[] product = {R.id.tvCategoryName, R.id.tvSaleTarget, R.id.tvAchivedTarget, R.id.tvAchivedTargetPercentage};
        assertEquals(List.of("BrataGrow 19:19:19 1 Kg", "20000.00", "9600.00", "48.00"), values(row(rows, 0), product));
        assertEquals(List.of("BrataRoot 250 ml", "10000.00", "2520.00", "25.20"), values(row(rows, 1), product));
        assertEquals(List.of("BrataShine 500 ml", "8000.00", "0.00", "0.00"), values(row(rows, 2), product));
        products.findViewById(R.id.tvClose).performClick();
        assertFalse(products.isShowing());
    }

    @Test
    public void showsTheSchemesOfTheAssignedStateByMonthAndYear() {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trSchemes).performClick();
        RecyclerView list = waitForRows(home, R.id.recyclerView, 1);
        assertEquals("Maharashtra", text(home, R.id.textStateName));
        assertEquals(View.GONE, home.findViewById(R.id.spStateList).getVisibility());
        View scheme = row(list, 0);
        assertEquals("Buy 10 cases of BrataGrow 1 Kg, get 1 case free", ((TextView) scheme.findViewById(R.id.tvRemark)).getText().toString());
        Screen.waitFor("its picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // Picasso hands its results on in batches
            return scheme.findViewById(R.id.progressView).getVisibility() == View.GONE;
        });
        assertEquals(View.VISIBLE, scheme.findViewById(R.id.imgSchemes).getVisibility());

        select(home, R.id.spYear, "2024");
        select(home, R.id.spMonth, "July");
        home.findViewById(R.id.imgSearch).performClick();
        list = waitForRows(home, R.id.recyclerView, 2);
        assertEquals("Monsoon offer: 5% off on BrataRoot", ((TextView) row(list, 1).findViewById(R.id.tvRemark)).getText().toString());
    }

    // ---------------------------------------------------------------- the rules the jobs rest on

    @Test
    public void paymentModeDecidesWhichDetailsMustBeGiven() throws Exception {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trCollectionDetails).performClick();
        Dialog search = dialogWith(R.id.mSearchBox);
        ((EditText) search.findViewById(R.id.mSearchBox)).setText("kisan");
        RecyclerView dealers = search.findViewById(R.id.mRecyclerView);
        Screen.waitFor("the dealers found", () -> dealers.getChildCount() == 1);
        dealers.getChildAt(0).findViewById(R.id.llSelectDealer).performClick();

        assertRefused(home, "Please Enter Payment Amount");
        type(home, R.id.etAmount, "700");
        assertRefused(home, "Please Select Payment Mode..");
        select(home, R.id.spinnerPaymentType, "Cheque");
        assertRefused(home, "Please Enter Cheque Number");
        type(home, R.id.etChequeNo, "1234");
        assertRefused(home, "Please Enter Bank Name..");
        type(home, R.id.etBankName, "ICICI Bank");
        type(home, R.id.etChequeDate, "");
        assertRefused(home, "Please Enter Cheque Date..");
        select(home, R.id.spinnerPaymentType, "RTGS");
        assertEquals("", text(home, R.id.etChequeNo));
        assertRefused(home, "Please Enter Valid Details..");
        select(home, R.id.spinnerPaymentType, "NEFT");
        assertRefused(home, "Please Enter Valid Details");
        type(home, R.id.etNEFTDetails, "N-1");
        select(home, R.id.spinnerPaymentType, "Cash");
        assertEquals("", text(home, R.id.etNEFTDetails));

        home.findViewById(R.id.btnSubmit).performClick();
        Screen.waitFor("the answer", () -> "Payment details submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray sent = api("getCollectionList", "userId", "3", "strMonth", MONTH, "strStatus", "Pending").getAsJsonArray("result");
        assertEquals(2, sent.size());
        JsonObject row = sent.get(0).getAsJsonObject();
        assertEquals("Cash", row.get("fld_pc_payment_mode").getAsString());
        assertEquals("", row.get("fld_pc_neft_no").getAsString());
        assertEquals("", row.get("fld_pc_cheque_no").getAsString());
    }

    @Test
    public void aMonthOrStatusWithoutCollectionsShowsNoneAndNoAchievement() throws Exception {
        backOffice(pay("101", "Cash", "5000"), "Approved");
        pay("102", "Cash", "800");

        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trCollectionCollectionWiseForm).performClick();
        waitForRows(home, R.id.rvCollection, 1);
        select(home, R.id.spTargetStatus, "Cancelled");
        Screen.waitFor("the answer", () -> "No Collection found.!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvCollection)).getAdapter().getItemCount());

        home.findViewById(R.id.trCollectionwiseTargetAchievement).performClick();
        Screen.waitFor("this month", () -> home.findViewById(R.id.tvSales) != null && "5000.00".equals(text(home, R.id.tvSales)));
        Spinner months = home.findViewById(R.id.spMonth);
        select(home, R.id.spMonth, String.valueOf(months.getItemAtPosition(2)));
        Screen.waitFor("the month before", () -> "0.00".equals(text(home, R.id.tvSales)));
        assertEquals("50000.00", text(home, R.id.tvBalance));
        assertEquals("0.00", text(home, R.id.tvSalesPercentage));
        PieDataSet slices = ((PieChart) home.findViewById(R.id.pieChart)).getData().getDataSet();
        assertEquals(1, slices.getEntryCount());
        assertEquals(100f, slices.getEntryForIndex(0).getValue(), 0.001f);
    }

    @Test
    public void pastTheTargetThePieShowsTheSalesWhole() throws Exception {
        backOffice(pay("101", "Cash", "56666.67"), "Approved");
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trCollectionwiseTargetAchievement).performClick();
        Screen.waitFor("the figures", () -> home.findViewById(R.id.tvSales) != null && "56666.67".equals(text(home, R.id.tvSales)));
        PieDataSet slices = ((PieChart) home.findViewById(R.id.pieChart)).getData().getDataSet();
        assertEquals(0f, slices.getEntryForIndex(0).getValue(), 0f);
        assertEquals(100f, slices.getEntryForIndex(1).getValue(), 0f);
    }

    // ---------------------------------------------------------------- helpers

    /** The device's image store (MediaStore's provider), with the images a test puts there. */
    public static class Images extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            paths.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < paths.size(); i++) {
                cursor.addRow(new Object[]{i + 1, paths.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A camera picture on the device, under a path as deep as DCIM/Camera/ is there. */
    private static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "storage/emulated/0/DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                image.setRGB(x, y, (x * 7) ^ (y * 13));
            }
        }
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** ravi's collection form for Shree Agro Traders, picked in the search dialog: 2500 by cheque 004611 of HDFC Bank, deposited at Hadapsar. */
    private static ActHome chequeForShreeAgro() {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.trCollectionDetails).performClick();
        Dialog search = dialogWith(R.id.mSearchBox);
        ((EditText) search.findViewById(R.id.mSearchBox)).setText("shree");
        RecyclerView dealers = search.findViewById(R.id.mRecyclerView);
        Screen.waitFor("the dealers found", () -> dealers.getChildCount() > 0);
        assertEquals("DL101-->Shree Agro Traders-->9822000101-->Market Yard, Hadapsar",
                ((TextView) dealers.getChildAt(0).findViewById(R.id.tvDealerName)).getText().toString());
        dealers.getChildAt(0).findViewById(R.id.llSelectDealer).performClick();
        assertFalse(search.isShowing());
        assertEquals("Shree Agro Traders", text(home, R.id.tvDealerName));

        type(home, R.id.etAmount, "2500");
        select(home, R.id.spinnerPaymentType, "Cheque");
        Screen.waitFor("the cheque fields", () -> home.findViewById(R.id.llCheque).getVisibility() == View.VISIBLE);
        type(home, R.id.etChequeNo, "004611");
        type(home, R.id.etBankName, "HDFC Bank");
        type(home, R.id.etDepositedBankName, "State Bank of India");
        type(home, R.id.etDepositedBankBranch, "Hadapsar");
        return home;
    }

    private static void assertRefused(ActHome home, String message) {
        home.findViewById(R.id.btnSubmit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        Screen.waitFor("a dialog with " + viewId, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView waitForRows(ActHome home, int listId, int rows) {
        Screen.settle();
        Screen.waitFor(rows + " rows", () -> {
            RecyclerView list = home.findViewById(R.id.content_frame).findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        return home.findViewById(R.id.content_frame).findViewById(listId);
    }

    /** The row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screen.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> values(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void select(ActHome home, int spinnerId, String item) {
        Spinner spinner = home.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
            }
        }
        Screen.waitFor(item + " selected", () -> item.equals(String.valueOf(spinner.getSelectedItem())));
        Screen.settle();
    }

    private static void type(ActHome home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private static String text(ActHome home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Records a collection of ravi's (id 3) as the app sends it; returns its id. */
    private static String pay(String dealerId, String mode, String amount, String... more) throws IOException {
        String[] form = {"userId", "3", "dealerId", dealerId, "strPaymentMode", mode, "strAmount", amount, "remark", ""};
        String[] all = new String[form.length + more.length];
        System.arraycopy(form, 0, all, 0, form.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        JsonObject answer = api("submitPaymentDetails", all);
        assertTrue(answer.toString(), answer.get("status").getAsBoolean());
        return answer.get("result").getAsString();
    }

    /** ravi (id 3) places an order for the dealer, as the app sends it. */
    private static void order(String dealerId, String products) throws IOException {
        JsonObject answer = api("placeOrder", "empId", "3", "orderType", "dealer", "orderTypeId", dealerId,
                "productJsonString", products, "grandTotal", "0", "digitalSignature", "");
        assertTrue(answer.toString(), answer.get("status").getAsBoolean());
    }

    /** The back office approves or cancels a collection (on the backend replacement that the runner started). */
    private static void backOffice(String paymentId, String status) throws Exception {
        Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("com.bratanor.backend.BackendServer");
        Object server = backend.getMethod("start").invoke(null);
        backend.getMethod("setPaymentStatus", String.class, String.class).invoke(server, paymentId, status);
    }

    private static JsonObject api(String endpoint, String... keyValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection http = connect("app/mobileapi/Mobile_app_api/" + endpoint);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new String(read(http), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] upload(String path) throws IOException {
        HttpURLConnection http = connect("app/uploads/" + path);
        assertEquals(200, http.getResponseCode());
        return read(http);
    }

    private static HttpURLConnection connect(String path) throws IOException {
        URL url = new URL("http://127.0.0.1:" + Integer.getInteger("backend.port", 18080) + "/" + path);
        return (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
    }

    private static byte[] read(HttpURLConnection http) throws IOException {
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toByteArray();
        }
    }
}
