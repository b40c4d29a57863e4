/*
 * Compose content for the import flow, chosen by kind. Any kind other than 0 calls the app theme
 * with false and a kind 0 lambda as its content. Kind 0 remembers a back stack starting at
 * SelectAppRoute, starts an ImportFragmentBinder effect with the fragment and that back stack, and
 * renders the navigation content over it.
 */
package app.importdata;


import app.chat.PremiumComposables;

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment;

import vision.detector.BottomSheetFactory;

import app.importdata2.SelectAppRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.EffectsKt;

public final class ImportDataContentLambda implements Function2 {
    public final int kind;
    public final ImportDataFlowFragment fragment;

    public ImportDataContentLambda(ImportDataFlowFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerRef = (Composer) composer;
        switch (this.kind) {
            case 0:
                // Compose skip check: when the changed flags masked by 11 equal 2 and the composer
                // allows skipping, the group is skipped. For example, changed 2 gives 2 & 11 = 2,
                // while 0 gives 0 and recomposes.
                if ((((Number) changed).intValue() & 11) == 2 && ((Composer) composerRef).getSkipping()) {
                    ((Composer) composerRef).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                androidx.navigation3.runtime.NavBackStack backStack = PremiumComposables.rememberBackStack(new androidx.navigation3.runtime.NavKey[]{SelectAppRoute.INSTANCE}, composerRef);
                // Keyed on the back stack, so the effect restarts only when a different back stack
                // instance is remembered.
                EffectsKt.LaunchedEffect(backStack, new ImportFragmentBinder(this.fragment, backStack, null), composerRef, 0);
                BottomSheetFactory.NavigationContent(backStack, null, composerRef, 0);
                return Unit.INSTANCE;
            default:
                if ((((Number) changed).intValue() & 11) == 2 && ((Composer) composerRef).getSkipping()) {
                    ((Composer) composerRef).skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Builds a fresh kind 0 lambda for the same fragment and passes it through
                // composableLambda as the theme's content.
                DraletoThemeKt.DraletoTheme(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composerRef, -1644510904, true, new ImportDataContentLambda(this.fragment, 0)), composerRef, 48, 0);
                return Unit.INSTANCE;
        }
    }
}
