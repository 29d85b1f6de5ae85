package unnamed;

/** Writes its values into a Bundle, given as Object. */
public interface BundleWriter {
  void writeToBundle(Object bundle);
}
