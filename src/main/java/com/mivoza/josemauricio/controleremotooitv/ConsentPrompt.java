package com.mivoza.josemauricio.controleremotooitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Pergunta se os anúncios podem ser personalizados. A escolha grava o status de consentimento e
 * "npa", como as chaves de SettingsActivity.
 */
public class ConsentPrompt {

    public ConsentPrompt(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(activity.getString(R.string.consent_text))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.consent_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        store(activity, ConsentStatus.PERSONALIZED, false);
                    }
                })
                .setNegativeButton(activity.getString(R.string.consent_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        store(activity, ConsentStatus.NON_PERSONALIZED, true);
                    }
                })
                .show();
    }

    private void store(Activity activity, ConsentStatus status, boolean npa) {
        ConsentInformation.getInstance(activity).setConsentStatus(status);
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(R.string.prefs_unit_id), Context.MODE_PRIVATE).edit();
        editor.putBoolean("npa", npa);
        editor.apply();
    }
}
