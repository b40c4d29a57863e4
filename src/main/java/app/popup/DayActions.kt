/*
 * Builds the day context menu in hand-written Compose runtime calls. A fixed entry list mixes
 * actions, dividers, a spacer and a share submenu item and header. ActionMenuSurface draws the
 * themed rounded card that hosts the entries. SubMenuPopup keeps a remembered transition state and
 * an AnchorPositionProvider, and composes its content while the menu is shown or still closing.
 * ActionItemRow, ShareIconRow and ShareMenuRow draw the individual row kinds. Every composable
 * opens a restart group, reuses remembered slots unless the dirty bits report a changed argument,
 * and on exit registers a lambda that recomposes it with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.popup

import app.calorie.macros.DialogDismissAction
import app.calorie.macros.RecipeContentLambda
import app.graphics.AlphaLayerLambda
import app.menu.ItemClickLambda
import app.models.CallbackDispatcher
import app.plan2.PlannerStateSetter
import app.planner.ui.DelegateUpdateLambda
import app.progress.actions.ComposeCallSite
import unnamed.CommonUtils
import unnamed.TextStyles
import app.ui.surface
import S0.k1
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.paywall4.UiHelpers
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.Modifier
import p2.l_2
import u1.V_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntRect
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width

/**
 * Entry order is the on-screen order. Paste starts disabled and clear is the only destructive
 * entry. The same "share" id is used by both the submenu item and its header.
 */
val actions: List<MenuEntry> = listOf(
    ActionItem(
        id = "copy",
        title = "Copiar día",
        iconResId = android.R.drawable.ic_menu_save,
        onClick = ActionCallback(1)
    ),
    MenuDivider,
    ActionItem(
        id = "paste",
        title = "Pegar día",
        iconResId = android.R.drawable.ic_menu_set_as,
        isEnabled = false,
        onClick = ActionCallback(2)
    ),
    ActionItem(
        id = "clear",
        title = "Vaciar día",
        iconResId = android.R.drawable.ic_delete,
        isDestructive = true,
        onClick = DialogDismissAction(29)
    ),
    MenuSpacer,
    SubMenuItem("share", "Compartir día", CallbackDispatcher(8)),
    MenuDivider,
    SubMenuHeader("share", "Compartir día", ActionCallback(0))
)

/**
 * Draws a Box node whose modifier sizes the card, with a clipped surface inside it that renders
 * items through RecipeContentLambda. The change checks on width and onDismiss are recorded, but
 * nothing here skips the body.
 */
fun ActionMenuSurface(
    modifier: Modifier,
    width: Float,
    items: List<MenuEntry>,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-945274218)
    composerImpl.changed(width)
    composerImpl.changedInstance(onDismiss)
    // Dark theme selects each of the four colours below; each pair is a dark value and a light
    // value.
    val dark = (@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)
    val backgroundColor = if (dark) Color(4280163870L) else Color.White
    val contentColor = if (dark) Color(4292927712L) else Color.Black
    val accentColor = B_2.e(if (dark) 4281545523L else 4293980400L)
    val outlineColor = if (dark) Color.Black.copy(alpha = 0.5f) else Color(4292927712L)
    val shape: RoundedCornerShape = RoundedCornerShape(12f.dp)
    composerImpl.startReplaceGroup(-658243978)
    // IntrinsicSize.Max makes the card as wide as its widest row but never narrower than width dp.
    // For example, with width 250 the card is at least 250 dp wide.
    val sized = modifier.width(IntrinsicSize.Max).widthIn(min = width.dp)
    val darkInGroup = (@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)
    // The extra shape modifier is only applied in the light theme
    val surfaceModifier = if (!darkInGroup) sized.then(na.b.A(Modifier, shape, 0f, composerImpl, 14)) else sized
    composerImpl.endReplaceGroup()
    // Inline Box node: the Box is created on first composition and reused afterwards. The Updater
    // sets its measure policy, locals, key hash and modifier, and these must stay between
    // startReusableNode and endNode.
    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
    val compositeKey = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
    val localMap = composerImpl.currentCompositionLocalMap
    val materialized = composerImpl.materialize(surfaceModifier)
    val factory = ComposeUiNode.Constructor
    composerImpl.startReusableNode()
    if (composerImpl.inserting) {
        composerImpl.createNode(factory)
    } else {
        composerImpl.useNode()
    }
    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    Updater<ComposeUiNode>(composerImpl).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
    Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
    // The content lambda captures items, contentColor, onDismiss and accentColor. Any new value
    // for one of them must be passed through this constructor.
    surface(
        Modifier.clip(shape),
        shape,
        backgroundColor,
        0L,
        0f,
        0f,
        null,
        composableLambda(composerImpl, -447389611, true, RecipeContentLambda(items, contentColor, onDismiss, accentColor)),
        composerImpl,
        12582912,
        120
    )
    composerImpl.endNode()
    // The scope is null when nothing read during this call can invalidate it. Otherwise it reruns
    // this function with the same arguments, and OR-ing 1 into changed forces that rerun.
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: Composer, _: Int -> ActionMenuSurface(modifier, width, items, onDismiss, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Shows a popup anchored to anchorBounds. Nothing is drawn while anchorBounds is null. defaults
 * carries one bit per argument left at its default: 0x10 width, 0x20 offset, 0x40 premium, 0x80
 * shape and 0x200 isSubMenu.
 */
fun SubMenuPopup(
    expanded: Boolean,
    onDismiss: () -> Unit,
    anchorBounds: IntRect?,
    width: Float,
    offset: Offset?,
    isUserPremium: Boolean,
    shape: V_2?,
    items: List<MenuEntry>,
    isSubMenu: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1255030429)
    // Each argument owns a bit field in dirty. A "different" value (4, 256, 16384 and so on) means
    // the argument changed, and the neighbouring lower value means it is the same. Arguments left
    // at their default get fixed bits instead of a comparison.
    var dirty = (if ((changed and 0xe) == 0) changed or (if (composerImpl.changed(expanded)) 4 else 2) else changed) or
        (if (composerImpl.changed(anchorBounds)) 256 else 128)
    val widthDefault = defaults and 0x10
    if (widthDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changed(width)) 16384 else 8192)
    }
    val offsetDefault = defaults and 0x20
    dirty = if (offsetDefault != 0) {
        dirty or 0x30000
    } else {
        dirty or (if (composerImpl.changed(offset)) 131072 else 65536)
    }
    val premiumDefault = defaults and 0x40
    dirty = if (premiumDefault != 0) {
        dirty or 0x180000
    } else {
        dirty or (if (composerImpl.changed(isUserPremium)) 1048576 else 524288)
    }
    val shapeDefault = defaults and 0x80
    dirty = if (shapeDefault != 0) {
        dirty or 0xc00000
    } else {
        dirty or (if (composerImpl.changed(shape)) 8388608 else 4194304)
    }
    val subMenuDefault = defaults and 0x200
    if (subMenuDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (composerImpl.changed(isSubMenu)) 536870912 else 268435456)
    }
    // Values used for arguments left at their defaults
    var popupWidth = width
    var popupOffset = offset
    var premium = isUserPremium
    var popupShape = shape
    var subMenu = isSubMenu
    // Example: defaults 0x210 gives width 250 and subMenu false, while offset, premium and shape
    // keep the values passed in.
    if (widthDefault != 0) popupWidth = 250f
    if (offsetDefault != 0) popupOffset = null
    if (premiumDefault != 0) premium = false
    if (shapeDefault != 0) popupShape = null
    if (subMenuDefault != 0) subMenu = false
    // With no anchor, only the restart is registered, with site 0, so a later composition that
    // supplies bounds can show the popup.
    if (anchorBounds == null) {
        val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(SubMenuPopupRestart(
                expanded, onDismiss, anchorBounds, popupWidth, popupOffset, premium, popupShape, items, subMenu,
                changed, defaults, 0
            ))
            return
        }
    } else {
        composerImpl.startReplaceGroup(-469896588)
        // The transition state is remembered once and starts at false. Only its target follows
        // expanded.
        var transitionSlot: Any? = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (transitionSlot === empty) {
            transitionSlot = MutableTransitionState(false)
            composerImpl.updateRememberedValue(transitionSlot)
        }
        val transitionState = transitionSlot as MutableTransitionState<Boolean>
        composerImpl.endReplaceGroup()
        transitionState.targetState = expanded
        // The popup stays composed until currentState also turns false, so the content still runs
        // after expanded drops to false.
        if (transitionState.currentState || transitionState.targetState) {
            composerImpl.startReplaceGroup(-469890830)
            // The remembered position state starts at null and is shared with SubMenuContent
            // across recompositions.
            var positionSlot: Any? = composerImpl.rememberedValue()
            if (positionSlot === empty) {
                positionSlot = mutableStateOf(null)
                composerImpl.updateRememberedValue(positionSlot)
            }
            val positionState = positionSlot as MutableState<Any?>
            composerImpl.endReplaceGroup()
            val density = composerImpl.consume(LocalDensity) as Density
            composerImpl.startReplaceGroup(-469886608)
            // The provider is rebuilt only when the isSubMenu bits (536870912) or the anchorBounds
            // bits (256) report a change. A density change alone keeps the old provider.
            val invalid = (if ((dirty and 0x70000000) == 536870912) 1 else 0) or
                (if ((dirty and 0x380) == 256) 1 else 0)
            var providerSlot: Any? = composerImpl.rememberedValue()
            if (invalid != 0 || providerSlot === empty) {
                providerSlot = AnchorPositionProvider(anchorBounds, subMenu, density.density)
                composerImpl.updateRememberedValue(providerSlot)
            }
            val positionProvider = providerSlot as AnchorPositionProvider
            composerImpl.endReplaceGroup()
            // Receives the provider, onDismiss, p2.y_2(8, true) and the content lambda. That
            // lambda captures every resolved default, so it sees 250 rather than the raw width
            // when width was left at its default.
            l_2.a(
                positionProvider,
                onDismiss,
                p2.y_2(8, true),
                composableLambda(composerImpl, 2103423603, true, SubMenuContent(
                        subMenu, popupOffset, premium, popupShape, transitionState, positionState, popupWidth,
                        items, onDismiss
                    )),
                composerImpl,
                3504,
                0
            )
        }
        // This restart is registered with site 1, after the shown branch.
        val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(SubMenuPopupRestart(
                expanded, onDismiss, anchorBounds, popupWidth, popupOffset, premium, popupShape, items, subMenu,
                changed, defaults, 1
            ))
        }
    }
}

/**
 * Draws one action as a clickable row with its title on the left and a tinted icon, dimmed when
 * the action is disabled.
 */
fun ActionItemRow(
    item: ActionItem,
    contentColor: Long,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-363006098)
    val dirty = changed or (if (composerImpl.changed(item)) 4 else 2) or (if (composerImpl.changed(contentColor)) 32 else 16) or
        (if (composerImpl.changedInstance(onDismiss)) 256 else 128)
    // Mask 0x2db keeps the change bits of all three arguments plus the force bit. The value 146 =
    // 2|16|128 means all three are the same and no recompose was forced, so the whole row is
    // skipped.
    if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val enabled = item.isEnabled
        // The resource colour is chosen by the enabled state, and the two group keys keep the
        // enabled and disabled lookups apart in the slot table.
        var titleColor = CommonUtils.colorResourceInGroup(
            composerImpl,
            if (enabled) -733416569 else -733418034,
            if (enabled) 2131102661 else 2131099993,
            composerImpl,
            false
        )
        // Only destructive actions keep the resource colour
        if (!item.isDestructive) {
            titleColor = contentColor
        }
        // Disabled rows are drawn at 40 % opacity through the graphics layer below, and they still
        // receive clicks.
        val alpha = if (enabled) 1.0f else 0.4f
        val rowModifier = Modifier.fillMaxWidth(1.0f)
        composerImpl.startReplaceGroup(-733408496)
        // The click lambda is rebuilt when item (bits 0xe equal 4) or onDismiss (bits 0x380 equal
        // 256) changed. Otherwise the remembered lambda is reused.
        val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x380) == 256) 1 else 0)
        var clickSlot: Any? = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (invalid != 0 || clickSlot === empty) {
            clickSlot = ItemClickLambda(onDismiss, item)
            composerImpl.updateRememberedValue(clickSlot)
        }
        val onClick = clickSlot as () -> Unit
        composerImpl.endReplaceGroup()
        val clickable = app.notifications4.ViewExtensions.onClickModifier(rowModifier, onClick)
        val verticalPadding = 6f
        // Padding comes after the click modifier, so the padded area is clickable too.
        val outerPadding = clickable.padding(start = 30f.dp, top = verticalPadding.dp, end = 16f.dp, bottom = verticalPadding.dp)
        composerImpl.startReplaceGroup(-733402852)
        // The alpha layer is remembered and recreated only when alpha changes.
        val alphaChanged = composerImpl.changed(alpha)
        var layerSlot: Any? = composerImpl.rememberedValue()
        if (alphaChanged || layerSlot === empty) {
            layerSlot = AlphaLayerLambda(alpha, 6)
            composerImpl.updateRememberedValue(layerSlot)
        }
        val layerBlock = layerSlot as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        val layered = outerPadding.graphicsLayer(layerBlock)
        // Inline Row node: the title and icon are laid out start to end and centred vertically.
        val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
        val compositeKey = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(layered)
        val factory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        val titleStyle = TextStyles.itemStyle().copy(fontSize = 16.sp)
        (@Composable { Text(item.title, color = Color(titleColor.toULong()), style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        UiHelpers.applyBorderState(1.0f, true, composerImpl)
        (@Composable { Image((@Composable { painterResource(item.iconResId) } as (Composer, Int) -> Painter)(composerImpl, 0), null, modifier = Modifier.size(24f.dp), colorFilter = ColorFilter.tint(Color(titleColor.toULong()))) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: Composer, _: Int -> ActionItemRow(item, contentColor, onDismiss, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Draws the submenu header as a Box with no click handler. It holds a leading icon rotated 90°,
 * the title 20 dp after it, and a 24 dp trailing icon at the end.
 */
fun ShareIconRow(
    item: SubMenuHeader,
    contentColor: Long,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1583790786)
    val dirty = changed or (if (composerImpl.changed(item)) 4 else 2) or (if (composerImpl.changed(contentColor)) 32 else 16)
    // Mask 0x5b covers both arguments and the force bit. The value 18 = 2|16 means item and
    // contentColor are unchanged, so the body is skipped.
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-868477247)
        var positionSlot: Any? = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (positionSlot === empty) {
            positionSlot = mutableStateOf(null)
            composerImpl.updateRememberedValue(positionSlot)
        }
        val positionState = positionSlot as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val density = composerImpl.consume(LocalDensity) as Density

        composerImpl.startReplaceGroup(-868473734)
        // A float state remembered across recompositions and written from the size callback below.
        var offsetSlot: Any? = composerImpl.rememberedValue()
        if (offsetSlot === empty) {
            offsetSlot = mutableFloatStateOf(0f).also { composerImpl.updateRememberedValue(it) }
        }
        val offsetState = offsetSlot as MutableFloatState
        composerImpl.endReplaceGroup()

        val rowModifier = Modifier.fillMaxWidth(1f)

        composerImpl.startReplaceGroup(-868469596)
        var positionedSlot: Any? = composerImpl.rememberedValue()
        if (positionedSlot === empty) {
            positionedSlot = DelegateUpdateLambda(offsetState, 7)
            composerImpl.updateRememberedValue(positionedSlot)
        }
        val onPositioned = positionedSlot as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        // onSizeChanged sits before the padding, so the reported size includes the 15 dp and 6 dp
        // insets.
        val positioned = rowModifier.onSizeChanged(onPositioned as (IntSize) -> Unit)
        val horizontalPadding = 15f
        val verticalPadding = 6f
        val padded = positioned.padding(start = horizontalPadding.dp, top = verticalPadding.dp, end = horizontalPadding.dp, bottom = verticalPadding.dp)

        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKey = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(padded)
        val factory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)

        val box: BoxScope = BoxScopeInstance
        // Resource ids 2131232813 and 2131232812 are the leading and trailing icons. ShareMenuRow
        // uses the same pair.
        val leadingIcon = (@Composable { painterResource(2131232813) } as (Composer, Int) -> Painter)(composerImpl, 0)
        val centerStart = Alignment.CenterStart
        (@Composable { Image(leadingIcon, null, modifier = with(box) { Modifier.align(centerStart) }.rotate(90.0f), colorFilter = ColorFilter.tint(Color(contentColor.toULong()))) } as (Composer, Int) -> Unit)(composerImpl, 0)

        val titleModifier = with(box) { Modifier.align(centerStart) }.padding(start = 20f.dp)
        val titleStyle = TextStyles.headerStyle().copy(fontSize = 16.sp)
        (@Composable { Text(item.title, modifier = titleModifier, color = Color(contentColor.toULong()), style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Image((@Composable { painterResource(2131232812) } as (Composer, Int) -> Painter)(composerImpl, 0), null, modifier = with(box) { Modifier.size(24f.dp).align(Alignment.CenterEnd) }, colorFilter = ColorFilter.tint(Color(contentColor.toULong()))) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: Composer, _: Int -> ShareIconRow(item, contentColor, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Draws the share submenu item as a clickable Box. It holds a leading icon inset 15 dp, the title
 * at 35 dp, and a 24 dp trailing icon at the end, all tinted with contentColor.
 */
fun ShareMenuRow(
    item: SubMenuItem,
    contentColor: Long,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1123273414)
    val dirty = changed or (if (composerImpl.changed(item)) 4 else 2) or (if (composerImpl.changed(contentColor)) 32 else 16)
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(1276592618)
        var positionSlot: Any? = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (positionSlot === empty) {
            positionSlot = mutableStateOf(null)
            composerImpl.updateRememberedValue(positionSlot)
        }
        val positionState = positionSlot as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val density = composerImpl.consume(LocalDensity)

        val rowModifier = Modifier.fillMaxWidth(1f)

        composerImpl.startReplaceGroup(1276598988)
        var positionedSlot: Any? = composerImpl.rememberedValue()
        if (positionedSlot === empty) {
            // The positioning callback is built once around positionState and is never rebuilt.
            positionedSlot = PlannerStateSetter(positionState, 11)
            composerImpl.updateRememberedValue(positionedSlot)
        }
        val onPositioned = positionedSlot as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        // Global positioning is observed before the click and padding modifiers, so the reported
        // coordinates cover the whole padded row.
        val positioned = rowModifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
        composerImpl.startReplaceGroup(1276618339)
        // The click lambda captures positionState and item, and is rebuilt only when item changed.
        // A new contentColor keeps the old lambda.
        val invalid = if ((dirty and 0xe) == 4) 1 else 0
        var clickSlot: Any? = composerImpl.rememberedValue()
        if (invalid != 0 || clickSlot === empty) {
            clickSlot = ItemClickLambda(23, positionState, item)
            composerImpl.updateRememberedValue(clickSlot)
        }
        val onClick = clickSlot as () -> Unit
        composerImpl.endReplaceGroup()
        val clickable = app.notifications4.ViewExtensions.onClickModifier(positioned, onClick)
        // There is no start padding here, because the leading icon and the title carry their own
        // start insets.
        val padded = clickable.padding(top = 6f.dp, end = 15f.dp, bottom = 6f.dp)

        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKey = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(padded)
        val factory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)

        val box: BoxScope = BoxScopeInstance
        val leadingIcon = (@Composable { painterResource(2131232813) } as (Composer, Int) -> Painter)(composerImpl, 0)
        val centerStart = Alignment.CenterStart
        (@Composable { Image(leadingIcon, null, modifier = with(box) { Modifier.align(centerStart) }.padding(start = 15f.dp), colorFilter = ColorFilter.tint(Color(contentColor.toULong()))) } as (Composer, Int) -> Unit)(composerImpl, 0)

        val titlePadded = with(box) { Modifier.align(centerStart) }.padding(start = 35f.dp)
        val titleStyle = TextStyles.itemStyle().copy(fontSize = 16.sp)
        (@Composable { Text(item.title, modifier = titlePadded, color = Color(contentColor.toULong()), style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Image((@Composable { painterResource(2131232812) } as (Composer, Int) -> Painter)(composerImpl, 0), null, modifier = with(box) { Modifier.size(24f.dp).align(Alignment.CenterEnd) }, colorFilter = ColorFilter.tint(Color(contentColor.toULong()))) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
    }
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: Composer, _: Int -> ShareMenuRow(item, contentColor, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Restart lambda of [SubMenuPopup]: recomposes it with the captured arguments. [site] tells which of
 * its two ends (0: closed, 1: shown) registered it; both recompose alike.
 */
class SubMenuPopupRestart(
    private val expanded: Boolean,
    private val onDismiss: () -> Unit,
    private val anchorBounds: IntRect?,
    private val width: Float,
    private val offset: Offset?,
    private val isUserPremium: Boolean,
    private val shape: V_2?,
    private val items: List<MenuEntry>,
    private val isSubMenu: Boolean,
    private val changed: Int,
    private val defaults: Int,
    private val site: Int
) : (Composer, Int) -> Unit {
    /**
     * Reruns SubMenuPopup with the arguments captured at registration, including the already
     * resolved defaults. It forces recomposition by OR-ing 1 into changed and ignores the force
     * parameter.
     */
    override fun invoke(composer: Composer, force: Int) {
        SubMenuPopup(
            expanded, onDismiss, anchorBounds, width, offset, isUserPremium, shape, items, isSubMenu, composer,
            updateChangedFlags(changed or 1), defaults
        )
    }
}
