/*
 * Supplies two composable bodies bound to one PlanFrameFragment. Kind 0 builds an ActionDispatcher
 * for the owner, wraps it in a DialogActionHandler composed modifier, materializes it and emits a
 * box layout node with no children. Any other kind composes AppTheme.SettingsRowToggled around a
 * composableLambda that holds a fresh kind 0 instance for the same owner. Both bodies skip when
 * the changed mask shows no change and the composer is skipping.
 */
package app.streak.alert;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import app.dialog.DialogActionHandler;
import layout.BoxLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.theme.AppTheme;
import app.ui.lambdas.ActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public final class ComposeLambdaWithOwner implements Function2 {

    /**
     * 0 selects the box node body; every other value selects the themed row.
     */
    public final int kind;
    public final PlanFrameFragment owner;

    public ComposeLambdaWithOwner(PlanFrameFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        switch (kind) {
            case 0:
                return invokeOne((Composer) composer2, ((Number) changed).intValue());
            default:
                return invokeTwo((Composer) composer2, ((Number) changed).intValue());
        }
    }

    // 🔹 Box node whose modifier dispatches the owner's actions
    private Unit invokeOne(Composer composer, int changedInt) {

        // 0xb is 0b1011: changed = 2 gives 2 and lets a skipping composer skip, while changed = 3
        // gives 3 and forces the body to run.
        if ((changedInt & 0xb) != 2 || !((Composer) composer).getSkipping()) {

            Modifier.Companion modifierCompanion = Modifier.Companion;

            // A new dispatcher and handler are built on every run of the body.
            ActionDispatcher dispatcher = new ActionDispatcher(owner, 4);

            Modifier composed =
                    ComposedModifier.composed(modifierCompanion, new DialogActionHandler(dispatcher));

            MeasurePolicy measurePolicy =
                    BoxLayout.rememberBox(Alignment.Companion.getTopStart(), false);

            Composer uiComposer = (Composer) composer;

            // The long key hash is folded to an int by XOR of its halves, so 0x1_00000002 becomes
            // 3.
            int hashCodeOld = Long.hashCode(uiComposer.getCompositeKeyHashCode());

            CompositionLocalMap localMapOld = uiComposer.getCurrentCompositionLocalMap();

            Modifier materialized = ComposedModifierKt.materializeModifier(composer, composed);

            kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();

            uiComposer.startReusableNode();

            // The node is created from the factory only while inserting; otherwise the existing
            // node is reused.
            if (uiComposer.getInserting()) {
                uiComposer.createNode(factory);
            } else {
                uiComposer.useNode();
            }

            // Each setter runs only on insert or when its value differs from the one remembered in
            // its slot; slots are consumed in order, so these lines must keep their sequence.
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), measurePolicy)) { composer.updateRememberedValue(measurePolicy); composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), localMapOld)) { composer.updateRememberedValue(localMapOld); composer.apply(localMapOld, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), hashCodeOld)) { composer.updateRememberedValue(hashCodeOld); composer.apply(hashCodeOld, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeUtils.setInitializer(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());

            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materialized)) { composer.updateRememberedValue(materialized); composer.apply(materialized, ComposeUiNode.Companion.getSetModifier()); }

            // No content is composed between start and end, so the node gets no children.
            uiComposer.endNode();

        } else {
            ((Composer) composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    // 🔹 Themed row whose content is the kind 0 lambda
    private Unit invokeTwo(Composer composer, int changedInt) {

        if ((changedInt & 0b1011) != 0b0010 || !((Composer) composer).getSkipping()) {

            // composableLambda keeps one wrapper in the composition under key 1658410062 and hands
            // it the new kind 0 instance on each run.
            AppTheme.SettingsRowToggled(

                    false,

                    ComposableLambdaKt.composableLambda(
                            composer,

                            // int key (hashcode)
                            1658410062,
                            true,

                            new ComposeLambdaWithOwner(
                                    owner,
                                    /*kind*/0
                            )

                    ),

                    composer,

                    48

            );

        } else {
            ((Composer) composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
