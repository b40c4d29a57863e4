/*
 * Runs one of six composable bodies chosen by kind, each casting the untyped target, extra and
 * block fixed at construction. Kinds 0, 1, 2 and 4 forward those values with the composer to
 * layout, local-provider or screen helpers. Kind 3 builds a banner and the last branch a full-size
 * backdrop, both inside an anchor scope. These two scope branches read the scope's helpersHash and
 * reset the scope. They then emit nodes through the ComposeUiNode setters and call block as a
 * callback only when the hash changed during the pass. Each constructor fixes what the fields
 * hold, so it must be paired with a kind whose branch casts them the same way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.layout

import anchoring.AnchorScope
import androidx.compose.ui.graphics.BlendMode
import anchors.AnchorBlocks
import autosize.AutoSizeRange
import bindings.FillBlocks
import app.ui.compose2.UiHelpersKt as ColorResources
import constrain.LinkRefs
import extensions.Clicks
import graphics.Shapes
import androidx.compose.ui.graphics.ColorFilter
import handlers.ClickAction
import holders.StateHolder
import androidx.compose.foundation.Image
import androidx.compose.runtime.internal.ComposableLambda as ComposableBlock
import material.TextViews
import androidx.compose.ui.Alignment
import modifier.ModifierRoot
import node.NodeOwner
import platform.HostLocals
import platform.HostView
import platform.LocalProviders
import routes.RouteEntry
import runtime.SlotConstants
import androidx.compose.runtime.Composer
import screens.ScreenState
import sizing.BoxRules
import sizing.Offsets
import sizing.Sizes
import text.StyledTextBuilder
import text.TextSpan
import text.build
import typefaces.Typefaces
import createfood.AnalyticsLogger2 as NodeUpdates
import com.bumptech.glide.J
import widgets.Widgets
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import app.notifications4.NotificationUtils.toScaledSize
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Группа composable-лямбд с общим телом; ветка выбирается по [kind].
 */
class ComposeLambdaSwitch : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch; 0 to 4 are explicit and any other value draws the backdrop.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val block: Function<*>

    /**
     * Fixes kind to 1, the provider branch that can skip when its inputs are unchanged.
     */
    constructor(view: HostView, locals: HostLocals, content: ComposableBlock) {
        kind = 1
        target = view
        extra = locals
        block = content
    }

    /**
     * Keeps kind open, so the caller decides which branch reads target, extra and the composable
     * block.
     */
    constructor(target: Any?, extra: Any?, content: ComposableBlock, flags: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra = extra
        block = content
    }

    /**
     * Fixes kind to 0; the measure policy goes into extra and the content into block, matching the
     * casts in that branch.
     */
    constructor(modifier: Modifier, content: ComposableBlock, rule: MeasurePolicy, flags: Int) {
        kind = 0
        target = modifier
        block = content
        extra = rule
    }

    /**
     * Serves the anchor-scope branches: block holds the callback run after a helpersHash change,
     * and extra holds the close action for the banner or the screen state for the backdrop.
     */
    constructor(scope: AnchorScope, onChange: Function0<*>, extra: Any?, kind: Int) {
        this.kind = kind
        target = scope
        block = onChange
        this.extra = extra
    }

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (kind) {
            // узел разметки с заданным правилом измерения
            0 -> {
                val composer = composerArg as Composer
                val flags = updateChangedFlags(49)
                LayoutNodes.layout(target as Modifier, block as ComposableBlock, extra as MeasurePolicy, composer, flags)
            }
            // локальные значения платформы, с пропуском при неизменных параметрах
            1 -> {
                val changed = (changedArg as Number).toInt()
                val impl = composerArg as Composer
                // Same skip test as elsewhere: with changed = 2 the first argument is false and
                // the composer may skip to the group end instead of providing locals.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    LocalProviders.provide(target as HostView, extra as HostLocals, block as ComposableBlock, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // локальные значения платформы без пропуска
            2 -> {
                val composer = composerArg as Composer
                val flags = updateChangedFlags(1)
                // Unlike kind 1 this branch never skips, and target is cast to NodeOwner instead
                // of HostView.
                LocalProviders.provide(target as NodeOwner, extra as HostLocals, block as ComposableBlock, composer, flags)
            }
            // баннер: картинка, текст из двух частей и кнопка закрытия в области с привязками
            3 -> {
                val composer = composerArg as Composer
                // A masked value of 2 with a skipping composer leaves the whole banner untouched;
                // changed = 2 or 6 pass the mask test (6 and 11 = 2), while changed = 3 does not.
                if (((changedArg as Number).toInt() and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = target as AnchorScope
                    // The hash is read before reset so it can be compared after the body has
                    // emitted its constraints.
                    val hash = scope.helpersHash
                    scope.reset()
                    val impl = composer as Composer
                    impl.startReplaceGroup(711151410)
                    // Three fresh references are created on each pass, in this order, for the
                    // image, the text and the close button.
                    val refs = scope.refs().value as AnchorScope
                    val imageRef = refs.newRef()
                    val textRef = refs.newRef()
                    val closeRef = refs.newRef()
                    val base = ModifierRoot.INSTANCE
                    // width is used both as the image box height and as the logo size, so both are
                    // 95.
                    val width = 95f
                    val imageModifier = with(refs) { base.height(width.dp).fillMaxWidth().constrainAs(imageRef, AnchorBlocks.IMAGE) }
                    val center = Alignment.Center
                    val rule = BoxRules.rule(center, false)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(imageModifier)
                    val factory = ComposeUiNode.Constructor
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused and only the setters below update it.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setRule = ComposeUiNode.SetMeasurePolicy
                    // Policy, locals, key hash, deactivation check and modifier are applied in
                    // this order; the Compose Updater only runs a setter when inserting or when
                    // the value differs from the stored one.
                    Updater<ComposeUiNode>(impl).set(rule, setRule)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(impl).set(locals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(impl).set(keyHash, setKeyHash)
                    val init = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(impl).init(init)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(impl).set(materialized, setModifier)
                    // The logo gets its own size and offset modifier rather than the box's
                    // modifier, so it can sit apart from the box bounds.
                    val logoModifier = Offsets.offset(Sizes.sizeOf(width), -15f, 10f)
                    val scale = ScaleModes.DEFAULT
                    (@Composable { Image(painterResource(2131233280), null, modifier = logoModifier, contentScale = scale) } as (Composer, Int) -> Unit)(impl, 0)
                    impl.endNode()

                    // The styled text is built in its own replace group, with a nested group for
                    // each styled part.
                    impl.startReplaceGroup(1131344766)
                    val builder = StyledTextBuilder()
                    impl.startReplaceGroup(1131345642)
                    val accentFont = Typefaces.family(Widgets.fontOf(2131296270))
                    val accentColor = ColorResources.color(impl, 2131099993)
                    // Each part pushes a style with its own font and colour, and the pop in
                    // finally keeps the builder's style stack balanced even if the string lookup
                    // throws.
                    val accentStyle = builder.pushStyle(TextSpan(accentColor, 0L, null, null, null, accentFont, null, 0L, null, null, null, 0L, null,
                            null, 65502))
                    try {
                        builder.append(impl.consume(LocalContext).resources.getString(2132086724))
                    } finally {
                        builder.pop(accentStyle)
                    }
                    impl.endReplaceGroup()
                    // A single space separates the two styled parts and is appended outside any
                    // pushed style.
                    builder.text.append(' ')
                    impl.startReplaceGroup(1131359225)
                    val plainFont = Typefaces.family(Widgets.fontOf(2131296268))
                    val plainColor = ColorResources.color(impl, 2131101575)
                    val plainStyle = builder.pushStyle(TextSpan(plainColor, 0L, null, null, null, plainFont, null, 0L, null, null, null, 0L, null,
                            null, 65502))
                    try {
                        builder.append(impl.consume(LocalContext).resources.getString(2132086723))
                    } finally {
                        builder.pop(plainStyle)
                    }
                    impl.endReplaceGroup()
                    val styled = builder.build()
                    impl.endReplaceGroup()

                    val minSize = 7.sp
                    val maxSize = 14.sp
                    val step = 0.25.sp
                    // The auto-size range runs from 7 sp to 14 sp in 0.25 sp steps, which is 28
                    // steps between the two ends.
                    val autoSize = AutoSizeRange(minSize, maxSize, step)
                    // The body style is copied with its font size replaced by 14 passed through
                    // toScaledSize.
                    val style = BaseTextStyles.body().copy(fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(impl, 0))
                    val textModifier = Offsets.offsetDefault(base, -20f, 0.0f, 2)
                    impl.startReplaceGroup(1131382643)
                    // The link block is rebuilt only when imageRef or closeRef changed or the slot
                    // still holds EMPTY; an unchanged pass reuses the stored LinkRefs instance.
                    val refsChanged = impl.changed(imageRef) or impl.changed(closeRef)
                    var linkBlock = impl.rememberedValue()
                    val empty = SlotConstants.EMPTY
                    if (refsChanged || linkBlock === empty) {
                        linkBlock = LinkRefs(imageRef, closeRef, 1)
                        impl.updateRememberedValue(linkBlock)
                    }
                    val link = linkBlock as Function1<*, *>
                    impl.endReplaceGroup()
                    TextViews.text(styled, AnchorScope.constrain(textModifier, textRef, link), 0L, autoSize, 0L, null, 0L, null, 0L, 0, false, 2, 0, null,
                            null, style, impl, 4096, 24576, 245748)

                    // The close button box is 28 dp and holds an 18 dp icon, centred by the same
                    // box rule as the image.
                    val closeModifier = with(refs) { base.size(28f.dp).constrainAs(closeRef, AnchorBlocks.CLOSE) }
                    impl.startReplaceGroup(1131402820)
                    val onClose = extra as Function0<*>
                    // Same remember pattern as the link: a new ClickAction wrapping onClose is
                    // stored only when onClose changed or the slot was empty.
                    val closeChanged = impl.changed(onClose)
                    var clickBlock = impl.rememberedValue()
                    if (closeChanged || clickBlock === empty) {
                        clickBlock = ClickAction(4, onClose)
                        impl.updateRememberedValue(clickBlock)
                    }
                    val onClick = clickBlock as Function0<*>
                    impl.endReplaceGroup()
                    // The click handler is attached to the close modifier before materializing, so
                    // it applies to the whole 28 dp box.
                    val clickable = Clicks.onClick(closeModifier, onClick)
                    val closeRule = BoxRules.rule(center, false)
                    val closeHash = impl.compositeKeyHashCode.hashCode()
                    val closeLocals = impl.currentCompositionLocalMap
                    val closeMaterialized = impl.materialize(clickable)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(closeRule, setRule)
                    Updater<ComposeUiNode>(impl).set(closeLocals, setLocals)
                    NodeUpdates.applyKeyHash(closeHash, impl, setKeyHash, impl, init)
                    Updater<ComposeUiNode>(impl).set(closeMaterialized, setModifier)
                    val iconModifier = base.size(18f.dp)
                    val icon = (@Composable { painterResource(2131232336) } as (Composer, Int) -> Painter)(impl, 0)
                    val tint = ColorResources.color(impl, 2131101578)
                    (@Composable { Image(icon, null, modifier = iconModifier, colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(impl, 0)
                    impl.endNode()
                    // Closes the outer replace group opened right after the scope was reset.
                    impl.endReplaceGroup()
                    // при смене вспомогательных привязок область пересчитывается
                    if (scope.helpersHash != hash) {
                        (block as Function0<*>).invoke()
                    }
                }
            }
            // содержимое экрана для записи маршрута
            4 -> {
                val composer = composerArg as Composer
                com.bumptech.glide.d_2.J(target as RouteEntry, extra as StateHolder, block as ComposableBlock, composer, 457)
            }
            // фон на всю область с привязкой к родителю
            else -> {
                val composer = composerArg as Composer
                // Same skip test as the banner branch, so unchanged flags with a skipping composer
                // leave the backdrop as it is.
                if (((changedArg as Number).toInt() and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = target as AnchorScope
                    val hash = scope.helpersHash
                    // Resetting before creating the reference lets the hash comparison at the end
                    // see only changes from this pass.
                    scope.reset()
                    val impl = composer as Composer
                    impl.startReplaceGroup(1031300948)
                    // A single reference, constrained to the parent through FillBlocks.PARENT,
                    // positions the full-size box.
                    val ref = scope.newRef()
                    val fill = Sizes.FILL
                    val fillModifier = AnchorScope.constrain(fill, ref, FillBlocks.PARENT)
                    // This box aligns its content to TopStart, unlike the centred boxes of the
                    // banner.
                    val rule = BoxRules.rule(Alignment.TopStart, false)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(fillModifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(rule, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(impl).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(impl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    // The backdrop colour is read from the screen state on each pass and applied
                    // as a rectangular background on the fill modifier given to Widgets.overlay.
                    Widgets.overlay(0, 0, impl, fill.background((extra as ScreenState).backdropColor(), Shapes.RECT))
                    impl.endNode()
                    impl.endReplaceGroup()
                    // The scope callback fires only when helpersHash changed during this pass, as
                    // in the banner branch.
                    if (scope.helpersHash != hash) {
                        (block as Function0<*>).invoke()
                    }
                }
            }
        }
    }
}
