/*
 * RecyclerView adapter over a list of MoreAppItem entries. Each row is inflated from
 * lst_row_more_app and filled with the app's name and an icon loaded by Glide. A tap opens the
 * package's market page in a new task and does nothing if no app can handle it. The list is held
 * by reference, so whoever owns it must notify the adapter after changing it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornetor.R;

import java.util.ArrayList;

/**
 * Grid of promo apps: icon and name; a tap opens the app's market page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {
    public final Context context;
    public final ArrayList<MoreAppItem> apps;

    public MoreAppsAdapter(Context context, ArrayList<MoreAppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself, while the
        // parent still supplies the layout params.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lst_row_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Declared final so the click listener can capture this row's app. A recycled holder gets
        // a new listener on every bind, which replaces the old one.
        final MoreAppItem app = apps.get(position);
        holder.name.setText(app.getName());
        Glide.with(context).load(app.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
                // Needed because a context that is not an activity can only start an activity in a
                // new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no market app is installed, startActivity throws ActivityNotFoundException;
                // it is caught and ignored so the tap simply does nothing.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.more_app_icon);
            name = view.findViewById(R.id.more_app_name);
        }
    }
}
