/*
 * Builds a new RequestInfo on each call from the AdsContext singleton's version and settings.
 * INSTANCE is a shared instance.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RequestInfoCallable implements Callable {
  public static final Callable INSTANCE = new RequestInfoCallable();

  @Override
  public final Object call() {
    return new RequestInfo(AdsContext.getInstance().getVersion(),
        AdsContext.getInstance().getSettings());
  }
}
