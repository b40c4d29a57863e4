/*
 * Builds the body of the extra-calories custom amount sheet as a padded column. The column holds a
 * header row with a close action and a title, a spacer, a rounded, bordered box containing the
 * numeric amount field, and a full-width save button. Layout nodes are emitted directly through
 * the composer, created on first insertion and reused afterwards. Edits pass through a remembered
 * CalorieInputChangeHandler to onValueChange. The save button runs a remembered SaveRequestHandler
 * that checks the typed amount and writes the shared extra-calories and warning states. Each
 * handler is rebuilt only when the values it captures change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package calorie.extra

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import app.calorie.CalorieMacroTrackingDayPlan
import app.dailyrecord2.ActionButton
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow
import androidx.compose.ui.text.input.TextFieldValue
import input.AmountTextField
import createfood.AnalyticsLogger2 as ComposeOutlines
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.focus.FocusRequester
import unnamed.AppTypography as TextStyles
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.focus.focusRequester

/**
 * Content of the modal bottom sheet for entering a custom amount of extra calories.
 */
class ExtraCaloriesBottomSheet(
    val onDismiss: () -> Unit,
    val fieldValue: TextFieldValue,
    val isCustom: Boolean,
    val calorieBudget: Int,
    val consumedCalories: Int,
    val dayPlan: CalorieMacroTrackingDayPlan?,
    val onSave: Function1<Int, Unit>,
    val focusRequester: FocusRequester,
    val onValueChange: (Any?) -> Unit,
    val unitLabel: String,
    val extraCaloriesState: MutableIntState,
    val softWarningState: MutableState<Boolean>,
    val hardWarningState: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        (@Composable {
        // The whole body is skipped when the flags masked with 0x51 equal 16 and the composer
        // allows skipping. This lambda reads the outer changed value, not the 0 it is invoked
        // with.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val companion = Modifier
            val fillWidth = companion.fillMaxWidth(1.0f)
            val sidePadding = 18f
            val spacing = 16f
            val bottomPadding = 28f
            // The result is 18 dp on both sides, 16 dp on top and 28 dp at the bottom, all inside
            // the full available width.
            val paddedModifier = fillWidth.padding(start = sidePadding.dp, top = spacing.dp, end = sidePadding.dp, bottom = bottomPadding.dp)
            // Children stack from the top and align to the start edge.
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val composerImpl = composer as Composer
            val keyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val columnModifier = composer.materialize(paddedModifier)
            val factory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // The column node is created only while inserting and reused otherwise. It stays open
            // until the endNode at the end of this block, so every node emitted in between becomes
            // its child.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
            val applyKeyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            // Unlike set, which reapplies whenever its value differs, init applies the assertion
            // only when the node is first inserted.
            Updater<ComposeUiNode>(composer).init(applyKeyHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
            // The title string is read from resources through LocalContext, so it follows the
            // current configuration.
            val title = composer.consume(LocalContext).resources.getString(2132083692)
            val headerIcon = ButtonIcon.EMPTY
            val headerAction = ButtonStyle.CLOSE
            val titleSize = 18.sp
            // onDismiss is handed to the header row together with the CLOSE style, and the title
            // is drawn at 18 sp.
            PlanActionRow(
                null, headerIcon, headerAction, null, null, onDismiss, title, 0.0f, 0.0f, 0, titleSize,
                composer, 432, 48, 1849,
            )
            // Emits a 16 dp spacer between the header and the field box, then starts a fresh
            // full-width modifier for the box.
            val fieldModifier = run { (@Composable { Spacer(companion.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); companion.fillMaxWidth(1.0f) }
            // The box background comes from one of two color resources depending on dark theme.
            // Each branch has its own replace group key, so the composer keeps their slots apart
            // when the theme flips.
            val background = if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) {
                composerImpl.run { startReplaceGroup(-837264581); val c = Color(composer.consume(LocalContext).getColor(2131102660)); endReplaceGroup(); c }
            } else {
                composerImpl.run { startReplaceGroup(-837169442); val c = Color(composer.consume(LocalContext).getColor(2131100697)); endReplaceGroup(); c }
            }
            val cornerRadius = 22f
            // Background is applied before border, and both use the same 22 dp rounded shape, so
            // the 0.5 dp outline follows the filled area.
            val boxModifier = (fieldModifier.background(background, RoundedCornerShape(cornerRadius.dp))).border(0.5f.dp, Color(composer.consume(LocalContext).getColor(2131100249)), RoundedCornerShape(cornerRadius.dp))
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val materializedBoxModifier = composer.materialize(boxModifier)
            // This box node opens while the column is still open, so it nests inside the column.
            // It reuses the same node factory.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
            ComposeOutlines.applyCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
            Updater<ComposeUiNode>(composer).set(materializedBoxModifier, setModifier)
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            // Field text is centered at 16 sp, using a color read from resources.
            val textStyle = TextStyles.body().copy(color = Color(composer.consume(LocalContext).getColor(2131099869)), fontSize = 16.sp, textAlign = TextAlign.Center)
            // Attaching the passed FocusRequester lets code outside this sheet move focus into the
            // amount field.
            val inputModifier = (companion.fillMaxWidth(1.0f).focusRequester(focusRequester)).padding(horizontal = 20f.dp, vertical = spacing.dp)
            composerImpl.startReplaceGroup(-1279100770)
            val onValueChange = this.onValueChange
            val unitLabel = this.unitLabel
            // A non-short-circuit or is used so that both changed calls run on every composition.
            // This keeps the composer's slot reads in the same order each time.
            val inputChanged = composerImpl.changed(onValueChange) or composerImpl.changed(unitLabel)
            var inputHandler = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks an empty slot, meaning no handler has been stored yet.
            if (inputChanged || inputHandler === empty) {
                // Mode 0 makes the handler rebuild text and cursor from the typed digits,
                // appending unitLabel before calling onValueChange.
                inputHandler = CalorieInputChangeHandler(0, unitLabel, onValueChange)
                composerImpl.updateRememberedValue(inputHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onInputChange = inputHandler as (Any?) -> Unit
            composerImpl.endReplaceGroup()
            val decorationBox = CalorieFieldSingletons.decorationBox
            val fieldValue = this.fieldValue
            // The field gets the remembered handler rather than onValueChange itself, so every
            // edit is normalized before it reaches the caller.
            AmountTextField(
                fieldValue, onInputChange, "+", unitLabel, inputModifier, false, 0, false, false, false, "0",
                textStyle, keyboardOptions, null, null, null, 0, false, decorationBox, null, composer,
                905970048, 805309488, 1557728,
            )
            ComposeOutlines.endNodeAndAddSpacer(bottomPadding, composer, composerImpl, companion, true)
            val saveLabel = composer.consume(LocalContext).resources.getString(2132087352)
            val buttonModifier = companion.fillMaxWidth(1.0f)
            val buttonCornerRadius = 100f
            composerImpl.startReplaceGroup(2051307070)
            // The save handler is keyed on six values: field text, isCustom, budget, consumed
            // count, day plan and onSave. A change to any of them replaces the handler.
            val saveChanged = composerImpl.changed(fieldValue) or
                composerImpl.changed(isCustom) or
                composerImpl.changed(calorieBudget) or
                composerImpl.changed(consumedCalories) or
                composerImpl.changed(dayPlan) or
                composerImpl.changed(onSave)
            var saveHandler = composerImpl.rememberedValue()
            if (saveChanged || saveHandler === empty) {
                // Arguments follow SaveRequestHandler's constructor order. The three shared states
                // let it report the amount and raise warnings.
                saveHandler = SaveRequestHandler(
                    calorieBudget,
                    consumedCalories,
                    dayPlan,
                    onSave,
                    fieldValue,
                    isCustom,
                    extraCaloriesState,
                    softWarningState,
                    hardWarningState,
                )
                composerImpl.updateRememberedValue(saveHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onSaveRequested = saveHandler as () -> Unit
            composerImpl.endReplaceGroup()
            // The remembered save handler is handed to ActionButton, and the button is built with
            // a corner radius of 100.
            ActionButton(
                buttonModifier, true, false, saveLabel, null, 0L, null, 0L, false, 0, buttonCornerRadius, 0.0f,
                false, onSaveRequested, composer, 54, 6, 7156,
            )
            // Closes the outer column node. Each startReusableNode in this block must be paired
            // with an end call for the node tree to stay balanced.
            composerImpl.endNode()
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
