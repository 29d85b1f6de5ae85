/*
 * Fans one notification out to every held listener, handing each call to that listener's own
 * executor so each listener is notified on the executor it was registered with.
 */
package unnamed;

import java.util.Set;
import java.util.function.Consumer;

/** Listeners, each notified on its own executor. */
public class ListenerSet<T> {
  public final Set<ListenerHolder<T>> listeners;

  public ListenerSet(Set<ListenerHolder<T>> listeners) {
    this.listeners = listeners;
  }

  public final void notifyListeners(Consumer<T> notification) {
    for (ListenerHolder<T> holder : listeners) {
      holder.executor.execute(() -> notification.accept(holder.listener));
    }
  }
}
