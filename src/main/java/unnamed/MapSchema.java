/*
 * Operations on map fields over untyped Objects. Callers pass a field value and, where an
 * operation needs it, its MapEntryLite metadata, and each implementation casts to its own types.
 */
package unnamed;

import java.util.Map;

/** Operations on a message's map fields. */
public interface MapSchema {
  MapEntryCodec<?, ?> getMapEntryCodec(Object metadata);

  int getSerializedSize(int fieldNumber, Object mapField, Object metadata);

  boolean isImmutable(Object mapField);

  Object makeImmutable(Object mapField);

  Map<?, ?> asMapView(Object mapField);

  Object newMapInstance(Object mapField);

  Object mergeFrom(Object destination, Object source);
}
