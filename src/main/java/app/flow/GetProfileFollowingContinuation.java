package app.flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart block AppTheme.a registers on its restart scope: re-runs AppTheme.a with the same content and
 * changed flags when the scope is invalidated. Kind 2 is the only one the tree uses.
 */
public final class GetProfileFollowingContinuation implements Function2 {
    public final ComposableLambda content;
    public final int changed;
    public final int kind;

    public GetProfileFollowingContinuation(ComposableLambda content, int changed, int kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ((Number) force).intValue();
        AppTheme.a(this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
