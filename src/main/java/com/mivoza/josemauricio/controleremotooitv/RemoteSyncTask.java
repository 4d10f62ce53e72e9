package com.mivoza.josemauricio.controleremotooitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Pede ao servidor de códigos os controles de um grupo mais novos que uma data e os grava.
 * Cada pedido leva o grupo em groupCode e a data em date, como UpdateDialog os monta. A resposta
 * tem quatro linhas, os registros de marca, controle, tecla e hex, cada uma na ordem de campos do
 * arquivo do mesmo nome em assets (DatabaseSeeder); uma linha fica vazia quando não há registros.
 */
public class RemoteSyncTask implements Runnable {

    private final Activity activity;
    private final RemoteCode[] requests;

    public RemoteSyncTask(Activity activity, RemoteCode[] requests) {
        this.activity = activity;
        this.requests = requests;
    }

    @Override
    public void run() {
        String message;

        try {
            int count = 0;
            for (RemoteCode request : requests) {
                count += store(fetch(request));
            }
            message = activity.getString(R.string.e_sincronize_text01, count);
        } catch (Exception e) {
            message = activity.getString(R.string.e_sincronize_text09);
        }

        final String text = message;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setMessage(text)
                        .setNeutralButton(activity.getString(R.string.e_geral_text02), null).show();
            }
        });
    }

    /**
     * Lê a resposta inteira, já separada em campos, antes de gravar qualquer coisa.
     */
    private String[][] fetch(RemoteCode request) throws Exception {
        Uri uri = Uri.parse(activity.getString(R.string.code_server_url)).buildUpon()
                .appendQueryParameter("grupo", "" + request.getGroupCode())
                .appendQueryParameter("data", request.getDate())
                .build();

        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String[][] tables = new String[4][];
            int[] widths = {3, 6, 3, 2};

            for (int t = 0; t < tables.length; t++) {
                String line = reader.readLine();
                if (line == null) {
                    throw new IllegalStateException("resposta incompleta");
                }
                tables[t] = line.isEmpty() ? new String[0] : line.split("[/]");
                if (tables[t].length % widths[t] != 0) {
                    throw new IllegalStateException("registro incompleto");
                }
            }
            reader.close();

            return tables;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Grava marcas ainda ausentes, controles novos e as teclas desses controles; códigos hex que já
     * existem são pulados, como o -1 de insertRow permite.
     * @return Número de controles novos.
     */
    private int store(String[][] tables) {
        RemoteDao dao = new RemoteDao();
        String[] marcas = tables[0];
        String[] controles = tables[1];
        String[] teclas = tables[2];
        String[] hex = tables[3];
        int count = 0;

        for (int i = 0; i < marcas.length; i += 3) {
            String[] args = new String[] {"" + Integer.parseInt(marcas[i]), "" + Integer.parseInt(marcas[i + 1])};

            if (!dao.rowExists(activity, "marca", "cod_marca=? AND cod_grupo=?", args, new String[] {"cod_marca"})) {
                ContentValues values = new ContentValues();
                values.put("cod_marca", Integer.parseInt(marcas[i]));
                values.put("cod_grupo", Integer.parseInt(marcas[i + 1]));
                values.put("marca_nome", marcas[i + 2]);
                dao.insertRow(activity, "marca", values);
            }
        }

        for (int i = 0; i < hex.length; i += 2) {
            ContentValues values = new ContentValues();
            values.put("cod_hex", Integer.parseInt(hex[i]));
            values.put("hex_codes", hex[i + 1]);
            dao.insertRow(activity, "hex", values);
        }

        for (int i = 0; i < controles.length; i += 6) {
            ContentValues values = new ContentValues();
            values.put("cod_controle", Integer.parseInt(controles[i]));
            values.put("funcao_nome", controles[i + 1]);
            values.put("cod_marca", Integer.parseInt(controles[i + 2]));
            values.put("cod_grupo", Integer.parseInt(controles[i + 3]));
            values.put("status", Integer.parseInt(controles[i + 4]));
            values.put("date", controles[i + 5]);

            // Um controle que já existe não é gravado, nem as suas teclas.
            if (dao.insertRow(activity, "controle", values) == -1) {
                continue;
            }
            count++;

            for (int k = 0; k < teclas.length; k += 3) {
                if (teclas[k].equals(controles[i])) {
                    ContentValues tecla = new ContentValues();
                    tecla.put("cod_controle", Integer.parseInt(teclas[k]));
                    tecla.put("cod_funcao", Integer.parseInt(teclas[k + 1]));
                    tecla.put("cod_hex", Integer.parseInt(teclas[k + 2]));
                    dao.insertRow(activity, "tecla", tecla);
                }
            }
        }

        return count;
    }
}
