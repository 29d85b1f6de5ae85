/*
 * Builds a list of the .mp4 files found directly in a status folder on external storage, once, in
 * onCreate, and shows their names in a RecyclerView. The list is filled before the adapter is set
 * and does not change after that, so the adapter reads it by index. A tap on a row starts
 * lstVideoPlay with the single-video action and that file's path, and the player treats the path
 * as a one-item list.
 */
package com.tornetor.lstactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the videos of the WhatsApp statuses folder; a tap plays one.
 */
public class lstWhtsStstApp extends AppCompatActivity {
    public static final String STATUS_FOLDER = "WhatsApp/Media/.Statuses";
    public final ArrayList<File> statuses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lst_activity_whatsapp);
        // listFiles returns null when the folder is missing or cannot be read, so the null check
        // leaves the list empty in that case.
        File[] files = new File(Environment.getExternalStorageDirectory(), STATUS_FOLDER).listFiles();
        if (files != null) {
            // Files compare by their paths, so rows come out in name order within the folder.
            Arrays.sort(files);
            for (File file : files) {
                // Subfolders are skipped, and the extension test ignores case, so a name ending in
                // .MP4 also counts.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                    statuses.add(file);
                }
            }
        }
        // The empty message shows only when no file matched.
        findViewById(R.id.empty_text).setVisibility(statuses.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.status_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass is used, and the name
                // view is looked up at bind time.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lst_row_status, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final File file = statuses.get(position);
                ((TextView) holder.itemView.findViewById(R.id.status_name)).setText(file.getName());
                // The listener is set again on each bind, so a recycled row plays the file it now
                // shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(lstWhtsStstApp.this, lstVideoPlay.class);
                        intent.setAction("video_single");
                        intent.putExtra("url", file.getPath());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return statuses.size();
            }
        });
    }
}
