/*
 * Rebuilds a StringArrays from a parcel that holds one header-delimited object. Each field starts
 * with a header whose id picks the slot: 1 for the string, 2 and 3 for the two string arrays.
 * Unknown ids are skipped, and fields that never appear stay null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArrayStringsParcelCreator implements Parcelable.Creator {
  @Override public final Object createFromParcel(Parcel parcel) {
    // The returned value is where this object ends in the parcel, and the loop reads fields until
    // the data position reaches it.
    int validateObjectHeader = ParcelReader.readObjectEnd(
        parcel);
    String str = null;
    String[] strArr = null;
    String[] strArr2 = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.getFieldId(readHeader)) {
        case 1:
          str = ParcelReader.readString(parcel, readHeader);
          break;
        case 2:
          strArr = ParcelReader.readStringArray(parcel, readHeader);
          break;
        case 3:
          strArr2 = ParcelReader.readStringArray(parcel, readHeader);
          break;
        default:
          ParcelReader.skipField(parcel, readHeader);
          break;
      }
    }
    ParcelReader.validateObjectEnd(parcel, validateObjectHeader);
    return new StringArrays(str, strArr, strArr2);
  }

  @Override public final Object[] newArray(int i) {
    return new StringArrays[i];
  }
}
