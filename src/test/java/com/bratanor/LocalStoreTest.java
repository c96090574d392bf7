package com.bratanor;

import static org.junit.Assert.assertEquals;

import com.bratanor.database.gps.GpsInfo;
import com.bratanor.database.gps.GpsRepository;
import com.bratanor.greendaodb.TblCartProducts;
import com.bratanor.greendaodb.TblCartProductsDao;
import com.bratanor.greendaodb.DaoMaster;
import com.bratanor.greendaodb.DaoSession;
import com.bratanor.utils.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The two local stores the app opens: greenDAO (App) and Room (db_location). */
@RunWith(AppTestRunner.class)
public class LocalStoreTest {

    @Test
    public void cartRowIsKeptInTheAppsGreenDaoDatabase() {
        App app = (App) RuntimeEnvironment.getApplication();
        TblCartProductsDao dao = app.getDaoSession().getTblCartProductsDao();
        dao.insertOrReplace(new TblCartProducts(11L, 3L, "Humic Gold", 1, "a.jpg", "", "1 L", 450f, 900f, 1, 12, 2));

        DaoSession reopened = new DaoMaster(new DaoMaster.DevOpenHelper(app, ClassGlobal.GREENDAO, null).getWritableDatabase()).newSession();
        TblCartProducts row = reopened.getTblCartProductsDao().load(11L);
        assertEquals("Humic Gold", row.getProductName());
        assertEquals(900f, row.getTotalAmount(), 0f);
        assertEquals(Integer.valueOf(2), row.getQuantity());
    }

    @Test
    public void gpsRowIsStoredAndReadBackThroughGpsRepository() {
        GpsRepository repository = new GpsRepository(RuntimeEnvironment.getApplication());
        GpsInfo info = new GpsInfo();
        info.setGpsStatus(0);
        info.setDate("2026-12-10");
        info.setTimeInHours("10:15:00");
        repository.insertGpsInfo(info);

        List<GpsInfo> read = new ArrayList<>();
        Screen.waitFor("the stored GPS row", () -> {
            if (read.isEmpty()) {
                repository.getGpsInfo(read::addAll);
            }
            return !read.isEmpty();
        });
        assertEquals(0, read.get(0).getGpsStatus());
        assertEquals("10:15:00", read.get(0).getTimeInHours());
    }
}
