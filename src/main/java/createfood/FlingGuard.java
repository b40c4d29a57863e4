package createfood;

import kotlin.coroutines.Continuation;
import androidx.compose.foundation.lazy.LazyListState;
import app.nestedscroll.ScrollConnection;
import androidx.compose.ui.unit.Velocity;

/**
 * Gates nested-scroll leftovers on a lazy list's position: when the list is scrolled away from its
 * very top, the remaining amount is returned unchanged, and at the top zero is returned. For
 * example, index 0 with offset 0 returns 0, while index 0 with offset 5 returns the available
 * amount. Flings follow the same rule with velocity and return at once without suspending.
 */
public final class FlingGuard implements ScrollConnection {
    public final LazyListState $state;

    public FlingGuard(LazyListState lazyListState) {
        this.$state = lazyListState;
    }

    @Override // nestedscroll.NestedScrollHandler
    public final long onPostScroll(int i, long j, long j2) {
        LazyListState lazyListState = this.$state;
        if (lazyListState.getFirstVisibleItemIndex() > 0 || lazyListState.getFirstVisibleItemScrollOffset() > 0) {
            return j2;
        }
        return 0L;
    }

    @Override // nestedscroll.NestedScrollHandler
    public final Object onPostFling(long j, long j2, Continuation continuation) {
        long j3;
        LazyListState lazyListState = this.$state;
        if (lazyListState.getFirstVisibleItemIndex() > 0 || lazyListState.getFirstVisibleItemScrollOffset() > 0) {
            j3 = j2;
        } else {
            j3 = 0;
        }
        return j3;
    }
}
