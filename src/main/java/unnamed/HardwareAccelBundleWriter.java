/*
 * Writes an optional hardware-acceleration flag into a Bundle under the key hw_accel.
 */
package unnamed;

import android.os.Bundle;

public final class HardwareAccelBundleWriter implements BundleWriter {

  public final Boolean hardwareAccelerated;

  public HardwareAccelBundleWriter( Boolean hardwareAccelerated) {
    this.hardwareAccelerated = hardwareAccelerated;
  }

  @Override public void writeToBundle(Object bundle) {
    Bundle bundle1 = (Bundle)bundle;
    // A null flag leaves the bundle untouched, so the key stays absent.
    if(hardwareAccelerated != null){
      bundle1.putBoolean("hw_accel", hardwareAccelerated);
    }

  }
}
