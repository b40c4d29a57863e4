/*
 * A nested-scroll hook that chooses between handing back the leftover scroll and fling amounts and
 * returning zero. The choice depends on the captured visibility, expansion and dismissed states
 * plus the isAtStart check on onDismiss and scrollState. onPostScroll may also set the dismissed
 * flag.
 */
package app.ui5;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import app.nestedscroll.ScrollConnection;
import scroll.TaskAwaitKt;
import androidx.compose.ui.unit.Velocity;
import visual.AnimatableValue;

public final class CoachScrollConnection implements ScrollConnection {
    public final Function0 onDismiss;
    public final AnimatableValue scrollState;
    public final MutableState isDismissed;
    public final MutableState isVisible;
    public final MutableState isExpanded;

    public CoachScrollConnection(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, AnimatableValue animatableValue, Function0 function0) {
        this.onDismiss = function0;
        this.scrollState = animatableValue;
        this.isDismissed = mutableState;
        this.isVisible = mutableState2;
        this.isExpanded = mutableState3;
    }

    @Override // nestedscroll.ScrollConnection
    public final long onPostScroll(int i, long j, long j2) {
        int i2;
        MutableState mutableState = this.isDismissed;
        AnimatableValue animatableValue = this.scrollState;
        Function0 function0 = this.onDismiss;
        // When source i is 1 and either the low 32 bits of j, read as a float, are non-zero or
        // isAtStart fails, the dismissed flag is set; it is never cleared here.
        if (i == 1 && (Float.intBitsToFloat((int) (j & 4294967295L)) != 0.0f || !TaskAwaitKt.isAtStart(function0, animatableValue))) {
            mutableState.setValue(Boolean.TRUE);
        }
        if (!((Boolean) this.isVisible.getValue()).booleanValue() || (((Boolean) this.isExpanded.getValue()).booleanValue() && !((Boolean) mutableState.getValue()).booleanValue())) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        // Example: visible, expanded, not dismissed and at start gives i2 = 0, so 0 is returned;
        // if the sheet is visible and not expanded, j2 comes back whole.
        if (TaskAwaitKt.isAtStart(function0, animatableValue) && i2 == 0) {
            return 0L;
        }
        return j2;
    }

    @Override // nestedscroll.ScrollConnection
    public final Object onPostFling(long j, long j2, Continuation continuation) {
        // The velocity is replaced by 0 only when expanded, not dismissed and at start.
        if (((Boolean) this.isExpanded.getValue()).booleanValue() && !((Boolean) this.isDismissed.getValue()).booleanValue() && TaskAwaitKt.isAtStart(this.onDismiss, this.scrollState)) {
            j2 = 0;
        }
        return j2;
    }
}
