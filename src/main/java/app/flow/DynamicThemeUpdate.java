package app.flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart block AppTheme.c registers on its restart scope: re-runs AppTheme.c with the same dark-theme and
 * dynamic-colour flags, content and changed flags when the scope is invalidated.
 */
public final class DynamicThemeUpdate implements Function2 {
    public final boolean darkTheme;
    public final boolean dynamicColor;
    public final ComposableLambda content;
    public final int changed;

    public DynamicThemeUpdate(boolean darkTheme, boolean dynamicColor, ComposableLambda content, int changed) {
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ((Number) force).intValue();
        AppTheme.c(this.darkTheme, this.dynamicColor, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
