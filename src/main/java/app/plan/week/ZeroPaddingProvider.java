/*
 * Produces a new N_2 on each call. The first three values are zero and the fourth comes from
 * NavigationBarInsets.navigationBarsBottom, read inside a replace group keyed -250778894.
 */
package app.plan.week;

import androidx.compose.runtime.Composer;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function2;

import s0.N_2;
import s0.a1_2;

public final class ZeroPaddingProvider implements Function2 {
    public static final ZeroPaddingProvider INSTANCE = new ZeroPaddingProvider();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-250778894);
        float zero = 0;
        WeakHashMap holderMap = a1_2.w;
        // Only the bottom side takes the measured inset.
        float bottom = app.insets.NavigationBarInsets.navigationBarsBottom(composerImpl);
        N_2 carbsOptions = new N_2(zero, zero, zero, bottom);
        // Closes the group opened above; the two calls must pair or the composer's group structure
        // breaks.
        composerImpl.endReplaceGroup();
        return carbsOptions;
    }
}
