package com.syrovio.commonmodule.data;

import java.io.Serializable;

/**
 * 接口统一返回结构：code（1 为成功）、message、data。
 * fastjson 与 Gson 都按字段名 code / message / data 解析。
 */
public class IApiResponse<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    /**
     * Left for the JSON parsers, which create an empty instance and then fill it.
     */
    public IApiResponse() {
    }

    public IApiResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "IApiResponse{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
