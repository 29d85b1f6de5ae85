package unnamed;

import android.os.Parcelable;

/** Base of the parcelables written in the tagged-field format of ParcelWriter. */
public abstract class AbstractSafeParcelable implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
