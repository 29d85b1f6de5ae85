package unnamed;

/** Fills values into a target (a Bundle for the request fillers). */
public interface Filler<T> {
  void fill(T target);
}
