package com.mivoza.josemauricio.controleremotooitv;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.vending.billing.BillingStore;

/**
 * Consulta a loja se a remoção de anúncios foi comprada e grava "show_ads" de acordo.
 */
public class AdRemovalManager {

    /**
     * Produto que remove os anúncios.
     */
    private static final String PRODUCT_ID = "remove_ads";
    private final Activity activity;
    private volatile boolean ready = false;

    public AdRemovalManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pede a resposta da loja. Se a consulta falhar, "show_ads" fica como estava.
     */
    public void queryPurchases() {
        BillingStore.queryOwned(PRODUCT_ID, new BillingStore.OwnedListener() {
            @Override
            public void onOwnedResult(boolean ok, boolean owned) {
                if (ok) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(R.string.prefs_unit_id), Context.MODE_PRIVATE).edit();
                    editor.putBoolean("show_ads", !owned);
                    editor.apply();
                }
                ready = true;
            }
        });
    }

    /**
     * Verdadeiro quando a loja respondeu, com sucesso ou não.
     */
    public boolean isReady() {
        return ready;
    }
}
