package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

/**
 * Result page of a purchase (goods or blind box) as the page reports it.
 */
public class JsSaleResultBean<T> implements Serializable {

    /**
     * T is ProductDataBean for goods and PelnoVelDataBean for blind boxes; the reader must know
     * which purchase it handles before casting.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** A goods purchase: the order it made. */
    public static class ProductDataBean implements Serializable {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** A blind-box purchase: how many boxes, and the order id(s). */
    public static class PelnoVelDataBean implements Serializable {
        private int num;
        /**
         * One text for the orders of all num boxes, not a list.
         */
        private String orderIds;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOrderIds() {
            return orderIds;
        }

        public void setOrderIds(String orderIds) {
            this.orderIds = orderIds;
        }
    }
}
