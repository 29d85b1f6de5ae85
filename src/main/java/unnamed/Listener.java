package unnamed;

/** A listener that ListenerConsumer sets on targets. */
public interface Listener {}
