/*
 * Records an activity-resumed event as a CallbackAction, keeping its activity so that invoke can
 * forward the event to any lifecycle callbacks it is given, as often as called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

/** Calls onActivityResumed on the callbacks. */
public final class OnResumeAction implements CallbackAction {
  public final LifecycleCallbacksWrapper wrapper;
  public final Activity activity;

  public OnResumeAction(LifecycleCallbacksWrapper wrapper, Activity activity) {
    this.wrapper = wrapper;
    this.activity = activity;
  }

  @Override
  public void invoke(Application.ActivityLifecycleCallbacks callbacks) {
    callbacks.onActivityResumed(activity);
  }
}
