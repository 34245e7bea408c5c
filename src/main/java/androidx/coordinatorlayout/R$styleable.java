/*
 * Holds one attribute-ID array per styleable group; each attribute is identified by its index.
 */
package androidx.coordinatorlayout;

public abstract class R$styleable {
    public static final int[] CoordinatorLayout = {2130969308, 2130969823};
    public static final int[] CoordinatorLayout_Layout = {16842931, 2130969321, 2130969322, 2130969323, 2130969372, 2130969382, 2130969383};
}
