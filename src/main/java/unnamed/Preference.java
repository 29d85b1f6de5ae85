package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;
import java.util.HashMap;

/**
 * A preference stored as text: its values as a map, serialized and Base64-encoded.
 */
public abstract class Preference<K, V> {

  /** Sets the values from stored text. */
  public abstract void load(String dbPersistedData);

  /** The values to store. */
  public abstract HashMap<K, V> toMap();

  /** The text to store. */
  public final String toDbPersistedData() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(toMap());
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return Base64.getEncoder().encodeToString(bytes.toByteArray());
  }

  /** The map in stored text, or null for empty or unreadable text. */
  @SuppressWarnings("unchecked")
  public static <K, V> HashMap<K, V> parse(String dbPersistedData) {
    if (dbPersistedData == null || dbPersistedData.isEmpty()) {
      return null;
    }
    try (ObjectInputStream in = new ObjectInputStream(
        new ByteArrayInputStream(Base64.getDecoder().decode(dbPersistedData)))) {
      return (HashMap<K, V>) in.readObject();
    } catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
      return null;
    }
  }
}
