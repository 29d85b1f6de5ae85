package unnamed;

/** An object that other objects may belong to. */
public class ParentObject {}
