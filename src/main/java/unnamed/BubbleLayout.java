/*
 * Makes a pill-shaped ConstraintLayout whose children sit on a circle around its center view.
 * Adding or removing a child schedules one rearrangement on the view's handler, while inflation
 * and setRadius rearrange at once. Each pass rebuilds the circle constraints from the current
 * radius and children.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.tornetor.R;

/**
 * Places every child except the center view and "skip"-tagged views on a circle around
 * R.id.circle_center, at distance radius, spaced evenly by angle.
 */
public class BubbleLayout extends ConstraintLayout {

    /**
     * Distance in pixels from the center view, read from the radius attribute, and 0 when the
     * attribute is absent.
     */
    public int radius = 0;
    public MaterialShapeDrawable shapeDrawable;

    /**
     * One shared runnable, so scheduleArrange can cancel a pending pass before posting another.
     */
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            arrangeChildren();
        }
    };

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.bubble_layout, this);

        ViewCompat.setBackground(this, createBackground());

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.BubbleLayout, defStyle, 0);
        radius = a.getDimensionPixelSize(R.styleable.BubbleLayout_radius, 0);
        a.recycle();
    }

    public static boolean isSkipView(View view) {
        return "skip".equals(view.getTag());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ConstraintSet finds views by ID, so a child without one gets a generated ID before it is
        // placed.
        if (child.getId() == View.NO_ID) {
            child.setId(ViewCompat.generateViewId());
        }
        scheduleArrange();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        scheduleArrange();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Changes the fill of the shape drawable instead of replacing the background, so the
        // rounded shape is kept.
        shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }

    public final Drawable createBackground() {
        shapeDrawable = new MaterialShapeDrawable();
        // A corner size of half the bounds rounds the short sides fully, which gives a pill or a
        // circle.
        shapeDrawable.setCornerSize(new RelativeCornerSize(0.5f));
        shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        return shapeDrawable;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int value) {
        radius = value;
        arrangeChildren();
    }

    public void arrangeChildren() {
        final int childCount = getChildCount();
        // Starts at one so the center view is left out of the count.
        int skipViews = 1;
        for (int i = 0; i < childCount; i++) {
            if (isSkipView(getChildAt(i))) {
                skipViews += 1;
            }
        }

        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(this);
        float angle = 0f;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int centerId = R.id.circle_center;
            if (child.getId() != centerId && !isSkipView(child)) {
                constraints.constrainCircle(child.getId(),
                        centerId,
                        radius,
                        angle);
                // For example, six children with the center and one skip view give skipViews 2, so
                // the four placed children sit at 0, 90, 180 and 270 degrees.
                angle += 360f / (childCount - skipViews);
            }
        }
        constraints.applyTo(this);
    }

    public final void scheduleArrange() {
        Handler handler = getHandler();
        // Before the view is attached there is no handler, so nothing is scheduled. Removing the
        // pending run first means several adds in a row lead to a single pass.
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }
}
