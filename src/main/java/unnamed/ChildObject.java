package unnamed;

/** An object that belongs to a parent. */
public class ChildObject extends ParentObject {
  private final ParentObject parent;

  public ChildObject(ParentObject parent) {
    this.parent = parent;
  }

  public static ParentObject getParent(ChildObject child) {
    return child.parent;
  }
}
