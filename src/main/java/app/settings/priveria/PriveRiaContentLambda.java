/*
 * Supplies Compose content callbacks for the settings fragment. invoke takes the composer and the
 * changed-flags integer as untyped arguments and returns Unit on every path. The themed variant
 * builds a fresh kind-0 lambda through ComposableLambdaKt.composableLambda, so composition runs
 * the themed wrapper first and then PriveRiaScreen inside it.
 */
package app.settings.priveria;

import app.ui.callbacks2.PriveRiaScreens;

import androidx.compose.runtime.Composer;

import app.theme.AppTheme;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.priveRia.SettingsPriveRiaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 renders PriveRiaScreen for the fragment. Any other kind wraps a kind-0 lambda in
 * AppTheme.SettingsRowToggled.
 */
public final class PriveRiaContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke; only 0 is tested, and every other value takes the themed path.
     */
    public final int kind;
    public final SettingsPriveRiaFragment fragment;

    public PriveRiaContentLambda(SettingsPriveRiaFragment settingsPriveRiaFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsPriveRiaFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        int contentKind = 0;
        int lambdaKind = this.kind;
        SettingsPriveRiaFragment settingsPriveRiaFragment = this.fragment;
        switch (lambdaKind) {
            case 0:
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                // When the masked change bits equal 2 and the composer reports it can skip, the
                // group is skipped and the previous output is kept.
                if ((changed & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                PriveRiaScreens.PriveRiaScreen(settingsPriveRiaFragment, composer, 8);
                return unit;
            default:
                Composer themedComposer = (Composer) composerObject;
                int themedChanged = ((Number) changedObject).intValue();
                if ((themedChanged & 11) == 2) {
                    Composer themedComposerImpl = (Composer) themedComposer;
                    if (themedComposerImpl.getSkipping()) {
                        themedComposerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // contentKind is 0, so the inner lambda renders PriveRiaScreen for the same
                // fragment.
                AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(themedComposer, 19042159, true, new PriveRiaContentLambda(settingsPriveRiaFragment, contentKind)), themedComposer, 48);
                return unit;
        }
    }
}
