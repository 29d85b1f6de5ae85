package unnamed;

/** Something registered through a RegistrantSet. */
public interface Registrant {}
