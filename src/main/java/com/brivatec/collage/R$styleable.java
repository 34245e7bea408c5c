/*
 * Exposes one static ten-entry int array, CollageView, under an abstract class that cannot be
 * instantiated directly.
 */
package com.brivatec.collage;

public abstract class R$styleable {
  public static final int[] CollageView = new int[] {
      2130968645, 2130968715, 2130969208, 2130969396,
      2130969397, 2130969597, 2130969598, 2130969641,
      2130969676, 2130969717 };
}
