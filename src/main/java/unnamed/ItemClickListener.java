/*
 * Handles a tap on one album row of AlbumListAdapter. In selection mode it toggles the row.
 * Otherwise it flags the row, clears the flag at the adapter's selectedPosition and opens the
 * video list with the row's items, position and bucket ID. Rows at positions 3, 6, 9 and so on may
 * first show an interstitial, and AdDismissCallback repeats the same steps once the ad finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornetor.lstactivity.lstVideoList;

public class ItemClickListener implements View.OnClickListener {
    public final AlbumListAdapter adapter;
    public final int position;

    public ItemClickListener(AlbumListAdapter adapter2, int i) {
        this.adapter = adapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AlbumListAdapter adapter2 = this.adapter;
        int i = this.position;
        // Recorded before any branch, so it is set even when the tap only toggles selection.
        adapter2.clickedPosition = i;
        if (i != 0 && i % 3 == 0) {
            {
                // The interstitial needs both the isInterFolder switch and a connection. For
                // example, position 6 while offline opens the list at once.
                if (AdConfig.isInterFolder) {
                    if (NetworkUtil.isOnline(adapter.context)) {
                        // The adapter's context must be an Activity here, because it is cast to
                        // show the ad. Opening the list waits for AdDismissCallback.
                        NetworkUtil.getInstance().showInterstitial((Activity) adapter.context, new AdDismissCallback(this));
                    } else {
                        if (adapter.isSelectionMode) {
                            adapter.toggleSelection(position);
                            return;
                        }
                        adapter.isSelectionMode = false;
                        adapter.items.get(position).setFlag(1);
                        adapter.items.get(adapter.selectedPosition).setFlag(0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FilesList", adapter.items.get(position).getItems());
                        // The receiving screen gets the position as a string, not an int.
                        bundle.putString("group_pos", String.valueOf(position));
                        bundle.putString("bucket_id", adapter.items.get(position).getBucketId());
                        Intent intent = new Intent(adapter.context, lstVideoList.class);
                        intent.putExtras(bundle);
                        adapter.context.startActivity(intent);
                    }
                } else {
                    if (adapter.isSelectionMode) {
                        adapter.toggleSelection(position);
                        return;
                    }
                    adapter.isSelectionMode = false;
                    adapter.items.get(position).setFlag(1);
                    adapter.items.get(adapter.selectedPosition).setFlag(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FilesList", adapter.items.get(position).getItems());
                    bundle.putString("group_pos", String.valueOf(position));
                    bundle.putString("bucket_id", adapter.items.get(position).getBucketId());
                    Intent intent = new Intent(adapter.context, lstVideoList.class);
                    intent.putExtras(bundle);
                    adapter.context.startActivity(intent);
                }
            }
        } else {
            // Position 0 and positions not divisible by 3, such as 4, always come here and never
            // show an interstitial.
            if (adapter.isSelectionMode) {
                adapter.toggleSelection(position);
                return;
            }
            adapter.isSelectionMode = false;
            adapter.items.get(position).setFlag(1);
            adapter.items.get(adapter.selectedPosition).setFlag(0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FilesList", adapter.items.get(position).getItems());
            bundle.putString("group_pos", String.valueOf(position));
            bundle.putString("bucket_id", adapter.items.get(position).getBucketId());
            Intent intent = new Intent(adapter.context, lstVideoList.class);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
