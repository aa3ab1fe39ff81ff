/*
 * Holds a fixed array of nine integer identifiers, shared as one static field.
 */
package unnamed;

public final class AttrIds {

  public static final int[] attrs = {
      2130968651,
      2130968653,
      2130968654,
      2130968739,
      2130968911,
      2130969240,
      2130969254,
      2130969255,
      2130969297
  };
}
