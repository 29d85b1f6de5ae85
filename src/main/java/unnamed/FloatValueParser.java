package unnamed;

/** Parses a float value object in dp. */
public final class FloatValueParser {
  private FloatValueParser() {}

  public static AnimatableFloatValue parse(JsonReader reader, LottieComposition composition) {
    return AnimatableValueParser.parseFloat(reader, composition, true);
  }
}
