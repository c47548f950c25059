/*
 * Groups the int codes that name the app's feature pages, from Wi-Fi boost and cleaning through
 * the lock screen and the widget guide. The @IntDef below lets Android lint flag an int that is
 * not one of these codes wherever a @PageType value is expected. SOURCE retention drops the
 * annotation at compile time, so at run time the values are plain ints with no checking.
 */
package aa.je.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lists all 23 constants; lint accepts a new code only once it is added both here and as a field
 * below.
 */
@IntDef({PageType.TYPE_WIFI_SPEED, PageType.TYPE_MEMORY_SPEED,
        PageType.TYPE_CLEAN, PageType.TYPE_DEVICE,
        PageType.TYPE_ANTIVIRUS, PageType.TYPE_AUTO_START,
        PageType.TYPE_COOLING, PageType.TYPE_SOFT,
        PageType.TYPE_IMAGE, PageType.TYPE_SPEED_DEEP,
        PageType.TYPE_NEWS, PageType.TYPE_WIFI_METER,
        PageType.TYPE_VIDEO, PageType.TYPE_FILE,
        PageType.TYPE_LOCKER, PageType.TYPE_FUNC_SPEED,
        PageType.TYPE_FUNC_COOLING, PageType.TYPE_FUNC_ANTIVIRUS,
        PageType.TYPE_FUNC_CLEAN, PageType.TYPE_FUNC_WIFI, PageType.TYPE_OUT_SPLASH, PageType.TYPE_ADD_WIDGET, PageType.TYPE_LOCKER_NEWS})
@Retention(RetentionPolicy.SOURCE)
public @interface PageType {
    /**
     * wifi加速
     */
    int TYPE_WIFI_SPEED = 0;
    /**
     * 内存加速
     */
    int TYPE_MEMORY_SPEED = 1;
    /**
     * 一键清理
     */
    int TYPE_CLEAN = 2;
    /**
     * 连接设备
     */
    int TYPE_DEVICE = 3;
    /**
     * 手机杀毒
     */
    int TYPE_ANTIVIRUS = 4;
    /**
     * 手机加速
     */
    int TYPE_AUTO_START = 5;
    /**
     * 手机降温
     */
    int TYPE_COOLING = 6;
    /**
     * 软件管理
     */
    int TYPE_SOFT = 7;
    /**
     * 图片快清
     */
    int TYPE_IMAGE = 8;
    /**
     * 超级加速
     */
    int TYPE_SPEED_DEEP = 9;
    /**
     * 新闻资讯
     */
    int TYPE_NEWS = 10;
    /**
     * wifi测速
     */
    int TYPE_WIFI_METER = 11;
    /**
     * 视频瘦身
     */
    int TYPE_VIDEO = 12;
    /**
     * 文件管理
     */
    int TYPE_FILE = 13;
    /**
     * 锁屏
     */
    int TYPE_LOCKER = 14;

    /**
     * 手机加速 功能
     */
    int TYPE_FUNC_SPEED = 15;
    /**
     * 手机降温 功能
     */
    int TYPE_FUNC_COOLING = 16;
    /**
     * 手机杀毒 功能
     */
    int TYPE_FUNC_ANTIVIRUS = 17;
    /**
     * 垃圾清理 功能
     */
    int TYPE_FUNC_CLEAN = 18;
    /**
     * Wi-Fi加速 功能
     */
    int TYPE_FUNC_WIFI = 19;
    /**
     * 外部插屏
     */
    int TYPE_OUT_SPLASH = 21;

    /**
     * 添加小工具引导
     */
    int TYPE_ADD_WIDGET = 22;

    // Highest code in use; the codes run 0 to 19, then 21 to 23, with no constant set to 20.
    int TYPE_LOCKER_NEWS = 23;

}
