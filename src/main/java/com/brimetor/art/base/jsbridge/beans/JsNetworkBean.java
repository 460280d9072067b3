/*
 * Serializable request description holding url, params and method as strings, plus a nested Option
 * with one boolean flag.
 */
package com.brimetor.art.base.jsbridge.beans;

import java.io.Serializable;

public class JsNetworkBean implements Serializable {
    /**
     * url : 接口地址
     * params : 需要传递的参数
     * method : 请求的方式
     */
    private String url;


    /**
     * Params are kept as one string, not a map, so any parsing is up to the reader.
     */
    private String params;


    private String method;


    /**
     * Null until set, so callers must check it before reading isPrecheckRequest.
     */
    private Option option;

    public String getMethod() {
        return method;
    }

    public Option getOption() {
        return option;
    }

    public String getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class Option implements Serializable {
        /**
         * Defaults to false, so an Option built without setting it reports false.
         */
        private boolean precheckRequest = false;

        public boolean isPrecheckRequest() {
            return precheckRequest;
        }

        public void setPrecheckRequest(boolean precheckRequest){
            this.precheckRequest = precheckRequest;
        }
    }

}
