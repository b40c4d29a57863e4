/*
 * A single Function2 class serves seven composable bodies, chosen by the kind fixed at
 * construction and shared as static instances. Kinds 0 and 1 draw nothing and only skip their
 * group when allowed. Kind 2 draws the reorder icon and kind 3 draws a padded, tinted delete icon.
 * Kinds 4 to 6 call ResultFailures.ResponseFactory.renderContent, each with its own fixed key, and
 * return its result. Kinds 0 to 3 call skipToGroupEnd instead of emitting when the flags and the
 * composer allow skipping.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.runtime.Composer;
import app.flow.MaterialIcon;
import layout.SizeModifiers;
import layout.PainterResources;
import app.results.ResultFailures;
import app.ui.compose2.UiHelpersKt;

import com.dalrivo.technologies.Draleto.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

/** Composable lambdas of the progress screen: empty slots, the reorder and delete icons. */
public final class ProgressComposableLambdas implements Function2 {
    public final int kind;
    /**
     * Each constant's number selects the branch in invoke, so go by the number: DELETE_ICON (2)
     * draws the reorder icon and CONTENT (3) draws the delete icon.
     */
    public static final ProgressComposableLambdas HEADER = new ProgressComposableLambdas(0);
    public static final ProgressComposableLambdas REORDER_ICON = new ProgressComposableLambdas(1);
    public static final ProgressComposableLambdas DELETE_ICON = new ProgressComposableLambdas(2);
    public static final ProgressComposableLambdas CONTENT = new ProgressComposableLambdas(3);
    public static final ProgressComposableLambdas FOOTER = new ProgressComposableLambdas(4);
    public static final ProgressComposableLambdas EMPTY_STATE = new ProgressComposableLambdas(5);
    public static final ProgressComposableLambdas LOADING_STATE = new ProgressComposableLambdas(6);

    public ProgressComposableLambdas(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;

                    // The group is skipped only when flags & 11 equals 2 and the composer reports
                    // skipping. For example, flags 6 give 2 and may skip, while flags 4 give 0 and
                    // never skip.
                    if ((((Number) obj2).intValue() & 11) == 2
                            && ((Composer) composer).getSkipping()) {
                        ((Composer) composer).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;

                    if ((((Number) obj2).intValue() & 11) == 2
                            && ((Composer) composer).getSkipping()) {
                        ((Composer) composer).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    // This is the reverse of the empty branches' test: the icon is drawn unless
                    // flags & 11 is 2 while the composer is skipping.
                    if ((((Number) obj2).intValue() & 11) != 2
                            || !((Composer) composer).getSkipping()) {
                        // "Reorder" is the icon's content description; no modifier is passed, and
                        // the last two ints are fixed flag values.
                        MaterialIcon.Icon(
                                PainterResources.painterResource(
                                        R.drawable.ic_reorder, composer, 0),
                                "Reorder",
                                null,
                                composer,
                                440,
                                8);
                    } else {
                        ((Composer) composer).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 11) != 2
                            || !((Composer) composer).getSkipping()) {
                        // The padding of 14 is applied to an empty Modifier, so it is the icon's
                        // only modifier.
                        Modifier iconModifier =
                                SizeModifiers.withPadding(
                                        14, Modifier.Companion);
                        // The tint is looked up from R.color.onSurfaceVariant through the composer
                        // each time this branch runs.
                        MaterialIcon.IconTinted(
                                PainterResources.painterResource(
                                        R.drawable.ic_delete_food, composer, 0),
                                "Borrar",
                                iconModifier,
                                UiHelpersKt.resolveColor(
                                        composer,
                                        R.color.onSurfaceVariant),
                                composer,
                                440,
                                0);
                    } else {
                        ((Composer) composer).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer c = (Composer) obj;
                    ((Number) obj2).intValue();
                    // The incoming flags are read but not used; renderContent gets a fixed key, 0
                    // and false, and its return value becomes this lambda's result.
                    return ResultFailures.ResponseFactory.renderContent(
                            (Composer) c, -576395186, 0, false);
                }
            case 5:
                {
                    Composer c = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Same call as kind 4 with a different fixed key.
                    return ResultFailures.ResponseFactory.renderContent(
                            (Composer) c, 150703598, 0, false);
                }
            default:
                {
                    Composer c = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Kind 6 and any higher or negative kind end here, with a third fixed key.
                    return ResultFailures.ResponseFactory.renderContent(
                            (Composer) c, -2089596876, 0, false);
                }
        }
    }
}
