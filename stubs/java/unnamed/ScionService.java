// Stand-in for the ads SDK's Scion (Firebase analytics) bridge that GmsgScionEventListener logs
// events to: analytics is not part of this app, so it logs the events and keeps them in a list.
package unnamed;

import android.content.Context;
import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScionService {
  private static final ScionService INSTANCE = new ScionService();

  /** The events logged, as "name:id". */
  public final List<String> events = new CopyOnWriteArrayList<>();
  public volatile boolean enabled = true;

  public static ScionService getInstance() {
    return INSTANCE;
  }

  public boolean isEnabled(Context context) {
    return enabled;
  }

  private void log(String name, String id) {
    Log.i("ScionService", "event " + name + " id " + id);
    events.add(name + ":" + id);
  }

  public void logEventAa(Context context, String eventId) {
    log("_aa", eventId);
  }

  public void logEventAc(Context context, String eventId) {
    log("_ac", eventId);
  }

  public void logEventAi(Context context, String eventId) {
    log("_ai", eventId);
  }
}
