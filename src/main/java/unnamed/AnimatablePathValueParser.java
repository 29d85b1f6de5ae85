package unnamed;

import android.graphics.PointF;

/** Parses points and positions, in dp. */
public final class AnimatablePathValueParser {
  static final JsonReader.Options POSITION_NAMES = JsonReader.Options.of("k", "x", "y");
  static final ValueParser<PointF> POINT = (reader, scale) -> {
    float[] xy = AnimatableValueParser.numbers(reader, 2);
    return new PointF(xy[0] * scale, xy[1] * scale);
  };

  private AnimatablePathValueParser() {}

  /** A point value from a "k" value: a point or point keyframes. */
  public static AnimatablePathValue parse(JsonReader reader, LottieComposition composition) {
    return new AnimatablePathValue(AnimatableValueParser.values(
        reader, composition, AnimatableValueParser.dpScale(), POINT));
  }

  /** A position object: {"k": point} or {"x": float value, "y": float value}. */
  public static AnimatableValue<PointF, PointF> parseSplitPath(JsonReader reader,
      LottieComposition composition) {
    AnimatablePathValue path = null;
    AnimatableFloatValue x = null;
    AnimatableFloatValue y = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(POSITION_NAMES)) {
        case 0:
          path = parse(reader, composition);
          break;
        case 1:
          x = AnimatableValueParser.parseFloat(reader, composition, true);
          break;
        case 2:
          y = AnimatableValueParser.parseFloat(reader, composition, true);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return path != null ? path : new SplitPathValue(x, y);
  }
}
