package app.importdata2

import app.calendar.selection.AddedSugarsProperty
import app.gestures.SectionPointerInput
import createfood.AnalyticsLogger2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

/**
 * Renders a labelled section row; kind chooses spacing, font resource and pointer handling, and
 * the label is shown as given.
 */
class SectionItem(
    private val kind: Int,
    private val colorProvider: Yc.d_2,
    private val label: String,
) : Function3<Any, Any, Any, Any> {

    override operator fun invoke(
        first: Any,
        second: Any,
        third: Any,
    ): Any {
        // Kinds 0, 1, 3 and the else branch differ only in spacer height, font resource and
        // pointer input; keep shared steps aligned when editing one.
        when (this.kind) {
            0 -> {
                val scope = first as u0.c_2
                val composer = second as Composer
                val changed = (third as Number).toInt()
                // Skips emitting when the changed bits match 16 under mask 0x51 and the composer
                // reports it may skip.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = n1.o.a
                    val fillWidth = s0.N0_2.f(1.0f, modifier)
                    val measurePolicy = s0.x_2.a(s0.k_2.c, n1.c_2.m, composer, 0)
                    val composerImpl = composer as Composer
                    // The hash of the composer's T value is passed on as the node's key, so it
                    // must be taken before the node starts.
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = n1.a_2.c(composer, fillWidth)
                    val nodeFactory = N1.h_2.b
                    // The node must be started before either branch below, and the branch chosen
                    // by S decides whether a new node is created or the existing one reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // These setters write the measure policy, locals, key hash and modifier onto
                    // the node; they must follow node creation or reuse.
                    X0.j_2.t(composer, measurePolicy, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, keyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    val fontSize = com.facebook.appevents.m_2.L(16)
                    val textColor = this.colorProvider.e()
                    val fonts = V.e_2.a0(rc.c_2.k(2131296269))
                    val fontFamily = c2.l_2(fonts)
                    val textAlign = j2.k_2(5)
                    S0.s4_2.b(this.label, null, textColor, null, fontSize, null, fontFamily, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 260970)
                    // Closes the column opened above and adds a 20 spacer; omitting it leaves the
                    // column unbalanced.
                    AnalyticsLogger2.endColumnWithSpacer(20, composer, composerImpl, modifier, true)
                }
                return Unit
            }
            1 -> {
                val scope = first as u0.c_2
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = n1.o.a
                    val fillWidth = s0.N0_2.f(1.0f, modifier)
                    val measurePolicy = s0.x_2.a(s0.k_2.c, n1.c_2.m, composer, 0)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = n1.a_2.c(composer, fillWidth)
                    val nodeFactory = N1.h_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    X0.j_2.t(composer, measurePolicy, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, keyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    val fontSize = com.facebook.appevents.m_2.L(16)
                    val textColor = this.colorProvider.e()
                    val fonts = V.e_2.a0(rc.c_2.k(2131296269))
                    val fontFamily = c2.l_2(fonts)
                    val textAlign = j2.k_2(5)
                    S0.s4_2.b(this.label, null, textColor, null, fontSize, null, fontFamily, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 260970)
                    // Same layout as kind 0 but with a 10 spacer after the label.
                    AnalyticsLogger2.endColumnWithSpacer(10, composer, composerImpl, modifier, true)
                }
                return Unit
            }
            // Unlike the other kinds, this one has no skip check and opens no column; it always
            // emits a single text.
            2 -> {
                val scope = first as h0.E
                val composer = second as Composer
                (third as Number).toInt()
                // Fills the width and passes 60 with mask 2 to the modifier builder.
                val modifier = s0.f_2.B(s0.N0_2.f(1.0f, n1.o.a), 60, 0.0f, 2)
                val fontSize = com.facebook.appevents.m_2.L(22)
                val fontFamily = h4.b.g(rc.c_2.k(2131296271))
                val textColor = this.colorProvider.e()
                // Colour, size and font go through the style object here instead of the direct
                // text parameters.
                val style = TextStyle(textColor, fontSize, null, fontFamily, 0L, null, 3, 0, 0L, null, null, 16744412)
                val textAlign = j2.k_2(3)
                S0.s4_2.b(this.label, modifier, 0L, null, 0L, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 130044)
                return Unit
            }
            3 -> {
                val scope = first as u0.c_2
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = n1.o.a
                    // Adds pointer input to the full-width modifier before it is materialized, so
                    // the whole row receives the gesture.
                    val withPointerInput = H1.N_2.b(s0.N0_2.f(1.0f, modifier), true, SectionPointerInput)
                    val measurePolicy = s0.x_2.a(s0.k_2.c, n1.c_2.m, composer, 0)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = n1.a_2.c(composer, withPointerInput)
                    val nodeFactory = N1.h_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    X0.j_2.t(composer, measurePolicy, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, keyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    val fontSize = com.facebook.appevents.m_2.L(16)
                    val textColor = this.colorProvider.e()
                    // Uses the other font resource than kinds 0 and 1.
                    val fonts = V.e_2.a0(rc.c_2.k(2131296271))
                    val fontFamily = c2.l_2(fonts)
                    val textAlign = j2.k_2(5)
                    S0.s4_2.b(this.label, null, textColor, null, fontSize, null, fontFamily, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 260970)
                    AnalyticsLogger2.endColumnWithSpacer(20, composer, composerImpl, modifier, true)
                }
                return Unit
            }
            else -> {
                val scope = first as u0.c_2
                val composer = second as Composer
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = n1.o.a
                    // Same as kind 3 but with a different pointer input handler.
                    val withPointerInput = H1.N_2.b(s0.N0_2.f(1.0f, modifier), true, AddedSugarsProperty)
                    val measurePolicy = s0.x_2.a(s0.k_2.c, n1.c_2.m, composer, 0)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = n1.a_2.c(composer, withPointerInput)
                    val nodeFactory = N1.h_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    X0.j_2.t(composer, measurePolicy, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, keyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    val fontSize = com.facebook.appevents.m_2.L(16)
                    val textColor = this.colorProvider.e()
                    val fonts = V.e_2.a0(rc.c_2.k(2131296269))
                    val fontFamily = c2.l_2(fonts)
                    val textAlign = j2.k_2(5)
                    S0.s4_2.b(this.label, null, textColor, null, fontSize, null, fontFamily, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 260970)
                    AnalyticsLogger2.endColumnWithSpacer(20, composer, composerImpl, modifier, true)
                }
                return Unit
            }
        }
    }
}
