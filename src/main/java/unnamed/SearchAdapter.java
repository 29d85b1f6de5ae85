/*
 * Backs a dropdown of search suggestions: the filter scans a private copy of the videos for titles
 * containing the typed text, ignoring case, and publishes the matches as items, which getCount,
 * getItem and getView read exclusively. Until a filter result is published the list is empty, so
 * no suggestion shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions of the search box: the videos whose title contains the typed text.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public final ArrayList<VideoItem> allItems;
    /**
     * The current matches.
     */
    public ArrayList<VideoItem> items = new ArrayList<>();

    public SearchAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        // Copied, so later changes to the caller's list don't alter what the filter searches.
        this.allItems = new ArrayList<>(videos);
    }

    public ArrayList<VideoItem> getMatches() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates the platform one-line dropdown row, whose root is a TextView, which the
            // cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).title);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<VideoItem> matches = new ArrayList<>();
                // A null constraint gives an empty result.
                if (constraint != null) {
                    // Both sides are lowercased with Locale.ROOT so matching doesn't vary with the
                    // device language; for example typing "Cat" matches the title "My cat video",
                    // while a null title never matches.
                    String text = constraint.toString().toLowerCase(Locale.ROOT);
                    for (VideoItem item : allItems) {
                        if (item.title != null && item.title.toLowerCase(Locale.ROOT).contains(text)) {
                            matches.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The list is replaced rather than edited in place, then attached views are told
                // to refresh.
                items = (ArrayList<VideoItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Picking a suggestion puts the video's title into the search box.
                return ((VideoItem) resultValue).title;
            }
        };
    }
}
