/*
 * Shows a dialog with two check boxes that mirror entries 7 and 6 of the TvConfig flag array. On
 * every toggle, it writes those two states plus entry 5 as a bit sum under "byte_escova" in the
 * app's private preferences. When the "show_ads" preference is true, an interstitial ad is
 * requested before the dialog is built, and it is shown on close only if loading has finished by
 * then. Settings come from AppDataManager, and getFlags returns the array itself, so flag writes
 * here change that TvConfig in place.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Classe que cria uma janela de configuração geral apenas para definição de flags de preferência.
 */
public class GeneralConfigDialog {

    private CheckBox firstCheckBox;
    private CheckBox secondCheckBox;
    /**
     * Static, so all instances share it and each showGeneralConfig call replaces it; both
     * listeners read whichever TvConfig the latest call stored.
     */
    private static TvConfig settings;
    /**
     * Created anew on each call; both check box listeners write through it.
     */
    private SharedPreferences.Editor prefsEditor;
    InterstitialAd interstitialAd;

    public void showGeneralConfig(final Activity activity){

        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_unit_id), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // A missing key counts as true, so ads are requested unless the preference was set to
        // false.
        if(prefs.getBoolean("show_ads", true)) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            AdRequest.Builder builder;

            //show non personalized ads if this flag is true
            boolean personalizedAdDeactivated = prefs.getBoolean("npa", false);
            // When "npa" is true, the request carries an AdMob extras bundle with "npa" set to
            // "1"; otherwise a plain request is built.
            if(personalizedAdDeactivated){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras);
            }
            else {
                builder = new AdRequest.Builder();
            }

            AdRequest adRequest = builder.build();

            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }
            });
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.config_geral);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        firstCheckBox = dialog.findViewById(R.id.checkBox);
        secondCheckBox = dialog.findViewById(R.id.checkBox2);

        AppDataManager manager = AppDataManager.getInstance(activity.getApplicationContext());
        settings = manager.getSettings();

        firstCheckBox.setText(activity.getString(R.string.e_config_geral_text01));
        secondCheckBox.setText(activity.getString(R.string.e_config_geral_text02));

        // Initial states are set before the listeners are attached, so opening the dialog writes
        // nothing to preferences. The flag array must have at least 8 entries or these reads
        // throw.
        firstCheckBox.setChecked(settings.getFlags()[7]);
        secondCheckBox.setChecked(settings.getFlags()[6]);

        firstCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Bit sum: first box adds 1, second box adds 2, flag 5 adds 4. Example: first
                // checked, second unchecked, flag 5 true gives 1 + 0 + 4 = 5. The listener runs
                // after the box has changed, so isChecked already reports the new state.
                int result = 0;
                result = result + (firstCheckBox.isChecked() ? 1 : 0);
                result = result + (secondCheckBox.isChecked() ? 2 : 0);
                result = result + (settings.getFlags()[5] ? 4 : 0);

                // Writes into the array returned by getFlags, so the TvConfig sees the change at
                // once; flag 5 is only read here.
                settings.getFlags()[7] = isChecked;
                prefsEditor.putInt("byte_escova", result);
                // apply updates the in-memory preferences immediately and writes to disk in the
                // background.
                prefsEditor.apply();
            }
        });

        secondCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same sum as the first listener, so a toggle of either box stores the current
                // state of both.
                int result = 0;
                result = result + (firstCheckBox.isChecked() ? 1 : 0);
                result = result + (secondCheckBox.isChecked() ? 2 : 0);
                result = result + (settings.getFlags()[5] ? 4 : 0);

                settings.getFlags()[6] = isChecked;
                prefsEditor.putInt("byte_escova", result);
                prefsEditor.apply();
            }
        });

        Button closeButton = dialog.findViewById(R.id.setup_close);
        closeButton.setText(activity.getString(R.string.e_geral_text02));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // interstitialAd exists only when "show_ads" was true when the dialog opened.
                if(interstitialAd != null && interstitialAd.isLoaded())
                    interstitialAd.show();

                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
