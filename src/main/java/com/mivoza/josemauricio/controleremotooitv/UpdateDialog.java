/*
 * Shows a dialog listing remote groups so the user can pick one to sync. show() loads the groups
 * from RemoteDao, lists those at position 21 or lower and keeps the confirm button disabled until
 * a row is picked. Confirming builds one RemoteCode describing the sync request, hands it to a
 * RemoteSyncTask on a new thread and dismisses the dialog. An interstitial starts loading as the
 * dialog opens. If loading the groups throws, a toast appears instead of the dialog.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Vector;

public class UpdateDialog
{
    private RemoteDao dao = new RemoteDao();
    private ButtonItem items[];
    /**
     * entries mirrors the adapter rows one for one, so a list position indexes the matching
     * ButtonItem.
     */
    private Vector<ButtonItem> entries;
    private Button updateButton;
    /**
     * List position of the last row tapped; it is read only after a tap has enabled the button.
     */
    private int selectedIndex;
    InterstitialAd interstitialAd = null;

    public void show(final Activity activity)
    {
        final Dialog dialog = new Dialog(activity);
        // Taps outside the dialog do not close it, though the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.atualizacao);
        // Full width, with the height fitted to the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest;
        adRequest = new AdRequest.Builder()
            .build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });

        try
        {
            items = dao.findGrupos(activity);
            entries = new Vector<>();

            ListView list = dialog.findViewById(R.id.update_list);
            updateButton = dialog.findViewById(R.id.update_list_button);

            updateButton.setClickable(false);
            updateButton.setEnabled(false);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_singlechoice);

            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(adapter);

            for (ButtonItem item : items)
            {
                // Only groups at position 21 or lower are offered; for example, a group at 22 is
                // left out of both the adapter and entries.
                if (item.getPosition() <= 21)
                {
                    // The adapter holds display names only, so "STB" is shown as "Set Top Box"
                    // while entries keeps the original item.
                    adapter.add(item.getTitle().equals("STB") ? "Set Top Box" : item.getTitle());
                    entries.add(item);
                }
            }

            list.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The ListView position equals the index into entries because both were filled
                    // in the same loop.
                    selectedIndex = position;

                    updateButton.setText(activity.getString(R.string.e_teclas_text48));

                    updateButton.setClickable(true);
                    updateButton.setEnabled(true);

                }
            });

            updateButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // The item position serves as both the key for the date lookup and the group
                    // code; the fixed date is used when none is stored.
                    String fromDate = dao.getLatestDate(activity, entries.get(selectedIndex).getPosition());

                    if (fromDate == null)
                    {
                        fromDate = "2016-10-28 07:20:56";
                    }

                    // The sync request is carried as a RemoteCode with zero ids and codes, the
                    // group in groupCode and the start date in date.
                    RemoteCode code = new RemoteCode();
                    code.setId(0);
                    code.setCodeNew(0);
                    code.setCodeOld(0);
                    code.setGroupCode(entries.get(selectedIndex).getPosition());
                    code.setDate(fromDate);

                    // The sync runs on a plain background thread, and the dialog closes without
                    // waiting for it.
                    Thread sync = new Thread(new RemoteSyncTask(activity, new RemoteCode[]{code}));
                    sync.start();

                    dialog.dismiss();
                }
            });
        }
        catch (Exception e)
        {
            // Without the groups the dialog can do nothing, so the error is shown in its place.
            Toast.makeText(activity, activity.getString(R.string.e_sincronize_text09), Toast.LENGTH_LONG).show();
            return;
        }

        dialog.show();
    }
}
