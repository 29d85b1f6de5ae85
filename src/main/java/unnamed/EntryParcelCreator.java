/*
 * Rebuilds an Entry from a parcel of tagged fields. It reads headers until the object end, fills
 * the field whose id is 1 to 4, skips any other id, then validates that it stopped at the end. A
 * field that is missing keeps its default of null, false or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EntryParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int fieldsPosition = ParcelReader.readObjectEnd(parcel);
    String str2 = null;
    String str = null;
    int num = 0;
    boolean bool = false;
    while (parcel.dataPosition() < fieldsPosition) {
      int fieldHeader = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1:
          str2 = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 2:
          bool = ParcelReader.readBoolean(parcel, fieldHeader);
          break;
        case 3:
          num = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 4:
          str = ParcelReader.readString(parcel, fieldHeader);
          break;
        // Skipping unknown ids lets parcels that carry extra fields still be read.
        default:
          ParcelReader.skipField(parcel, fieldHeader);
          break;
      }
    }
    ParcelReader.validateObjectEnd(parcel, fieldsPosition);
    return new Entry(str2, bool, num, str);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Entry[size];
  }
}
