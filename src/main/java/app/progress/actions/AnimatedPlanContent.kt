/*
 * Builds one animated plan entry by emitting Compose UI nodes directly through the Composer: an
 * outer full-width box, a background panel, a row with an image and a spacer, and a column with
 * the meal card. The panel's height is read from the integer state held in mealsRef. The column's
 * SizeChangeCallback is handed that same ref together with density and visibleState. Every node
 * goes through the same fixed sequence: start a reusable node, create or reuse it, then set the
 * measure policy, composition locals, key hash, attach assertion and modifier. Start and end calls
 * must stay balanced and in the same order on every composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import callbacks.MealItemCallback
import callbacks.SizeChangeCallback
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.jvm.internal.Ref
import offsets.AnimatableOffset
import outlines.ComposerOutlines
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.layout.Box
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.unit.Density
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.zIndex
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.IntOffset

/**
 * Lambda object invoked as AnimatedVisibility content. listState drives the column offset through
 * AnimatableOffset. showTotals adds a coloured band under the meal card.
 */
class AnimatedPlanContent(
    val mealsRef: Ref.ObjectRef<MutableIntState>,
    val modifier: Modifier,
    val listState: Animatable<*, *>,
    val density: Density,
    val visibleState: MutableFloatState,
    val mealItem: MealItem,
    val composeParams: ComposeParams,
    val showTotals: Boolean
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        it: Int
    ) {
        val modifierCompanion = Modifier

        // Outer box
        val outerModifier = modifierCompanion.fillMaxWidth(1.0f)
        // Children are pinned to the top-start corner. The false flag means min constraints are
        // not propagated to children.
        val outerPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val composerImpl = composer as Composer
        val outerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val outerLocals = composerImpl.currentCompositionLocalMap
        // Composed modifiers are resolved against the current composer before the result is stored
        // on the node.
        val outerMaterialized = composer.materialize(outerModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // On first composition the composer is inserting, so a fresh node is built from
        // ComposeUiNode.Constructor. On recomposition the existing node is reused, and the setters
        // below update it in place.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set only runs the setter when inserting or when the value differs from the
        // stored one, so unchanged policies cost nothing on recomposition.
        Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(outerKeyHash, setKeyHash)
        val onAttach = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        // init runs once, only for a newly created node.
        Updater<ComposeUiNode>(composer).init(onAttach)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(outerMaterialized, setModifier)

        // Background panel whose height follows the measured content height
        val fillWidth = Modifier.fillMaxSize()
        // Reading intValue during composition subscribes this content to the state, so a new value
        // recomposes it. For example, 180 gives a height of 180.dp.
        val panelModifier = fillWidth.height((mealsRef.element.intValue.toFloat()).dp)
        val panelColor = Color.Red
        val rectangleShape = RectangleShape
        val panelBackground = panelModifier.background(panelColor, rectangleShape)
        // Panel children are centered vertically and pushed to the end edge.
        val panelPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
        val panelKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val panelLocals = composerImpl.currentCompositionLocalMap
        val panelMaterialized = composer.materialize(panelBackground)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(panelPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(panelLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(panelKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(onAttach)
        Updater<ComposeUiNode>(composer).set(panelMaterialized, setModifier)

        // Row with the image
        val rowModifier = modifierCompanion.fillMaxHeight(1.0f)
        val centerVertically = Alignment.CenterVertically
        // The row places children from the start, each vertically centered within the full height.
        val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
        val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(rowModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(onAttach)
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        // The image is drawn at 65% size and fully opaque. zIndex 1 draws it above its siblings in
        // the row.
        val imageModifier = (modifierCompanion.scale(0.65f, 0.65f).zIndex(1.0f)).alpha(1.0f)
        (@Composable { Image((@Composable { painterResource(2131232176) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = imageModifier) } as (Composer, Int) -> Unit)(composer, 0)
        // The same 20 is reused for the spacer width and for the height of the totals band.
        val spacing = 20f
        (@Composable { Spacer(modifierCompanion.width(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        // These two calls close the row and then the panel. The column that follows therefore
        // becomes a sibling of the panel inside the outer box, not a child of the row.
        composerImpl.endNode()
        composerImpl.endNode()

        // Column with the meal card, reporting its size back
        val columnModifier = (modifierCompanion.offset(AnimatableOffset(listState, 2) as Density.() -> IntOffset).then(modifier)).onSizeChanged(SizeChangeCallback(mealsRef, density, visibleState, 26) as (IntSize) -> Unit)
        // Children stack from the top and align to the start. The column's own position comes from
        // the listState offset lambda built on the line above, and its measured size goes to
        // SizeChangeCallback.
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
        val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(columnModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(composer).init(onAttach)
        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
        // Both `!!` throw NullPointerException if the view model or its switchedData value is
        // null, so the card needs a loaded user.
        val menuSharedViewModel = composeParams.menuSharedViewModel!!
        val user: User = menuSharedViewModel.switchedData.value!!
        // The click callback is bound to this meal item and these params.
        val onMealClick = MealItemCallback(24, composeParams, mealItem)
        MealShareCard.showMealCard(mealItem, user, showTotals, onMealClick, composer, 0)
        // The conditional band sits inside its own replace group, so the slot table keeps the same
        // shape whether showTotals is true or false.
        composerImpl.startReplaceGroup(93789632)
        if (showTotals) {
            (@Composable { Box((modifierCompanion.fillMaxWidth(1.0f).height(spacing.dp)).background(Color(composer.consume(LocalContext).getColor(2131102412)), rectangleShape)) } as (Composer, Int) -> Unit)(composer, 0)
        }
        // The column and outer box are not closed by endNode in this method. It finishes with this
        // single call.
        ComposerOutlines.endGroups(composerImpl, false, true, true)
    }
}
