/*
 * A parcelable pair of a name and a Bundle. writeToParcel writes them as fields 1 and 2 inside an
 * object header, and CREATOR is a NamedBundleCreator.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class NamedBundle extends AbstractSafeParcelable {

  public static final Parcelable.Creator<NamedBundle> CREATOR =
      new NamedBundleCreator();

  public final String name;
  public final Bundle extras;

  public NamedBundle(java.lang.String name, Bundle extras) {
    this.name = name;
    this.extras = extras;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // finishHeader takes the position that beginHeader returned, so the two calls must bracket the
    // field writes.
    int headerStart = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeString(dest, 1, name, false);
    ParcelWriter.writeBundle(dest, 2, extras, false);
    ParcelWriter.finishHeader(dest, headerStart);
  }
}
