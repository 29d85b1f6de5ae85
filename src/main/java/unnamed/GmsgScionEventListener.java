/*
 * Handles a gmsg that logs an analytics event. It does nothing unless ScionService is enabled for
 * the context, and routes the eventName "_aa", "_ac" or "_ai" with its eventId to the matching log
 * method. Any other name only logs a warning.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class GmsgScionEventListener implements GmsgHandler<Object> {

  public final Context context;

  public GmsgScionEventListener(Context context) {
    this.context = context;
  }

  @Override
  public final void handle(Object target, Map<String, String> gmsg) {
    if (!ScionService.getInstance().isEnabled(context)) {
      return;
    }

    String eventName = gmsg.get("eventName");
    String eventId = gmsg.get("eventId");

    // If eventName is missing, get returns null and switching on a null String throws
    // NullPointerException.
    switch (eventName) {
      case "_aa":
        ScionService.getInstance().logEventAa(context, eventId);
        break;
      case "_ac":
        ScionService.getInstance().logEventAc(context, eventId);
        break;
      case "_ai":
        ScionService.getInstance().logEventAi(context, eventId);
        break;
      default:
        Logger.warn("logScionEvent gmsg contained unsupported eventName");
        break;
    }
  }
}
