package unnamed;

/** Parses one value at the reader's position, multiplying sizes by scale. */
public interface ValueParser<V> {
  V parse(JsonReader reader, float scale);
}
