package app.group2

import unnamed.TextStyles
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.runtime.Composer

/**
 * Renders the entries of the group drop-down menu.
 * The [kind] selects which entry or spacer is drawn.
 */
class DropDownItemRenderer(
    val kind: Int,
) : (Any?, Composer, Int) -> Unit {

    /**
     * Kinds 0 and 3 draw a row of icon plus text, 1, 2 and 4 draw spacers; any kind above 3 falls
     * to the last branch.
     */
    override fun invoke(subject: Any?, composer: Composer, changed: Int) {
        val horizontalAlignment = n1.c_2.k
        val modifierCompanion = n1.o.a
        when (kind) {
            0 -> {
                // Kind 0 casts without a check, so its subject must be a DropDownItem or this
                // throws ClassCastException.
                val item = subject as DropDownItem
                val modifier = s0.f_2.B(
                    s0.N0_2.f(1.0f, modifierCompanion), 24f,
                    0.0f,
                    2,
                )
                val rowPolicy = s0.G0_2.a(s0.k_2.i(14f), horizontalAlignment, composer, 54)
                val composerImpl = composer as Composer
                // The node key is the composer's long value folded to an Int, which is then
                // written into the node together with its policy, density and modifier.
                val hashCode = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val density = composerImpl.currentCompositionLocalMap
                val modifier1 = n1.a_2.c(composer, modifier)
                val applierFactory: N1.g_2 = N1.h_2.b
                // Start the node before its fields are set; the row stays open until the closing
                // call at the end of this branch.
                composerImpl.startReusableNode()
                // While inserting, a new node is created through the applier factory; otherwise
                // the existing node is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(applierFactory)
                } else {
                    composerImpl.useNode()
                }
                X0.j_2.t(composer, rowPolicy, N1.h_2.f)
                X0.j_2.t(composer, density, N1.h_2.e)
                X0.j_2.l(composer, hashCode, N1.h_2.g)
                X0.j_2.q(composer, N1.h_2.h)
                X0.j_2.t(composer, modifier1, N1.h_2.d)
                // Kind 0 requires an image: a null image throws here, unlike kind 3, which simply
                // skips the icon.
                val image = item.image!!
                val painter: y1.b = Xk.b.v0(image, composer, 0)
                val iconModifier = s0.N0_2.q(16f, modifierCompanion)
                // Icon tint and text colour both come from the item's textcolor, so the two always
                // match.
                val tint = resolveColor(
                    composer, item.textcolor,
                )
                k0.y_2.c(
                    painter,
                    "Leave Icon", iconModifier, null, null, 0.0f,
                    u1.l_2(tint, 5),
                    composer, 440, 56,
                )
                val text = item.text
                val textStyle3 = TextStyles.leaveItemStyle()
                S0.s4_2.b(
                    text, null, resolveColor(composer, item.textcolor), com.facebook.appevents.i_2.E(),
                    0L,
                    null, null, 0L, null, null,
                    0L, 0, false, 1, 0, null, textStyle3, composer, 4096,
                    24576, 114674,
                )
                // Closes the row node opened before the icon, so the icon and text share that row.
                composerImpl.endNode()
            }

            1 -> {
                // Masking with 81 and comparing with 16 tells whether nothing relevant changed; if
                // so and the composer allows skipping, the spacer is not redrawn.
                if (changed and 81 == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Full-width spacer 16 tall.
                    val modifier = s0.N0_2.h(
                        16f,
                        s0.N0_2.f(1.0f, modifierCompanion),
                    )
                    s0.q_2.a(modifier, composer, 6)
                }
            }

            2 -> {
                if (changed and 81 == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Full-width spacer 48 tall, with 18 of horizontal padding.
                    val modifier = s0.N0_2.f(
                        1.0f, s0.N0_2.h(
                            48f,
                            s0.f_2.B(modifierCompanion, 18f, 0.0f, 2),
                        ),
                    )
                    s0.q_2.a(modifier, composer, 6)
                }
            }

            3 -> {
                // Same unchecked cast as kind 0; the subject must be a DropDownItem.
                val item = subject as DropDownItem
                val modifier = s0.N0_2.f(1.0f, modifierCompanion)
                val modifier1 = s0.f_2.A(modifier, 16.0f, 10f)
                val rowPolicy = s0.G0_2.a(s0.k_2.i(8f), horizontalAlignment, composer, 54)
                val composerImpl = composer as Composer
                val hashCode = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                val density = composerImpl.currentCompositionLocalMap
                val modifier2 = n1.a_2.c(composer, modifier1)
                val applierFactory: N1.g_2 = N1.h_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(applierFactory)
                } else {
                    composerImpl.useNode()
                }
                val setRow = N1.h_2.f
                X0.j_2.t(composer, rowPolicy, setRow)
                val setDensity = N1.h_2.e
                X0.j_2.t(composer, density, setDensity)
                val hashInt: Int? = hashCode
                val setHash = N1.h_2.g
                X0.j_2.l(composer, hashInt, setHash)
                val applierNode = N1.h_2.h
                X0.j_2.q(composer, applierNode)
                val setModifier = N1.h_2.d
                X0.j_2.t(composer, modifier2, setModifier)
                val image = item.image
                // A group is opened around the optional icon, so composition keeps the same
                // structure whether or not an image is present; it is closed after the if.
                composerImpl.startReplaceGroup(-1780257918)
                // Without an image the row shows text only, with no icon box.
                if (image != null) {
                    val intValue = image.toInt()
                    val iconPad = s0.N0_2.q(22f, modifierCompanion)
                    // The icon sits in a centred 22-size box, so text lines up across items
                    // whatever the icon size.
                    val boxPolicy = s0.q_2.d(n1.c_2.e, false)
                    val hashCode1 = java.lang.Long.hashCode(
                        composerImpl.compositeKeyHashCode,
                    )
                    val density1 = composerImpl.currentCompositionLocalMap
                    val modifier4 = n1.a_2.c(composer, iconPad)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    X0.j_2.t(composer, boxPolicy, setRow)
                    X0.j_2.t(composer, density1, setDensity)
                    Kk.f_2.q(
                        hashCode1, composer, setHash, composer,
                        applierNode,
                    )
                    X0.j_2.t(composer, modifier4, setModifier)
                    val painter: y1.b = Xk.b.v0(intValue, composer, 0)
                    val id = item.id
                    // Some ids get smaller icons, such as 18 for manage and report; every other id
                    // gets 20.
                    val iconSize = when (id) {
                        "group_manage",
                        "group_report" -> 18f

                        "group_share",
                        "group_edit" -> 16f

                        else -> 20f
                    }
                    val iconModifier = s0.N0_2.q(iconSize, modifierCompanion)
                    val tint = resolveColor(
                        composer, item.textcolor,
                    )
                    k0.y_2.c(
                        painter,
                        "Menu Icon", iconModifier, null, null, 0.0f,
                        u1.l_2(tint, 5), composer, 56, 56,
                    )
                    // Closes the icon box; the enclosing group and the row are closed after this.
                    composerImpl.endNode()
                }
                composerImpl.endReplaceGroup()
                val text = item.text
                val textStyle3 = TextStyles.menuItemStyle()
                S0.s4_2.b(
                    text, null, resolveColor(composer, item.textcolor), null,
                    0L, null, null, 0L, null, null, 0L,
                    0,
                    false, 0, 0, null, textStyle3, composer, 0, 0, 131066,
                )
                composerImpl.endNode()
            }

            else -> {
                if (changed and 81 == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val modifier = s0.N0_2.h(
                        16f,
                        modifierCompanion,
                    )
                    // Placeholder draws only a 16-tall item, with no width set.
                    s0.f_2.f(composer, modifier)
                }
            }
        }
    }

    /**
     * Shared instances, one per kind; they hold no per-call state and can be reused.
     */
    companion object {
        val ITEM_MENU_CONTENT: DropDownItemRenderer = DropDownItemRenderer(0)
        val ITEM_HEADER_CONTENT: DropDownItemRenderer = DropDownItemRenderer(1)
        val ITEM_SPACER_CONTENT: DropDownItemRenderer = DropDownItemRenderer(2)
        val ITEM_FOOTER_CONTENT: DropDownItemRenderer = DropDownItemRenderer(3)
        val ITEM_PLACEHOLDER_CONTENT: DropDownItemRenderer = DropDownItemRenderer(4)
    }
}
