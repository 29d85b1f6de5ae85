package unnamed;

/** A dependency that ProviderWrapper wraps. */
public interface Dependency {}
