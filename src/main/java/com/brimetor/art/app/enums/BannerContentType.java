/*
 * Maps integer banner codes to constants with a description. getType scans the values in order, so
 * getType(2) returns LINK and an unlisted code such as 9 returns UNKNOWN.
 */
package com.brimetor.art.app.enums;

public enum BannerContentType {

  UNKNOWN(-1, "未知"),

  ART_ALBUM(0, "专辑"),

  BLIND_BOX(1, "盲盒"),

  LINK(2, "链接"),

  BRAND(3, "品牌"),

  CREATOR(4, "创作者");

  public int type;
  public String desc;

  BannerContentType(int type, String desc) {
    this.type = type;
    this.desc = desc;
  }

  public static BannerContentType getType(int type) {
    for (BannerContentType status : BannerContentType.values()) {
      if (status.type == type) {
        return status;
      }
    }
    return UNKNOWN;
  }

}
