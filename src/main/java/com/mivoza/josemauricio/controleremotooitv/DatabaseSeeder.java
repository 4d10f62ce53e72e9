/*
 * Fills the app's SQLite tables with initial data. importAssetTable copies slash-separated records
 * from an asset text file named after the table into marca, funcao, controle, tecla or hex.
 * seedGroups inserts a fixed list of group names into grupo, and seedSistemaAtual writes one
 * sistema_atual row. The class holds no state, so each method works only on the database handed to
 * it. The cod_grupo values stored in marca and controle are later resolved against grupo by
 * RemoteDao.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class DatabaseSeeder {

    public DatabaseSeeder(){

    }

    /**
     * Reads the whole asset "<table>.txt", splits it on "/" and walks the fields in fixed-size
     * groups. marcas2 takes 3 fields per brand, funcao 2, controle 6 and teclas 3; any other name
     * is read as pairs for the hex table. Any exception, including a missing asset or a
     * non-numeric code field, ends the import silently, and rows already inserted are not removed
     * here.
     */
    public void importAssetTable(Context context, SQLiteDatabase database, String table){

        String line;
        InputStream inputStream;
        StringBuilder sb = new StringBuilder();


        try {

            inputStream = context.getAssets().open(table+".txt");

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);


            // readLine strips line endings and nothing is put back, so only "/" separates fields.
            // A line break between two fields with no slash joins them into one field.
            while ((line = bufferedReader.readLine()) != null) {

                sb.append(line);
            }

            bufferedReader.close();


            int codMarca;
            int codGrupo;
            int codHex;
            String hexCodes;

            List<String> items;
            List<String> itemsList;

            switch (table){

                case "marcas2":

                    // Example: the text 1/2/Sony/ splits into [1, 2, Sony], because split drops
                    // the trailing empty string. The loop reads cod_marca 1, cod_grupo 2 and
                    // marca_nome Sony at i = 0, then stops.
                    items = Arrays.asList(sb.toString().split("[/]"));

                    // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList,
                    // which the later clear() can empty.
                    itemsList = new ArrayList<>(items);

                    for(int i = 0; i < itemsList.size()-1; i+=3){

                        ContentValues values = new ContentValues();

                        codMarca = Integer.parseInt(itemsList.get(i));
                        codGrupo = Integer.parseInt(itemsList.get(i+1));

                        String[] args = new String[] { ""+codMarca, ""+codGrupo };

                        // A marca row is inserted only when no row with the same cod_marca and
                        // cod_grupo exists, so an existing pair keeps its stored name. The other
                        // tables rely only on CONFLICT_IGNORE, which skips a row that breaks a
                        // constraint instead of throwing.
                        Cursor cursor = database.query("marca", new String[] { "cod_marca", "cod_grupo" }, "cod_marca=? AND cod_grupo=?",
                                args, null, null, null);

                        int numRows = cursor.getCount();

                        cursor.close();

                        if(numRows == 0){

                            values.put("cod_marca", codMarca);
                            values.put("cod_grupo", codGrupo);
                            values.put("marca_nome", itemsList.get(i+2));

                            database.insertWithOnConflict("marca", "", values, SQLiteDatabase.CONFLICT_IGNORE);

                        }


                    }

                    itemsList.clear();

                    break;

                case "funcao":

                    items = Arrays.asList(sb.toString().split("[/]"));

                    itemsList = new ArrayList<>(items);

                    for(int i = 0; i < itemsList.size()-1; i+=2){

                        ContentValues values = new ContentValues();

                        values.put("cod_funcao", Integer.parseInt(itemsList.get(i)));
                        values.put("funcao_nome", itemsList.get(i+1));

                        database.insertWithOnConflict("funcao", "", values, SQLiteDatabase.CONFLICT_IGNORE);

                    }

                    break;

                case "controle":

                    items = Arrays.asList(sb.toString().split("[/]"));

                    itemsList = new ArrayList<>(items);

                    // i < size-5 guarantees that i+5, the sixth field of a group, exists. For
                    // example, 12 fields give records at i = 0 and i = 6.
                    for(int i = 0; i < itemsList.size()-5; i+=6){

                        ContentValues values = new ContentValues();

                        values.put("cod_controle", Integer.parseInt(itemsList.get(i)));
                        values.put("funcao_nome", itemsList.get(i+1));
                        values.put("cod_marca", Integer.parseInt(itemsList.get(i+2)));
                        values.put("cod_grupo", Integer.parseInt(itemsList.get(i+3)));
                        values.put("status", Integer.parseInt(itemsList.get(i+4)));
                        values.put("date", itemsList.get(i+5));

                        database.insertWithOnConflict("controle", "", values, SQLiteDatabase.CONFLICT_IGNORE);

                    }

                    break;


                case "teclas":

                    items = Arrays.asList(sb.toString().split("[/]"));

                    itemsList = new ArrayList<>(items);

                    // i < size-2 keeps i+2 in range. For example, with 5 fields only the group at
                    // i = 0 is read and the last two fields are ignored.
                    for(int i = 0; i < itemsList.size()-2; i+=3){

                        ContentValues values = new ContentValues();

                        values.put("cod_controle", Integer.parseInt(itemsList.get(i)));
                        values.put("cod_funcao", Integer.parseInt(itemsList.get(i+1)));
                        values.put("cod_hex", Integer.parseInt(itemsList.get(i+2)));

                        database.insertWithOnConflict("tecla", "", values, SQLiteDatabase.CONFLICT_IGNORE);

                    }

                    break;

                default:

                    // Every table name not matched above is read as code/hex-string pairs into the
                    // hex table, so the name only chooses which asset file is read.
                    items = Arrays.asList(sb.toString().split("[/]"));

                    itemsList = new ArrayList<>(items);

                    // i < size-1 keeps i+1 in range, so an odd trailing field is skipped.
                    for(int i = 0; i < itemsList.size()-1; i+=2){

                        ContentValues values = new ContentValues();

                        codHex = Integer.parseInt(itemsList.get(i));
                        hexCodes = itemsList.get(i+1);

                        values.put("cod_hex", codHex);
                        values.put("hex_codes", hexCodes);

                        database.insertWithOnConflict("hex", "", values, SQLiteDatabase.CONFLICT_IGNORE);

                    }

                    break;

            }
            itemsList.clear();

        }
        catch (Exception e){
            // missing or malformed asset files are ignored
        }

    }

    /**
     * Inserts 25 group names into grupo in a fixed order, reusing one ContentValues. Each put
     * replaces the grupo_nome value, so each insert writes only the current name. cod_grupo is not
     * supplied here, and insert returns -1 rather than throwing when a row is rejected; that
     * result is not checked.
     */
    public void seedGroups(SQLiteDatabase database){

        ContentValues values = new ContentValues();

        values.put("grupo_nome", "TV");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "STB");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "DVD");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Blue Ray");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "AV System");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Home Theater");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Projector");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Car System");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "AUX");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Game");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Ipod");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Laser Disc");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Receiver");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Switcher");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Soundbar");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Media Manager");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Multizone System");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Climate Control");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Subwoofer");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "DVR");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "LED");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Automacao");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "TV Combo");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "Camera");
        database.insert("grupo", null, values);

        values.put("grupo_nome", "CD");
        database.insert("grupo", null, values);
    }

    /**
     * Each call adds a new row through plain insert rather than replacing an existing one.
     * RemoteDao.findSistemas reads all such rows back.
     */
    public void seedSistemaAtual(SQLiteDatabase database){

        ContentValues values = new ContentValues();

        Random random = new Random();

        // nextInt(10000000) yields 0 to 9,999,999, so codapp falls between 400,000,000 and
        // 409,999,999. For example, a draw of 1,234,567 gives 401,234,567.
        int randomNumber = 400000000 + random.nextInt(10000000);

        values.put("codapp", randomNumber);
        values.put("cod_grupo", 2);
        values.put("codold", 0);
        values.put("codnew", 5190);
        values.put("date", "2016-10-28 07:20:56");


        database.insert("sistema_atual", null, values);

    }
}
