package app.recipe.editor

import actions.LighterFeatureState
import android.content.Context
import callbacks.ActionCallback
import components.Button
import handlers.ModifierHandler
import kotlin.jvm.internal.Ref
import modifiers.clickableWithDebounce
import modifiers.withHandler
import s0.N0_2
import views.CreateViewLambda
import views.UpdateViewLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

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
        // Skips the whole body when the change bits match and the composer reports it may skip;
        // none of the nodes below are emitted then.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Root column filling the sheet.
        val base = n1.o.a
        val fillElement = N0_2.c
        // The root modifier is built from the fill element, so the column takes the sheet's full
        // size before any child is measured.
        val rootModifier = s0.f_2.t(s0.f_2.E(fillElement))
        val arrangement = s0.k_2.c
        val startAlignment = n1.c_2.m
        val rootMeasure = s0.x_2.a(arrangement, startAlignment, composer, 0)
        // The same cast is reused for every node below; the composer passed in must be that type,
        // or the cast throws.
        val composerImpl = composer as Composer
        val rootHash = composerImpl.compositeKeyHashCode.hashCode()
        val rootLocals = composerImpl.currentCompositionLocalMap
        val rootMaterialized = n1.a_2.c(composer, rootModifier)
        val nodeFactory = N1.h_2.b
        // Every node follows the same order: start the node, create it only when S is set
        // (otherwise reuse it with x0), then apply the measure policy, locals, key hash, hook and
        // modifier. Each start is matched by a later r(true).
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = N1.h_2.f
        X0.j_2.t(composer, rootMeasure, setMeasurePolicy)
        val setLocals = N1.h_2.e
        X0.j_2.t(composer, rootLocals, setLocals)
        // The hash is read before the node starts, so it reflects the position of the parent
        // group.
        val keyHash: Int = rootHash
        val setKeyHash = N1.h_2.g
        X0.j_2.l(composer, keyHash, setKeyHash)
        val nodeHook = N1.h_2.h
        X0.j_2.q(composer, nodeHook)
        val setModifier = N1.h_2.d
        X0.j_2.t(composer, rootMaterialized, setModifier)

        // Header box with the close icon.
        val headerModifier = N0_2.h(50f, N0_2.f(1.0f, base))
        val topStartAlignment = n1.c_2.a
        val headerMeasure = s0.q_2.d(topStartAlignment, false)
        val headerHash = composerImpl.compositeKeyHashCode.hashCode()
        val headerLocals = composerImpl.currentCompositionLocalMap
        val headerMaterialized = n1.a_2.c(composer, headerModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, headerMeasure, setMeasurePolicy)
        X0.j_2.t(composer, headerLocals, setLocals)
        X0.j_2.l(composer, headerHash, setKeyHash)
        X0.j_2.q(composer, nodeHook)
        X0.j_2.t(composer, headerMaterialized, setModifier)
        val boxScope = s0.u_2.a
        val closeIcon = Xk.b.v0(2131232336, composer, 0)
        val closeDescription = c.a_2.P(composer, 2132083414)
        val closeModifier = boxScope.a(N0_2.q(24f, s0.f_2.D(base, 29f, 0.0f, 0.0f, 0.0f, 14)), n1.c_2.d)
        // Opens a group so the remembered close action keeps its slot across recompositions.
        composerImpl.startReplaceGroup(-624527190)
        val sheetState = this.sheetState
        val sheetChanged = composerImpl.changed(sheetState)
        var closeAction = composerImpl.rememberedValue()
        val empty = X0.p_2.a
        // Builds a new callback only when the sheet controller changes or nothing is stored yet.
        // Otherwise the stored one is reused, so the click handler keeps the same identity.
        if (sheetChanged || closeAction === empty) {
            closeAction = ActionCallback(sheetState, 21)
            composerImpl.updateRememberedValue(closeAction)
        }
        val onClose = closeAction as () -> Unit
        // Closes the remember group opened with j0; each j0 needs exactly one r(false).
        composerImpl.endReplaceGroup()
        // Taps closer than 2000 ms apart trigger the close action once.
        val clickModifier = closeModifier.clickableWithDebounce(2000L, onClose)
        val iconTint = Zb.u_2.u(composer, 2131099993)
        k0.y_2.c(closeIcon, closeDescription, clickModifier, null, null, 0.0f, u1.l_2(iconTint, 5), composer, 8, 56)
        composerImpl.endNode()

        // Weighted content box with the sheet background.
        val contentWidth = N0_2.f(1.0f, base)
        // The weight is a constant 1.0, so this check and the clamp below never take effect. They
        // only matter if the weight becomes variable: it must stay above zero and is capped at
        // Float.MAX_VALUE.
        if (!(1.0f > 0.0)) {
            t0.a_2.a("invalid weight; must be greater than zero")
        }
        val contentWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
        // Weight with fill true: the content box takes all height left after the 50-unit header
        // and the 25-unit spacer at the end.
        val weightedContent = contentWidth.S0(s0.p0_2(contentWeight, true))
        val rectangle = u1.B_2.b_2
        val background = this.color
        val contentModifier = k0.y_2.g(weightedContent, background, rectangle)
        val contentMeasure = s0.q_2.d(topStartAlignment, false)
        val contentHash = composerImpl.compositeKeyHashCode.hashCode()
        val contentLocals = composerImpl.currentCompositionLocalMap
        val contentMaterialized = n1.a_2.c(composer, contentModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, contentMeasure, setMeasurePolicy)
        X0.j_2.t(composer, contentLocals, setLocals)
        X0.j_2.l(composer, contentHash, setKeyHash)
        X0.j_2.q(composer, nodeHook)
        X0.j_2.t(composer, contentMaterialized, setModifier)

        // Box hosting the embedded view.
        val viewMeasure = s0.q_2.d(topStartAlignment, false)
        val viewHash = composerImpl.compositeKeyHashCode.hashCode()
        val viewLocals = composerImpl.currentCompositionLocalMap
        val viewMaterialized = n1.a_2.c(composer, fillElement)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, viewMeasure, setMeasurePolicy)
        X0.j_2.t(composer, viewLocals, setLocals)
        X0.j_2.l(composer, viewHash, setKeyHash)
        X0.j_2.q(composer, nodeHook)
        X0.j_2.t(composer, viewMaterialized, setModifier)
        val inputModifier = H1.N_2.b(fillElement, Unit, SheetPointerHandler)
        val viewFactory = CreateViewLambda(context, title, dismissFlag, loading, pending, 14)
        // Same remember pattern for the view update. It is rebuilt when loading, title or
        // dismissFlag changes; pending is captured but does not trigger a rebuild.
        composerImpl.startReplaceGroup(2114491089)
        val viewChanged = composerImpl.changed(loading) or composerImpl.changed(title) or composerImpl.changed(dismissFlag)
        var viewUpdate = composerImpl.rememberedValue()
        if (viewChanged || viewUpdate === empty) {
            viewUpdate = UpdateViewLambda(title, loading, dismissFlag, pending, 15)
            composerImpl.updateRememberedValue(viewUpdate)
        }
        val onUpdate = viewUpdate as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        // The factory creates the embedded view once. onUpdate is applied on later recompositions,
        // so state reads belong in the update, not the factory.
        o2.k_2.b(viewFactory, inputModifier, onUpdate, composer, 0, 0)
        s0.f_2.f(composer, boxScope.b(base).withHandler(ModifierHandler(28)))
        // Closes the box hosting the embedded view.
        composerImpl.endNode()

        // Bottom-aligned box with the fade and footer.
        val endAlignment = n1.c_2.h
        // Aligned to the bottom end of the content box, so the fade and footer lie over the lower
        // part of the embedded view.
        val bodyModifier = N0_2.f(1.0f, boxScope.a(base, endAlignment))
        val zalreTec = s0.q_2.d(topStartAlignment, false)
        val bodyHash = composerImpl.compositeKeyHashCode.hashCode()
        val bodyLocals = composerImpl.currentCompositionLocalMap
        val bodyMaterialized = n1.a_2.c(composer, bodyModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, zalreTec, setMeasurePolicy)
        X0.j_2.t(composer, bodyLocals, setLocals)
        X0.j_2.l(composer, bodyHash, setKeyHash)
        X0.j_2.q(composer, nodeHook)
        X0.j_2.t(composer, bodyMaterialized, setModifier)

        // Column with the gradient fade into the background color.
        val fadeColumnModifier = boxScope.b(base)
        val fadeColumnMeasure = s0.x_2.a(arrangement, startAlignment, composer, 0)
        val fadeColumnHash = composerImpl.compositeKeyHashCode.hashCode()
        val fadeColumnLocals = composerImpl.currentCompositionLocalMap
        val fadeColumnMaterialized = n1.a_2.c(composer, fadeColumnModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, fadeColumnMeasure, setMeasurePolicy)
        X0.j_2.t(composer, fadeColumnLocals, setLocals)
        X0.j_2.l(composer, fadeColumnHash, setKeyHash)
        X0.j_2.q(composer, nodeHook)
        X0.j_2.t(composer, fadeColumnMaterialized, setModifier)
        val fadeWidth = N0_2.f(1.0f, base)
        if (!(1.0f > 0.0)) {
            t0.a_2.a("invalid weight; must be greater than zero")
        }
        val fadeWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
        val fadeModifier = fadeWidth.S0(s0.p0_2(fadeWeight, true))
        // Same color with alpha 0. The gradient runs from transparent at the top to the solid
        // background below.
        val transparent = u1.s_2.c(background, 0.0f)
        val colors = arrayOf(
            u1.s_2(transparent),
            u1.s_2(background),
        )
        val gradientColors = Yk.b.q0(*colors)
        // Packed offsets: start at (0, 0), end at (0, +infinity).
        val gradientStart = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
        // An infinite y end makes the gradient span the full height of whatever it is drawn in.
        // Each offset packs x into the high 32 bits and y into the low 32 bits.
        val gradientEnd = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() and 0xffffffffL)
        s0.q_2.a(k0.y_2.f(fadeModifier, u1.F_2(gradientColors, null, gradientStart, gradientEnd), null, 6), composer, 0)
        // A 30-unit solid strip under the gradient, so the bottom of the fade is fully opaque.
        s0.f_2.f(composer, k0.y_2.g(N0_2.h(30f, N0_2.f(1.0f, base)), background, rectangle))
        // Closes the fade column. The footer below is a sibling inside the same bottom box, so it
        // is drawn over the fade.
        composerImpl.endNode()

        // Footer column with the logo and the confirm button.
        val footerModifier = N0_2.f(1.0f, boxScope.a(base, endAlignment))
        // The footer column uses alignment n and flag 48, unlike the other columns, which use
        // startAlignment and 0.
        val footerMeasure = s0.x_2.a(arrangement, n1.c_2.n, composer, 48)
        val footerHash = composerImpl.compositeKeyHashCode.hashCode()
        val footerLocals = composerImpl.currentCompositionLocalMap
        val footerMaterialized = n1.a_2.c(composer, footerModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, footerMeasure, setMeasurePolicy)
        X0.j_2.t(composer, footerLocals, setLocals)
        X0.j_2.l(composer, footerHash, setKeyHash)
        X0.j_2.q(composer, nodeHook)
        X0.j_2.t(composer, footerMaterialized, setModifier)

        val logoBoxModifier = s0.f_2.A(N0_2.f(1.0f, base), 18f, 14f)
        val logoMeasure = s0.q_2.d(n1.c_2.e, false)
        val logoHash = composerImpl.compositeKeyHashCode.hashCode()
        val logoLocals = composerImpl.currentCompositionLocalMap
        val logoMaterialized = n1.a_2.c(composer, logoBoxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, logoMeasure, setMeasurePolicy)
        X0.j_2.t(composer, logoLocals, setLocals)
        X0.j_2.l(composer, logoHash, setKeyHash)
        X0.j_2.q(composer, nodeHook)
        X0.j_2.t(composer, logoMaterialized, setModifier)
        // The logo is a fixed 100 units and has no content description.
        k0.y_2.c(Xk.b.v0(2131233522, composer, 0), null, N0_2.q(100f, base), null, null, 0.0f, null, composer, 440, 120)
        composerImpl.endNode()

        val actionModifier = N0_2.f(1.0f, base)
        val actionMeasure = s0.x_2.a(arrangement, startAlignment, composer, 0)
        val actionHash = composerImpl.compositeKeyHashCode.hashCode()
        val actionLocals = composerImpl.currentCompositionLocalMap
        val actionMaterialized = n1.a_2.c(composer, actionModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        X0.j_2.t(composer, actionMeasure, setMeasurePolicy)
        X0.j_2.t(composer, actionLocals, setLocals)
        X0.j_2.l(composer, actionHash, setKeyHash)
        X0.j_2.q(composer, nodeHook)
        X0.j_2.t(composer, actionMaterialized, setModifier)
        s0.f_2.f(composer, N0_2.q(10f, base))
        // The button spans the width with 20 units of horizontal padding. dismissible controls the
        // flag passed in the second position.
        val buttonModifier = s0.f_2.B(N0_2.f(1.0f, base), 20f, 0.0f, 2)
        val buttonText = c.a_2.P(composer, 2132084996)
        // The confirm handler captures the state holders and resultRef, not their current values,
        // so it sees updates made after composition.
        val onConfirm = LighterFeatureState(
            itemState,
            resultRef,
            expandedState,
            pending,
            checkedState,
            title,
        )
        Button(buttonModifier, dismissible, false, buttonText, null, 0L, null, 0L, false, 0, 0.0f, 0.0f, false, onConfirm, composer, 6, 0, 8180)
        s0.f_2.f(composer, N0_2.q(22f, base))
        composerImpl.endNode()

        // Close the footer column, the bottom box and the content box.
        composerImpl.endNode()
        composerImpl.endNode()
        composerImpl.endNode()
        s0.q_2.a(N0_2.h(25f, N0_2.f(1.0f, base)), composer, 6)
        // Closes the root column opened at the top.
        composerImpl.endNode()
    }
}
