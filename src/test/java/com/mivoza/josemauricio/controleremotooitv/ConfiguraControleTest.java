/*
 * Drives the ConfiguraControle screen under Robolectric through its steps. A group is picked from
 * the list, then a brand from the same list. The brand's candidate codes are then tried one by one
 * with the qualificar, qualificar_no and qualificar_yes buttons. The tests check the toolbar title
 * "(n/total) name", the codes sent, the result intent's SAVE and COD_GROUP extras, and the
 * sistema_atual rows. The static helpers rows, choose and title are package-visible so DialogsTest
 * and UpdateDialogTest can drive the same screen. The tests start from the seeded database, whose
 * one sistema_atual device is 5190 in group 2.
 */
package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ConfiguraControleTest extends AppTest {

    /**
     * An empty Intent carries neither cod_device nor cod_grupo, so the screen opens on the group
     * list: 11 rows in the first test.
     */
    private ConfiguraControle setup(Intent intent) {
        return started(Robolectric.buildActivity(ConfiguraControle.class, intent));
    }

    /**
     * Every adapter item is cast to String, so this only works while the list holds plain strings;
     * the order matches what the user sees.
     */
    static List<String> rows(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.config_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    /** Picks a row of the list on screen and confirms it; a brand opens the test screen. */
    static void choose(Activity activity, String row) throws Exception {
        // The row must be on screen, since indexOf gives -1 otherwise; the item is selected first
        // because the button confirms whatever is selected at that moment.
        shadowOf((ListView) activity.findViewById(R.id.config_list)).performItemClick(rows(activity).indexOf(row));
        activity.findViewById(R.id.config_list_button).performClick();
        // The qualificar view exists only once a brand has opened the test screen; waiting for the
        // latest dialog to close keeps callers from clicking before that screen is ready.
        if (activity.findViewById(R.id.qualificar) != null) {
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar3)).getTitle().toString();
    }

    /**
     * Counts matching rows in sistema_atual and closes the cursor so repeated queries don't leak
     * it.
     */
    private static int sistemaRows(String where, String... args) {
        Cursor cursor = database().query("sistema_atual", null, where, args, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void addingATvTestsItsCodesOneByOneAndSavesTheApprovedOne() throws Exception {
        ConfiguraControle setup = setup(new Intent());
        // The Intent is empty, so the first list is the groups; index 1 is "Set Top Box".
        assertEquals(11, rows(setup).size());
        assertEquals("Set Top Box", rows(setup).get(1));

        choose(setup, "TV");
        // In the TV group the list holds 6 brand rows, and the last is the
        // e_config_controle_text02 string.
        assertEquals(6, rows(setup).size());
        assertEquals(setup.getString(R.string.e_config_controle_text02), rows(setup).get(5));

        choose(setup, "LG");
        assertEquals(setup.getString(R.string.e_teclas_text52), ((TextView) setup.findViewById(R.id.qualificar)).getText());
        setup.findViewById(R.id.qualificar).performClick();
        assertEquals("(1/2) LG 32LB", title(setup));
        // Pressing qualificar sends one code; the yes button only shows after that.
        waitFor(() -> transmitted().size() == 1);
        assertEquals(View.VISIBLE, setup.findViewById(R.id.qualificar_yes).getVisibility());

        // Answering no and pressing qualificar again moves to the second of LG's two codes.
        setup.findViewById(R.id.qualificar_no).performClick();
        setup.findViewById(R.id.qualificar).performClick();
        assertEquals("(2/2) LG 42LF", title(setup));
        setup.findViewById(R.id.qualificar_yes).performClick();

        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals(0, shadowOf(setup).getResultIntent().getIntExtra("SAVE", -1));
        // Accepting the second code finishes with SAVE 0 and stores one row with codnew 1002 in
        // group 1.
        assertEquals(1, sistemaRows("codnew=? AND cod_grupo=?", "1002", "1"));
    }

    @Test
    public void configuringTheDeviceUpdatesItsRow() throws Exception {
        // byte_escova is written before the activity starts, because the keep-screen-on flag is
        // checked right after launch.
        prefs().edit().putInt("byte_escova", 2).apply();
        // Configures the seeded device 5190 in group 2, so saving rewrites that row instead of
        // adding one.
        ConfiguraControle setup = setup(new Intent().putExtra("cod_device", 5190).putExtra("cod_grupo", 2));
        assertTrue(shadowOf(setup.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

        choose(setup, "Oi TV");
        setup.findViewById(R.id.qualificar).performClick();
        setup.findViewById(R.id.qualificar_no).performClick();
        setup.findViewById(R.id.qualificar).performClick();
        assertEquals("(2/2) Oi TV Livre", title(setup));
        setup.findViewById(R.id.qualificar_yes).performClick();

        // After the second Oi TV code is accepted, SAVE is 2. Row 5190 is gone and 5191 is
        // present, so the device row's codnew is replaced.
        assertEquals(2, shadowOf(setup).getResultIntent().getIntExtra("SAVE", -1));
        assertEquals(0, sistemaRows("codnew=?", "5190"));
        assertEquals(1, sistemaRows("codnew=?", "5191"));
    }

    @Test
    public void afterTheLastCodeTheOptionsDialogOpens() throws Exception {
        // With cod_device 0 the screen is adding a device; group 20 is passed back as COD_GROUP.
        ConfiguraControle setup = setup(new Intent().putExtra("cod_device", 0).putExtra("cod_grupo", 20));
        choose(setup, "Hikvision");
        setup.findViewById(R.id.qualificar).performClick();
        // Hikvision has a single code here, so one "no" already runs past the last code and opens
        // the options dialog instead of a next code.
        setup.findViewById(R.id.qualificar_no).performClick();

        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, options.getListView().getCount());
        // The third of the dialog's five options finishes the screen with SAVE 3.
        shadowOf(options).clickOnItem(2);
        assertTrue(setup.isFinishing());
        assertEquals(3, shadowOf(setup).getResultIntent().getIntExtra("SAVE", -1));
        assertEquals(20, shadowOf(setup).getResultIntent().getIntExtra("COD_GROUP", -1));
    }

    @Test
    public void aCombinedBrandQueriesItsListedBrands() throws Exception {
        ConfiguraControle setup = setup(new Intent().putExtra("cod_device", 0).putExtra("cod_grupo", 1));
        choose(setup, "LG, Samsung e Philips");
        setup.findViewById(R.id.qualificar).performClick();
        // The combined row yields four candidate codes, so the title counts up to 4.
        assertTrue(title(setup), title(setup).startsWith("(1/4) "));
    }

    @Test
    public void groupsWithNoTestKeysFallBack() throws Exception {
        ConfiguraControle tv = setup(new Intent().putExtra("cod_device", 0).putExtra("cod_grupo", 1));
        choose(tv, "Philco");
        tv.findViewById(R.id.qualificar).performClick();
        // Philco in group 1 has exactly one candidate.
        assertEquals("(1/1) Philco PH32", title(tv));

        ConfiguraControle game = setup(new Intent().putExtra("cod_device", 0).putExtra("cod_grupo", 10));
        // In group 10 the e_config_controle_text02 row still yields two candidates, starting with
        // Xbox 360.
        choose(game, game.getString(R.string.e_config_controle_text02));
        game.findViewById(R.id.qualificar).performClick();
        assertEquals("(1/2) Xbox 360", title(game));
    }

    @Test
    public void closeGoesBackFromATestAndLeavesOtherwise() throws Exception {
        ConfiguraControle setup = setup(new Intent().putExtra("cod_device", 0).putExtra("cod_grupo", 18));
        choose(setup, "Springer");
        setup.findViewById(R.id.qualificar).performClick();
        // The first close only leaves the running test; qualificar shows again and the activity
        // stays open.
        setup.findViewById(R.id.config_close).performClick();
        assertEquals(View.VISIBLE, setup.findViewById(R.id.qualificar).getVisibility());
        assertFalse(setup.isFinishing());
        // A second close, with no test running, finishes the activity.
        setup.findViewById(R.id.config_close).performClick();
        assertTrue(setup.isFinishing());
    }
}
