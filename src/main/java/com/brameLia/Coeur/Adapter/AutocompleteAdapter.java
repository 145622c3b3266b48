/*
 * Backs an autocomplete text field with airports. The adapter holds the full airport list and a
 * list of current matches. The widget runs the filter: on a worker thread, performFiltering keeps
 * each airport whose search text contains the typed text, ignoring case. publishResults then swaps
 * the matches in on the UI thread. getCount, getItem and getView read only the matches, and each
 * row shows the airport's display text followed by its code in parentheses.
 */
package com.brameLia.Coeur.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brameLia.Coeur.Objects.SQLLite.Airport;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.textviewfonts.TextViewBebas;

import java.util.ArrayList;

public class AutocompleteAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * The filter replaces this list on the UI thread, so getCount, getItem and getView always read
     * the latest filter result.
     */
    private ArrayList<Airport> suggestions = new ArrayList<Airport>();
    /**
     * Held by reference and never changed here, so edits the caller makes to this list show up at
     * the next filter pass.
     */
    private ArrayList<Airport> originalList;
    /**
     * A single filter instance is made with the adapter, and getFilter hands back that same one
     * each time.
     */
    private Filter filter = new CustomFilter();

    /**
     * @param originalList the airports to filter on
     */
    public AutocompleteAdapter(Context context, ArrayList<Airport> originalList) {
        super();
        this.context = context;
        this.originalList = originalList;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Airport getItem(int position) {
        // The position indexes into the latest matches, so it must be below getCount.
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its text view cached in a holder tag only when
        // none is passed in; a reused view already carries its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.component_autocomplete,
                    parent, false);

            holder = new ViewHolder();
            holder.autoText = (TextViewBebas) convertView
                    .findViewById(R.id.autoText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The font is loaded from assets on every bind, whether the row is new or recycled.
        Typeface font = Typeface.createFromAsset(context.getAssets(),
                "fonts/Bebas.ttf");
        holder.autoText.setTypeface(font);
        holder.autoText.setText(setTextAirport(suggestions.get(position)));

        return convertView;
    }

    @Override
    public Filter getFilter()
    {
        return filter;
    }
    /**
     * Custom Filter implementation for custom suggestions we provide.
     *
     */
    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<Airport> matches = new ArrayList<Airport>();
            // With a null constraint or no original list the result is an empty list with count 0,
            // which publishResults handles as an invalidation.
            if(originalList != null && constraint!=null) {
                String temp;
                for (int i = 0; i < originalList.size(); i++) {
                    // Both strings are lowercased, so a constraint "ab" matches a search text
                    // "xAbc".
                    temp = originalList.get(i).getToSearchOn().toLowerCase();
                    if (temp.contains(constraint.toString().toLowerCase())) {
                        matches.add(originalList.get(i));
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // The whole list reference is replaced. With at least one match the view is told to
            // refresh; with none it is told the data is invalid.
            suggestions = (ArrayList<Airport>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    private static class ViewHolder {

        TextView autoText;

    }
    /**
     * Example: display text "Nice" with code "NCE" gives "Nice (NCE)". getView uses this, and it
     * is public static so other code can format airports the same way.
     */
    public static String setTextAirport(Airport airport) {
        final String toDisplayAirport = airport.getToDisplay();
        final String codeAirport = airport.getCode();
        return toDisplayAirport+ " ("+codeAirport+")";
    }
}
