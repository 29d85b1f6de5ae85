/*
 * Checks ImmutableLinkedHashMap's freezing, copying, null refusal and content-based equality for
 * byte arrays, and how MapSchemaAdapter merges into frozen or mutable maps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapFieldTest {

  /**
   * Builds a one-entry map that is still mutable.
   */
  private static ImmutableLinkedHashMap<String, Object> map(String key, Object value) {
    ImmutableLinkedHashMap<String, Object> map = new ImmutableLinkedHashMap<>();
    map.put(key, value);
    return map;
  }

  @Test
  public void frozenMapsRefuseChangeAndCopiesAreMutable() {
    ImmutableLinkedHashMap<String, Object> map = map("a", 1);
    map.makeImmutable();
    assertThrows(UnsupportedOperationException.class, () -> map.put("b", 2));
    assertThrows(UnsupportedOperationException.class, () -> map.remove("a"));
    assertThrows(UnsupportedOperationException.class, map::clear);
    assertThrows(UnsupportedOperationException.class,
        () -> map.putAllChecked(new ImmutableLinkedHashMap<>()));
    // The shared empty map is already frozen.
    assertThrows(UnsupportedOperationException.class,
        () -> ImmutableLinkedHashMap.emptyMap().put("a", 1));
    ImmutableLinkedHashMap<String, Object> copy = map.mutableCopy();
    copy.put("b", 2);
    assertEquals(1, map.size());
    assertEquals(2, copy.size());
    // Null values are refused even on a mutable copy.
    assertThrows(NullPointerException.class, () -> copy.put("c", null));
  }

  @Test
  public void equalsAndHashCodeCompareByteArraysByContent() {
    ImmutableLinkedHashMap<String, Object> a = map("k", new byte[] {1, 2});
    ImmutableLinkedHashMap<String, Object> b = map("k", new byte[] {1, 2});
    // Byte arrays are compared by content, so two distinct arrays {1, 2} give equal maps and equal
    // hash codes.
    assertEquals(a, b);
    assertEquals(a.hashCode(), b.hashCode());
    assertNotEquals(a, map("k", new byte[] {1, 3}));
    assertThrows(UnsupportedOperationException.class,
        () -> map("k", new NonHashable() {}).hashCode());
  }

  @Test
  public void mergeFromCopiesAnImmutableDestination() {
    MapSchemaAdapter adapter = new MapSchemaAdapter();
    Object frozen = adapter.makeImmutable(map("a", 1));
    assertTrue(adapter.isImmutable(frozen));
    Object merged = adapter.mergeFrom(frozen, map("b", 2));
    // Merging into a frozen map returns a new map with both entries and leaves the frozen one at
    // size 1.
    assertNotSame(frozen, merged);
    assertEquals(1, ((ImmutableLinkedHashMap<?, ?>) frozen).size());
    assertEquals(2, adapter.asMapView(merged).size());
    Object mutable = adapter.newMapInstance(frozen);
    assertSame(mutable, adapter.mergeFrom(mutable, map("c", 3)));
    // newMapInstance gives an empty mutable map: merging one entry in place leaves it at size 1.
    assertEquals(1, adapter.asMapView(mutable).size());
  }
}
