/*
 * Queries the MediaStore files table for one media type, newest first, on a new background thread,
 * builds a DataHolder of VideoItems grouped by bucket, and posts that holder to the callback
 * through a Handler on the main looper. setCallback both stores the listener and starts a scan, so
 * each call starts another scan; the delivered holder goes to whatever callback the field holds
 * when the posted runnable runs.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the MediaStore for files of one media type off the main thread and hands what it found
 * to its callback on the main thread.
 */
public class PermissionHelper {
    public final Activity activity;
    public final int mediaType;
    public DataListener callback;

    public PermissionHelper(Activity activity, int mediaType) {
        this.activity = activity;
        this.mediaType = mediaType;
    }

    public void setCallback(DataListener callback) {
        this.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DataHolder holder = scan();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionHelper.this.callback.onDataLoaded(holder);
                    }
                });
            }
        }).start();
    }

    public DataHolder scan() {
        DataHolder holder = new DataHolder();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME};
        // The media type is bound as a selection argument; DATE_ADDED DESC puts newest files
        // first, so each folder's list keeps that order too.
        Cursor cursor = activity.getContentResolver().query(uri, projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?", new String[]{String.valueOf(mediaType)},
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        // A null cursor yields an empty holder rather than an error.
        if (cursor == null) {
            return holder;
        }
        try {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                // Column indexes follow the projection order: 0 id, 1 data path, 2 title, 3
                // display name, 4 size, 5 bucket name.
                item.id = cursor.getString(0);
                item.path = cursor.getString(1);
                item.filePath = item.path;
                item.thumbPath = item.path;
                item.title = cursor.getString(2);
                item.name = cursor.getString(3);
                item.fileName = item.name;
                item.sizeBytes = String.valueOf(cursor.getLong(4));
                item.folderName = cursor.getString(5);
                item.bucketName = item.folderName;
                holder.scannedVideos.add(item);
                // The first video of a bucket creates its list and appends the bucket name to
                // folders, so folders names each bucket once, ordered by its newest file.
                List<VideoItem> folder = holder.scannedFolderMap.get(item.bucketName);
                if (folder == null) {
                    folder = new ArrayList<>();
                    holder.scannedFolderMap.put(item.bucketName, folder);
                    holder.folders.add(item.bucketName);
                }
                folder.add(item);
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is released on every path out of
            // the loop.
            cursor.close();
        }
        return holder;
    }
}
