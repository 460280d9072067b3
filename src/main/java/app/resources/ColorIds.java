package app.resources;

public final class ColorIds {
  /**
   * Fixed color resource id; it must match the generated resources.
   */
  public static final int resourceId=2131886883;
};
