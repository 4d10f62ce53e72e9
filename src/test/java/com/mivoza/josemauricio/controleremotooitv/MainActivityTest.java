/*
 * Checks MainActivity against the seeded device 5190. It covers the device spinner, the 41-key
 * grid and the extras list, and that a key press sends its slot's code. It also shows how
 * byte_escova and tv_vinculada shape the screen, which screen each of menu items 1 to 6 opens, and
 * how a SAVE result reloads the device list.
 */
package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    private MainActivity main() {
        return started(Robolectric.buildActivity(MainActivity.class));
    }

    @Test
    public void showsTheSeededSetTopBoxAndAKeyPressTransmitsItsSlotCode() throws Exception {
        MainActivity main = main();
        Spinner spinner = main.findViewById(R.id.devices);
        // The seeded device is shown as "Oi TV HD".
        assertEquals("Oi TV HD", spinner.getSelectedItem());

        GridLayout keys = main.findViewById(R.id.keys);
        // With default settings all 41 key views are enabled.
        assertEquals(41, keys.getChildCount());
        for (int i = 0; i < 41; i++) {
            assertTrue(keys.getChildAt(i).isEnabled());
        }
        ListView extras = main.findViewById(R.id.extras);
        assertEquals("AUDIO", extras.getAdapter().getItem(0));

        // slot 16, CHANNEL UP: raw cycles at 38028 Hz, sent three times for brand 1177
        keys.getChildAt(15).performClick();
        waitFor(() -> transmitted().size() == 1);
        String sent = transmitted().get(0);
        // The sent string is the frequency followed by the bracketed durations. Splitting on
        // commas gives one piece per duration, so 216 = 72 values sent three times.
        assertTrue(sent, sent.startsWith("38028 [9019, 4522, 552, "));
        assertEquals(72 * 3, sent.split(",").length);
    }

    @Test
    public void settingsComeFromByteEscovaAndTheLinkedTvIsShownFirst() throws Exception {
        // Bits 1 and 4 give 5, and device 1001 is made the linked TV.
        prefs().edit().putInt("byte_escova", 1 + 4).putInt("tv_vinculada", 1001).apply();
        addDevice(1001, 1);

        assertArrayEquals(new boolean[] {false, false, false, false, false, true, false, true},
                AppDataManager.getInstance(context()).getSettings().getFlags());
        MainActivity main = main();

        // The linked TV is selected first even though the seeded device exists.
        assertEquals("LG 32LB", ((Spinner) main.findViewById(R.id.devices)).getSelectedItem());
        assertFalse(shadowOf(main.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        GridLayout keys = main.findViewById(R.id.keys);
        // With these flags the first key is disabled and a press vibrates for 30 ms.
        assertFalse(keys.getChildAt(0).isEnabled());
        keys.getChildAt(1).performClick();
        assertEquals(30, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        MainActivity main = main();

        shadowOf(main).clickMenuItem(1);
        ShadowActivity.IntentForResult configure = shadowOf(main).getNextStartedActivityForResult();
        // Item 1 configures the current device: request code 1, with the seeded 5190 and group 2
        // as extras.
        assertEquals(1, configure.requestCode);
        assertEquals(ConfiguraControle.class.getName(), configure.intent.getComponent().getClassName());
        assertEquals(5190, configure.intent.getIntExtra("cod_device", -1));
        assertEquals(2, configure.intent.getIntExtra("cod_grupo", -1));

        shadowOf(main).clickMenuItem(2);
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        // Item 2 adds a device: cod_device is 0 and no group is passed, so setup starts at the
        // group list.
        assertEquals(0, add.intent.getIntExtra("cod_device", -1));
        assertFalse(add.intent.hasExtra("cod_grupo"));

        shadowOf(main).clickMenuItem(3);
        // Items 3 to 5 open dialogs, each told apart by a view only it has; item 6 starts
        // SettingsActivity.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.config_list));
        shadowOf(main).clickMenuItem(4);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.checkBox2));
        shadowOf(main).clickMenuItem(5);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_list));
        shadowOf(main).clickMenuItem(6);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedDeviceComesBackAfterTheActivityResult() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(2);
        Intent setup = shadowOf(main).getNextStartedActivityForResult().intent;

        // The device is written before the result arrives, so the reload that SAVE 0 triggers
        // finds it as the second spinner entry.
        addDevice(3001, 3);
        shadowOf(main).receiveResult(setup, Activity.RESULT_OK, new Intent().putExtra("SAVE", 0));

        Spinner spinner = main.findViewById(R.id.devices);
        assertEquals(2, spinner.getCount());
        assertEquals("Philips DVP", spinner.getItemAtPosition(1));
    }
}
