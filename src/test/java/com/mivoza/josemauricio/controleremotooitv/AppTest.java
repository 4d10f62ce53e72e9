package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.android.vending.billing.BillingStore;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test starts on a fresh install: the singletons that outlive a Robolectric application are
 * cleared, and the activities a test builds are destroyed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void freshInstall() throws Exception {
        clear(AppDataManager.class, "instance");
        clear(DatabaseManager.class, "instance");
        ConsentInformation.getInstance(context()).setConsentStatus(ConsentStatus.UNKNOWN);
        BillingStore.setOwned(false);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    protected static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected <T extends Activity> T started(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.setup().get();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return context().getSharedPreferences(context().getString(R.string.prefs_unit_id), Context.MODE_PRIVATE);
    }

    protected static SQLiteDatabase database() {
        DatabaseManager.initialize(new DatabaseHelper(context()));
        return DatabaseManager.getInstance().getDatabase();
    }

    /** A configured device, as ConfiguraControle.saveCode adds it. */
    protected static void addDevice(int control, int group) {
        ContentValues values = new ContentValues();
        values.put("codnew", control);
        values.put("cod_grupo", group);
        new RemoteDao().insertRow(context(), "sistema_atual", values);
    }

    /** Runs the main looper, letting background threads work, until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static ConsentStatus consentStatus() {
        final ConsentStatus[] status = new ConsentStatus[1];
        ConsentInformation.getInstance(context()).requestConsentInfoUpdate(new String[0], new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                status[0] = consentStatus;
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
        return status[0];
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the IrTransmitter stand-in has sent: frequency and pattern, one line a code. */
    protected static List<String> transmitted() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IrTransmitter")) {
            sent.add(item.msg);
        }
        return sent;
    }
}
