/*
 * Nested-scroll callback whose only effect is a shared boolean MutableState: pre-scroll from
 * source 1 sets it true, the end of a fling sets it false, and both scroll callbacks return 0L.
 */
package app.calorie.macros;

import androidx.compose.runtime.MutableState;
import app.nestedscroll.ScrollConnection;

import kotlin.coroutines.Continuation;

public final class LoadingFlagCallback implements ScrollConnection {
    public final MutableState loadingState;

    public LoadingFlagCallback(MutableState mutableState) {
        this.loadingState = mutableState;
    }

    @Override // input.ScrollConnection
    public final long onPostScroll(int i, long j, long j2) {
        return 0L;
    }

    @Override // input.ScrollConnection
    public final long onPreScroll(int i, long j) {
        // Any other source value leaves the flag as it was.
        if (i == 1) {
            this.loadingState.setValue(Boolean.TRUE);
        }
        return 0L;
    }

    @Override // input.ScrollConnection
    public final Object onPostFling(long j, long j2, Continuation continuation) {
        // The flag is cleared before delegating to the interface's default onPostFling, so the
        // reset does not wait on that call.
        this.loadingState.setValue(Boolean.FALSE);
        return ScrollConnection.super.onPostFling(j, j2, continuation);
    }
}
