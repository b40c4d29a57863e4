/*
 * Composable lambda kept as three shared instances, one per mode, which Compose calls with a
 * composer and an integer. Modes 0 and 1 delegate to ResultFailures.ResponseFactory.o with
 * different group keys and return its result. Any higher mode opens and closes an empty replace
 * group, then returns PaddingModifiers.d.
 */
package app.recipe.editor;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StepDispatcher implements Function2 {
    public static final StepDispatcher INSTANCE_ZERO = new StepDispatcher(0);
    public static final StepDispatcher INSTANCE_ONE = new StepDispatcher(1);
    public static final StepDispatcher INSTANCE_TWO = new StepDispatcher(2);
    public final int mode;

    public StepDispatcher(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.mode) {
            case 0:
                return ResultFailures.ResponseFactory.o((Composer) composer, -233021538, 0, false);
            case 1:
                return ResultFailures.ResponseFactory.o((Composer) composer, -575125525, 0, false);
            default:
                Composer composerImpl = (Composer) composer;
                // Starting and ending the group with nothing between keeps the composer's groups
                // balanced while emitting no content.
                composerImpl.startReplaceGroup(2010721235);
                composerImpl.endReplaceGroup();
                return app.ui.layout.PaddingModifiers.d;
        }
    }
}
