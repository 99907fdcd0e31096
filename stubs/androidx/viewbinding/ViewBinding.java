// Stand-in for androidx.viewbinding (the view-binding runtime of Android's build tools), which no
// registry here serves: the interface that the hand-written bindings in app/ui/binding implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
