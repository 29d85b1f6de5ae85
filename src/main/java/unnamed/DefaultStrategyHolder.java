/*
 * Holds EMPTY, a shared Strategy instance that overrides no methods.
 */
package unnamed;

public final class DefaultStrategyHolder extends AbstractStrategy<Object> {
    public static final Strategy EMPTY = new Strategy(){
    };
}
