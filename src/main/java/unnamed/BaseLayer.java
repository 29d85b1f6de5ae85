package unnamed;

/** A layer of an animation, which holds contents. */
public class BaseLayer {}
