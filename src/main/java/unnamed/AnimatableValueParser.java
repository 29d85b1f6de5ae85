package unnamed;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses animatable values. A value is an object whose "k" is either a static value or an array
 * of keyframe objects ({"t": frame, "s": start, "e": end}); a static value given as an array of
 * numbers is read by the value parser from its bare numbers.
 */
public final class AnimatableValueParser {
  static final JsonReader.Options VALUE_NAMES = JsonReader.Options.of("k");
  static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e");
  static final ValueParser<Float> FLOAT = (reader, scale) -> numbers(reader, 1)[0] * scale;
  static final ValueParser<Integer> INTEGER =
      (reader, scale) -> Math.round(numbers(reader, 1)[0] * scale);

  private AnimatableValueParser() {}

  static float dpScale() {
    return Resources.getSystem().getDisplayMetrics().density;
  }

  /**
   * Reads count numbers, in brackets or bare (the caller's array holds them), and skips any
   * further ones.
   */
  static float[] numbers(JsonReader reader, int count) {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    float[] values = new float[count];
    for (int i = 0; i < count; i++) {
      values[i] = (float) reader.nextDouble();
    }
    while (isArray && reader.hasNext()) {
      reader.skipValue();
    }
    if (isArray) {
      reader.endArray();
    }
    return values;
  }

  /** A scale value. */
  public static AnimatableScaleValue parseScale(JsonReader reader, LottieComposition composition) {
    return new AnimatableScaleValue(keyframes(reader, composition, 1f, ScaleParser.INSTANCE));
  }

  /** A float value, in dp when isDp. */
  public static AnimatableFloatValue parseFloat(JsonReader reader,
      LottieComposition composition, boolean isDp) {
    return new AnimatableFloatValue(
        keyframes(reader, composition, isDp ? dpScale() : 1f, FLOAT));
  }

  /** An integer value. */
  public static AnimatableIntegerValue parseInteger(JsonReader reader,
      LottieComposition composition) {
    return new AnimatableIntegerValue(keyframes(reader, composition, 1f, INTEGER));
  }

  /** A position: a point value or separate x and y values. */
  public static AnimatableValue<PointF, PointF> parse(JsonReader reader,
      LottieComposition composition) {
    return AnimatablePathValueParser.parseSplitPath(reader, composition);
  }

  /** The keyframes of a value object; names other than "k" are skipped. */
  static <T> List<Keyframe<T>> keyframes(JsonReader reader, LottieComposition composition,
      float scale, ValueParser<T> parser) {
    List<Keyframe<T>> keyframes = new ArrayList<>();
    reader.beginObject();
    while (reader.hasNext()) {
      if (reader.selectName(VALUE_NAMES) == 0) {
        keyframes = values(reader, composition, scale, parser);
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    return keyframes;
  }

  /** The keyframes of a "k" value. */
  static <T> List<Keyframe<T>> values(JsonReader reader, LottieComposition composition,
      float scale, ValueParser<T> parser) {
    List<Keyframe<T>> keyframes = new ArrayList<>();
    if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
      keyframes.add(new Keyframe<>(parser.parse(reader, scale)));
      return keyframes;
    }
    reader.beginArray();
    if (reader.peek() == JsonReader.Token.NUMBER) {
      keyframes.add(new Keyframe<>(parser.parse(reader, scale)));
      // Numbers after those the value reads (a third of a point, say) are skipped.
      while (reader.hasNext()) {
        reader.skipValue();
      }
    } else {
      while (reader.hasNext()) {
        keyframes.add(keyframe(reader, composition, scale, parser));
      }
    }
    reader.endArray();
    return keyframes;
  }

  static <T> Keyframe<T> keyframe(JsonReader reader, LottieComposition composition, float scale,
      ValueParser<T> parser) {
    float frame = 0f;
    T start = null;
    T end = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(KEYFRAME_NAMES)) {
        case 0:
          frame = (float) reader.nextDouble();
          break;
        case 1:
          start = parser.parse(reader, scale);
          break;
        case 2:
          end = parser.parse(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Keyframe<>(composition, start, end, new LinearInterpolator(), frame, null);
  }
}
