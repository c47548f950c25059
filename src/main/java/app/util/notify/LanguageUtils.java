/*
 * Saves the app's chosen language in shared preferences and applies it to the resource
 * configuration. The value is either a follow-system marker or a "language$country" string. The
 * public apply methods save the choice and switch the application's resources. They then start a
 * target activity, or the package's first launcher activity, with flags that clear the existing
 * task. applySavedLanguage reads the value back and updates both the application and the given
 * activity. Both sides depend on localeKey and this exact encoding, so they must change together.
 */
package app.util.notify;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalrador.commontutil.util.Utils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc  : 语言工具类
 * </pre>
 */
public class LanguageUtils {

  /**
   * Preference key for the encoded locale; an empty value means no choice has been saved, and
   * applySavedLanguage then does nothing.
   */
  private static final String localeKey = "KEY_LOCALE";
  /**
   * Saved in place of a locale when the system language is chosen; the system locale is read again
   * on each apply, so later system changes are picked up.
   */
  private static final String followSystemValue = "VALUE_FOLLOW_SYSTEM";

  private LanguageUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  public static void applySavedLanguage(@NonNull Activity context) {
    String localeStr = Utils.getSpUtils().getString(localeKey);
    if (TextUtils.isEmpty(localeStr)) return;
    if (followSystemValue.equals(localeStr)) {
      // Resources.getSystem() reflects the device setting rather than the app's override, so this
      // gives the system language even after the app changed its own.
      Locale systemLocale = Resources.getSystem().getConfiguration().locale;
      updateLocale(Utils.getApp(), systemLocale);
      updateLocale(context, systemLocale);
    } else {
      // split takes a regex, so "$" must be escaped. A locale with no country is stored as "en$";
      // the limit -1 keeps its trailing empty country, so it splits to two elements too.
      String[] split = localeStr.split("\\$", -1);
      if (split.length != 2) {
        Log.e("LanguageUtils", "The string of " + localeStr + " is not in the correct format.");
        return;
      }
      // For example "zh$CN" gives new Locale("zh", "CN"), and "en$" gives Locale("en", "").
      Locale locale = new Locale(split[0], split[1]);
      updateLocale(Utils.getApp(), locale);
      updateLocale(context, locale);
    }
  }

  /**
   * 持久化语言，然后重启进入指定activity
   */
  private static void persistAndRestartForActivity(@NonNull Locale locale, Class<? extends Activity> cls, boolean followSystem) {
    // A null class becomes an empty name, which persistAndRestart replaces with the launcher
    // activity.
    if (cls == null) {
      persistAndRestart(locale, "", followSystem);
    } else {
      persistAndRestart(locale, cls.getName(), followSystem);
    }
  }

  /**
   * 持久化语言，然后重启
   */
  private static void persistAndRestart(@NonNull Locale locale, String activityName, boolean followSystem) {
    // Only the marker is saved here, but the given locale, which is the current system locale, is
    // still applied below.
    if (followSystem) {
      Utils.getSpUtils().put(localeKey, followSystemValue);
    } else {
      String language = locale.getLanguage();
      String country = locale.getCountry();
      // Locale.US is saved as "en$US"; any script or variant is dropped, because only language and
      // country are kept.
      Utils.getSpUtils().put(localeKey, language + "$" + country);
    }

    LanguageUtils.updateLocale(Utils.getApp(), locale);

    Intent intent = new Intent();
    if (TextUtils.isEmpty(activityName)) {
      activityName = getLauncherActivityName();
    }
    ComponentName cn = new ComponentName(Utils.getApp(), activityName);
    intent.setComponent(cn);
    // NEW_TASK allows starting from the application context, and CLEAR_TASK with it removes the
    // task's existing activities, so every screen is rebuilt in the new locale.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    Utils.getApp().startActivity(intent);
  }

  /**
   * Null-safe comparison: the same reference, including two nulls, is equal and a single null is
   * not; otherwise lengths are compared, then characters.
   */
  private static boolean contentEquals(final CharSequence cs1, final CharSequence cs2) {
    if (cs1 == cs2) {
      return true;
    }
    if (cs1 == null || cs2 == null) {
      return false;
    }
    final int l1 = cs1.length();
    final int l2 = cs2.length();
    if (l1 != l2) {
      return false;
    }
    if (cs1 instanceof String && cs2 instanceof String) {
      return cs1.equals(cs2);
    }
    for (int i = 0; i < l1; ++i) {
      if (cs1.charAt(i) != cs2.charAt(i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 更新语言
   */
  private static void updateLocale(Context context, Locale locale) {
    Resources resources = context.getResources();
    Configuration config = resources.getConfiguration();

    Locale currentLocale = config.locale;
    // Only language and country are compared, so a locale that differs just in variant counts as
    // unchanged and is skipped.
    boolean languageChanged = !(contentEquals(currentLocale.getLanguage(), locale.getLanguage()) && contentEquals(currentLocale.getCountry(), locale.getCountry()));
    if (!languageChanged) {
      return;
    }

    DisplayMetrics dm = resources.getDisplayMetrics();
    // On API 17 and above the context returned by createConfigurationContext is not kept, so these
    // Resources change only through updateConfiguration below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      config.setLocale(locale);
      context.createConfigurationContext(config);
    } else {
      config.locale = locale;
    }
    resources.updateConfiguration(config, dm);
  }

  /**
   * @return 入口 activity 名称
   */
  private static String getLauncherActivityName() {
    Intent intent = new Intent(Intent.ACTION_MAIN, null);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.setPackage(Utils.getApp().getPackageName());
    List<ResolveInfo> infos = Utils.getApp().getPackageManager().queryIntentActivities(intent, 0);
    Iterator<ResolveInfo> iterator = infos.iterator();
    // Takes the first MAIN/LAUNCHER match in this package; with no match it returns a placeholder
    // name instead of null.
    ResolveInfo resolveInfo = iterator.hasNext() ? iterator.next() : null;
    if (resolveInfo != null) {
      return resolveInfo.activityInfo.name;
    }
    return "no launcher activity";
  }

  public static void applyLanguage(@NonNull Locale locale, Class<? extends Activity> cls) {
    persistAndRestartForActivity(locale, cls, false);
  }

  public static void applySystemLanguage(Class<? extends Activity> cls) {
    Locale systemLocale = Resources.getSystem().getConfiguration().locale;
    persistAndRestartForActivity(systemLocale, cls, true);
  }

  public static void applyLanguage(@NonNull Locale locale, String activityClassName) {
    persistAndRestart(locale, activityClassName, false);
  }

  public static void applySystemLanguage(String activityClassName) {
    Locale systemLocale = Resources.getSystem().getConfiguration().locale;
    persistAndRestart(systemLocale, activityClassName, true);
  }

}
