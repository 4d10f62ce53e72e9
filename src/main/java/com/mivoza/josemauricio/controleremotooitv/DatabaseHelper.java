package com.mivoza.josemauricio.controleremotooitv;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Classe que cria a base de dados do aplicativo.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    Context context;

    /**
     * Construtor.
     * @param context Contexto.
     */
    public DatabaseHelper(Context context) { //Criação da database
        // Version 20. Raising this number runs onUpgrade, which drops the catalog tables and seeds
        // them again.
        super(context, "Controleoitvfree.db", null, 20);
        this.context = context;
    }

    /**
     * Cria todas as tabelas da base de dados e também as popula.
     * @param db Banco de dados
     */
    @Override
    public void onCreate(SQLiteDatabase db) { //Criação das tabelas e povoamento

        // Every table uses IF NOT EXISTS, so onCreate can run again from onUpgrade over the tables
        // that were kept.
        db.execSQL(String.format("create table IF NOT EXISTS %s (%s integer primary key autoincrement, %s integer, %s integer, %s String);", "marca", "id", "cod_marca", "cod_grupo", "marca_nome"));
        db.execSQL(String.format("create table IF NOT EXISTS %s (%s integer primary key autoincrement, %s String UNIQUE);", "grupo", "cod_grupo", "grupo_nome"));
        db.execSQL(String.format("create table IF NOT EXISTS %s (%s integer primary key autoincrement, %s integer, %s integer, %s String);", "sistema", "id", "cod_controle", "cod_marca", "date"));
        db.execSQL(String.format("create table IF NOT EXISTS %s (%s integer primary key, %s String UNIQUE);", "funcao", "cod_funcao", "funcao_nome"));
        db.execSQL(String.format("create table IF NOT EXISTS %s (%s integer primary key, %s String UNIQUE);", "hex", "cod_hex", "hex_codes"));
        db.execSQL(String.format("create table IF NOT EXISTS %s (%s integer primary key autoincrement, %s integer UNIQUE, %s integer, %s integer, %s integer, %s String, %s String);", "controle", "id", "cod_controle", "cod_grupo", "cod_marca", "status", "funcao_nome", "date"));
        db.execSQL(String.format("create table IF NOT EXISTS %s (%s integer primary key autoincrement, %s integer, %s integer, %s integer);", "tecla", "id", "cod_controle", "cod_funcao", "cod_hex"));
        // onUpgrade never drops sistema_atual, so its rows survive upgrades and the start row is
        // written only into an empty table.
        db.execSQL(String.format("create table IF NOT EXISTS %s (%s integer primary key autoincrement, %s integer, %s integer, %s integer, %s integer, %s String);", "sistema_atual", "id", "codapp", "cod_grupo", "codold", "codnew", "date"));

        // Seeding runs only after all create statements, since it fills these tables.
        DatabaseSeeder seeder = new DatabaseSeeder();
        if (DatabaseUtils.queryNumEntries(db, "sistema_atual") == 0) {
            seeder.seedSistemaAtual(db);
        }
        seeder.seedGroups(db);
        seeder.importAssetTable(this.context, db, "marcas2");
        seeder.importAssetTable(this.context, db, "controle");
        seeder.importAssetTable(this.context, db, "funcao");
        seeder.importAssetTable(this.context, db, "teclas");
        seeder.importAssetTable(this.context, db, "hex1");
        seeder.importAssetTable(this.context, db, "hex2");
        seeder.importAssetTable(this.context, db, "hex3");
        seeder.importAssetTable(this.context, db, "hex4");
        seeder.importAssetTable(this.context, db, "hex5");
        seeder.importAssetTable(this.context, db, "hex6");
        seeder.importAssetTable(this.context, db, "hex7");
    }

    /**
     * Exclui as tabelas e refaz a criação e povoamento.
     * @param db Banco de dados
     * @param oldVersion Versão antiga da base de dados
     * @param newVersion Nova versão da base de dados
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The framework calls onUpgrade only when the version goes up. A downgrade goes to
        // onDowngrade instead, which throws by default.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS marca");
            db.execSQL("DROP TABLE IF EXISTS grupo");
            db.execSQL("DROP TABLE IF EXISTS funcao");
            db.execSQL("DROP TABLE IF EXISTS hex");
            db.execSQL("DROP TABLE IF EXISTS controle");
            db.execSQL("DROP TABLE IF EXISTS tecla");

            // Databases at version 14 or below also lose controleSTB and sistema. Databases from
            // later versions keep sistema.
            if (oldVersion <= 14) {
                db.execSQL("DROP TABLE IF EXISTS marca");
                db.execSQL("DROP TABLE IF EXISTS controle");
                db.execSQL("DROP TABLE IF EXISTS controleSTB");
                db.execSQL("DROP TABLE IF EXISTS sistema");
            }
            // Recreates the dropped tables and seeds everything again.
            onCreate(db);
        }
    }
}
