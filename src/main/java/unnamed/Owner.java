package unnamed;

/** Who a service is started for. */
public interface Owner {}
