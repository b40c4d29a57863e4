/*
 * Provides two shared composable bodies that emit no UI. Each call only reads the change flags
 * and, when Compose allows, skips to the end of its group. The two shared instances differ only in
 * index, and both switch branches run the same steps.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    public static final ComposeLambdaWrapper ACTION_INSTANCE = new ComposeLambdaWrapper(0);
    public static final ComposeLambdaWrapper SECOND_INSTANCE = new ComposeLambdaWrapper(1);
    /**
     * 0 takes the first branch; any other value takes the default branch.
     */
    public final int index;

    public ComposeLambdaWrapper(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // When the flags masked by 11 equal 2 and the composer is skipping, the group
                    // is skipped. Otherwise control falls through to the return with no content
                    // emitted.
                    if ((((Number) obj2).intValue() & 11) == 2) {
                        Composer composerImpl = (Composer) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 11) == 2) {
                        Composer composerImpl = (Composer) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
