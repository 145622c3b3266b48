/*
 * Feeds a spinner with Airport entries, showing each as its city followed by its code in
 * parentheses, and reuses row views through a holder stored as the view's tag.
 */
package com.brameLia.Coeur.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.brameLia.Coeur.Objects.SQLLite.Airport;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.textviewfonts.TextViewBebas;

import java.util.ArrayList;

/////////////
// CLASSES //
/////////////

public class SpinnerAeroportAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context context;
    private ArrayList<Airport> listAeroport;

    public SpinnerAeroportAdapter(Context context, ArrayList<Airport> listAeroport) {
        this.context        = context;
        this.listAeroport  = listAeroport;
    }

    @Override
    public int getCount() {
        return listAeroport.size();
    }

    @Override
    public Object getItem(int position) {
        return listAeroport.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it carries no Airport identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A row is inflated and its text view stored as the tag only when no recycled view is
        // given; a recycled view hands back its holder through getTag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.component_airport_spinner, parent, false);
            holder = new ViewHolder();
            holder.textAeroport = (TextViewBebas) convertView.findViewById(R.id.textViewSpinner);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //mise en place du texte
        holder.textAeroport.setText(listAeroport.get(position).getCity()+" ("+listAeroport.get(position).getCode()+")");

        return convertView;
    }

    //classes static
    private static class ViewHolder {
        TextView textAeroport;
    }
}
