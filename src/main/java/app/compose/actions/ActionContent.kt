/*
 * Emits one of four Compose UIs chosen by kind, run as a content lambda that receives an optional
 * Modifier as p1, the Composer as p2 and an Int of flags as p3. The constructor captures one Long
 * and three untyped values, and each branch casts them to what it needs. Kind 0 uses them as a
 * background color, a sheet for the click handler and a text color and label. Kind 1 uses them as
 * a layer-block owner, a TextStyle and child content. The other kinds use them as a back-stack
 * callback, a back stack and a screen host. Kinds 0 and 1 build a layout node by hand through the
 * Composer, while the others hand off to a screen's render method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.actions

import T0.x0_2
import app.feed.PopBackstackAction
import app.feed4.NavigationHandler
import app.functions.ManageGroupScreen
import app.rechange.MealSuggestionBottomSheet
import helpers.ResponseFactory
import app.support.A0_2
import paywall.BackstackActionLambda
import screens.RankingScreen
import app.segmented.ActionInvoker
import widgets.ActionInvokerLambda
import createfood.AnalyticsLogger2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Updater
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.text.font.FontFamily

/**
 * Composable content lambdas selected by [kind], built from the captured
 * [bounds], [host], [value] and [label].
 */
class ActionContent(
    @JvmField val bounds: Long,
    @JvmField val host: Any?,
    @JvmField val value: Any?,
    @JvmField val label: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Matches the argument order that kind 1 casts: host A0_2, value TextStyle, label ComposableLambda.
     */
    constructor(host: A0_2, bounds: Long, value: TextStyle, label: ComposableLambda) : this(bounds, host, value, label, 1)

    /**
     * Every branch casts p2 to Composer and p3 to Number, so a call with other types throws
     * ClassCastException. Only kind 1 reads p1, which it casts to Modifier.
     */
    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kind 0 draws a clickable column with a text label, and kind 1 a box with a graphics
        // layer around caller content. Kind 2 draws ManageGroupScreen, and every other value,
        // negatives included, draws RankingScreen.
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The branch skips only when the flags masked with 0x51 equal 16 and the composer
                // reports skipping. For example, changed 16 gives 16 and may skip, while 17 gives
                // 17 and runs the body.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val companion = Modifier
                    val modifier =
                        companion.fillMaxWidth(1.0f).background(bounds, RectangleShape)
                    val clickable =
                        modifier.pointerInput(true, ClickHandler(host as MealSuggestionBottomSheet, 0) as PointerInputEventHandler)
                    val verticalCentered =
                        ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as Composer
                    // The 64-bit composite key hash is folded to an Int so it can be stored on the
                    // node below.
                    val restartGroup: Int = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val scopeRef = composerImpl.currentCompositionLocalMap
                    // Materializing resolves composed modifiers such as pointerInput against this
                    // composer before the modifier is stored on the node.
                    val composedModifier = composer.materialize(clickable)
                    val reused = ComposeUiNode.Constructor
                    // A new node is created while inserting and reused from the slot table
                    // otherwise. The Updater calls below must follow this so that they target that
                    // node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(reused)
                    } else {
                        composerImpl.useNode()
                    }
                    // The node is configured in this order: measure policy, composition locals,
                    // key hash, the deactivation assertion, then the modifier.
                    Updater<ComposeUiNode>(composer).set(verticalCentered, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(scopeRef, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(restartGroup, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(composedModifier, ComposeUiNode.SetModifier)
                    (@Composable { Text(label as String?, color = (value as Yc.d_2).e(), fontSize = 16.sp, fontFamily = FontFamily(
                            listOf(Font(2131296269)),
                        ), textAlign = TextAlign.Start) } as (Composer, Int) -> Unit)(composer, 0)
                    // This call runs after the Text child has been emitted into the node, and it
                    // receives the same composer twice.
                    AnalyticsLogger2.spacerAndEnd(
                        10,
                        composer,
                        composerImpl,
                        companion,
                        true,
                    )
                }
            }
            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When changed has neither 2 nor 4 set, the caller gave no verdict on the
                // modifier, so it is compared here: 4 if it changed, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as Composer).changed(modifier)) 4 else 2
                }
                val composerImpl = composer as Composer
                // The body runs unless changed masked with 0x13 equals 18. For example, changed 16
                // with an unchanged modifier becomes 18 and lets the composer skip. A changed
                // modifier gives 20, which masks to 16 and counts as changed.
                if (composerImpl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val scrollerPosition = host as A0_2
                    // The layer block is rebuilt only when host changes or the slot is still
                    // empty, so recompositions with the same host reuse the remembered
                    // ActionInvokerLambda.
                    val save = composerImpl.changed(scrollerPosition)
                    var obj = composerImpl.rememberedValue()
                    if (save || obj === Composer.Empty) {
                        obj = ActionInvokerLambda(scrollerPosition, 10)
                        composerImpl.updateRememberedValue(obj)
                    }
                    val fillWidth =
                        modifier.graphicsLayer(obj as Function1<Any?, Unit>)
                    val rightAligned =
                        maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val restartGroup: Int = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val scopeRef = composerImpl.currentCompositionLocalMap
                    val composedWidth =
                        composerImpl.materialize(fillWidth)
                    val nodeConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(rightAligned, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(scopeRef, ComposeUiNode.SetResolvedCompositionLocals)
                    val nodeApplier2 = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, so an unchanged hash is not reapplied on each
                    // recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != restartGroup) {
                        ResponseFactory.setCompositeKeyHash(restartGroup, composerImpl, restartGroup, nodeApplier2)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(composedWidth, ComposeUiNode.SetModifier)
                    // This emits the caller's content into the box, passing bounds, the TextStyle
                    // and the ComposableLambda as captured.
                    x0_2.b(
                        bounds,
                        value as TextStyle,
                        label as ComposableLambda,
                        composerImpl,
                        0,
                    )
                    // This closes the node opened by startReusableNode. It must follow the child
                    // content so that the children attach to this box.
                    composerImpl.endNode()
                } else {
                    // When the composer declines execution, the whole node and its content keep
                    // their previous state.
                    composerImpl.skipToGroupEnd()
                }
            }
            // Two actions are built from the same back stack value: a PopBackstackAction of kind 7
            // wrapping the label callback, and a BackstackActionLambda of kind 13.
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // label must be a Function0 and value a NavBackStack, otherwise the casts throw
                    // ClassCastException.
                    ManageGroupScreen.render(
                        bounds,
                        PopBackstackAction(
                            7,
                            label as Function0<Unit>,
                            value as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>,
                        ),
                        host as NavigationHandler,
                        BackstackActionLambda(
                            value as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>,
                            13,
                        ),
                        composer,
                        0,
                    )
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // This has the same shape as kind 2 but uses kinds 9 and 15, a leading null
                    // argument and host cast to ActionInvoker. Mismatched values throw
                    // ClassCastException here as well.
                    RankingScreen.render(
                        null,
                        bounds,
                        PopBackstackAction(
                            9,
                            label as Function0<Unit>,
                            value as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>,
                        ),
                        host as ActionInvoker,
                        BackstackActionLambda(
                            value as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>,
                            15,
                        ),
                        composer,
                        0,
                    )
                }
            }
        }
        // Function3 needs an Any? result, so Unit is returned for every kind, including skipped
        // calls.
        return Unit
    }
}
