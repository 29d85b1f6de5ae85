/*
 * Exercises two custom views under Robolectric by attaching them to an activity, running the main
 * looper so layout happens, and then checking the result. The vertical seek bar is driven by touch
 * events sent to its parent, and the bubble layout is checked for where it places its children
 * around a centre view it holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.tornetor.R;
import com.tornetor.lstVerticalSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * The event's x of 10 lies inside the 40 px wide bar, which sits at the parent's top-left, so
   * the y given is also the y within the bar.
   */
  private static void touch(View view, int action, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  @Test
  public void verticalSeekBarFollowsADragFromBottomToTop() {
    FrameLayout root = new FrameLayout(activity);
    lstVerticalSeekBar bar = new lstVerticalSeekBar(activity, null);
    bar.setMax(100);
    root.addView(bar, new FrameLayout.LayoutParams(40, 200));
    activity.setContentView(root);
    // Running the looper lets the layout pass finish, so getHeight returns the laid-out height
    // rather than 0.
    shadowOf(Looper.getMainLooper()).idle();
    int height = bar.getHeight();
    List<Integer> told = new ArrayList<>();
    bar.progressListener = new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { told.add(progress); }
      @Override public void onStartTrackingTouch(SeekBar seekBar) {}
      @Override public void onStopTrackingTouch(SeekBar seekBar) {}
    };

    touch(root, MotionEvent.ACTION_DOWN, height - 1);
    // The drag starts near the bottom, and progress runs inversely to y: y equal to the height
    // gives 0, half the height gives 50 of the max 100, and y 0 gives 100.
    touch(root, MotionEvent.ACTION_MOVE, height);
    assertEquals(0, bar.getProgress());
    touch(root, MotionEvent.ACTION_MOVE, height / 2f);
    assertEquals(50, bar.getProgress());
    touch(root, MotionEvent.ACTION_MOVE, 0);
    assertEquals(100, bar.getProgress());
    // A y above the bar, at minus half the height, is clamped to the max instead of going past
    // 100.
    touch(root, MotionEvent.ACTION_MOVE, -height / 2f);
    assertEquals(100, bar.getProgress());
    // The listener set on progressListener must have been told the final progress as well.
    assertEquals(100, (int) told.get(told.size() - 1));
    // Lifting the finger keeps the last progress.
    touch(root, MotionEvent.ACTION_UP, 0);
    assertEquals(100, bar.getProgress());
  }

  @Test
  public void bubbleLayoutPlacesItsChildrenOnItsCircle() {
    // A radius of 100 px puts each placed child's centre 100 px from the centre view.
    AttributeSet attrs =
        Robolectric.buildAttributeSet().addAttribute(R.attr.radius, "100px").build();
    BubbleLayout bubble = new BubbleLayout(activity, attrs);
    FrameLayout root = new FrameLayout(activity);
    root.addView(bubble, new FrameLayout.LayoutParams(400, 400));
    activity.setContentView(root);
    // A child tagged skip is left out of the circle: it stays at left 0 and does not count toward
    // the spacing.
    View skipped = new View(activity);
    skipped.setTag("skip");
    bubble.addView(skipped, new ConstraintLayout.LayoutParams(20, 20));
    View[] children = new View[3];
    for (int i = 0; i < children.length; i++) {
      children[i] = new View(activity);
      bubble.addView(children[i], new ConstraintLayout.LayoutParams(20, 20));
    }
    shadowOf(Looper.getMainLooper()).idle();

    View center = bubble.findViewById(R.id.circle_center);
    float cx = (center.getLeft() + center.getRight()) / 2f;
    float cy = (center.getTop() + center.getBottom()) / 2f;
    // The 400 by 400 bubble puts its centre view at 200 across.
    assertEquals(200f, cx, 1f);
    for (int i = 0; i < children.length; i++) {
      // The three placed children sit 120 degrees apart, clockwise from the top: for i 1, sin 120
      // is about 0.866 and cos 120 is -0.5, so that centre lands near cx + 86.6 and cy + 50, and
      // the 1.5 px tolerance allows for whole-pixel rounding.
      double angle = Math.toRadians(120 * i);
      View child = children[i];
      assertEquals(cx + 100 * Math.sin(angle), (child.getLeft() + child.getRight()) / 2f, 1.5);
      assertEquals(cy - 100 * Math.cos(angle), (child.getTop() + child.getBottom()) / 2f, 1.5);
    }
    assertEquals(0, skipped.getLeft());
  }
}
