/*
 * Keeps entries in insertion order. Once mutable is false, put, putAll, remove, clear and
 * putAllChecked throw UnsupportedOperationException, and put and putAll check keys and values for
 * null. Equality and hashing compare byte-array values by content, so two maps holding equal
 * arrays are equal.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@code LinkedHashMap} which can be made immutable by assigning {@code mutable} to
 * {@code false}.
 */
public final class ImmutableLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
  /**
   * One shared frozen instance, returned by emptyMap. Writing to it throws, and mutableCopy gives
   * a writable map.
   */
  @SuppressWarnings("rawtypes")
  public static final ImmutableLinkedHashMap EMPTY = new ImmutableLinkedHashMap<>();

  static {
    EMPTY.mutable = false;
  }

  public boolean mutable = true;

  /**
   * Byte arrays hash by content so that hashCode agrees with equals. A NonHashable key or value
   * makes hashing throw.
   */
  public static int hashCodeOf(Object obj) {
    if (obj instanceof byte[]) {
      return Checks.hashBytes((byte[]) obj);
    } else if (obj instanceof NonHashable) {
      throw new UnsupportedOperationException();
    } else {
      return obj.hashCode();
    }
  }

  public ImmutableLinkedHashMap() {
  }

  public ImmutableLinkedHashMap(Map<K, V> src) {
    super(src);
  }

  @SuppressWarnings("unchecked")
  public static <K, V> ImmutableLinkedHashMap<K, V> emptyMap() {
    return EMPTY;
  }

  public final boolean isMutable() {
    return mutable;
  }

  public final void putAllChecked(ImmutableLinkedHashMap<K, V> other) {
    checkMutable();
    if (!other.isEmpty()) {
      putAll(other);
    }
  }

  @Override
  public final void clear() {
    checkMutable();
    super.clear();
  }

  public final void makeImmutable() {
    mutable = false;
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    // An empty map answers with the shared empty set, so iterating or hashing it creates no entry
    // view.
    return isEmpty() ? Collections.emptySet() : super.entrySet();
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Map) {
      Map<?, ?> other = (Map<?, ?>) o;
      if (this == other) {
        return true;
      }
      // Different sizes end the check early. With equal sizes, the maps are equal when every key
      // of this map is found in the other with an equal value.
      if (this.size() != other.size()) {
        return false;
      }
      // Byte array values are compared by content.
      for (Map.Entry<K, V> entry : entrySet()) {
        if (!other.containsKey(entry.getKey())) {
          return false;
        }
        Object value = entry.getValue();
        Object otherValue = other.get(entry.getKey());
        boolean same = value instanceof byte[] && otherValue instanceof byte[]
            ? Arrays.equals((byte[]) value, (byte[]) otherValue) : value.equals(otherValue);
        if (!same) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  public final ImmutableLinkedHashMap<K, V> mutableCopy() {
    // Always returns a new writable map, even when called on EMPTY or on a frozen map.
    return this.isEmpty() ? new ImmutableLinkedHashMap<K, V>() : new ImmutableLinkedHashMap<>(this);
  }

  @Override
  public final int hashCode() {
    int result = 0;
    for (Map.Entry<K, V> entry : entrySet()) {
      // Adding up key-hash XOR value-hash for each entry makes the result independent of insertion
      // order, so maps with the same entries in a different order hash alike.
      result += hashCodeOf(entry.getKey())
          ^ hashCodeOf(entry.getValue());
    }
    return result;
  }

  public final void checkMutable() {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public final V put(K key, V value) {
    checkMutable();
    Checks.checkNotNull(key);
    Checks.checkNotNull(value);
    return super.put(key, value);
  }

  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    checkMutable();
    for (K key : map.keySet()) {
      Checks.checkNotNull(key);
      Checks.checkNotNull(map.get(key));
    }
    super.putAll(map);
  }

  @Override
  public final V remove(Object key) {
    checkMutable();
    return super.remove(key);
  }
}
