/*
 * Draws a water-intake card with Compose and works out its labels and fill level from a
 * WaterProgress value. WaterProgressCard first computes the consumed and total volume labels, the
 * imported flag, the consumed container count, the unit label and the bar fraction. Each of these
 * is kept in a remembered slot and recomputed only when its inputs change. It then opens the
 * layout nodes one inside another: a card column, a header row, a row with the icon, labels and
 * container count, a progress track, and the two buttons drawn by WaterAdjustButtons. Each
 * startReusableNode is paired with an endNode in the same order it was opened. Both functions
 * register a restarter so the runtime can call them again with the same arguments.
 */
package app.water;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.support.AnimatedValues;
import app.support.AnimationSpecs;
import app.animation.Easings;

import app.calendar.pager.ShareActionLambda;

import app.checks.Checks;

import app.compose.actions.FoodItemContent;

import app.compose.feature.ClickActionLambda;

import app.compose.groups.ComposeGroups;

import app.compose.helpers.ComposeHelpers;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.compose.modifiers.VerticalAlignment;

import androidx.compose.ui.node.ComposeUiNode;
import app.compose.node.NodeCallback;
import app.compose.node.NodeFactory;
import app.compose.node.NodeSetter;

import app.compose.rows.RowHelpers;

import app.compose.widgets.CardTrailingIcon;

import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;

import app.containers.ContainerTypeCompanion;

import app.draw.ClipModifiers;

import app.effects.Shadows;

import androidx.compose.material3.ButtonColors;
import layout.ButtonStyles;
import app.flow.Buttons;
import layout.TextAligns;
import layout.TextComposables;

import layout.BackgroundModifier;

import layout.ColorValues;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import app.layouts.HorizontalArrangement;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import app.layouts.RowScopeKt;
import layout.SizeModifiers;
import layout.WeightModifier;

import app.meal.ContainerType;

import app.notifications4.ViewExtensions;

import layout.PainterResources;

import androidx.compose.foundation.shape.RoundedCornerShape;
import layout.RoundedShapes;

import unnamed.StringFormatter;

import androidx.compose.ui.text.TextStyle;
import app.ui.TextStyleCopies;
import androidx.compose.ui.text.style.TextAlign;

import app.ui.dimens.Dimens;

import app.ui.callbacks2.ComposeActionLambda3;

import app.ui.compose2.UiHelpersKt;

import unnamed.TextStyles;

import app.water.actions.ContainerChangeLambda;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.res.StringResources_androidKt;

/**
 * Holds only static composable functions; it is abstract so it cannot be instantiated directly.
 */
public abstract class WaterProgressKt {
    /**
     * Emits the whole card for one WaterProgress. unitFlag changes how volumes and the unit label
     * are formatted, onCardClick runs when the card body is tapped, and onContainerChange backs
     * both the minus and plus buttons. changedFlags carries the caller's change bits and is passed
     * unchanged to the restarter at the end.
     */
    public static final void WaterProgressCard(
            WaterProgress waterProgress,
            boolean unitFlag,
            Function0 onCardClick,
            Function1 onContainerChange,
            Composer composer,
            int changedFlags
    ) {
        Composer composerImpl = (Composer) composer;
        // Opens the restart group that is closed at the end of the function; the scope returned
        // there is what lets this function be re-run on its own.
        composerImpl.startRestartGroup(-384383313);
        // Builds dirty by setting one bit of a pair for each checked parameter: 32 or 16 for
        // unitFlag, 256 or 128 for onCardClick, 2048 or 1024 for onContainerChange. The higher bit
        // of each pair means the value changed. waterProgress has no pair here; each cached block
        // below asks changed(waterProgress) directly.
        int dirty = changedFlags | (composerImpl.changed(unitFlag) ? 32 : 16) | (composerImpl.changedInstance(onCardClick) ? 256 : 128) | (composerImpl.changedInstance(onContainerChange) ? 2048 : 1024);
        composerImpl.startDefaults();
        if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
        }
        composerImpl.endDefaults();
        // Reads the Android Context from the composition. The unit-label block at 184 is keyed on
        // this context.
        Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());

        // Caches the consumed-volume label. A replaceable group with a fixed key keeps this slot
        // apart from the cached values that follow.
        composerImpl.startReplaceableGroup(-709880111);
        boolean progressChanged = composerImpl.changed(waterProgress);
        // Isolates unitFlag's bits. When the caller adds nothing in this range, the value is 32
        // after a change of unitFlag and 16 otherwise, so "== 32" means "unit changed".
        int unitFlagBits = dirty & 0x70;
        boolean consumedInvalid = progressChanged | unitFlagBits == 32;
        Object value = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Recomputes on a new waterProgress, on a changed unit, or on first composition, when the
        // slot still holds the empty sentinel.
        if (consumedInvalid || value == empty) {
            value = waterProgress.fetchFormattedConsumedVolume(waterProgress, unitFlag);
            composerImpl.updateRememberedValue(value);
        }
        final String consumedLabel = (String) value;
        composerImpl.endReplaceGroup();

        composerImpl.startReplaceableGroup(-709875922);
        // Uses the same keys as the consumed label, so the two labels always follow the same unit
        // choice.
        boolean totalInvalid = composerImpl.changed(waterProgress) | unitFlagBits == 32;
        value = composerImpl.rememberedValue();
        if (totalInvalid || value == empty) {
            value = waterProgress.fetchFormattedTotalVolume(waterProgress, unitFlag);
            composerImpl.updateRememberedValue(value);
        }
        final String totalLabel = (String) value;
        composerImpl.endReplaceGroup();

        // Keyed on importedMl alone, not the whole WaterProgress, so other changes to the progress
        // object do not re-evaluate the badge flag.
        Double importedMl = waterProgress.getImportedMl();
        composerImpl.startReplaceableGroup(-709871694);
        boolean importedChanged = composerImpl.changed(importedMl);
        value = composerImpl.rememberedValue();
        if (importedChanged || value == empty) {
            Double currentImportedMl = waterProgress.getImportedMl();
            // A null amount counts as 0.0. For example, 250.0 gives true, while 0.0 or null gives
            // false and hides the badge.
            value = (currentImportedMl != null ? currentImportedMl.doubleValue() : 0.0) > 0.0;
            composerImpl.updateRememberedValue(value);
        }
        final boolean hasImported = (Boolean) value;
        composerImpl.endReplaceGroup();

        // Caches the consumed container count. It is keyed on waterProgress only, because the unit
        // choice does not affect a count.
        composerImpl.startReplaceableGroup(-709868329);
        boolean containersChanged = composerImpl.changed(waterProgress);
        value = composerImpl.rememberedValue();
        if (containersChanged || value == empty) {
            value = waterProgress.fetchRealConsumedNumberOfContainers(true);
            composerImpl.updateRememberedValue(value);
        }
        int consumedY = ((Number) value).intValue();
        composerImpl.endReplaceGroup();

        // Total container count and container type are read fresh on every composition, not
        // cached. The type maps the stored int through fromValue.
        final int nContainers = waterProgress.getTotalNumberOfContainers();
        ContainerTypeCompanion companion = ContainerType.Companion;
        int containerType = waterProgress.getContainerType();
        companion.getClass();
        final ContainerType containerType2 = ContainerTypeCompanion.fromValue(containerType);

        composerImpl.startReplaceableGroup(-709860548);
        // The unit label depends only on the context and the unit choice, not on the progress
        // data.
        boolean metricInvalid = composerImpl.changed(context) | unitFlagBits == 32;
        value = composerImpl.rememberedValue();
        if (metricInvalid || value == empty) {
            value = WaterPreferences.Companion.fetchWaterMetric(context, unitFlag);
            composerImpl.updateRememberedValue(value);
        }
        final String waterLabel = (String) value;
        // Closes the unit-label group, opens the fraction group (closed at 206) and reports
        // whether consumedLabel changed. The fraction is then recomputed if either formatted label
        // changed.
        boolean fractionInvalid = ComposeGroups.closeAndCheckChanged(composerImpl, false, -709856920, consumedLabel) | composerImpl.changed(totalLabel);
        value = composerImpl.rememberedValue();
        if (fractionInvalid || value == empty) {
            // Parses the numbers back out of the formatted labels, so any rounding in the labels
            // carries into the bar.
            double total = app.util.UnitConverter.parseNumber(totalLabel);
            double progress = app.util.UnitConverter.parseNumber(consumedLabel);
            float fraction;
            // The ratio is clamped to [0, 1]. For example, consumed 1.5 of total 2 gives 0.75, and
            // 3 of 2 gives 1.5, which becomes 1.0. A total of 0 or below gives 0 and avoids
            // dividing by zero.
            if (total > 0.0) {
                fraction = (float) RangesKt.coerceIn(progress / total, 0.0, 1.0);
            } else {
                fraction = 0.0F;
            }
            value = fraction;
            composerImpl.updateRememberedValue(value);
        }
        float targetProgress = ((Number) value).floatValue();
        composerImpl.endReplaceGroup();

        // Animates from the previous fraction to the new one over 300 ms with no delay. The State
        // is read at the fill box, so only the frames of the animation redraw the bar.
        final State animatedProgress = AnimatedValues.animateFloat(
                targetProgress,
                AnimationSpecs.tween(300, 0, Easings.STANDARD, 2),
                "WaterProgressAnimation",
                composerImpl,
                3072,
                20
        );

        // One shape shared by the shadow, background and border, so the three outlines line up.
        RoundedCornerShape cardShape = RoundedShapes.rounded(Dimens.cornerRadius);
        // Picks the container-name string by ordinal 0, 1 or 2. Any other ordinal throws through
        // unexpectedBranch. Each branch uses its own group key so the string lookup keeps a
        // separate slot for each type.
        int containerIndex = containerType2.ordinal();
        int labelGroupKey;
        int labelResId;
        if (containerIndex != 0) {
            if (containerIndex != 1) {
                if (containerIndex != 2) {
                    throw ComposeHelpers.unexpectedBranch(-709839026, composerImpl, false);
                }
                labelGroupKey = -709832615;
                labelResId = 2132088688;
            } else {
                labelGroupKey = -709835368;
                labelResId = 2132088686;
            }
        } else {
            labelGroupKey = -709837500;
            labelResId = 2132084790;
        }
        // labelText is used later as the last word of the container-count text.
        String labelText = ComposeHelpers.groupedStringResource(composerImpl, labelGroupKey, labelResId, composerImpl, false);

        Modifier.Companion modifier = Modifier.Companion;
        // Full width, with symmetric horizontal screen padding applied outside the clickable area.
        Modifier fillMaxWidth = LayoutKt.paddingSymmetric(SizeModifiers.fillWidth(1.0F, modifier), Dimens.screenHorizontalPadding, 0.0F, 2);
        composerImpl.startReplaceableGroup(-709824975);
        // Masks onCardClick's bits. It equals 256 only when that callback changed, so the click
        // wrapper is rebuilt only for a new callback instance.
        int clickChanged = (dirty & 0x380) == 256 ? 1 : 0;
        value = composerImpl.rememberedValue();
        if (clickChanged != 0 || value == empty) {
            value = new ClickActionLambda(29, onCardClick);
            composerImpl.updateRememberedValue(value);
        }
        Function0 clickAction = (Function0) value;
        composerImpl.endReplaceGroup();

        // Read inside out, the chain is: width and padding, then clickable, shadow, background,
        // and a 0.5 border. Because the click region comes after the outer padding, taps in the
        // screen margin do not trigger onCardClick.
        Modifier cardWithBorder = BackgroundModifier.border(
                BackgroundModifier.background(
                        Shadows.cardShadow(ViewExtensions.clickable(fillMaxWidth, clickAction), cardShape, composerImpl, 2),
                        UiHelpersKt.resolveColor(composerImpl, 2131101832),
                        cardShape
                ),
                (float) 0.5,
                UiHelpersKt.resolveColor(composerImpl, 2131101881),
                cardShape
        );
        float cardInset = Dimens.cardHorizontalPadding;
        // Inner padding comes after the border, so the content sits inset inside the drawn card.
        Modifier cardContent = LayoutKt.paddingSides(
                cardWithBorder,
                cardInset,
                Dimens.cardTopPadding,
                cardInset,
                Dimens.cardBottomPadding
        );

        // The card column stacks its children from the top, aligned to the start edge.
        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.START, composerImpl, 0);
        // Every layout node below follows this sequence: read the key hash, locals and
        // materialized modifier; create the node on first insert or reuse it; then apply each
        // property only when it differs from the remembered one.
        int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier cardParent = ComposedModifierKt.materializeModifier(composerImpl, cardContent);

        ComposeUiNode.Companion.getClass();
        kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        // Opens the card column node, which stays open until the endNode just before
        // endRestartGroup.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        kotlin.jvm.functions.Function2<ComposeUiNode, MeasurePolicy, kotlin.Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        // Applying only on insert or on a changed value avoids pushing an identical measure policy
        // to the node on every recomposition.
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), columnPolicy)) { composerImpl.updateRememberedValue(columnPolicy); composerImpl.apply(columnPolicy, setMeasurePolicy); }
        kotlin.jvm.functions.Function2<ComposeUiNode, CompositionLocalMap, kotlin.Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), currentCompositionLocalMap)) { composerImpl.updateRememberedValue(currentCompositionLocalMap); composerImpl.apply(currentCompositionLocalMap, setLocals); }
        Integer hashValue = hash;
        kotlin.jvm.functions.Function2<ComposeUiNode, Integer, kotlin.Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), hashValue)) { composerImpl.updateRememberedValue(hashValue); composerImpl.apply(hashValue, setKeyHash); }
        NodeCallback nodeAssertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        // Runs the framework's deactivated-node check before the modifier is applied.
        ComposeUtils.runOnNode(composerImpl, nodeAssertion);
        kotlin.jvm.functions.Function2<ComposeUiNode, Modifier, kotlin.Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), cardParent)) { composerImpl.updateRememberedValue(cardParent); composerImpl.apply(cardParent, setModifier); }

        // Header row: title with optional badge, then the trailing icon.
        Modifier rowModifier = SizeModifiers.heightIn(SizeModifiers.fillWidth(1.0F, modifier), 28, 0.0F, 2);
        VerticalAlignment centerVertically = Alignment.CENTER_VERTICALLY;
        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                Arrangement.SPACE_BETWEEN,
                centerVertically,
                composerImpl,
                54
        );
        hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier rowParent = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);

        // Opens the header row node, which is closed right after the trailing icon.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowPolicy)) { composerImpl.updateRememberedValue(rowPolicy); composerImpl.apply(rowPolicy, setMeasurePolicy); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), currentCompositionLocalMap)) { composerImpl.updateRememberedValue(currentCompositionLocalMap); composerImpl.apply(currentCompositionLocalMap, setLocals); }
        ComposeHelpers.applyKeyHash(hash, composerImpl, setKeyHash, composerImpl, nodeAssertion);
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowParent)) { composerImpl.updateRememberedValue(rowParent); composerImpl.apply(rowParent, setModifier); }

        // Title and badge sit 8 apart in their own inner row, so space-between in the header
        // treats them as one child.
        float titleSpacing = 8;
        RowMeasurePolicy innerRowPolicy = RowKt.rowMeasurePolicy(
                Arrangement.spacedBy(titleSpacing),
                centerVertically,
                composerImpl,
                54
        );
        hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier innerRowParent = ComposedModifierKt.materializeModifier(composerImpl, modifier);

        // Opens the inner title row, which is closed after the badge group.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), innerRowPolicy)) { composerImpl.updateRememberedValue(innerRowPolicy); composerImpl.apply(innerRowPolicy, setMeasurePolicy); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), currentCompositionLocalMap)) { composerImpl.updateRememberedValue(currentCompositionLocalMap); composerImpl.apply(currentCompositionLocalMap, setLocals); }
        ComposeHelpers.applyKeyHash(hash, composerImpl, setKeyHash, composerImpl, nodeAssertion);
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), innerRowParent)) { composerImpl.updateRememberedValue(innerRowParent); composerImpl.apply(innerRowParent, setModifier); }

        String titleText = StringResources_androidKt.stringResource(2132088680, composerImpl, 0);
        TextStyle defaultStyle = TextStyle.Companion.getDefault();
        // Copies the section-title style but overrides its font size with Dimens.titleFontSize.
        TextStyle titleStyle = TextStyleCopies.copy(
                TextStyles.sectionTitle(),
                0L,
                Dimens.titleFontSize,
                null,
                null, 0L, null, 0, 0L, null, null, 16777213
        );
        TextComposables.text(
                titleText,
                null,
                UiHelpersKt.resolveColor(composerImpl, 2131099869),
                null,
                0L,
                null,
                null,
                0L,
                null,
                null,
                0L, 0, false, 1, 0, null,
                titleStyle,
                composerImpl,
                0,
                24576,
                114682
        );

        // The badge sits in a replaceable group, so switching hasImported adds or removes only the
        // badge nodes and leaves its siblings' slots in place.
        composerImpl.startReplaceableGroup(366077020);
        if (hasImported) {
            // Pill-shaped background (corner 100) with padding of titleSpacing and 3 around the
            // badge text.
            Modifier badgeModifier = LayoutKt.paddingAround(
                    BackgroundModifier.background(
                            modifier,
                            UiHelpersKt.resolveColor(composerImpl, 2131102710),
                            RoundedShapes.rounded(100)
                    ),
                    titleSpacing,
                    3
            );
            // The badge box centers its single text child.
            MeasurePolicy centerPolicy = BoxKt.boxMeasurePolicy(
                    Alignment.CENTER,
                    false
            );
            int badgeHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap centerScope = composerImpl.getCurrentCompositionLocalMap();
            Modifier badgeParent = ComposedModifierKt.materializeModifier(composerImpl, badgeModifier);

            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), centerPolicy)) { composerImpl.updateRememberedValue(centerPolicy); composerImpl.apply(centerPolicy, setMeasurePolicy); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), centerScope)) { composerImpl.updateRememberedValue(centerScope); composerImpl.apply(centerScope, setLocals); }
            ComposeHelpers.applyKeyHash(badgeHash, composerImpl, setKeyHash, composerImpl, nodeAssertion);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), badgeParent)) { composerImpl.updateRememberedValue(badgeParent); composerImpl.apply(badgeParent, setModifier); }

            String badgeText = StringResources_androidKt.stringResource(2132084899, composerImpl, 0);
            TextStyle badgeStyle = TextStyles.badge();
            TextComposables.text(
                    badgeText,
                    null,
                    UiHelpersKt.resolveColor(composerImpl, 2131102711),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L, 0, false, 0, 0, null,
                    badgeStyle,
                    composerImpl,
                    0,
                    0,
                    131066
            );
            // Closes the badge box. It is inside the if, so it runs only when the box was opened.
            composerImpl.endNode();
        }
        composerImpl.endReplaceGroup();
        // Closes the inner title row before the trailing icon, so the icon becomes the header
        // row's second child.
        composerImpl.endNode();

        CardTrailingIcon.show(0, 1, composerImpl, null);
        // Closes the header row.
        composerImpl.endNode();

        // The bar height of 6 is reused for both the track and the fill so they match.
        float barHeight = 6;
        Modifier progressModifier = AppUtilsKt.spacerThenFillWidth(modifier, barHeight, composerImpl, modifier, 1.0F);
        HorizontalArrangement start = Arrangement.START;
        // Outer row of the middle section. It holds the icon-and-volume row, a spacer and the
        // weighted container-count text.
        RowMeasurePolicy progressPolicy = RowKt.rowMeasurePolicy(
                start,
                centerVertically,
                composerImpl,
                48
        );
        hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier progressParent = ComposedModifierKt.materializeModifier(composerImpl, progressModifier);

        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), progressPolicy)) { composerImpl.updateRememberedValue(progressPolicy); composerImpl.apply(progressPolicy, setMeasurePolicy); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), currentCompositionLocalMap)) { composerImpl.updateRememberedValue(currentCompositionLocalMap); composerImpl.apply(currentCompositionLocalMap, setLocals); }
        ComposeHelpers.applyKeyHash(hash, composerImpl, setKeyHash, composerImpl, nodeAssertion);
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), progressParent)) { composerImpl.updateRememberedValue(progressParent); composerImpl.apply(progressParent, setModifier); }

        // The inner row groups the icon with the two volume texts so they stay together on the
        // start side.
        RowMeasurePolicy progressRowPolicy = RowKt.rowMeasurePolicy(
                start,
                centerVertically,
                composerImpl,
                48
        );
        hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier progressRowParent = ComposedModifierKt.materializeModifier(composerImpl, modifier);

        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), progressRowPolicy)) { composerImpl.updateRememberedValue(progressRowPolicy); composerImpl.apply(progressRowPolicy, setMeasurePolicy); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), currentCompositionLocalMap)) { composerImpl.updateRememberedValue(currentCompositionLocalMap); composerImpl.apply(currentCompositionLocalMap, setLocals); }
        ComposeHelpers.applyKeyHash(hash, composerImpl, setKeyHash, composerImpl, nodeAssertion);
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), progressRowParent)) { composerImpl.updateRememberedValue(progressRowParent); composerImpl.apply(progressRowParent, setModifier); }

        // Picks the icon by ordinal: 0 draws the glass, 1 the bottle, and any other value the
        // droplet. Unlike the label choice above, no branch throws. Each branch has its own group
        // key.
        int idx = containerType2.ordinal();
        if (idx != 0) {
            if (idx != 1) {
                composerImpl.startReplaceableGroup(-1534775135);
                // Icons are drawn at a fixed size of 32.
                Modifier iconModifier = SizeModifiers.size(32, modifier);
                BackgroundModifier.image(
                        PainterResources.painterResource(2131232938, composerImpl, 0),
                        "Water Droplet",
                        iconModifier,
                        null,
                        null,
                        0.0F,
                        null,
                        composerImpl,
                        440,
                        120
                );
                composerImpl.endReplaceGroup();
                Unit unit = Unit.INSTANCE;
            } else {
                composerImpl.startReplaceableGroup(-1535093443);
                Modifier iconModifier = SizeModifiers.size(32, modifier);
                BackgroundModifier.image(
                        PainterResources.painterResource(2131232937, composerImpl, 0),
                        "Bottle of Water",
                        iconModifier,
                        null,
                        null,
                        0.0F,
                        null,
                        composerImpl,
                        440,
                        120
                );
                composerImpl.endReplaceGroup();
                Unit unit = Unit.INSTANCE;
            }
        } else {
            composerImpl.startReplaceableGroup(-1535426817);
            Modifier iconModifier = SizeModifiers.size(32, modifier);
            BackgroundModifier.image(
                    PainterResources.painterResource(2131232939, composerImpl, 0),
                    "Glass of Water",
                    iconModifier,
                    null,
                    null,
                    0.0F,
                    null,
                    composerImpl,
                    440,
                    120
            );
            composerImpl.endReplaceGroup();
            Unit unit = Unit.INSTANCE;
        }

        TextStyle consumedStyle = TextStyles.valueLarge();
        // The consumed volume is shown in the large value style, ahead of the total.
        TextComposables.text(
                consumedLabel,
                null,
                UiHelpersKt.resolveColor(composerImpl, 2131099993),
                com.facebook.appevents.i_2.D(),
                0L,
                null,
                null,
                0L,
                null,
                null,
                0L, 0, false, 1, 0, null,
                consumedStyle,
                composerImpl,
                4096,
                24576,
                114674
        );

        // A 4-wide gap separates the consumed value from the "/ total" text.
        LayoutKt.spacer(composerImpl, SizeModifiers.width(4, modifier));

        Modifier weightModifier = LayoutKt.paddingEach(modifier, 0.0F, 2, 0.0F, 0.0F, 13);
        // Builds the total text. For example, a total label of 2.5 and a unit label U give "/ 2.5
        // U".
        String slashLabel = StringFormatter.concat("/ ", totalLabel, " ", waterLabel);
        TextStyle totalStyle = TextStyles.valueSmall();
        TextComposables.text(
                slashLabel,
                weightModifier,
                UiHelpersKt.resolveColor(composerImpl, 2131102709),
                com.facebook.appevents.i_2.F(),
                0L,
                null,
                null,
                0L,
                null,
                null,
                0L, 0, false, 1, 0, null,
                totalStyle,
                composerImpl,
                4144,
                24576,
                114672
        );

        // Closes the inner row holding the icon and volume texts.
        composerImpl.endNode();

        float sectionSpacing = 12;
        // A 12-wide gap sits between the volume group and the container count.
        LayoutKt.spacer(composerImpl, SizeModifiers.width(sectionSpacing, modifier));
        // Weights must be positive; with the literal 1.0 this check passes.
        if (!(1.0F > 0.0)) {
            Checks.throwIllegalArgument("invalid weight; must be greater than zero");
        }
        // A fill weight of 1.0 gives the container-count text all the width left in the row.
        WeightModifier containersWeight = new WeightModifier(1.0F, true);
        String ofText = StringResources_androidKt.stringResource(2132086149, composerImpl, 0);
        // Builds the count text from the consumed count, the "of" string, the total count and the
        // container label. For example, 3 and 8 read as "3 <of> 8 <label>".
        String containersText = AppUtilsKt.appendAndBuild(new StringBuilder().append(consumedY)
                .append(" ").append(ofText).append(" ").append(nContainers), " ", labelText);
        TextStyle containersStyle = TextStyles.caption();
        TextComposables.text(
                containersText,
                containersWeight,
                UiHelpersKt.resolveColor(composerImpl, 2131101867),
                com.facebook.appevents.i_2.F(),
                0L,
                null,
                null,
                0L,
                null,
                TextAligns.of(6),
                0L, 0, false, 2, 0, null,
                containersStyle,
                composerImpl,
                4096,
                24576,
                113648
        );

        // Closes the outer middle row and passes sectionSpacing, so the gap below it matches the
        // 12 used inside the row.
        AppUtilsKt.endNodeWithSpacer(composerImpl, true, modifier, sectionSpacing, composerImpl);

        // Progress bar: a rounded track with the animated fill drawn on top.
        Modifier trackModifier = ClipModifiers.clip(
                SizeModifiers.height(barHeight, SizeModifiers.fillWidth(1.0F, modifier)),
                RoundedShapes.rounded(100)
        );
        long trackColor = UiHelpersKt.resolveColor(composerImpl, 2131102714);
        Shape rectangle = RectangleShapeKt.getRectangleShape();
        Modifier trackBackground = BackgroundModifier.background(trackModifier, trackColor, rectangle);
        MeasurePolicy trackPolicy = BoxKt.boxMeasurePolicy(Alignment.TOP_START, false);
        hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
        currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier trackParent = ComposedModifierKt.materializeModifier(composerImpl, trackBackground);

        // Opens the track box node, which is closed after the fill is drawn.
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), trackPolicy)) { composerImpl.updateRememberedValue(trackPolicy); composerImpl.apply(trackPolicy, setMeasurePolicy); }
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), currentCompositionLocalMap)) { composerImpl.updateRememberedValue(currentCompositionLocalMap); composerImpl.apply(currentCompositionLocalMap, setLocals); }
        ComposeHelpers.applyKeyHash(hash, composerImpl, setKeyHash, composerImpl, nodeAssertion);
        if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), trackParent)) { composerImpl.updateRememberedValue(trackParent); composerImpl.apply(trackParent, setModifier); }

        // The fill width is the animated fraction of the track. For example, 0.75 covers three
        // quarters and 0 draws nothing. The clip rounds the fill's ends inside the track.
        BoxKt.box(
                BackgroundModifier.background(
                        ClipModifiers.clip(
                                SizeModifiers.height(barHeight, SizeModifiers.fillWidth(((Number) animatedProgress.getValue()).floatValue(), modifier)),
                                RoundedShapes.rounded(50)
                        ),
                        UiHelpersKt.resolveColor(composerImpl, 2131102713),
                        rectangle
                ),
                composerImpl,
                0
        );
        // Closes the track box.
        composerImpl.endNode();

        // A 24-tall gap sits between the bar and the buttons.
        LayoutKt.spacer(composerImpl, SizeModifiers.height(24, modifier));

        // The minus button is enabled only while at least one container is counted, so it cannot
        // be used to step below zero.
        boolean canDecrease = consumedY > 0;
        composerImpl.startReplaceableGroup(-1841725374);
        // Isolates onContainerChange's bits (1024, 2048, 4096). The value 2048 means the callback
        // changed, and both wrappers are rebuilt only then.
        int adjustBits = dirty & 0x1c00;
        int decreaseChanged = adjustBits == 2048 ? 1 : 0;
        value = composerImpl.rememberedValue();
        if (decreaseChanged != 0 || value == empty) {
            // Both button actions wrap the same onContainerChange. They differ only in the second
            // constructor argument, and each is kept in its own remembered slot.
            value = new ContainerChangeLambda(onContainerChange, 23);
            composerImpl.updateRememberedValue(value);
        }
        Function0 onDecrease = (Function0) value;
        composerImpl.endReplaceGroup();

        composerImpl.startReplaceableGroup(-1841722495);
        int increaseChanged = adjustBits == 2048 ? 1 : 0;
        value = composerImpl.rememberedValue();
        if (increaseChanged != 0 || value == empty) {
            value = new ContainerChangeLambda(onContainerChange, 24);
            composerImpl.updateRememberedValue(value);
        }
        Function0 onIncrease = (Function0) value;
        composerImpl.endReplaceGroup();

        // The button row is emitted inside the card column, so it is the column's last child.
        WaterAdjustButtons(
                canDecrease,
                onDecrease,
                onIncrease,
                composerImpl,
                48
        );

        // Closes the card column opened near the top.
        composerImpl.endNode();

        // endRestartGroup returns a scope only when recomposition of this call may be needed. The
        // lambda re-invokes the card with the original arguments and changedFlags.
        ScopeUpdateScope scope2 = composerImpl.endRestartGroup();
        if (scope2 != null) {
            scope2.updateScope(new ComposeActionLambda3(
                    waterProgress,
                    unitFlag,
                    onCardClick,
                    onContainerChange,
                    changedFlags,
                    20
            ));
        }
    }

    /**
     * Emits a full-width row of two equal-weight, 40-tall pill buttons. The minus button follows
     * canDecrease; the plus button is always enabled. Content colors and canDecrease go to the
     * button contents.
     */
    public static final void WaterAdjustButtons(
            boolean canDecrease,
            Function0 onDecrease,
            Function0 onIncrease,
            Composer composer,
            int changedFlags
    ) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1282571877);
        // Change bits are 4 or 2 for canDecrease, 256 or 128 for onDecrease, and 2048 or 1024 for
        // onIncrease. In each pair the higher bit means the value changed.
        int dirty = changedFlags | (composerImpl.changed(canDecrease) ? 4 : 2) | (composerImpl.changedInstance(onDecrease) ? 256 : 128) | (composerImpl.changedInstance(onIncrease) ? 2048 : 1024);
        // Skips only when every slot under the mask reads "unchanged" and the composer allows
        // skipping. For example, the card passes 48, whose 16 bit passes the mask. With no changes
        // the masked value is 2|16|128|1024 = 1170, so the whole body is skipped.
        if ((dirty & 0x16db) == 1170 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            long disabledContainerColor = UiHelpersKt.resolveColor(composerImpl, 2131101880);
            long containerColor = UiHelpersKt.resolveColor(composerImpl, 2131101855);
            long contentColor = UiHelpersKt.resolveColor(composerImpl, 2131101875);
            // A 40% alpha copy of the content color, handed to both button contents next to the
            // full color.
            long fadedContentColor = ColorValues.withAlpha(contentColor, 0.4F);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier rowModifier = SizeModifiers.fillWidth(1.0F, modifier);
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.START, Alignment.TOP, composerImpl, 0);
            int hash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowParent = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowPolicy)) { composerImpl.updateRememberedValue(rowPolicy); composerImpl.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), currentCompositionLocalMap)) { composerImpl.updateRememberedValue(currentCompositionLocalMap); composerImpl.apply(currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), hash)) { composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
            ComposeUtils.runOnNode(composerImpl, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowParent)) { composerImpl.updateRememberedValue(rowParent); composerImpl.apply(rowParent, ComposeUiNode.Companion.getSetModifier()); }

            // Equal weight of 1.0 splits the row width evenly between the two buttons.
            Modifier weighted = RowScopeKt.weight(1.0F, modifier);
            float buttonHeight = 40;
            Modifier decreaseModifier = SizeModifiers.height(buttonHeight, weighted);
            float cornerPercent = 50;
            RoundedCornerShape buttonShape = RoundedShapes.rounded(cornerPercent);
            ButtonColors decreaseColors = ButtonStyles.colors(containerColor, 0L, disabledContainerColor, composerImpl, 10);
            float noElevation = 0;
            // The last flags move this function's change bits into the button's parameter slots.
            // For example, a changed onDecrease (256) shifted right by 6 gives 4 in the first
            // slot, and a changed canDecrease (4) shifted left by 6 gives 256 in the enabled slot.
            Buttons.button(onDecrease, decreaseModifier, canDecrease, buttonShape, decreaseColors,
                    ButtonStyles.elevation(noElevation, noElevation, noElevation, 24), null, null,
                    ComposableLambdaKt.composableLambda(composerImpl, 1254001081, true, new MinusButtonContent(contentColor, fadedContentColor, canDecrease)),
                    composerImpl, dirty >> 6 & 0xe | 0x30000000 | dirty << 6 & 0x380, 448);

            // The plus button gets a 12 gap before it and the same weight, and is always enabled.
            // Its flags shift onIncrease's bits right by 9 into the first slot, so 2048 becomes 4.
            Buttons.button(onIncrease,
                    SizeModifiers.height(buttonHeight, RowHelpers.spacerThenWeight(modifier, 12, composerImpl, modifier, 1.0F)),
                    true, RoundedShapes.rounded(cornerPercent),
                    ButtonStyles.colors(containerColor, 0L, disabledContainerColor, composerImpl, 10),
                    ButtonStyles.elevation(noElevation, noElevation, noElevation, 24), null, null,
                    ComposableLambdaKt.composableLambda(composerImpl, -389691536, true, new FoodItemContent(contentColor, fadedContentColor)),
                    composerImpl, dirty >> 9 & 0xe | 0x30000180, 448);
            // Closes the button row; it is reached only when the body was not skipped.
            composerImpl.endNode();
        }
        // The restarter receives the caller's original changedFlags, not dirty, so a re-run checks
        // each argument again.
        ScopeUpdateScope scope2 = composerImpl.endRestartGroup();
        if (scope2 != null) {
            scope2.updateScope(new WaterAdjustButtonsRestarter(canDecrease, onDecrease, onIncrease, changedFlags));
        }
    }
}
