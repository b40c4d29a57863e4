/*
 * Reads one live value from a PagerState on each call: kinds 0, 5 and 7 return the current page
 * index, and every other kind returns the current page offset fraction, boxed as an Object.
 */
package app.ui4;

import androidx.compose.runtime.FloatState;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final PagerState pagerState;

    public ValueSupplier(PagerState pagerState, int i) {
        this.kind = i;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Unlisted kinds fall to default, so kind 8 or -1 behaves like kinds 1 to 4 and 6 and
        // yields the offset fraction. The value is read fresh at each invoke, not cached at
        // construction.
        switch (this.kind) {
            case 0:
                return this.pagerState.getCurrentPage();
            case 1:
                return this.pagerState.getCurrentPageOffsetFraction();
            case 2:
                return this.pagerState.getCurrentPageOffsetFraction();
            case 3:
                return this.pagerState.getCurrentPageOffsetFraction();
            case 4:
                return this.pagerState.getCurrentPageOffsetFraction();
            case 5:
                return this.pagerState.getCurrentPage();
            case 6:
                return this.pagerState.getCurrentPageOffsetFraction();
            case 7:
                // The paywall reads the current page as the selected product index.
                return this.pagerState.getCurrentPage();
            default:
                return this.pagerState.getCurrentPageOffsetFraction();
        }
    }
}
