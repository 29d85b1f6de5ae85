/*
 * Writes fields in the tagged format: ints carry their fixed size in the header's high 16 bits,
 * while strings, string arrays and bundles get a 0xFFFF marker and a placeholder size that finish
 * patches once the payload is written. An object's fields are bracketed by beginHeader and
 * finishHeader, passing back the start that beginHeader returned.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/** Writes the tagged-field parcel format that ParcelReader reads. */
public final class ParcelWriter {
  private ParcelWriter() {}

  /** Writes a field header with a size to be patched by {@link #finish}; returns the start. */
  private static int begin(Parcel parcel, int id) {
    // The 0xFFFF high half tells ParcelReader.readSize to take the size from the next int, which
    // is the placeholder written here.
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  private static void finish(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    // start - 4 is the placeholder int; for example a payload from offset 108 to 140 writes 32
    // there, and the position then returns to 140 so later writes append.
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  private static void writeNull(Parcel parcel, int id, boolean writeNull) {
    // With writeNull false a null field is left out entirely; with true a bare header with size 0
    // in its high bits is written, which ParcelReader reads back as null.
    if (writeNull) {
      parcel.writeInt(id);
    }
  }

  public static int beginHeader(Parcel parcel) {
    return begin(parcel, ParcelReader.OBJECT_HEADER);
  }

  public static void finishHeader(Parcel parcel, int start) {
    finish(parcel, start);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    // 4 << 16 puts size 4 into the high half, the exact size that ParcelReader.readInt checks for.
    parcel.writeInt((4 << 16) | id);
    parcel.writeInt(value);
  }

  public static void writeBoolean(Parcel parcel, int id, boolean value) {
    writeInt(parcel, id, value ? 1 : 0);
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    if (value == null) {
      writeNull(parcel, id, writeNull);
      return;
    }
    int start = begin(parcel, id);
    parcel.writeString(value);
    finish(parcel, start);
  }

  public static void writeStringArray(Parcel parcel, int id, String[] value, boolean writeNull) {
    if (value == null) {
      writeNull(parcel, id, writeNull);
      return;
    }
    int start = begin(parcel, id);
    parcel.writeStringArray(value);
    finish(parcel, start);
  }

  public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
    if (value == null) {
      writeNull(parcel, id, writeNull);
      return;
    }
    int start = begin(parcel, id);
    parcel.writeBundle(value);
    finish(parcel, start);
  }
}
