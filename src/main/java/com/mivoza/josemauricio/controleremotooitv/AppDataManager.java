package com.mivoza.josemauricio.controleremotooitv;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.irremote.transmit.IrTransmitter;

import java.util.Vector;

/**
 * Classe que guarda os dados do aplicativo: configurações, dispositivos configurados e o
 * transmissor infravermelho.
 */
public class AppDataManager {

    private static AppDataManager instance;
    private final Context context;
    private TvConfig settings;
    private IrTransmitter transmitter;
    private Vector<DeviceInfo> controls;

    private AppDataManager(Context context) {
        this.context = context;
    }

    /**
     * Obtém a instância única.
     * @param context Contexto da aplicação.
     */
    public static synchronized AppDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppDataManager(context);
        }
        return instance;
    }

    /**
     * As configurações, lidas uma vez das preferências: "tv_vinculada" e os bits 1, 2 e 4 de
     * "byte_escova" nas flags 7, 6 e 5, como GeneralConfigDialog os grava.
     */
    public synchronized TvConfig getSettings() {
        if (settings == null) {
            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.prefs_unit_id), Context.MODE_PRIVATE);
            int bits = prefs.getInt("byte_escova", 0);
            boolean[] flags = new boolean[8];
            flags[7] = (bits & 1) != 0;
            flags[6] = (bits & 2) != 0;
            flags[5] = (bits & 4) != 0;

            settings = new TvConfig();
            settings.setLinkedTvId(prefs.getInt("tv_vinculada", 0));
            settings.setFlags(flags);
        }
        return settings;
    }

    public synchronized IrTransmitter getTransmitter() {
        if (transmitter == null) {
            transmitter = new IrTransmitter(context);
        }
        return transmitter;
    }

    /**
     * O ConsumerIrManager recebe o padrão em microssegundos desde o Android 4.4.3.
     */
    public boolean getConverterSettings() {
        return true;
    }

    /**
     * Os dispositivos configurados, ou null quando os dados não podem ser lidos.
     */
    public synchronized Vector<DeviceInfo> getControls() {
        if (controls == null) {
            controls = loadControls();
        }
        return controls;
    }

    /**
     * Lê os dispositivos outra vez, depois que um foi gravado.
     */
    public synchronized Vector<DeviceInfo> reloadControls() {
        controls = null;
        return getControls();
    }

    /**
     * Cada linha de sistema_atual guarda o código do controle em codnew; o layout de teclas vem
     * do método do grupo do controle, validado pela marca.
     */
    private Vector<DeviceInfo> loadControls() {
        RemoteDao dao = new RemoteDao();
        RemoteCode[] sistemas = dao.findSistemas(context);

        if (sistemas == null) {
            return null;
        }

        Vector<DeviceInfo> list = new Vector<>();
        RemoteCodeParser parser = new RemoteCodeParser();
        DatabaseManager.initialize(new DatabaseHelper(context));
        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase db = manager.getDatabase();

        try {
            for (RemoteCode sistema : sistemas) {
                DeviceInfo device = dao.findControle(context, sistema.getCodeNew());
                if (device == null) {
                    continue;
                }

                Vector<KeyRecord> keys = dao.findTeclas(db, "cod_controle=?", new String[] {"" + device.getControlCode()});
                if (keys == null) {
                    keys = new Vector<>();
                }

                int validation = device.getBrandCode();
                RemoteLayout layout;
                switch (device.getGroupCode()) {
                    case 1: layout = parser.parseNetflixKeymap(keys, validation); break;
                    case 2: layout = parser.parseFullKeymap(keys, validation); break;
                    case 6: layout = parser.parseReceiverKeymap(keys, validation); break;
                    case 10: layout = parser.parseConsoleKeymap(keys, validation); break;
                    case 14: layout = parser.parseInputKeymap(keys, validation); break;
                    case 18: layout = parser.parseAirConditionerKeymap(keys, validation); break;
                    case 20: layout = parser.parseDvrKeymap(keys, validation); break;
                    default: layout = parser.parseBasicKeymap(keys, validation); break;
                }
                device.setLayout(layout);
                list.add(device);
            }
        } finally {
            manager.close();
        }

        return list;
    }
}
