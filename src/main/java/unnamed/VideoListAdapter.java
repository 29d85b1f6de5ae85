/*
 * Shows a list of VideoItem rows in a RecyclerView: a tap plays the video, a long press selects
 * the row, and a per-row menu offers share, rename, delete and info. onBindViewHolder fills each
 * row from videoList and attaches listeners that capture the bound position. The nested static
 * listeners chain back to the adapter, menu items through MoreClickListener and confirm steps
 * through their menu listener, and reach its list and context through getVideoList and getContext.
 * Selection lives in selectedItems and selectionMode, and every change is reported to the activity
 * through updateSelectionUi. Rename and delete change files on disk, then ask the activity to
 * resync.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornetor.R;
import com.tornetor.lstactivity.lstMainActivity;
import com.tornetor.lstactivity.lstVideoList;
import com.tornetor.lstroundedimageview.lstRoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept, not copied. removeItem and rename change it in place, and a tap
     * hands the same list to the player.
     */
    public final ArrayList<VideoItem> videoList;
    public final Context context;
    /**
     * Passed unchanged to openPlayer together with the tapped position.
     */
    public int sourceType = 0;
    public lstVideoList activity;
    /**
     * True while any row is selected. In this mode a tap toggles a row's selection instead of
     * opening the player.
     */
    public boolean selectionMode = false;

    /**
     * Maps a list position to true for each selected row. Deselected positions are deleted rather
     * than set to false, so size() is the selected count.
     */
    public SparseBooleanArray selectedItems;

    public VideoListAdapter(final lstVideoList lstvideoList, final Context context, final ArrayList<VideoItem> videoList, final int sourceType) {
        this.context = context;
        this.videoList = videoList;
        this.sourceType = sourceType;
        this.activity = lstvideoList;

        this.selectedItems = new SparseBooleanArray();
        // Stable ids are the positions themselves, as getItemId returns, so an id belongs to a
        // slot in the list rather than to a video.
        this.setHasStableIds(true);
    }

    public int getItemCount() {
        // A null list shows an empty RecyclerView instead of failing.
        if (this.videoList == null) {
            return 0;
        }
        return this.videoList.size();
    }


    public long getItemId(final int n) {
        return n;
    }

    public int getItemViewType(final int n) {
        // Each VideoItem picks its own view type, and only type 1 gets a holder and a bound row.
        return this.videoList.get(n).getViewType();
    }

    /**
     * Each bind reloads the thumbnail, decodes the file for its duration and replaces all the
     * row's listeners. That work repeats whenever the row scrolls back into view or
     * notifyDataSetChanged runs.
     */
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final VideoItem videoItem = this.videoList.get(position);
        // Types other than 1 bind nothing, matching onCreateViewHolder, which gives them no
        // holder.
        switch (viewHolder.getItemViewType()) {
            default: {
                return;
            }
            case 1: {
                final VideoViewHolder fileViewHolder = (VideoViewHolder) viewHolder;
                final VideoItem videoItem2 = this.videoList.get(position);
                final String title = videoItem2.title;
                // A thumbnail preference of 0 makes Glide load the image from the file path, and
                // any load error is swallowed. Any other value loads no thumbnail.
                if (PreferenceHelper.getInt(this.context, "thumbnail") == 0) {
                    try {
                        Glide.with(this.context).load(videoItem2.path).into(fileViewHolder.thumbnail);
                    }catch (Exception e){

                    }
                }
                // Set visible on every bind because the holder may be reused from another row.
                fileViewHolder.durationText.setVisibility(View.VISIBLE);

                try {
                    // Decodes the media on every bind to read its duration, then frees the
                    // decoder; any failure shows "00:00".
                    final MediaPlayer player = MediaPlayer.create(this.context, Uri.parse(this.videoList.get(position).path));
                    fileViewHolder.durationText.setText(this.formatDuration(player.getDuration()));
                    player.release();
                } catch (Exception ex) {
                    fileViewHolder.durationText.setText("00:00");
                }


                if (PreferenceHelper.getInt(this.context, "file_extention") == 2) {
                    String s = this.videoList.get(position).fileName;
                    if (s.startsWith(".")) {
                        s = s.replaceFirst(".", "");
                    }
                } else {
                    String videoName = this.videoList.get(position).fileName;
                    if (videoName.indexOf(".") > 0) {
                        videoName = videoName.substring(0, videoName.lastIndexOf("."));
                    }
                }
                // The file name after the last slash; a path with no slash gives the whole path.
                final String fileName = this.videoList.get(position).path.substring(this.videoList.get(position).path.lastIndexOf('/') + 1);
                fileViewHolder.locationText.setText(fileName);

                // The listener is replaced on each bind and captures this bind's position, so a
                // later click acts on whatever item sits at that index by then.
                VideoViewHolder.getMainLayout(fileViewHolder).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                    public void onClick(final View view) {
                        if (VideoListAdapter.this.selectionMode) {
                            VideoListAdapter.this.toggleSelection(position);
                        } else {
                            VideoListAdapter.this.selectionMode = false;
                            final ArrayList list = new ArrayList();
                            for (final VideoItem videoItem : (ArrayList<VideoItem>) VideoListAdapter.getVideoList(VideoListAdapter.this)) {
                                if (videoItem.path != null) {
                                    list.add(videoItem);
                                }
                            }
                            final Bundle bundle = new Bundle();
                            // The bundle carries the whole list under the key Data, and openPlayer
                            // receives the tapped index into it together with sourceType.
                            bundle.putSerializable("Data", VideoListAdapter.getVideoList(VideoListAdapter.this));
                            VideoListAdapter.this.activity.openPlayer(position, VideoListAdapter.this.sourceType, bundle);
                        }
                    }
                });
                // The SparseBooleanArray gives false for absent positions, so every row gets
                // either the selected drawable or a white background. This also resets recycled
                // rows.
                final Boolean selected = this.selectedItems.get(position);
                if (selected != null) {
                    if (selected) {
                        VideoViewHolder.getSelectionBg(fileViewHolder).setBackgroundResource(R.drawable.lst_bg_video_selected);
                    } else {
                        VideoViewHolder.getSelectionBg(fileViewHolder).setBackgroundColor(this.context.getResources().getColor(R.color.white));
                    }
                }
                // A long press goes through toggleSelection, which turns selection mode on.
                // Returning true consumes the event so no click follows.
                VideoViewHolder.getMainLayout(fileViewHolder).setOnLongClickListener((View.OnLongClickListener) new View.OnLongClickListener() {
                    public boolean onLongClick(final View view) {
                        VideoListAdapter.this.toggleSelection(position);
                        return true;
                    }
                });
                // A new MoreClickListener is created on each bind and holds the adapter and this
                // position for the row menu.
                fileViewHolder.moreButton.setOnClickListener((View.OnClickListener)new MoreClickListener(this,position));

                // A native ad is shown on every fourth row after the first one.
                if (position % 4 == 0 && position != 0) {
                       fileViewHolder.adContainer.setVisibility(View.VISIBLE);
                       // A new native ad load starts on every bind of such a row, for example at
                       // positions 4, 8 and 12, including rebinds after notifyDataSetChanged.
                       AdLoader.loadNativeAd(context,fileViewHolder.adContainer, AdConfig.nativeAdId);
                }
                else {
                    // Hidden explicitly because a reused holder may still show the ad of an
                    // earlier position.
                    fileViewHolder.adContainer.setVisibility(View.GONE);
                }

            }
        }
    }


    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Only view type 1 inflates a row, and any other type gets null.
        switch (viewType) {
            default: {
                return null;
            }
            case 1: {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                return new VideoViewHolder(inflater.inflate(R.layout.lst_row_video_item, viewGroup, false));
            }
        }
    }

    /**
     * Replacing the array drops every selection, and the full rebind repaints all rows white. The
     * activity then refreshes its selection UI with selectionMode already false.
     */
    public void clearSelection() {
        this.selectedItems = new SparseBooleanArray();
        this.notifyDataSetChanged();
        this.selectionMode = false;
        this.activity.updateSelectionUi(this.context);
    }

    /**
     * Counts only selected rows, because setItemSelected deletes a position when it is deselected.
     */
    public int getSelectedCount() {
        return this.selectedItems.size();
    }

    /**
     * Returns the live array, not a copy, so any change the caller makes affects the adapter.
     */
    public SparseBooleanArray getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Nothing is notified here. The delete flow follows this call with the activity's
     * syncAfterDelete.
     */
    public void removeItem(final int n) {
        this.videoList.remove(n);
    }

    /**
     * Only true values are stored. Any change turns selectionMode on, and it falls back to false
     * once the count is 0, so deselecting the last selected row ends the mode. Each call rebinds
     * all rows and updates the activity.
     */
    public void setItemSelected(final int n, final boolean b) {
        if (b) {
            this.selectedItems.put(n, b);
        } else {
            this.selectedItems.delete(n);
        }
        this.notifyDataSetChanged();
        if (!this.selectionMode) {
            this.selectionMode = true;
        }
        if (this.getSelectedCount() <= 0) {
            this.selectionMode = false;
        }
        this.activity.updateSelectionUi(this.context);
    }

    /**
     * An absent position reads as false, so the first toggle selects the row and the second
     * deselects it.
     */
    public void toggleSelection(final int n) {
        this.setItemSelected(n, !this.selectedItems.get(n));
    }


    /**
     * Opens the row's bottom-sheet menu. It keeps the adapter and the row position so the four
     * menu listeners it creates all reach the same item.
     */
    public static class MoreClickListener implements View.OnClickListener {
        private final int position;
        private final VideoListAdapter adapter;

        public MoreClickListener(final VideoListAdapter adapter, final int i) {
            this.adapter=adapter;
            this.position = i;
        }
        @SuppressLint({ "ResourceType" })
        public void onClick(final View view) {
            // The sheet title is the part of the item's path after its last slash.
            final String fileName = ((VideoItem) VideoListAdapter.getVideoList(this.adapter).get(position)).path.substring(((VideoItem) VideoListAdapter.getVideoList(this.adapter).get(position)).path.lastIndexOf('/') + 1);
            final BottomSheet.Builder builder = new BottomSheet.Builder(this.adapter.activity);
            final LayoutInflater layoutInflater = (LayoutInflater)adapter.activity.getSystemService("layout_inflater");
            // Inflated with no parent because the bottom sheet hosts the view.
            final View menuView = layoutInflater.inflate(R.layout.lst_bottom_layout, null);
            // Installs an empty VM policy for the whole process, which turns off any VM checks set
            // earlier.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            builder.setTitle(fileName);
            builder.setContentView(menuView);
            builder.show();
            // The menu views are looked up in the inflated layout after show. Each item gets a
            // listener that holds this menu listener.
            final TextView shareItem = menuView.findViewById(R.id.menuShareLink);
            final TextView renameItem = menuView.findViewById(R.id.rename);
            final TextView deleteItem = menuView.findViewById(R.id.menuDelete);
            final TextView infoItem = menuView.findViewById(R.id.menuInfo);
            shareItem.setOnClickListener(new ShareClickListener(this));
            renameItem.setOnClickListener(new RenameClickListener(this));
            deleteItem.setOnClickListener(new DeleteClickListener(this));
            infoItem.setOnClickListener(new InfoClickListener(this));
        }

        /**
         * Shares the row's file as a content URI from a FileProvider, with the item's title as the
         * text extra.
         */
        public static class ShareClickListener implements View.OnClickListener
        {
            private final MoreClickListener moreListener;
            public ShareClickListener(MoreClickListener moreListener) {
                this.moreListener = moreListener;
            }
            public void onClick(View v) {
                File file = new File(((VideoItem) getVideoList(moreListener.adapter).get(moreListener.position)).getPath());
                // The authority is the package name plus .provider. It must match a provider
                // declared by the app, and getUriForFile throws if the file lies outside that
                // provider's configured paths.
                Uri path = FileProvider.getUriForFile(VideoListAdapter.getContext(moreListener.adapter), VideoListAdapter.getContext(moreListener.adapter).getPackageName() + ".provider", file);
                Intent intent = new Intent();
                // A SEND intent with a video type lets the chooser below list apps that accept
                // video streams.
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", ((VideoItem) getVideoList(moreListener.adapter).get(moreListener.position)).getTitle());
                intent.putExtra("android.intent.extra.STREAM", path);
                intent.setType("video/*");
                // The setFlags call below replaces all flags, including the read grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                moreListener.adapter.activity.startActivity(Intent.createChooser(intent, "Share images..."));
            }
        }

        /**
         * Opens a dialog to rename the row's file, prefilled with the current name without its
         * extension.
         */
        public static class RenameClickListener implements View.OnClickListener
        {
            private final MoreClickListener moreListener;
            public RenameClickListener(MoreClickListener moreListener) {
                this.moreListener = moreListener;
            }
            public void onClick(View v) {
                try
                {
                    final Dialog dialog = new Dialog(moreListener.adapter.activity);
                    dialog.setContentView(R.layout.lstrename_dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    final EditText editText = (EditText)dialog.findViewById(R.id.et_text);
                    final Button cancelButton = dialog.findViewById(R.id.cancel);
                    final Button okButton = dialog.findViewById(R.id.ok);
                    // Takes the path from its last slash to the end, so /sdcard/Movies/a.mp4 gives
                    // /a.mp4, and the next step strips the slash to give a.mp4. A path with no
                    // slash makes substring throw, and the catch below only logs it after the
                    // dialog is already shown.
                    moreListener.adapter.selectedFileName = ((VideoItem) getVideoList(moreListener.adapter).get(moreListener.position)).getPath().substring(((VideoItem) getVideoList(moreListener.adapter).get(moreListener.position)).getPath().lastIndexOf("/"), ((VideoItem) getVideoList(moreListener.adapter).get(moreListener.position)).getPath().length());
                    final VideoListAdapter adapter = moreListener.adapter;
                    adapter.selectedFileName = adapter.selectedFileName.substring(1);
                    final String fileName = moreListener.adapter.selectedFileName;
                    // Only the part before the last dot is editable; a name with no dot is edited
                    // whole.
                    editText.setText((CharSequence)(fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."))));
                    // The confirm listener gets the input field and the dialog so it can read the
                    // new name and close the dialog.
                    okButton.setOnClickListener(new RenameConfirmListener(this, editText, dialog));
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(final View view) {
                            dialog.dismiss();
                        }
                    });
                }
                catch (Exception ex)
                {
                    // Any failure while filling the dialog is only printed.
                    ex.printStackTrace();
                }
            }

            /**
             * Renames the file within its own folder to the typed name plus the old extension. On
             * success it updates the item's path and title, then refreshes media and asks the
             * activity to resync.
             */
            public static class RenameConfirmListener implements View.OnClickListener
            {
                private final EditText nameInput;
                private final Dialog dialog;
                RenameClickListener renameListener;
                public RenameConfirmListener(RenameClickListener renameListener1, EditText nameInput, Dialog dialog) {
                    renameListener=renameListener1;
                    this.nameInput = nameInput;
                    this.dialog = dialog;
                }

                public void onClick(View v) {
                    // The old name is recomputed from the item's current path; selectedFileName is
                    // not read.
                    final String nameWithSlash = ((VideoItem) VideoListAdapter.getVideoList(renameListener.moreListener.adapter).get(renameListener.moreListener.position)).getPath().substring(((VideoItem) VideoListAdapter.getVideoList(renameListener.moreListener.adapter).get(renameListener.moreListener.position)).getPath().lastIndexOf("/"), ((VideoItem) VideoListAdapter.getVideoList(renameListener.moreListener.adapter).get(renameListener.moreListener.position)).getPath().length());
                    final String oldName = nameWithSlash.substring(1);
                    final File file = new File(((VideoItem) VideoListAdapter.getVideoList(renameListener.moreListener.adapter).get(renameListener.moreListener.position)).getPath());
                    // oldFile points to the same file as file. For example, an old name a.mp4 with
                    // input clip gives clip.mp4, and an empty input gives .mp4.
                    final File oldFile = new File(file.getParent(), oldName);
                    // The new name keeps the original extension, if there is one.
                    final File newFile = new File(file.getParent(), this.nameInput.getText().toString() + (oldName.lastIndexOf(".") < 0 ? "" : oldName.substring(oldName.lastIndexOf("."))));
                    if (newFile.exists()) {
                        try {
                            throw new IOException("File Already Exist");
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // An existing file with the new name is never overwritten.
                    final boolean renamed = !newFile.exists() && oldFile.renameTo(newFile);
                    if (!renamed) {
                        Toast.makeText(VideoListAdapter.getContext(renameListener.moreListener.adapter), (CharSequence)"Couldn't Rename File", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VideoListAdapter.getContext(renameListener.moreListener.adapter), (CharSequence)"File rename Successfully!", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes whether or not the rename worked.
                    this.dialog.dismiss();
                    // Only a successful rename updates the item: path becomes the new file's path,
                    // and title becomes the typed text, which has no extension.
                    if (renamed) {
                        VideoItem item = (VideoItem) VideoListAdapter.getVideoList(renameListener.moreListener.adapter).get(renameListener.moreListener.position);
                        item.path = newFile.getPath();
                        item.title = this.nameInput.getText().toString();
                    }
                    // The media refresh and syncList run after both outcomes.
                    MediaRefresher.refresh(VideoListAdapter.getContext(renameListener.moreListener.adapter));
                    renameListener.moreListener.adapter.activity.syncList();
                }
            }
        }

        /**
         * Asks for confirmation before deleting the row's file, using the file name as the dialog
         * title.
         */
        public static class DeleteClickListener implements View.OnClickListener
        {
            private final MoreClickListener moreListener;
            public DeleteClickListener(MoreClickListener moreListener) {
                this.moreListener = moreListener;
            }
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(moreListener.adapter.activity);
                builder.setIcon(R.mipmap.icon128);
                builder.setMessage("Are you sure you want to delete?");
                builder.setTitle(((VideoItem) VideoListAdapter.getVideoList(moreListener.adapter).get(moreListener.position)).path.substring(((VideoItem) VideoListAdapter.getVideoList(moreListener.adapter).get(moreListener.position)).path.lastIndexOf('/') + 1));
                builder.setPositiveButton("YES", new DeleteConfirmListener(this));
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int n) {
                        dialogInterface.cancel();
                    }
                });
                builder.show();
            }

            /**
             * On YES, deletes the file, asks the media scanner to rescan the path, removes the
             * item at the captured position and tells the activity to sync.
             */
            public static class DeleteConfirmListener implements DialogInterface.OnClickListener
            {
                private final DeleteClickListener deleteListener;
                public DeleteConfirmListener(DeleteClickListener deleteListener) {
                    this.deleteListener = deleteListener;
                }
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Any exception stops the remaining steps and is only printed, so the item can
                    // stay in the list.
                    try {
                        final String path = ((VideoItem) getVideoList(deleteListener.moreListener.adapter).get(deleteListener.moreListener.position)).getPath();
                        final File file = new File(path);
                        // A file that no longer exists shows no toast, but its item is still
                        // removed.
                        if (file.exists()) {
                            if (file.delete()) {
                                Toast.makeText(getContext(deleteListener.moreListener.adapter), (CharSequence)("file Deleted :" + path), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(deleteListener.moreListener.adapter), (CharSequence)("file not Deleted :" + path), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The path is scanned whatever the delete result. With null MIME types the
                        // scanner infers them, and the null callback means no completion notice
                        // arrives.
                        MediaScannerConnection.scanFile(getContext(deleteListener.moreListener.adapter), new String[]{path}, (String[])null, (MediaScannerConnection.OnScanCompletedListener)null);
                        // Removes the position bound when the menu opened, which is the item shown
                        // in the dialog title.
                        deleteListener.moreListener.adapter.removeItem(deleteListener.moreListener.position);
                        deleteListener.moreListener.adapter.activity.syncAfterDelete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        /**
         * Shows a dialog with the row's title, path, duration and size.
         */
        public static class InfoClickListener implements View.OnClickListener
        {
            private final MoreClickListener moreListener;

            public InfoClickListener(MoreClickListener moreListener) {
                this.moreListener = moreListener;
            }
            public void onClick(View v) {
                // getSize is a string that must hold a byte count. Long.parseLong throws
                // NumberFormatException on anything else, and this listener does not catch it.
                final String size = lstMainActivity.formatSize(Long.parseLong(((VideoItem) getVideoList(moreListener.adapter).get(moreListener.position)).getSize()));
                // Decodes the file once, only to read its duration, and releases the player
                // straight after.
                final MediaPlayer player = MediaPlayer.create(moreListener.adapter.activity, Uri.parse(((VideoItem) getVideoList(moreListener.adapter).get(moreListener.position)).path));
                // A video that cannot be decoded has no player and shows "00:00", as its row does.
                String duration = "00:00";
                if (player != null) {
                    duration = formatDuration(player.getDuration());
                    player.release();
                }
                final Dialog dialog = new Dialog((Context)moreListener.adapter.activity);
                dialog.setContentView(R.layout.lst_alert_dialog);
                final TextView okText = dialog.findViewById(R.id.tvOk);
                final TextView nameText = dialog.findViewById(R.id.tvName);
                final TextView locationText = dialog.findViewById(R.id.tvLocation);
                final TextView durationText = dialog.findViewById(R.id.tvDuration);
                final TextView sizeText = dialog.findViewById(R.id.tvSize);
                nameText.setText(((VideoItem)getVideoList(moreListener.adapter).get(moreListener.position)).getTitle());
                locationText.setText(((VideoItem)getVideoList(moreListener.adapter).get(moreListener.position)).getPath());
                durationText.setText(duration);
                sizeText.setText(size);
                okText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        dialog.dismiss();
                    }
                });
                // Shown only after every field has been filled.
                dialog.show();
            }
        }

    }

    /**
     * Holds the row's views, looked up once per inflated row by their ids.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public  lstRoundedImageView thumbnail;
        public final FrameLayout mainLayout;
        public  TextView durationText;
        public RelativeLayout moreButton;
        public final RelativeLayout selectionBg;
        public TextView locationText;
        public FrameLayout adContainer;

        public VideoViewHolder(View v) {
            super(v);

            durationText = v.findViewById(R.id._time);
            selectionBg = v.findViewById(R.id.selection_bg);
            mainLayout = v.findViewById(R.id.mainlayout);
            thumbnail = v.findViewById(R.id.video_img);
            final ImageView defaultImage = v.findViewById(R.id.default_img);
            moreButton = v.findViewById(R.id.more);
            locationText = v.findViewById(R.id.location);
            adContainer = v.findViewById(R.id.adNative);


        }
        /**
         * Static accessor used by onBindViewHolder to reach the row's click target.
         */
        public static FrameLayout getMainLayout(VideoViewHolder videoViewHolder){
            return  videoViewHolder.mainLayout;
        }
        public static RelativeLayout getSelectionBg(VideoViewHolder videoViewHolder){
            return  videoViewHolder.selectionBg;
        }
    }
    /**
     * Lets the nested static listeners reach the adapter's list and context. The list is returned
     * raw-typed, so callers cast each element to VideoItem.
     */
    public static ArrayList getVideoList(VideoListAdapter videoListAdapter)
    {
        return videoListAdapter.videoList;
    }
    public static Context getContext(VideoListAdapter videoListAdapter)
    {
        return videoListAdapter.context;
    }
    /**
     * Splits milliseconds into hours, minutes and seconds and formats them in the default locale,
     * adding hours only when they are nonzero. 3725000 gives 1:02:05, and 65000 gives 01:05. An
     * input of -1, which MediaPlayer reports when no duration is available, truncates to 0 seconds
     * and gives 00:00.
     */
    public static String formatDuration(final int millis) {
        final int totalSeconds = millis / 1000;
        final int seconds = totalSeconds % 60;
        final int minutes = totalSeconds / 60 % 60;
        final int hours = totalSeconds / 3600;
        final StringBuilder sb = new StringBuilder();
        final Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        return ((hours > 0) ? formatter.format("%d:%02d:%02d", hours, minutes, seconds) : ((seconds == -1) ? formatter.format("") : formatter.format("%02d:%02d", minutes, seconds))).toString();
    }

    /**
     * Set by RenameClickListener to the file name of the row being renamed. The confirm step works
     * it out again from the path instead of reading this field.
     */
    public String selectedFileName;
}
