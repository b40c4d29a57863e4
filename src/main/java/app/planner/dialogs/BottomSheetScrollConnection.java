/*
 * Nested-scroll connection linking a lazy list to the BottomSheetBehavior held by a
 * BottomSheetHolder. Each pre-scroll turns off dragging on that behavior and consumes nothing, and
 * post-scroll also consumes nothing. After a fling it records whether the list rests exactly at
 * its top and launches a BottomSheetDelayTask with that flag in the given scope. It then returns
 * the interface's default fling result.
 */
package app.planner.dialogs;

import app.nestedscroll.ScrollConnection;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.shoppinglist.BottomSheetHolder;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BottomSheetScrollConnection implements ScrollConnection {
    public final BottomSheetHolder flingHelper;
    public final CoroutineScope scope;
    public final LazyListState sheetState;

    public BottomSheetScrollConnection(LazyListState lazyListState, BottomSheetHolder bottomSheetHolder, CoroutineScope coroutineScope) {
        this.sheetState = lazyListState;
        this.flingHelper = bottomSheetHolder;
        this.scope = coroutineScope;
    }

    @Override
    public final long onPostScroll(int source, long consumed, long available) {
        // Returns a zero offset, leaving all remaining scroll to the parent.
        return 0L;
    }

    @Override
    public final long onPreScroll(int source, long offset) {
        LazyListState sheetState = this.sheetState;
        if (sheetState.getFirstVisibleItemIndex() == 0) {
            sheetState.getFirstVisibleItemScrollOffset();
        }
        BottomSheetHolder holder = this.flingHelper;
        BottomSheetBehavior behavior = holder.behavior;
        // The behavior may be null; then nothing is changed and zero is still returned.
        if (behavior != null) {
            behavior.setDraggable(false);
        }
        return 0L;
    }

    @Override
    public final Object onPostFling(long consumed, long available, Continuation continuation) {
        LazyListState sheetState = this.sheetState;
        // Top means first visible index 0 and scroll offset 0; for example, index 0 with offset 12
        // is not top.
        boolean isTop = sheetState.getFirstVisibleItemIndex() == 0 && sheetState.getFirstVisibleItemScrollOffset() == 0;

        BottomSheetDelayTask task = new BottomSheetDelayTask(this.flingHelper, isTop, null);
        // The task is launched, not awaited, so onPostFling returns without waiting for it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);

        return ScrollConnection.super.onPostFling(consumed, available, continuation);
    }
}
