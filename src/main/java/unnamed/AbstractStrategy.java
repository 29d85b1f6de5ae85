package unnamed;

/** Base of strategies for values of type T. */
public abstract class AbstractStrategy<T> implements Strategy {}
