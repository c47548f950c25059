/*
 * Checks every generated view binding class in the aa.je.yt.databinding package by reflection.
 * bindingsInBuild lists the compiled classes found beside ActivitySplashBinding. The first test
 * inflates each one with a themed inflater and checks that every public instance field is non-null
 * and sits under the binding's root. The other two tests use ActivitySplashBinding alone: one
 * checks the attach flag of the three-argument inflate, the other the exception message bind gives
 * when ad_container is absent.
 */
package aa.je.yt.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import aa.je.yt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every binding in the build inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {

    /** The layouts are inflated by screens that carry the app theme. */
    private static Context themed() {
        // Returns a fresh wrapper on each call, so attributes the layouts resolve from the theme
        // come from R.style.AppTheme rather than from the bare application.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * Takes the directory ActivitySplashBinding.class was loaded from and loads every sibling
     * whose file name ends in Binding.class. new File(URI) accepts only file: URIs, so this works
     * only when the test classes are loaded from a directory and not from a jar.
     */
    private static List<Class<?>> bindingsInBuild() throws Exception {
        File dir = new File(ActivitySplashBinding.class.getResource("ActivitySplashBinding.class").toURI())
                .getParentFile();
        List<Class<?>> out = new ArrayList<>();
        for (String name : dir.list()) {
            if (name.endsWith("Binding.class")) {
                // Stripping the suffix gives the simple name, e.g. ActivitySplashBinding.class
                // becomes aa.je.yt.databinding.ActivitySplashBinding.
                out.add(Class.forName("aa.je.yt.databinding." + name.replace(".class", "")));
            }
        }
        return out;
    }

    /**
     * Climbs through getParent while the parent is itself a View and returns true once root is
     * met, including when view is root. A detached view, or one whose chain reaches a parent that
     * is not a View, returns false.
     */
    private static boolean isInside(View view, View root) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void everyBindingInflatesAndBindsItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        List<Class<?>> bindings = bindingsInBuild();
        // A floor of 30 keeps the loop below from passing when the scan finds too few classes.
        assertTrue(bindings.size() >= 30);
        for (Class<?> cls : bindings) {
            // inflate(LayoutInflater) is static on every generated binding, which is why invoke
            // gets a null receiver.
            Method inflate = cls.getMethod("inflate", LayoutInflater.class);
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
            View root = binding.getRoot();
            assertNotNull(cls.getSimpleName(), root);
            // getFields returns only public fields; the static ones are skipped so that only the
            // bound view references are checked.
            for (Field f : cls.getFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                Object value = f.get(binding);
                assertNotNull(cls.getSimpleName() + "." + f.getName(), value);
                // A nested binding field, as generated for an included layout, is checked through
                // its root view; any other field is cast to View.
                View view = value instanceof ViewBinding ? ((ViewBinding) value).getRoot() : (View) value;
                assertTrue(cls.getSimpleName() + "." + f.getName(), isInside(view, root));
            }
        }
    }

    @Test
    public void inflateAttachesOnlyWhenAsked() {
        LayoutInflater inflater = LayoutInflater.from(themed());
        ViewGroup parent = new FrameLayout(themed());
        ActivitySplashBinding detached = ActivitySplashBinding.inflate(inflater, parent, false);
        // With attachToParent false the root is not added, so the parent stays empty; with true it
        // becomes the parent's only child.
        assertEquals(0, parent.getChildCount());
        ActivitySplashBinding attached = ActivitySplashBinding.inflate(inflater, parent, true);
        assertEquals(1, parent.getChildCount());
        assertEquals(attached.getRoot(), parent.getChildAt(0));
        assertTrue(detached.adContainer != detached.getRoot());
    }

    @Test
    public void bindNamesTheMissingView() {
        // A bare FrameLayout has no ad_container child, so bind must throw. Only the suffix after
        // the colon is checked, not the package part of the resource name.
        View wrong = new FrameLayout(themed());
        try {
            ActivitySplashBinding.bind(wrong);
            throw new AssertionError("bind should fail");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(":id/ad_container"));
        }
    }
}
