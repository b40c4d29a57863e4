package app.shimmer

import N1.h_2
import X0.j_2
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerEffect
import h0.E
import app.flows.y_2
import n1.o
import outlines.LayoutOutlines
import s0.N0_2
import androidx.compose.foundation.layout.Arrangement
import s0.x_2
import u1.B_2
import unnamed.SharedOutlines

class ShimmerArticleAnimation(
    val mode: Int,
    val dropDownList: List<Any?>,
    val dropdownStates: Boolean,
) : (E, Composer, Int) -> Unit {

    override operator fun invoke(animatedVisibility: E, composer: Composer, changed: Int) {
        // Mode 0 draws five repeated rows of four shimmer bars; any other mode draws a single bar
        // in the same column.
        when (mode) {
            0 -> {
                val fillMaxSize = N0_2.c
                val colorComposer = composer as Composer
                val groupKey: Int
                val colorRes: Int
                // dropdownStates switches the group key and the color argument together; each
                // branch of each mode has its own key.
                if (dropdownStates) {
                    groupKey = -629366462
                    colorRes = 2131102751
                } else {
                    groupKey = -629365104
                    colorRes = 2131099995
                }
                val columnModifier = y_2.g(
                    fillMaxSize,
                    SharedOutlines.colorInGroup(colorComposer, groupKey, colorRes, colorComposer, false),
                    B_2.b_2
                )
                val columnPolicy = x_2.a(Arrangement.c, n1.c_2.m, composer, 0)
                val node = composer as Composer
                val columnHash = node.compositeKeyHashCode.hashCode()
                val columnLocals = node.currentCompositionLocalMap
                val columnMaterialized = n1.a_2.c(composer, columnModifier)
                val columnFactory = h_2.b
                // Emit the outer layout node
                node.startReusableNode()
                if (node.inserting) {
                    node.createNode(columnFactory)
                } else {
                    node.useNode()
                }
                // Setters run in the same order for every node: policy, locals, key hash, h,
                // modifier. Keep it when adding nodes.
                j_2.t(composer, columnPolicy, h_2.f)
                j_2.t(composer, columnLocals, h_2.e)
                j_2.l(composer, columnHash, h_2.g)
                j_2.q(composer, h_2.h)
                j_2.t(composer, columnMaterialized, h_2.d)
                // Opened once before the loop and closed by r(false) after it.
                node.startReplaceGroup(-1965281191)
                // Each row: a 25 bar at 0.6 width, a 40 bar after a 15 spacer, a 40 bar after a 10
                // gap, a full-width 40 bar, then a 30 spacer.
                repeat(5) {
                    val base = o.a
                    val firstModifier = N0_2.h(25f, N0_2.f(0.6F, base))
                    // One corner radius of 50 is used for every bar in both modes.
                    val cornerRadius = 50f
                    val shape = A0.g_2.b(cornerRadius)
                    val colors = dropDownList
                    val firstShimmer = firstModifier.shimmerEffect(shape, colors, composer, 6, 0)
                    val topStart = n1.c_2.a
                    val firstPolicy = s0.q_2.d(topStart, false)
                    val firstHash = node.compositeKeyHashCode.hashCode()
                    val firstLocals = node.currentCompositionLocalMap
                    val firstMaterialized = n1.a_2.c(composer, firstShimmer)
                    val nodeFactory = h_2.b
                    node.startReusableNode()
                    if (node.inserting) {
                        node.createNode(nodeFactory)
                    } else {
                        node.useNode()
                    }
                    val setMeasurePolicy = h_2.f
                    j_2.t(composer, firstPolicy, setMeasurePolicy)
                    val setLocals = h_2.e
                    j_2.t(composer, firstLocals, setLocals)
                    val boxedHash: Int = firstHash
                    val setKeyHash = h_2.g
                    j_2.l(composer, boxedHash, setKeyHash)
                    val reuse = h_2.h
                    j_2.q(composer, reuse)
                    val setModifier = h_2.d
                    j_2.t(composer, firstMaterialized, setModifier)
                    node.endNode()

                    // The second bar uses 15 here; the third uses the gap of 10.
                    val secondBase = LayoutOutlines.spacerThenFillWidth(base, 15f, composer, base, 1.0F)
                    val lineHeight = 40f
                    val secondShimmer = N0_2.h(lineHeight, secondBase)
                        .shimmerEffect(A0.g_2.b(cornerRadius), colors, composer, 6, 0)
                    val secondPolicy = s0.q_2.d(topStart, false)
                    val secondHash = node.compositeKeyHashCode.hashCode()
                    val secondLocals = node.currentCompositionLocalMap
                    val secondMaterialized = n1.a_2.c(composer, secondShimmer)
                    node.startReusableNode()
                    if (node.inserting) {
                        node.createNode(nodeFactory)
                    } else {
                        node.useNode()
                    }
                    j_2.t(composer, secondPolicy, setMeasurePolicy)
                    j_2.t(composer, secondLocals, setLocals)
                    // applyKeyHash receives the same key hash and h setters that the first bar
                    // applies inline through j_2.l and j_2.q.
                    LayoutOutlines.applyKeyHash(secondHash, composer, setKeyHash, composer, reuse)
                    j_2.t(composer, secondMaterialized, setModifier)
                    node.endNode()

                    val gap = 10f
                    val thirdShimmer = N0_2.h(
                        lineHeight,
                        LayoutOutlines.spacerThenFillWidth(base, gap, composer, base, 1.0F)
                    ).shimmerEffect(A0.g_2.b(cornerRadius), colors, composer, 6, 0)
                    val thirdPolicy = s0.q_2.d(topStart, false)
                    val thirdHash = node.compositeKeyHashCode.hashCode()
                    val thirdLocals = node.currentCompositionLocalMap
                    val thirdMaterialized = n1.a_2.c(composer, thirdShimmer)
                    node.startReusableNode()
                    if (node.inserting) {
                        node.createNode(nodeFactory)
                    } else {
                        node.useNode()
                    }
                    j_2.t(composer, thirdPolicy, setMeasurePolicy)
                    j_2.t(composer, thirdLocals, setLocals)
                    LayoutOutlines.applyKeyHash(thirdHash, composer, setKeyHash, composer, reuse)
                    j_2.t(composer, thirdMaterialized, setModifier)
                    // This bar has no separate r(true); endNodeAndSpacer receives node, true and
                    // the gap of 10.
                    LayoutOutlines.endNodeAndSpacer(gap, composer, node, base, true)

                    val fourthShimmer = N0_2.h(lineHeight, N0_2.f(1.0F, base))
                        .shimmerEffect(A0.g_2.b(cornerRadius), colors, composer, 6, 0)
                    val fourthPolicy = s0.q_2.d(topStart, false)
                    val fourthHash = node.compositeKeyHashCode.hashCode()
                    val fourthLocals = node.currentCompositionLocalMap
                    val fourthMaterialized = n1.a_2.c(composer, fourthShimmer)
                    node.startReusableNode()
                    if (node.inserting) {
                        node.createNode(nodeFactory)
                    } else {
                        node.useNode()
                    }
                    j_2.t(composer, fourthPolicy, setMeasurePolicy)
                    j_2.t(composer, fourthLocals, setLocals)
                    LayoutOutlines.applyKeyHash(fourthHash, composer, setKeyHash, composer, reuse)
                    j_2.t(composer, fourthMaterialized, setModifier)
                    node.endNode()
                    // The 30 spacer follows every row, the last one included.
                    s0.f_2.f(composer, N0_2.h(30f, base))
                }
                // r(false) pairs with j0 before the loop; the following r(true) pairs with the
                // column's n0.
                node.endReplaceGroup()
                node.endNode()
            }
            else -> {
                // Only one bar, 30 at 0.6 width, with no loop and no j0 group, so there is no
                // r(false) here.
                val base = o.a
                val fillMaxSize = N0_2.c
                val colorComposer = composer as Composer
                val groupKey: Int
                val colorRes: Int
                if (dropdownStates) {
                    groupKey = 1385164751
                    colorRes = 2131102751
                } else {
                    groupKey = 1385166077
                    colorRes = 2131099995
                }
                val columnModifier = y_2.g(
                    fillMaxSize,
                    SharedOutlines.colorInGroup(colorComposer, groupKey, colorRes, colorComposer, false),
                    B_2.b_2
                )
                val columnPolicy = x_2.a(Arrangement.c, n1.c_2.m, composer, 0)
                val node = composer as Composer
                val columnHash = node.compositeKeyHashCode.hashCode()
                val columnLocals = node.currentCompositionLocalMap
                val columnMaterialized = n1.a_2.c(composer, columnModifier)
                val nodeFactory = h_2.b
                // Emit the outer layout node
                node.startReusableNode()
                if (node.inserting) {
                    node.createNode(nodeFactory)
                } else {
                    node.useNode()
                }
                val setMeasurePolicy = h_2.f
                j_2.t(composer, columnPolicy, setMeasurePolicy)
                val setLocals = h_2.e
                j_2.t(composer, columnLocals, setLocals)
                val boxedHash: Int = columnHash
                val setKeyHash = h_2.g
                j_2.l(composer, boxedHash, setKeyHash)
                val reuse = h_2.h
                j_2.q(composer, reuse)
                val setModifier = h_2.d
                j_2.t(composer, columnMaterialized, setModifier)

                val boxShimmer = N0_2.h(30f, N0_2.f(0.6F, base))
                    .shimmerEffect(A0.g_2.b(50f), dropDownList, composer, 6, 0)
                val boxPolicy = s0.q_2.d(n1.c_2.a, false)
                val boxHash = node.compositeKeyHashCode.hashCode()
                val boxLocals = node.currentCompositionLocalMap
                val boxMaterialized = n1.a_2.c(composer, boxShimmer)
                node.startReusableNode()
                if (node.inserting) {
                    node.createNode(nodeFactory)
                } else {
                    node.useNode()
                }
                j_2.t(composer, boxPolicy, setMeasurePolicy)
                j_2.t(composer, boxLocals, setLocals)
                LayoutOutlines.applyKeyHash(boxHash, composer, setKeyHash, composer, reuse)
                j_2.t(composer, boxMaterialized, setModifier)
                // The first r(true) closes the bar's node, the second closes the column.
                node.endNode()
                node.endNode()
            }
        }
    }
}
