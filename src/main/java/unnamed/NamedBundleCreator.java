/*
 * Parcelable creator that reads field headers until the parcel position reaches the object's end.
 * It keeps fields 1 and 2, skips any other id, checks the end position, then builds the
 * NamedBundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads back what {@link NamedBundle#writeToParcel} writes: field 1 the name, 2 the extras. */
public final class NamedBundleCreator implements Parcelable.Creator<NamedBundle> {
  @Override
  public NamedBundle createFromParcel(Parcel parcel) {
    int end = ParcelReader.readObjectEnd(parcel);
    String name = null;
    Bundle extras = null;
    // Fields may arrive in any order or be missing; a missing field leaves its value null.
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          name = ParcelReader.readString(parcel, header);
          break;
        case 2:
          extras = ParcelReader.readBundle(parcel, header);
          break;
        default:
          // Skipping an unknown field moves the position past it, so the next header is read in
          // step.
          ParcelReader.skipField(parcel, header);
      }
    }
    ParcelReader.validateObjectEnd(parcel, end);
    return new NamedBundle(name, extras);
  }

  @Override
  public NamedBundle[] newArray(int size) {
    return new NamedBundle[size];
  }
}
