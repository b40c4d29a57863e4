/*
 * Couples a draggable offset held by BarEntry2 with a lazy list through nested scroll callbacks.
 * Pre-scroll moves the offset toward minOffset on negative deltas and toward maxOffset on positive
 * deltas at the top of the list, and reports the amount used in the low half of the packed offset.
 * Flings animate the offset to one of its ends. Each launched animation is stored in flingJob and
 * cancelled by the next pre-scroll, and overscrollEnabled gates whether a positive delta may
 * expand the offset.
 */
package app.ui;

import app.nestedscroll.ScrollConnection;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NestedScrollHandler implements ScrollConnection {
    public final MutableState flingJob;
    public final BarEntry2 dragState;
    public final LazyListState motionState;
    public final MutableState overscrollEnabled;
    public final CoroutineScope scope;

    public NestedScrollHandler(MutableState flingJob, BarEntry2 dragState, LazyListState motionState, MutableState overscrollEnabled, CoroutineScope scope) {
        this.flingJob = flingJob;
        this.dragState = dragState;
        this.motionState = motionState;
        this.overscrollEnabled = overscrollEnabled;
        this.scope = scope;
    }

    @Override
    public final long onPreScroll(int source, long available) {
        // Cancelling the stored job first stops a running offset animation as soon as scrolling
        // resumes, so the animation and the drag never both write the offset.
        Job runningJob = (Job) this.flingJob.getValue();
        if (runningJob != null) {
            runningJob.cancel(null);
        }

        // The offset is packed as two floats; the low half holds the vertical delta.
        float deltaY = Float.intBitsToFloat((int) (available & 0xffffffffL));
        MutableState overscrollEnabled = this.overscrollEnabled;
        BarEntry2 dragState = this.dragState;
        // Once progress reaches 1.0, a delta below -10 clears overscrollEnabled and a delta above
        // +10 sets it. Deltas inside that band leave it unchanged.
        if (dragState.progress() >= 1.0F) {
            if (deltaY < -10.0F && (Boolean) overscrollEnabled.getValue()) {
                overscrollEnabled.setValue(Boolean.FALSE);
            } else if (deltaY > 10.0F && !(Boolean) overscrollEnabled.getValue()) {
                overscrollEnabled.setValue(Boolean.TRUE);
            }
        }

        LazyListState listState = this.motionState;
        // A positive delta while the first visible item index is 0 also re-enables overscroll.
        if (deltaY > 0.0F && !(Boolean) overscrollEnabled.getValue() && listState.getFirstVisibleItemIndex() == 0) {
            overscrollEnabled.setValue(Boolean.TRUE);
        }

        // On a negative delta the offset falls by deltaY but not below minOffset, and the returned
        // y is the amount used. For example, with offset 100 and minOffset 0, deltaY -30 returns
        // -30, while deltaY -150 stops at 0 and returns -100.
        if (deltaY < 0.0F) {
            float currentOffset = dragState.offset();
            float newOffset = dragState.minOffset;
            if (currentOffset > newOffset) {
                float target = dragState.offset() + deltaY;
                if (!(target < newOffset)) {
                    newOffset = target;
                }
                float consumed = dragState.offset() - newOffset;
                dragState.setOffset(newOffset);
                return (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(-consumed) & 0xffffffffL;
            }
        }

        // A positive delta expands the offset only when the list is scrolled fully to the top and
        // the offset is below maxOffset.
        boolean atTop = listState.getFirstVisibleItemIndex() == 0 && listState.getFirstVisibleItemScrollOffset() == 0;
        if (deltaY > 0.0F && atTop && dragState.offset() < dragState.maxOffset()) {
            // If overscroll was off, this event only turns it on and consumes nothing; the next
            // positive delta starts moving the offset.
            if (!(Boolean) overscrollEnabled.getValue()) {
                overscrollEnabled.setValue(Boolean.TRUE);
                return 0L;
            }

            // The offset rises by deltaY, capped at maxOffset. For example, offset 50, max 200 and
            // delta 30 return 30 as consumed.
            float newOffset = dragState.offset() + deltaY;
            float maxOffset = dragState.maxOffset();
            if (newOffset > maxOffset) {
                newOffset = maxOffset;
            }
            float consumed = newOffset - dragState.offset();
            dragState.setOffset(newOffset);
            long zeroBits = Float.floatToRawIntBits(0.0F);
            return Float.floatToRawIntBits(consumed) & 0xffffffffL | zeroBits << 32;
        }

        return 0L;
    }

    @Override
    public final Object onPostFling(long consumed, long available, Continuation continuation) {
        // A positive remaining vertical velocity with the offset below maxOffset launches
        // AnimateToCoroutine with that velocity, and its job is stored so the next pre-scroll can
        // cancel it.
        float velocityY = Float.intBitsToFloat((int) (available & 0xffffffffL));
        if (velocityY > 0.0F) {
            BarEntry2 dragState = this.dragState;
            if (dragState.offset() < dragState.maxOffset()) {
                AnimateToCoroutine animation = new AnimateToCoroutine(dragState, velocityY, null);
                Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, animation);
                this.flingJob.setValue(job);
            }
        }

        return ScrollConnection.super.onPostFling(consumed, available, continuation);
    }

    @Override
    public final Object onPreFling(long available, Continuation continuation) {
        float velocityY = Float.intBitsToFloat((int) (available & 0xffffffffL));
        BarEntry2 dragState = this.dragState;
        // The fling is taken over only while the offset lies strictly between its ends. A velocity
        // beyond ±400 picks the end in its direction, and slower flings settle by progress. For
        // example, velocity 100 with progress 0.7 targets minOffset.
        if (dragState.offset() > dragState.minOffset && dragState.offset() < dragState.maxOffset()) {
            float target;
            if (velocityY < -400.0F) {
                target = dragState.minOffset;
            } else if (velocityY > 400.0F) {
                target = dragState.maxOffset();
            } else if (dragState.progress() > 0.5F) {
                target = dragState.minOffset;
            } else {
                target = dragState.maxOffset();
            }

            SpringOffsetLambda animation = new SpringOffsetLambda(dragState, target, velocityY, null);
            Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, animation);
            this.flingJob.setValue(job);
            // The full available velocity is returned once the spring animation is launched.
            return available;
        }

        return ScrollConnection.super.onPreFling(available, continuation);
    }
}
