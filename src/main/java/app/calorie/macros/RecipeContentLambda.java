/*
 * Compose content for two recipe-screen pieces, chosen by kind. Kind 0 draws a 36-size delete icon
 * on a colored, bordered background, shimmering while the recipe state is loading, with a
 * debounced click that passes a UiAction to the view model. Kind 1 emits a column layout node and
 * draws one row or divider per menu entry. Both kinds skip their body when the changed flags and
 * the composer allow it. The constructor used fixes what each field holds, and invoke casts to
 * match.
 */
package app.calorie.macros;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.MutableState;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.recipe.RecipeDescriptionViewModel;
import com.dalrivo.technologies.Draleto.R;
import com.dalrivo.technologies.Draleto.refactor.core.bases.ShimmerLoadingArticleKt;
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import animation.UiAction;
import app.popup.ActionItem;
import app.popup.DayActionsKt;
import app.popup.MenuEntry;
import app.popup.SubMenuHeader;
import app.popup.SubMenuItem;
import app.popup.MenuSpacer;
import app.popup.MenuDivider;
import app.flow.TopAppBarFactory;
import app.notifications4.ViewExtensions;
import createfood.AnalyticsLogger2;
import layout.BackgroundModifier;
import layout.PainterResources;
import layout.DpValues;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public final class RecipeContentLambda implements Function2 {
    /**
     * 0 for the delete icon; any other value for the menu column.
     */
    public final int kind;
    /**
     * A MutableState of RecipeUiState for kind 0, a List of MenuEntry for kind 1.
     */
    public final Object data;
    /**
     * Border color for kind 0; divider color for kind 1.
     */
    public final long borderColor;
    /**
     * Background color for kind 0; the color passed to each menu row for kind 1.
     */
    public final long color;
    /**
     * A RecipeDescriptionViewModel for kind 0; for kind 1 a Function0 that every ActionItem row
     * receives.
     */
    public final Object onClick;

    public RecipeContentLambda(long j, long j2, MutableState mutableState, RecipeDescriptionViewModel recipeDescriptionViewModel) {
        this.kind = 0;
        this.color = j;
        this.borderColor = j2;
        this.data = mutableState;
        this.onClick = recipeDescriptionViewModel;
    }

    public RecipeContentLambda(List list, long j, Function0 function0, long j2) {
        this.kind = 1;
        this.data = list;
        this.color = j;
        this.onClick = function0;
        this.borderColor = j2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) first;
                Composer composerImpl;
                if ((((Number) second).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The current Android View is read here because the click action is built with
                    // it.
                    View view = (View) ((Composer) composer).consume(AndroidCompositionLocals_androidKt.getLocalView());
                    Composer composerImpl2 = (Composer) composer;
                    // The shimmer modifier is a composable call made only while loading; the
                    // replace group around that choice keeps the slot table aligned when isLoading
                    // flips between recompositions.
                    composerImpl2.startReplaceGroup(-887890978);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier sized = SizeModifiers.size(36, modifierCompanion);
                    MutableState mutableState = (MutableState) this.data;
                    // Reading the state's value during composition ties this content to it, so a
                    // change in loading recomposes the icon.
                    Modifier modifier = ((RecipeUiState) mutableState.getValue()).isLoading() ? sized.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(modifierCompanion, DpValues.defaultValue, null, composerImpl2, 0, 2)) : sized;
                    composerImpl2.endReplaceGroup();
                    // Background and border use the same shape value, so their outlines match.
                    Shape paddingValues = DpValues.defaultValue;
                    // Modifiers wrap outward: background on the sized or shimmering modifier, then
                    // a 1-wide border in borderColor, then the debounced click carrying the view
                    // model, the state, the view and 3.
                    BackgroundModifier.image(PainterResources.painterResource(R.drawable.ic_opt_delete_db_icon, composerImpl2, 0), "", ViewExtensions.clickableWithDebounce(BackgroundModifier.border(BackgroundModifier.background(modifier, this.color, paddingValues), 1, this.borderColor, paddingValues), 1000L, new UiAction((RecipeDescriptionViewModel) this.onClick, mutableState, view, 3)), null, null, 0.0f, null, composer, 56, 120);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) first;
                Composer composerImpl3;
                if ((((Number) second).intValue() & 11) == 2 && (composerImpl3 = (Composer) composer2).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    Modifier padded = PaddingModifiers.padding(Modifier.Companion, 0.0f, 8, 1);
                    // Children stack from the top and align to the start edge.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    Composer composerImpl4 = (Composer) composer2;
                    // The key hash is narrowed to an int so it can be compared with the remembered
                    // value below.
                    int keyHash = Long.hashCode(composerImpl4.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composerImpl4.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer2, padded);
                    ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
                    // The steps of this layout emission must keep their order: open the reusable
                    // node, create it when inserting or reuse the existing one, set measure
                    // policy, locals, key hash and modifier, emit children, then endNode.
                    composerImpl4.startReusableNode();
                    if (composerImpl4.getInserting()) {
                        composerImpl4.createNode(composeNodeFactory);
                    } else {
                        composerImpl4.useNode();
                    }
                    ComposeUtils.updateNode(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUtils.updateNode(composer2, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    // The key hash is stored and applied only on first insertion or when it
                    // differs from the remembered one.
                    if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), keyHash)) { composer2.updateRememberedValue(keyHash); composer2.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                    ComposeUtils.applyBlock(composer2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeUtils.updateNode(composer2, materialized, ComposeUiNode.Companion.getSetModifier());
                    // One outer replace group wraps the loop and each entry type has its own inner
                    // group key, so when entry types change between recompositions a row does not
                    // reuse slots from a different kind of row.
                    composerImpl4.startReplaceGroup(-1074220424);
                    // An empty list leaves the column node with no children.
                    for (MenuEntry entry : (List<MenuEntry>) this.data) {
                        if (entry instanceof SubMenuHeader) {
                            composerImpl4.startReplaceGroup(1551872484);
                            // Header, action and sub-menu rows get the row color; only ActionItem
                            // rows also get the shared click callback.
                            DayActionsKt.ShareIconRow((SubMenuHeader) entry, this.color, composer2, 0);
                            composerImpl4.endReplaceGroup();
                        } else if (entry instanceof ActionItem) {
                            composerImpl4.startReplaceGroup(1551875915);
                            DayActionsKt.ActionItemRow((ActionItem) entry, this.color, (Function0) this.onClick, composer2, 0);
                            composerImpl4.endReplaceGroup();
                        } else if (entry instanceof SubMenuItem) {
                            composerImpl4.startReplaceGroup(1551879704);
                            DayActionsKt.ShareMenuRow((SubMenuItem) entry, this.color, composer2, 0);
                            composerImpl4.endReplaceGroup();
                        } else if (entry instanceof MenuDivider) {
                            composerImpl4.startReplaceGroup(863727290);
                            // A MenuDivider draws a divider 1 thick and a MenuSpacer one 4 thick,
                            // both in borderColor and both inside padding given 4.
                            Modifier dividerPadding = PaddingModifiers.padding(Modifier.Companion, 0.0f, 4, 1);
                            float f = (float) 1;
                            long j = this.borderColor;
                            TopAppBarFactory.divider(dividerPadding, f, j, composer2, 54, 0);
                            composerImpl4.endReplaceGroup();
                        } else {
                            if (!(entry instanceof MenuSpacer)) {
                                // Any other MenuEntry subtype stops composition with the exception
                                // noBranchMatched returns, so a new subtype needs its own branch
                                // here.
                                throw AnalyticsLogger2.noBranchMatched(1551870719, composerImpl4, false);
                            }
                            composerImpl4.startReplaceGroup(863998106);
                            Modifier thickPadding = PaddingModifiers.padding(Modifier.Companion, 0.0f, (float) 4, 1);
                            float f2 = (float) 4;
                            long j2 = this.borderColor;
                            TopAppBarFactory.divider(thickPadding, f2, j2, composer2, 54, 0);
                            composerImpl4.endReplaceGroup();
                        }
                    }
                    // Groups close in the reverse order they opened: the loop group, then the
                    // node.
                    composerImpl4.endReplaceGroup();
                    composerImpl4.endNode();
                }
                return Unit.INSTANCE;
        }
    }
}
