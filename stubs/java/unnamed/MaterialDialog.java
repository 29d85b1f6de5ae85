/*
 * A dialog built from the Builder's fields: a title, an optional inflated custom view, an optional
 * single-choice list and one positive button. Unlike the library, it has no negative or neutral
 * buttons and no builder calls for them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the material-dialogs library's MaterialDialog (the served 0.9.x is built on the
 * pre-AndroidX support library): a plain dialog with a title, a custom view or a single-choice
 * list, and a positive button, built with the builder calls the app makes.
 */
public class MaterialDialog extends Dialog {
    public final Button positiveButton;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public MaterialDialog(final Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextSize(20);
        layout.addView(title);
        if (builder.customView != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.customView, layout, false);
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(builder.context);
                scroll.addView(custom);
                custom = scroll;
            }
            layout.addView(custom);
        }
        if (builder.items != null) {
            final ListView list = new ListView(builder.context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_single_choice, builder.items));
            list.setItemChecked(builder.selectedIndex, true);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (builder.listCallback.onSelection(MaterialDialog.this, view, position, builder.items[position])) {
                        dismiss();
                    } else {
                        list.setItemChecked(builder.selectedIndex, true);
                    }
                }
            });
            layout.addView(list);
        }
        positiveButton = new Button(builder.context);
        positiveButton.setText(builder.positiveText);
        positiveButton.setVisibility(builder.positiveText == null ? View.GONE : View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onPositive != null) {
                    builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                }
                dismiss();
            }
        });
        layout.addView(positiveButton);
        setContentView(layout);
    }

    /**
     * Only POSITIVE gives a button here, and NEUTRAL and NEGATIVE give null, whereas the library
     * returns a button for each action.
     */
    public Button getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : null;
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public int customView;
        public boolean wrapInScroll;
        public CharSequence positiveText;
        public SingleButtonCallback onPositive;
        public CharSequence[] items;
        public int selectedIndex = -1;
        public ListCallbackSingleChoice listCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScroll) {
            this.customView = layoutRes;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder items(int arrayRes) {
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
