/*
 * Groups small unit checks: when an ad trigger notifies its listeners, a long-pair preference's
 * text round trip, a parent matcher, several providers and holders that pass on what they are
 * given, and an HTTP connection factory run against a local server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.InstanceCreator;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class MiscTest {

  @Test
  public void adTriggerNotifiesOnceForATypeThreeAdInItsStatesWithItsFlagOn() {
    PlayerState state = new PlayerState();
    List<PlayerState.Ad> shown = new ArrayList<>();
    Set<ListenerHolder<AdListener>> listeners = new HashSet<>();
    // Runnable::run as the executor delivers notifications inline, so shown is updated before the
    // next assertion.
    listeners.add(new ListenerHolder<>(shown::add, Runnable::run));
    PlayerStateAdTrigger trigger = new PlayerStateAdTrigger(listeners, state);
    state.currentAd = new PlayerState.Ad(3);
    state.state = 1;
    trigger.onPlayerPrepared();
    // With the flag off, preparing in state 1 notifies nothing.
    assertTrue(shown.isEmpty());
    RemoteConfig.getInstance().setBoolean(ConfigFlags.AD_TRIGGER_ENABLED, true);
    try {
      state.state = 3;
      trigger.onPlayerStopped();
      state.state = 2;
      trigger.onPlayerPrepared();
      // Stopping in state 3 before any prepare, then preparing in state 2, still notifies nothing.
      assertTrue(shown.isEmpty());
      trigger.onPlayerStopped();
      trigger.onPlayerStopped();
      // The first stop after the prepare notifies once; the second stop adds nothing.
      assertEquals(1, shown.size());

      PlayerStateAdTrigger other = new PlayerStateAdTrigger(listeners, state);
      state.currentAd = new PlayerState.Ad(2);
      other.onPlayerStopped();
      state.currentAd = new PlayerState.Ad(3);
      other.onPlayerStopped();
      // A fresh trigger with no prepare call notifies nothing for a type 2 ad or for a type 3 ad,
      // so the count stays 1.
      assertEquals(1, shown.size());
    } finally {
      // The flag lives in the RemoteConfig singleton and is turned off again for other tests.
      RemoteConfig.getInstance().setBoolean(ConfigFlags.AD_TRIGGER_ENABLED, false);
    }
  }

  @Test
  public void longPairPreferenceRoundTripsThroughItsStoredText() {
    LongPairPreference preference = new LongPairPreference();
    preference.first = 5L;
    preference.second = Long.MAX_VALUE;
    LongPairPreference loaded = new LongPairPreference(preference.toDbPersistedData());
    assertEquals(5L, loaded.first);
    // Long.MAX_VALUE survives the text form without loss.
    assertEquals(Long.MAX_VALUE, loaded.second);
    // Text that can't be parsed leaves first at -1.
    assertEquals(-1L, new LongPairPreference("").first);
  }

  @Test
  public void parentMatcherMatchesChildrenOfItsParent() {
    ParentObject parent = new ParentObject();
    ParentMatcher matcher = new ParentMatcher(parent);
    assertTrue(matcher.test(new ChildObject(parent)));
    assertFalse(matcher.test(new ChildObject(new ParentObject())));
    // The parent itself is not a child of itself, so it doesn't match.
    assertFalse(matcher.test(parent));
    // Non-object inputs are cast unchecked, so a String throws instead of giving false.
    assertThrows(ClassCastException.class, () -> matcher.test("x"));
  }

  @Test
  public void consumerAndProvidersHandOutWhatTheyAreGiven() throws Exception {
    Listener listener = new Listener() {};
    Listener[] set = new Listener[1];
    // The consumer passes its listener to the target's setter.
    new ListenerConsumer(listener).accept((Target) l -> set[0] = l);
    assertSame(listener, set[0]);

    Set<ElementProvider<Registrant>> elements = new HashSet<>();
    ProviderSetFactory factory = ProviderSetFactory.create(() -> new HashSet<>(elements));
    RegistrantSet first = (RegistrantSet) factory.get();
    elements.add(() -> new Registrant() {});
    // The factory calls the supplier on each get, so the second set sees the provider added after
    // the first.
    RegistrantSet second = (RegistrantSet) factory.get();
    assertTrue(first.providers.isEmpty());
    assertEquals(elements, second.providers);

    ProviderWrapper wrapper = ProviderWrapper.fromProvider(() -> new Dependency() {});
    WrappedValue a = (WrappedValue) wrapper.get();
    // Each get asks the provider again, so the two values hold different dependencies.
    assertNotSame(a.dependency, ((WrappedValue) wrapper.get()).dependency);

    AdsContext.getInstance().set("21.0", "settings");
    // The callable reads the values last set on the AdsContext singleton.
    RequestInfo info = (RequestInfo) RequestInfoCallable.INSTANCE.call();
    assertEquals("21.0", info.version);
    assertEquals("settings", info.settings);

    Map<Type, InstanceCreator<?>> creators = new HashMap<>();
    InstanceCreatorMap map = new InstanceCreatorMap(creators);
    creators.put(String.class, type -> "s");
    // The map keeps the given creators map itself, so the put after construction is visible, and
    // toString delegates to it.
    assertSame(creators, map.creators);
    assertEquals(creators.toString(), map.toString());
  }

  @Test
  public void httpConnectionFactoryGetsFromALocalServer() throws Exception {
    // Port 0 lets the system pick a free port, read back through getAddress().
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    List<String> methods = new ArrayList<>();
    server.createContext("/", exchange -> {
      methods.add(exchange.getRequestMethod());
      byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
    // Closing the response in try-with-resources happens before the server stops.
    try (Response response = new HttpConnectionFactory().open(url)) {
      assertEquals(200, response.getStatusCode());
      assertEquals("hello", new String(response.getBody().readAllBytes(), StandardCharsets.UTF_8));
      // The factory issues a single GET.
      assertEquals(List.of("GET"), methods);
    } finally {
      server.stop(0);
    }
    // Once the server is stopped, opening the same URL fails with an IOException.
    assertThrows(IOException.class, () -> new HttpConnectionFactory().open(url));
  }
}
