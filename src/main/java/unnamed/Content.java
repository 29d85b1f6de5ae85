package unnamed;

/** Drawable content made from a ContentModel. */
public interface Content {
  String getName();
}
