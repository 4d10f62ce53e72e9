package com.mivoza.josemauricio.controleremotooitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Classe que mostra uma mensagem com título e um botão de fechar.
 */
public class MessageDialog {

    /**
     * Mostra o diálogo.
     * @param onClose Chamado ao fechar; null apenas fecha.
     */
    public MessageDialog(Activity activity, String title, String message, DialogInterface.OnClickListener onClose, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNeutralButton(activity.getString(R.string.e_geral_text02), onClose)
                .show();
    }
}
