package unnamed;

/** A pair of scale factors. */
public final class ScaleXY {
  public final float scaleX;
  public final float scaleY;

  public ScaleXY(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

  /** Whether the factors are these. */
  public boolean equals(float sx, float sy) {
    return scaleX == sx && scaleY == sy;
  }

  @Override
  public String toString() {
    return scaleX + "x" + scaleY;
  }
}
