package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Reads the tagged-field parcel format that ParcelWriter writes: an object header (id
 * OBJECT_HEADER and the size of its fields), then fields, each an int header whose low 16 bits are
 * the field id and high 16 bits the size, or 0xFFFF there and the size in the next int.
 */
public final class ParcelReader {
  public static final int OBJECT_HEADER = 20293;

  private ParcelReader() {}

  /** Thrown for a malformed parcel. */
  public static final class ParseException extends RuntimeException {
    public ParseException(String message, Parcel parcel) {
      super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
  }

  public static int readFieldHeader(Parcel parcel) {
    return parcel.readInt();
  }

  public static int getFieldId(int header) {
    return header & 0xFFFF;
  }

  public static int readSize(Parcel parcel, int header) {
    return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : parcel.readInt();
  }

  /** Reads the object header and returns the offset at which the object's fields end. */
  public static int readObjectEnd(Parcel parcel) {
    int header = readFieldHeader(parcel);
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    if (getFieldId(header) != OBJECT_HEADER) {
      throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
    }
    int end = start + size;
    if (size < 0 || end > parcel.dataSize()) {
      throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
    }
    return end;
  }

  public static void validateObjectEnd(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new ParseException("Overread allowed size end=" + end, parcel);
    }
  }

  public static void skipField(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  private static void checkSize(Parcel parcel, int header, int expected) {
    int size = readSize(parcel, header);
    if (size != expected) {
      throw new ParseException("Expected size " + expected + " got " + size, parcel);
    }
  }

  public static int readInt(Parcel parcel, int header) {
    checkSize(parcel, header, 4);
    return parcel.readInt();
  }

  public static boolean readBoolean(Parcel parcel, int header) {
    return readInt(parcel, header) != 0;
  }

  public static String readString(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    int pos = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    String value = parcel.readString();
    parcel.setDataPosition(pos + size);
    return value;
  }

  public static String[] readStringArray(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    int pos = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    String[] value = parcel.createStringArray();
    parcel.setDataPosition(pos + size);
    return value;
  }

  public static Bundle readBundle(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    int pos = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    Bundle value = parcel.readBundle();
    parcel.setDataPosition(pos + size);
    return value;
  }
}
