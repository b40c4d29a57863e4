package app.swipe

import options.OptionType
import s0.N0_2
import androidx.compose.runtime.Composer

/**
 * Renders one swipe-list slot chosen by kind; the four shared instances in the companion cover
 * every kind, so new kinds need a new branch in invoke.
 */
class SwipeListItemRenderer(
    @JvmField val kind: Int,
) : (u0.c_2, Composer, Int) -> Unit {

    companion object {
        /** Spacer as high as the bottom inset padding plus 2.5. */
        @JvmField
        val spacerSmall: SwipeListItemRenderer = SwipeListItemRenderer(0)
        /** Row holding the header label. */
        @JvmField
        val headerLabel: SwipeListItemRenderer = SwipeListItemRenderer(1)
        /** Column of twenty option cards. */
        @JvmField
        val genderOptions: SwipeListItemRenderer = SwipeListItemRenderer(2)
        /** Spacer as high as the top inset padding plus 10. */
        @JvmField
        val spacerLarge: SwipeListItemRenderer = SwipeListItemRenderer(3)
    }

    /**
     * Token carries the composer's change bits; 0x51 masks them, and a result of 16 means no input
     * changed, so the slot may be skipped.
     */
    override fun invoke(target: u0.c_2, composer: Composer, token: Int) {
        val modifier = n1.o.a
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((token and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Height is the bottom inset padding plus 2.5, so the spacer grows with the
                    // system inset; an inset of 24 gives 26.5.
                    s0.f_2.f(composer, N0_2.h(s0.f_2.i(s0.e_2.e(composer).f, composer).d() + 2.5f, modifier))
                }
            }
            1 -> {
                if ((token and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row policy is built before the node is emitted because the property writes
                    // below apply it to the new node.
                    val rowPolicy = s0.G0_2.a(s0.k_2.a, n1.c_2.j, composer, 0)
                    val composerImpl = composer as Composer
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = n1.a_2.c(composer, modifier)
                    val nodeFactory = N1.h_2.b
                    // Emit the layout node and apply its properties
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    X0.j_2.t(composer, rowPolicy, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, compositeKeyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    // Label gets 20 of horizontal padding only; the trailing 2 marks the vertical
                    // value as defaulted.
                    val labelModifier = s0.f_2.B(modifier, 20f, 0.0f, 2)
                    val label = c.a_2.P(composer, 2132086915)
                    B0.Y_2.b(
                        label, labelModifier,
                        Y1.Z_2.a(
                            unnamed.AppTextStyles.base(), Zb.u_2.u(composer, 2131099993),
                            com.facebook.appevents.m_2.L(18), null, null, 0L, null, 0, 0L, null, null, 16777212,
                        ),
                        null, 0, false, 0, 0, null, null, composer, 48, 1016,
                    )
                    composerImpl.endNode()
                }
            }
            2 -> {
                if ((token and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Every card receives the first entry's value, so OptionType must never be
                    // empty or first() throws.
                    val firstOption = OptionType.entries.map { it.toOptionValue() }.first()
                    val columnModifier = N0_2.f(1.0f, modifier)
                    val columnPolicy = s0.x_2.a(s0.k_2.c, n1.c_2.m, composer, 0)
                    val composerImpl = composer as Composer
                    val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = n1.a_2.c(composer, columnModifier)
                    val nodeFactory = N1.h_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    X0.j_2.t(composer, columnPolicy, N1.h_2.f)
                    X0.j_2.t(composer, localMap, N1.h_2.e)
                    X0.j_2.l(composer, compositeKeyHash, N1.h_2.g)
                    X0.j_2.q(composer, N1.h_2.h)
                    X0.j_2.t(composer, materialized, N1.h_2.d)
                    // The group key wraps the loop so the twenty cards are tracked as one group;
                    // it is closed by r(false) before the column node's r(true).
                    composerImpl.startReplaceGroup(-855875399)
                    // Twenty identical cards are emitted with fixed label and numbers; the count
                    // is not tied to the option list.
                    for (index in 0 until 20) {
                        OptionCard.optionCard(
                            "Hombre", 60.0, 62.0, 70.0, false, firstOption, true, false, null, null, null, null, null,
                            null, composer, 100887990, 0, 32544,
                        )
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                }
            }
            else -> {
                if ((token and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Height is the top inset padding plus 10; an inset of 24 gives 34.
                    s0.f_2.f(composer, N0_2.h(s0.f_2.i(s0.e_2.e(composer).e, composer).b() + 10, modifier))
                }
            }
        }
    }
}
