/*
 * Gates the first launch behind a terms notice. onCreate reads the "primeiro_acesso" flag from the
 * preferences file named by prefs_unit_id and goes straight to Splash when the flag is false. On a
 * first launch it asks the consent SDK whether the user is in the EEA or at an unknown location;
 * if so, it requests a consent update before building the notice, and otherwise it shows the
 * notice at once. showNotice wires two external links, renders the HTML terms and keeps the
 * continue button disabled until the checkbox is ticked. Pressing the button clears the flag, so
 * later launches skip the notice.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class PreSplash extends Activity {

    /**
     * Uses the two-argument Html.fromHtml with legacy mode on API 24 and newer, where the
     * one-argument form is deprecated, and the older form below that.
     */
    public static Spanned toSpanned (String html)
    {
        if( Build.VERSION.SDK_INT >= 24)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(html);
    }

    /**
     * hasPrivacyOptions is true only when the consent update reported UNKNOWN status, and it
     * decides whether ticking the checkbox builds a ConsentPrompt.
     */
    private void showNotice(boolean hasPrivacyOptions)
    {
        setContentView(R.layout.showaviso);

        final TextView _textTitle = findViewById(R.id.tmsg);
        final Button ok_button = findViewById(R.id.tbutton);
        TextView link = findViewById(R.id.link);
        TextView link2 = findViewById(R.id.link2);

        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prc_link1)));
                startActivity(browserIntent);
            }
        });

        link2.setVisibility(View.VISIBLE);
        link2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.prc_link2)));
                startActivity(browserIntent);
            }
        });

        // R.string.html holds the terms as HTML markup, so it goes through toSpanned instead of
        // being set as plain text.
        String termsOfUse = getString(R.string.html);
        _textTitle.setText(toSpanned(termsOfUse));
        // The button starts blank and disabled, so the only way forward is through the checkbox
        // listener below.
        ok_button.setText("");
        ok_button.setClickable(false);
        ok_button.setEnabled(false);

        // Agreeing to the terms enables the continue button.
        CheckBox _check = findViewById(R.id.tcheckBox);
        _check.setText((getString(R.string.agree)));
        _check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked())
                {
                    // Each time the box is ticked while consent status was unknown, a new
                    // ConsentPrompt is built for this activity.
                    if(hasPrivacyOptions) {
                        new ConsentPrompt(PreSplash.this);
                    }
                    ok_button.setText(getString(R.string.e_teclas_text48));
                    ok_button.setClickable(true);
                    ok_button.setEnabled(true);

                    // The listener is set again on every tick and replaces the previous one, so
                    // only one click handler is ever attached.
                    ok_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor editor = getSharedPreferences(getString(R.string.prefs_unit_id), Context.MODE_PRIVATE).edit();
                            // Writing false here is what makes onCreate skip the notice on the
                            // next launch; apply() saves asynchronously.
                            editor.putBoolean("primeiro_acesso", false);
                            editor.apply();
                            Intent mainIntent = new Intent(PreSplash.this, Splash.class);
                            PreSplash.this.startActivity(mainIntent);
                            PreSplash.this.finish();
                        }
                    });
                }
                else
                {
                    // Unticking returns the button to its initial blank, disabled state; the click
                    // listener stays attached, but a disabled button receives no clicks.
                    ok_button.setClickable(false);
                    ok_button.setEnabled(false);
                    ok_button.setText("");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences(getString(R.string.prefs_unit_id), MODE_PRIVATE);
        // Defaults to true, so a missing key, as on a fresh install or after data is cleared,
        // counts as a first launch.
        boolean first_access = prefs.getBoolean("primeiro_acesso", true);

        if(!first_access)
        {
            Intent mainIntent = new Intent(PreSplash.this, Splash.class);
            PreSplash.this.startActivity(mainIntent);
            PreSplash.this.finish();
        }
        else
        {
            // The consent lookup runs only for EEA or unknown locations; elsewhere the notice
            // opens without a prompt.
            if (ConsentInformation.getInstance(PreSplash.this).isRequestLocationInEeaOrUnknown()) {
                ConsentInformation.getInstance(PreSplash.this).requestConsentInfoUpdate(new String[]{"pub-0000000000000000"}, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // Only UNKNOWN status leads to a prompt; a status that is already set is
                        // left as it is.
                        showNotice((consentStatus == ConsentStatus.UNKNOWN));
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        // A failed update still shows the notice, just without the prompt, so the
                        // user can continue.
                        showNotice(false);
                    }
                });
            } else {
                showNotice(false);
            }
        }
    }
}
