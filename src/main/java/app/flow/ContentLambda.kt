/*
 * Renders parts of a modal bottom sheet and blends text styles, with the behavior chosen by a
 * variant code that each constructor sets. All three constructors write their arguments into the
 * same generic fields, and invoke casts each field back according to the variant. So a field's
 * meaning depends on which constructor built the instance. Variant 1 lays out a full-width column
 * node and, when a drag handle is present, builds a variant 0 instance that wraps it. Variant 2
 * blends every property of two TextStyles by an animated fraction. It then provides the result,
 * with an animated content color, around slot content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import com.facebook.appevents.ColorModulation
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.CoroutineScope as TaskScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import graphics.GraphicsFunctions
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import handlers.DismissAction
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import material.ActionModifier
import material.ContentColorProvider
import material.SlotState
import androidx.compose.material3.internal.Strings
import androidx.compose.ui.util.lerp
import androidx.compose.runtime.Composer
import runtime.EmptyHolder
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import slots.SlotLambda
import androidx.compose.ui.text.style.BaselineShift
import style.BrushForeground
import style.ColorForeground
import style.GeometricTransform
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import style.TextForeground
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import style.UnspecifiedForeground
import support.CompositionHelpers
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.SpanStyle
import text.TextLerp
import androidx.compose.ui.text.TextStyle
import app.ui.copy
import app.onboarding.LayerTransformLambda
import androidx.compose.ui.Alignment
import app.screen.ComposedModifiers
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.SheetState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.windowInsetsPadding
import zalretec.and
import zalretec.shr
import app.flow.lerpnames.EmojiSupportMatch
import app.flow.lerpnames.Hyphens
import app.flow.lerpnames.LineBreak
import app.flow.lerpnames.ParagraphStyle
import app.flow.lerpnames.PlatformParagraphStyle
import app.flow.lerpnames.Shadow
import app.flow.lerpnames.TextAlign
import app.flow.lerpnames.TextDirection
import app.flow.lerpnames.value
import app.flow.lerpnames.color
import app.flow.lerpnames.default
import app.flow.lerpnames.empty
import app.flow.lerpnames.foreground
import app.flow.lerpnames.geometricTransform
import app.flow.lerpnames.getString
import app.flow.lerpnames.instance
import app.flow.lerpnames.none
import app.flow.lerpnames.state
import app.flow.lerpnames.normal

/**
 * Composable body shared by three call sites:
 * variant 0 draws the drag handle box, variant 1 the sheet column,
 * variant 2 provides a text style interpolated between two styles.
 */
class ContentLambda : (Any?, Any?) -> Unit {
    /**
     * Picks the branch in invoke: 0, 1, or any other value for the text-style branch; every other
     * field is cast according to it, so a mismatch fails with a ClassCastException.
     */
    @JvmField val variant: Int
    /**
     * Holds the SheetState in variants 0 and 1 and the start TextStyle in variant 2; the fields
     * below follow the same pattern, named after their roles.
     */
    @JvmField val sheetOrStart: Any?
    @JvmField val dismissOrEnd: Any?
    @JvmField val scopeOrFraction: Any?
    @JvmField val flag: Boolean
    /**
     * Holds the primary label String in variant 0, a composable that returns WindowInsets in
     * variant 1, and the content-color AnimationState in variant 2.
     */
    @JvmField val labelOrInsets: Any?
    @JvmField val labelOrAnimatable: Any?
    @JvmField val labelOrSlot: Any?
    @JvmField val content: ComposableLambda?

    constructor(
        sheetState: SheetState,
        onDismiss: Function0<*>,
        scope: TaskScope,
        flag: Boolean,
        primaryLabel: String,
        secondaryLabel: String,
        tertiaryLabel: String,
        content: ComposableLambda
    ) {
        // Variant 0 keeps the sheet state, the dismiss callback, the scope and three labels;
        // invoke builds the dismiss action and the semantics from them.
        variant = 0
        sheetOrStart = sheetState
        dismissOrEnd = onDismiss
        scopeOrFraction = scope
        this.flag = flag
        labelOrInsets = primaryLabel
        labelOrAnimatable = secondaryLabel
        labelOrSlot = tertiaryLabel
        this.content = content
    }

    constructor(
        startStyle: TextStyle,
        endStyle: TextStyle,
        fraction: AnimationState,
        contentColor: AnimationState,
        useStyleColor: Boolean,
        styleColor: AnimationState,
        content: ComposableLambda,
        slotState: SlotState
    ) {
        // Variant 2 keeps the animation states themselves rather than their values, so invoke
        // reads the current fraction and colors on each composition.
        variant = 2
        sheetOrStart = startStyle
        dismissOrEnd = endStyle
        scopeOrFraction = fraction
        labelOrInsets = contentColor
        flag = useStyleColor
        labelOrAnimatable = styleColor
        this.content = content
        labelOrSlot = slotState
    }

    constructor(
        insets: Function2<*, *, *>,
        animatable: Animatable,
        sheetState: SheetState,
        dragHandle: ComposableLambda?,
        sheetContent: ComposableLambda,
        onDismiss: Function0<*>,
        scope: TaskScope,
        flag: Boolean
    ) {
        // Variant 1 stores the optional drag handle in content, so content may be null here, and
        // the required sheet content in labelOrSlot.
        variant = 1
        labelOrInsets = insets
        labelOrAnimatable = animatable
        sheetOrStart = sheetState
        content = dragHandle
        labelOrSlot = sheetContent
        dismissOrEnd = onDismiss
        scopeOrFraction = scope
        this.flag = flag
    }

    /**
     * Every branch takes the Composer from the first argument and an Int of changed flags from the
     * second.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // A remembered value identical to this marker means the slot has never been filled, which
        // forces the first remember.
        val empty = EmptyHolder.empty
        val modifier = Modifier
        val content = this.content
        val flag = this.flag
        val sheetOrStart = this.sheetOrStart
        val labelOrSlot = this.labelOrSlot
        val labelOrInsets = this.labelOrInsets
        val labelOrAnimatable = this.labelOrAnimatable
        val dismissOrEnd = this.dismissOrEnd
        val scopeOrFraction = this.scopeOrFraction
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                // The parameters count as changed unless the low two bits equal 2; for example,
                // flags 2 gives false and flags 0 gives true. If nothing changed and the composer
                // allows skipping, the branch ends in skipToGroupEnd.
                val changed = (flags and 3) != 2
                val impl = composer as Composer
                if (impl.shouldExecute(changed, flags and 1)) {
                    val sheetState = sheetOrStart as SheetState
                    val stateChanged = impl.changed(sheetState)
                    val onDismiss = dismissOrEnd as Function0<*>
                    // The infix or does not short-circuit, so every changed call runs. Each call
                    // compares against the next composer slot and stores into it, so the calls
                    // must happen in the same order on every composition.
                    val dismissChanged = stateChanged or impl.changed(onDismiss)
                    val scope = scopeOrFraction as TaskScope
                    val actionChanged = dismissChanged or impl.changedInstance(scope)
                    var dismissAction = impl.rememberedValue()
                    // The DismissAction is rebuilt only when the sheet state, the dismiss callback
                    // or the scope changed, or when nothing is stored yet; otherwise the instance
                    // from the previous composition is reused.
                    if (actionChanged || dismissAction === empty) {
                        dismissAction = DismissAction(sheetState, onDismiss, scope)
                        impl.updateRememberedValue(dismissAction)
                    }
                    val action = dismissAction as Function0<*>
                    val actionModifier = ComposedModifiers.composed(modifier, ActionModifier(1, action))
                    // The semantics block is keyed on all seven inputs, including the enabled flag
                    // and all three labels, so a change to any label rebuilds it.
                    val semanticsChanged = impl.changed(flag) or impl.changed(sheetState) or
                        impl.changed(labelOrInsets as String) or impl.changed(onDismiss) or
                        impl.changed(labelOrAnimatable as String) or impl.changedInstance(scope) or
                        impl.changed(labelOrSlot as String)
                    var properties = impl.rememberedValue()
                    if (semanticsChanged || properties === empty) {
                        val secondaryLabel = labelOrAnimatable as String
                        val tertiaryLabel = labelOrSlot as String
                        val enabled = this.flag
                        val primaryLabel = labelOrInsets as String
                        val dismiss = dismissOrEnd as Function0<*>
                        val coroutineScope = scopeOrFraction as TaskScope
                        properties = HandleSemantics(enabled, sheetState, primaryLabel, secondaryLabel, tertiaryLabel, dismiss, coroutineScope)
                        impl.updateRememberedValue(properties)
                    }
                    // The first argument is mergeDescendants, so the handle's children are merged
                    // into this node's semantics.
                    val semanticsModifier = actionModifier.semantics(true, properties as SemanticsPropertyReceiver.() -> Unit)
                    // A Box policy aligned to TopStart that does not pass minimum constraints on
                    // to its children.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // From here to endNode the code emits a layout node by hand. It starts a
                    // reusable node, creates one when inserting and reuses the old one otherwise,
                    // then sets the measure policy, the composition locals, the key hash and the
                    // modifier. The children go in last. The updaters apply to the current node,
                    // so they must stay between startReusableNode and endNode.
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(semanticsModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when the stored hash differs,
                    // which avoids a redundant write on each recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompositionHelpers.applyKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    // The only caller shown, variant 1, builds this variant only when its drag
                    // handle is not null. The children are called with changed flags 0.
                    content!!.invoke(impl, 0)
                    impl.endNode()
                } else {
                    // With unchanged inputs the previous output of this group is kept as is.
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val changed = (flags and 3) != 2
                val impl = composer as Composer
                if (impl.shouldExecute(changed, flags and 1)) {
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    // The insets composable is called with flags 0, and its result must be
                    // WindowInsets; the padding is applied after the full-width sizing.
                    val padded = fullWidth.windowInsetsPadding((labelOrInsets as Function2<Any?, Any?, Any?>).invoke(impl, 0) as WindowInsets)
                    val animatable = labelOrAnimatable as Animatable
                    val animatableChanged = impl.changedInstance(animatable)
                    // The layer transform depends only on the animatable, so it is recreated only
                    // when another Animatable instance arrives.
                    var transform = impl.rememberedValue()
                    if (animatableChanged || transform === empty) {
                        transform = LayerTransformLambda(animatable, 3)
                        impl.updateRememberedValue(transform)
                    }
                    val transformed = GraphicsFunctions.graphicsLayer(padded, transform as Function1<*, *>)
                    val sheetState = sheetOrStart as SheetState
                    // A second graphics layer, driven by the sheet state, is stacked on top of the
                    // transform layer. It is built afresh on each composition rather than
                    // remembered.
                    val layered = GraphicsFunctions.graphicsLayer(transformed, SheetLayerLambda(sheetState, 1))
                    // A column with top arrangement and start alignment puts the drag handle above
                    // the sheet content that is emitted after it.
                    val measurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(layered)
                    val nodeFactory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        CompositionHelpers.applyKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    // Passed as the receiver to the sheet content so that it composes inside a
                    // ColumnScope.
                    val columnScope = ColumnScopeInstance.instance
                    val dragHandle = this.content
                    if (dragHandle != null) {
                        // The two branches use replace groups with different keys, so turning the
                        // drag handle on or off does not mix their stored slot values.
                        impl.startReplaceGroup(1352934765)
                        // The three labels are resolved from string resources in this composition
                        // and passed to variant 0 for the handle's semantics.
                        val tertiaryLabel = Strings.getString(impl, 2132085321)
                        val primaryLabel = Strings.getString(impl, 2132085322)
                        val secondaryLabel = Strings.getString(impl, 2132085324)
                        val onDismiss = dismissOrEnd as Function0<*>
                        val scope = scopeOrFraction as TaskScope
                        val enabled = this.flag
                        // The handle body is a new variant 0 instance inside a composableLambda
                        // with a fixed key. The key has to stay the same between compositions so
                        // the lambda's group is matched again.
                        DragHandleBox.render(
                            composableLambda(impl, 2000500644, true, ContentLambda(sheetState, onDismiss, scope, enabled, primaryLabel, secondaryLabel, tertiaryLabel, dragHandle)),
                            impl,
                            54
                        )
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(1356009965)
                        impl.endReplaceGroup()
                    }
                    (labelOrSlot as ComposableLambda).invoke(columnScope, impl, 6)
                    // This closes the node opened by startReusableNode; the drag handle and the
                    // sheet content both become its children.
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val changed = (flags and 3) != 2
                val impl = composer as Composer
                if (impl.shouldExecute(changed, flags and 1)) {
                    // The fraction is read from the animation state on each composition, so every
                    // new animation value gives a newly blended style.
                    val fraction = ((scopeOrFraction as AnimationState).state.value as Number).toFloat()
                    val startStyle = sheetOrStart as TextStyle
                    val endStyle = dismissOrEnd as TextStyle
                    val startSpan = startStyle.spanStyle
                    val startForeground = startSpan.foreground
                    val endSpan = endStyle.spanStyle
                    val endForeground = endSpan.foreground
                    // The foreground has three cases: both sides colors, both sides brushes, or
                    // one of each, which goes through lerpDiscrete as a whole.
                    val startIsBrush = startForeground is BrushForeground
                    var foreground: TextForeground = UnspecifiedForeground.instance
                    // 16L is the unspecified color value
                    if (!startIsBrush && endForeground !is BrushForeground) {
                        val color = GraphicsFunctions.lerpColor(fraction, startForeground.color(), endForeground.color())
                        // An unspecified blended color leaves the foreground as
                        // UnspecifiedForeground.
                        if (color != 16L) {
                            foreground = ColorForeground(color)
                        }
                    } else if (startIsBrush && endForeground is BrushForeground) {
                        val startBrush = startForeground as BrushForeground
                        val brushStart = startBrush.brush
                        val endBrush = endForeground as BrushForeground
                        // The two brushes go through lerpDiscrete while alpha is blended linearly;
                        // for example, alphas 1.0 and 0.5 at fraction 0.5 give 0.75.
                        val brush = TextLerp.lerpDiscrete(fraction, brushStart, endBrush.brush) as Brush?
                        val alpha = lerp(startBrush.alpha, endBrush.alpha, fraction)
                        // A null brush result keeps the foreground unspecified.
                        if (brush != null) {
                            // A SolidColor becomes a plain color foreground with the blended alpha
                            // applied to it. A ShaderBrush keeps brush form with that alpha. Any
                            // other Brush subtype throws.
                            if (brush is SolidColor) {
                                val modulated = ColorModulation.modulate((brush as SolidColor).value, alpha)
                                if (modulated != 16L) {
                                    foreground = ColorForeground(modulated)
                                }
                            } else {
                                if (brush !is ShaderBrush) {
                                    throw NoWhenBranchMatchedException()
                                }
                                val shader = brush as ShaderBrush
                                foreground = BrushForeground(shader, alpha)
                            }
                        }
                    } else {
                        // Mixed color and brush sides are never blended; the whole foreground goes
                        // through lerpDiscrete.
                        foreground = TextLerp.lerpDiscrete(fraction, startForeground, endForeground) as TextForeground
                    }
                    val fontFamily = TextLerp.lerpDiscrete(fraction, startSpan.fontFamily, endSpan.fontFamily) as FontFamily?
                    val fontSize = TextLerp.lerpTextUnit(fraction, startSpan.fontSize, endSpan.fontSize)
                    // A missing weight counts as normal. The blended weight is clamped to 1
                    // through 1000, the range FontWeight accepts. For example, 400 and 700 at
                    // fraction 0.5 give 550.
                    val startWeight = startSpan.fontWeight ?: FontWeight.normal
                    val endWeight = endSpan.fontWeight ?: FontWeight.normal
                    val weight = lerp(startWeight.weight, endWeight.weight, fraction).coerceIn(1, 1000)
                    val fontWeight = FontWeight(weight)
                    val fontStyle = TextLerp.lerpDiscrete(fraction, startSpan.fontStyle, endSpan.fontStyle) as FontStyle?
                    val fontSynthesis = TextLerp.lerpDiscrete(fraction, startSpan.fontSynthesis, endSpan.fontSynthesis) as FontSynthesis?
                    val featureSettings = TextLerp.lerpDiscrete(fraction, startSpan.fontFeatureSettings, endSpan.fontFeatureSettings) as String?
                    val letterSpacing = TextLerp.lerpTextUnit(fraction, startSpan.letterSpacing, endSpan.letterSpacing)
                    val startShift = startSpan.baselineShift
                    // A missing baseline shift counts as multiplier 0; for example, from none to
                    // 0.5 at fraction 0.4 the multiplier is 0.2.
                    val startMultiplier = if (startShift != null) startShift.multiplier else 0.0f
                    val endShift = endSpan.baselineShift
                    val shiftMultiplier = lerp(startMultiplier, if (endShift != null) endShift.multiplier else 0.0f, fraction)
                    val noTransform = GeometricTransform.none
                    // A missing transform is replaced by GeometricTransform.none, so scaleX and
                    // skewX always have two sides to blend.
                    val startTransform = startSpan.geometricTransform ?: noTransform
                    val endTransform = endSpan.geometricTransform ?: noTransform
                    val scaleX = lerp(startTransform.scaleX, endTransform.scaleX, fraction)
                    val skewX = lerp(startTransform.skewX, endTransform.skewX, fraction)
                    val geometricTransform = GeometricTransform(scaleX, skewX)
                    val localeList = TextLerp.lerpDiscrete(fraction, startSpan.localeList, endSpan.localeList) as LocaleList?
                    val background = GraphicsFunctions.lerpColor(fraction, startSpan.background, endSpan.background)
                    val decoration = TextLerp.lerpDiscrete(fraction, startSpan.textDecoration, endSpan.textDecoration) as TextDecoration?
                    val startShadow = startSpan.shadow ?: Shadow(0L, 7)
                    val endShadow = endSpan.shadow ?: Shadow(0L, 7)
                    val shadowColor = GraphicsFunctions.lerpColor(fraction, startShadow.color, endShadow.color)
                    // offsets pack x in the high 32 bits and y in the low 32 bits
                    val startOffset = startShadow.offset
                    val endOffset = endShadow.offset
                    // Each half is turned back into a float from its bits, blended, and later
                    // repacked; for example, x going from 0 to 4 at fraction 0.5 gives 2.
                    val offsetX = lerp(
                        Float.fromBits((startOffset shr 32).toInt()),
                        Float.fromBits((endOffset shr 32).toInt()),
                        fraction
                    )
                    val offsetY = lerp(
                        Float.fromBits((startOffset and 0xffffffffL).toInt()),
                        Float.fromBits((endOffset and 0xffffffffL).toInt()),
                        fraction
                    )
                    // The y bits are masked to 32 bits before the or; otherwise the sign extension
                    // of a negative y would overwrite the x half.
                    val packedOffset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
                    val blurRadius = lerp(startShadow.blurRadius, endShadow.blurRadius, fraction)
                    val shadow = Shadow(blurRadius, shadowColor, packedOffset)
                    val startPlatform = startSpan.platformStyle
                    // The result is null only when both sides are null; otherwise it is the start
                    // style, or the default if start is null, and the end style is not blended in.
                    val platformStyle = if (startPlatform == null && endSpan.platformStyle == null) {
                        null
                    } else {
                        startPlatform ?: PlatformSpanStyle.default
                    }
                    val drawStyle = TextLerp.lerpDiscrete(fraction, startSpan.drawStyle, endSpan.drawStyle) as DrawStyle?
                    val baselineShift = BaselineShift(shiftMultiplier)
                    val spanStyle = SpanStyle(
                        foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings,
                        letterSpacing, baselineShift, geometricTransform, localeList, background, decoration,
                        shadow, platformStyle, drawStyle
                    )
                    val startParagraph = startStyle.paragraphStyle
                    // The int-backed alignment, direction, line break and hyphens are wrapped so
                    // lerpDiscrete can take them, and value unwraps the result.
                    val startAlign = TextAlign(startParagraph.textAlign)
                    val endParagraph = endStyle.paragraphStyle
                    val textAlign = (TextLerp.lerpDiscrete(fraction, startAlign, TextAlign(endParagraph.textAlign)) as TextAlign).value
                    val startDirection = TextDirection(startParagraph.textDirection)
                    val textDirection = (TextLerp.lerpDiscrete(fraction, startDirection, TextDirection(endParagraph.textDirection)) as TextDirection).value
                    val lineHeight = TextLerp.lerpTextUnit(fraction, startParagraph.lineHeight, endParagraph.lineHeight)
                    // A missing indent counts as TextIndent.none; the first-line and rest-line
                    // indents are blended separately.
                    val startIndent = startParagraph.textIndent ?: TextIndent.none
                    val endIndent = endParagraph.textIndent ?: TextIndent.none
                    val firstLine = TextLerp.lerpTextUnit(fraction, startIndent.firstLine, endIndent.firstLine)
                    val restLine = TextLerp.lerpTextUnit(fraction, startIndent.restLine, endIndent.restLine)
                    val textIndent = TextIndent(firstLine, restLine)
                    val startPlatformParagraph = startParagraph.platformStyle
                    val endPlatformParagraph = endParagraph.platformStyle
                    var platformParagraph: PlatformParagraphStyle?
                    if (startPlatformParagraph == null && endPlatformParagraph == null) {
                        platformParagraph = null
                    } else {
                        val defaultPlatform = PlatformParagraphStyle.default
                        val startNonNull = startPlatformParagraph ?: defaultPlatform
                        val endNonNull = endPlatformParagraph ?: defaultPlatform
                        platformParagraph = startNonNull
                        val startPadding = startNonNull.includeFontPadding
                        val endPadding = endNonNull.includeFontPadding
                        if (startPadding != endPadding) {
                            val startMatch = EmojiSupportMatch(startNonNull.emojiSupportMatch)
                            val emojiMatch = (TextLerp.lerpDiscrete(fraction, startMatch, EmojiSupportMatch(endNonNull.emojiSupportMatch)) as EmojiSupportMatch).value
                            val includePadding = TextLerp.lerpDiscrete(fraction, startPadding, endPadding) as Boolean
                            platformParagraph = PlatformParagraphStyle(emojiMatch, includePadding)
                        }
                    }
                    val lineHeightStyle = TextLerp.lerpDiscrete(fraction, startParagraph.lineHeightStyle, endParagraph.lineHeightStyle) as LineHeightStyle?
                    val startBreak = LineBreak(startParagraph.lineBreak)
                    val lineBreak = (TextLerp.lerpDiscrete(fraction, startBreak, LineBreak(endParagraph.lineBreak)) as LineBreak).value
                    val startHyphens = Hyphens(startParagraph.hyphens)
                    val hyphens = (TextLerp.lerpDiscrete(fraction, startHyphens, Hyphens(endParagraph.hyphens)) as Hyphens).value
                    val textMotion = TextLerp.lerpDiscrete(fraction, startParagraph.textMotion, endParagraph.textMotion) as TextMotion?
                    val paragraphStyle = ParagraphStyle(
                        textAlign, textDirection, lineHeight, textIndent, platformParagraph,
                        lineHeightStyle, lineBreak, hyphens, textMotion
                    )
                    val lerpedStyle = TextStyle(spanStyle, paragraphStyle)
                    // When the flag is set, the blended style's color is replaced with the current
                    // Color from the style-color animation state, passed as the color argument to
                    // copy.
                    val style = if (flag) {
                        TextStyle.copy(
                            lerpedStyle, ((labelOrAnimatable as AnimationState).state.value as Color).value, 0L, null, null, 0L, null, 0,
                            0L, null, null, 16777214
                        )
                    } else {
                        lerpedStyle
                    }
                    // The content color comes from its own animation state, apart from the style
                    // color.
                    val contentColor = ((labelOrInsets as AnimationState).state.value as Color).value
                    val slotState = labelOrSlot as SlotState
                    // The content color and the final style are provided around the slot body, and
                    // the body is wrapped in a composableLambda with a fixed key. SlotLambda
                    // receives the stored content together with the slot state.
                    ContentColorProvider.provide(
                        contentColor,
                        style,
                        composableLambda(impl, 1157484991, true, SlotLambda(21, content, slotState)),
                        impl,
                        384
                    )
                } else {
                    // When skipped, the previously provided style and color stay in place until
                    // the fraction or the inputs change.
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
