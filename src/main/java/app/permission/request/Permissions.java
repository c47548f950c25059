/*
 * Named groups of permission names, for asking several in one request; STORAGE pairs reading and
 * writing external storage.
 */
package app.permission.request;

import android.Manifest;

public final class Permissions {

    private Permissions() {
    }

    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
