/*
 * Builds a dialog that lists stored system codes with group code 1 or 6 that resolve to a control
 * through RemoteDao, followed by two extra rows that start configuring a new device. The row whose
 * control code equals the TvConfig's linked id is preselected. Confirming a device row stores its
 * control code in TvConfig and under "tv_vinculada" in preferences. Confirming an extra row starts
 * ConfiguraControle for group 1 or 6. The click handlers share checkedIndex, tvIds and the label
 * list built here.
 */
package com.mivoza.josemauricio.controleremotooitv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class TvLinkDialog {
    private RemoteDao repository = new RemoteDao();
    /**
     * Control codes stored as strings, at the same indexes as the labels; they are parsed back to
     * int on confirm.
     */
    private ArrayList<String> tvIds;
    /**
     * -1 means no row is chosen; the preselect loop and each row tap overwrite it, and the confirm
     * handler reads it.
     */
    private int checkedIndex = -1;
    private Button listButton;
    /**
     * Static, so it is shared across instances and replaced on each showTvLinkDialog call.
     */
    private static TvConfig settings;

    public void showTvLinkDialog(final Activity activity) {

        AppDataManager manager = AppDataManager.getInstance(activity.getApplicationContext());
        settings = manager.getSettings();

        final Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.config_devices_list);
        dialog.setTitle(activity.getString(R.string.e_vinculaTv_text01));
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        try{
            ListView list = dialog.findViewById(R.id.config_list);
            listButton = dialog.findViewById(R.id.config_list_button);
            // Disabled until a row is tapped, even when a row is preselected.
            listButton.setClickable(false);
            listButton.setEnabled(false);

            RemoteCode[] tvs = repository.findSistemas(activity);
            tvIds = new ArrayList<String>();
            final ArrayList<String> labels = new ArrayList<String>();
            // Counts rows added before the linked one. Example: rows for controls 5 and 9, with
            // linked id 9. Control 5 does not match, so the count becomes 1; control 9 matches, so
            // checkedIndex becomes 1, its own row position.
            int filledListCount = 0;
            for (int i=0; i<tvs.length; i++) {

                // Only codes with group code 1 or 6 are listed. All others are skipped before any
                // lookup.
                if(tvs[i].getGroupCode() != 1 && tvs[i].getGroupCode() != 6){
                    continue;
                }

                // Looks up the code's new control code; a null result drops the entry, so labels
                // and tvIds grow together and stay aligned.
                DeviceInfo deviceInfo = repository.findControle(activity, tvs[i].getCodeNew());
                if(deviceInfo != null) {
                    labels.add(deviceInfo.getLabel());
                    tvIds.add(""+deviceInfo.getControlCode());
                    if(deviceInfo.getControlCode() == settings.getLinkedTvId()){
                        checkedIndex = filledListCount;
                    }
                    else {
                        filledListCount++;
                    }
                }
            }

            // Two more slots than labels, for the extra rows; with 3 labels, indexes 3 and 4 are
            // the extra rows.
            String[] items = new String[labels.size() + 2];
            for(int i=0; i<labels.size(); i++){
                items[i] = labels.get(i);
            }

            items[labels.size()] = activity.getString(R.string.e_vinculaTv_text04);
            items[labels.size() + 1] = activity.getString(R.string.e_vinculaTv_text05);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);
                    TextView text = (TextView) view ;

                    // Both branches set a color because convertView may be a recycled row that
                    // still carries the other color. The cast relies on the single-choice row
                    // layout's root being a TextView.
                    if(position >= labels.size()) {
                        text.setTextColor(Color.GREEN);
                    }
                    else {
                        text.setTextColor(Color.WHITE);
                    }

                    return view;
                }
            };

            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(adapter);

            // Only marks the row as checked; the button stays disabled.
            if(checkedIndex > -1){
                list.setItemChecked(checkedIndex, true);
            }

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    checkedIndex = position;
                    listButton.setText(activity.getString(R.string.e_teclas_text48));
                    listButton.setClickable(true);
                    listButton.setEnabled(true);
                }
            });

            listButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Indexes below labels.size() are device rows. With 3 labels, index 3 opens
                    // setup with group 1 and index 4 with group 6.
                    if(checkedIndex < labels.size()){
                        // Each tvIds entry was built from an int, so parseInt gets a plain decimal
                        // number.
                        settings.setLinkedTvId(Integer.parseInt(tvIds.get(checkedIndex)));

                        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getString(R.string.prefs_unit_id), Context.MODE_PRIVATE).edit();
                        editor.putInt("tv_vinculada", Integer.parseInt(tvIds.get(checkedIndex)));
                        editor.apply();

                        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.e_vinculaTv_text02)).setMessage(activity.getString(R.string.e_vinculaTv_text03))
                                .setNeutralButton("Close", null).show();
                    }
                    else {

                        Intent intent = new Intent(activity, ConfiguraControle.class);
                        intent.putExtra("cod_device", 0); //nenhum device

                        if(checkedIndex == labels.size())
                            intent.putExtra("cod_grupo", 1); //tv
                        else
                            intent.putExtra("cod_grupo", 6); //stb

                        intent.putExtra("cod_marca", 1);

                        // Request code 1; the result is delivered to the calling activity's
                        // onActivityResult.
                        activity.startActivityForResult(intent, 1);
                    }

                    // Runs after either branch, so the dialog closes once any choice is confirmed.
                    dialog.dismiss();
                }
            });
        }
        catch (Exception ex){
            // falhas ao montar a lista são ignoradas e o diálogo é exibido assim mesmo
        }

        dialog.show();
    }
}
