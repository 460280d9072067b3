package com.syrovio.netmodule.exception;

import android.text.TextUtils;

public class NetException extends Exception {

    /**
     * Stays 0 unless the (int, String) constructor is used.
     */
    private int code;

    public NetException(int code, String detailMessage) {
        this(detailMessage);
        this.code = code;
    }

    public NetException(String detailMessage) {
        super(detailMessage);
    }

    public NetException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetException(Throwable throwable) {
        super(throwable);
    }

    public int getCode() {
        return code;
    }

    /**
     * Never returns the raw message. Known patterns map to fixed text or to "", which callers can
     * treat as "show nothing"; all else yields defaultMessage. Checks run in order and the first
     * match wins.
     */
    public static String filterErrorMsg(Throwable throwable, String defaultMessage) {
        if (null == throwable) {
            return defaultMessage;
        }

        String msg = throwable.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return defaultMessage;
        }

        if (msg.contains("HTTP 405")) {
            return "您的请求存在安全隐患，已被阻断";
        }

        if (msg.contains("系统错误") || msg.contains("系统异常") || msg.contains("服务异常")) {
            return "";
        }

        if (msg.contains("重复操作")) {
            return "";
        }

        return defaultMessage;
    }

    /**
     * Unlike the Throwable overload, this returns the message itself when no rule matches, and ""
     * for null or empty input. Matching is by substring, so any message containing words such as
     * "null" or "invoke" is hidden.
     */
    public static String filterErrorMsg(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }

        if (message.contains("HTTP 405")) {
            return "您的请求存在安全隐患，已被阻断";
        }

        if (message.contains("HTTP 403")) {
            return "网络错误[403]";
        }

        if (message.contains("系统错误") || message.contains("系统异常") || message.contains("服务异常")
                || message.contains("繁忙") || message.contains("忙碌")) {
            return "";
        }

        if (message.contains("重复操作")) {
            return "";
        }

        if (message.contains("Exception") || message.contains("Throwable") || message.contains("null")
                || message.contains("invoke")) {
            return "";
        }

        return message;
    }

    /**
     * Codes are negative, which keeps them apart from positive HTTP status codes. Several states
     * share the same display text.
     */
    public enum NetState {
        ERRO_UNKNOWNHOSTEXCEPTION(-100, "网络错误，请检查网络连接"),//域名解析错误
        ERRO_SOCKETTIMEOUTEXCEPTION(-101, "网络有点慢哦~"),//当连接超时时
        ERRO_CONNECTEXCEPTION(-102, "网络有点慢哦~"),//服务器无响应
        ERRO_HTTPEXCEPTION(-103, "网络有点慢哦~"),
        ERRO_TIME_OUT(-104, "连接到服务器超时~"),
        ERRO_CONNECTION_SHUTDOWN(-105, "网络有点慢哦~"),
        ERRO_NOT_DATA(-106,"数据跑丢了~");

        private int code;
        private String msg;

        NetState(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
