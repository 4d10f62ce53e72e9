package com.mivoza.josemauricio.controleremotooitv;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Classe que gerencia a abertura e fechamento da base de dados e o seu ponteiro.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private static int openCount;

    /**
     * Obtém a instância do gerenciador.
     * @return Instância do gerenciador.
     */
    public static synchronized DatabaseManager getInstance(){
        // getInstance throws until initialize has run once.
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() +
                    " is not initialized, call initialize(..) method first.");
        }
        return instance;
    }

    /**
     * Inicializa o gerenciador, se ainda não tiver sido inicializado.
     * @param helper Helper da base de dados.
     */
    public static synchronized void initialize(SQLiteOpenHelper helper) {
        // Only the first call takes effect. Helpers passed in later calls are ignored.
        if (instance == null) {
            instance = new DatabaseManager();
            DatabaseManager.helper = helper;
            openCount = 0;
        }
    }

    /**
     * Abre a base de dados para escrita se não estiver aberta e contabiliza a abertura.
     * @return Database que pode ser lido e escrito.
     */
    public synchronized SQLiteDatabase  getDatabase() {
        // Each getDatabase call must be matched by exactly one close. The count decides when the
        // database is really closed.
        openCount++;
        // Reopens the database if an earlier close shut it.
        if(database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Ao fechar a base de dados, contabiliza o fechamento.
     * Só fecha a base de dados de verdade quando todas as abertas forem fechadas, evitando fechar a database quando outro método tem que ler/escrever nela.
     */
    public synchronized void close() {
        openCount--;
        // The database closes only on the close that matches the last open. For example, two opens
        // followed by two closes shut it on the second close.
        if(openCount == 0 && database != null && database.isOpen()) {
            database.close();
        }
    }
}
