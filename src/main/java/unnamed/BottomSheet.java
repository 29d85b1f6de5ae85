/*
 * Builds and shows a dialog docked at the bottom of the screen. A Builder collects an activity, a
 * title and a content view. show then inflates lst_bottom_sheet, puts the title and the content
 * view into its slots, and sizes the window to full width at the bottom before showing it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetor.R;

/**
 * A dialog at the bottom of the screen with a title over a content view.
 */
public class BottomSheet {

    public static class Builder {
        public final Activity activity;
        public String title;
        public View contentView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Each call makes a new Dialog and adds the same content view to it. A view that already
         * has a parent makes addView throw, so calling show twice with one view fails.
         */
        public Dialog show() {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.lst_bottom_sheet);
            ((TextView) dialog.findViewById(R.id.sheet_title)).setText(title);
            ((LinearLayout) dialog.findViewById(R.id.sheet_content)).addView(contentView);
            // Gravity and layout are set before show, so the sheet first appears already docked
            // and at full width.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return dialog;
        }
    }
}
