package unnamed;

/** Something that takes a listener. */
public interface Target {
  void setListener(Listener listener);
}
