package unnamed;

/** Encodes and decodes a map field's entries; what MapSchema.getMapEntryCodec gives. */
public interface MapEntryCodec<K, V> {}
