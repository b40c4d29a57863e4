package app.flow

import app.measurement.SlotContentLambda
import app.restart.RestartLambda
import app.slots.SlotListLambda
import createfood.ComposeContentLambda
import app.ui.layout.ComposeNodeCompanion

/**
 * DefaultSpacing is the same value as LargeSpacing, 16f.
 */
const val SmallSpacing = 8f
const val MediumSpacing = 12f
const val LargeSpacing = 16f

const val DefaultSpacing = LargeSpacing

fun ProgressIndicator(
    content: f1.e_2,
    modifier: n1.r_2,
    colors: Gm.e_2?,
    shadowElevation: Float,
    borderWidth: Float,
    composer: X0.q_2,
    changed: Int
) {
    var shadowElevation = shadowElevation
    var borderWidth = borderWidth
    val impl = composer as X0.v_2
    impl.l0(487133126)
    // Only modifier is checked for changes: 32 if changed, else 16. The bits for the other
    // parameters are a fixed constant.
    val dirty = changed or (if (impl.g(modifier)) 32 else 16) or 0x6cb6d80
    val actualColors: Gm.e_2?
    if (impl.a0(dirty and 1, (0x2492493 and dirty) != 38347922)) {
        impl.f0()
        // With bit 0 set and impl.G() false, the caller's colors, shadowElevation and borderWidth
        // are kept as passed.
        if ((changed and 1) != 0 && !impl.G()) {
            impl.d0()
            actualColors = colors
        } else {
            val scheme = impl.k(S0.E.a) as S0.C_2
            var cached = scheme.b0
            if (cached == null) {
                // Default colors are built once from the theme and cached on it.
                cached = Gm.e_2(
                    S0.E.d(scheme, W0.u_2.a),
                    S0.E.d(scheme, W0.u_2.j),
                    S0.E.d(scheme, W0.u_2.l),
                    S0.E.d(scheme, W0.u_2.n),
                    S0.E.d(scheme, W0.u_2.o),
                    S0.E.d(scheme, W0.u_2.q),
                    u1.s_2.c(S0.E.d(scheme, W0.u_2.d), W0.u_2.e),
                    u1.s_2.c(S0.E.d(scheme, W0.u_2.f), W0.u_2.g),
                    u1.s_2.c(S0.E.d(scheme, W0.u_2.h), W0.u_2.i),
                )
                scheme.b0 = cached
            }
            actualColors = cached
            // On the default path both values are replaced by S0.i1_2.a, so the caller's elevation
            // and border width are ignored.
            shadowElevation = S0.i1_2.a
            borderWidth = shadowElevation
        }
        impl.s()
        val slot = f1.f_2.e(629852750, ComposeContentLambda(15, actualColors, content), impl)
        impl.j0(-510713870)
        impl.r(false)
        impl.j0(-510395686)
        impl.r(false)
        impl.j0(-510083888)
        impl.r(false)
        impl.j0(-509666659)
        impl.r(false)
        val companion = n1.o.a
        var remembered = impl.V()
        // X0.p_2.a marks an empty slot. The DispatchLambda(11) is created once and reused on later
        // recompositions.
        if (remembered === X0.p_2.a) {
            remembered = DispatchLambda(11)
            impl.u0(remembered)
        }
        val surfaceModifier = V1.q_2.a(companion, true, remembered as (V1.C_2) -> Unit).S0(modifier)
        val shape = S0.U2_2.b(W0.u_2.c, impl)
        // Throws if colors were passed as null on the kept-values path. The default path never
        // yields null.
        val containerColor = actualColors!!.b
        val surfaceContent = f1.f_2.e(1192488737, SlotContentLambda(null, null, slot, null, null, 3), impl)
        S0.G3_2.a(
            surfaceModifier,
            shape,
            containerColor,
            actualColors.c,
            shadowElevation,
            borderWidth,
            null,
            surfaceContent,
            impl,
            12804096,
            64,
        )
    } else {
        impl.d0()
        actualColors = colors
    }
    val scope = impl.w()
    if (scope != null) {
        // The restart keeps the original changed flags but the resolved colors, elevation and
        // width.
        scope.d = S0.j1_2(content, modifier, actualColors, shadowElevation, borderWidth, changed)
    }
}

fun ContentLayout(
    first: f1.e_2?,
    extra: f1.e_2?,
    second: f1.e_2?,
    thirdSlot: f1.e_2?,
    fourthSlot: f1.e_2?,
    composer: X0.q_2,
    changed: Int
) {
    val impl = composer as X0.v_2
    impl.l0(-61277522)
    // Change bits come from first, extra, thirdSlot and fourthSlot.
    val dirty = changed or
        (if (impl.i(first)) 4 else 2) or
        (if (impl.i(extra)) 32 else 16) or
        (if (impl.i(thirdSlot)) 2048 else 1024) or
        (if (impl.i(fourthSlot)) 16384 else 8192)
    if (impl.a0(dirty and 1, (dirty and 0x2493) != 9362)) {
        val empty = X0.p_2.a
        var rememberedState = impl.V()
        if (rememberedState === empty) {
            rememberedState = S0.r1_2()
            impl.u0(rememberedState)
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
        val modifiers = n1.o.a
        val composableLambda = f1.e_2(SlotListLambda(slots, 1), true, 1271844412)
        var rememberedPolicy = impl.V()
        if (rememberedPolicy === empty) {
            rememberedPolicy = L1.m0_2(measureState)
            impl.u0(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as L1.g0_2
        val hash = impl.T.hashCode()
        val recomposed = impl.m()
        val modifier = n1.a_2.c(impl, modifiers)
        val factory = N1.h_2.b
        impl.n0()
        if (impl.S) impl.l(factory) else impl.x0()
        X0.j_2.t(impl, measurePolicy, N1.h_2.f)
        X0.j_2.t(impl, recomposed, N1.h_2.e)
        val setHash = N1.h_2.g
        // The hash is written when impl.S is set or when the stored value differs from it.
        if (impl.S || impl.V() != hash) ComposeNodeCompanion.applyKeyHash(hash, impl, hash, setHash)
        X0.j_2.t(impl, modifier, N1.h_2.d)
        composableLambda.invoke(impl, 0)
        impl.r(true)
    } else {
        impl.d0()
    }
    val scope = impl.w()
    if (scope != null) {
        // Restarts with the original changed flags and all five slots, including second.
        scope.d = RestartLambda(first, extra, second, thirdSlot, fourthSlot, changed, 12)
    }
}

fun StyledText(
    color: Long,
    text: W0.P_2,
    content: Function2<X0.q_2, Int, Unit>,
    composer: X0.q_2,
    changed: Int
) {
    val impl = composer as X0.v_2
    impl.l0(-285397024)
    // Change bits are color 4 or 2 and content 256 or 128. Text adds none.
    val dirty = (if (impl.f(color)) 4 else 2) or changed or (if (impl.i(content)) 256 else 128)
    if (impl.a0(dirty and 1, (dirty and 0x93) != 146)) {
        // Passes on only the masked bits of dirty.
        T0.l_2.c(color, S0.N4_2.a(text, impl), content, impl, dirty and 0x38e)
    } else {
        impl.d0()
    }
    val scope = impl.w()
    if (scope != null) {
        scope.d = S0.k1(color, text, content, changed)
    }
}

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
    // Any maxRows other than 1 or 2, including 0 and negatives, uses W0.u_2.p.
    val padding = when (maxRows) {
        1 -> W0.u_2.m
        2 -> W0.u_2.r
        else -> W0.u_2.p
    }
    // Example: slotIndex 40, widthConstraint 10, extra 20, second 5, thirdSlot 30, fourthSlot 8
    // gives max(40, max(35, 30)) + 8 = 48. With a padding of 56 px and j = 0 the result is 56. The
    // sum wraps on Int overflow.
    val height = maxOf(
        maxOf(l2.a_2.j(constraints), density.C0(padding)),
        maxOf(slotIndex, maxOf(widthConstraint + extra + second, thirdSlot)) + fourthSlot,
    )
    val maxHeight = l2.a_2.h(constraints)
    // The cap is applied last, so it wins even when it is below l2.a_2.j(constraints) or the
    // padding.
    if (height > maxHeight) {
        return maxHeight
    }
    return height
}
