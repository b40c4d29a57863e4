/*
 * Builds a list-item surface, a five-slot layout node and a text wrapper as restartable Compose
 * functions that take an explicit Composer and a changed-flag Int, plus a height calculation for
 * list rows. Each composable opens a restart group and compares its inputs through the composer to
 * decide whether to run its body or skip. When it closes the group, it registers a lambda that
 * calls the same function again with the same arguments and bit 0 of changed set.
 * ProgressIndicator and ContentLayout keep per-call objects in remembered slots, creating them
 * only when the slot reads Composer.Empty. constrainedHeight picks a minimum row height from the
 * line count and clamps the result to the constraint's maxHeight.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import androidx.compose.runtime.internal.composableLambdaInstance

import app.measurement.SlotContentLambda
import app.slots.SlotListLambda
import createfood.ComposeContentLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.material3.tokens.ListTokens
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.fromToken
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

const val SmallSpacing = 8f
const val MediumSpacing = 12f
const val LargeSpacing = 16f

/**
 * DefaultSpacing is defined from LargeSpacing, so it is 16f and follows any change to
 * LargeSpacing.
 */
const val DefaultSpacing = LargeSpacing

/**
 * Draws content on a surface styled with list-item colors and a list-item shape. When the defaults
 * step runs, colors come from a set cached on the current color scheme, and both shadowElevation
 * and borderWidth are replaced; the restart lambda later passes those resolved values back in.
 */
fun ProgressIndicator(
    content: ComposableLambda,
    modifier: Modifier,
    colors: ListItemColors?,
    shadowElevation: Float,
    borderWidth: Float,
    composer: Composer,
    changed: Int
) {
    // The parameters are copied to vars so the defaults step can overwrite them and the restart
    // lambda can capture the resolved values.
    var shadowElevation = shadowElevation
    var borderWidth = borderWidth
    val impl = composer as Composer
    impl.startRestartGroup(487133126)
    // dirty merges the caller's flags with one of two values, picked by whether modifier changed,
    // plus fixed bits; shouldExecute reads it to choose between running the body and skipping.
    val dirty = changed or (if (impl.changed(modifier)) 32 else 16) or 0x6cb6d80
    val actualColors: ListItemColors?
    if (impl.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
        // startDefaults and endDefaults bracket the step that resolves default arguments, and the
        // body below runs only after endDefaults.
        impl.startDefaults()
        // With bit 0 set and impl.defaultsInvalid false, the caller's colors, shadowElevation and borderWidth
        // are kept as passed.
        if ((changed and 1) != 0 && !impl.defaultsInvalid) {
            impl.skipToGroupEnd()
            actualColors = colors
        } else {
            // The color scheme is read from LocalColorScheme, so the default colors follow
            // whichever theme encloses this call.
            val scheme = impl.consume(LocalColorScheme)
            var cached = scheme.defaultListItemColorsCached
            if (cached == null) {
                // Default colors are built once from the theme and cached on it.
                cached = ListItemColors(
                    scheme.fromToken(ListTokens.ListItemContainerColor),
                    scheme.fromToken(ListTokens.ListItemLabelTextColor),
                    scheme.fromToken(ListTokens.ListItemLeadingIconColor),
                    scheme.fromToken(ListTokens.ListItemOverlineColor),
                    scheme.fromToken(ListTokens.ListItemSupportingTextColor),
                    scheme.fromToken(ListTokens.ListItemTrailingIconColor),
                    scheme.fromToken(ListTokens.ListItemDisabledLabelTextColor).copy(alpha = ListTokens.ListItemDisabledLabelTextOpacity),
                    scheme.fromToken(ListTokens.ListItemDisabledLeadingIconColor).copy(alpha = ListTokens.ListItemDisabledLeadingIconOpacity),
                    scheme.fromToken(ListTokens.ListItemDisabledTrailingIconColor).copy(alpha = ListTokens.ListItemDisabledTrailingIconOpacity),
                )
                // The set is stored on the scheme, so later calls with the same scheme skip
                // building it, while a different scheme builds and keeps its own.
                scheme.defaultListItemColorsCached = cached
            }
            actualColors = cached
            // In this branch both sizes take the same value from S0.i1_2.a, overriding whatever
            // was passed.
            shadowElevation = S0.i1_2.a
            borderWidth = shadowElevation
        }
        impl.endDefaults()
        // The caller's content is wrapped together with the resolved colors into a composable slot
        // that the surface content below receives.
        val slot = composableLambda(impl, 629852750, true, ComposeContentLambda(15, actualColors, content))
        // These four replace groups open and close with nothing between them, so they emit no UI.
        impl.startReplaceGroup(-510713870)
        impl.endReplaceGroup()
        impl.startReplaceGroup(-510395686)
        impl.endReplaceGroup()
        impl.startReplaceGroup(-510083888)
        impl.endReplaceGroup()
        impl.startReplaceGroup(-509666659)
        impl.endReplaceGroup()
        val companion = Modifier
        var remembered = impl.rememberedValue()
        // Composer.Empty marks an empty slot. The DispatchLambda(11) is created once and reused on later
        // recompositions.
        if (remembered === Composer.Empty) {
            remembered = DispatchLambda(11)
            impl.updateRememberedValue(remembered)
        }
        // The node merges its descendants' semantics, while the remembered block only casts its
        // receiver and sets no properties itself; the caller's modifier is chained after it.
        val surfaceModifier = companion.semantics(true, remembered as SemanticsPropertyReceiver.() -> Unit).then(modifier)
        // The shape token is resolved by invoking a composable lambda directly with impl and a
        // changed value of 0.
        val shape = (@Composable { ListTokens.ListItemContainerShape.value } as (Composer, Int) -> Shape)(impl, 0)
        val containerColor = actualColors!!.containerColor
        val surfaceContent = composableLambda(impl, 1192488737, true, SlotContentLambda(null, null, slot, null, null, 3))
        // The surface receives the semantics-wrapped modifier, the token shape, the container and
        // headline colors, both sizes and the slot content; the two trailing Ints are fixed flags.
        S0.G3_2.a(
            surfaceModifier,
            shape,
            containerColor,
            actualColors.headlineColor,
            shadowElevation,
            borderWidth,
            null,
            surfaceContent,
            impl,
            12804096,
            64,
        )
    } else {
        // Skipping leaves the previous output in place, and colors keeps the passed value so the
        // restart lambda has a value to capture.
        impl.skipToGroupEnd()
        actualColors = colors
    }
    // When endRestartGroup returns a scope, the lambda registered on it reruns this function with
    // the resolved colors and sizes. Because changed gains bit 0, the next run keeps those values
    // instead of recomputing defaults, unless impl.defaultsInvalid is true.
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: Composer, _: Int -> ProgressIndicator(content, modifier, actualColors, shadowElevation, borderWidth, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Emits one layout node whose measure policy is built once from a remembered S0.r1_2 state and
 * whose children come from five slots. Each null slot other than second is replaced by the
 * matching S0.G_2 default before the list is composed.
 */
fun ContentLayout(
    first: ComposableLambda?,
    extra: ComposableLambda?,
    second: ComposableLambda?,
    thirdSlot: ComposableLambda?,
    fourthSlot: ComposableLambda?,
    composer: Composer,
    changed: Int
) {
    val impl = composer as Composer
    impl.startRestartGroup(-61277522)
    // Every slot except second adds one of two values to dirty, depending on whether
    // changedInstance reports a new instance.
    val dirty = changed or
        (if (impl.changedInstance(first)) 4 else 2) or
        (if (impl.changedInstance(extra)) 32 else 16) or
        (if (impl.changedInstance(thirdSlot)) 2048 else 1024) or
        (if (impl.changedInstance(fourthSlot)) 16384 else 8192)
    if (impl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        val empty = Composer.Empty
        var rememberedState = impl.rememberedValue()
        // The state is created on first composition and reused afterwards, and the measure policy
        // below captures this same instance.
        if (rememberedState === empty) {
            rememberedState = S0.r1_2()
            impl.updateRememberedValue(rememberedState)
        }
        val measureState = rememberedState as S0.r1_2
        // Slots go to the layout in a fixed order; missing ones get empty defaults.
        val slots = listOf(
            second,
            if (thirdSlot != null) thirdSlot else S0.G_2.a,
            if (fourthSlot != null) fourthSlot else S0.G_2.b,
            if (first != null) first else S0.G_2.c,
            if (extra != null) extra else S0.G_2.d,
        )
        val modifiers = Modifier
        // The slot list is composed through this SlotListLambda instance, which is invoked inside
        // the node only after every node property has been set.
        val composableLambda = composableLambdaInstance(1271844412, true, SlotListLambda(slots, 1))
        var rememberedPolicy = impl.rememberedValue()
        // The policy is remembered once, so it keeps the first measureState; both values are read
        // from remembered slots in the same order on every pass.
        if (rememberedPolicy === empty) {
            rememberedPolicy = L1.m0_2(measureState)
            impl.updateRememberedValue(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as MeasurePolicy
        val hash = impl.compositeKeyHashCode.hashCode()
        val recomposed = impl.currentCompositionLocalMap
        val modifier = impl.materialize(modifiers)
        val factory = ComposeUiNode.Constructor
        // On first insertion a new node is created from ComposeUiNode.Constructor; on later passes
        // the existing node is reused and its properties are updated.
        impl.startReusableNode()
        if (impl.inserting) impl.createNode(factory) else impl.useNode()
        Updater<ComposeUiNode>(impl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(impl).set(recomposed, ComposeUiNode.SetResolvedCompositionLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        // The hash is written when impl.inserting is set or when the stored value differs from it.
        if (impl.inserting || impl.rememberedValue() != hash) { impl.updateRememberedValue(hash); impl.apply(hash, setHash) }
        Updater<ComposeUiNode>(impl).set(modifier, ComposeUiNode.SetModifier)
        // Children are composed between node creation and endNode, so they become children of this
        // node.
        composableLambda.invoke(impl, 0)
        impl.endNode()
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The restart lambda passes the original slot arguments, not the defaulted list, so the
        // defaults are filled in again on each rerun.
        scope.updateScope { c: Composer, _: Int -> ContentLayout(first, extra, second, thirdSlot, fourthSlot, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Passes color, a value derived from text by S0.N4_2.a, and content to T0.l_2.c. Only color and
 * content add change values to dirty, and the masked dirty bits are forwarded as the callee's
 * flags.
 */
fun StyledText(
    color: Long,
    text: W0.P_2,
    content: Function2<Composer, Int, Unit>,
    composer: Composer,
    changed: Int
) {
    val impl = composer as Composer
    impl.startRestartGroup(-285397024)
    val dirty = (if (impl.changed(color)) 4 else 2) or changed or (if (impl.changedInstance(content)) 256 else 128)
    if (impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // S0.N4_2.a is called with impl, so it runs inside this composition on every pass that
        // executes the body.
        T0.l_2.c(color, S0.N4_2.a(text, impl), content, impl, dirty and 0x38e)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: Composer, _: Int -> StyledText(color, text, content, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Returns a row height that is the largest of three values: a constraint-derived value, a token
 * minimum chosen by maxRows, and the tallest slot measure plus fourthSlot. The result is clamped
 * to the constraints' maxHeight.
 */
fun constrainedHeight(
    density: L1.B_2,
    slotIndex: Int,
    thirdSlot: Int,
    widthConstraint: Int,
    extra: Int,
    second: Int,
    maxRows: Int,
    fourthSlot: Int,
    constraints: Long
): Int {
    // maxRows 1 picks the one-line container height and 2 picks the two-line height; any other
    // value, including 0 or a negative number, picks the three-line height.
    val padding = when (maxRows) {
        1 -> ListTokens.ListItemOneLineContainerHeight
        2 -> ListTokens.ListItemTwoLineContainerHeight
        else -> ListTokens.ListItemThreeLineContainerHeight
    }
    // For slotIndex 40, widthConstraint 10, extra 20, second 15, thirdSlot 30 and fourthSlot 16,
    // the inner term is max(40, max(45, 30)) + 16 = 61. If the other term is 56, height becomes
    // 61, and a maxHeight of 50 would then clamp it to 50.
    val height = maxOf(
        maxOf(l2.a_2.j(constraints), density.C0(padding)),
        maxOf(slotIndex, maxOf(widthConstraint + extra + second, thirdSlot)) + fourthSlot,
    )
    // Constraints(constraints) reads the packed Long as Compose Constraints, so the returned value
    // never exceeds its maxHeight.
    val maxHeight = androidx.compose.ui.unit.Constraints(constraints).maxHeight
    if (height > maxHeight) {
        return maxHeight
    }
    return height
}
