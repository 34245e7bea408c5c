/*
 * Holds five attribute-ID arrays, one per navigation styleable group; attributes are looked up by
 * position, so each array's order matters.
 */
package androidx.navigation.common;

public abstract class R$styleable {
    public static final int[] NavAction = {16842960, 2130969010, 2130969074, 2130969085, 2130969316, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969693};
    public static final int[] NavArgument = {16842755, 16843245, 2130968649, 2130969602};
    public static final int[] NavDeepLink = {16844014, 2130968579, 2130969514, 2130970045};
    /**
     * A one-element array, so its only attribute sits at index 0.
     */
    public static final int[] NavGraphNavigator = {2130969805};
    public static final int[] Navigator = {16842753, 16842960, 2130969699};
}
