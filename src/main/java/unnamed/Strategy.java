package unnamed;

/** A strategy; the default has no behaviour. */
public interface Strategy {}
