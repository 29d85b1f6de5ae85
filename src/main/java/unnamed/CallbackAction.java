package unnamed;

import android.app.Application;

/** One lifecycle callback, to run on the callbacks that LifecycleCallbacksWrapper holds. */
public interface CallbackAction {
  void invoke(Application.ActivityLifecycleCallbacks callbacks);
}
