package app.comments.ui

import S0.s4_2
import S0.z2_2
import androidx.compose.ui.text.TextStyle
import app.calendar.CalendarHelper
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import s0.G0_2
import s0.N0_2
import androidx.compose.runtime.Composer

class ItemComposable(val type: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = n1.o.a
        when (type) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the flags say unchanged (value 16 under mask 0x51)
                // and the composer allows skipping.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Centered progress indicator shown as a list item.
                    val boxModifier = s0.f_2.B(N0_2.f(1.0f, modifier), 0.0f, 4f, 1)
                    val measurePolicy = s0.q_2.d(n1.c_2.e, false)
                    val composerImpl = composer as Composer
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = n1.a_2.c(composer, boxModifier)
                    val constructor = N1.h_2.b
                    composerImpl.startReusableNode()
                    // Creates the box node on insert, otherwise reuses it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    X0.j_2.t(composer, measurePolicy, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, compositeKeyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    val indicatorModifier = N0_2.q(24f, modifier)
                    // The indicator is 24 square with stroke width 2.
                    z2_2.a(2f, 0.0f, 0, 390, 56, Zb.u_2.u(composer, 2131102447), 0L, composer, indicatorModifier)
                    // Closes the box node opened above.
                    composerImpl.endNode()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Spacer as tall as the larger of the two system bar insets.
                    s0.f_2.f(
                        composer,
                        N0_2.h(
                            Math.max(
                                s0.f_2.i(s0.e_2.e(composer).e, composer).b(),
                                s0.f_2.i(s0.e_2.e(composer).c, composer).b()
                            ),
                            modifier
                        )
                    )
                }
                return Unit
            }
            else -> {
                // The row composes unconditionally. The changed argument p3 is never read here.
                val item = p1 as DropDownItem
                val composer = p2 as Composer
                // 20 horizontal padding for the row.
                val rowModifier = s0.f_2.B(modifier, 20f, 0.0f, 2)
                val verticalAlignment = n1.c_2.k
                val measurePolicy = G0_2.a(s0.k_2.a, verticalAlignment, composer, 48)
                val composerImpl = composer as Composer
                val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = n1.a_2.c(composer, rowModifier)
                val constructor = N1.h_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                X0.j_2.t(composer, measurePolicy, N1.h_2.f)
                X0.j_2.t(composer, localMap, N1.h_2.e)
                X0.j_2.l(composer, compositeKeyHash, N1.h_2.g)
                X0.j_2.q(composer, N1.h_2.h)
                X0.j_2.t(composer, materialized, N1.h_2.d)
                val image = item.image
                composerImpl.startReplaceGroup(-240687005)
                // With no image, no icon is drawn. Only the text follows, still with the 8 start
                // padding.
                if (image != null) {
                    // image is narrowed to Int, so values beyond the Int range would wrap.
                    val painter = CalendarHelper.imagePainter(image.toInt(), composer, 0)
                    val tint = Zb.u_2.u(composer, item.textcolor)
                    k0.y_2.c(painter, null, null, null, null, 0.0f, u1.l_2(tint, 5), composer, 56, 60)
                }
                // Closes the icon group even when no icon was drawn, keeping groups balanced.
                composerImpl.endReplaceGroup()
                val textModifier = s0.f_2.D(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                val text = item.text
                val textStyle = TextStyle.a(
                    unnamed.l_2.e(), 0L, com.facebook.appevents.m_2.L(17), null, null, 0L, null, 0, 0L,
                    null, null, 16777213
                )
                s4_2.b(
                    text, textModifier, Zb.u_2.u(composer, item.textcolor), null, 0L, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 131064
                )
                // Closes the row node.
                composerImpl.endNode()
                return Unit
            }
        }
    }

    companion object {
        /**
         * The three instances are shared singletons, so they hold no per-call state.
         */
        val HeaderItem = ItemComposable(0)
        val SpacerItem = ItemComposable(1)
        val DividerItem = ItemComposable(2)
    }
}
