/*
 * Checks the database that the app builds from its asset tables. It verifies the row count of each
 * table and reads the one seeded sistema_atual device through RemoteDao, along with its 42 keys.
 * It also checks that importing an asset table a second time adds no duplicate brand rows.
 */
package com.mivoza.josemauricio.controleremotooitv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Vector;

import org.junit.Test;

public class DatabaseTest extends AppTest {

    private static int count(String table, String where, String... args) {
        Cursor cursor = database().query(table, null, where, args, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void theDatabaseIsCreatedAndSeededFromTheAssets() {
        // These counts match the seeded assets; editing the asset tables means updating these
        // numbers.
        assertEquals(25, count("grupo", null));
        assertEquals(24, count("marca", null));
        assertEquals(25, count("controle", null));
        assertEquals(49, count("funcao", null));
        assertEquals(82, count("tecla", null));
        assertEquals(82, count("hex", null));

        RemoteCode[] sistemas = new RemoteDao().findSistemas(context());
        assertEquals(1, sistemas.length);
        assertEquals(5190, sistemas[0].getCodeNew());
        assertEquals(2, sistemas[0].getGroupCode());
        // The app code must lie in [400000000, 410000000).
        assertTrue(sistemas[0].getAppCode() >= 400000000 && sistemas[0].getAppCode() < 410000000);

        Vector<KeyRecord> keys = new RemoteDao().findTeclas(database(), "cod_controle=?", new String[] {"5190"});
        assertEquals(42, keys.size());
        for (KeyRecord key : keys) {
            assertNotNull(key.getFunctionName());
            // All 42 keys of device 5190 share the same leading four hex fields.
            assertTrue(key.getHexCodes().startsWith("0000 006D 0022 0002 "));
        }
    }

    @Test
    public void importingTheBrandsAgainAddsNoRepeatedPair() {
        // Importing marcas2 again leaves 24 rows, and the pair (285, 3) appears once, so an
        // existing (cod_marca, cod_grupo) pair is not inserted twice.
        new DatabaseSeeder().importAssetTable(context(), database(), "marcas2");
        assertEquals(24, count("marca", null));
        assertEquals(1, count("marca", "cod_marca=? AND cod_grupo=?", "285", "3"));
    }
}
