package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

/**
 * A bridge message with its payload: the action, the name of the page's callback that the answer
 * goes to, and the action's data.
 */
public class BaseJsDataBean<T> implements Serializable {

    private String action;
    private String callback;
    /**
     * The bean serializes only when data is null or itself Serializable, whatever T is declared
     * as.
     */
    private T data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
