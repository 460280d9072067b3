package app.resources;

public final class DrawableIds {
  /**
   * Fixed drawable resource id; it must match the generated resources.
   */
  public static final int resourceId=2131230721;
};
