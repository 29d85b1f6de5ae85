/*
 * Checks, under Robolectric, that the parcel creators rebuild objects from parcels written by
 * ParcelWriter or by an object's own writeToParcel. Each test writes a parcel, rewinds it to
 * position 0 and reads it back through a creator, so the write and the matching read must agree on
 * layout. The cases are a plain round trip, fields given in any id order with unknown ids skipped,
 * and a stored length smaller than the fields behind it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParcelCreatorsTest {

  @Test
  public void namedBundleReadsBackWhatItWrites() {
    Bundle extras = new Bundle();
    extras.putInt("n", 7);
    Parcel parcel = Parcel.obtain();
    new NamedBundle("name", extras).writeToParcel(parcel, 0);
    // Writing leaves the position at the end, and the creator reads from the current position, so
    // the parcel is rewound first.
    parcel.setDataPosition(0);
    NamedBundle back = NamedBundle.CREATOR.createFromParcel(parcel);
    assertEquals("name", back.name);
    assertEquals(7, back.extras.getInt("n"));
    // A position equal to the data size shows the creator consumed exactly the bytes writeToParcel
    // wrote, no more and no fewer.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
  }

  @Test
  public void creatorsReadFieldsInAnyOrderAndSkipUnknownIds() {
    Parcel parcel = Parcel.obtain();
    int start = ParcelWriter.beginHeader(parcel);
    // Ids go in the order 3, 9, 1, 2; the creator must fill name from 1, first from 2 and second
    // from 3 whatever the order, and step over id 9, which StringArrays has no field for.
    ParcelWriter.writeStringArray(parcel, 3, new String[] {"c"}, false);
    ParcelWriter.writeInt(parcel, 9, 42);
    ParcelWriter.writeString(parcel, 1, "a", false);
    ParcelWriter.writeStringArray(parcel, 2, new String[] {"b1", "b2"}, false);
    ParcelWriter.finishHeader(parcel, start);
    parcel.setDataPosition(0);
    StringArrays arrays = (StringArrays) new ArrayStringsParcelCreator().createFromParcel(parcel);
    assertEquals("a", arrays.name);
    assertArrayEquals(new String[] {"b1", "b2"}, arrays.first);
    assertArrayEquals(new String[] {"c"}, arrays.second);

    parcel = Parcel.obtain();
    start = ParcelWriter.beginHeader(parcel);
    ParcelWriter.writeString(parcel, 4, "value", false);
    // Id 8 matches no Entry field and must be skipped, while ids 1 to 4 fill key, enabled, number
    // and value, written here in reverse.
    ParcelWriter.writeString(parcel, 8, "unknown", false);
    ParcelWriter.writeInt(parcel, 3, 5);
    ParcelWriter.writeBoolean(parcel, 2, true);
    ParcelWriter.writeString(parcel, 1, "key", false);
    ParcelWriter.finishHeader(parcel, start);
    parcel.setDataPosition(0);
    Entry entry = (Entry) new EntryParcelCreator().createFromParcel(parcel);
    assertEquals("key", entry.key);
    assertTrue(entry.enabled);
    assertEquals(5, entry.number);
    assertEquals("value", entry.value);
  }

  @Test
  public void creatorsRejectAParcelReadPastItsEnd() {
    Parcel parcel = Parcel.obtain();
    int start = ParcelWriter.beginHeader(parcel);
    ParcelWriter.writeInt(parcel, 9, 42);
    ParcelWriter.finishHeader(parcel, start);
    // An extra int after the object keeps data in the parcel past the claimed end, so only the
    // creator's own length check can make the read fail.
    parcel.writeInt(0);
    // the object claims 4 bytes, but its one field takes 8
    parcel.setDataPosition(start - 4);
    parcel.writeInt(4);
    for (android.os.Parcelable.Creator<?> creator :
        new android.os.Parcelable.Creator<?>[] {new ArrayStringsParcelCreator(), new EntryParcelCreator()}) {
      // Both creators read the same parcel, so each starts again from position 0.
      parcel.setDataPosition(0);
      assertThrows(ParcelReader.ParseException.class, () -> creator.createFromParcel(parcel));
    }
  }
}
