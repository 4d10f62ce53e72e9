/*
 * Shows the settings screen: a pair of mutually exclusive ad-personalization switches, a
 * privacy-policy link, a terms dialog and a close button. The switches appear only when ads are
 * enabled ("show_ads", default true) and the consent SDK reports an EEA or unknown location. Their
 * state comes from the "npa" preference, where true means non-personalized ads, so the first
 * switch shows !npa and the second shows npa. Turning a switch on sets the SDK consent status and
 * writes npa, which Splash reads when it builds its AdMob request.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window goes full screen, hiding the status bar, before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.settings);

        SharedPreferences prefs = getSharedPreferences(getString(R.string.prefs_unit_id), Context.MODE_PRIVATE);
        boolean showAds = prefs.getBoolean("show_ads", true);

        if (showAds && ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            boolean _nonPersonalizedAds = prefs.getBoolean("npa", false);
            findViewById(R.id.swt1).setVisibility(View.VISIBLE);
            findViewById(R.id.swt2).setVisibility(View.VISIBLE);
            final SwitchCompat mySwitch1 = findViewById(R.id.seeRelevantsAds);
            final SwitchCompat mySwitch2 = findViewById(R.id.seeNotRelevantsAds);

            // Set before the listener is attached, so restoring the saved state does not rewrite
            // the consent status or the preference.
            mySwitch1.setChecked(!_nonPersonalizedAds);

            mySwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the on transition writes; turning a switch off just flips the other
                    // switch, whose own listener then records the choice.
                    if(isChecked) {
                        ConsentInformation.getInstance(SettingsActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("npa", false);
                        editor.apply();
                    }
                    // Keeps the pair exclusive. For example, turning switch 1 off sets switch 2
                    // on, which fires switch 2's listener, stores npa true and sets switch 1 off
                    // again; setChecked with an unchanged value fires no listener, so the chain
                    // stops there.
                    mySwitch2.setChecked(!mySwitch1.isChecked());
                }
            });

            // Switch 2 has no listener yet, so setting its initial value triggers no write.
            mySwitch2.setChecked(_nonPersonalizedAds);

            mySwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        ConsentInformation.getInstance(SettingsActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("npa", true);
                        editor.apply();
                    }
                    mySwitch1.setChecked(!mySwitch2.isChecked());
                }
            });
        }
        TextView myTextView_privacy_policy = findViewById (R.id.privacy_policy_txtVw);

        myTextView_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link to privacy policy
                String url = getString(R.string.policy);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // resolveActivity returns null when no app can open the URL; in that case the tap
                // does nothing instead of throwing ActivityNotFoundException.
                if (i.resolveActivity(getPackageManager()) != null) {
                    startActivity(i);
                }
            }
        });

        TextView myTextView_terms_service = findViewById (R.id.terms_of_service_txtVw);

        myTextView_terms_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms text from e_info_text02 opens in a MessageDialog titled with the app
                // name.
                new MessageDialog(SettingsActivity.this, getString(R.string.app_name), getString(R.string.e_info_text02),null, false);
            }
        });

        Button myButton_close = findViewById (R.id.setup_close);
        myButton_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only finishes this activity; each switch change was already applied to
                // the preferences when it happened.
                finish();
            }
        });

    }
}
