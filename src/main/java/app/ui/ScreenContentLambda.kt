package app.ui

import S0.s4_2
import app.buttons.ClickableButton
import app.coach.CallbackInvoker
import app.compose.feature.ClickActionLambda
import app.compose4.ActionCallback
import app.compose4.ComposableSingletons
import app.dailyrecord2.ProgressAction
import app.dailyrecord2.ProgressDetails
import app.dailyrecord2.ProgressFooter
import app.feed2.ClickLambda
import app.group2.CallbackRunner
import app.ui.callbacks2.FunctionReferenceHolder
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressHandler
import app.header.ScreenHeader
import app.layout.ConstraintContentLambda
import app.notifications4.noRippleClickable
import app.notifications2.NotificationSettingsLambda
import app.toolbar.TopBar
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressClickLambda
import paywall.PaywallCancellationItem
import paywall.PaywallCancellationScreen

/**
 * One Compose lambda class serves several screens; kind picks the branch, and kinds 13 and up all
 * take the else branch. Every branch reads the composer from p2 and the changed flags from p3, and
 * p1 is cast to the scope type that branch expects, so a wrong kind for the call site fails with a
 * ClassCastException.
 */
class ScreenContentLambda(@JvmField val kind: Int, @JvmField val onClick: () -> Unit) :
    Function3<Any?, Any?, Any?, Any> {
    /**
     * Every branch returns Unit except kind 9, which returns the modifier it builds, so this
     * lambda is also used as a modifier factory.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val centerVertically = n1.c_2.k
        val modifier = n1.o.a
        val empty = X0.p_2.a
        when (kind) {
            0 -> {
                p1 as u0.c_2
                val composer = p2 as X0.q_2
                val changed = (p3 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x51) == 16 && (composer as X0.v_2).J()) {
                    composer.d0()
                } else {
                    ScreenHeader(null, rb.d_2.o(modifier, 34f, composer, 2132087837, composer), onClick, composer, 0, 1)
                    s0.f_2.f(composer, s0.N0_2.h(14f, modifier))
                }
                return Unit
            }
            1 -> {
                p1 as h0.E
                val composer = p2 as X0.q_2
                (p3 as Number).toInt()
                val background = s0.f_2.A(
                    k0.y_2.g(s0.N0_2.h(40f, modifier), Zb.u_2.u(composer, 2131102785), A0.g_2.b(100)),
                    18f,
                    7
                )
                val composerImpl = composer as X0.v_2
                // The remembered click lambda is kept in a group keyed by this number. The key
                // must stay the same, and each start must pair with the r(false) below, or the
                // slot table gets out of line.
                composerImpl.j0(1842497314)
                val callbackChanged = composerImpl.g(onClick)
                var remembered = composerImpl.V()
                // The wrapper is rebuilt when onClick changes or the slot is still empty on first
                // composition. Otherwise the stored one is reused, so the clickable modifier keeps
                // the same instance.
                if (callbackChanged || remembered === empty) {
                    remembered = ClickActionLambda(25, onClick)
                    composerImpl.u0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.r(false)
                val clickable = noRippleClickable(background, callback)
                val measurePolicy = s0.q_2.d(n1.c_2.e, false)
                val compoundKey = composerImpl.T.hashCode()
                val localMap = composerImpl.m()
                val materialized = n1.a_2.c(composerImpl, clickable)
                val nodeFactory = N1.h_2.b
                // Box layout node
                composerImpl.n0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.x0()
                }
                X0.j_2.t(composerImpl, measurePolicy, N1.h_2.f)
                X0.j_2.t(composerImpl, localMap, N1.h_2.e)
                X0.j_2.l(composerImpl, compoundKey, N1.h_2.g)
                X0.j_2.q(composerImpl, N1.h_2.h)
                X0.j_2.t(composerImpl, materialized, N1.h_2.d)
                val text = c.a_2.P(composerImpl, 2132088532)
                val style = unnamed.l_2.w()
                s4_2.b(
                    text, null, Zb.u_2.u(composerImpl, 2131099868), null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, style, composerImpl, 0, 24960, 110586
                )
                composerImpl.r(true)
                return Unit
            }
            2 -> {
                p1 as u0.c_2
                val composer = p2 as X0.q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as X0.v_2).J()) {
                    composer.d0()
                } else {
                    // The same 64 spacing is used above the icon and below the button, so the
                    // empty state sits centred between equal gaps.
                    val sectionSpacing = 64f
                    s0.f_2.f(composer, s0.N0_2.h(sectionSpacing, modifier))
                    val iconModifier = s0.N0_2.q(96f, modifier)
                    k0.y_2.c(
                        Xk.b.v0(2131231971, composer, 0), "Sin contactos", iconModifier, null, null, 0.0f, null,
                        composer, 440, 120
                    )
                    val title = rb.d_2.o(modifier, 16f, composer, 2132085855, composer)
                    val titleStyle = unnamed.l_2.y()
                    s4_2.b(
                        title, null, Zb.u_2.u(composer, 2131099869), null, 0L, null, null, 0L, null, j2.k_2(3), 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 130042
                    )
                    val subtitle = rb.d_2.o(modifier, 4f, composer, 2132083564, composer)
                    val subtitleStyle = unnamed.l_2.t()
                    s4_2.b(
                        subtitle, null, Zb.u_2.u(composer, 2131099869), null, 0L, null, null, 0L, null, j2.k_2(3), 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, 0, 0, 130042
                    )
                    val buttonText = rb.d_2.o(modifier, 32f, composer, 2132085775, composer)
                    val composerImpl = composer as X0.v_2
                    composerImpl.j0(467991755)
                    val callbackChanged = composerImpl.g(onClick)
                    var remembered = composerImpl.V()
                    if (callbackChanged || remembered === empty) {
                        remembered = ClickActionLambda(26, onClick)
                        composerImpl.u0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.r(false)
                    val horizontalPadding = 24f
                    val verticalPadding = 12f
                    ClickableButton(
                        buttonText, callback, null, null, null, null, null, null, null, 0L, false, 0.0f, 0L,
                        s0.A0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), 0L, 0L, 0L,
                        composer, 0, 3072, 122876
                    )
                    // This closing spacer reuses sectionSpacing to match the top gap.
                    s0.f_2.f(composer, s0.N0_2.h(sectionSpacing, modifier))
                }
                return Unit
            }
            3 -> {
                p1 as u0.c_2
                val composer = p2 as X0.q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as X0.v_2).J()) {
                    composer.d0()
                } else {
                    val composerImpl = composer as X0.v_2
                    composerImpl.j0(-1473034865)
                    val callbackChanged = composerImpl.g(onClick)
                    var remembered = composerImpl.V()
                    if (callbackChanged || remembered === empty) {
                        remembered = ClickLambda(3, onClick)
                        composerImpl.u0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.r(false)
                    // Only the remembered wrapper is passed down, not onClick itself, so
                    // ProgressHandler gets a stable instance across recompositions.
                    ProgressHandler(null, callback, composerImpl, 0)
                }
                return Unit
            }
            4 -> {
                p1 as h0.E
                val composer = p2 as X0.q_2
                (p3 as Number).toInt()
                val fullWidth = s0.N0_2.f(1.0f, modifier)
                val zero = 0f
                val cardModifier = s0.f_2.A(
                    r1.i_2.d(
                        k0.y_2.g(
                            k0.I_2.c(s0.f_2.C(fullWidth, zero, 16f, zero, zero), false, null, onClick, 15),
                            Zb.u_2.u(composer, 2131101577),
                            A0.g_2.b(20f)
                        )
                    ),
                    15f,
                    12
                )
                val composerImpl = composer as X0.v_2
                // This outer group is closed by the final r(false) below. Each inner k0(-3687241)
                // group holds one remembered value and must close before the next one opens.
                composerImpl.k0(-270267587)
                // Constraint layout: remembered measurer, scope and remeasure flag
                composerImpl.k0(-3687241)
                val measurerSlot = composerImpl.V()
                // The measurer and the scope are created once, on first composition, and read back
                // from the slot after that. Unlike the click wrappers, they do not depend on
                // onClick.
                val measurerValue = if (measurerSlot === empty) unnamed.c_2.r(composerImpl) else measurerSlot
                composerImpl.r(false)
                val measurer = measurerValue as r2.w_2
                composerImpl.k0(-3687241)
                val scopeSlot = composerImpl.V()
                val scopeValue = if (scopeSlot === empty) unnamed.c_2.q(composerImpl) else scopeSlot
                composerImpl.r(false)
                val layoutScope = scopeValue as r2.r_2
                composerImpl.k0(-3687241)
                var remeasureState = composerImpl.V()
                if (remeasureState === empty) {
                    // This state starts false. It is shared with the measure policy pair so that
                    // content changes can trigger a remeasure.
                    remeasureState = X0.j_2.o(false)
                    composerImpl.u0(remeasureState)
                }
                composerImpl.r(false)
                // The pair holds the measure policy and the callback to run when the content
                // changes. Both are tied to the same scope, state and measurer, so they must come
                // from this one call.
                val pair = G.c_2.Y(layoutScope, remeasureState as X0.i0_2, measurer, composerImpl)
                val measurePolicy = pair.first as L1.g0_2
                @Suppress("UNCHECKED_CAST")
                val onContentChanged = pair.second as Function0<Unit>
                // The modifier is wrapped with semantics from the measurer, and the content lambda
                // gets the scope and the change callback built above.
                L1.I_2.b(
                    V1.q_2.a(cardModifier, false, unnamed.d_2(measurer, 7)),
                    f1.f_2.b(composerImpl, -819894182, ConstraintContentLambda(layoutScope, onContentChanged, 0)),
                    measurePolicy,
                    composerImpl,
                    48
                )
                composerImpl.r(false)
                return Unit
            }
            5 -> {
                p1 as PaywallCancellationItem
                val composer = p2 as X0.q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as X0.v_2).J()) {
                    composer.d0()
                } else {
                    val composerImpl = composer as X0.v_2
                    composerImpl.j0(-2066688087)
                    val callbackChanged = composerImpl.g(onClick)
                    var remembered = composerImpl.V()
                    if (callbackChanged || remembered === empty) {
                        remembered = ClickLambda(23, onClick)
                        composerImpl.u0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.r(false)
                    PaywallCancellationScreen(null, callback, composerImpl, 0)
                }
                return Unit
            }
            6 -> {
                p1 as s0.z_2
                val composer = p2 as X0.q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as X0.v_2).J()) {
                    composer.d0()
                } else {
                    val contentModifier = s0.f_2.z(0f, s0.N0_2.f(1.0f, modifier))
                    val centerHorizontally = n1.c_2.n
                    val columnPolicy = s0.x_2.a(s0.k_2.c, centerHorizontally, composer, 48)
                    val composerImpl = composer as X0.v_2
                    val compoundKey = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = n1.a_2.c(composer, contentModifier)
                    val nodeFactory = N1.h_2.b
                    // Column layout node
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    X0.j_2.t(composer, columnPolicy, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, compoundKey, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    s0.f_2.f(composer, s0.N0_2.h(10f, modifier))
                    composerImpl.j0(1365916820)
                    val callbackChanged = composerImpl.g(onClick)
                    var remembered = composerImpl.V()
                    if (callbackChanged || remembered === empty) {
                        remembered = ProgressClickLambda(2, onClick)
                        composerImpl.u0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.r(false)
                    ProgressAction(callback, composer, 0)
                    s0.f_2.f(composer, s0.N0_2.h(16f, modifier))
                    ProgressDetails(composer, 0)
                    s0.f_2.f(composer, s0.N0_2.h(36f, modifier))
                    ProgressFooter(composer, 0)
                    composerImpl.r(true)
                }
                return Unit
            }
            7 -> {
                p1 as Boolean
                val composer = p2 as X0.q_2
                // Here p1 is a Boolean. Skipping follows the same 0x51 == 16 rule as the other
                // branches.
                if (((p3 as Number).toInt() and 0x51) == 16 && (composer as X0.v_2).J()) {
                    composer.d0()
                } else {
                    val title = c.a_2.P(composer, 2132087837)
                    TopBar(null, onClick, title, null, null, null, null, null, 0.0f, null, composer, 0, 1017)
                }
                return Unit
            }
            8 -> {
                p1 as u0.c_2
                val composer = p2 as X0.q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as X0.v_2).J()) {
                    composer.d0()
                } else {
                    val composerImpl = composer as X0.v_2
                    composerImpl.j0(-1727106152)
                    val callbackChanged = composerImpl.g(onClick)
                    var remembered = composerImpl.V()
                    if (callbackChanged || remembered === empty) {
                        remembered = FunctionReferenceHolder(2, onClick)
                        composerImpl.u0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.r(false)
                    CallbackRunner(null, callback, composerImpl, 0)
                }
                return Unit
            }
            9 -> {
                val receiver = p1 as n1.r_2
                val composer = p2 as X0.q_2
                (p3 as Number).toInt()
                val composerImpl = composer as X0.v_2
                // This opens a remember group and reads the slot. The interaction source is
                // created only when the slot is empty, and the r(false) below closes that group.
                val sourceSlot = Kk.f_2.i(composerImpl, -489309070, -699165405)
                val interactionSource = (if (sourceSlot === empty) g4.f_2.r(composerImpl) else sourceSlot) as q0.m_2
                composerImpl.r(false)
                composerImpl.j0(-699164107)
                val callbackChanged = composerImpl.g(onClick)
                var remembered = composerImpl.V()
                if (callbackChanged || remembered === empty) {
                    remembered = NotificationSettingsLambda(28, onClick)
                    composerImpl.u0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.r(false)
                // The receiver modifier is extended with a clickable that uses the remembered
                // source and callback. The second r(false) closes the group opened by the caller
                // of this modifier factory.
                val clickable = k0.I_2.b(receiver, interactionSource, null, false, null, callback, 28)
                composerImpl.r(false)
                return clickable
            }
            10 -> {
                p1 as h0.E
                val composer = p2 as X0.q_2
                (p3 as Number).toInt()
                // onClick is passed straight through here, with no remembered wrapper, so a new
                // lambda from the caller changes the modifier.
                val clickable = noRippleClickable(modifier, onClick)
                val text = c.a_2.P(composer, 2132087267)
                val style = unnamed.l_2.r()
                val decoration = j2.l_2.c
                s4_2.b(
                    text, clickable, Zb.u_2.u(composer, 2131102786), null, 0L, null, null, 0L, decoration, null, 0L, 0, false, 0, 0,
                    null, style, composer, 805306368, 0, 130552
                )
                return Unit
            }
            11 -> {
                p1 as h0.E
                val composer = p2 as X0.q_2
                (p3 as Number).toInt()
                val fullWidth = s0.N0_2.f(1.0f, modifier)
                val composerImpl = composer as X0.v_2
                composerImpl.j0(-753229059)
                val callbackChanged = composerImpl.g(onClick)
                var remembered = composerImpl.V()
                if (callbackChanged || remembered === empty) {
                    remembered = CallbackInvoker(9, onClick)
                    composerImpl.u0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.r(false)
                // The whole full-width row is the click target. The 8 given here is the vertical
                // padding.
                val rowModifier = s0.f_2.B(noRippleClickable(fullWidth, callback), 0.0f, 8f, 1)
                // The row places its children 4 apart and centres them vertically.
                val rowPolicy = s0.G0_2.a(s0.k_2.j(4f, n1.c_2.n), centerVertically, composerImpl, 54)
                val compoundKey = composerImpl.T.hashCode()
                val localMap = composerImpl.m()
                val materialized = n1.a_2.c(composerImpl, rowModifier)
                val nodeFactory = N1.h_2.b
                // Row layout node
                composerImpl.n0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.x0()
                }
                X0.j_2.t(composerImpl, rowPolicy, N1.h_2.f)
                X0.j_2.t(composerImpl, localMap, N1.h_2.e)
                X0.j_2.l(composerImpl, compoundKey, N1.h_2.g)
                X0.j_2.q(composerImpl, N1.h_2.h)
                X0.j_2.t(composerImpl, materialized, N1.h_2.d)
                val label = c.a_2.P(composerImpl, 2132087575)
                val labelStyle = unnamed.l_2.p()
                s4_2.b(
                    label, null, Zb.u_2.u(composerImpl, 2131099869), null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, labelStyle, composerImpl, 0, 0, 131066
                )
                k0.y_2.c(
                    Xk.b.v0(2131232347, composerImpl, 0), "Show All", s0.N0_2.q(18f, modifier), null, null, 0.0f, null,
                    composerImpl, 440, 120
                )
                composerImpl.r(true)
                return Unit
            }
            12 -> {
                p1 as h0.E
                val composer = p2 as X0.q_2
                (p3 as Number).toInt()
                val fullWidth = s0.N0_2.f(1.0f, modifier)
                val horizontalPadding = 18f
                // The button has 18 of horizontal padding and 24 at the bottom.
                val buttonModifier = s0.f_2.D(fullWidth, horizontalPadding, 0.0f, horizontalPadding, 24f, 2)
                val text = c.a_2.P(composer, 2132087844)
                val style = unnamed.l_2.b()
                val contentPadding = s0.f_2.c(0.0f, 12f, 1)
                val composerImpl = composer as X0.v_2
                composerImpl.j0(-1129611226)
                val callbackChanged = composerImpl.g(onClick)
                var remembered = composerImpl.V()
                if (callbackChanged || remembered === empty) {
                    remembered = ActionCallback(4, onClick)
                    composerImpl.u0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.r(false)
                // ComposableSingletons.leadingContent is a shared lambda, so the button does not
                // allocate a new leading slot on each composition.
                ClickableButton(
                    text, callback, null, buttonModifier, null, ComposableSingletons.leadingContent, null, style, null, 0L,
                    false, 0.0f, 0L, contentPadding, 0L, 0L, 0L, composerImpl, 199680, 3072, 122708
                )
                return Unit
            }
            else -> {
                p1 as h0.E
                val composer = p2 as X0.q_2
                (p3 as Number).toInt()
                val columnModifier = s0.f_2.B(s0.N0_2.f(1.0f, modifier), 16f, 0.0f, 2)
                val columnPolicy = s0.x_2.a(s0.k_2.c, n1.c_2.m, composer, 0)
                val composerImpl = composer as X0.v_2
                val compoundKey = composerImpl.T.hashCode()
                val localMap = composerImpl.m()
                val materialized = n1.a_2.c(composer, columnModifier)
                val nodeFactory = N1.h_2.b
                // Column layout node
                composerImpl.n0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.x0()
                }
                // The setters are kept in locals because the nested row below reuses the same
                // ones.
                val setMeasurePolicy = N1.h_2.f
                X0.j_2.t(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = N1.h_2.e
                X0.j_2.t(composer, localMap, setLocalMap)
                val setCompoundKey = N1.h_2.g
                X0.j_2.l(composer, compoundKey, setCompoundKey)
                val applyCompoundKey = N1.h_2.h
                X0.j_2.q(composer, applyCompoundKey)
                val setModifier = N1.h_2.d
                X0.j_2.t(composer, materialized, setModifier)
                val spacing = 10f
                s0.f_2.f(composer, s0.N0_2.h(spacing, modifier))
                val backgroundColor = Zb.u_2.u(composer, 2131100377)
                val corner = 12f
                val background = k0.y_2.g(modifier, backgroundColor, A0.g_2.b(corner))
                // The same 12 corner radius shapes the background, the shadow, the border and the
                // inner padding, so all of them line up.
                val shape = A0.g_2.b(corner)
                val shadowColor = Zb.u_2.u(composer, 2131099993)
                val zeroOffset = 0f
                // Both offset components packed into one long
                val offset = (zeroOffset.toRawBits().toLong() shl 32) or (zeroOffset.toRawBits().toLong() and 0xffffffffL)
                val cardModifier = s0.f_2.C(
                    k0.y_2.i(
                        r1.i_2.h(background, shape, z1.d_2(8f, 4f, 0.05f, shadowColor, offset)),
                        0.5f,
                        Zb.u_2.u(composer, 2131100378),
                        A0.g_2.b(corner)
                    ),
                    corner, corner, corner, corner
                )
                composerImpl.j0(-592871235)
                val callbackChanged = composerImpl.g(onClick)
                var remembered = composerImpl.V()
                if (callbackChanged || remembered === empty) {
                    remembered = ActionCallback(28, onClick)
                    composerImpl.u0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.r(false)
                val clickableCard = noRippleClickable(cardModifier, callback)
                val rowPolicy = s0.G0_2.a(s0.k_2.a, centerVertically, composer, 48)
                val rowKey = composerImpl.T.hashCode()
                val rowLocalMap = composerImpl.m()
                val rowMaterialized = n1.a_2.c(composer, clickableCard)
                // Row layout node inside the column
                composerImpl.n0()
                if (composerImpl.S) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.x0()
                }
                X0.j_2.t(composer, rowPolicy, setMeasurePolicy)
                X0.j_2.t(composer, rowLocalMap, setLocalMap)
                Kk.f_2.q(rowKey, composer, setCompoundKey, composer, applyCompoundKey)
                X0.j_2.t(composer, rowMaterialized, setModifier)
                val label = c.a_2.P(composer, 2132088480)
                val fontSize = com.facebook.appevents.m_2.L(16)
                s4_2.b(
                    label, null, Zb.u_2.u(composer, 2131099993), null, fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 24576, 0, 262122
                )
                // This horizontal spacer reuses the corner value of 12 as the gap between the
                // label and the arrow.
                s0.f_2.f(composer, s0.N0_2.u(corner, modifier))
                val arrow = Xk.b.v0(2131232462, composer, 0)
                val tint = Zb.u_2.u(composer, 2131099993)
                k0.y_2.c(arrow, "", null, null, null, 0.0f, u1.l_2(tint, 5), composer, 56, 60)
                // This helper adds the trailing spacer and closes the row node. The r(true) after
                // it then closes the column, so the row and column closes must stay in this order.
                Kk.f_2.p(spacing, composer, composerImpl, modifier, true)
                composerImpl.r(true)
                return Unit
            }
        }
    }
}
