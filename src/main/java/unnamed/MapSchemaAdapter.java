/*
 * Adapts map fields stored as ImmutableLinkedHashMap to MapSchema: viewing them, freezing them,
 * creating new ones and merging two of them. Every Object argument is cast to
 * ImmutableLinkedHashMap or MapEntryLite, so any other type fails with ClassCastException.
 */
package unnamed;

import java.util.Map;

public final class MapSchemaAdapter implements MapSchema {

  public Map<?, ?> toMapView(Object object) {
    return ((ImmutableLinkedHashMap<?, ?>) object);
  }

  @Override public MapEntryCodec<?, ?> getMapEntryCodec(Object metadata) {
    MapEntryLite metadata1 = ((MapEntryLite<?, ?>) metadata);
    throw new NoSuchMethodError();
  }

  @Override public int getSerializedSize(int fieldNumber, Object mapField, Object metadata) {
    ImmutableLinkedHashMap<?, ?> mapField1 = ((ImmutableLinkedHashMap<?, ?>) mapField);
    MapEntryLite<?, ?> metadata1 = ((MapEntryLite<?, ?>) metadata);

    // An empty map contributes a size of 0 before any entry is read.
    if(mapField1.isEmpty()){
      return 0;
    }
    int size = 0;
    for(Map.Entry<?,?> entry : mapField1.entrySet()){
      entry.getKey();
      entry.getValue();

      throw new NoSuchMethodError();

    }

    return size;
  }

  @Override public boolean isImmutable(Object mapField) {
    return !((ImmutableLinkedHashMap)mapField).isMutable();
  }

  @Override public Object makeImmutable(Object mapField) {
    ((ImmutableLinkedHashMap)mapField).makeImmutable();

    return mapField;
  }

  @Override public Map<?, ?> asMapView(Object mapField) {
    return ((ImmutableLinkedHashMap) mapField);
  }

  /**
   * The argument is ignored, and each call returns a fresh mutable copy of the shared empty map.
   */
  @Override public Object newMapInstance(Object mapField) {
    return ImmutableLinkedHashMap.emptyMap().mutableCopy();
  }

  @Override public Object mergeFrom(Object destination, Object source) {
    ImmutableLinkedHashMap mapField = (ImmutableLinkedHashMap)destination;
    ImmutableLinkedHashMap mapField1 = (ImmutableLinkedHashMap)source;

    // An empty source returns destination unchanged, even if it is frozen. Otherwise a frozen
    // destination is copied first, so the returned map may not be the one passed in, and callers
    // must keep the return value.
    if(!mapField1.isEmpty()){
      if(!mapField.isMutable()){
        mapField = mapField.mutableCopy();
      }
      mapField.putAllChecked(mapField1);
    }
    return mapField;
  }
}
