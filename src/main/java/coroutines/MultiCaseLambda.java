/*
 * Callback that calls g_2.v with its captured target and callback, the composer, and flags from
 * updateChangedFlags(1) rather than from the incoming changed argument, then returns Unit.
 */
package coroutines;

import androidx.compose.runtime.Composer;

import app.promo.AppFeature;

import com.facebook.appevents.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MultiCaseLambda implements Function2 {

    // 选择分支的模式
    public final int mode;

    public final AppFeature target;
    public final Function1 callback;

    public MultiCaseLambda(AppFeature target, Function1 callback, int capturedSize, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A changed argument that is not an Integer makes the unboxing cast below throw.
        Composer $composer = (Composer) composer;
        ((Integer) changed).intValue();

        // Cases 0, 1 and default run the same call with the same arguments, so mode does not
        // change the output.
        switch (mode) {
            case 0:
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                g_2.v(target, callback, $composer, flags);
                return Unit.INSTANCE;

            case 1:
                int flags1 = RecomposeScopeImplKt.updateChangedFlags(1);
                g_2.v(target, callback, $composer, flags1);
                return Unit.INSTANCE;

            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                g_2.v(target, callback, $composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
