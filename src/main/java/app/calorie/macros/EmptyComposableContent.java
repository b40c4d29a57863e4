/*
 * Composable body that draws nothing: it only applies Compose's skip check and returns Unit, and
 * RecipeComposableCache wraps the shared instance as lambda2.
 */
package app.calorie.macros;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposableContent implements Function2 {
    public static final EmptyComposableContent instance = new EmptyComposableContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Masking the changed flags with 11 leaves 2 only when no input changed; flags 2 give 2
        // and may skip, flags 3 give 3 and fall through.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
