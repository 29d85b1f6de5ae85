/*
 * Reads a JSON object of shape properties into a RectangleShape, matching keys by their index in
 * PROPERTY_NAMES: nm is the name, p the position, s the size, hd the hidden flag and d the
 * direction.
 */
package unnamed;

import android.graphics.PointF;

public class ShapeDataParser {
  public static JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");


  public static RectangleShape parse(JsonReader reader, LottieComposition composition, int format) {
    java.lang.String name = null;
    AnimatableValue<PointF, PointF> position = null;
    AnimatableFloatValue size = null;
    boolean hidden = false;
    // reversed defaults to whether format is 3. A d key overrides it with whether its value is 3,
    // so d 3 reverses and d 1 does not.
    boolean reversed = format == 3;

    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = AnimatableValueParser.parse(reader, composition);
          break;
        case 2:
          size = FloatValueParser.parse(reader, composition);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        case 4:
          reversed = reader.nextInt() == 3;
          break;
        default:
          // An unknown key is skipped together with its value, which keeps the reader on the next
          // name.
          reader.skipName();
          reader.skipValue();
      }
    }

    return new RectangleShape(name, position, size, reversed, hidden);
  }
}
