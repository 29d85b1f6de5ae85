/*
 * Tests, under Robolectric, how the JSON parsers turn animation data into scale values, rectangle
 * shapes and transforms. Each test builds a JsonReader over a string, sometimes opens the
 * enclosing object or array itself, and then checks the parsed values, the defaults that come back
 * as null and the warnings left on the composition. JUnit builds a new instance for each test, so
 * each test starts with a fresh composition and no warnings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShapeParsersTest {
  private final LottieComposition composition = new LottieComposition(60f);

  private static JsonReader reader(String json) {
    return JsonReader.of(json);
  }

  @Test
  public void scaleParserReadsPercentagesInOrWithoutBrackets() {
    // Values are percentages times the scale argument: 50 and 200 at scale 1 give 0.5 and 2, and
    // the third number, 100, is not read.
    ScaleXY scale = ScaleParser.INSTANCE.parse(reader("[50, 200, 100]"), 1f);
    assertTrue(scale.equals(0.5f, 2f));
    JsonReader bare = reader("[50, 200]");
    // Here the caller opens the array, so the parser reads bare numbers: 50 and 200 at scale 2
    // give 1 and 4, and endArray afterwards succeeds only if the parser read both and stopped
    // there.
    bare.beginArray();
    assertTrue(ScaleParser.INSTANCE.parse(bare, 2f).equals(1f, 4f));
    bare.endArray();
  }

  @Test
  public void shapeDataParserReadsARectangleThatMakesItsContent() {
    JsonReader json = reader("{\"nm\":\"box\",\"x\":{\"k\":1},\"p\":{\"k\":[10,20]},"
        + "\"s\":{\"k\":5},\"hd\":true,\"d\":3}");
    // The parser expects to be inside the object already, so the test opens and closes it around
    // the call.
    json.beginObject();
    RectangleShape shape = ShapeDataParser.parse(json, composition, 1);
    json.endObject();
    assertEquals("box", shape.getName());
    assertTrue(shape.getPosition().getKeyframes().get(0).startValue.equals(10, 20));
    assertEquals(5f, shape.getSize().getKeyframes().get(0).startValue, 0f);
    assertTrue(shape.isHidden());
    // The d value of 3 is what marks this shape as reversed.
    assertTrue(shape.isReversed());

    LottieDrawable drawable = new LottieDrawable();
    BaseLayer layer = new BaseLayer();
    RectangleContent content = (RectangleContent) shape.toContent(drawable, layer);
    assertSame(drawable, content.drawable);
    assertSame(layer, content.layer);
    assertSame(shape, content.shape);
    // toContent makes a new content on each call rather than handing back the same one.
    assertNotSame(content, shape.toContent(drawable, layer));
    // Even with null arguments the shape still makes a content, and that content carries the
    // shape's name.
    RoundedRectangleShape shape2 = new RoundedRectangleShape("r2", null, null, null, false);
    assertEquals("r2", shape2.toContent(drawable, layer).getName());
  }

  @Test
  public void transformDropsDefaultsAndReadsRzAsRotation() {
    AnimatableTransform transform = ShapeParsingUtils.parseTransform(reader("{"
        + "\"a\":{\"k\":[0,0]},\"p\":{\"x\":{\"k\":0},\"y\":{\"k\":0}},\"s\":{\"k\":[100,100]},"
        + "\"rz\":{\"a\":1,\"k\":[{\"t\":0,\"s\":[0]},{\"t\":10,\"s\":[90]}]},"
        + "\"o\":{\"k\":80},\"sk\":{\"k\":0},\"sa\":{\"k\":[30]},\"ty\":\"tr\"}"), composition);
    // Anchor [0,0], scale [100,100] and skew 0 are default values, so the parser gives null for
    // them, while a position given as separate x and y comes back as a SplitPathValue.
    assertNull(transform.anchorPoint);
    assertTrue(transform.position instanceof SplitPathValue);
    assertNull(transform.scale);
    assertNull(transform.skew);
    assertNull(transform.startOpacity);
    assertEquals(80, (int) transform.opacity.getKeyframes().get(0).startValue);
    assertEquals(30f, transform.skewAngle.getKeyframes().get(0).startValue, 0f);
    // The rotation read from rz is animated, and its second keyframe, at t 10, holds 90.
    assertFalse(transform.rotation.isStatic());
    assertEquals(90f, transform.rotation.getKeyframes().get(1).startValue, 0f);
    // Reading rz also records this warning on the composition passed to parseTransform.
    assertTrue(composition.warnings.contains("Lottie doesn't support 3D layers."));

    // An animated rotation whose only keyframe has no s value yields a null rotation.
    transform = ShapeParsingUtils.parseTransform(reader("{\"r\":{\"a\":1,\"k\":[{\"t\":0}]}}"),
        composition);
    assertNull(transform.rotation);
  }

  @Test
  public void staticVectorsOfThreeNumbersReadTheirFirstTwo() {
    // A third vector component, as in [100,50,0], is dropped, and scale percentages are divided by
    // 100, so 150 and 50 become 1.5 and 0.5.
    AnimatableTransform transform = ShapeParsingUtils.parseTransform(reader("{"
        + "\"a\":{\"a\":0,\"k\":[100,50,0]},\"p\":{\"k\":[40,60,0]},"
        + "\"s\":{\"k\":[150,50,100]}}"), composition);
    assertTrue(transform.anchorPoint.getKeyframes().get(0).startValue.equals(100, 50));
    // A position not split into x and y comes back as an AnimatablePathValue, hence the cast.
    assertTrue(((AnimatablePathValue) transform.position).getKeyframes().get(0).startValue
        .equals(40, 60));
    assertTrue(transform.scale.getKeyframes().get(0).startValue.equals(1.5f, 0.5f));
    JsonReader json = reader("{\"p\":{\"k\":[40,60,0]},\"s\":{\"k\":5}}");
    json.beginObject();
    // ShapeDataParser drops the third component of its position in the same way.
    assertTrue(ShapeDataParser.parse(json, composition, 1).getPosition().getKeyframes().get(0)
        .startValue.equals(40, 60));
  }
}
