/*
 * Reads a scale as two numbers, either bare or inside an array, and skips any extra entries.
 */
package unnamed;

public class ScaleParser implements ValueParser<ScaleXY> {
  public static final ScaleParser INSTANCE = new ScaleParser();

  @Override
  public ScaleXY parse(JsonReader reader, float scale) {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;

    if (isArray) {
      reader.beginArray();
    }

    float sx = (float) reader.nextDouble();
    float sy = (float) reader.nextDouble();

    while (reader.hasNext()) {
      reader.skipValue();
    }

    if (isArray) {
      reader.endArray();
    }

    // Values are percentages: [50, 200] with scale 1 gives (0.5, 2).
    return new ScaleXY((sx / 100f) * scale, (sy / 100f) * scale);
  }
}
