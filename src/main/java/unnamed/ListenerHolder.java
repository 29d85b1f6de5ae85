package unnamed;

import java.util.concurrent.Executor;

/** A listener and the executor its notifications run on. */
public final class ListenerHolder<T> {
  public final T listener;
  public final Executor executor;

  public ListenerHolder(T listener, Executor executor) {
    this.listener = listener;
    this.executor = executor;
  }
}
