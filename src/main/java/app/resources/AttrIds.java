/*
 * Holds two integer attribute ids as compile-time constants.
 */
package app.resources;

public final class AttrIds {
  public static final int firstAttr=2130772010;
  public static final int secondAttr=2130772020;
};
