package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/** Handles a TextInputLayout's end icon. */
public abstract class EndIconDelegate {
  public final TextInputLayout textInputLayout;

  public EndIconDelegate(TextInputLayout textInputLayout) {
    this.textInputLayout = textInputLayout;
  }

  /** Removes the listeners this delegate set on the end icon. */
  public abstract void clearEndIconListeners();
}
