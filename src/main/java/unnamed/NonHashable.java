package unnamed;

/** A value that cannot be hashed: ImmutableLinkedHashMap's hashCode refuses it. */
public interface NonHashable {}
