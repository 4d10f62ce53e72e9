/*
 * Shows an animated splash while the app's controls load and an ad-removal purchase check
 * finishes, then either opens MainActivity directly or tries to show one interstitial first.
 * onCreate starts the purchase query and, when "show_ads" is true, initialises both ad SDKs and
 * starts loading an AdMob and an Audience Network interstitial. onStart runs a background task
 * that loads the controls and waits for the purchase manager. Back on the UI thread it animates
 * the intro and starts tickRunnable, or shows an error dialog if no controls were loaded. The tick
 * shows whichever interstitial is ready and switches networks on timeout, and each ad's dismiss
 * callback opens MainActivity.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class Splash extends AppCompatActivity {
    private AppDataManager dataManager;
    /**
     * Static, so the settings object fetched in onCreate is held beyond this activity; the tick
     * sets its flag at index 4 when an interstitial is shown.
     */
    private static TvConfig settings;
    /**
     * initialAdMob is the network tried first and useAdMob the one tried now; the tick compares
     * them to know whether it has already switched once.
     */
    private boolean initialAdMob;
    private boolean useAdMob;
    private Handler handler = new Handler();
    private SharedPreferences prefs;
    /**
     * Seconds counted by tickRunnable; -1 means an ad has been shown and the tick stops acting.
     */
    private int elapsed;
    private InterstitialAd facebookAd = null;
    private AdRemovalManager preloader;
    com.google.android.gms.ads.InterstitialAd interstitial;

    private void animateIntro()
    {
        setContentView(R.layout.splash2);

        ImageView logo = findViewById(R.id.img_logo);
        ViewGroup container = findViewById(R.id.container);
        // The logo slides up 250 px after a 300 ms delay, and the container's children follow in
        // order.
        ViewCompat.animate(logo).translationY(-250f).setStartDelay(300L).setDuration(1000L).setInterpolator(new DecelerateInterpolator(1.2f)).start();

        // Each child starts 300 ms after the previous one: child 0 at 500 ms, child 1 at 800 ms,
        // child 2 at 1100 ms. Buttons scale to full size in 500 ms, while other views slide down
        // 50 px and fade in over 1000 ms.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            (!(v instanceof Button)
                    ? ViewCompat.animate(v).translationY(50f).alpha(1f).setStartDelay(500 + i * 300).setDuration(1000L)
                    : ViewCompat.animate(v).scaleY(1f).scaleX(1f).setStartDelay(500 + i * 300).setDuration(500L))
                    .setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    // Polls once a second until an interstitial is shown or both networks have timed out.
    private final Runnable tickRunnable = new Runnable() {
        public void run() {
            if (!isFinishing()){
                if (elapsed > -1)
                {
                    elapsed++;
                    // With "status" at 0 and "contador" at 6 or more, ads are skipped and
                    // MainActivity opens on the first tick; this class reads these keys but does
                    // not write them.
                    if (prefs.getInt("status",0) == 0 && prefs.getInt("contador",0) >= 6)
                    {
                        openMain();
                    }
                    else
                    {
                        if (useAdMob) {
                            if (interstitial != null && interstitial.isLoaded()) {
                                interstitial.show();
                                // Flag index 4 of the shared settings records that a splash
                                // interstitial was shown; setting elapsed to -1 stops further
                                // counting, and the ad's close callback opens MainActivity.
                                settings.getFlags()[4] = true;
                                elapsed = -1;
                            }
                        } else {
                            if (facebookAd != null && !facebookAd.isAdInvalidated() && facebookAd.isAdLoaded()) {
                                facebookAd.show();
                                settings.getFlags()[4] = true;
                                elapsed = -1;
                            }
                        }

                        // Timeout trace starting on AdMob: with no ad, elapsed reaches 7 on the
                        // seventh tick, so useAdMob flips to false and elapsed drops to 4.
                        // Audience Network then gets ticks 5, 6 and 7, and the next timeout opens
                        // MainActivity. If a load failure already switched useAdMob, the first
                        // timeout at 7 opens MainActivity directly.
                        if (elapsed > 6) {
                            if (useAdMob == initialAdMob) {
                                useAdMob = !initialAdMob;
                                elapsed = 4;
                            } else {
                                openMain();
                            }
                        }
                    }
                }
            }
            // The repost also happens when elapsed is -1 or the activity is finishing; the chain
            // ends only when onDestroy removes the callback.
            handler.postDelayed(this, 1000);
        }
    };

    private void openMain()
    {
        // Reached from the tick, from either ad's dismiss callback, or from onPostExecute when ads
        // are off.
        Intent mainIntent = new Intent(Splash.this, MainActivity.class);
        Splash.this.startActivity(mainIntent);
        Splash.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The purchase query starts first; the background task in onStart waits on
        // preloader.isReady() before the splash can advance.
        preloader = new AdRemovalManager(this);
        preloader.queryPurchases();
        prefs = getSharedPreferences(getString(R.string.prefs_unit_id), MODE_PRIVATE);
        // Lets the layout extend under the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        dataManager = AppDataManager.getInstance(getApplicationContext());

        settings = dataManager.getSettings();

        if (prefs.getBoolean("show_ads", true))
        {
            // Ads start on AdMob; both flags being true means no switch has happened yet.
            elapsed = 0;
            useAdMob = true;
            initialAdMob = true;

            MobileAds.initialize(this, getString(R.string.mobileAds_unit_id));

            AudienceNetworkAds.initialize(this);

            interstitial = new com.google.android.gms.ads.InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.intertitial_ad_unit_id));
            facebookAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

            AdRequest adRequest_splash;

            // When SettingsActivity has stored npa, the AdMob request carries npa=1 in its network
            // extras to ask for non-personalized ads.
            if (prefs.getBoolean("npa", false)) {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                adRequest_splash = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build();
            } else {
                adRequest_splash = new AdRequest.Builder()
                        .build();
            }

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openMain();
                }

                @Override
                public void onAdFailedToLoad(int errorCode)  {
                    super.onAdFailedToLoad(errorCode);
                    // A failed AdMob load moves the tick to the Audience Network ad at once
                    // instead of waiting for the timeout.
                    if (!isFinishing()) {
                        if (useAdMob) {
                            useAdMob = false;
                        }
                    }
                }
            });

            interstitial.loadAd(adRequest_splash);


            facebookAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    openMain();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // An Audience Network error hands the tick back to AdMob, but only while
                    // Audience Network is the current choice.
                    if (!isFinishing() && !useAdMob) {
                        useAdMob = true;
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            facebookAd.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing the tick here is what stops the once-a-second chain started in
            // onPostExecute.
            handler.removeCallbacks(tickRunnable);
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onStart() {
        super.onStart();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Void doInBackground(Void... v) {
                // Called on the worker thread; onPostExecute calls it again on the UI thread and
                // treats null as a load failure.
                dataManager.getControls();

                // wait until the preloader is ready
                while (!preloader.isReady())
                {
                    // Interrupts are swallowed, so the loop keeps polling every 500 ms until
                    // isReady() returns true.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (!isFinishing()) {
                    try {
                        // A null controls result shows an error dialog, and both its button and a
                        // cancel close the splash.
                        if (dataManager.getControls() != null) {
                            animateIntro();

                            if (prefs.getBoolean("show_ads", true)) {
                                // A second start must not add a second tick chain.
                                handler.removeCallbacks(tickRunnable);
                                handler.post(tickRunnable);
                            } else {
                                openMain();
                            }
                        } else {
                            new AlertDialog.Builder(Splash.this)
                                    .setMessage(getString(R.string.e_sincronize_text09))
                                    .setPositiveButton(getString(R.string.e_geral_text02), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            finish();
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface arg0) {
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
        }.execute();

    }
}
