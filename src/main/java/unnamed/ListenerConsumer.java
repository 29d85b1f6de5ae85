/*
 * Sets the stored listener on each object passed in. Anything that isn't a Target throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class ListenerConsumer implements Consumer {

  public final Listener listener;

  public ListenerConsumer(Listener listener) {
    this.listener = listener;
  }

  @Override
  public final void accept(Object t) {
    ((Target) t).setListener(listener);
  }
}
