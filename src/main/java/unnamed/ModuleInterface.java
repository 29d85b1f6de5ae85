package unnamed;

/** A module of the app's dependency wiring. */
public interface ModuleInterface {}
