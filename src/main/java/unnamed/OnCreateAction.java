/*
 * Captures an activity-created event, with its activity and saved-state bundle, as a
 * CallbackAction, so that invoke can later forward that same event to whichever lifecycle
 * callbacks it is handed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Calls onActivityCreated on the callbacks. */
public final class OnCreateAction implements CallbackAction {
  public final LifecycleCallbacksWrapper wrapper;
  public final Activity activity;
  public final Bundle bundle;

  public OnCreateAction(LifecycleCallbacksWrapper wrapper, Activity activity, Bundle bundle) {
    this.wrapper = wrapper;
    this.activity = activity;
    this.bundle = bundle;
  }

  @Override
  public void invoke(Application.ActivityLifecycleCallbacks callbacks) {
    // The captured bundle reference is passed on unchanged.
    callbacks.onActivityCreated(activity, bundle);
  }
}
