/*
 * Shows the videos of one folder group, taken from the launching intent, in a RecyclerView. Rows
 * can be multi-selected for sharing or deleting, and a "last play" row opens lstVideoPlay.
 * videoList and adapter are static, so other screens see the same list and selection, and
 * deletions are written back into GroupRegistry. lstMainActivity's adapter is then refreshed.
 * onCreate calls setupToolbar before initViews because updateSelectionUi, reached from initViews,
 * writes to titleText, which setupToolbar binds. Selection changes swap the bottom action bar and
 * the last-play row and set the toolbar title.
 */
package com.tornetor.lstactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetor.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.InterstitialLoader;
import unnamed.AppHolder;
import unnamed.BaseActivity;
import unnamed.GroupRegistry;
import unnamed.PreferenceHelper;
import unnamed.VideoItem;
import unnamed.VideoListAdapter;

/**
 * Every screen's video list here shares one static adapter and list. Opening another folder
 * replaces both for all holders.
 */
public class lstVideoList extends BaseActivity {
    public static VideoListAdapter adapter;
    public RelativeLayout bottomBar;
    public ImageView deleteButton;
    /**
     * Index into GroupRegistry.groups kept as text; it is parsed with Integer.parseInt or
     * Integer.valueOf wherever it is used, so it must hold a decimal number.
     */
    public String groupPos = "0";
    public TextView locationText;
    public LinearLayout lastPlayLayout;
    public RecyclerView recyclerView;
    public ImageView searchIcon;
    public AutoCompleteTextView searchBox;
    public ImageView selectAllButton;
    public ImageView shareButton;
    public Context appContext;
    public Toolbar toolbar;
    public TextView titleText;
    /**
     * Replaced from the intent's "FilesList" extra in initViews. Removals here change the list
     * that syncList stores in the group.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    public static int viewMode = 1;
    public InterstitialLoader adHelper;

    /**
     * This keeps the group's stored list, the adapter and the main screen's folder rows in step
     * after videoList changes.
     */
    public final void syncList() {
        // Store the updated list in its group
        int position = Integer.parseInt(this.groupPos);
        // With groupPos "3", the list is stored in GroupRegistry.groups.get(3); an out-of-range
        // index throws here.
        GroupRegistry.groups.get(position).setItems(videoList);

        // Then refresh the adapter, and the main screen's folder rows that count the group
        adapter.notifyDataSetChanged();
        lstMainActivity.adapter.notifyDataSetChanged();
    }

    /**
     * Called after videos left videoList, by the toolbar's delete or the row menu's. This writes
     * the shortened list back into its group in GroupRegistry and refreshes the adapter. groupPos
     * must still parse as an int at this point.
     */
    public final void syncAfterDelete() {
        syncList();
        bottomBar.setVisibility(View.GONE);
        if (videoList.size() > 0) {
            adapter.clearSelection();
        } else {
            // The folder is empty: it leaves the folder list, and the screen returns to that list.
            GroupRegistry.groups.remove(Integer.parseInt(groupPos));
            // The main list adapter gets the shortened group list before this screen closes.
            lstMainActivity.adapter.updateItems(GroupRegistry.groups);
            finish();
        }
    }

    /**
     * Wraps the path so deleteFromMediaStore can try both its canonical and absolute forms.
     */
    public void deleteFileByPath(String filePath) {
        File removeFile = new File(filePath);
        deleteFromMediaStore(removeFile);
    }

    public void deleteFromMediaStore(File removeFile) {
        // Uses the application-wide context from AppHolder, so the resolver does not depend on
        // this activity being alive.
        android.content.ContentResolver resolver = AppHolder.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            // The canonical form resolves "..", "." and symbolic links. If resolving throws, the
            // absolute path is used instead.
            canonicalPath = removeFile.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = removeFile.getAbsolutePath();
        }
        // The "external" Files table lists every indexed file on shared storage, whatever its
        // media type.
        android.net.Uri filesUrl = MediaStore.Files.getContentUri("external");
        // Deletes the row whose DATA column matches the path exactly; the return value counts
        // matched rows.
        int deletedRows = resolver.delete(filesUrl, MediaStore.MediaColumns.DATA + "=?",
                new String[]{canonicalPath});
        // A second try runs only when the canonical form matched nothing and differs from the
        // absolute form, such as a path through a symbolic link.
        if (deletedRows == 0) {
            String absolutePath = removeFile.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(filesUrl, MediaStore.MediaColumns.DATA + "=?",
                        new String[]{absolutePath});
            }
        }
    }

    public final void initViews() {
        this.locationText = (TextView) findViewById(R.id.location);
        this.lastPlayLayout = (LinearLayout) findViewById(R.id.lin_last_play);
        ProgressBar imagesLoader = (ProgressBar) findViewById(R.id.images_loader);
        LinearLayout noMediaLayout = (LinearLayout) findViewById(R.id.noMediaLayout);
        this.recyclerView = (RecyclerView) findViewById(R.id.Image_recyclerview2);
        // The list stays hidden until its adapter is attached below.
        this.recyclerView.setVisibility(View.GONE);
        bottomBar = (RelativeLayout) findViewById(R.id.toolbar_bottom);
        // Hidden at start; updateSelectionUi shows it once the adapter reports a selection.
        bottomBar.setVisibility(View.GONE);
        selectAllButton = (ImageView) findViewById(R.id.menu_allselect);
        deleteButton = (ImageView) findViewById(R.id.menu_delete);
        shareButton = (ImageView) findViewById(R.id.menu_share);
        // The interstitial starts loading as soon as the screen opens.
        adHelper = new InterstitialLoader(getApplicationContext());
        adHelper.load();


        // If reading the extras throws, the error is swallowed and videoList and groupPos keep
        // their earlier values.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                videoList = new ArrayList<>();
                // Unchecked cast of the Serializable extra; the list must hold VideoItem objects
                // for later get() calls to work.
                videoList = (ArrayList) bundle.getSerializable("FilesList");
                this.groupPos = bundle.getString("group_pos");
            }
        } catch (Exception ignored) {
        }

        // appContext was set in onCreate before initViews, so the layout manager gets the
        // application context here.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.appContext,
                LinearLayoutManager.VERTICAL, false));

        // Integer.valueOf parses groupPos, so a null or non-numeric value throws here.
        adapter = new VideoListAdapter(this, this.appContext, videoList, Integer.valueOf(this.groupPos));
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setVisibility(View.VISIBLE);

        // Needs at least one video: the first item's parent folder is shown as the location text.
        this.locationText.setText(new File(videoList.get(0).path).getParent().toString());
        // The location line is shown only when the stored "location" value is exactly 4, otherwise
        // hidden.
        if (PreferenceHelper.getInt(this.appContext, "location") != 4) {
            this.locationText.setVisibility(View.GONE);
        } else {
            this.locationText.setVisibility(View.VISIBLE);
        }

        // Opens lstVideoPlay at position 0 with type "lastplay" and request code 200. The stored
        // entry keyed by the folder name is compared with the first video's name, and both
        // outcomes send the same extras.
        this.lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoList.size() > 0) {
                    if (PreferenceHelper.getString(appContext, videoList.get(0).folderName).equals(videoList.get(0).name)) {
                        Intent intent = new Intent(appContext, lstVideoPlay.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("group", groupPos);
                        intent.putExtra("type", "lastplay");
                        startActivityForResult(intent, 200);
                        return;
                    }
                    Intent intent2 = new Intent(appContext, lstVideoPlay.class);
                    intent2.putExtra("position", 0);
                    intent2.putExtra("group", groupPos);
                    intent2.putExtra("type", "lastplay");
                    startActivityForResult(intent2, 200);
                }
            }
        });

        // Listeners are attached only after the adapter exists, since each handler calls it.
        setupClickListeners();
        // Sets the starting bar and title; with nothing selected this shows the last-play row and
        // the folder name.
        updateSelectionUi(getApplicationContext());

    }

    public void updateSelectionUi(Context context) {
        // With three rows selected the bar shows and the title reads "3 selected"; with none, the
        // last-play row returns and the title is the first video's folder name.
        if (adapter.getSelectedCount() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
            lastPlayLayout.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.GONE);
            lastPlayLayout.setVisibility(View.VISIBLE);
        }

        if (bottomBar.getVisibility() == View.VISIBLE) {
            titleText.setText(adapter.getSelectedCount() + " selected");
        } else {
            titleText.setText(videoList.get(0).folderName);
        }
    }

    public void setupClickListeners() {
        // If the adapter's selected count equals the list size, the selection is cleared.
        // Otherwise every item whose view type is 1 is selected.
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getSelectedCount() == videoList.size()) {
                    adapter.clearSelection();
                    return;
                }

                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).getViewType() == 1) {
                        adapter.setItemSelected(i, true);
                    }
                    // The bar visibility and the title count are refreshed after each item, so the
                    // UI follows the selection as it grows.
                    boolean isSelected = adapter.getSelectedCount() > 0;
                    if (isSelected && bottomBar.getVisibility() == View.GONE) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else if (!isSelected && bottomBar.getVisibility() == View.VISIBLE) {
                        bottomBar.setVisibility(View.GONE);
                    }
                    if (bottomBar.getVisibility() == View.VISIBLE) {
                        titleText.setText(adapter.getSelectedCount() + " selected");
                    }
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get selected items
                SparseBooleanArray selectedItems = adapter.getSelectedItems();
                // Sized by the number of entries in the sparse array; an entry whose value is
                // false leaves its slot at 0.
                int[] selectedItemPositions = new int[selectedItems.size()];

                StringBuilder stringBuilder = new StringBuilder();
                ArrayList selectedList = new ArrayList();

                // Loop through selected items and build the list of selected items
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (selectedItems.valueAt(i)) {
                        selectedItemPositions[i] = selectedItems.keyAt(i);
                        stringBuilder.append(selectedItems.keyAt(i)).append(":");
                        selectedList.add(videoList.get(i));  // Add selected item to the list
                    }
                }

                // Create share intent for multiple files
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType("video/*");

                ArrayList<Uri> fileUris = new ArrayList<>();

                // Loop through selected items and add URIs to the intent
                for (int i = 0; i < selectedItemPositions.length; i++) {
                    VideoItem item = videoList.get(selectedItemPositions[i]);
                    File file = new File(item.path);
                    Uri fileUri = Uri.fromFile(file);
                    fileUris.add(fileUri);
                    // Re-putting the same list each pass leaves the final extra holding every URI
                    // added.
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
                }

                // Start the share activity
                startActivity(Intent.createChooser(shareIntent, "lst_share Video!"));

                // Clear selection in the adapter
                adapter.clearSelection();

                // Update the UI based on the selection count
                updateSelectionUi(getApplicationContext());
            }
        });

        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed until the user confirms with "Yes".
                AlertDialog.Builder alert = new AlertDialog.Builder(lstVideoList.this);
                alert.setTitle(" Delete ");
                alert.setMessage("Are you sure?");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SparseBooleanArray selected = adapter.getSelectedItems();
                        int[] selectedItemPositions = new int[selected.size()];
                        StringBuilder b = new StringBuilder();
                        ArrayList selectedList = new ArrayList();
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.valueAt(i)) {
                                selectedItemPositions[i] = selected.keyAt(i);
                                b.append(selected.keyAt(i));
                                b.append(":");
                                // selectedItemPositions stores the adapter positions taken from
                                // the sparse array's keys.
                                selectedList.add(videoList.get(selectedItemPositions[i]));
                            }
                        }
                        // Copy the list so the selected positions stay valid while removing
                        ArrayList<VideoItem> itemsToRemove = new ArrayList<>();
                        // List.remove(Object) is used later, so the copy keeps indexes fixed to
                        // the order before any removal while videoList shrinks.
                        itemsToRemove.addAll(videoList);

                        for (int i = 0; i < selectedItemPositions.length; i++) {
                            VideoItem itemToRemove = itemsToRemove.get(selectedItemPositions[i]);
                            try {
                                File file = new File(itemsToRemove.get(selectedItemPositions[i]).path);
                                // Only an existing regular file triggers the MediaStore delete.
                                // Any exception is ignored, and the item still leaves the list
                                // below.
                                if (file.exists() && file.isFile()) {
                                    deleteFileByPath(itemsToRemove.get(selectedItemPositions[i]).path);
                                }
                            } catch (Exception ignored) {
                            }
                            // Removes by object, so the video is found even after earlier removals
                            // have moved it.
                            videoList.remove(itemToRemove);
                        }

                        // Writes the shorter list back to its group; if none remain the group is
                        // dropped and the screen closes.
                        syncAfterDelete();
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alert.create().show();
            }
        });
    }

    /**
     * Starts the player for one row with request code 200, the same as the last-play row.
     */
    public void openPlayer(int position, int selectedVideoId, Bundle bundle) {
        Intent intent = new Intent(this, lstVideoPlay.class);
        intent.putExtra("position", position);
        // Sent as a string, matching the "group" extra type that the last-play row sends.
        intent.putExtra("group", String.valueOf(selectedVideoId));
        intent.putExtra("type", "lst_folder");
        // Added last, so any key in bundle that repeats "position", "group" or "type" replaces the
        // value set above.
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    public void setupToolbar(boolean show_back_arrow) {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        // titleText is bound here and later written by updateSelectionUi, so this must run before
        // initViews.
        this.titleText = (TextView) this.toolbar.findViewById(R.id.tv_tital);
        setSupportActionBar(this.toolbar);
        this.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.lst_ic_overflow));
        searchIcon = (ImageView) this.toolbar.findViewById(R.id.search_icon);
        searchBox = (AutoCompleteTextView) this.toolbar.findViewById(R.id.search_box);
        // The toolbar's search controls are hidden on this screen.
        searchIcon.setVisibility(View.GONE);
        searchBox.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.lst_left_arrow);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // With true the up arrow is enabled and shown; with false all three home options are
        // turned off.
        if (show_back_arrow) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lst_fragment_video_list);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.appContext = getApplicationContext();
        setupToolbar(true);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatus, getTheme()));
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatus));
        }
        // Needs appContext and the toolbar fields set above before it runs.
        initViews();
    }

    @Override
    public void onBackPressed() {
        // The screen finishes instead of calling super.onBackPressed.
        finish();
        if (videoList.size() > 0) {
            // Clears the shared adapter's selection when items remain; an empty list skips this.
            adapter.clearSelection();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
