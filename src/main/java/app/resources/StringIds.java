/*
 * Holds a single string resource id as a literal constant.
 */
package app.resources;

public final class StringIds {
  public static final int resourceId=2131623981;
};
