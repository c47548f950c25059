// Stand-in for androidx.viewbinding:viewbinding (not served on Maven Central): the one interface
// that the generated bindings in aa.je.yt.databinding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
