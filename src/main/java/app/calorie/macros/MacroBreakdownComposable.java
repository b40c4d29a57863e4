/*
 * Draws a macro breakdown as up to four rows, for protein, carbs, fat and alcohol, each holding a
 * size-10 coloured dot, a height-4 spacer and a percentage label. invoke builds each row by hand
 * through the Composer: it opens a reusable layout node with a row measure policy and weight 1,
 * pushes the policy, locals, key hash and modifier only when they are new or changed, emits the
 * children, then ends the node. Protein, carbs and fat rows appear when their fraction is above
 * zero or includeZero is set. The alcohol row needs hasAlcohol and a non-null alcoholFraction.
 */
package app.calorie.macros;

import android.util.Log;

import format.NumberText;

import layout.BackgroundModifier;
import unnamed.StringFormatter;

import layout.DpValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.BoxLayout;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.SizeModifiers;
import layout.SpacerLayout;
import layout.WeightModifier;

import layout.TextComposables;

import kotlin.jvm.functions.Function0;


import runtime.ComposerHelpers;
import runtime.LocalValues;
import androidx.compose.runtime.Composer;

import strings.TextJoin;

import androidx.compose.ui.text.TextStyle;

import app.ui.compose2.UiHelpersKt;

import app.screen.ModifierMaterializer;
import app.screen.ModifierRoot;
import app.screen.Placements;
import app.screen.UiModifier;
import app.screen.VerticalPlacement;

import unnamed.TextStyles;

import util.Checks;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.res.StringResources_androidKt;

public final class MacroBreakdownComposable implements Function2 {
    /**
     * A fraction, not a percent: labels multiply it by 100, so 0.25 becomes 25 and goes through
     * formatWhole, while 0.004 becomes 0.4 and takes the one-decimal formatNumber path.
     */
    public final double proteinFraction;
    /**
     * When true, the protein, carbs and fat rows are emitted even at a fraction of 0 or below. It
     * has no effect on the alcohol row.
     */
    public final boolean includeZero;
    public final double carbsFraction;
    public final double fatFraction;
    /**
     * The alcohol row is drawn only when this is true and alcoholFraction is non-null. Either
     * condition alone draws nothing.
     */
    public final boolean hasAlcohol;
    public final Double alcoholFraction;
    /**
     * Packed colours handed to BackgroundModifier.icon for each macro's dot. The alcohol dot
     * instead resolves its colour from a resource during composition.
     */
    public final long proteinColor;
    public final long carbsColor;
    public final long fatColor;

    public MacroBreakdownComposable(double proteinFraction, boolean includeZero, double carbsFraction, double fatFraction, boolean hasAlcohol, Double alcoholFraction, long proteinColor, long carbsColor, long fatColor) {
        this.proteinFraction = proteinFraction;
        this.includeZero = includeZero;
        this.carbsFraction = carbsFraction;
        this.fatFraction = fatFraction;
        this.hasAlcohol = hasAlcohol;
        this.alcoholFraction = alcoholFraction;
        this.proteinColor = proteinColor;
        this.carbsColor = carbsColor;
        this.fatColor = fatColor;
    }

    /**
     * Each pass re-emits every row whose condition holds. Rows, nodes and replace groups must open
     * and close in the same order on every pass so the Composer can match them to the previous
     * composition.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        // Assigned by each emitted row just before its Text call, so it only ever holds the
        // current row's label.
        String label;
        Composer composer = (Composer) ((Composer) composerArg);
        // The body is skipped only when changedArg masked with 11 equals exactly 2 and the
        // Composer reports that it may skip. A masked value such as 0 or 3, or a composer that
        // cannot skip, runs the full body.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.isSkipping()) {
            // Group around the protein row. The matching endReplaceGroup runs whether or not the
            // row was emitted, which keeps that row's optional content inside its own group.
            composer.startReplaceGroup(-644837191);
            double protein = this.proteinFraction;
            VerticalPlacement centerVertically = Placements.centerVertically;
            ModifierRoot modifier = ModifierRoot.INSTANCE;
            boolean includeZero = this.includeZero;
            // With protein at 0 and includeZero false, the whole row is left out and only the
            // empty group is recorded.
            if (protein > 0.0d || includeZero) {
                // always false for the fixed weight of 1
                if (!(1.0F > 0.0)) {
                    Checks.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // Every emitted row gets the same weight of 1 with the fill flag true, so the
                // shown rows are weighted equally.
                WeightModifier weight = new WeightModifier(1.0F, true);
                // Lays the row's children out from the start edge and centres them vertically.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                // The key hash, locals and materialized modifier are read before the node opens
                // because the setters below push them into it.
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                LocalValues locals = composer.getCurrentCompositionLocalMap();
                UiModifier rowModifier = ModifierMaterializer.composeWeight(composer, weight);
                kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                // Opens the node that endNode closes after the dot, spacer and label. createNode
                // builds it through the ComposeUiNode constructor on first insertion, while
                // useNode takes the existing node on recomposition.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                // Each setter runs only on insertion or when the value differs from the one
                // remembered in this slot. rememberedValue reads slots in sequence, so the policy,
                // locals, key hash and modifier checks must keep this order to compare against
                // their own earlier values.
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowPolicy)) { composer.updateRememberedValue(rowPolicy); composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), locals)) { composer.updateRememberedValue(locals); composer.apply(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHash)) { composer.updateRememberedValue(keyHash); composer.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                // Registered only when the node is first inserted. It is not applied again on
                // recomposition.
                if (composer.getInserting()) { kotlin.jvm.functions.Function1<androidx.compose.ui.node.ComposeUiNode, Unit> assertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composer.apply(Unit.INSTANCE, (Object node, Object unused) -> assertion.invoke((androidx.compose.ui.node.ComposeUiNode) node)); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowModifier)) { composer.updateRememberedValue(rowModifier); composer.apply(rowModifier, ComposeUiNode.Companion.getSetModifier()); }
                // The dot: a box of size 10 with the protein colour applied through
                // BackgroundModifier.icon.
                BoxLayout.box(SizeModifiers.size(10, BackgroundModifier.icon(modifier, this.proteinColor, DpValues.all(5))), composer, 0);
                SpacerLayout.spacer(composer, SizeModifiers.height(4, modifier));
                // percent only chooses the format. The format calls recompute the value as (float)
                // protein * 100, casting before the multiply, so they work in float.
                double percent = 100 * protein;
                // The whole-number format is used unless the percent is below 1 and not zero. Both
                // 25 and 0 take the whole path; 0.4 takes the one-decimal path, and so does a
                // negative value such as -5.
                if (!(percent < 1.0d && percent != 0.0d)) {
                    // Each format branch has its own group key, so switching between the whole and
                    // decimal branch replaces the group that holds its stringResource call.
                    composer.startReplaceGroup(-298473900);
                    String name = StringResources_androidKt.stringResource(2132086971, composer, 0);
                    // Builds the label with StringFormatter.join from the formatted number, the
                    // resource name, a space and a percent sign.
                    label = StringFormatter.join(app.util.UnitConverter.formatWhole((float) protein * 100), name, " ", "%");
                } else {
                    composer.startReplaceGroup(-298621894);
                    // The decimal label is assembled in place: name, space, the number with one
                    // decimal, then a percent sign.
                    label = StringResources_androidKt.stringResource(2132086971, composer, 0) + " " + app.util.UnitConverter.formatNumber((float) this.proteinFraction * 100, 1) + "%";
                }
                composer.endReplaceGroup();
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                // The label uses TextStyles.secondary14 with its colour replaced by one resolved
                // from a resource.
                TextComposables.Text(label, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.create(TextStyles.secondary14(), UiHelpersKt.resolveColor(composer, 2131099993), 0L, null, null, 0L, null, 0, 0L, null, null, 16777214), composer, 0, 0, 131070);
                // Closes the node opened by startReusableNode. The box, spacer and label above are
                // its children.
                composer.endNode();
            }
            composer.endReplaceGroup();
            // The carbs row repeats the protein steps with carbsFraction, carbsColor, its own
            // string resource and its own group keys, including the same zero and below-1 format
            // rules.
            composer.startReplaceGroup(-644794713);
            double carbs = this.carbsFraction;
            if (carbs > 0.0d || includeZero) {
                if (!(1.0F > 0.0)) {
                    Checks.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                WeightModifier weight = new WeightModifier(1.0F, true);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                LocalValues locals = composer.getCurrentCompositionLocalMap();
                UiModifier rowModifier = ModifierMaterializer.composeWeight(composer, weight);
                kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowPolicy)) { composer.updateRememberedValue(rowPolicy); composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), locals)) { composer.updateRememberedValue(locals); composer.apply(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHash)) { composer.updateRememberedValue(keyHash); composer.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                if (composer.getInserting()) { kotlin.jvm.functions.Function1<androidx.compose.ui.node.ComposeUiNode, Unit> assertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composer.apply(Unit.INSTANCE, (Object node, Object unused) -> assertion.invoke((androidx.compose.ui.node.ComposeUiNode) node)); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowModifier)) { composer.updateRememberedValue(rowModifier); composer.apply(rowModifier, ComposeUiNode.Companion.getSetModifier()); }
                BoxLayout.box(SizeModifiers.size(10, BackgroundModifier.icon(modifier, this.carbsColor, DpValues.all(5))), composer, 0);
                SpacerLayout.spacer(composer, SizeModifiers.height(4, modifier));
                double percent = 100 * carbs;
                if (!(percent < 1.0d && percent != 0.0d)) {
                    composer.startReplaceGroup(-297169575);
                    String name = StringResources_androidKt.stringResource(2132083275, composer, 0);
                    label = StringFormatter.join(app.util.UnitConverter.formatWhole((float) carbs * 100), name, " ", "%");
                } else {
                    composer.startReplaceGroup(-297312609);
                    label = StringResources_androidKt.stringResource(2132083275, composer, 0) + " " + app.util.UnitConverter.formatNumber((float) carbs * 100, 1) + "%";
                }
                composer.endReplaceGroup();
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                TextComposables.Text(label, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.create(TextStyles.secondary14(), UiHelpersKt.resolveColor(composer, 2131099993), 0L, null, null, 0L, null, 0, 0L, null, null, 16777214), composer, 0, 0, 131070);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // The fat row repeats the same steps with fatFraction, fatColor and its own resource
            // and group keys.
            composer.startReplaceGroup(-644752733);
            double fat = this.fatFraction;
            if (fat > 0.0d || includeZero) {
                if (!(1.0F > 0.0)) {
                    Checks.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                WeightModifier weight = new WeightModifier(1.0F, true);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                LocalValues locals = composer.getCurrentCompositionLocalMap();
                UiModifier rowModifier = ModifierMaterializer.composeWeight(composer, weight);
                kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowPolicy)) { composer.updateRememberedValue(rowPolicy); composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), locals)) { composer.updateRememberedValue(locals); composer.apply(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHash)) { composer.updateRememberedValue(keyHash); composer.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                if (composer.getInserting()) { kotlin.jvm.functions.Function1<androidx.compose.ui.node.ComposeUiNode, Unit> assertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composer.apply(Unit.INSTANCE, (Object node, Object unused) -> assertion.invoke((androidx.compose.ui.node.ComposeUiNode) node)); }
                if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowModifier)) { composer.updateRememberedValue(rowModifier); composer.apply(rowModifier, ComposeUiNode.Companion.getSetModifier()); }
                BoxLayout.box(SizeModifiers.size(10, BackgroundModifier.icon(modifier, this.fatColor, DpValues.all(5))), composer, 0);
                SpacerLayout.spacer(composer, SizeModifiers.height(4, modifier));
                double percent = 100 * fat;
                if (!(percent < 1.0d && percent != 0.0d)) {
                    composer.startReplaceGroup(-295878053);
                    String name = StringResources_androidKt.stringResource(2132084375, composer, 0);
                    label = StringFormatter.join(app.util.UnitConverter.formatWhole((float) fat * 100), name, " ", "%");
                } else {
                    composer.startReplaceGroup(-296019103);
                    label = StringResources_androidKt.stringResource(2132084375, composer, 0) + " " + app.util.UnitConverter.formatNumber((float) fat * 100, 1) + "%";
                }
                composer.endReplaceGroup();
                TextStyle defaultStyle = TextStyle.Companion.getDefault();
                TextComposables.Text(label, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.create(TextStyles.secondary14(), UiHelpersKt.resolveColor(composer, 2131099993), 0L, null, null, 0L, null, 0, 0L, null, null, 16777214), composer, 0, 0, 131070);
                composer.endNode();
            }
            composer.endReplaceGroup();
            // The alcohol row has no replace group of its own, and includeZero plays no part: any
            // non-null fraction, 0 included, draws it.
            if (this.hasAlcohol) {
                Double alcohol = this.alcoholFraction;
                if (alcohol != null) {
                    if (!(1.0F > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    WeightModifier weight = new WeightModifier(1.0F, true);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    LocalValues locals = composer.getCurrentCompositionLocalMap();
                    UiModifier rowModifier = ModifierMaterializer.composeWeight(composer, weight);
                    kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowPolicy)) { composer.updateRememberedValue(rowPolicy); composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                    if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), locals)) { composer.updateRememberedValue(locals); composer.apply(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                    if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyHash)) { composer.updateRememberedValue(keyHash); composer.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                    if (composer.getInserting()) { kotlin.jvm.functions.Function1<androidx.compose.ui.node.ComposeUiNode, Unit> assertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); composer.apply(Unit.INSTANCE, (Object node, Object unused) -> assertion.invoke((androidx.compose.ui.node.ComposeUiNode) node)); }
                    if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowModifier)) { composer.updateRememberedValue(rowModifier); composer.apply(rowModifier, ComposeUiNode.Companion.getSetModifier()); }
                    // The alcohol dot takes its colour from a resource rather than from a field.
                    BoxLayout.box(SizeModifiers.size(10, BackgroundModifier.icon(modifier, UiHelpersKt.resolveColor(composer, 2131102699), DpValues.all(5))), composer, 0);
                    SpacerLayout.spacer(composer, SizeModifiers.height(4, modifier));
                    // Logs the raw fraction at debug level on every composition that reaches this
                    // row.
                    Log.d("CustomCalorieBreakdownDashbord", "alcoholPercentage -> " + alcohol);
                    // Unlike the other rows, zero and negatives also take the one-decimal path:
                    // 0.0 gives 0 and uses formatNumber, while 0.012 gives 1.2 and uses
                    // formatWhole. The "Alcohol " prefix is fixed text, not a string resource.
                    if (alcohol.doubleValue() * 100 < 1.0d) {
                        label = "Alcohol " + app.util.UnitConverter.formatNumber((float) alcohol.doubleValue() * 100, 1) + "%";
                    } else {
                        label = "Alcohol " + app.util.UnitConverter.formatWhole((float) alcohol.doubleValue() * 100) + "%";
                    }
                    TextStyle defaultStyle = TextStyle.Companion.getDefault();
                    TextComposables.Text(label, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.create(TextStyles.secondary14(), UiHelpersKt.resolveColor(composer, 2131099993), 0L, null, null, 0L, null, 0, 0L, null, null, 16777214), composer, 0, 0, 131070);
                    composer.endNode();
                }
            }
        } else {
            // Keeps the output recorded in the previous pass without running any row.
            composer.skipToGroupEnd();
        }
        // Unit is returned on both the rendering path and the skipping path.
        return Unit.INSTANCE;
    }
}
