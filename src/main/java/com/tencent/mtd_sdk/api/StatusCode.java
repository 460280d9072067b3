/*
 * Defines scan status codes as ints whose top byte, from bit 24 up, is a main code ranging from 1
 * for unsupported to 5 for danger, and whose lower 24 bits hold a sub code. ScanResult.hasRisk
 * compares only that top byte against STATUS_DANGER_FLAG.
 */
package com.tencent.mtd_sdk.api;

/**
 * 状态码定义
 */
public class StatusCode {

    /********************************* 主码 ***********************************/
    /**
     * 主码所在的位移
     */
    public static final int MAIN_CODE_LEVEL = 24;
    /**
     * 错误
     */
    public static final int STATUS_UNKNOWN = 0X0300_0000;
    /**
     * 内部错误，检测服务内部异常
     */ 
    public static final int STATUS_INNER_ERROR = 0X0200_0000;
    /**
     * 安全
     */
    public static final int STATUS_SAFE = 0X0400_0000;
    /**
     * 不支持的扫描途径
     */
    public static final int STATUS_NOT_SUPPORT = 0X0100_0000;

    /**
     * 检测出风险
     */
    public static final int STATUS_DANGER_FLAG = 0X0500_0000;

    /********************************* 子码 ***********************************/

    /**
     * 分类码所在的位移
     */
    private static final int CATEGORY_CODE_LEVEL = 24 - 6;

    /********************************** **************综合扫码********************************** ********************************/
    public static final int STATUS_APP_DANGER = 86769668;
    /**
     * Every detection code in this class lies between 0x0500_0000 and 0x05FF_FFFF, so its top byte
     * is the danger main code and hasRisk is true for a result carrying it.
     */
    public static final int STATUS_SYSTEM_DEVICE_MANAGER_DANGER = 86245377;
    public static final int STATUS_SYSTEM_USB_DEBUG_DANGER = 86507521;
    public static final int STATUS_SYSTEM_ROOT_DANGER = 85721089;
    public static final int STATUS_SYSTEM_TEMP_ROOT_DANGER = 85983233;
    public static final int STATUS_SYSTEM_VULNERABILITY_SERIOUS_DANGER = 86507521;
    public static final int STATUS_SYSTEM_VULNERABILITY_HIGH_DANGER = 86507522;
    public static final int STATUS_SYSTEM_VULNERABILITY_MIDDLE_DANGER = 86507523;
    public static final int STATUS_SYSTEM_VULNERABILITY_LOW_DANGER = 86507524;

    /********************************** **************网络扫码********************************** ********************************/
    /**
     * 网络风险
     */
    public static final int STATUS_NET_DANGER = 84148224;
    /**
     * For example, 84148225 is 0x0504_0001: shifting right by 24 leaves 5, the danger main code,
     * and the remaining 0x04_0001 is the sub code.
     */
    public static final int STATUS_NET_ARP_DANGER = 84148225;
    public static final int STATUS_NET_DNS_DANGER = 84410369;
    public static final int STATUS_NET_FAKE_WIFI_DANGER = 84672513;
    public static final int STATUS_NET_SSLSTRIP_DANGER = 84934657;
    public static final int STATUS_NET_SIGNATURE_DANGER = 85458945;
    public static final int STATUS_NET_ATTACK_DANGER = 85196801;

    /********************************** **************运行时扫码********************************** ********************************/
    /**
     * 动态运行风险
     */
    public static final int STATUS_RUNTIME_DANGER = 87031809;
}
