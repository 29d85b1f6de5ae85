/*
 * Runs after an interstitial ad closes and finishes the album tap that triggered it, using the
 * adapter and row position held by the ItemClickListener. In selection mode it toggles that row;
 * otherwise it flags the row and opens the video list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tornetor.lstactivity.lstVideoList;

public class AdDismissCallback implements NetworkUtil.InterstitialListener {
    public final ItemClickListener listener;

    public AdDismissCallback(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public void onFinished() {
        ItemClickListener itemClickListener = this.listener;
        // Selection mode wins here: the tap only toggles the row, and no screen opens.
        if (itemClickListener.adapter.isSelectionMode) {
            AlbumListAdapter adapter = itemClickListener.adapter;
            adapter.toggleSelection(itemClickListener.position);
            return;
        }
        itemClickListener.adapter.isSelectionMode = false;
        itemClickListener.adapter.items.get(itemClickListener.position).setFlag(1);
        itemClickListener.adapter.items.get(itemClickListener.adapter.selectedPosition).setFlag(0);
        Bundle bundle = new Bundle();
        // The row's video items go in as a Serializable extra, and its position goes in as a
        // string.
        bundle.putSerializable("FilesList", itemClickListener.adapter.items.get(itemClickListener.position).getItems());
        bundle.putString("group_pos", String.valueOf(itemClickListener.position));
        bundle.putString("bucket_id", itemClickListener.adapter.items.get(itemClickListener.position).getBucketId());
        Intent intent = new Intent(itemClickListener.adapter.context, lstVideoList.class);
        intent.putExtras(bundle);
        itemClickListener.adapter.context.startActivity(intent);
    }
}
