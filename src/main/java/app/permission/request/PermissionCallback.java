/*
 * Result callback for PermissionRequester; granted and denied names arrive in separate calls, and
 * one request may produce both.
 */
package app.permission.request;

import java.util.List;

public interface PermissionCallback {

    /** Some or, when all is true, every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** These were denied; never is true when one of them may no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
