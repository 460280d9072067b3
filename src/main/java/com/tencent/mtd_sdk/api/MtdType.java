package com.tencent.mtd_sdk.api;

/**
 * 检测类型
 */
public enum MtdType {
    /**
     * Root检测（主动扫描）
     */
    ROOT_DETECT(Category.SYSTEM),
    /**
     * 应用无响应（被动检测）
     */
    ANR(Category.RUNTIME),
    /**
     * 应用崩溃（被动检测）
     */
    CRASH(Category.RUNTIME);

    private final Category mCategory;

    MtdType(Category category) {
        mCategory = category;
    }

    /**
     * 检测类型所属的分类，与 ThreatInfo.ThreatType 的分组一致
     */
    public enum Category {
        /**
         * No MtdType here belongs to NETWORK or APP.
         */
        RUNTIME, NETWORK, APP, SYSTEM
    }

    public static final class Util {
        private Util() {
        }

        /**
         * A null type has no category.
         */
        public static Category getCategory(MtdType type) {
            // Null in, null out, so callers can pass a type without checking it.
            return type == null ? null : type.mCategory;
        }
    }
}
