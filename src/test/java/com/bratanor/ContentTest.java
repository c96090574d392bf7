package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.adapters.GalleryCategorynewAdapter;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Activity.GallerynewActivity;
import com.bratanor.making.Fragment.FragmentAboutUS;
import com.bratanor.making.Fragment.FragmentFullScreenViewImage;
import com.bratanor.making.Fragment.FragmentProductDetails;
import com.bratanor.utils.App;
import com.bratanor.utils.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The content jobs (catalogue, gallery, testimonials, notifications, about/contact, enquiry, viewer, picker). */
@RunWith(AppTestRunner.class)
public class ContentTest {

    // logged out, Products -> category -> product -> detail with speciality images
    @Test
    public void catalogueLeadsFromCategoryToProductDetailWithItsSpecialityImages() {
        ActHome home = Session.start();
        open(home, R.id.tr_products);
        View categories = waitForText(home, "Bio Stimulants");
        assertTrue(Screen.texts(categories).contains("Fertilizers"));

        click(categories, "Fertilizers");
        View products = waitForText(home, "BrataCal");
        assertTrue(Screen.texts(products).contains("BrataGrow 19:19:19"));
        assertTrue(!Screen.texts(products).contains("BrataRoot"));

        click(products, "BrataGrow 19:19:19");
        Screen.waitFor("the product detail", () -> top(home) instanceof FragmentProductDetails);
        View detail = top(home).getView();
        assertEquals("BrataGrow 19:19:19", text(detail, R.id.tvProductName));
        assertTrue(html(detail.findViewById(R.id.webProductDescription)).contains("Nitrogen 19%"));
        RecyclerView specialities = detail.findViewById(R.id.rvProductFeatures);
        Screen.waitAsTimePasses("two speciality images, loaded", () -> specialities.getChildCount() == 2
                && Screen.served(specialities.getChildAt(0).findViewById(R.id.ivProfile)) && Screen.served(specialities.getChildAt(1).findViewById(R.id.ivProfile)));

        detail.findViewById(R.id.tvMarathi).performClick();
        assertEquals("ब्राटानोर ग्रो 19:19:19", text(detail, R.id.tvProductName));
        assertTrue(html(detail.findViewById(R.id.webProductDescription)).contains("नत्र 19%"));

        // a product without speciality images hides the strip
        home.onBackPressed();
        Screen.waitFor("the product list again", () -> Screen.texts(top(home).getView()).contains("BrataCal"));
        click(top(home).getView(), "BrataCal");
        Screen.waitFor("BrataCal's detail", () -> top(home) instanceof FragmentProductDetails
                && top(home).getView().findViewById(R.id.rvProductFeatures).getVisibility() == View.GONE);
    }

    // Images, Certificates and Videos tabs
    @Test
    public void galleryShowsImagesCertificatesAndVideos() {
        ActHome home = Session.start();
        open(home, R.id.tr_gallery);
        View gallery = waitForText(home, "Field day, Baramati");
        RecyclerView list = gallery.findViewById(R.id.rvGallery);
        assertTrue(Screen.texts(gallery).contains("Dealer meet, Pune"));
        Screen.waitAsTimePasses("the gallery images", () -> Screen.served(list.getChildAt(0).findViewById(R.id.ivGalleryImage)));

        gallery.findViewById(R.id.tvCertificate).performClick();
        waitForText(home, "ISO 9001:2015");
        assertTrue(Screen.texts(gallery).contains("Quality management certificate"));
        assertTrue(!Screen.texts(gallery).contains("Field day, Baramati"));

        gallery.findViewById(R.id.tvVideo).performClick();
        waitForText(home, "How to use BrataRoot");
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_video).getVisibility());
        row.findViewById(R.id.iv_play_video).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals("https://youtu.be/dQw4w9WgXcQ", play.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void testimonialsShowFarmersWithTheirPhotoOrVideo() {
        ActHome home = Session.start();
        open(home, R.id.trTestimonial);
        View screen = waitForText(home, "Dnyaneshwar More");
        List<String> texts = Screen.texts(screen);
        assertTrue(texts.contains("Indapur, Pune"));
        assertTrue(texts.contains("My grape yield went up by 20% with BrataGrow."));
        assertTrue(texts.contains("Sunita Kale"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Screen.waitAsTimePasses("the farmer's photo", () -> Screen.served(list.getChildAt(0).findViewById(R.id.ivProfile)));
        View video = list.getChildAt(1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.llVideoView).getVisibility());
        video.findViewById(R.id.ivPlayVideo).performClick();
        assertEquals("https://youtu.be/9bZkp7q19f0", shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    // a logged-in employee sees the notices for all and those sent to him
    @Test
    public void notificationsListTheUsersAndTheGeneralNotices() {
        assertEquals(View.GONE, Session.start().findViewById(R.id.tr_notifications).getVisibility());
        ActHome home = Session.login("ravi", "ravi123");
        open(home, R.id.tr_notifications);
        View screen = waitForText(home, "New product");
        List<String> texts = Screen.texts(screen);
        assertTrue(texts.toString(), texts.contains("Target"));
        assertTrue(texts.contains("Your monthly collection target is Rs 50000."));
        assertTrue(texts.contains("01-11-2024 09:00 AM"));
        assertTrue(texts.indexOf("Target") < texts.indexOf("New product"));
    }

    // the organisation's HTML cached at the app's start
    @Test
    public void aboutUsAndContactUsShowTheOrganisationPages() {
        ActHome home = Session.start();
        WebView wvHome = home.findViewById(R.id.wvHome);
        Screen.waitFor("the home page", () -> shadowOf(wvHome).getLastLoadData() != null);

        open(home, R.id.tr_about_us);
        Screen.waitFor("About Us", () -> top(home) instanceof FragmentAboutUS);
        assertTrue(html(top(home).getView().findViewById(R.id.webview)).contains("BrataNor Agro makes fertilizers and bio stimulants since 2009"));

        open(home, R.id.tr_contactus);
        Screen.waitFor("Contact Us", () -> "Contact Us".equals(text(top(home).getView(), R.id.tvHeaderText)));
        assertTrue(html(top(home).getView().findViewById(R.id.webview)).contains("Phone: 020-24260000"));
    }

    // about us from the home page's "Read more" link
    @Test
    public void homePagesReadMoreLinkOpensAboutUs() {
        ActHome home = Session.start();
        WebView wvHome = home.findViewById(R.id.wvHome);
        Screen.waitFor("the home page", () -> shadowOf(wvHome).getLastLoadData() != null);
        assertTrue(html(wvHome).contains("http://crm.example/app/read_more"));
        shadowOf(wvHome).getWebViewClient().shouldOverrideUrlLoading(wvHome, "http://crm.example/app/read_more");
        Screen.waitFor("About Us from the home link", () -> top(home) instanceof FragmentAboutUS);
        assertTrue(html(top(home).getView().findViewById(R.id.webview)).contains("<h2>About Us</h2>"));
    }

    @Test
    public void enquiryIsSentAndStored() throws Exception {
        ActHome home = Session.start();
        open(home, R.id.trEnquiry);
        Screen.waitFor("the enquiry form", () -> home.findViewById(R.id.etName) != null);
        View form = top(home).getView();
        fillEnquiry(form, "Ramesh Pawar", "9876543210", "ramesh@example.com", "Baramati", "Need a dealer near Baramati");
        form.findViewById(R.id.btnSubmit).performClick();

        Screen.waitFor("the confirmation", () -> "Enquiry submitted Successfully.!".equals(ShadowToast.getTextOfLatestToast()));
        Screen.waitFor("the form closes", () -> top(home) == null);
        List<JSONObject> enquiries = stored("enquiries");
        assertEquals(1, enquiries.size());
        JSONObject enquiry = enquiries.get(0);
        assertEquals("Ramesh Pawar", enquiry.getString("name"));
        assertEquals("9876543210", enquiry.getString("mobileNo"));
        assertEquals("ramesh@example.com", enquiry.getString("email"));
        assertEquals("Baramati", enquiry.getString("address"));
        assertEquals("Need a dealer near Baramati", enquiry.getString("message"));
        assertEquals("", enquiry.getString("userId"));
    }

    // the enquiry's field checks: nothing is sent until the form is right; the server refuses a mobile number that is not 10 digits
    @Test
    public void enquiryFieldChecksStopTheSubmit() throws Exception {
        ActHome home = Session.start();
        open(home, R.id.trEnquiry);
        Screen.waitFor("the enquiry form", () -> home.findViewById(R.id.etName) != null);
        View form = top(home).getView();
        View submit = form.findViewById(R.id.btnSubmit);

        String[][] cases = {
                {"", "9876543210", "", "", "Need seeds", "Please Enter Name.!"},
                {"Ramesh", "", "", "", "Need seeds", "Please Enter Mobile No.!"},
                {"Ramesh", "987654321", "", "", "Need seeds", "Mobile No should be 10 Digits.!"},
                {"Ramesh", "9876543210", "ramesh@example", "", "Need seeds", "Please Enter Valid Email.!"},
                {"Ramesh", "9876543210", "ramesh@example.com", "", " ", "Please Enter Remark.!"},
        };
        for (String[] c : cases) {
            fillEnquiry(form, c[0], c[1], c[2], c[3], c[4]);
            submit.performClick();
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }

        fillEnquiry(form, "Ramesh", "98765-4321", "", "", "Need seeds");
        submit.performClick();
        Screen.waitFor("the server's refusal", () -> "Error occurred while submitting Enquiry.!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(home).getView() == form);
        assertEquals(0, stored("enquiries").size());
    }

    // a gallery image opens full screen in the zoomable viewer, fitted to the screen
    @Test
    public void galleryImageOpensFullScreen() {
        ActHome home = Session.start();
        open(home, R.id.tr_gallery);
        View gallery = waitForText(home, "Field day, Baramati");
        RecyclerView list = gallery.findViewById(R.id.rvGallery);
        list.getChildAt(0).findViewById(R.id.ivGalleryImage).performClick();

        Screen.waitFor("the full-screen viewer", () -> top(home) instanceof FragmentFullScreenViewImage);
        TouchImageView image = top(home).getView().findViewById(R.id.imgDisplay);
        Screen.waitAsTimePasses("the image, loaded", () -> Screen.served(image) && image.getWidth() > 0);
        RectF shown = new RectF(0, 0, image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());
        image.getImageMatrix().mapRect(shown);
        assertEquals(image.getWidth(), shown.width(), 1f);

        home.onBackPressed();
        Screen.waitFor("the gallery again", () -> !(top(home) instanceof FragmentFullScreenViewImage));
    }

    // a collection's photos are picked from the device's images, at most IMG_COUNT - 1 of them
    @Test
    public void pickerListsTheDevicesImagesAndHandsBackTheChosenOnes() throws Exception {
        ActHome home = Session.login("ravi", "ravi123");
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        File camera = new File(home.getFilesDir(), "DCIM");
        assertTrue(camera.mkdirs());
        for (int i = 1; i <= 22; i++) {
            File photo = new File(camera, "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, photo.getPath());
            home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }

        open(home, R.id.trCollectionDetails);
        Screen.waitFor("the collection form", () -> home.findViewById(R.id.trAddPhotos) != null);
        Dialog dealerSearch = ShadowDialog.getLatestDialog();
        ((EditText) dealerSearch.findViewById(R.id.mSearchBox)).setText("Shree");
        RecyclerView dealers = dealerSearch.findViewById(R.id.mRecyclerView);
        Screen.waitFor("the dealer found", () -> dealers.getChildCount() > 0);
        dealers.getChildAt(0).performClick();

        home.findViewById(R.id.trAddPhotos).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(GallerynewActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(21, pick.getIntExtra("IMG_COUNT", 0));

        GallerynewActivity picker = Robolectric.buildActivity(GallerynewActivity.class, pick).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerview);
        Screen.waitFor("the device's images", () -> grid.getAdapter().getItemCount() == 22 && grid.getChildCount() > 0);
        Screen.waitAsTimePasses("the first thumbnail", () -> Screen.served(grid.getChildAt(0).findViewById(R.id.image)));
        assertEquals(View.GONE, picker.findViewById(R.id.btn_ok).getVisibility());
        for (int i = 0; i < 21; i++) {
            grid.scrollToPosition(i);
            int position = i;
            Screen.waitFor("image " + i, () -> grid.findViewHolderForAdapterPosition(position) != null);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals("You can select maximum 20 images", ShadowToast.getTextOfLatestToast());
        assertEquals("( 020/20 )", ((TextView) picker.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(20, GalleryCategorynewAdapter.finallist.size());
        // newest first: the last MediaStore row is the first in the grid
        assertEquals(new File(camera, "IMG_22.jpg").getPath(), GalleryCategorynewAdapter.finallist.get(0).getStrImagepath());

        picker.findViewById(R.id.btn_ok).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the collection form lists the 20 attachments (by a part of their path)
        Screen.waitFor("the chosen photos", () -> text(home.findViewById(android.R.id.content), R.id.tvAttachment).split(",").length == 21);
    }

    // the catalogue's cache: the catalogue is read from the cache while the server's newest product date is the cached one,
    // and fetched (and cached) again at the next app start after the products changed
    @Test
    public void catalogueIsCachedUntilTheProductsChange() {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        String cached = "[{\"fld_category_id\":\"9\",\"fld_category_name\":\"Old Catalogue\",\"fld_category_path\":\"\",\"product\":[]},"
                + "{\"fld_category_id\":\"8\",\"fld_category_name\":\"Old Seeds\",\"fld_category_path\":\"\",\"product\":[]}]";
        // what an earlier run left: the catalogue of the server's newest product date, 2024-09-02 10:15:00
        prefs.edit().putString("products", cached).putBoolean("isGetProduct", false).putString("productUpdatedDate", "2024-09-02 10:15:00").commit();
        ActHome home = Session.start();
        Screen.waitFor("the start's date check", () -> prefs.contains("galleryUpdatedDate"));
        open(home, R.id.tr_products);
        waitForText(home, "Old Catalogue");

        // the products changed on the server since the cache was made: the next start marks the cache stale
        prefs.edit().putString("productUpdatedDate", "2024-01-01 00:00:00").commit();
        app.onCreate();
        Screen.waitFor("the new date", () -> "2024-09-02 10:15:00".equals(prefs.getString("productUpdatedDate", "")));
        open(home, R.id.tr_products);
        View categories = waitForText(home, "Fertilizers");
        assertTrue(!Screen.texts(categories).contains("Old Catalogue"));
        assertTrue(!prefs.getBoolean("isGetProduct", true));
        assertTrue(prefs.getString("products", "").contains("BrataGrow 19:19:19"));
    }

    // a catalogue answer that lists nothing is not cached, nor one that comes after the user left the screen: the next opening asks again
    @Test
    public void catalogueIsAskedForAgainAfterAnEmptyOrUnseenAnswer() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
        ActHome home = Session.start();
        Object server = backend();
        Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        synchronized (server) {
            data.get(server).getClass().getMethod("remove", String.class).invoke(data.get(server), "categories");
        }
        open(home, R.id.tr_products);
        Screen.waitFor("the empty catalogue", () -> "No Match Record Found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(prefs.getBoolean("isGetProduct", false));
        server.getClass().getMethod("reset").invoke(server);

        Screen.leaveBeforeTheAnswer(home, R.id.tr_products);
        assertTrue(prefs.getBoolean("isGetProduct", false));

        open(home, R.id.tr_products);
        waitForText(home, "Fertilizers");
        assertTrue(!prefs.getBoolean("isGetProduct", true));
    }

    // ---------------------------------------------------------------- what the user does and sees

    private static void open(ActHome home, int row) {
        View view = home.findViewById(row);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Screen.waitFor("the screen of the row", () -> true);
    }

    private static Fragment top(ActHome home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits until the top screen shows the text, and returns that screen. */
    private static View waitForText(ActHome home, String text) {
        Screen.waitFor(text, () -> top(home) != null && top(home).getView() != null && Screen.texts(top(home).getView()).contains(text));
        return top(home).getView();
    }

    /** Taps the row that shows the text (its nearest clickable parent). */
    private static void click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String html(WebView webView) {
        return new String(Base64.decode(shadowOf(webView).getLastLoadData().data, Base64.DEFAULT));
    }

    private static void fillEnquiry(View form, String name, String mobile, String email, String address, String remark) {
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etMobileNo)).setText(mobile);
        ((EditText) form.findViewById(R.id.etEmail)).setText(email);
        ((EditText) form.findViewById(R.id.etAddress)).setText(address);
        ((EditText) form.findViewById(R.id.etRemark)).setText(remark);
    }

    /** The device's images, as MediaStore keeps them (the host has no media provider). */
    public static class DeviceImages extends ContentProvider {
        private final List<ContentValues> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues image = new ContentValues(values);
            image.put(MediaStore.Images.Media._ID, images.size() + 1);
            images.add(image);
            return ContentUris.withAppendedId(uri, images.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues image : images) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = image.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    /** The running backend replacement (it runs outside Robolectric's sandbox). */
    private static Object backend() throws Exception {
        return Class.forName("com.bratanor.backend.BackendServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
    }

    /** The records the backend replacement stored in a table (it runs outside Robolectric's sandbox). */
    private static List<JSONObject> stored(String table) throws Exception {
        Object server = backend();
        Field db = server.getClass().getDeclaredField("db");
        db.setAccessible(true);
        List<JSONObject> rows = new ArrayList<>();
        synchronized (server) {
            List<?> records = (List<?>) ((Map<?, ?>) db.get(server)).get(table);
            if (records != null) {
                for (Object record : records) {
                    rows.add(new JSONObject(record.toString()));
                }
            }
        }
        return rows;
    }
}
