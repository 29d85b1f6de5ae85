/*
 * Binds a rectangle or rounded-rectangle model to the drawable and layer it draws for; both public
 * constructors funnel into the private one, which takes the shape as a ContentModel together with
 * its name.
 */
package unnamed;

/** The content of a rectangle model, bound to the drawable and layer it draws for. */
public final class RectangleContent implements Content {
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final ContentModel shape;

  public RectangleContent(LottieDrawable drawable, BaseLayer layer, RectangleShape shape) {
    this(drawable, layer, shape, shape.getName());
  }

  public RectangleContent(LottieDrawable drawable, BaseLayer layer, RoundedRectangleShape shape) {
    this(drawable, layer, shape, shape.getName());
  }

  /**
   * Read from the shape once at construction, so getName never consults the shape again.
   */
  private final String name;

  private RectangleContent(LottieDrawable drawable, BaseLayer layer, ContentModel shape,
      String name) {
    this.drawable = drawable;
    this.layer = layer;
    this.shape = shape;
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }
}
