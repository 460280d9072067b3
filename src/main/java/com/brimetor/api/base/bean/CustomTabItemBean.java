package com.brimetor.api.base.bean;

import java.io.Serializable;

/**
 * 自定义标签页：标签 id 和标签名。
 */
public class CustomTabItemBean implements Serializable {

  private int tabId;

  private String tabName;

  /**
   * The no-argument constructor lets a parser create the bean first and then fill it through the
   * setters.
   */
  public CustomTabItemBean() {
  }

  public CustomTabItemBean(int tabId, String tabName) {
    this.tabId = tabId;
    this.tabName = tabName;
  }

  public int getTabId() {
    return tabId;
  }

  public void setTabId(int tabId) {
    this.tabId = tabId;
  }

  public String getTabName() {
    return tabName;
  }

  public void setTabName(String tabName) {
    this.tabName = tabName;
  }
}
