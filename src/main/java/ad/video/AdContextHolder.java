/*
 * Stores the first Context it receives in a static field; later calls leave it unchanged.
 */
package ad.video;

import android.content.Context;

public class AdContextHolder {
    private static Context appContext;

    public static void checkOrInitContext(Context context){
        if(appContext == null){
            appContext = context;
        }
    }

    public static Context getContext(){
        return appContext;
    }
}
