/*
 * Supplies the composable content of the confirm-identity screen as a function of a Composer and a
 * change mask. With classId 0 it emits a full-width column layout node by hand, sets its measure
 * policy, composition locals, key hash and modifier, and calls c_2.n inside it with a string
 * resource, an icon id and a SwitchAction over the fragment. Any other classId wraps a classId 0
 * instance in AppTheme.SettingsRowToggled. The node calls must stay paired: startReusableNode
 * before the setters, endNode after the child content.
 */
package app.ui.providers;

import androidx.compose.runtime.Composer;
import app.compose3.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.ConfirmYourIdentityFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;


import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.SizeModifiers;


import app.progress.widgets.SwitchAction;

import com.bumptech.glide.c_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.theme.AppTheme;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ConfirmIdentityContent implements Function2 {
    public final int classId;
    public final ConfirmYourIdentityFragment fragment;

    public ConfirmIdentityContent(ConfirmYourIdentityFragment resultFragment, int classId) {
        this.classId = classId;
        fragment = resultFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (classId) {
            case 0: {
                Composer composer = (Composer) p1;
                Number number = (Number) p2;
                // Bits 0, 1 and 3 of the mask decide skipping: a mask of 2 gives 2 & 0xB = 2, so
                // with skipping allowed the whole group is left as it was.
                if ((number.intValue() & 0xB) == 2 && ((Composer) composer).getSkipping()) {
                    Composer composerImpl = (Composer) composer;
                    composerImpl.skipToGroupEnd();
                } else {
                    Modifier modifierObject = SizeModifiers.fillMaxWidth(1.0F, Modifier.Companion);
                    // The column stacks its children from the top and aligns them to the start
                    // edge.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    Composer composerImpl = (Composer) composer;
                    // Folds the long key hash to an int the way Long.hashCode does, e.g.
                    // 0x100000002 gives 1 ^ 2 = 3.
                    int hashCodeLong = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap compositionContext = composerImpl.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifierObject);
                    kotlin.jvm.functions.Function0 layoutNodeFactory = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    // During first composition a new layout node is built with the factory; on
                    // recomposition the existing node is reused.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(layoutNodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUtils.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    // Each property is applied to the node only while inserting or when it differs
                    // from the value remembered last time, so unchanged locals, hash and modifier
                    // cause no node update.
                    if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), compositionContext)) { composer.updateRememberedValue(compositionContext); composer.apply(compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                    if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), hashCodeLong)) { composer.updateRememberedValue(hashCodeLong); composer.apply(hashCodeLong, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                    ComposeUtils.checkNode(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materializedModifier)) { composer.updateRememberedValue(materializedModifier); composer.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier()); }
                    ConfirmYourIdentityFragment fragment = this.fragment;
                    SwitchAction onClick = new SwitchAction(fragment, 24);
                    // Called between the node's start and endNode, so whatever c_2.n emits becomes
                    // a child of the column.
                    c_2.n(StringResources_androidKt.stringResource(2132087590, composer, 0), 2131233142, null, onClick, composer, 0, 4);
                    composerImpl.endNode();
                }
                return Unit.INSTANCE;
            }

            default: {

                Composer composer = (Composer) p1;
                Number number = (Number) p2;
                if ((number.intValue() & 0xB) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    // Composes a new classId 0 instance for the same fragment inside the theme
                    // wrapper, passing false as the first argument.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(composer, -980764500, true, new ConfirmIdentityContent(fragment, 0)), composer, 48);

                }
                return Unit.INSTANCE;
            }
        }
    }

}
