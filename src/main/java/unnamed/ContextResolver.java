package unnamed;

import android.content.Context;

/** The context a client binds with: the application's, where there is one. */
public final class ContextResolver {
  private ContextResolver() {}

  public static Context resolve(Context context) {
    Context app = context.getApplicationContext();
    return app != null ? app : context;
  }
}
