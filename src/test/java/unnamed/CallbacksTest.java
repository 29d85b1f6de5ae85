/*
 * Covers three callback adapters: a lifecycle wrapper that forwards activity events and
 * unregisters itself once its callbacks reference is cleared, a listener that routes three event
 * names to the ScionService singleton, and a cache client that turns a Binder into a local
 * interface or a proxy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallbacksTest {

  @Test
  public void lifecycleWrapperForwardsAndUnregistersOnceItsCallbacksAreGone() {
    Application app = RuntimeEnvironment.getApplication();
    List<String> calls = new ArrayList<>();
    // A dynamic proxy records every onActivityX callback by name, so the test sees exactly which
    // events the wrapper forwards and in what order.
    Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks)
        Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
            (proxy, method, args) -> {
              if (method.getName().matches("onActivity[A-Z]\\w*")) {
                // substring(10) drops "onActivity", so "onActivityCreated" is recorded as
                // "Created".
                calls.add(method.getName().substring(10));
              }
              return null;
            });
    LifecycleCallbacksWrapper wrapper = new LifecycleCallbacksWrapper(app, callbacks);
    app.registerActivityLifecycleCallbacks(wrapper);
    Robolectric.buildActivity(Activity.class).setup().pause().stop()
        .saveInstanceState(new Bundle()).destroy();
    assertEquals(Arrays.asList("Created", "Started", "Resumed", "Paused", "Stopped",
        "SaveInstanceState", "Destroyed"), calls);

    // With the callbacks reference cleared, the next lifecycle event makes the wrapper unregister
    // instead of forwarding; the count stays at 7.
    wrapper.callbacksRef.clear();
    Robolectric.buildActivity(Activity.class).setup();
    assertTrue(wrapper.unregistered);
    assertEquals(7, calls.size());
  }

  @Test
  public void scionListenerRoutesTheThreeEventNames() {
    ScionService scion = ScionService.getInstance();
    // ScionService is a shared singleton, so earlier events are cleared first.
    scion.events.clear();
    GmsgScionEventListener listener =
        new GmsgScionEventListener(RuntimeEnvironment.getApplication());
    for (String name : new String[] {"_aa", "_ac", "_ai", "_xx"}) {
      listener.handle(null, Map.of("eventName", name, "eventId", "id" + name));
    }
    // Each routed event is recorded as "name:id"; "_xx" is dropped.
    assertEquals(Arrays.asList("_aa:id_aa", "_ac:id_ac", "_ai:id_ai"), scion.events);
    // While the singleton is disabled nothing is recorded; finally restores it so other tests see
    // it enabled.
    scion.enabled = false;
    try {
      listener.handle(null, Map.of("eventName", "_aa", "eventId", "x"));
    } finally {
      scion.enabled = true;
    }
    assertEquals(3, scion.events.size());
  }

  @Test
  public void cacheClientUsesTheLocalInterfaceOrAProxy() {
    Context context = RuntimeEnvironment.getApplication();
    HttpAssetsCacheClient client =
        new HttpAssetsCacheClient(context, Looper.getMainLooper(), null, null);
    assertNull(client.createServiceInterface(null));
    Binder local = new Binder();
    HttpAssetsCacheService service = () -> local;
    // Attaching the interface under the client's descriptor makes queryLocalInterface return it,
    // so the client hands back the same object; a bare Binder has none and gets wrapped in a
    // proxy.
    local.attachInterface(service, client.getServiceDescriptor());
    assertSame(service, client.createServiceInterface(local));
    Binder remote = new Binder();
    assertSame(remote,
        ((HttpAssetsCacheServiceProxy) client.createServiceInterface(remote)).asBinder());
  }
}
