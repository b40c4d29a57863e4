/*
 * Draws a column centred both ways that holds a 40-size tinted icon above a styled line of text,
 * as a Compose content lambda shared through INSTANCE. invoke first decides whether it may skip.
 * If not, it opens a reusable layout node and syncs the node's measure policy, composition locals,
 * key hash and modifier with the composer. It then emits the Image and the text as children and
 * closes the node. The icon and the text take their colour from the same colour resource.
 */
package app.articles.loading;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;

import layout.TextComposables;
import layout.ColorFilters;
import layout.TextAligns;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import app.ui.compose2.UiHelpersKt;

import spacing.SpacerStrings;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import layout.SizeModifiers;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.graphics.BlendModeColorFilter;

import unnamed.TextStyles;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.TextUnitKt;

public final class HomeScreen implements Function2 {
    public static final HomeScreen INSTANCE = new HomeScreen();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the changed bits masked by 11 equal 2 and the composer allows skipping.
        // For example, a flag value of 2 with skipping on jumps to the group end, while 3 gives 3
        // & 11 = 3 and the column is drawn.
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            Modifier modifier2 = Modifier.Companion;
            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), alignment, composer, 54);
            Composer composerImpl = (Composer) composer;
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier2);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Create or reuse the column node, then set its policy, locals, hash and modifier.
            composerImpl.startReusableNode();
            // A fresh node is built from the ComposeUiNode constructor only while inserting; on
            // recomposition the existing node is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // Each setter here runs when the node is new or when the value differs from the one
            // remembered in the slot, so an unchanged policy, local map, hash or modifier is not
            // pushed to the node again.
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), measurePolicy)) { composer.updateRememberedValue(measurePolicy); composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), localMap)) { composer.updateRememberedValue(localMap); composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), hashCode)) { composer.updateRememberedValue(hashCode); composer.apply(hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            // The deactivated-node check is attached only when the node is created, not on later
            // recompositions.
            if (composer.getInserting()) { kotlin.jvm.functions.Function1 initBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composer.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), materialized)) { composer.updateRememberedValue(materialized); composer.apply(materialized, ComposeUiNode.Companion.getSetModifier()); }
            // The image and text are emitted between the node start and endNode, so they become
            // children of this column.
            Painter painter = PainterResources_androidKt.painterResource(2131233638, composer, 0);
            Modifier iconModifier = SizeModifiers.size(40, modifier2);
            long tint = UiHelpersKt.colorResource(composer, 2131102471);
            ImageKt.Image(painter, null, iconModifier, null, null, 0.0f, ColorFilters.tint(tint), composer, 440, 56);
            String title = SpacerStrings.spacedString(modifier2, 8, composer, 2132087830, composer);
            TextStyle defaultStyle = TextStyle.Companion.getDefault();
            TextStyle tertiaryStyle = TextStyles.tertiary12LineHeight();
            long fontSize = TextUnitKt.getSp(14);
            // Starts from the tertiary style and overrides the colour with the icon's colour
            // resource and the size with 14 sp.
            TextStyle textStyle = TextComposables.copyStyle(tertiaryStyle, UiHelpersKt.colorResource(composer, 2131102471), fontSize, null, null, 0L, null, 0, 0L, null, null, 16777212);
            TextComposables.text(title, null, 0L, null, 0L, null, null, 0L, null, TextAligns.of(3), 0L, 0, false, 2, 2, null, textStyle, composer, 0, 221184, 80894);
            // Must pair with startReusableNode above; without it the column node would stay open
            // for later emissions.
            composerImpl.endNode();
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
