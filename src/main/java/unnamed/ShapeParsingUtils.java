/*
 * Parses a Lottie layer transform from JSON and decides which of its parts matter. parseTransform
 * reads each known key into an animatable value. The default checks then turn any part that is
 * absent or static at its identity value (position (0, 0), scale (1, 1), zero rotation or skew)
 * into null, so it is left out of the AnimatableTransform. Opacity values are passed on as parsed.
 */
package unnamed;

import android.graphics.PointF;

public class ShapeParsingUtils {

  /**
   * Each name's index is its case number in parseTransform: a is the anchor, p the position, s the
   * scale, rz and r the rotation, o the opacity, so and eo the start and end opacity, sk the skew
   * and sa the skew angle.
   */
  public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of(
      "a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa"
  );
  /**
   * Inside the anchor object, only k holds the value.
   */
  public static final JsonReader.Options KEY_NAMES = JsonReader.Options.of("k");

  /**
   * Null counts as default; otherwise isStatic() must hold and the first keyframe must start at
   * (0, 0).
   * Defaults are dropped to null.
   */
  public static boolean isDefaultPosition(AnimatablePathValue anchorPoint) {
    return anchorPoint == null
        || (anchorPoint.isStatic()
        && anchorPoint.getKeyframes().get(0).startValue.equals(0, 0));
  }

  /**
   * A SplitPathValue position is never treated as default, even when it is static at (0, 0).
   */
  public static boolean isDefaultPositionPath(
      AnimatableValue<PointF, PointF> position) {
    return position == null
        || (!(position instanceof SplitPathValue)
        && position.isStatic()
        && position.getKeyframes().get(0).startValue.equals(0, 0));
  }

  public static boolean isZeroRotation(AnimatableFloatValue value) {
    return value == null
        || (value.isStatic()
        && value.getKeyframes().get(0).startValue == 0f);
  }

  /**
   * The default scale is (1, 1), meaning unscaled; a static (0, 0) does not count as default.
   */
  public static boolean isDefaultScale(AnimatableScaleValue scale) {
    return scale == null
        || (scale.isStatic()
        && scale.getKeyframes().get(0).startValue.equals(1f, 1f));
  }

  public static boolean isZeroSkewAngle(AnimatableFloatValue value) {
    return value == null
        || (value.isStatic()
        && value.getKeyframes().get(0).startValue == 0);
  }

  /**
   * Same zero test as isZeroRotation and isZeroSkewAngle.
   */
  public static boolean isZeroSkew(AnimatableFloatValue value) {
    return value == null
        || (value.isStatic()
        && value.getKeyframes().get(0).startValue == 0);
  }

  public static AnimatableTransform parseTransform(JsonReader reader, LottieComposition composition) {
    AnimatablePathValue anchor = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableScaleValue scale = null;
    AnimatableFloatValue startOpacity = null;
    AnimatableFloatValue endOpacity = null;
    AnimatableFloatValue skew = null;
    AnimatableFloatValue skewAngle = null;
    AnimatableIntegerValue opacity = null;

    // The transform may come wrapped in an object; the closing endObject() is read only when the opening
    // beginObject() was.
    boolean animated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (animated) {
      reader.beginObject();
    }
    while (reader.hasNext()) {
      // A name missing from PROPERTY_NAMES falls to default, which skips both the name and its
      // value.
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          // The anchor is nested as an object whose k entry holds the path value; other entries
          // are skipped.
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(KEY_NAMES)) {
              case 0:
                anchor = AnimatablePathValueParser.parse(reader, composition);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 1:
          position = AnimatablePathValueParser.parseSplitPath(reader, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseScale(reader, composition);
          break;
        case 3:
          // There is no break: rz is warned about and then parsed as the rotation, the same as r.
          composition.addWarning("Lottie doesn't support 3D layers.");
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          // These repairs also stop isZeroRotation from unboxing a null start value at the end.
          if (rotation.getKeyframes().isEmpty()) {
            // Fall back to a zero keyframe when no rotation value was parsed.
            rotation.getKeyframes().add(new Keyframe<>(composition, 0f, 0f, null, 0f,
                composition.getEndFrame()));
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            // Replace a first keyframe that has no start value with a zero keyframe.
            rotation.getKeyframes().set(0, new Keyframe<>(composition, 0f, 0f, null, 0f,
                composition.getEndFrame()));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    if (animated) {
      reader.endObject();
    }
    // For example, a static rotation of 0 or a scale fixed at (1, 1) is passed as null, while
    // opacity, start opacity and end opacity go through unchanged.
    return new AnimatableTransform(
        isDefaultPosition(anchor) ? null : anchor,
        isDefaultPositionPath(position) ? null : position,
        isDefaultScale(scale) ? null : scale,
        isZeroRotation(rotation) ? null : rotation,
        opacity,
        startOpacity,
        endOpacity,
        isZeroSkew(skew) ? null : skew,
        isZeroSkewAngle(skewAngle) ? null : skewAngle
    );
  }
}
