package unnamed;

/** Holds the current key schema, or null. */
public interface SchemaHolder {
  String getSchema();
}
