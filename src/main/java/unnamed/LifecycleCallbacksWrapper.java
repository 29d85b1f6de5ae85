/*
 * Forwards each activity lifecycle event to callbacks that are held only weakly. Each event is
 * wrapped in an action object that dispatch invokes. After the callbacks have been collected, the
 * next event unregisters this wrapper from the application, at most once. Any exception from a
 * callback or from unregistering is swallowed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class LifecycleCallbacksWrapper implements Application.ActivityLifecycleCallbacks {
  /**
   * The weak reference keeps this wrapper from holding the real callbacks in memory.
   */
  public final WeakReference<Application.ActivityLifecycleCallbacks> callbacksRef;
  public final Application application;
  public boolean unregistered = false;

  public LifecycleCallbacksWrapper(
      Application application, Application.ActivityLifecycleCallbacks callbacks) {
    this.callbacksRef = new WeakReference<>(callbacks);
    this.application = application;
  }

  public final void dispatch(CallbackAction action) {
    try {
      Application.ActivityLifecycleCallbacks callbacks = callbacksRef.get();
      if (callbacks != null) {
        action.invoke(callbacks);
      } else if (!unregistered) {
        application.unregisterActivityLifecycleCallbacks(this);
        // The flag keeps later events from unregistering again, before the application has stopped
        // sending them.
        unregistered = true;
      }
    } catch (Exception e) {
      // Exceptions thrown by the callbacks are ignored.
    }
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    dispatch(new OnCreateAction(this, activity, bundle));
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    dispatch(new OnDestroyAction(this, activity));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    dispatch(new OnPauseAction(this, activity));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    dispatch(new OnResumeAction(this, activity));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    dispatch(new OnSaveInstanceStateAction(this, activity, bundle));
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    dispatch(new OnStartAction(this, activity));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    dispatch(new OnStopAction(this, activity));
  }
}
