package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Produces a value asynchronously. */
public interface Producer<T> {
  ListenableFuture<T> produce();
}
