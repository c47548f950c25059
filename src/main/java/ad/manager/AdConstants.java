/*
 * Holds the global test-ad switch; it cannot be instantiated.
 */
package ad.manager;

public final class AdConstants {
    /** Test-ad switch; every BaseActivity turns it off when it is created. */
    public static boolean ENABLE_TEST = false;

    private AdConstants() {
    }
}
