/*
 * Renders one of four Compose content blocks through a single Function3, whose invoke takes a
 * scope, the Composer and change flags and picks a block by the type field. The constructors fill
 * the untyped state, padding, data and handler fields, and their meaning depends on type. The
 * blocks are a share template card, a serving-size dropdown sized to its box, a share list that
 * reports its layout position, and a paywall row laid out as its own node. Each block keeps its
 * callbacks in the composer's remembered slots inside balanced start/end replace groups, so they
 * survive recomposition and are rebuilt only when their keyed inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import layer.LayerStateUpdater
import menu.DismissMenuAction
import app.paywall4.PaywallActions
import paywall.PaywallViews
import recipe.RecipeComposables
import recipe.ServingMenuToggle
import sharelist.ShareListViews
import sharing.ShareCallbacks
import sizing.SizeStateUpdater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density

/**
 * Every field is untyped, so each branch casts it to what that branch expects. A field of the
 * wrong type fails with a ClassCastException only when its branch runs, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class ComposableRenderer : Function3<Any?, Any?, Any?, Any?> {
    // Selects which of the merged content blocks this instance renders
    val type: Int
    /**
     * Holds the template MutableState for type 0, a Density for type 1, the MutableState handed to
     * SizeStateUpdater for type 2, and a nullable paywall MutableState otherwise.
     */
    val state: Any?
    val padding: Float
    /**
     * Data is the MutableState holding the User for type 0, the RecipeUiState for type 1, the item
     * list for type 2 and a State for the graphics layer otherwise. The handler field below is
     * ShareCallbacks, a MutableIntState for the menu offset, a Function0 and PaywallActions
     * respectively.
     */
    val data: Any?
    val handler: Any?

    constructor(padding: Float, type: Int, state: Any?, data: Any?, handler: Any?) {
        // Only this constructor can produce types 0 and 1, and it stores every argument unchecked.
        // Padding becomes the card padding in type 0, the border corner radius in type 1, the list
        // padding in type 2 and an upward shift otherwise.
        this.type = type
        this.state = state
        this.padding = padding
        this.data = data
        this.handler = handler
    }

    /**
     * Fixes type 3, which takes the else branch. State may be null, in which case the paywall gets
     * a default PaywallUIState.
     */
    constructor(padding: Float, data: State<*>, state: MutableState<*>?, handler: PaywallActions) {
        type = 3
        this.padding = padding
        this.data = data
        this.state = state
        this.handler = handler
    }

    /**
     * Fixes type 2. Handler becomes the list's callback, and state is the MutableState handed to
     * SizeStateUpdater.
     */
    constructor(padding: Float, data: List<*>, handler: Function0<*>, state: MutableState<*>) {
        type = 2
        this.padding = padding
        this.data = data
        this.handler = handler
        this.state = state
    }

    /**
     * First is read only by type 1, as the BoxWithConstraintsScope. Second must be the Composer in
     * every branch, and third must be a Number in branches 0, 1 and else; branch 2 never reads it.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (type) {
            0 -> {
                val composer = second as Composer
                val flags = (third as Number).toInt()
                // The body is skipped only when the masked flags equal 16 and the composer reports
                // skipping. For example, flags 16 give 16 and 0x51 = 16, so the body can skip,
                // while flags 17 give 17 and never skip.
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val templateState = state as MutableState<*>
                    // While no template is set, nothing is emitted and no replace group is opened.
                    if (templateState.value as DailyrecordTemplate? != null) {
                        val template = templateState.value as DailyrecordTemplate
                        // Once a template exists, the user state must hold a non-null User,
                        // because the non-null cast throws on null.
                        val user = (data as MutableState<*>).value as User
                        val composerImpl = composer as Composer
                        composerImpl.startReplaceGroup(-91576747)
                        val callbacks = handler as ShareCallbacks
                        val changed = composerImpl.changed(callbacks)
                        var remembered = composerImpl.rememberedValue()
                        // The share action is rebuilt only when the callbacks object changes or
                        // the slot is still empty. Otherwise templateCard receives the same
                        // instance on every recomposition.
                        if (changed || remembered === Composer.Empty) {
                            remembered = ShareTemplateAction(callbacks, 0)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onShare = remembered as Function0<Unit>
                        composerImpl.endReplaceGroup()
                        ShareTemplateViews.templateCard(template, padding, user, onShare, composerImpl, 8)
                    }
                }
            }

            1 -> {
                val boxScope = first as BoxWithConstraintsScope
                val composer = second as Composer
                (@Composable {
                // This body runs inside a composable lambda invoked at once with the outer
                // composer and 0.
                val flags = (third as Number).toInt()
                // When the low bits of flags are clear, they are filled with 4 if the box scope
                // changed and 2 if not. For example, flags 16 with an unchanged scope become 18.
                val dirty = if ((flags and 0xe) == 0) {
                    flags or (if ((composer as Composer).changed(boxScope)) 4 else 2)
                } else {
                    flags
                }
                // With dirty 18, the value 18 and 0x5b = 18 lets the body skip. With flags 0 and
                // an unchanged scope, dirty is 2 and the body always renders.
                if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val maxWidth = (boxScope as BoxWithConstraintsScope).constraints.maxWidth
                    // The box's maximum width in pixels is turned into dp using the Density held
                    // in state. For example, 1080 px at density 3 gives 360 dp, which later
                    // becomes the menu's minimum width.
                    val widthDp = with(state as Density) { maxWidth.toDp() }
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-648189228)
                    var remembered = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    // The expanded flag starts false and is remembered with no key. The open or
                    // closed state therefore survives recompositions and changes to the recipe
                    // state.
                    if (remembered === empty) {
                        remembered = mutableStateOf(false)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val expandedState = remembered as MutableState<*>
                    composerImpl.endReplaceGroup()
                    val modifierBase = Modifier
                    // The field gets a 0.5 dp border with corners rounded by padding dp, 6 dp
                    // horizontal and 14 dp vertical inner padding, and the full available width.
                    val fieldModifier = ((modifierBase.border(0.5f.dp, Color(composerImpl.consume(LocalContext).getColor(2131102283)), RoundedCornerShape(padding.dp))).padding(horizontal = 6.dp, vertical = 14.dp)).fillMaxWidth(1.0f)
                    composerImpl.startReplaceGroup(-648176181)
                    val recipeState = data as RecipeUiState
                    val changed = composerImpl.changed(recipeState)
                    var rememberedToggle = composerImpl.rememberedValue()
                    // The toggle is rebuilt when the recipe state changes, but it always shares
                    // the same remembered expandedState, so a rebuilt toggle still opens the same
                    // menu.
                    if (changed || rememberedToggle === empty) {
                        rememberedToggle = ServingMenuToggle(recipeState, expandedState)
                        composerImpl.updateRememberedValue(rememberedToggle)
                    }
                    val onClick = rememberedToggle as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    val clickableModifier = app.notifications4.ViewExtensions.onClickModifier(fieldModifier, onClick)
                    val selectedServingText = recipeState.selectedServingText
                    // With no selected serving the field shows an empty string, and at most one
                    // line is drawn.
                    val text = selectedServingText ?: ""
                    val fontFamily = FontFamily(Font(2131296270))
                    val color = Color(composerImpl.consume(LocalContext).getColor(2131099993))
                    val fontSize = app.notifications4.NotificationUtils.toScaledSize(composerImpl, 14)
                    (@Composable { BasicText(text, modifier = clickableModifier, style = TextStyle(color, fontSize, null, fontFamily, 0L, null, 3, 0, 0L, null, null, 16744412), maxLines = 1) } as (Composer, Int) -> Unit)(composerImpl, 0)
                    val menuModifier = modifierBase.defaultMinSize(minWidth = widthDp)
                    val expanded = expandedState.value as Boolean
                    // The menu's vertical offset comes from the handler's int value and is read
                    // again on each composition.
                    val offsetY = (handler as MutableIntState).intValue
                    // Packs x = 0 into the high and offsetY into the low 32 bits of the menu offset
                    val offsetX = 0f.toRawBits().toLong()
                    // The mask stops a negative offset's sign bits from spreading into the high
                    // half. For example, offsetY 10 has raw bits 0x41200000 and x = 0 contributes
                    // 0, so the packed offset is 0x41200000.
                    val offset = (offsetY.toFloat().toRawBits().toLong() and 0xffffffffL) or (offsetX shl 32)
                    composerImpl.startReplaceGroup(-648143517)
                    // Each option gets its own replace group, in list order, for its remembered
                    // select callback. That callback is rebuilt when either the recipe state or
                    // that option changes.
                    val items = recipeState.servingOptions.mapIndexed { _, option ->
                        composerImpl.startReplaceGroup(-1793097253)
                        val changedOption = composerImpl.changed(recipeState) or composerImpl.changed(option)
                        var rememberedSelect = composerImpl.rememberedValue()
                        if (changedOption || rememberedSelect === empty) {
                            rememberedSelect = androidx.lifecycle.compose.d_2(recipeState, option, expandedState, 27)
                            composerImpl.updateRememberedValue(rememberedSelect)
                        }
                        val onSelect = rememberedSelect as Function1<Any?, Unit>
                        composerImpl.endReplaceGroup()
                        // The option value is passed as both the first and second argument of each
                        // DropDownItem.
                        DropDownItem(option, option, onClickItem = onSelect)
                    }
                    composerImpl.endReplaceGroup()
                    val dropDownContent = RecipeComposables.dropDownContent
                    composerImpl.startReplaceGroup(-648146394)
                    var rememberedDismiss = composerImpl.rememberedValue()
                    // The dismiss callback is remembered once with no key and stays bound to the
                    // same expandedState.
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = DismissMenuAction(expandedState, 14)
                        composerImpl.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    com.facebook.appevents.g_2.f(
                        menuModifier,
                        expanded,
                        items,
                        false,
                        offset,
                        0L,
                        null,
                        dropDownContent,
                        onDismiss,
                        composerImpl,
                        113246720,
                        104
                    )
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }

            2 -> {
                val composer = second as Composer
                val modifierBase = Modifier
                val composerImpl = composer as Composer
                // SizeStateUpdater is built on first composition only, because no key is checked.
                composerImpl.startReplaceGroup(1839787795)
                var remembered = composerImpl.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = SizeStateUpdater(state as MutableState<*>, 12)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onPositioned = remembered as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                // The list's modifier passes its layout coordinates to the remembered callback
                // after each global positioning.
                ShareListViews.itemsList(
                    modifierBase.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit),
                    padding,
                    data as List<Any?>,
                    handler as Function0<Unit>,
                    composerImpl,
                    518
                )
            }

            else -> {
                val composer = second as Composer
                val flags = (third as Number).toInt()
                // The skip rule is the same as in type 0: masked flags of 16 together with a
                // skipping composer skip the whole row.
                if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shifts the row up by padding dp. For example, padding 12 places it at y =
                    // -12 dp.
                    val offsetModifier = Modifier.offset(y = (-padding).dp)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(66777970)
                    val layerState = data as State<*>
                    val changed = composerImpl.changed(layerState)
                    var remembered = composerImpl.rememberedValue()
                    // The layer callback is rebuilt when the layer State object changes or the
                    // slot is empty.
                    if (changed || remembered === Composer.Empty) {
                        remembered = LayerStateUpdater(layerState, 4)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onLayer = remembered as Function1<Any?, Unit>
                    composerImpl.endReplaceGroup()
                    val layerModifier = offsetModifier.graphicsLayer(onLayer)
                    // Children are laid out in a row, centered horizontally and aligned to the
                    // top.
                    val measurePolicy = RowMeasurePolicy(Arrangement.Center, Alignment.Top)
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(layerModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // The node must be started before it is created or reused, and its properties
                    // are written before children are emitted. endNode then closes it after the
                    // paywall content.
                    composerImpl.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Each Updater.set writes its property when the node is new or the value
                    // differs from the last one written.
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    // init applies only when the node is first created, not on reuse.
                    Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    val paywallState = state as MutableState<*>?
                    val value = paywallState?.value as PaywallUIState? ?: PaywallUIState()
                    PaywallViews.content(value, handler as PaywallActions, composerImpl, 0)
                    composerImpl.endNode()
                }
            }
        }
        // Every branch, including a skipped one, returns Unit.
        return Unit
    }
}
