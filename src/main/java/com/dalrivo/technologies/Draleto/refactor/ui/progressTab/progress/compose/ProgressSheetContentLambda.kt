/*
 * Builds three kinds of composable content from one Function3 class. The private constructor
 * stores nine untyped slots plus flag and onChange, and each public constructor fixes the kind and
 * decides which argument lands in which slot. invoke switches on kind, casts the slots back to
 * their real types and emits the UI through the Composer it is given. Kinds 1 and 2 follow the
 * Compose skip check on the changed mask in p3, and they remember their callback objects in
 * replace groups so those objects survive recomposition until an input they close over changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.TooltipState as J4_2
import S0.K3_2
import androidx.compose.material3.SwipeToDismissBoxState as M3_2
import buttons.AppButtons
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import app.ui.dimens.Dimens
import extras.ExtrasController
import app.ui.ComposeLambda
import handlers.TextChangeHandler
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import progressitems.ProgressItem
import progressitems.ProgressListState
import app.progress.chart.ProgressTrackerViewModel
import app.ui.callbacks2.PriveRiaScreens
import progressui.HeaderLeftIcon
import progressui.HeaderRightIcon
import app.ui.callbacks2.ProgressTrackerActionLambda
import app.ui5.TabCornerShape
import stepscard.StepsCardAction
import app.plan2.UiComposables
import stepsdata.StepsViewModel
import stepsedit.StepsInputController
import stepsinput.SaveStepsAction
import stepsinput.StepsFieldColors
import stepsinput.StepsInputComposables
import textfields.AppTextFields
import unnamed.AppTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars

/**
 * Composable content lambdas of the progress screen.
 * kind 0: AnimatedVisibility content, kind 1: ModalBottomSheet content for entering steps,
 * kind 2: lazy list item showing the steps card.
 */
class ProgressSheetContentLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val enabled: Boolean,
    private val owner: Any?,
    private val payload: Any?,
    private val dependency: Any?,
    private val anchor: Any?,
    private val holder: Any?,
    private val extra: Any?,
    private val flag: Boolean,
    private val onChange: Function1<*, *>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 0 slot map: target is the transition state, owner the view model, payload the date,
     * dependency the extras controller, anchor the coroutine scope, holder the visible state and
     * extra the extra UI state. invoke casts them back from the same positions.
     */
    constructor(
        transitionState: M3_2,
        enabled: Boolean,
        viewModel: ProgressTrackerViewModel,
        date: String,
        extras: ExtrasController,
        coroutineScope: CoroutineScope,
        visibleState: MutableState<*>,
        state: ProgressTrackerExtraUiState,
        flag: Boolean,
        onChange: Function1<*, *>,
    ) : this(0, transitionState, enabled, viewModel, date, extras, coroutineScope, visibleState, state, flag, onChange)

    /**
     * Kind 1 slot map, which does not follow parameter order: target holds onClose, owner the
     * field value, payload the hint, dependency the controller, anchor the focus requester, holder
     * the visible state and extra onValueSaved. Reordering this mapping without changing invoke
     * breaks its casts at runtime.
     */
    constructor(
        onClose: Function0<*>,
        enabled: Boolean,
        fieldValue: TextFieldValue,
        controller: StepsInputController,
        onChange: Function1<*, *>,
        focusRequester: FocusRequester,
        flag: Boolean,
        onValueSaved: Function1<*, *>,
        hint: String,
        visibleState: MutableState<*>,
    ) : this(1, onClose, enabled, fieldValue, hint, controller, focusRequester, visibleState, onValueSaved, flag, onChange)

    /**
     * Kind 2 slot map: target is the list item, owner the user, payload the list state, dependency
     * the card state, anchor the shape, holder the steps view model and extra onExtraChange.
     * onChange keeps its own field.
     */
    constructor(
        item: ProgressItem,
        user: User,
        listState: ProgressListState,
        enabled: Boolean,
        cardState: J4_2,
        shape: TabCornerShape,
        flag: Boolean,
        stepsViewModel: StepsViewModel,
        onChange: Function1<*, *>,
        onExtraChange: Function1<*, *>,
    ) : this(2, item, enabled, user, listState, cardState, shape, stepsViewModel, onExtraChange, flag, onChange)

    /**
     * No kind reads p1. p2 must be the Composer, and kinds 1 and 2 read p3 as the changed bitmask.
     * A slot of the wrong type only shows up as a ClassCastException when invoke runs, not at
     * construction.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The Modifier companion is the empty starting point that every modifier chain below
        // extends.
        val companion = Modifier
        // Composer.Empty marks a remembered slot that has never been written. Each remember block
        // below compares against it by identity to decide whether to build its callback.
        val emptyValue = Composer.Empty
        when (kind) {
            // Kind 0 does not check p3 for skipping, so it emits the header content again on every
            // invocation.
            0 -> {
                val composer = p2 as Composer
                val content = ProgressComposables.headerContent
                val visibleState = holder as MutableState<Any?>
                val viewModel = owner as ProgressTrackerViewModel
                val date = payload as String
                val extras = dependency as ExtrasController
                val coroutineScope = anchor as CoroutineScope
                val transitionState = target as M3_2
                // Nothing remembers this action lambda, so a new one is built on every pass. It
                // closes over the view model, date, extras, scope, transition state and visible
                // state.
                val actionLambda = ProgressTrackerActionLambda(viewModel, date, extras, coroutineScope, transitionState, visibleState)
                val onChange = this.onChange
                val extraState = extra as ProgressTrackerExtraUiState
                val flag = this.flag
                // composableLambda keeps one lambda instance per key at this position and
                // refreshes its captured block, so the details content keeps its group across
                // recompositions while seeing current values.
                val detailsContent = composableLambda(composer, -346993610, true, ComposeLambda(extras, extraState, date, flag, onChange, viewModel))
                K3_2.a(transitionState, content, companion, false, enabled, false, actionLambda, detailsContent, composer, 12586424, 32)
            }
            // Kind 1 lays out the steps entry sheet inside one column: a header with a close icon,
            // a bordered box holding a numeric field, a spacer, then a save button.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Masking with 0x51 keeps bits 0, 4 and 6. A result of exactly 16, together with
                // composer.skipping, skips the whole body. For example, changed = 0x10 gives 16
                // and may skip, while 0x11 gives 17 and always recomposes.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val fillWidth = companion.fillMaxWidth(1.0f)
                    // These spacing values are in dp and are reused below: 18 for the side
                    // padding, 16 for the top padding and the spacer under the header, 28 for the
                    // gap before the button and part of the bottom padding.
                    val horizontalPadding = 18f
                    val topPadding = 16f
                    val sectionSpacing = 28f
                    // The bottom padding adds the navigation bar inset to the section spacing.
                    // With a 24 dp bar, the column ends 24 + 28 = 52 dp above the screen edge, so
                    // the button clears the system bar.
                    val paddedModifier = fillWidth.padding(start = horizontalPadding.dp, top = topPadding.dp, end = horizontalPadding.dp, bottom = ((@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0).calculateBottomPadding().value + sectionSpacing).dp)
                    // Column node
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    // From here to the first endNode, the code emits the Column node by hand: it
                    // starts a reusable node, creates it only while inserting and otherwise reuses
                    // the existing one, then pushes the measure policy, composition locals, key
                    // hash and modifier into it.
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val columnModifier = composer.materialize(paddedModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // inserting is true only the first time this position is composed. On later
                    // passes, useNode keeps the existing layout node, so its state is preserved.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
                    val keyHashUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    // Unlike set, which runs whenever the value differs, init runs its block only
                    // when the node has just been created.
                    Updater<ComposeUiNode>(composer).init(keyHashUpdate)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    // The title is read from app resources through the current context, so it
                    // follows the device locale.
                    val title = composer.consume(LocalContext).resources.getString(2132083692)
                    val leftIcon = HeaderLeftIcon.EMPTY
                    val rightIcon = HeaderRightIcon.CLOSE
                    val titleSize = 18.sp
                    // target is the onClose callback from the kind 1 constructor. It is passed to
                    // the header together with the close icon.
                    PriveRiaScreens.SheetHeader(null, leftIcon, rightIcon, null, null, target as Function0<*>, title, 0.0f, 0.0f, 0, titleSize, composer, 432, 48, 1849)
                    // The run block first emits a spacer of the top padding height and then yields
                    // the full-width modifier the box starts from, which puts the spacer between
                    // the header and the field.
                    val contentModifier = run { (@Composable { Spacer(companion.height(topPadding.dp)) } as (Composer, Int) -> Unit)(composer, 0); companion.fillMaxWidth(1.0f) }
                    val background: Color
                    // Light and dark themes pick different background colors. Each branch uses its
                    // own replace group key, so a theme switch replaces the group instead of
                    // reusing the other branch's slots.
                    if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) {
                        background = composerImpl.run { startReplaceGroup(-201772576); val c = Color(composer.consume(LocalContext).getColor(2131102660)); endReplaceGroup(); c }
                    } else {
                        background = composerImpl.run { startReplaceGroup(-201677437); val c = Color(composer.consume(LocalContext).getColor(2131100697)); endReplaceGroup(); c }
                    }
                    // The background and the border use separate corner radii, 22 dp and 20 dp.
                    val backgroundModifier = contentModifier.background(background, RoundedCornerShape(22.dp))
                    val borderColor = Color(composer.consume(LocalContext).getColor(2131100249))
                    val cornerRadius = 20f
                    val borderModifier = backgroundModifier.border(0.5f.dp, borderColor, RoundedCornerShape(cornerRadius.dp))
                    // Box node around the text field
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The Box node repeats the Column's emit sequence with its own policy, locals,
                    // key hash and materialized modifier. The first endNode after the text field
                    // closes it.
                    val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocalMap = composerImpl.currentCompositionLocalMap
                    val boxModifier = composer.materialize(borderModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(boxKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(keyHashUpdate)
                    Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                    // Requests a number keyboard layout for the steps field.
                    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    val textColor = Color(composer.consume(LocalContext).getColor(2131099869))
                    val fieldColor = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) composerImpl.run { startReplaceGroup(447220964); val c = Color(composer.consume(LocalContext).getColor(2131100678)); endReplaceGroup(); c }
                    else composerImpl.run { startReplaceGroup(447313220); val c = Color(composer.consume(LocalContext).getColor(2131100681)); endReplaceGroup(); c }
                    val colors = StepsFieldColors(textColor, fieldColor)
                    // The text style centres the digits at 14 sp and uses the same color resource
                    // as textColor.
                    val textStyle = AppTypography.bodyStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099869)), fontSize = 14.sp, textAlign = TextAlign.Center)
                    val countText = 1.toString()
                    // anchor is the focus requester from the constructor, which lets the caller
                    // move focus into this field. The horizontal padding reuses the 20 dp corner
                    // radius, and the vertical padding reuses the 16 dp top spacing.
                    val fieldModifier = companion.fillMaxWidth(1.0f).focusRequester(anchor as FocusRequester).padding(horizontal = cornerRadius.dp, vertical = topPadding.dp)
                    // The change handler is remembered in this group. It is rebuilt only when the
                    // controller, the confirm flag or onValueSaved changes, or on first
                    // composition while the slot still holds Composer.Empty. The or operators do
                    // not short-circuit, so changed() runs for every input on each pass, which
                    // keeps the slot table positions stable.
                    composerImpl.startReplaceGroup(-678354281)
                    val controller = dependency as StepsInputController
                    val controllerChanged = composerImpl.changed(controller)
                    val confirmFlag = flag
                    val flagChanged = controllerChanged or composerImpl.changed(confirmFlag)
                    val onValueSaved = extra as Function1<*, *>
                    val valueChangeInvalid = flagChanged or composerImpl.changed(onValueSaved)
                    var valueChangeHandler = composerImpl.rememberedValue()
                    if (valueChangeInvalid || valueChangeHandler === emptyValue) {
                        valueChangeHandler = TextChangeHandler(onValueSaved, controller, confirmFlag, 5)
                        composerImpl.updateRememberedValue(valueChangeHandler)
                    }
                    val onValueChange = valueChangeHandler as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    val trailingContent = StepsInputComposables.trailingContent
                    // The field shows the value handed in at construction. Edits come back only
                    // through onValueChange, so the caller must build this lambda again with the
                    // new value for the edit to appear.
                    val fieldValue = owner as TextFieldValue
                    AppTextFields.outlinedInput(fieldValue, onValueChange, "+", payload as String, fieldModifier, false, 0, false, false, false,
                        countText, textStyle, keyboardOptions, null, null, colors, 0, false, trailingContent, null, composer,
                        905970048, 805309440, 1492192)
                    // This endNode closes the Box, so the spacer and button that follow are
                    // children of the Column.
                    composerImpl.endNode(); (@Composable { Spacer(companion.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val buttonText = composer.consume(LocalContext).resources.getString(2132087352)
                    val buttonModifier = companion.fillMaxWidth(1.0f)
                    val buttonHeight = 100f
                    // The save action is remembered like the change handler, keyed on the field
                    // value, the controller and onChange. Because the field value is one of the
                    // keys, every edit builds a new SaveStepsAction that holds the latest text.
                    composerImpl.startReplaceGroup(-1253326471)
                    val inputsChanged = composerImpl.changed(fieldValue) or composerImpl.changed(controller)
                    val onChange = this.onChange
                    val saveInvalid = inputsChanged or composerImpl.changed(onChange)
                    var saveAction = composerImpl.rememberedValue()
                    if (saveInvalid || saveAction === emptyValue) {
                        // holder is the visible state passed to the kind 1 constructor. It is
                        // handed to SaveStepsAction together with the controller, onChange and the
                        // value.
                        val visibleState = holder as MutableState<Any?>
                        saveAction = SaveStepsAction(controller, onChange, fieldValue, visibleState)
                        composerImpl.updateRememberedValue(saveAction)
                    }
                    // The remembered object is cast to KFunction and then to Function0, so
                    // SaveStepsAction must implement both or the cast throws.
                    val saveFunction = saveAction as KFunction<*>
                    composerImpl.endReplaceGroup()
                    val onSave = saveFunction as Function0<*>
                    AppButtons.primaryButton(buttonModifier, enabled, false, buttonText, null, 0L, null, 0L, false, 0, buttonHeight, 0.0f,
                        false, onSave, composer, 6, 6, 7156)
                    // This endNode closes the Column opened above. Each startReusableNode in this
                    // branch is matched by exactly one endNode.
                    composerImpl.endNode()
                }
            }
            else -> {
                // Kind 2 renders one list item, the steps card followed by a bottom spacer, using
                // the same skip check on the changed mask as kind 1.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val stepsData: StepsData? = (target as ProgressItem).dailyRecord.stepsData
                    val labelComposer: Composer
                    val groupKey: Int
                    val labelRes: Int
                    // The label depends on whether the steps count was overridden. A null
                    // stepsData falls into the second branch, because the safe call yields null.
                    // Each branch opens its own group key, so switching labels replaces the group.
                    if (stepsData?.overridenCount != null) {
                        labelComposer = composer as Composer
                        groupKey = 943826731
                        labelRes = 2132083351
                    } else {
                        labelComposer = composer as Composer
                        groupKey = 943828202
                        labelRes = 2132084899
                    }
                    val label = labelComposer.run { startReplaceGroup(groupKey); val s = labelComposer.consume(LocalContext).resources.getString(labelRes); endReplaceGroup(); s }
                    val stepsState = (payload as ProgressListState).stepsState
                    // A missing steps state counts as inactive.
                    val isActive = if (stepsState != null) stepsState.isActive else false
                    val groupComposer = composer as Composer
                    // Four click callbacks are each remembered in their own group and rebuilt only
                    // when stepsViewModel changes, so recomposing the card does not hand it new
                    // lambda instances. They differ only in the code passed to StepsCardAction, 4
                    // through 7, which must stay matched to the card parameters they are bound to
                    // below.
                    groupComposer.startReplaceGroup(943849890)
                    val stepsViewModel = holder as StepsViewModel
                    val stepsClickChanged = groupComposer.changed(stepsViewModel)
                    var stepsClickAction = groupComposer.rememberedValue()
                    if (stepsClickChanged || stepsClickAction === emptyValue) {
                        stepsClickAction = StepsCardAction(stepsViewModel, 4)
                        groupComposer.updateRememberedValue(stepsClickAction)
                    }
                    val onStepsClick = stepsClickAction as Function0<*>
                    groupComposer.endReplaceGroup()
                    groupComposer.startReplaceGroup(943852577)
                    val resetClickChanged = groupComposer.changed(stepsViewModel)
                    var resetClickAction = groupComposer.rememberedValue()
                    if (resetClickChanged || resetClickAction === emptyValue) {
                        resetClickAction = StepsCardAction(stepsViewModel, 5)
                        groupComposer.updateRememberedValue(resetClickAction)
                    }
                    val onResetClick = resetClickAction as Function0<*>
                    groupComposer.endReplaceGroup()
                    groupComposer.startReplaceGroup(943855332)
                    val syncClickChanged = groupComposer.changed(stepsViewModel)
                    var syncClickAction = groupComposer.rememberedValue()
                    if (syncClickChanged || syncClickAction === emptyValue) {
                        syncClickAction = StepsCardAction(stepsViewModel, 6)
                        groupComposer.updateRememberedValue(syncClickAction)
                    }
                    val onSyncClick = syncClickAction as Function0<*>
                    groupComposer.endReplaceGroup()
                    groupComposer.startReplaceGroup(943863717)
                    val helpClickChanged = groupComposer.changed(stepsViewModel)
                    var helpClickAction = groupComposer.rememberedValue()
                    if (helpClickChanged || helpClickAction === emptyValue) {
                        helpClickAction = StepsCardAction(stepsViewModel, 7)
                        groupComposer.updateRememberedValue(helpClickAction)
                    }
                    val onHelpClick = helpClickAction as Function0<*>
                    groupComposer.endReplaceGroup()
                    val onChange = this.onChange
                    val onExtraChange = extra as Function1<*, *>
                    // StepsCard takes its arguments by position: dependency is the card state and
                    // anchor the shape. The four remembered callbacks are interleaved with
                    // onChange and onExtraChange in the order StepsCard expects.
                    UiComposables.StepsCard(stepsData, label, owner as User, isActive, enabled, dependency as J4_2, anchor as TabCornerShape,
                        flag, onStepsClick, onResetClick, onSyncClick, onChange, onExtraChange, onHelpClick, groupComposer, 1835008)
                    (@Composable { Spacer(companion.height(Dimens.bottomSpacing.dp)) } as (Composer, Int) -> Unit)(groupComposer, 0)
                }
            }
        }
        // Every kind returns Unit, which satisfies the Any? result of Function3.
        return Unit
    }
}
