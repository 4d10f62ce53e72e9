/*
 * Checks the update dialog, menu item 5 of MainActivity, which fetches a group's newer controls
 * from the code server. One test starts the stub CodeServer on the port taken from
 * R.string.code_server_url. It checks that a sync stores the new controls with their keys and hex
 * codes once only, and that the new brand then shows in ConfiguraControle. The other test runs
 * with no server and expects only the error message.
 */
package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import codeserver.CodeServer;

public class UpdateDialogTest extends AppTest {

    /** Picks a group in the update dialog of the main screen and waits for the sync's message. */
    private String sync(MainActivity main, String group) throws Exception {
        shadowOf(main).clickMenuItem(5);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.update_list);
        // Clicks every row equal to the group name, so a name listed twice would be clicked twice.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(group)) {
                shadowOf(list).performItemClick(i);
            }
        }
        dialog.findViewById(R.id.update_list_button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        // Resetting the alert record lets the next call's waitFor wait for a new message and not
        // see this one.
        ShadowAlertDialog.reset();
        return shadowOf(message).getMessage().toString();
    }

    private static boolean exists(String table, String where, String... args) {
        return new RemoteDao().rowExists(context(), table, where, args, null);
    }

    @Test
    public void newerControlsOfTheGroupAreStoredOnceAndShowInTheBrandList() throws Exception {
        // The stub listens on the port of the app's own server URL, so the app's requests reach
        // it; it is stopped in finally even when an assert fails.
        int port = Uri.parse(context().getString(R.string.code_server_url)).getPort();
        HttpServer server = CodeServer.start(port, Paths.get("stubs/codeserver/data"));
        try {
            MainActivity main = started(Robolectric.buildActivity(MainActivity.class));

            // The first TV sync reports two new controls, 1101 and 1102, stored in group 1 with
            // their keys and hex codes; 1006 is not taken.
            assertEquals(main.getString(R.string.e_sincronize_text01, 2), sync(main, "TV"));
            assertTrue(exists("controle", "cod_controle=? AND cod_grupo=?", "1101", "1"));
            assertTrue(exists("controle", "cod_controle=?", "1102"));
            assertFalse(exists("controle", "cod_controle=?", "1006"));
            assertTrue(exists("tecla", "cod_controle=? AND cod_funcao=?", "1101", "18"));
            assertTrue(exists("hex", "cod_hex=?", "902"));

            // Syncing again reports 0, so nothing already stored is added twice.
            assertEquals(main.getString(R.string.e_sincronize_text01, 0), sync(main, "TV"));

            ConfiguraControle setup = started(Robolectric.buildActivity(ConfiguraControle.class,
                    new Intent().putExtra("cod_device", 0).putExtra("cod_grupo", 1)));
            // The new brand TCL now shows in group 1's brand list.
            assertTrue(ConfiguraControleTest.rows(setup).contains("TCL"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withNoServerTheUserIsToldAndNothingIsStored() throws Exception {
        MainActivity main = started(Robolectric.buildActivity(MainActivity.class));
        // With no server started, the sync shows the e_sincronize_text09 message and control 2101
        // is not stored.
        assertEquals(main.getString(R.string.e_sincronize_text09), sync(main, "Set Top Box"));
        assertFalse(exists("controle", "cod_controle=?", "2101"));
    }
}
