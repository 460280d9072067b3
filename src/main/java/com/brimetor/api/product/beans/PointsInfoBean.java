package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 用户积分详情
 */
public class PointsInfoBean implements Serializable {

  /**
   * JSONField supplies the external key name; it matches the field name here, but it is what keeps the
   * mapping fixed if the field is renamed.
   */
  @JSONField(name = "pointFromDate")
  private String pointFromDate;

  @JSONField(name = "pointList")
  private List<DiamondInfoBean> pointList;


  public String getPointFromDate() {
    return pointFromDate;
  }

  public List<DiamondInfoBean> getPointList() {
    return pointList;
  }

  public void setPointFromDate(String pointFromDate) {
    this.pointFromDate = pointFromDate;
  }

  public void setPointList(List<DiamondInfoBean> pointList) {
    this.pointList = pointList;
  }


  /**
   * One entry per diamond type; point is a double, so sums can pick up floating-point rounding
   * error.
   */
  public static class DiamondInfoBean implements Serializable {
    /**
     * 钻石类型(1:线上 2:线下)
     */
    @JSONField(name = "diamondType")
    private int diamondType;
    /**
     * 积分
     */
    @JSONField(name = "point")
    private double point;

    public int getDiamondType() {
      return diamondType;
    }

    public double getPoint() {
      return point;
    }

    public void setDiamondType(int diamondType) {
      this.diamondType = diamondType;
    }

    public void setPoint(double point) {
      this.point = point;
    }
  }
}
