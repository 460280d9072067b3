/*
 * Holds a single style resource id as a literal constant.
 */
package app.resources;

public final class StyleIds {
  public static final int resourceId=2131099865;
};
