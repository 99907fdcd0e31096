/*
 * Collapses an extended floating action button to its icon as soon as the list moves vertically,
 * and expands it again once scrolling stops with the list back at its top.
 */
package app.phone;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final ExtendedFloatingActionButton fab;

    public FabScrollListener(ExtendedFloatingActionButton extendedFloatingActionButton) {
        Intrinsics.checkNotNullParameter(extendedFloatingActionButton, "floatingActionButton");
        this.fab = extendedFloatingActionButton;
    }

    /**
     * Extending waits for SCROLL_STATE_IDLE, so a fling that passes through the top does not
     * expand the button mid-motion.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // An offset of 0 means the list rests at its first pixel.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !this.fab.isExtended() && recyclerView.computeVerticalScrollOffset() == 0) {
            this.fab.extend();
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Any vertical movement, up or down, shrinks the button, while horizontal-only scrolls (dy
        // 0) leave it alone. The isExtended check means shrink is called once per collapse rather
        // than on every scroll callback.
        if (dy != 0 && this.fab.isExtended()) {
            this.fab.shrink();
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
