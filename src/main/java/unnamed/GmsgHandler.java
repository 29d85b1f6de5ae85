package unnamed;

import java.util.Map;

/** Handles a gmsg (a named message with string parameters) sent to a target. */
public interface GmsgHandler<T> {
  void handle(T target, Map<String, String> gmsg);
}
