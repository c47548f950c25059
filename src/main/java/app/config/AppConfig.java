/*
 * Compile-time constants describing this build: application id, build type, test and debug flags,
 * distribution channel, and version name and code.
 */
package app.config;

public final class AppConfig {
    public static final String APP_ID = "anti.cool.analyzer";
    /**
     * 构建类型
     **/
    public static final String BUILD_TYPE = "release";
    /**
     * 是否为测试环境
     **/
    public static final boolean IS_TEST = false;
    /**
     * Debug switch, set to false in this release build.
     */
    public static final boolean DEBUG = false;
    /**
     * 渠道
     **/
    public static final String CHANNEL = "market";
    /**
     * 应用版本名称
     **/
    public static final String VERSION_NAME = "1.0.3";
    /**
     * 应用版本号
     **/
    public static final int VERSION_CODE = 2;
}
