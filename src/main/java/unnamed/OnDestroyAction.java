/*
 * Records an activity-destroyed event as a CallbackAction, keeping its activity so that invoke can
 * forward the event to any lifecycle callbacks it is given, as often as called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

/** Calls onActivityDestroyed on the callbacks. */
public final class OnDestroyAction implements CallbackAction {
  public final LifecycleCallbacksWrapper wrapper;
  public final Activity activity;

  public OnDestroyAction(LifecycleCallbacksWrapper wrapper, Activity activity) {
    this.wrapper = wrapper;
    this.activity = activity;
  }

  @Override
  public void invoke(Application.ActivityLifecycleCallbacks callbacks) {
    callbacks.onActivityDestroyed(activity);
  }
}
