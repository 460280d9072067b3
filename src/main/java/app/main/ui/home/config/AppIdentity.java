package app.main.ui.home.config;

/**
 * 应用身份配置
 */
public final class AppIdentity {
    // 应用包名
    public static String packageName = "art.i8.wanka";
}
