/*
 * Checks the bundle writers and fillers: each writes fixed keys, some only when a value or a
 * config flag is present, and the providers hand back a filler through produce() or null when
 * there is nothing to write.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleFillersTest {

  @Test
  public void writersPutTheirValues() {
    Bundle bundle = new Bundle();
    new ConsentInfo("cs", null, null).writeToBundle(bundle);
    assertEquals("cs", bundle.getString("consent_string"));
    // Null consent parts still write their keys.
    assertTrue(bundle.containsKey("fc_consent"));
    assertTrue(bundle.containsKey("iab_consent_info"));

    bundle = new Bundle();
    new HardwareAccelBundleWriter(null).writeToBundle(bundle);
    // A null hardware-accel value writes nothing, while false still writes the key.
    assertFalse(bundle.containsKey("hw_accel"));
    new HardwareAccelBundleWriter(false).writeToBundle(bundle);
    assertTrue(bundle.containsKey("hw_accel"));
  }

  @Test
  public void packageFillerWritesTheVersionNameOnlyWithItsFlagOn() throws Exception {
    ApplicationInfo appInfo = new ApplicationInfo();
    appInfo.packageName = "com.tornetor";
    PackageInfo packageInfo = new PackageInfo();
    packageInfo.versionCode = 3;
    packageInfo.versionName = "1.2";
    PackageBundleFiller filler = new PackageBundleFiller(appInfo, packageInfo);
    Filler<Bundle> produced = filler.produce().get();
    // produce() resolves to the filler itself, not a copy.
    assertSame(filler, produced);
    try {
      Bundle off = new Bundle();
      produced.fill(off);
      assertEquals("com.tornetor", off.getString("pn"));
      assertEquals(3, off.getInt("vc"));
      assertFalse(off.containsKey("vnm"));
      // The flag lives in the ConfigManager singleton, so the finally block resets it to null for
      // other tests.
      ConfigManager.get().setValue(Flags.VERSION_NAME_ENABLED, true);
      Bundle on = new Bundle();
      produced.fill(on);
      assertEquals("1.2", on.getString("vnm"));
      Bundle noInfo = new Bundle();
      new PackageBundleFiller(appInfo, null).fill(noInfo);
      // With no PackageInfo only one entry is written, so "vc" and "vnm" are skipped.
      assertEquals(1, noInfo.size());
    } finally {
      ConfigManager.get().setValue(Flags.VERSION_NAME_ENABLED, null);
    }
  }

  @Test
  public void schemaProviderGivesNullForNoSchema() throws Exception {
    assertNull(new SchemaBundleProvider(null).produce().get());
    assertNull(new SchemaBundleProvider(() -> null).produce().get());
    // A null supplier, a null schema and an empty schema all give a null filler; only a non-empty
    // one fills "key_schema".
    assertNull(new SchemaBundleProvider(() -> "").produce().get());
    Bundle bundle = new Bundle();
    new SchemaBundleProvider(() -> "schema").produce().get().fill(bundle);
    assertEquals("schema", bundle.getString("key_schema"));
  }
}
