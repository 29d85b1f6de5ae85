package unnamed;

import java.util.Map;

public final class MapSchemaAdapter implements MapSchema {

  public Map<?, ?> toMapView(Object object) {
    return ((MapField<?, ?>) object);
  }

  @Override public MapEntryCodec<?, ?> getMapEntryCodec(Object metadata) {
    MapEntryLite metadata1 = ((MapEntryLite<?, ?>) metadata);
    throw new NoSuchMethodError();
  }

  @Override public int getSerializedSize(int fieldNumber, Object mapField, Object metadata) {
    MapField<?, ?> mapField1 = ((MapField<?, ?>) mapField);
    MapEntryLite<?, ?> metadata1 = ((MapEntryLite<?, ?>) metadata);

    // An empty map contributes no bytes at all.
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
    return !((MapField)mapField).isMutable();
  }

  @Override public Object makeImmutable(Object mapField) {
    ((MapField)mapField).makeImmutable();

    return mapField;
  }

  @Override public Map<?, ?> asMapView(Object mapField) {
    return ((MapField) mapField);
  }

  /**
   * The argument is ignored; a new empty mutable map is always returned.
   */
  @Override public Object newMapInstance(Object mapField) {
    return MapField.newMapField().mutableCopy();
  }

  /**
   * Returns the merged map, which may be a new copy, so callers must use the return value.
   */
  @Override public Object mergeFrom(Object destination, Object source) {
    MapField mapField = (MapField)destination;
    MapField mapField1 = (MapField)source;

    if(!mapField1.isEmpty()){
      // An immutable destination is copied before merging so the shared instance is left
      // unchanged.
      if(!mapField.isMutable()){
        mapField = mapField.mutableCopy();
      }
      mapField.mergeFrom(mapField1);
    }
    return mapField;
  }
}
