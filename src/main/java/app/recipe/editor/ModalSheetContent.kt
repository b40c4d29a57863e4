/*
 * Builds the body of a modal sheet as one full-size column. The column holds a 50 dp header with a
 * close icon, then a weighted area painted with `color`, then a 25 dp bottom box. The weighted
 * area hosts an embedded Android view and, over its bottom edge, a footer with a gradient fade, a
 * logo and a button. Every layout node is emitted the same way: start a reusable node, create it
 * or reuse it, push its measure policy, locals, key hash and modifier, emit its children, then
 * call endNode. The endNode calls must mirror this nesting exactly. The state holders given to the
 * class are handed on to the view factory, the view updater and the button callback, and the
 * remembered callbacks are rebuilt when their inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.recipe.editor

import actions.LighterFeatureState
import android.content.Context
import callbacks.ActionCallback
import components.Button
import handlers.ModifierHandler
import kotlin.jvm.internal.Ref
import app.notifications4.clickableWithDelay as clickableWithDebounce
import modifiers.withHandler
import views.CreateViewLambda
import views.UpdateViewLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * Implements the (ColumnScope, Composer, Int) function type, so it can be called directly as
 * column content with an explicit composer and change mask. Every constructor value is only read
 * during composition and handed on to callbacks or to the view.
 */
internal class ModalSheetContent(
    val color: Long,
    val sheetState: SheetController,
    val loading: MutableState<*>,
    val title: String,
    val dismissFlag: MutableState<*>,
    val context: Context,
    val pending: MutableState<*>,
    val dismissible: Boolean,
    val itemState: MutableState<*>,
    val resultRef: Ref.ObjectRef<*>,
    val expandedState: MutableState<*>,
    val checkedState: MutableState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // A group is skipped only when the masked change bits equal 16 and the composer allows
        // skipping. For example, changed = 0x10 gives 0x10 and 0x51 = 16, so the previous UI is
        // kept. changed = 0x11 gives 17, so the group recomposes.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Root column filling the sheet.
        val base = Modifier
        // The same fill-max-size modifier is reused later for the view box and as the base of the
        // pointer-input modifier.
        val fillElement = Modifier.fillMaxSize()
        // Inset padding keeps the whole column above the navigation bar and the on-screen
        // keyboard.
        val rootModifier = fillElement.navigationBarsPadding().imePadding()
        val arrangement = Arrangement.Top
        val startAlignment = Alignment.Start
        val rootMeasure = ColumnMeasurePolicy(arrangement, startAlignment)
        val composerImpl = composer as Composer
        // Folds the composite key hash to the Int that SetCompositeKeyHash takes.
        val rootHash = composerImpl.compositeKeyHashCode.hashCode()
        val rootLocals = composerImpl.currentCompositionLocalMap
        // Resolves any composed modifier elements against this composer before the modifier is
        // stored on the node.
        val rootMaterialized = composer.materialize(rootModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // On first composition a new layout node is created. On recomposition the node already in
        // the slot table is reused, so its identity and children survive.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set writes a property only when inserting or when the value differs from the
        // stored one, so recompositions with equal values cost no node updates.
        Updater<ComposeUiNode>(composer).set(rootMeasure, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(rootLocals, setLocals)
        val keyHash: Int = rootHash
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
        val nodeHook = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        // init runs its block only while the node is being inserted, not on later recompositions.
        Updater<ComposeUiNode>(composer).init(nodeHook)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(rootMaterialized, setModifier)

        // Header box with the close icon.
        val headerModifier = base.fillMaxWidth(1.0f).height(50f.dp)
        val topStartAlignment = Alignment.TopStart
        // Box policy with TopStart alignment that does not pass minimum constraints down to
        // children.
        val headerMeasure = maybeCachedBoxMeasurePolicy(topStartAlignment, false)
        val headerHash = composerImpl.compositeKeyHashCode.hashCode()
        val headerLocals = composerImpl.currentCompositionLocalMap
        val headerMaterialized = composer.materialize(headerModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(headerMeasure, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(headerHash, setKeyHash)
        Updater<ComposeUiNode>(composer).init(nodeHook)
        Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
        val boxScope: BoxScope = BoxScopeInstance
        // Loads the close icon painter from a drawable resource within the current composition.
        val closeIcon = (@Composable { painterResource(2131232336) } as (Composer, Int) -> Painter)(composer, 0)
        val closeDescription = composer.consume(LocalContext).resources.getString(2132083414)
        // The icon is 24 dp square and centered vertically in the 50 dp header, leaving (50 − 24)
        // / 2 = 13 dp above and below, with 29 dp from the start edge.
        val closeModifier = with(boxScope) { (base.padding(start = 29f.dp).size(24f.dp)).align(Alignment.CenterStart) }
        // The replace group keys the remembered close callback, so the slot read below always
        // finds the value stored on the previous pass.
        composerImpl.startReplaceGroup(-624527190)
        val sheetState = this.sheetState
        val sheetChanged = composerImpl.changed(sheetState)
        var closeAction = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty means nothing has been remembered yet, which is true on the first
        // composition. The callback is also rebuilt when a different sheet controller arrives, so
        // it never acts on a stale controller.
        if (sheetChanged || closeAction === empty) {
            closeAction = ActionCallback(sheetState, 21)
            composerImpl.updateRememberedValue(closeAction)
        }
        val onClose = closeAction as () -> Unit
        composerImpl.endReplaceGroup()
        // The icon is made clickable through clickableWithDebounce, with 2000 ms and the
        // remembered close callback.
        val clickModifier = closeModifier.clickableWithDebounce(2000L, onClose)
        // Reads a color resource as an ARGB int and wraps it for the tint filter.
        val iconTint = Color(composer.consume(LocalContext).getColor(2131099993))
        (@Composable { Image(closeIcon, closeDescription, modifier = clickModifier, colorFilter = ColorFilter.tint(iconTint)) } as (Composer, Int) -> Unit)(composer, 0)
        composerImpl.endNode()

        // Weighted content box with the sheet background.
        val contentWidth = base.fillMaxWidth(1.0f)
        // LayoutWeightElement needs a positive weight, and the weight is capped at
        // Float.MAX_VALUE. With 1.0 both checks pass, so this area takes all the height left after
        // the header and the bottom box.
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        val contentWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
        val weightedContent = contentWidth.then(LayoutWeightElement(contentWeight, true))
        val rectangle = RectangleShape
        // Color(ULong) takes the packed Compose color value, so `color` must already be in that
        // packed form and not a plain ARGB int.
        val background = Color(this.color.toULong())
        val contentModifier = weightedContent.background(background, rectangle)
        val contentMeasure = maybeCachedBoxMeasurePolicy(topStartAlignment, false)
        val contentHash = composerImpl.compositeKeyHashCode.hashCode()
        val contentLocals = composerImpl.currentCompositionLocalMap
        val contentMaterialized = composer.materialize(contentModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(contentMeasure, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(contentLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(contentHash, setKeyHash)
        Updater<ComposeUiNode>(composer).init(nodeHook)
        Updater<ComposeUiNode>(composer).set(contentMaterialized, setModifier)

        // Box hosting the embedded view.
        val viewMeasure = maybeCachedBoxMeasurePolicy(topStartAlignment, false)
        val viewHash = composerImpl.compositeKeyHashCode.hashCode()
        val viewLocals = composerImpl.currentCompositionLocalMap
        // The view box fills the whole weighted area.
        val viewMaterialized = composer.materialize(fillElement)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(viewMeasure, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(viewLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(viewHash, setKeyHash)
        Updater<ComposeUiNode>(composer).init(nodeHook)
        Updater<ComposeUiNode>(composer).set(viewMaterialized, setModifier)
        // Keying pointerInput on Unit means the handler is started once and not restarted on
        // recomposition.
        val inputModifier = fillElement.pointerInput(Unit, SheetPointerHandler as PointerInputEventHandler)
        // The view factory is rebuilt on every composition and captures the context, title and
        // three state holders.
        val viewFactory = CreateViewLambda(context, title, dismissFlag, loading, pending, 14)
        composerImpl.startReplaceGroup(2114491089)
        // The update callback is rebuilt only when loading, title or dismissFlag differ from the
        // last composition. Otherwise the remembered instance is passed again.
        val viewChanged = composerImpl.changed(loading) or composerImpl.changed(title) or composerImpl.changed(dismissFlag)
        var viewUpdate = composerImpl.rememberedValue()
        if (viewChanged || viewUpdate === empty) {
            viewUpdate = UpdateViewLambda(title, loading, dismissFlag, pending, 15)
            composerImpl.updateRememberedValue(viewUpdate)
        }
        val onUpdate = viewUpdate as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        // Hosts the Android view with the factory, the full-size pointer-input modifier and the
        // update callback.
        app.ui.androidView(viewFactory, inputModifier, onUpdate, composer, 0, 0)
        (@Composable { Spacer(with(boxScope) { base.matchParentSize() }.withHandler(ModifierHandler(28))) } as (Composer, Int) -> Unit)(composer, 0)
        // Closes the view box. The spacer emitted just before it matches the box size and is drawn
        // over the embedded view.
        composerImpl.endNode()

        // Bottom-aligned box with the fade and footer.
        val endAlignment = Alignment.BottomCenter
        // Aligned to the bottom center of the weighted area, so the footer overlays the lower part
        // of the embedded view instead of pushing it up.
        val bodyModifier = with(boxScope) { base.align(endAlignment) }.fillMaxWidth(1.0f)
        val zalreTec = maybeCachedBoxMeasurePolicy(topStartAlignment, false)
        val bodyHash = composerImpl.compositeKeyHashCode.hashCode()
        val bodyLocals = composerImpl.currentCompositionLocalMap
        val bodyMaterialized = composer.materialize(bodyModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(zalreTec, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(bodyLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(bodyHash, setKeyHash)
        Updater<ComposeUiNode>(composer).init(nodeHook)
        Updater<ComposeUiNode>(composer).set(bodyMaterialized, setModifier)

        // Column with the gradient fade into the background color.
        val fadeColumnModifier = with(boxScope) { base.matchParentSize() }
        val fadeColumnMeasure = ColumnMeasurePolicy(arrangement, startAlignment)
        val fadeColumnHash = composerImpl.compositeKeyHashCode.hashCode()
        val fadeColumnLocals = composerImpl.currentCompositionLocalMap
        val fadeColumnMaterialized = composer.materialize(fadeColumnModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(fadeColumnMeasure, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(fadeColumnLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(fadeColumnHash, setKeyHash)
        Updater<ComposeUiNode>(composer).init(nodeHook)
        Updater<ComposeUiNode>(composer).set(fadeColumnMaterialized, setModifier)
        val fadeWidth = base.fillMaxWidth(1.0f)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        val fadeWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
        val fadeModifier = fadeWidth.then(LayoutWeightElement(fadeWeight, true))
        // The same color at zero alpha, so the fade goes from fully see-through to the solid sheet
        // color.
        val transparent = background.copy(alpha = 0.0f)
        val colors = arrayOf(
            transparent,
            background,
        )
        val gradientColors = listOf(*colors)
        // Packed offsets: start at (0, 0), end at (0, +infinity).
        val gradientStart = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
        // An infinite y coordinate is resolved by the gradient to the drawn height. For a 120 dp
        // tall fade box, the gradient runs from (0, 0) to (0, 120 dp), top to bottom.
        val gradientEnd = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() and 0xffffffffL)
        (@Composable { Box(fadeModifier.background(Brush.linearGradient(gradientColors, Offset(gradientStart), Offset(gradientEnd)))) } as (Composer, Int) -> Unit)(composer, 0)
        (@Composable { Spacer((base.fillMaxWidth(1.0f).height(30f.dp)).background(background, rectangle)) } as (Composer, Int) -> Unit)(composer, 0)
        // Closes the fade column. It holds a weighted gradient box over a solid 30 dp strip, so
        // the bottom 30 dp behind the footer is fully opaque.
        composerImpl.endNode()

        // Footer column with the logo and the confirm button.
        val footerModifier = with(boxScope) { base.align(endAlignment) }.fillMaxWidth(1.0f)
        // Centers the logo box and the action column horizontally within the footer.
        val footerMeasure = ColumnMeasurePolicy(arrangement, Alignment.CenterHorizontally)
        val footerHash = composerImpl.compositeKeyHashCode.hashCode()
        val footerLocals = composerImpl.currentCompositionLocalMap
        val footerMaterialized = composer.materialize(footerModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(footerMeasure, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(footerLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(footerHash, setKeyHash)
        Updater<ComposeUiNode>(composer).init(nodeHook)
        Updater<ComposeUiNode>(composer).set(footerMaterialized, setModifier)

        // Centers the 100 dp logo with 18 dp horizontal and 14 dp vertical padding.
        val logoBoxModifier = base.fillMaxWidth(1.0f).padding(horizontal = 18f.dp, vertical = 14f.dp)
        val logoMeasure = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val logoHash = composerImpl.compositeKeyHashCode.hashCode()
        val logoLocals = composerImpl.currentCompositionLocalMap
        val logoMaterialized = composer.materialize(logoBoxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(logoMeasure, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(logoLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(logoHash, setKeyHash)
        Updater<ComposeUiNode>(composer).init(nodeHook)
        Updater<ComposeUiNode>(composer).set(logoMaterialized, setModifier)
        (@Composable { Image((@Composable { painterResource(2131233522) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = base.size(100f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        composerImpl.endNode()

        val actionModifier = base.fillMaxWidth(1.0f)
        // The action column stacks a 10 dp spacer, the full-width button with 20 dp side padding,
        // and a 22 dp spacer.
        val actionMeasure = ColumnMeasurePolicy(arrangement, startAlignment)
        val actionHash = composerImpl.compositeKeyHashCode.hashCode()
        val actionLocals = composerImpl.currentCompositionLocalMap
        val actionMaterialized = composer.materialize(actionModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(actionMeasure, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(actionLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(actionHash, setKeyHash)
        Updater<ComposeUiNode>(composer).init(nodeHook)
        Updater<ComposeUiNode>(composer).set(actionMaterialized, setModifier)
        (@Composable { Spacer(base.size(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val buttonModifier = base.fillMaxWidth(1.0f).padding(horizontal = 20f.dp)
        val buttonText = composer.consume(LocalContext).resources.getString(2132084996)
        // A new callback object is built on every composition from the item, result, expanded,
        // pending and checked holders plus the title, and is handed to Button.
        val onConfirm = LighterFeatureState(
            itemState,
            resultRef,
            expandedState,
            pending,
            checkedState,
            title,
        )
        // `dismissible` is passed to Button together with the callback built above.
        Button(buttonModifier, dismissible, false, buttonText, null, 0L, null, 0L, false, 0, 0.0f, 0.0f, false, onConfirm, composer, 6, 0, 8180)
        (@Composable { Spacer(base.size(22f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        // Closes the action column.
        composerImpl.endNode()

        // Close the footer column, the bottom box and the content box.
        composerImpl.endNode()
        composerImpl.endNode()
        composerImpl.endNode()
        (@Composable { Box(base.fillMaxWidth(1.0f).height(25f.dp)) } as (Composer, Int) -> Unit)(composer, 6)
        // Closes the root column opened at the top of invoke.
        composerImpl.endNode()
    }
}
