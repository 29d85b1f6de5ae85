package unnamed;

/** Describes a map field's entry (its key and value types); MapSchema receives it as metadata. */
public interface MapEntryLite<K, V> {}
