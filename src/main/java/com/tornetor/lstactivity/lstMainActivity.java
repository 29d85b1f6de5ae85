/*
 * Main screen: it lists video folders in a one-column grid, supports multi-selecting folders to
 * delete them or to show their totals, searches all videos, resumes the last playback, and plays
 * videos handed over by other apps. onCreate builds the toolbar and views. initViews then calls
 * initPermissionHelper, which either requests permissions or creates a PermissionHelper with this
 * activity as its DataListener. onDataLoaded refreshes the DataHolder collections and calls
 * loadVideoFolders, which rebuilds the static GroupRegistry.groups, the static adapter and the
 * search adapter. Selection keys from the adapter are used as indices into GroupRegistry.groups.
 */
package com.tornetor.lstactivity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdConfig;
import unnamed.AlbumFolder;
import unnamed.AlbumListAdapter;
import unnamed.AppHolder;
import unnamed.InterstitialLoader;
import unnamed.BaseActivity;
import unnamed.DataHolder;
import unnamed.DataListener;
import unnamed.DataProcessor;
import unnamed.GroupRegistry;
import unnamed.NetworkUtil;
import unnamed.PermissionHelper;
import unnamed.PreferenceHelper;
import unnamed.SearchAdapter;
import unnamed.VideoItem;
import unnamed.DialogAction;
import unnamed.MaterialDialog;

public class lstMainActivity extends BaseActivity implements DataListener{

  /**
   * Static and reassigned twice: initViews creates it first and loadVideoFolders replaces it.
   * Listeners read the field at click time, so they always use the current instance.
   */
  public static AlbumListAdapter adapter;
  public RecyclerView recyclerView;
  public LinearLayout bottomMenu;
  public TextView titleView;
  /**
   * onResume matches incoming URLs against this list. onCreate and loadVideoFolders both reset it
   * to an empty list.
   */
  public ArrayList<VideoItem> videoList;
  public ImageView searchIcon;
  public LinearLayout lastPlayLayout, fabLayout;
  public ImageView deleteIcon, selectAllIcon, shareIcon, whatsAppIcon;
  public ProgressBar loader;
  public AutoCompleteTextView searchBox;
  /**
   * Rebuilt from the folder-map keys on every loadVideoFolders call.
   */
  public ArrayList<String> folderNames = new ArrayList<>();
  /**
   * Backs the search suggestions. The suggestion click handler clears and refills it with the list
   * handed to lstVideoPlay.
   */
  public ArrayList<VideoItem> allVideos;
  /**
   * Null until the first onDataLoaded callback. loadVideoFolders reads it, so it must not run
   * before that.
   */
  public DataHolder dataHolder;
  public PermissionHelper permissionHelper;
  public SearchAdapter searchAdapter;
  public Context context;
  public InterstitialLoader adHelper;
  public Toolbar toolbar;

  /**
   * Returns each item that occurs more than once, judged by VideoItem equals/hashCode. set1
   * records what has been seen, and a failed add marks a repeat. Example: [a, b, a, c, a] gives
   * {a}. An empty list gives an empty set.
   */
  public static Set<VideoItem> findDuplicates(List<VideoItem> listContainingDuplicates) {
    final Set<VideoItem> setToReturn = new HashSet<VideoItem>();
    final Set<VideoItem> set1 = new HashSet<VideoItem>();
        for (VideoItem yourItem : listContainingDuplicates) {
            if (!set1.add(yourItem)) {
                setToReturn.add(yourItem);
            }
        }
        return setToReturn;
    }
    /**
     * Picks the unit from the base-1024 logarithm and formats to at most one decimal place.
     * Example: 1536 gives log10(1536)/log10(1024) ≈ 1.06, truncated to 1, then 1536/1024 = 1.5, so
     * "1.5 KB". Zero or negative sizes return "0". The units array holds indices 0 to 4.
     */
    public static String formatSize(final long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(size/ Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

  @Override
  public void setupToolbar(int title, final boolean showUp) {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    titleView = (TextView) toolbar.findViewById(R.id.tv_tital);
    titleView.setText(getResources().getString(title));
    setSupportActionBar(toolbar);
    toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.lst_ic_overflow));
    searchIcon = (ImageView) toolbar.findViewById(R.id.search_icon);
    searchBox = (AutoCompleteTextView) toolbar.findViewById(R.id.search_box);
    searchBox.setVisibility(View.GONE);


    // The up arrow only shows while search is open, so tapping it closes search.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleSearch(true);
      }
    });

    // The built-in title is turned off because the custom titleView in the toolbar carries the
    // text.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.lst_left_arrow);

    getSupportActionBar().setDisplayShowTitleEnabled(false);

    ActionBar ab = getSupportActionBar();
    if (showUp) {
      ab.setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } else {
      ab.setHomeButtonEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    }
    searchIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleSearch(false);
      }
    });

    // Returning false leaves the long press unconsumed, so the view's own long-press handling
    // still runs after search is closed.
    searchBox.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {

        toggleSearch(true);

        return false;
      }
    });
    // Builds the list handed to the player: the picked suggestion first, then every video that
    // appears more than once among the current matches. The list is passed with "pos" 0 and "type"
    // "file".
    searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes the adapter's own items list, which is the filtered suggestions, not
        // allVideos.
        VideoItem searchedVideo = searchAdapter.items.get(position);
        allVideos.clear();
        // The picked video stands first in the list the player gets.
        int pos = 0;
        String file = "file";
        allVideos.add(searchedVideo);
        // The result comes from a HashSet, so the order of these entries after the picked video is
        // not defined.
        Set<VideoItem> sds = findDuplicates(searchAdapter.getMatches());
        allVideos.addAll(sds);

        Intent videoPlayIntent = new Intent(lstMainActivity.this, lstVideoPlay.class);
        videoPlayIntent.putExtra("pos",pos);
        videoPlayIntent.putExtra("data",allVideos);
        videoPlayIntent.putExtra("type",file);
        // onActivityResult only acts on request code 100, so the result of this request code 200
        // is not used there.
        startActivityForResult(videoPlayIntent, 200);
        GroupRegistry.playbackStarted = true;
        // Resets the toolbar the same way toggleSearch(true) does, except for the action bar's
        // home flags, and hides the keyboard.
        searchBox.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        searchBox.setText("");
      }
    });
  }


  /**
   * Any selection shows the bottom action menu, hides the FAB and sets the title to "N selected".
   * No selection reverses this and restores the app name.
   */
  public void updateTitle(Context applicationContext) {
      if (adapter.getSelectedCount() > 0) {
          bottomMenu.setVisibility(View.VISIBLE);
          fabLayout.setVisibility(View.GONE);
      } else {
          bottomMenu.setVisibility(View.GONE);
          fabLayout.setVisibility(View.VISIBLE);
      }


    if (bottomMenu.getVisibility() == View.VISIBLE) {
      titleView.setText(adapter.getSelectedCount() + " selected");
    } else {
      titleView.setText(getResources().getString(R.string.app_name));
    }
  }

  /**
   * checkPermission appends every denied permission to permissions. If none are denied, the method
   * returns early. Otherwise either branch ends in one requestPermissions call with request code 1
   * on API 23 and later, and the answer arrives in onRequestPermissionsResult. permissionsNeeded
   * only collects labels for denials where no rationale is shown.
   */
  public final void requestStoragePermissions() {
    List<String> permissions = new ArrayList();
    List permissionsNeeded = new ArrayList();

    if (!checkPermission(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
      permissionsNeeded.add("Read Storage");
    }

    if (!checkPermission(permissions, "android.permission.READ_PHONE_STATE")) {
      permissionsNeeded.add("Phone state");
    }

    if (permissions.size() <= 0) {
      return;
    }

    if (permissionsNeeded.size() > 0) {
      int permission = 1;
      for (int i = 0; i < permission; i++) {
        if (Build.VERSION.SDK_INT >= 23) {

          requestPermissions(permissions.toArray(new String[permissions.size()]),
                  1);

        }
      }
    } else {
      if (Build.VERSION.SDK_INT >= 23) {
        requestPermissions(permissions.toArray(new String[permissions.size()]),
                1);

      }
    }
  }


  /**
   * Needs context already set, because onCreate assigns it before calling here. The placeholder
   * adapter is created before initPermissionHelper can start data loading, and before
   * setClickListeners attaches handlers that use the adapter.
   */
  public final void initViews(){
    bottomMenu =(LinearLayout) findViewById(R.id.lin_bottom_menu);
    loader = (ProgressBar)findViewById(R.id.images_loader);
      LinearLayout noMediaLayout =(LinearLayout)findViewById(R.id.noMediaLayout);
    fabLayout =(LinearLayout)findViewById(R.id.lin_fab_button);
    lastPlayLayout =(LinearLayout)findViewById(R.id.lin_last_play);
      selectAllIcon = (ImageView)findViewById(R.id.menu_allselect);
      deleteIcon = (ImageView)findViewById(R.id.menu_delete);
      shareIcon = (ImageView)findViewById(R.id.menu_share);
      whatsAppIcon = (ImageView)findViewById(R.id.whtasappstst);
      recyclerView =(RecyclerView) findViewById(R.id.album_recyclerview);
      recyclerView.setHasFixedSize(true);
      recyclerView.setItemViewCacheSize(20);
      recyclerView.setDrawingCacheEnabled(true);
      recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
      // A span count of 1 makes the grid a single column.
      recyclerView.setLayoutManager(new GridLayoutManager(context,1));
      // Resumes the last playback only when folders exist and at least one of the two stored
      // preference values is non-empty. The stored position and group go to lstVideoPlay with type
      // "lastplay".
      lastPlayLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              if (GroupRegistry.groups.size()<=0){
                  Toast.makeText(getApplicationContext(),"No any video available for playback",
                          Toast.LENGTH_SHORT).show();

              }else{
                  if (!PreferenceHelper.getString(context,"LAST_POSITON1").isEmpty() ||
                          !PreferenceHelper.getString(context,"LAST_GROUP_POSITON1").isEmpty()){
                      Intent intent = new Intent(context, lstVideoPlay.class);
                      intent.putExtra("position",Integer.valueOf(PreferenceHelper.getString(context,"LAST_POSITON1")));
                      intent.putExtra("group",PreferenceHelper.getString(context,"LAST_GROUP_POSITON1"));
                      intent.putExtra("type","lastplay");
                      intent.putExtra("loadad",true);
                      startActivityForResult(intent,200);
                  }
              }


          }
      });
      // When AdConfig.isInterThree is set and the device is online, lstWhtsStstApp starts only
      // from the interstitial's onFinished callback. Otherwise it starts immediately.
      whatsAppIcon.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Intent intent;
              if (AdConfig.isInterThree) {
                  if (NetworkUtil.isOnline(lstMainActivity.this)) {
                      NetworkUtil.getInstance().showInterstitial(lstMainActivity.this, new NetworkUtil.InterstitialListener() {
                          @Override
                          public void onFinished() {
                              Intent intent = new Intent(getApplicationContext(), lstWhtsStstApp.class);
                              startActivity(intent);
                          }
                      });
                  } else {
                      intent = new Intent(getApplicationContext(), lstWhtsStstApp.class);
                      startActivity(intent);
                  }
              } else {
                  intent = new Intent(getApplicationContext(), lstWhtsStstApp.class);
                  startActivity(intent);
              }

          }
      });
      // Built from the activity alone. loadVideoFolders replaces it with one bound to
      // GroupRegistry.groups.
      adapter = new AlbumListAdapter(this);
      initPermissionHelper();
      setClickListeners();
  }

  /**
   * Returns false only on API 23 and later when the permission is not granted and the system
   * reports no rationale to show. Any ungranted permission is appended to permissionsList, whether
   * or not a rationale applies. Example: ungranted with rationale true is appended and returns
   * true. A granted permission, or any permission below API 23, returns true and leaves the list
   * unchanged.
   */
  public final boolean checkPermission(List<String> permissionsList, String name) {
    if (Build.VERSION.SDK_INT >= 23
            && checkSelfPermission((String) name) != PackageManager.PERMISSION_GRANTED) {
      permissionsList.add(name);
      if (!shouldShowRequestPermissionRationale((String) name)) {
        return false;
      }
    }
    return true;
  }


  @SuppressLint("UseCheckPermission")
  public final boolean hasAllPermissions() {
    int readPermission = getApplicationContext().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    int writePermission =getApplicationContext(). checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    int virbrat = getApplicationContext().checkSelfPermission(android.Manifest.permission.VIBRATE);
    int write_setting =getApplicationContext(). checkSelfPermission(android.Manifest.permission.WRITE_SETTINGS);
    int read_phone_state =getApplicationContext(). checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE);
    int wake_lock =getApplicationContext(). checkSelfPermission(android.Manifest.permission.WAKE_LOCK);
    int audio =getApplicationContext(). checkSelfPermission(android.Manifest.permission.RECORD_AUDIO);
    int audio_1 = getApplicationContext().checkSelfPermission(android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
    List<String> listPermissionsNeeded = new ArrayList<>();
    if (writePermission != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    if (readPermission != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    if (virbrat != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(android.Manifest.permission.VIBRATE);
    }
    if (write_setting != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(android.Manifest.permission.WRITE_SETTINGS);
    }
    if (read_phone_state != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(android.Manifest.permission.READ_PHONE_STATE);
    }
    if (wake_lock != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(android.Manifest.permission.WAKE_LOCK);
    }
    if (audio != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(android.Manifest.permission.RECORD_AUDIO);
    }
    if (audio_1 != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }
    if (!listPermissionsNeeded.isEmpty()) {
      return false;
    }
    return true;
  }

  /**
   * Removes rows from the MediaStore files table whose DATA column matches the path. The canonical
   * path is tried first. If no row matched and the absolute path differs, for example through a
   * symlinked storage mount, the delete is retried with the absolute path.
   */
  public void deleteMediaFile(final File f) {
    ContentResolver contentResolver = AppHolder.getInstance().getApplicationContext().getContentResolver();
    String canonicalPath;

    // getCanonicalPath can throw an IOException; the absolute path is used as the fallback.
    try {
      canonicalPath = f.getCanonicalPath();
    } catch (Exception e) {
      canonicalPath = f.getAbsolutePath();
    }

    final Uri uri = MediaStore.Files.getContentUri("external");
    final int result =
            contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
    if (result == 0) {
      final String absolutePath = f.getAbsolutePath();
      if (!absolutePath.equals(canonicalPath)) {
        contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
      }
    }

  }

  public void deleteByPath(String pathToFile) {
    File file = new File(pathToFile);
    deleteMediaFile(file);
  }

  /**
   * Creates one AlbumFolder per folder-map key. The item count comes from the list size. The thumb
   * path, folder path and bucket name all come from the first video, so each list needs at least
   * one entry. Folder order follows HashMap iteration and is not defined. The method then
   * republishes GroupRegistry.groups, rebinds a new adapter, refreshes the title and points the
   * search box at allVideos.
   */
  public void loadVideoFolders() {
    folderNames =new ArrayList<>();
    folderNames.addAll(dataHolder.getFolderMap().keySet()) ;
    HashMap<String, List<VideoItem>> folderMap = new HashMap<>();
    folderMap =dataHolder.getFolderMap();
      ArrayList<AlbumFolder> mediaList = new ArrayList<>();


        for (String key : folderMap.keySet()) {
      List<VideoItem> videoList = folderMap.get(key);
      ArrayList<VideoItem> videos = new ArrayList<>();
      // Copied into a fresh list, so the folder does not share the map's list instance.
      videos.addAll(videoList);
          AlbumFolder albumFolder = new AlbumFolder();
          albumFolder.setName(key);
          albumFolder.setItems(videos);

          int count1 = videoList.size();
          String thumbPath1 = videoList.get(0).thumbPath;
          albumFolder.setThumbPath(thumbPath1);
          albumFolder.setFolderPath(thumbPath1);
          albumFolder.setCount(String.valueOf(count1));
          String bucketName = videoList.get(0).bucketName;
          albumFolder.setBucketName(bucketName);
          String lastBucketName = videoList.get(0).bucketName;


          mediaList.add(albumFolder);

    }

    // Replaced with a new list, so code holding the old GroupRegistry.groups reference keeps the
    // old folders.
    GroupRegistry.groups = new ArrayList<>();
    GroupRegistry.groups.clear();
    GroupRegistry.groups.addAll(mediaList);


    loader.setVisibility(View.GONE);


    adapter =new AlbumListAdapter(this,context,GroupRegistry.groups);
    recyclerView.setAdapter(adapter);
    updateTitle(getApplicationContext());
    adapter.notifyDataSetChanged();
    videoList = new ArrayList<>();
    allVideos.addAll(dataHolder.getVideos());
    searchAdapter = new SearchAdapter(getApplicationContext(), allVideos);
    searchBox.setAdapter(searchAdapter);
  }



  /**
   * Below API 23, or once both write-storage and phone-state permissions are granted, it creates
   * the PermissionHelper for video media and returns true. Otherwise it requests permissions and
   * returns false, and onRequestPermissionsResult creates the helper after a grant.
   */
  public boolean initPermissionHelper() {
    if (Build.VERSION.SDK_INT < 23) {
    }
    else if (!(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE) == 0)) {

      requestStoragePermissions();
      return false;
    }
    permissionHelper = new PermissionHelper(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
    permissionHelper.setCallback(this);
        return true;

  }




  public void setClickListeners() {
    // Clears the selection if every folder is already selected; otherwise marks each folder in
    // turn. Example: with 3 folders all selected, the tap clears them. The bottom menu and "N
    // selected" title are refreshed on each pass of the loop, so the final pass leaves them
    // matching the full selection.
    selectAllIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (adapter.getSelectedCount()==GroupRegistry.groups.size()){
          adapter.clearSelection();
        }else{
          for (int i = 0; i < GroupRegistry.groups.size(); i++) {
            adapter.setItemSelected(i,true);
            boolean selected = adapter.getSelectedCount() > 0;
            if (selected && bottomMenu.getVisibility() == View.GONE) {


              bottomMenu.setVisibility(View.VISIBLE);
            } else if (!selected && bottomMenu.getVisibility() == View.VISIBLE) {

              bottomMenu.setVisibility(View.GONE);
            }
            if (bottomMenu.getVisibility() == View.VISIBLE) {

              titleView.setText(adapter.getSelectedCount() + " selected");

            }
          }
        }
      }
    });
    // Asks for confirmation first. On Yes, the MediaStore row of every existing file in each
    // selected folder is removed, then the folder leaves GroupRegistry.groups and the adapter gets
    // the shortened list.
    deleteIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        AlertDialog.Builder dialogBuilder = new
                AlertDialog.Builder(context);
        dialogBuilder.setTitle(" Delete ");

        dialogBuilder.setMessage("Are you sure?");

        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            SparseBooleanArray selected = adapter.getSelectedItems();
            int size = selected.size();
            int[] result = new int[size];

            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < selected.size(); i++) {
              if (selected.valueAt(i)) {
                // Selection keys are adapter positions, which are used directly as indices into
                // GroupRegistry.groups.
                result[i] = selected.keyAt(i);
                builder.append(selected.keyAt(i));
                builder.append(":");

              }
            }

            ArrayList<AlbumFolder> selecteddItems = new ArrayList<>();
            // This snapshot keeps the original positions valid while folders are removed from the
            // live list below.
            selecteddItems.addAll(GroupRegistry.groups);

            for (int a = 0; a < size; a++) {
              for (int b = 0; b < selecteddItems.get(result[a]).getItems().size(); b++) {
                // Per-file exceptions are caught so one failing file does not stop the remaining
                // deletions.
                try {
                  File file = new File(((VideoItem) selecteddItems.get(result[a]).getItems().get(b)).filePath);
                  if (file.exists() && file.isFile()) {
                    deleteByPath(file.getAbsolutePath());
                    }else {
                    Toast.makeText(getApplicationContext(),"not exits ", Toast.LENGTH_SHORT).show();
                  }
                } catch (Exception e) {
                }
              }
              // remove by object so earlier removals don't shift the later indices
              GroupRegistry.groups.remove(selecteddItems.get(result[a]));

            }
            adapter.updateItems(GroupRegistry.groups);
            bottomMenu.setVisibility(View.GONE);
            // The selection is cleared only while folders remain.
            if (GroupRegistry.groups.size()>0){
              adapter.clearSelection();
            }

          }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

      }
    });
    // Shows a properties dialog for the selected folders: the total video count and the total
    // size. Each video's sizeBytes string is parsed with Long.parseLong, so a non-numeric value
    // throws. Example: folders of 3 and 2 videos sized 1024 bytes each give "5 videos" and
    // formatSize(5120) = "5 KB".
    shareIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        long totalSize = 0;
        SparseBooleanArray selected = adapter.getSelectedItems();
        int size = selected.size();
        int[] result = new int[size];
        ArrayList<AlbumFolder> selecteddItems = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
          if (selected.valueAt(i)) {
            result[i] = selected.keyAt(i);
            builder.append(selected.keyAt(i));
            builder.append(":");
            selecteddItems.add(GroupRegistry.groups.get(i));
          }

        }
        int count = 0;
        for (int a = 0; a < size; a++) {
          for (int b = 0; b < GroupRegistry.groups.get(result[a]).getItems().size(); b++) {
            String sizeBytes = ((VideoItem) GroupRegistry.groups.get(result[a]).getItems().get(b)).sizeBytes;

            totalSize =totalSize+Long.parseLong(sizeBytes);
          }
          count = count + GroupRegistry.groups.get(result[a]).getItems().size();
        }







        MaterialDialog.Builder builder1 =
                new MaterialDialog.Builder(context);
        builder1.title("Properties");
        builder1.customView(R.layout.lst_multiselectitem_detail_dialog, true);
        builder1.positiveText("Ok");
        builder1.onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {

          }
        });
        MaterialDialog md = builder1.build();
        md.getActionButton(DialogAction.POSITIVE);
        TextView containName = (TextView) md.findViewById(R.id.contain_name);
        TextView totalSizeName = (TextView) md.findViewById(R.id.totalsize_name);
        String downloadSize = new DecimalFormat("###,###,###").format(totalSize);
        containName.setText(count+" videos");
        totalSizeName.setText(formatSize(totalSize));
        md.show();
        // Clearing after show() leaves the dialog's values unchanged. updateTitle then brings back
        // the FAB and the app name.
        adapter.clearSelection();
        updateTitle(getApplicationContext());
      }
    });

  }

  /**
   * The dialog cannot be dismissed by back or an outside tap. OK opens the system write-settings
   * screen for this package. onRequestPermissionsResult calls this while Settings.System.canWrite
   * is false.
   */
  public final void showWriteSettingsDialog() {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    dialogBuilder.setTitle("Important!");
    dialogBuilder.setCancelable(false);
    dialogBuilder.setMessage(
        "Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");

    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent permissionIntent =
            new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        permissionIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(permissionIntent);
      }
    });

    dialogBuilder.show();
  }

    /**
     * true closes search: clears the text, shows the title and icon, hides the keyboard and the up
     * arrow. false opens it: shows the box with focus and the keyboard, and shows the up arrow
     * that the navigation click and the home menu item use to close it again.
     */
    public void toggleSearch(boolean tag) {
        if (tag) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            searchBox.setText("");
            titleView.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        } else {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            searchIcon.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            searchBox.requestFocus();
            titleView.setVisibility(View.GONE);
            InputMethodManager keyboard = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Each collection is cleared and refilled from the scanned results, so a repeated callback
     * replaces the data instead of adding to it. The folder map must be filled before
     * DataProcessor.process and loadVideoFolders read it.
     */
    @Override
    public void onDataLoaded(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
        if (dataHolder.getCachedFolders() != null) {
            dataHolder.getCachedFolders().clear();
        }
        dataHolder.getCachedFolders().addAll(dataHolder.getFolders());
        if (dataHolder.getFolderMap() != null) {
            dataHolder.getFolderMap().clear();
        }
        dataHolder.getFolderMap().putAll(dataHolder.getScannedFolderMap());
        if (dataHolder.getVideos() != null) {
            dataHolder.getVideos().clear();
        }
        dataHolder.getVideos().addAll(dataHolder.getScannedVideos());
        dataHolder.setGroups(DataProcessor.process(dataHolder.getFolderMap()));
      loadVideoFolders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings tell in "a" whether anything changed; the folder rows then show the new values.
        if (requestCode == 100 && data != null && data.getBooleanExtra("a", false)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // With a selection active, back clears it instead of leaving. If no folders remain, back
        // does nothing while the selection stays active.
        if (adapter.isSelectionActive()){
            if (GroupRegistry.groups.size()>0){
                adapter.clearSelection();
            }

        }else {
            super.onBackPressed();
        }
    }


  /**
   * context is assigned before initViews, which uses it for the layout manager and dialogs.
   * setupToolbar must run before initViews, since both attach listeners to toolbar views.
   * allVideos exists before initViews because loadVideoFolders appends to it once data arrives.
   */
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.lst_activity_main);
    context = this;
    adHelper = new InterstitialLoader(getApplicationContext());
    adHelper.load();


    int sdkVersion = Build.VERSION.SDK_INT;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      boolean hasAllPermision = hasAllPermissions();

    }

    // The two-argument getColor with a theme is used from API 23. The one-argument form covers API
    // 21 and 22.
    if (sdkVersion >= Build.VERSION_CODES.M) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatus,
              getTheme()));

    } else if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatus));
    }


    setupToolbar(R.string.app_name, false);
    videoList=new ArrayList<>();
    allVideos = new ArrayList<>();
    initViews();
  }



  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.clear();
    getMenuInflater().inflate(R.menu.lst__menu_settings, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Settings opens lstSetting with request code 100, which onActivityResult handles, after an
   * interstitial under the same conditions as the status button. Home closes search and hides the
   * up arrow.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.settings: {



        if (AdConfig.isInterThree) {
          if (NetworkUtil.isOnline(lstMainActivity.this)) {
            NetworkUtil.getInstance().showInterstitial(lstMainActivity.this, new NetworkUtil.InterstitialListener() {
              @Override
              public void onFinished() {
                Intent intent = new Intent(getApplicationContext(), lstSetting.class);
                startActivityForResult(intent, 100);
              }
            });
          } else {
            Intent intent = new Intent(getApplicationContext(), lstSetting.class);
            startActivityForResult(intent, 100);
          }
        } else {
          Intent intent = new Intent(getApplicationContext(), lstSetting.class);
          startActivityForResult(intent, 100);
        }
        break;
      }
      case android.R.id.home: {

        toggleSearch(true);
        searchBox.clearComposingText();
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        break;
      }
    }
    return super.onOptionsItemSelected(item);
  }



  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * A granted first result creates the PermissionHelper, which starts the same data flow as
   * initPermissionHelper. Example: results [DENIED, GRANTED] create no helper and re-request
   * READ_EXTERNAL_STORAGE with code 6. That answer returns here as well.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    if (permissions.length >= 1 && grantResults.length >= 1) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        permissionHelper = new PermissionHelper(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        permissionHelper.setCallback(this);

      }
    }
    // The write-settings prompt is checked on every permission result, whatever was granted.
    if (Build.VERSION.SDK_INT >= 23) {
      if (!Settings.System.canWrite(this)) {
        showWriteSettingsDialog();
      }
    }
    if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // granted, or the request was interrupted
    } else {
      if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(
          android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 6);
      }
    }
  }

  /**
   * An ACTION_VIEW intent is turned into a local path. For a content URI, the "media" and "mms"
   * hosts are queried for the DATA column. Two attachment-provider hosts are copied into the
   * Download folder under their display name. Other hosts use the URI path. Any other scheme uses
   * the raw data string.
   */
  @Override
  public void onResume() {
    super.onResume();
    String action = getIntent().getAction();
    String urlPath =null;


        // Resolve the path of a video handed over by another app
        if(action != null && getIntent().getAction().equals(Intent.ACTION_VIEW))
        {
            String scheme = getIntent().getData() != null ? getIntent().getData().getScheme() : null ;
            if (scheme != null && scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                Cursor cursor = null;
                try {
                    if(getIntent().getData().getHost().equals("media") || getIntent().getData().getHost().equals("mms")){
                        cursor = getContentResolver().query(getIntent().getData(),
                                new String[] { MediaStore.Video.Media.DATA }, null, null, null);
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            // An empty cursor leaves urlPath null, so nothing is played.
                            urlPath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                            try {
                                cursor.close();
                            } catch (Exception ignored) { }
                        } else {
                            urlPath = null;
                        }
                    }else if (getIntent().getData().getHost().equals("com.fsck.k9.attachmentprovider") || getIntent().getData().getHost().equals("gmail-ls")) {
                        cursor = getContentResolver().query(getIntent().getData(),
                                new String[] { MediaStore.Video.VideoColumns.DISPLAY_NAME }, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                            cursor.close();
                            if (fileName != null) {
                                // keep only the last name segment so the copy stays inside Download
                                fileName = new File(fileName).getName();
                            }

                            InputStream ins = getContentResolver().openInputStream(getIntent()
                                    .getData());

                            OutputStream out = new FileOutputStream(
                                    Environment.getExternalStorageDirectory().getPath()
                                            + "/Download/" + fileName);

                            // Transfer bytes from in to out
                 byte[] buf = new byte[1024];
                 int len = 0;
                 while ((len = ins.read(buf)) >= 0) {
                     out.write(buf, 0, len);
                 }
                 out.close();
                 ins.close();
                 urlPath = Environment.getExternalStorageDirectory().getPath()
                         + "/Download/" + fileName;
             }
                 } else {
                     urlPath = getIntent().getData().getPath();
             }
                } catch (Exception e) {
                    // A cursor that a failed read left open is closed here.
                    if (cursor != null) {
                        cursor.close();
                    }
             }
            } else {
          if(getIntent().getDataString() != null){
                  urlPath = getIntent().getDataString();
                  // Only strings with no slash are decoded. Example: "%2Fstorage%2Fa.mp4" becomes
                  // "/storage/a.mp4".
                  if (!urlPath.contains("/")) {
                      try {
                          urlPath=URLDecoder.decode(urlPath,"UTF-8");
                      } catch (UnsupportedEncodingException
                              ignored) { }
                  }
          }
          }

        }
        // A handed-over video plays once, not again each time this screen resumes.
        setIntent(new Intent());
              if (urlPath != null){
                  VideoItem aFile=null;
                  String url =urlPath;
                  for (VideoItem videoItem : videoList) {
                      // Encodes the stored path the way the incoming URL is expected to look, and
                      // compares it ignoring case. Example: "/storage/My Video.mp4" becomes
                      // "/storage/My%20Video.mp4", since a space is not in the allowed set. Braces
                      // are swapped for %7b and %7d.
                      String encodedUrl = Uri.encode(videoItem.filePath,"@#&=*+-_.,:!?()/~'%").replace("{", "%7b").replace("}", "%7d");
                      if(encodedUrl.equalsIgnoreCase(url.replace("file:///storage","/storage").replace("file://storage","/storage").replace("file:/storage","/storage"))) {
                          aFile = videoItem;
                          break;
                      }
                  }
                  // A match plays by index in "video_list" mode. Without one, the URL plays alone
                  // in "video_single" mode.
                  if(aFile!=null) {
                      int index = videoList.indexOf(aFile);
                      Intent videoPlayIntent = new Intent(this, lstVideoPlay.class);
                      videoPlayIntent.setAction("video_list");
                      videoPlayIntent.putExtra("position", index);
                      videoPlayIntent.putExtra("type", "file");
                      startActivity(videoPlayIntent);
                      // Returning here skips the reloadRequired reset below.
                      return;

                  } else {
                      Intent videoPlayIntent = new Intent(this, lstVideoPlay.class);
                      videoPlayIntent.setAction("video_single");
                      videoPlayIntent.putExtra("url", url);
                      startActivity(videoPlayIntent);
                  }
              }
      // The shared flag is reset on any resume that reaches this point.
      if (AppHolder.reloadRequired) {
          AppHolder.reloadRequired = false;

      }

  }


}
