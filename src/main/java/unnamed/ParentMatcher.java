/*
 * Matches only ChildObject instances whose parent equals expected. Null or another ParentObject
 * gives false, and any other type throws ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

public final class ParentMatcher implements Predicate {
    public final ParentObject expected;

    public ParentMatcher(ParentObject parentObject) {
        this.expected = parentObject;
    }

    @Override
    public final boolean test(Object obj) {
        ParentObject candidate = (ParentObject) obj;
        return (candidate instanceof ChildObject) && ChildObject.getParent((ChildObject) candidate).equals(expected);
    }
}
