package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** What parsing learns about an animation: its end frame and the warnings met. */
public final class LottieComposition {
  public final Set<String> warnings = new LinkedHashSet<>();
  public final float endFrame;

  public LottieComposition(float endFrame) {
    this.endFrame = endFrame;
  }

  /** Records a warning. */
  public void addWarning(String warning) {
    warnings.add(warning);
  }

  /** The end frame. */
  public float getEndFrame() {
    return endFrame;
  }
}
