package unnamed;

/** The drawable an animation's contents draw into. */
public class LottieDrawable {}
