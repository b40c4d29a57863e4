/*
 * Supplies Compose content for TallariaResultsAdapter as a two-argument function taking a Composer
 * and its changed flags. One class serves two layouts, chosen by kind. Kind 0 opens a layout node
 * by hand with a top-to-start column policy and fills it with a 15-unit spacer and content driven
 * by the view model's enabled flow. Any other kind emits a 29-unit spacer and the view-model
 * content directly. Both read the adapter's tallariaViewModel and showHighlight on each call, and
 * both skip when Compose reports nothing changed.
 */
package app.servings;

import androidx.compose.runtime.Composer;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.SizeModifiers;

import composables.PainterResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SpacerKt;

public final class ComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 builds the column with the enabled state, and every other
     * value takes the default branch.
     */
    public final int kind;
    public final TallariaResultsAdapter owner;

    public ComposableLambda(TallariaResultsAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip rule: the body is skipped only when the masked flags equal 2 and the
                // composer is skipping. For example, flags 2 while skipping skip, and flags 3
                // render, since 3 & 11 is 3.
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    // The flow is collected before the node opens, but its value is read only at
                    // the stateContent call below.
                    State isEnabledState = ComposeUtils.collectAsState(this.owner.tallariaViewModel.isEnabledFlow, composer, 8);
                    Modifier.Companion modifier = Modifier.Companion;
                    // Children stack from the top and align to the start edge.
                    MeasurePolicy axeArrangement = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    Composer impl = (Composer) composer;
                    int hashCode = Long.hashCode(impl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
                    Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // startReusableNode must be paired with endNode after the children. While
                    // inserting, a fresh node is built from the ComposeUiNode constructor;
                    // otherwise the existing node is reused.
                    impl.startReusableNode();
                    if (impl.getInserting()) {
                        impl.createNode(factory);
                    } else {
                        impl.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier go onto the
                    // node before any child is emitted.
                    ComposeUtils.updateNode(composer, axeArrangement, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeUtils.updateNode(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    // The hash is written only on insert or when the remembered value differs, so
                    // an unchanged key is not re-applied on each recomposition.
                    if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), hashCode)) { composer.updateRememberedValue(hashCode); composer.apply(hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                    ComposeUtils.runInit(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeUtils.updateNode(composer, modifier2, ComposeUiNode.Companion.getSetModifier());
                    SpacerKt.Spacer(SizeModifiers.withSize(15, modifier), composer, 0);
                    Boolean boolValue = (Boolean) isEnabledState.getValue();
                    // A null state value becomes false, so the primitive parameter always gets a
                    // value.
                    PainterResources.stateContent(boolValue != null ? boolValue.booleanValue() : false, this.owner.showHighlight, composer, 0);
                    // Closes the node opened by startReusableNode; the spacer and state content
                    // above are its children.
                    impl.endNode();
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 ends up here. There is no wrapping node: the spacer and
                // the view-model content are emitted into the caller's layout.
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
                    Modifier.Companion modifier3 = Modifier.Companion;
                    SpacerKt.Spacer(SizeModifiers.withSize(29, modifier3), composer2, 0);
                    TallariaResultsAdapter owner = this.owner;
                    PainterResources.viewModelContent(owner.tallariaViewModel, owner.showHighlight, composer2, 8);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
