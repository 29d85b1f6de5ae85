/*
 * Stores a consent string, an fc consent value and an IAB consent bundle, and writes all three
 * into a target Bundle under fixed keys.
 */
package unnamed;

import android.os.Bundle;

/**
 * Consent values written into a Bundle.
 */
public final class ConsentInfo implements BundleWriter {
  public final String consentString;
  public final String fcConsent;
  public final Bundle iabConsentInfo;

  public ConsentInfo(String consentString, String fcConsent, Bundle iabConsentInfo) {
    this.consentString = consentString;
    this.fcConsent = fcConsent;
    this.iabConsentInfo = iabConsentInfo;
  }

  @Override
  public final void writeToBundle(Object target) {
    // The target has to be a Bundle, or the cast throws ClassCastException.
    Bundle bundle = (Bundle) target;
    bundle.putString("consent_string", consentString);
    bundle.putString("fc_consent", fcConsent);
    bundle.putBundle("iab_consent_info", iabConsentInfo);
  }
}
