/*
 * Binds a list of album folders to RecyclerView rows, showing each folder's name and video count,
 * tinting selected rows and showing a native ad on every third row after the first. A tap goes to
 * ItemClickListener and a long press toggles selection. Selection is kept in selectedItems, keyed
 * by position, and isSelectionMode turns on with any selection and off when none remain. Each
 * selection change rebinds the whole list and asks the activity to refresh its title.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetor.R;
import com.tornetor.lstactivity.lstMainActivity;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public Context context ;
    public ViewGroup parentView;
    public lstMainActivity activity;
    public ArrayList<AlbumFolder> items = new ArrayList<>();
    /**
     * ItemClickListener and AdDismissCallback read and write this to decide between toggling a row
     * and opening it.
     */
    public boolean isSelectionMode = false;
    /**
     * The row whose flag is reset to 0 when another row is opened.
     */
    public int  selectedPosition=0;

    /**
     * Set by ItemClickListener to the last tapped row.
     */
    public int clickedPosition = 0;
    /**
     * Holds only selected positions, because deselecting deletes the key, so its size is the
     * selection count.
     */
    public SparseBooleanArray selectedItems;

    /**
     * Leaves selectedItems and activity null, so the selection methods need the three-argument
     * constructor.
     */
    public AlbumListAdapter(Activity activity) {
        this.context = activity;
    }

    public AlbumListAdapter(lstMainActivity activity, Context context, ArrayList<AlbumFolder> arrayList) {
        this.items = arrayList;
        this.context = context;
        this.activity = activity;
        selectedItems = new SparseBooleanArray();
    }

    /**
     * For example, deselecting the only selected row leaves the count at 0, so isSelectionMode
     * ends false even though it was just set to true.
     */
    public void setItemSelected(int position, boolean isSelected) {
        if (isSelected)
            selectedItems.put(position, isSelected);
        else
            selectedItems.delete(position);
        notifyDataSetChanged();
        if (!isSelectionMode)
            isSelectionMode = true;
        if (getSelectedCount() <=0) {
            isSelectionMode = false;
        }
        activity.updateTitle(context);
    }

    public void toggleSelection(int position) {
        // A position missing from selectedItems reads as false, so toggling it selects it.
        setItemSelected(position, !selectedItems.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
        try {
            // A folder named "0" is shown as "Internal Memory".
            if (items.get(i).getName().equalsIgnoreCase("0"))
                ((AlbumViewHolder) viewHolder).folderName.setText("Internal Memory");
            else
                ((AlbumViewHolder) viewHolder).folderName.setText(items.get(i).getName());

            ((AlbumViewHolder) viewHolder).videoCount.setText(items.get(i).getItems().size() + " Video");
                // Colors are reset to black and gray unless last_played is "1" and last_bucket
                // names this folder. In that case the recycled view keeps whatever colors it
                // already has.
                if (!PreferenceHelper.getString(context, "last_played").equals("1")) {
                    ((AlbumViewHolder) viewHolder).folderName.setTextColor(activity.getResources().getColor(R.color.black));
                    ((AlbumViewHolder) viewHolder).videoCount.setTextColor(activity.getResources().getColor(R.color.gray));
                } else if (!PreferenceHelper.getString(context, "last_bucket").equals(items.get(i).getName())) {
                    ((AlbumViewHolder) viewHolder).folderName.setTextColor(activity.getResources().getColor(R.color.black));
                    ((AlbumViewHolder) viewHolder).videoCount.setTextColor(activity.getResources().getColor(R.color.gray));
                }

        } catch (Exception e) {
        }
        // SparseBooleanArray.get returns false for a missing position, so this is never null.
        // Unselected rows therefore always get the white background, which clears a highlight left
        // on a recycled view.
        Boolean isSelected = selectedItems.get(i);
        if (isSelected != null) {
            if (isSelected == true) {
                albumViewHolder.selectionBg.setBackgroundResource(R.drawable.lst_bg_video_selected);
            } else {
                albumViewHolder.selectionBg.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        albumViewHolder.rootView.setOnClickListener(new ItemClickListener(this, i));

        albumViewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                toggleSelection(i);
                return true;
            }
        });


        // Positions 3, 6, 9 and so on show the ad. Position 0 and all other rows hide the
        // placeholder, so a recycled view does not keep an old ad.
        if (i % 3 == 0 && i != 0) {
            albumViewHolder.adPlaceholder.setVisibility(View.VISIBLE);
            AdLoader.loadNativeAd(context, albumViewHolder.adPlaceholder, AdConfig.nativeAdId);
        }else
            albumViewHolder.adPlaceholder.setVisibility(View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        parentView = viewGroup;
        // Inflated without a parent, so the XML layout parameters of the row's root are not
        // applied.
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lst_row_album_items, (ViewGroup) null));
    }

    public void updateItems(ArrayList<AlbumFolder> list) {
        // A new list, so the list passed in is not emptied with the old one.
        this.items = new ArrayList<>();
        // Positions refer to the old list, so the selection is reset along with it.
        selectedItems = new SparseBooleanArray();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout rootView;
        public RelativeLayout selectionBg;
        public TextView folderName, videoCount;
        public FrameLayout adPlaceholder;

        public AlbumViewHolder(View view) {
            super(view);
            this.rootView = (FrameLayout) view.findViewById(R.id.rootview);
            this.selectionBg = (RelativeLayout) view.findViewById(R.id.selection_bg);
            this.folderName = (TextView) view.findViewById(R.id.folder_name);
            this.videoCount = (TextView) view.findViewById(R.id.no_video);
            this.adPlaceholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);

        }
    }

    public int getSelectedCount() {
        int cnt = selectedItems.size();
        return cnt;
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    public boolean isSelectionActive() {
        return isSelectionMode;
    }

    /**
     * Replacing the array drops every selection at once, before the list is rebound.
     */
    public void clearSelection() {
        isSelectionMode = false;
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        activity.updateTitle(context);
    }


}
