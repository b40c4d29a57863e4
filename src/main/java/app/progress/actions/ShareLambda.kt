/*
 * Bundles five composable bodies behind one three-argument lambda, chosen by mode. The generic
 * fields first and second mean something different in each body: a view model and label text, a
 * back stack and action, a record list and record, dropdown options and a selection callback, or
 * two States. color is passed to the background, the gradient, DropdownItemText or
 * ColorDrawLambda, depending on the mode. The secondary constructor fixes mode 3 for the dropdown
 * case. Each body casts its receiver and fields to the types it expects, so a mismatch throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import app.anchors.VerticalLinks
import app.dailyrecord2.ActionButton
import app.clicks.OptionClickLambda
import app.drawing.ColorDrawLambda
import app.effects.AnimatedGradientBorder
import androidx.compose.ui.text.font.Font
import app.items.ActionItem
import app.lambdas.ActionLambda
import app.layout.ColumnUtils
import app.options.DropdownOption
import app.taldaria.SharePlanViewModel
import app.records.DailyRecordContentLambda
import app.resources.ResourceUtils
import app.texts.DropdownItemText
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import app.ui.dropdownMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.State
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope

class ShareLambda : Function3<Any?, Any?, Any?, Any> {
    val mode: Int
    val color: Long
    val first: Any?
    val second: Any?

    constructor(first: Any?, color: Long, second: Any?, mode: Int) {
        this.mode = mode
        this.color = color
        this.first = first
        this.second = second
    }

    /**
     * Sets mode 3 directly, storing the options in first and onSelect in second.
     */
    constructor(options: SnapshotStateList<*>?, onSelect: Function1<*, *>?, color: Long) {
        mode = 3
        first = options
        second = onSelect
        this.color = color
    }

    override fun invoke(receiverArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (mode) {
            0 -> {
                val itemScope = receiverArg as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skip test: the bits under mask 0x51 must equal 16. For example, changed 16 skips
                // when the composer is skipping, while 17 masks to 17 and recomposes.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val fillWidth = modifier.fillMaxWidth(1.0f)
                    val shape = RectangleShape
                    // A full-width rectangle filled with color; pointerInput is keyed on the
                    // constant true, so its handler is kept across recompositions.
                    val background = fillWidth.background(color, shape)
                    val viewModel = first as SharePlanViewModel?
                    val semantics = background.pointerInput(true, TapSemanticsLambda(viewModel, 0) as PointerInputEventHandler)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val columnModifier = composer.materialize(semantics)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Emits a column node in the usual way: create it while inserting, reuse it
                    // otherwise, then set the policy, locals, key hash and modifier.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    val fontSize = 16.sp
                    val textColor = ResourceUtils.color(composer, 2131099993)
                    val fonts = listOf(Font(2131296269))
                    val fontFamily = FontFamily(fonts)
                    val textAlign = TextAlign.Start
                    (@Composable { Text(second as String, color = textColor, fontSize = fontSize, fontFamily = fontFamily, textAlign = textAlign) } as (Composer, Int) -> Unit)(composer, 0)
                    ColumnUtils.endColumn(10, composer, composerImpl, modifier, true)
                }
            }

            1 -> {
                val item = receiverArg as ActionItem
                val composer = composerArg as Composer
                (@Composable {
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // first and second must be a NavBackStack and a Function0 here, otherwise the casts
                    // throw.
                    val target = first as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>?
                    val action = second as Function0<*>?
                    val actionLambda = ActionLambda(10, action, target)
                    // ActionButton receives the color and an ActionLambda that captures the action
                    // and the back stack.
                    ActionButton.render(color, actionLambda, composer, 0)
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }

            2 -> {
                val visibilityScope = receiverArg as AnimatedVisibilityScope
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val shape = RoundedCornerShape(16.dp)
                val baseColor = Color.Transparent
                // The gradient stops run transparent, transparent, then color, with the Long
                // converted to a packed Color through toULong.
                val colors = listOf(baseColor, baseColor, Color(color.toULong()))
                val brush = u1.U_2(colors)
                // first is the record list and second the single record; both go to
                // DailyRecordContentLambda, which composableLambda wraps as the border's content.
                val record = second as DailyRecord?
                val records = first as List<*>?
                AnimatedGradientBorder.show(
                    null, shape, 1, brush, 950, true, false, 2800L,
                    composableLambda(composer, 405304954, true, DailyRecordContentLambda(26, records, record)), composer,
                    115040640
                )
            }

            3 -> {
                val menuScope = receiverArg as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    (first as SnapshotStateList<*>).forEachIndexed { _, element ->
                        val option = element as DropdownOption?
                        val itemColors = (@Composable { MenuDefaults.itemColors() } as (Composer, Int) -> MenuItemColors)(composer, 0)
                        val noPadding = 0f
                        // Zero padding on all four sides.
                        val contentPadding = PaddingValues(noPadding.dp, noPadding.dp, noPadding.dp, noPadding.dp)
                        val text = composableLambda(composer, 1431092993, true, DropdownItemText(color, option, 2))
                        val composerImpl = composer as Composer
                        composerImpl.startReplaceGroup(-785664509)
                        val onSelect = second as Function1<*, *>?
                        val invalid = composerImpl.changed(onSelect) or composerImpl.changed(option)
                        var remembered = composerImpl.rememberedValue()
                        if (invalid || remembered === Composer.Empty) {
                            remembered = OptionClickLambda(10, onSelect, option)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<*>?
                        composerImpl.endReplaceGroup()
                        // Each item receives its remembered click lambda; onSelect may be null
                        // after the cast.
                        dropdownMenuItem(text, onClick, null, false, itemColors, contentPadding, composerImpl, 12582918, 316)
                    }
                }
            }

            else -> {
                val visibilityScope = receiverArg as AnimatedVisibilityScope
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val fillMaxSize = Modifier.fillMaxSize()
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(359995934)
                // The draw lambda is remembered against color and both States. As in mode 3, the
                // non-short-circuit or keeps all three changed() calls running, and a change to
                // any of them creates a new ColorDrawLambda.
                val colorChanged = composerImpl.changed(color)
                val firstState = first as State<*>?
                val statesChanged = colorChanged or composerImpl.changed(firstState)
                val secondState = second as State<*>?
                val invalid = composerImpl.changed(secondState) or statesChanged
                var remembered = composerImpl.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    val drawLambda = ColorDrawLambda(color, firstState, secondState, 1)
                    composerImpl.updateRememberedValue(drawLambda)
                    remembered = drawLambda
                }
                val onDraw = remembered as Function1<*, *>?
                composerImpl.endReplaceGroup()
                (@Composable { Canvas(fillMaxSize, onDraw as DrawScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }
        }
        // Returns Unit to satisfy the Function3 signature.
        return Unit
    }
}
