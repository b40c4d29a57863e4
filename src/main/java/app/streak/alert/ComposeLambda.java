/*
 * Supplies three composable bodies behind one Function2, chosen by kind: 0 emits nothing, 1
 * remembers two boolean states, and any other kind emits a box layout node with themed content.
 * ComposableSingletons and ComposableLambdas wrap the shared instances first, second and third.
 * Each body takes the Composer and the changed bitmask, and skips its group when the mask shows no
 * change and the composer allows skipping.
 */
package app.streak.alert;

import androidx.compose.runtime.Composer;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import layout.BoxLayout;
import app.graphics.BitmapUtils;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoThemeKt;
import app.ui.plan.ClickListener;
import unnamed.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public final class ComposeLambda implements Function2 {

    public static final ComposeLambda first = new ComposeLambda(0);
    public static final ComposeLambda second = new ComposeLambda(1);
    public static final ComposeLambda third = new ComposeLambda(2);

    /**
     * Picks the body in invoke; 0 and 1 select the first two bodies, and every other value selects
     * the third.
     */
    public final int kind;

    public ComposeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer2, Object changed) {
        switch (kind) {
            case 0:
                return invokeFirst((Composer) composer2, ((Number) changed).intValue());
            case 1:
                return invokeSecond((Composer) composer2, ((Number) changed).intValue());
            default:
                return invokeThird((Composer) composer2, ((Number) changed).intValue());
        }
    }

    // 🔹 Empty content - only skips when nothing changed
    private static Unit invokeFirst(Composer composer, int changedInt) {
        // For changed = 2, 2 & 0b1011 = 2 and a skipping composer may skip; for changed = 3 the
        // result is 3 and nothing is skipped.
        if ((changedInt & 0b1011) == 0b0010) {
            Composer impl = (Composer) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
            }
        }

        return Unit.INSTANCE;
    }

    // 🔹 Second version - includes remembered booleans
    private static Unit invokeSecond(Composer composer, int changedInt) {
        // The body runs unless the masked value is 0b0010 and the composer is skipping; in that
        // case skipToGroupEnd keeps the earlier result.
        if ((changedInt & 0b1011) != 0b0010 || !((Composer) composer).getSkipping()) {

            Composer impl = (Composer)composer;
            // Fixed-key group closed by endReplaceGroup below; the two remembered slots inside it
            // are read in this order.
            impl.startReplaceableGroup(1319838462);

            Object curr1 = impl.rememberedValue();
            // The empty sentinel appears only while the slot has no value, so the state is created
            // once and returned unchanged afterwards.
            if (curr1 == Composer.Companion.getEmpty()) {
                curr1 = ComposeUtils.mutableStateOf(Boolean.FALSE);
                impl.updateRememberedValue(curr1);
            }

            MutableState showSheet = (MutableState) curr1;

            Object curr2 = CommonUtils.readFromComposer(1319841182, impl, false);

            // The readFromComposer result is tested against the same sentinel before a second
            // false state is stored.
            if (curr2 == Composer.Companion.getEmpty()) {
                curr2 = ComposeUtils.mutableStateOf(Boolean.FALSE);

                impl.updateRememberedValue(curr2);
            }

            MutableState showIosDialog = (MutableState) curr2;

            impl.endReplaceGroup();
        } else {
            ((Composer) composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    // 🔹 Third version - box node wrapping the themed row
    private static Unit invokeThird(Composer composer, int changedInt) {
        if ((changedInt & 0b1011) != 0b0010 || !((Composer) composer).getSkipping()) {

            Modifier modifier = BitmapUtils.clickable(
                    Modifier.Companion,
                    new ClickListener(24)
            );

            MeasurePolicy measurePolicy = BoxLayout.rememberBox(Alignment.Companion.getTopStart(), false);

            Composer composerImpl = (Composer)composer;

            // Long.hashCode XORs the two halves of the key: 0x1_00000002 gives 1 ^ 2 = 3.
            int hashCodeOld = Long.hashCode(composerImpl.getCompositeKeyHashCode());

            CompositionLocalMap localMapOld = composerImpl.getCurrentCompositionLocalMap();

            Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier);

            kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();

            composerImpl.startReusableNode();

            // A node is built from the factory only while inserting; recomposition reuses the
            // existing one.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }

            // Each property reaches the node only on insert or when it differs from the value
            // remembered in its slot; slots are read in sequence, so these lines must keep their
            // order.
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), measurePolicy)) { composer.updateRememberedValue(measurePolicy); composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), localMapOld)) { composer.updateRememberedValue(localMapOld); composer.apply(localMapOld, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), hashCodeOld)) { composer.updateRememberedValue(hashCodeOld); composer.apply(hashCodeOld, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeUtils.setInitializer(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), modifier2)) { composer.updateRememberedValue(modifier2); composer.apply(modifier2, ComposeUiNode.Companion.getSetModifier()); }

            // The theme is composed inside the box node, before end(true) closes it; its content is
            // the kind 1 body.
            DraletoThemeKt.DraletoTheme(
                    false,
                    (kotlin.jvm.functions.Function2) ComposableLambdas.lambdaOne,
                    composer, 48, 0);

            // Closes the node opened by startReusableNode; everything composed since then belongs
            // to it.
            composerImpl.endNode();

        } else {
            ((Composer) composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
