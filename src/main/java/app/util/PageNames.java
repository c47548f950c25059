/*
 * Converts a numeric page type into the string label for that feature page. Unknown types give an
 * empty string.
 */
package app.util;

public class PageNames {
    public static String getPageName(int pageType) {
        switch (pageType) {
            case 0:
                return "type_wifi_speed";
            case 1:
                return "type_memory_speed";
            case 2:
                return "type_clean";
            case 3:
                return "type_device";
            case 4:
                return "type_antivirus";
            case 5:
                return "type_auto_start";
            // Type 6 has no case, so it falls to the default and yields "", as do 14 and above.
            case 7:
                return "type_soft";
            case 8:
                return "type_image";
            case 9:
                return "type_speed_deep";
            case 10:
                return "type_news";
            case 11:
                return "type_wifi_meter";
            case 12:
                return "type_video";
            case 13:
                return "type_file";
            default:
                return "";
        }
    }
}
