/*
 * Lists filter names and keeps one of them marked as selected. Tapping a name underlines it in
 * black, restores the previously tapped name's underline and color, logs an analytics event, and
 * stores the matching Filtre in the GlobalDatas singleton. It then posts OnFilterSelected so
 * listeners can react. The tap highlight state lives in static fields, so it is shared by every
 * instance of the adapter and outlives any one of them. On bind, each row's filter id is compared
 * with the globally selected one to set or clear its underline.
 */
package com.brameLia.Coeur.Adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnFilterSelected;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.R;

import java.util.ArrayList;

public class FiltreAdapter extends RecyclerView.Adapter<FiltreAdapter.ViewHolder>
{
    private ArrayList<String> listeNomFiltre;
    /**
     * The text view tapped last; static, so shared across adapter instances.
     */
    private static TextView previousTextView;
    private static String previousTextTemp;
    public static TextView tvFocus;
    /**
     * The tapped view's text colors from before it turned black, restored when another name is
     * tapped.
     */
    private static ColorStateList previousColor;

    public FiltreAdapter(ArrayList<String> listeNomFiltre) {
        this.listeNomFiltre = listeNomFiltre;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public int idTextViewFocus;


        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvFiltre);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shown name is the key for both the analytics event and the Filtre
                    // lookup.
                    String id = (String) textView.getText();
                    // On the first tap there is nothing to restore: the view is underlined, its
                    // colors are saved and it is made black.
                    if (previousTextView == null) {
                        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        previousColor = textView.getTextColors();
                        textView.setTextColor(Color.BLACK);
                    }
                    else{
                        // The underline bit is cleared with AND-NOT, and the old view gets its
                        // saved colors back. The new view's colors must be saved before it is set
                        // black; otherwise black would be restored later.
                        previousTextView.setPaintFlags (previousTextView.getPaintFlags()&~Paint.UNDERLINE_TEXT_FLAG);
                        previousTextView.setTextColor(previousColor);
                        previousColor = textView.getTextColors();
                        textView.setTextColor(Color.BLACK);
                        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        previousTextTemp = previousTextView.getText().toString();

                    }
                    // Remembers this view so the next tap can undo its highlight.
                    previousTextView = textView;
                    AnalyticsEvent.sendEvent("Recherche","Filtre", id);
                    // Selection goes through a name lookup into the global store, and the bus
                    // event tells listeners a new filter is active.
                    GlobalDatas.getInstance().setFiltreSelected(Filtre.fromNameToObject(id));
                    MonumentTrackerApplication.eventBus.post(new OnFilterSelected());
                }
            });
     }
    }

    @Override
    public FiltreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_filtre, parent, false);
        FiltreAdapter.ViewHolder vh = new FiltreAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String leNomduFiltre = listeNomFiltre.get(position);
        Filtre leFiltre = Filtre.fromNameToObject(leNomduFiltre);
        // Needs GlobalDatas to hold a selected filter before any row binds. The underline is set
        // or cleared in both cases because rows are recycled.
        if(leFiltre.getIdAFiltre() == GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre()){
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.textView.setTextColor(Color.BLACK);
        }
        else {
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        // Runs after the underline step for every row, so a freshly bound row takes its text color
        // from this resource.
        holder.textView.setTextColor(ContextCompat.getColor(MonumentTrackerApplication.context,R.color.color_texte_filtre));
            // The font is loaded from assets on every bind.
            Typeface type = Typeface.createFromAsset(MonumentTrackerApplication.context.getAssets(),
                    "fonts/Raleway-Bold.ttf");
        holder.textView.setTypeface(type);
        holder.textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        holder.textView.setText(leNomduFiltre);
    }

    @Override
    public int getItemCount() {
        return listeNomFiltre.size();
    }
}
