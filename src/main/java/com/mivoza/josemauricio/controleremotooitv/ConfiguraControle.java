/*
 * An activity that leads the user from a device group, to a brand, to testing infrared codes one
 * at a time, and then saves the approved control in the local database. showDeviceGroup lists the
 * groups that have at least one row in marca. showBrands lists the brands of a group plus one
 * extra last row and queries the matching controls. ControlTestFlow then swaps in the test layout,
 * loads key records for one function code and runs the test, yes, no and close buttons. The static
 * appState, the transmitter and the converter come from initServices, so it must run before
 * anything reads them. The outcome goes back to the caller through setResult with a SAVE extra.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.irremote.transmit.IrTransmitter;
import com.irremote.transmit.code.CodeConverter;
import com.irremote.transmit.code.IrCode;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Vector;

public class ConfiguraControle extends AppCompatActivity {

  /**
   * Read from the cod_device extra. A value of 0, which is also used when the extra is absent,
   * makes saveCode insert a new sistema_atual row; any other value makes it update the row whose
   * codnew equals it.
   */
  private int deviceId;
  private Toolbar toolbar;
  private IrTransmitter transmitter;
  private CodeConverter codeBuilder;
  private SharedPreferences prefs;
  /**
   * Being static, it is shared by every instance of this activity and by the inner flow.
   * initServices sets it, and onCreate, showInterstitial and saveCode read it.
   */
  private static TvConfig appState;
  private AdView bannerAd;
  /**
   * Stays null when the show_ads preference is false, so showInterstitial does nothing in that
   * case.
   */
  InterstitialAd interstitialAd = null;
  /**
   * Last tapped list position. The group list and the brand list both write it, and each screen
   * keeps its action button disabled until a tap has set it.
   */
  private int selectedIndex;
  private Button actionButton;

  /**
   * Shows the ad only if it has finished loading. Otherwise nothing is shown and flag 4 is left as
   * it was.
   */
  private void showInterstitial() {
    if (interstitialAd != null) {
      if (interstitialAd.isLoaded()) {
        interstitialAd.show();
        appState.getFlags()[4] = true;
      }
    }
  }

  /**
   * If fetching the shared app data throws, the activity is closed with finish.
   */
  private void initServices() {
    try {
      AppDataManager appData;

      appData = AppDataManager.getInstance(this.getApplicationContext());
      appState = appData.getSettings();
      transmitter = appData.getTransmitter();
      // Built once from the shared converter settings and reused for every code sent.
      codeBuilder = new CodeConverter(appData.getConverterSettings());

    } catch (Exception e) {
      this.finish();
    }
  }

  /**
   * Conversion and transmission run on a new thread so the UI thread is not held up. A null code
   * is ignored. An exception inside the thread is caught and dropped, and because vibrate comes
   * after transmit, a failed send gives no vibration.
   */
  protected void sendCode(final IrCode code) {
    if (code != null) {
      new Thread() {
        public void run() {
          try {
            // Emite o código infravermelho pelo dispositivo.
            transmitter.transmit(codeBuilder.convert(code));

            // Emite vibração.
            vibrate(30);
          } catch (Exception e){

          }
        }
      }.start();
    }
  }

  /**
   * time is in milliseconds; sendCode passes 30.
   */
  protected void vibrate(int time) {
    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(time);
  }

  /**
   * cod 0 builds the group list. Any other value goes straight to showBrands for that group. An
   * exception is caught and leaves the screen as it was.
   */
  protected void showDeviceGroup(int cod) {
    RemoteDao dao = new RemoteDao();

    try {

      if (cod == 0) {

        ButtonItem[] dg;
        ListView listview;
        final ArrayAdapter<String> adapter;
        // Holds the ButtonItems in the same order as the adapter rows, so a tapped position maps
        // to its group through devices.get(position).
        final Vector<ButtonItem> devices = new Vector<>();

        dg = dao.findGrupos(this);
        toolbar.setTitle(getString(R.string.e_config_controle_text01));
        listview = findViewById(R.id.config_list);
        actionButton = findViewById(R.id.config_list_button);
        // The button stays disabled until a row is tapped, so its click handler cannot run before
        // selectedIndex has been set on this screen.
        actionButton.setClickable(false);
        actionButton.setEnabled(false);

        adapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);

        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listview.setAdapter(adapter);

        // verifica se existem controles para esse tipo de dispositivo (grupo)
        String [] v = new String[]{"cod_grupo"};
        // Groups with no marca row are left out of both the adapter and devices. For example, with
        // three groups where only the first and third have brands, the list shows two rows, and
        // tapping row 1 picks the third group.
        for (int i=0; i < dg.length; i++) {

          if (dao.rowExists(this, "marca", "cod_grupo=?", new String[] {"" + dg[i].getPosition()}, v)) {
            // The title STB is shown as Set Top Box; every other title is shown as it is.
            adapter.add((dg[i].getTitle().equals("STB")) ? "Set Top Box" : dg[i].getTitle());
            devices.add(dg[i]);
          }
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

          @Override
          public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                  long arg3) {

            selectedIndex = position;

            actionButton.setText(getString(R.string.e_teclas_text48));
            actionButton.setClickable(true);
            actionButton.setEnabled(true);

            toolbar.setTitle(getString(R.string.e_config_controle_text04) + " " + adapter.getItem(selectedIndex));
          }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The group's position value is what showBrands uses as cod_grupo.
            showBrands(devices.get(selectedIndex).getPosition());
          }
        });

      } else {
        showBrands(cod);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Lists the brands of group cod by name plus one extra last row. The action button then builds a
   * control query, creates ControlTestFlow and loads its codes in the background. An exception
   * while building the screen is caught silently.
   */
  protected void showBrands(final int cod) {
    final RemoteDao dao = new RemoteDao();

    try {
      final Marca[] marcas = dao.findMarcas(this, "cod_grupo=? ORDER BY marca_nome asc", new String[] {""+cod});

      toolbar.setTitle(getString(R.string.e_config_controle_text05));

      ListView listview = findViewById(R.id.config_list);
      // Fetched again because showBrands can be reached straight from showDeviceGroup with a
      // nonzero group, when actionButton was never assigned.
      this.actionButton = findViewById(R.id.config_list_button);

      actionButton.setText(getString(R.string.e_teclas_text48));
      actionButton.setClickable(false);
      actionButton.setEnabled(false);

      // criando lista de opcoes
      int i = 0;
      int k = marcas.length;

      // Lista com o nome das marcas
      final String[] marcasname = new String[k+1];

      for (i = 0; i < marcas.length; i++) marcasname[i] = marcas[i].getMarcaNome();

      marcasname[marcas.length] = getString(R.string.e_config_controle_text02);


      listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice, marcasname) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          View view = super.getView(position, convertView, parent);
          // The extra last row is green and every brand row is white. Both branches are needed
          // because recycled views would otherwise keep an earlier color.
          if (position == marcas.length) {
            ((TextView) view).setTextColor(Color.GREEN);
          }
          else{
            ((TextView) view).setTextColor(Color.WHITE);
          }

          return view;
        }
      };
      listview.setAdapter(adapter);

      // Replaces the group-list handler on the same ListView, since a ListView keeps only one item
      // click listener.
      listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {

          selectedIndex = position;

          actionButton.setText(getString(R.string.e_teclas_text48));
          actionButton.setClickable(true);
          actionButton.setEnabled(true);

          // The extra row gets its own title; a brand row gets a title followed by the brand name.
          if (selectedIndex == (marcas.length))
            toolbar.setTitle(getString(R.string.e_config_controle_text06));
          else
            toolbar.setTitle(getString(R.string.e_config_controle_text07) + " " + adapter.getItem(selectedIndex));
        }
      });

      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final String qwhere;
          final String[] args;

          // The extra last row asks for every control of the group, with no brand filter.
          if (selectedIndex == (marcas.length)) {
            // selecionou a última opção: todos os controles do grupo
            qwhere = "cod_grupo=?";
            args = new String[] {""+cod};
          } else {
            int mId = marcas[selectedIndex].getCodMarca();
            // Codes 8000 to 8005 expand to a fixed set of cod_marca values joined by OR inside
            // parentheses. The number of placeholders equals the args after the leading group
            // value. For example, 8002 gives cod_grupo=? AND (cod_marca=? OR cod_marca=? OR
            // cod_marca=?) with args cod, 845, 117, 285.
            if (mId >= 8000 && mId <= 8005) {
              String qW;

              // os códigos de marca 8000 a 8005 reúnem várias marcas
              qW = "cod_grupo=? AND (";

              if (mId == 8000) {
                qW += "cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=?) ORDER BY cod_marca asc";
                args = new String[] {""+cod, "457","439","1243","1093","696","957","1094"};
              } else if (mId == 8001) {
                qW += "cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=?) ORDER BY cod_marca asc";
                args = new String[] {""+cod, "406", "1158", "984", "1098", "408", "1050", "957"};
              } else if (mId == 8002) {
                qW += "cod_marca=? OR cod_marca=? OR cod_marca=?)";
                args = new String[] {""+cod, "845", "117", "285"};
              } else if (mId == 8003) {
                qW += "cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=?)";
                args = new String[] {""+cod, "1275", "984", "285", "620", "1116", "957"};
              } else if (mId == 8004) {
                qW += "cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=? OR cod_marca=?)";
                args = new String[] {""+cod, "1400", "845", "285", "1116", "957"};
              } else {
                qW += "cod_marca=? OR cod_marca=? OR cod_marca=?)";
                args = new String[] {""+cod, "439", "873", "1243"};
              }
              qwhere = qW;
            } else {
              // Any other brand is matched exactly on group and brand code.
              qwhere = "cod_grupo=? AND cod_marca=?";
              args = new String[] {""+cod, ""+mId};
            }
          }

          // The control lookup runs on the UI thread here, before the task starts; only the key
          // record loading runs in the background.
          final Vector<DeviceInfo> controls = dao.findControles(getApplicationContext(), qwhere, args);
          // Creating the flow replaces the whole content view with the test layout, so the brand
          // list is gone from here on. It is built here on the UI thread and not in
          // doInBackground.
          final ControlTestFlow flow = new ControlTestFlow(cod);

          // The progress dialog blocks the screen while selectCodeSet loads key records on a
          // background thread.
          new AsyncTask<Void, Void, Void>() {
            ProgressDialog progressDialog = new ProgressDialog(ConfiguraControle.this);

            @Override
            protected void onPreExecute() {
              progressDialog.setMessage(getString(R.string.e_geral_text08));
              progressDialog.setCanceledOnTouchOutside(false);
              progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
              flow.selectCodeSet(controls);
              return null;
            }

            protected void onPostExecute(Void result) {
              if (!ConfiguraControle.this.isFinishing()) {
                if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                }
              }
            }
          }.execute();
        }
      });

    } catch (Exception e) {
    }
  }


  /**
   * The order matters here. The layout and toolbar come first, prefs must be read before the ad
   * setup, and initServices must run before the first read of appState.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    int cod;

    super.onCreate(savedInstanceState);

    setContentView(R.layout.config_devices_list);

    toolbar = findViewById(R.id.toolbar2);
    setSupportActionBar(toolbar);

    // The preference file name comes from a string resource. show_ads defaults to true and npa
    // defaults to false.
    prefs = getSharedPreferences(getString(R.string.prefs_unit_id), Context.MODE_PRIVATE);

    initServices();

    if (prefs.getBoolean("show_ads", true)) {
      AdRequest.Builder builder;

      // When npa is true, the request carries the npa extra set to 1, which asks the ad network
      // for non-personalized ads.
      if (prefs.getBoolean("npa", false)) {
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
      } else {
        builder = new AdRequest.Builder();
      }
      AdRequest adRequest = builder.build();

      interstitialAd = new InterstitialAd(this);

      interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

      interstitialAd.loadAd(adRequest);

      // When the interstitial closes, flag 4 is set to true.
      interstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          if (!appState.getFlags()[4]) {
            appState.getFlags()[4] = true;
          }
        }
      });
    }

    // While flag 6 is set, the screen stays on for as long as this activity is shown.
    if (appState.getFlags()[6]) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // With no extras bundle, getExtras returns null and the call throws, so the default is 0. A
    // bundle without the key also yields 0 from getInt.
    try {
      deviceId = getIntent().getExtras().getInt("cod_device");
    } catch (Exception e) {
      deviceId = 0;
    }

    try {
      cod = getIntent().getExtras().getInt("cod_grupo");
    } catch (Exception e) {
      cod = 0;
    }

    // A group code of 0 opens the group list; any other code opens that group's brand list
    // directly.
    showDeviceGroup(cod);

    // Flag 4 is cleared once setup ends. showInterstitial and onAdClosed set it back to true.
    appState.getFlags()[4] = false;
  }

  /**
   * Pausing finishes the activity, so leaving it in any way ends the flow. The caller receives
   * whatever result was set before that.
   */
  @Override
  protected void onPause() {
    super.onPause();
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Skipped when initServices failed before getting a transmitter.
    if (transmitter != null)
      transmitter.resume();
  }

  /**
   * The fallback banner exists only if the first ad in the test screen failed to load, hence the
   * null check.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (bannerAd != null) {
      bannerAd.destroy();
    }

  }

  /**
   * This holds the state of one test run: codes is the list of key records to try, codeIndex is
   * the one under test, and controls holds the devices those codes came from.
   */
  public class ControlTestFlow {
    /**
     * The cod_grupo passed in from showBrands. It picks the layout setup in the constructor and
     * the group query in showSaveOptions.
     */
    private int groupId = 0;
    /**
     * The cod_funcao used to query key records. The constructor sets it from the group, and
     * selectCodeSet may replace it with a fallback value that then stays.
     */
    private int deviceType = 0;
    /**
     * True while the yes and no buttons are shown after a test send. The close button reads it to
     * decide between going back and closing.
     */
    private boolean qualified = false;

    private Vector<KeyRecord> codes = null;
    private int codeIndex = 0;
    private Vector<DeviceInfo> controls = null;

    // Botões de interação
    private Button yesButton;
    private Button noButton;
    private Button testButton;
    private Button closeButton;
    private TextView textView;

    /**
     * Swaps the layout, wires the four buttons, sets up the ad, then sets the background, texts
     * and function code from the group. A group not in the switch leaves deviceType at 0, which
     * selectCodeSet ignores, so codes stays null and the test button does nothing.
     */
    ControlTestFlow(int group) {
      AdRequest adRequest;
      AdRequest.Builder builder;
      com.google.android.gms.ads.AdView admobAdView;

      groupId = group;

      // This replaces the whole view tree. toolbar and every later findViewById refer to the new
      // layout, which is why the toolbar is fetched and set again.
      ConfiguraControle.this.setContentView(R.layout.config_devices_teste);

      toolbar = findViewById(R.id.toolbar3);
      setSupportActionBar(toolbar);

      textView = findViewById(R.id.config_textview);

      yesButton = findViewById(R.id.qualificar_yes);
      noButton = findViewById(R.id.qualificar_no);
      testButton = findViewById(R.id.qualificar);
      closeButton = findViewById(R.id.config_close);

      yesButton.setText(getString(R.string.e_teclas_text49));
      noButton.setText(getString(R.string.e_teclas_text50));
      closeButton.setText(getString(R.string.e_geral_text02));

      // The yes and no buttons stay hidden until a code has been sent.
      yesButton.setVisibility(Button.GONE);
      noButton.setVisibility(Button.GONE);

      testButton.setOnClickListener(onTestClick);
      noButton.setOnClickListener(onNextClick);
      yesButton.setOnClickListener(onSaveClick);
      closeButton.setOnClickListener(onCloseClick);

      admobAdView = ConfiguraControle.this.findViewById(R.id.adView_conf);

      // Follows the same show_ads and npa preferences as the interstitial in onCreate.
      if (ConfiguraControle.this.prefs.getBoolean("show_ads", true)) {
        if(ConfiguraControle.this.prefs.getBoolean("npa", false)) {
          Bundle bundle = new Bundle();
          bundle.putString("npa","1");
          builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        else{
          builder = new AdRequest.Builder();
        }
        adRequest = builder.build();

        admobAdView.setVisibility(View.VISIBLE);
        findViewById(R.id.adView_banner_conf).setVisibility(View.GONE);

        admobAdView.setAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);

            if (!isFinishing()) {
              findViewById(R.id.adView_conf).setVisibility(View.GONE);
              findViewById(R.id.adView_banner_conf).setVisibility(View.VISIBLE);

              bannerAd = new AdView(ConfiguraControle.this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
              LinearLayout adContainer = findViewById(R.id.adView_banner_conf);
              adContainer.addView(bannerAd);
              bannerAd.loadAd();
            }
          }
        });

        admobAdView.loadAd(adRequest);
      }
      else {
        admobAdView.setVisibility(View.GONE);
      }

      // Group 1 uses function 43, group 2 uses 3, group 20 uses 5, and groups 21, 6, 14, 18, 10,
      // 3, 4 and 7 use 38.
      switch (groupId) {
        case 1: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_tv);
          testButton.setText(getString(R.string.e_teclas_text52));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " TV");
          textView.setText(getString(R.string.e_config_controle_text10));
          this.deviceType = 43;
          break;
        case 21: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          testButton.setText(getString(R.string.e_teclas_text53));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " LED");
          textView.setText(getString(R.string.e_config_controle_text016));
          this.deviceType = 38;
          break;
        case 6: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          testButton.setText(getString(R.string.e_teclas_text53));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " Home Theater");
          textView.setText(getString(R.string.e_config_controle_text12));
          this.deviceType = 38;
          break;
        case 2: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " Set Top Box");
          testButton.setText(getString(R.string.e_teclas_text51));
          textView.setText(getString(R.string.e_config_controle_text09));
          this.deviceType = 3;
          break;
        case 14: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          testButton.setText(getString(R.string.e_teclas_text53));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " Switch HDMI");
          textView.setText(getString(R.string.e_config_controle_text15));
          this.deviceType = 38;
          break;
        case 18: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_climate);
          testButton.setText(getString(R.string.e_teclas_text53));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " Climate Control");
          textView.setText(getString(R.string.e_config_controle_text13));
          this.deviceType = 38;
          break;
        case 10: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          testButton.setText(getString(R.string.e_teclas_text53));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " Game");
          textView.setText(getString(R.string.e_config_controle_text14));
          this.deviceType = 38;
          break;
        case 3: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          testButton.setText(getString(R.string.e_teclas_text53));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " DVD");
          textView.setText(getString(R.string.e_config_controle_text16));
          this.deviceType = 38;
          break;
        case 4: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          testButton.setText(getString(R.string.e_teclas_text53));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " Blueray");
          textView.setText(getString(R.string.e_config_controle_text11));
          this.deviceType = 38;
          break;
        case 7: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          testButton.setText(getString(R.string.e_teclas_text53));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " Projector");
          textView.setText(getString(R.string.e_config_controle_text17));
          this.deviceType = 38;
          break;
        case 20: findViewById(R.id.config_layout).setBackgroundResource(R.drawable.config_devices);
          testButton.setText(getString(R.string.e_teclas_text08));
          toolbar.setTitle(getString(R.string.e_config_controle_text08) + " DVR");
          textView.setText(getString(R.string.e_config_controle_text017));
          this.deviceType = 5;
          break;
        default:
          break;
      }
    }

    /**
     * Returns the brand code of the control that owns the current code. It returns 0 when
     * controls is null or nothing matches. codes must be non-null and codeIndex in range.
     */
    private int currentBrandId() {
      int id = 0;

      if (controls != null) {
        for (int i = 0; i < controls.size(); i++) {
          // The first control whose control code matches the current record's wins.
          if (controls.get(i).getControlCode() == codes.get(codeIndex).getControlCode()) {
            id = controls.get(i).getBrandCode();
            break;
          }
        }
      }

      return id;
    }

    /**
     * For each control, in order, this collects the key records whose cod_funcao equals option
     * into one list. The shared database is opened once for the whole loop and closed in finally,
     * even when a query throws. An exception stops the loop, and the records gathered so far are
     * returned. Empty controls gives an empty list, never null.
     */
    private Vector<KeyRecord> queryCodes(Vector<DeviceInfo> controls, int option){
      Vector<KeyRecord> records = null;
      Vector<KeyRecord> values = new Vector<KeyRecord>();
      RemoteDao dao = new RemoteDao();
      // A new helper is passed to initialize on every call. The database handle is then taken once
      // for the whole loop and closed in the finally block.
      DatabaseManager.initialize(new DatabaseHelper(ConfiguraControle.this));
      DatabaseManager database = DatabaseManager.getInstance();
      SQLiteDatabase db = database.getDatabase();
      String qwhere = null;
      String [] args = null;

      try {
        for (int i = 0; i < controls.size(); i++) {
          qwhere = "cod_controle=? AND cod_funcao=?";
          args = new String[] {""+controls.get(i).getControlCode(), ""+option};

          records = dao.findTeclas(db, qwhere, args);

          // A null result adds nothing for that control. After copying, the returned list is
          // cleared.
          if (records != null) {
            for (int c = 0; c < records.size(); c++)
              values.add(records.get(c));
            records.clear();
          }
        }
      } catch (Exception e) {

      } finally {
        database.close();
      }

      return values;
    }

    /**
     * Irá selecionar o conjunto de códigos de acordo com o tipo de aparelho.
     * Se não houver códigos da função principal, usa uma função alternativa,
     * que passa a valer para as próximas seleções.
     *
     * @param tvIds Controles cujos códigos serão usados no teste.
     */
    private void selectCodeSet(Vector<DeviceInfo> tvIds) {

      // Stored so that currentBrandId, onTestClick and showSaveOptions all work on the same
      // controls that produced codes.
      controls = tvIds;

      // Example: for a TV, deviceType is 43. If no record of any control has cod_funcao 43, the
      // query runs again with 28, and deviceType remains 28 afterwards.
      switch (deviceType) {
        case 43: // opção TV
          codes = queryCodes(controls, deviceType);

          if (codes.size() == 0) {
            deviceType = 28; // nenhum código encontrado: usa a função alternativa
            codes = queryCodes(controls, deviceType);
          }
          break;
        case 38: // opção Outros
          codes = queryCodes(controls, deviceType);

          if (codes.size() == 0) {
            deviceType = 36; // nenhum código encontrado: usa a função alternativa
            codes = queryCodes(controls, deviceType);
          }
          break;
        case 3: // opção STB
          codes = queryCodes(controls, deviceType);

          if (codes.size() == 0) {
            deviceType = 28; // nenhum código encontrado: usa a função alternativa
            codes = queryCodes(controls, deviceType);
          }
          break;
        case 5: // opção DVR
          codes = queryCodes(controls, deviceType);

          if (codes.size() == 0) {
            deviceType = 38; // nenhum código encontrado: usa a função alternativa
            codes = queryCodes(controls, deviceType);
          }
          break;
        default:
          break;
      }

      // Reset so testing starts again at the first code of the new list.
      codeIndex = 0;
    }

    /**
     * Mostra as opções disponíveis depois que todos os códigos foram testados.
     *
     * @param ids Controles usados no teste.
     */
    public void showSaveOptions(final Vector<DeviceInfo> ids) {
      // The item positions map to the switch below. 0 redoes the selection, 1 tests all controls
      // of the group, 2 returns SAVE 3 with the first control's group code, and 3 returns SAVE 5.
      // Cases 0 and 1 return and keep the activity open; every other choice reaches finish.
      CharSequence[] items;
      AlertDialog.Builder builder = new AlertDialog.Builder(ConfiguraControle.this);

      final RemoteDao dao = new RemoteDao();

      // Five items. The last one, index 4, reaches the default case and only finishes the
      // activity.
      items = new CharSequence[5];

      items[0] = getString(R.string.e_config_controle_text18);
      items[1] = getString(R.string.e_config_controle_text19);
      items[2] = getString(R.string.e_config_controle_text20);
      items[3] = getString(R.string.e_config_controle_text21);
      items[4] = getString(R.string.e_geral_text01);

      // Adiciona os eventos de clique da lista de itens
      builder.setTitle(getString(R.string.e_config_controle_text22));
      builder.setItems(items, new DialogInterface.OnClickListener() {
        Intent data;

        public void onClick(DialogInterface dialog, int which) {
          // The 'which' argument contains the index position
          // of the selected item

          switch (which) {
            case 0: // refaz a seleção de códigos
              // Runs on the UI thread and reuses the same controls with the current deviceType.
              selectCodeSet(ids);
              return;
            case 1: // testa todos os controles do grupo
              String[] v = new String[] {""+groupId};
              String w = "cod_grupo=?";

              // Every control of the group, whatever its brand. It is fetched here on the UI
              // thread, and the key records are then loaded in the background.
              final Vector<DeviceInfo> groups = dao.findControles(ConfiguraControle.this.getApplicationContext(), w, v);

              new AsyncTask<Void, Void, Void>() {
                ProgressDialog progressDialog = new ProgressDialog(ConfiguraControle.this);

                @Override
                protected void onPreExecute() {
                  progressDialog.setMessage(getString(R.string.e_geral_text08));
                  progressDialog.setCanceledOnTouchOutside(false);
                  progressDialog.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                  selectCodeSet(groups);
                  return null;
                }

                protected void onPostExecute(Void result) {
                  if (!ConfiguraControle.this.isFinishing()) {
                    if (progressDialog.isShowing()) {
                      progressDialog.dismiss();
                    }
                  }
                }
              }.execute();

              return;
            case 2:
              data = new Intent();
              setResult(RESULT_FIRST_USER, data);
              data.putExtra("SAVE", 3);
              // Takes the group code of the first control in ids.
              data.putExtra("COD_GROUP", ids.get(0).getGroupCode());
              showInterstitial();
              break;
            case 3:
              data = new Intent();
              setResult(RESULT_FIRST_USER, data);
              data.putExtra("SAVE", 5);
              showInterstitial();
              break;
            default:
              break;
          }

          // Reached by items 2, 3 and 4. Items 2 and 3 have already set a result before closing.
          finish();
        }
      });

      AlertDialog dialog = builder.create();
      dialog.show();
    }

    /**
     * Salvar código de acordo com o dispositivo selecionado para o teste.
     *
     * @param ids   Controles testados.
     * @param codes Códigos testados.
     * @param i     Posição do código aprovado.
     */

    public void saveCode(Vector<DeviceInfo> ids, Vector<KeyRecord> codes, int i) {
      // This writes only when systems is non-null and a control in ids matches the approved code
      // with a group code above 0; otherwise no result is set. It uses the app code of
      // systems[0]. deviceId 0 inserts into sistema_atual and returns SAVE 0; any other value
      // updates the row whose codnew equals deviceId and returns SAVE 2.
      RemoteDao dao = new RemoteDao();
      ContentValues cv = new ContentValues();
      Intent intent = new Intent();
      RemoteCode[] systems = dao.findSistemas(ConfiguraControle.this);

      if (systems != null) {
        int cod = 0;

        // The first control in ids whose control code matches the approved record supplies the
        // group code.
        for (int c = 0; c < ids.size(); c++) {
          if (ids.get(c).getControlCode() == codes.get(i).getControlCode()) {
            cod = ids.get(c).getGroupCode();
            break;
          }
        }

        if (cod > 0) {
          // código do controle (novo)
          cv.put("codnew", codes.get(i).getControlCode());
          // dispositivo a ser gravado
          cv.put("cod_grupo", cod);
          cv.put("codapp", systems[0].getAppCode());

          if (deviceId == 0) {
            dao.insertRow(ConfiguraControle.this, "sistema_atual", cv);
            intent.putExtra("SAVE", 0);

            // A cod_marca extra above 0 also writes the approved control into sistema row id 1 and
            // into the shared config. A missing extra reads as 0.
            int cod_tv = ConfiguraControle.this.getIntent().getIntExtra("cod_marca", 0);

            if (cod_tv > 0) {
              ContentValues codigo_tv = new ContentValues();

              String[] params = new String[] { "1" };
              codigo_tv.put("cod_marca", codes.get(i).getControlCode());

              // Updates the sistema row whose id is 1, then stores the same control code in the
              // shared settings.
              dao.updateRows(ConfiguraControle.this, "sistema", codigo_tv, "id=?", params);
              appState.setLinkedTvId(codes.get(i).getControlCode());
            }
          } else {
            String[] args = new String[] { "" + deviceId };
            dao.updateRows(ConfiguraControle.this, "sistema_atual", cv, "codnew=?", args);
            intent.putExtra("SAVE", 2);
          }

          // valida após editar
          setResult(RESULT_OK, intent);
        }
      }
    }

    /**
     * Sends the code at codeIndex, parsed with the brand code from currentBrandId, then sets the
     * title to a counter with the control label. For example, the third of 12 codes reads (3/12)
     * followed by the label. Then the yes and no buttons replace the test button. Nothing happens
     * when codes is null or exhausted. An exception leaves the buttons as they were.
     */
    View.OnClickListener onTestClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (codes != null && codeIndex < codes.size()) {
          try {
            IrCode record = RemoteCodeParser
                .parseTiming(codes.get(codeIndex).getHexCodes(), currentBrandId());

            sendCode(record);

            // procurar a marca entre as opções a qualificar
            for (int i = 0; i < controls.size(); i++) {
              if (controls.get(i).getControlCode() == codes.get(codeIndex).getControlCode()) {
                toolbar.setTitle("(" + (codeIndex + 1) + "/" + codes.size() + ") " + controls.get(i).getLabel());
                break;
              }
            }

            textView.setText(getString(R.string.e_config_controle_text23));
            ControlTestFlow.this.closeButton.setText(getString(R.string.e_geral_text02));

            // botoes de escolha são apresentados
            findViewById(R.id.qualificar_yes).setVisibility(Button.VISIBLE);
            findViewById(R.id.qualificar_no).setVisibility(Button.VISIBLE);
            findViewById(R.id.qualificar).setVisibility(Button.GONE);

            qualified = true;
          } catch (Exception e) {
          }
        }
      }
    };

    /**
     * Moves to the next code and shows the test button again. Once the index passes the last code,
     * the save options dialog also opens.
     */
    View.OnClickListener onNextClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ControlTestFlow.this.closeButton.setText(getString(R.string.e_geral_text02));

        TextView text = findViewById(R.id.config_textview);

        // Example: with 5 codes, pressing no on index 4 makes it 5, which is at least 5, so the
        // dialog opens.
        if (++codeIndex >= codes.size()) {
          showSaveOptions(controls);
        }

        text.setText(getString(R.string.e_config_controle_text24));

        // botoes de teste são apresentados
        findViewById(R.id.qualificar_yes).setVisibility(Button.GONE);
        findViewById(R.id.qualificar_no).setVisibility(Button.GONE);
        findViewById(R.id.qualificar).setVisibility(Button.VISIBLE);
      }
    };

    /**
     * Saves the code under test, shows the interstitial if it has loaded, and closes. saveCode
     * sets a result only when a matching control with a group code is found.
     */
    View.OnClickListener onSaveClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ControlTestFlow.this.closeButton.setText(getString(R.string.e_geral_text02));
        saveCode(controls, codes, codeIndex);
        showInterstitial();
        finish();
      }
    };

    /**
     * After a test send, the first press only returns to the test button. When nothing is awaiting
     * an answer, the press closes the activity.
     */
    View.OnClickListener onCloseClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (qualified) {
          findViewById(R.id.qualificar_yes).setVisibility(Button.GONE);
          findViewById(R.id.qualificar_no).setVisibility(Button.GONE);
          findViewById(R.id.qualificar).setVisibility(Button.VISIBLE);

          ControlTestFlow.this.closeButton.setText(getString(R.string.e_geral_text02));
          qualified = false;
        } else {
          showInterstitial();
          finish();
        }
      }
    };
  }
}
