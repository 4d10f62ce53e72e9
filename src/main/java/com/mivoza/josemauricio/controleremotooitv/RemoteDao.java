/*
 * Reads and writes the app's SQLite tables through DatabaseManager. Methods that take a Context
 * call DatabaseManager.initialize with a new DatabaseHelper, take the database from
 * getInstance().getDatabase() and call manager.close() in finally. getFuncaoNome, getHexCodes and
 * findTeclas instead use the SQLiteDatabase passed in and leave it open. Failures are swallowed
 * and turned into sentinel results: -1, 0, false or null. findControles and findControle fill
 * brand and group names through getMarcaNome and getGrupoNome, each running its own manager
 * session while the outer cursor is still being read.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Vector;

public class RemoteDao {

    public RemoteDao(){


    }

    /**
     * Returns the new row id from insertOrThrow narrowed to int, or -1 when the insert throws, for
     * example on a constraint violation. The manager is closed in finally on both paths.
     */
    public int insertRow(Context context, String table, ContentValues values){

        int success = -1;

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        try {

            success = (int) database.insertOrThrow(table, "", values);

        }
        catch (Exception e){
            return -1;
        }
        finally {
            manager.close();
        }

        return success;
    }

    /**
     * Returns how many rows update changed. A result of 0 means either that where matched nothing
     * or that the update threw; callers cannot tell the two apart.
     */
    public int updateRows(Context context, String table, ContentValues values, String where, String[] args){

        int numRows = 0;

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        try {
            numRows = database.update(table, values, where, args);
        }
        catch (Exception e){
            return 0;
        }
        finally {
            manager.close();
        }

        return numRows;
    }

    public String getLatestDate(Context context, int codGrupo){

        String date = null;

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        String[] args = new String[]{ ""+codGrupo };
        String[] cols = new String[] { "date" };

        Cursor cursor = null;

        try {

            // The ORDER BY and LIMIT text is appended to the selection, which query places after
            // WHERE, so the statement ends in WHERE cod_grupo=? ORDER BY date desc LIMIT 1. The
            // sort compares text. That matches time order for zero-padded year-month-day
            // hour:minute:second values, because the most significant field comes first.
            cursor = database.query("controle", cols,
                    "cod_grupo=? ORDER BY date desc LIMIT 1", args, null, null, null);

            // When the group has no controle row, date stays null and null is returned.
            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    date = cursor.getString(cursor.getColumnIndex("date"));

                }

            }

        }
        catch (Exception e){

            return null;
        }
        finally {

            manager.close();
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return date;
    }

    /**
     * Looks up funcao_nome for one code on the caller's database, which stays open. If several
     * rows share the code, the last one read wins. No match or an exception gives null.
     */
    public String getFuncaoNome(SQLiteDatabase database, int codFuncao){

        String funcaoNome = null;

        String[] args = new String[]{ ""+codFuncao };
        String[] cols = new String[] { "funcao_nome" };

        Cursor cursor = null;

        try {

            cursor = database.query("funcao", cols,
                    "cod_funcao=?", args, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    funcaoNome = cursor.getString(cursor.getColumnIndex("funcao_nome"));

                }

            }

        }
        catch (Exception e){
            return null;
        }
        finally {
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return funcaoNome;
    }

    /**
     * Returns one DeviceInfo per controle row matching where/args, or every row when where is
     * null, in cursor order. An empty Vector means no match; null means the query or a mapping
     * step threw.
     */
    public Vector<DeviceInfo> findControles(Context context, String where, String[] args){

        Vector<DeviceInfo> list = new Vector<>();

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        String[] cols = new String[] {
                "id",
                "cod_controle",
                "cod_marca",
                "cod_grupo",
                "status",
                "funcao_nome",
                "date" };

        Cursor cursor = null;

        try {

            cursor = database.query("controle", cols,
                    where, args, null, null, null);

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    DeviceInfo deviceInfo = new DeviceInfo();

                    deviceInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    deviceInfo.setControlCode(cursor.getInt(cursor.getColumnIndex("cod_controle")));
                    deviceInfo.setBrandCode(cursor.getInt(cursor.getColumnIndex("cod_marca")));
                    deviceInfo.setGroupCode(cursor.getInt(cursor.getColumnIndex("cod_grupo")));
                    deviceInfo.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    deviceInfo.setLabel(cursor.getString(cursor.getColumnIndex("funcao_nome")));
                    deviceInfo.setDateText(cursor.getString(cursor.getColumnIndex("date")));

                    // Each row costs two more queries, each with its own DatabaseManager
                    // initialize/getDatabase/close, run before this method's own close in finally.
                    // A brand or group code with no matching row leaves that name null.
                    deviceInfo.setBrandName(getMarcaNome(context, deviceInfo.getBrandCode()));
                    deviceInfo.setGroupName(getGrupoNome(context, deviceInfo.getGroupCode()));

                    list.add(deviceInfo);
                }

            }

        }
        catch (Exception e){

            return null;
        }
        finally {

            manager.close();
            if(cursor != null && !cursor.isClosed())
                cursor.close();

        }

        return list;
    }

    /**
     * Runs on the caller's database and does not close it, so getFuncaoNome and getHexCodes can
     * reuse it for each key row. The list is created only after the query succeeds: no match gives
     * an empty Vector, and an exception gives null.
     */
    public Vector<KeyRecord> findTeclas(SQLiteDatabase database, String where, String[] args){

        Vector<KeyRecord> list = null;

        String[] cols = new String[] {
                "cod_controle",
                "cod_funcao",
                "cod_hex" };

        Cursor cursor = null;

        try {

            cursor = database.query("tecla", cols,
                    where, args, null, null, null);

            if (cursor != null) {

                list = new Vector<>();

                while (cursor.moveToNext()) {

                    KeyRecord keyRecord = new KeyRecord();

                    keyRecord.setControlCode(cursor.getInt(cursor.getColumnIndex("cod_controle")));
                    keyRecord.setFunctionCode(cursor.getInt(cursor.getColumnIndex("cod_funcao")));
                    keyRecord.setHexCode(cursor.getInt(cursor.getColumnIndex("cod_hex")));

                    keyRecord.setFunctionName(getFuncaoNome(database, keyRecord.getFunctionCode()));
                    keyRecord.setHexCodes(getHexCodes(database, keyRecord.getHexCode()));

                    list.add(keyRecord);
                }

            }

        }
        catch (Exception e){

            return null;
        }
        finally {

            if(cursor != null && !cursor.isClosed())
                cursor.close();

        }

        return list;
    }

    /**
     * Deletes the row with the given id, or every row of the table when id is 0, because a null
     * where clause matches all rows. For example, an id of 0 with "controle" empties controle.
     * Returns true whenever delete does not throw, even if no row matched.
     */
    public boolean deleteRow(Context context, String table, int id){


        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        String where;

        if(id == 0)
            where = null;
        else
            where = "id="+id;


        try {

            database.delete(table, where, null);

        }
        catch (Exception e){
            return false;
        }
        finally {
            manager.close();
        }

        return true;
    }

    /**
     * Reports whether the query yields at least one row. The early return inside try still runs
     * finally, so the manager and cursor are closed on every path. An exception gives false, the
     * same result as no match.
     */
    public boolean rowExists(Context context, String table, String where, String[] args, String[] cols){

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        Cursor cursor = null;

        try {

            cursor = database.query(table, cols, where, args, null, null, null);

            if (cursor.getCount() > 0) {

                return true;

            }

        }
        catch (Exception e){
            return false;
        }
        finally {
            manager.close();

            if(cursor != null && !cursor.isClosed())
                cursor.close();

        }

        return false;
    }

    /**
     * Builds one ButtonItem per grupo row in cursor order. Each item's position comes from
     * cod_grupo, not from its array index. An empty table or an exception gives null.
     */
    public ButtonItem[] findGrupos(final Context context){

        ButtonItem[] items = null;

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        String[] cols = new String[] {
                "cod_grupo",
                "grupo_nome" };

        Cursor cursor = null;

        try {

            cursor = database.query("grupo", cols,
                    null, null, null, null, null);

            int numRows = cursor.getCount();

            if (numRows > 0) {

                // The array is sized from getCount before iterating, and the loop visits exactly
                // that many rows, so i stays in bounds.
                items = new ButtonItem[numRows];

                int i = 0;

                while (cursor.moveToNext()) {

                    ButtonItem item = new ButtonItem();

                    item.setPosition(cursor.getInt(cursor.getColumnIndex("cod_grupo")));
                    item.setTitle(cursor.getString(cursor.getColumnIndex("grupo_nome")));

                    items[i] = item;
                    i++;
                }

            }

        }
        catch (Exception e){

            return null;
        }
        finally {
            manager.close();
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return items;
    }

    /**
     * Returns the controle row whose cod_controle matches, filled the same way as in
     * findControles. If several rows match, only the last is kept. No match or an exception gives
     * null.
     */
    public DeviceInfo findControle(Context context, int codControle){

        DeviceInfo deviceInfo = null;

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        String[] cols = new String[] {
                "id",
                "cod_controle",
                "cod_marca",
                "cod_grupo",
                "status",
                "funcao_nome",
                "date" };

        String[] args = new String[] { ""+codControle };
        Cursor cursor = null;

        try {

            cursor = database.query("controle", cols, "cod_controle=?", args, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    deviceInfo = new DeviceInfo();

                    deviceInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    deviceInfo.setControlCode(cursor.getInt(cursor.getColumnIndex("cod_controle")));
                    deviceInfo.setBrandCode(cursor.getInt(cursor.getColumnIndex("cod_marca")));
                    deviceInfo.setGroupCode(cursor.getInt(cursor.getColumnIndex("cod_grupo")));
                    deviceInfo.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    deviceInfo.setLabel(cursor.getString(cursor.getColumnIndex("funcao_nome")));
                    deviceInfo.setDateText(cursor.getString(cursor.getColumnIndex("date")));

                    deviceInfo.setBrandName(getMarcaNome(context, deviceInfo.getBrandCode()));
                    deviceInfo.setGroupName(getGrupoNome(context, deviceInfo.getGroupCode()));
                }

            }

        }
        catch (Exception e){

            return null;

        }
        finally {

            manager.close();
            if(cursor != null && !cursor.isClosed())
                cursor.close();

        }

        return deviceInfo;
    }

    /**
     * Looks up hex_codes for one cod_hex on the caller's database without closing it. The last
     * matching row wins; no match or an exception gives null.
     */
    public String getHexCodes(SQLiteDatabase database, int codHex){

        String codes = null;

        String[] args = new String[]{ ""+codHex };
        String[] cols = new String[] { "hex_codes" };

        Cursor cursor = null;

        try {

            cursor = database.query("hex", cols,
                    "cod_hex=?", args, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    codes = cursor.getString(cursor.getColumnIndex("hex_codes"));

                }

            }

        }
        catch (Exception e){

            return null;
        }
        finally {

            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return codes;
    }

    /**
     * Reads every sistema_atual row. Returns null for an empty table or a failure.
     */
    public RemoteCode[] findSistemas(Context context){

        RemoteCode[] sistemas = null;

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        String[] cols = new String[] {
                "id",
                "codapp",
                "cod_grupo",
                "codold",
                "codnew",
                "date" };

        Cursor cursor = null;

        try {

            cursor = database.query("sistema_atual", cols, null, null, null, null, null);

            int numRows = cursor.getCount();

            if (numRows > 0) {

                // Sized from getCount, so each row read fills the next slot through i.
                sistemas = new RemoteCode[numRows];

                int i = 0;

                while (cursor.moveToNext()) {

                    RemoteCode sistemaAtual = new RemoteCode();

                    sistemaAtual.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    sistemaAtual.setAppCode(cursor.getInt(cursor.getColumnIndex("codapp")));
                    sistemaAtual.setGroupCode(cursor.getInt(cursor.getColumnIndex("cod_grupo")));
                    sistemaAtual.setCodeOld(cursor.getInt(cursor.getColumnIndex("codold")));
                    sistemaAtual.setCodeNew(cursor.getInt(cursor.getColumnIndex("codnew")));
                    sistemaAtual.setDate(cursor.getString(cursor.getColumnIndex("date")));

                    sistemas[i] = sistemaAtual;
                    i++;

                }

            }

        }
        catch (Exception e){

            return null;

        }
        finally {

            manager.close();
            if(cursor != null && !cursor.isClosed())
                cursor.close();

        }

        return sistemas;
    }

    /**
     * Returns brands matching where/args, or all brands when where is null, as an array sized from
     * getCount. An empty result or an exception gives null rather than an empty array.
     */
    public Marca[] findMarcas(Context context, String where, String[] args){

        Marca[] marcas = null;

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        String[] cols = new String[] {
                "cod_marca",
                "cod_grupo",
                "marca_nome" };

        Cursor c = null;

        try {

            c = database.query("marca", cols, where, args, null, null, null);

            int numRows = c.getCount();

            if (numRows > 0) {

                marcas = new Marca[numRows];

                int i = 0;

                while (c.moveToNext()) {

                    Marca marca = new Marca();

                    marca.setCodMarca(c.getInt(c.getColumnIndex("cod_marca")));
                    marca.setCodGrupo(c.getInt(c.getColumnIndex("cod_grupo")));
                    marca.setMarcaNome(c.getString(c.getColumnIndex("marca_nome")));

                    marcas[i] = marca;
                    i++;
                }

            }

        }
        catch (Exception e){

            return null;

        }
        finally {

            manager.close();
            if(c != null && !c.isClosed())
                c.close();

        }

        return marcas;
    }

    /**
     * Opens its own manager session, so it needs no open database from the caller; findControles
     * and findControle call it once per row. The last row with the code wins, and no match or an
     * exception gives null.
     */
    public String getMarcaNome(Context context, int codMarca){

        String marcaNome = null;

        String[] args = new String[]{ ""+codMarca };
        String[] cols = new String[] { "marca_nome" };

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        Cursor cursor = null;

        try {

            cursor = database.query("marca", cols,
                    "cod_marca=?", args, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    marcaNome = cursor.getString(cursor.getColumnIndex("marca_nome"));
                }

            }

        }
        catch (Exception e){

            return null;
        }
        finally {

            manager.close();
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return marcaNome;
    }

    /**
     * Same pattern as getMarcaNome, run against grupo: its own manager session, last matching row
     * wins, and null on no match or on an exception.
     */
    public String getGrupoNome(Context context, int codGrupo){

        String result = null;

        String[] args = new String[]{ ""+codGrupo };
        String[] cols = new String[] { "grupo_nome" };

        DatabaseManager.initialize(new DatabaseHelper(context));

        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase database = manager.getDatabase();

        Cursor cursor = null;

        try {

            cursor = database.query("grupo", cols,
                    "cod_grupo=?", args, null, null, null);

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    result = cursor.getString(cursor.getColumnIndex("grupo_nome"));
                }

            }

        }
        catch (Exception e){

            return null;
        }
        finally {

            manager.close();
            if(cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return result;
    }
}
