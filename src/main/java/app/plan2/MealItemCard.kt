/*
 * Draws one meal item card as the content block of a BoxWithConstraints, emitting its layout nodes
 * through the Composer directly. invoke opens a Row holding a leading spacer, a clipped image, a
 * weighted title column and a right column capped at half the available width. Unless the item is
 * a recipe, the Row ends with a 24 dp clickable selection mark. Each node is opened with
 * startReusableNode, configured through Updater calls, filled with children and closed with
 * endNode, so opens and closes must stay paired and in order. Conditional parts sit in replace
 * groups so that toggling them does not shift the slots that follow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan2

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.VerticalAlignElement

// Content of a meal item card, drawn inside a BoxWithConstraints
class MealItemCardContent(
    val imageModel: ImageModel,
    val iconSize: Float,
    val horizontalPadding: RoundedCornerShape?,
    val isRecipe: Boolean,
    val onClick: (MealItem) -> Unit,
    val item: MealItem,
    val selected: Boolean,
    val title: String?,
    val brand: String?,
    val serving: String?,
    val quantity: String?,
    val maxHeight: Animatable<Float, AnimationVector1D>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    /**
     * Takes the BoxWithConstraints scope, the Composer and the changed flags n. The scope supplies
     * maxWidth, which caps the right column.
     */
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        n: Int,
    ) {
        // Recomposition is skipped when the scope is unchanged and the composer allows it
        val changed1 = if ((n and 0xe) == 0) n or (if ((composer as Composer).changed(scope)) 4 else 2) else n
        // Worked example: with n = 16 and an unchanged scope, changed1 = 18, and 18 and 0x5b = 18,
        // so the body is skipped if the composer is skipping. If the scope changed, changed1 = 20,
        // which masks to 16, so the card is drawn again.
        if ((changed1 and 0x5b) == 18 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Holds half of scope.maxWidth, not a height; a 360 dp wide box gives 180. If the
            // width is unbounded, maxWidth is infinite and the later cap has no effect.
            val halfMaxHeight = (scope as BoxWithConstraintsScope).maxWidth.value * 0.5f
            val companion = Modifier
            val modifier = companion.fillMaxWidth(1.0f)
            val verticalAlignment = Alignment.CenterVertically
            // The outer Row places children from the start edge, each centred vertically.
            val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, verticalAlignment)
            val composerImpl = composer as Composer
            val compositeKeyHashCode = composerImpl.compositeKeyHashCode.hashCode()
            val composition = composerImpl.currentCompositionLocalMap
            val modifier2 = composer.materialize(modifier)
            val constructor = ComposeUiNode.Constructor
            // A new node is created only while inserting. On later passes the node already at this
            // slot is reused, so the sequence of emitted nodes must match across passes apart from
            // replace groups.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val updater = ComposeUiNode.SetMeasurePolicy
            // These Updater calls store the measure policy, composition locals, key hash,
            // deactivation assertion and modifier. Each set applies only when inserting or when
            // the value differs from the stored one.
            Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, updater)
            val updater1 = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(composition, updater1)
            val updater2 = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(compositeKeyHashCode, updater2)
            val updater3 = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(updater3)
            val updater4 = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(modifier2, updater4)
            (@Composable { Spacer(companion.width(16f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val imageModel = imageModel
            // Both handled ImageModel subtypes supply data. Any other subtype reaches the else
            // branch and throws NoWhenBranchMatchedException.
            val data: Any? = when (imageModel) {
                is ImageModel.closeModel -> {
                    imageModel.data
                }
                is ImageModel.BannerModel -> {
                    imageModel.data
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            // Holds the Crop content scale that is passed to asyncImage.
            val color = ContentScale.Crop
            // The image is a square of iconSize dp, centred vertically in the Row.
            var modifier4 = companion.size(iconSize.dp).then(VerticalAlignElement(verticalAlignment))
            // With no shape given, the image is clipped to RoundedCornerShape(100), whose corners
            // are 100 percent, so this square becomes a circle. Otherwise the horizontalPadding
            // shape is used as the clip.
            if (horizontalPadding == null) {
                modifier4 = modifier4.then(companion.clip(RoundedCornerShape(100)))
            }
            val modifier5 = if (horizontalPadding != null) modifier4.then(companion.clip(horizontalPadding)) else modifier4
            // The content description is a string resource read through the current Context.
            AsyncImages.asyncImage(
                data,
                composer.consume(LocalContext).resources.getString(2132083867),
                modifier5,
                color,
                null,
                composer,
                1572872,
                4024
            )
            val spacing = 10f
            (@Composable { Spacer(companion.width(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // Weight 1 gives this column all Row width left after the spacers, the image, the
            // capped right column and the selection mark, so long titles wrap or ellipsize instead
            // of pushing those aside.
            val modifier6 = with(RowScopeInstance) { VerticalAlignElement(verticalAlignment).weight(1.0f) }
            val verticalArrangement = Arrangement.Top
            val column = ColumnMeasurePolicy(verticalArrangement, Alignment.Start)
            val compositeKeyHashCode1 = composerImpl.compositeKeyHashCode.hashCode()
            val composition1 = composerImpl.currentCompositionLocalMap
            val modifier7 = composer.materialize(modifier6)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(column, updater)
            Updater<ComposeUiNode>(composer).set(composition1, updater1)
            Updater<ComposeUiNode>(composer).set(compositeKeyHashCode1, updater2); Updater<ComposeUiNode>(composer).init(updater3)
            Updater<ComposeUiNode>(composer).set(modifier7, updater4)
            // The title uses the secondary16 style at 13 sp with a resource color, on at most two
            // lines with an ellipsis. A null title is drawn as empty text.
            val titleBaseStyle = unnamed.TextStyles.secondary16()
            val titleFontSize = 13.sp
            val ideas = titleBaseStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = titleFontSize)
            (@Composable { BasicText(title.orEmpty(), modifier = companion, style = ideas, overflow = TextOverflow.Ellipsis, maxLines = 2) } as (Composer, Int) -> Unit)(composer, 0)
            val smallSpacing = 2f
            (@Composable { Spacer(companion.height(smallSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // The brand line is shown only when brand is neither null nor empty. The group keeps
            // later slots aligned either way.
            composerImpl.startReplaceGroup(-761471863)
            if (!brand.isNullOrEmpty()) {
                val brandBaseStyle = unnamed.TextStyles.secondary16()
                val brandFontSize = 13.sp
                (@Composable { BasicText(brand, modifier = companion, style = brandBaseStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131101856)), fontSize = brandFontSize), overflow = TextOverflow.Ellipsis, maxLines = 1) } as (Composer, Int) -> Unit)(composer, 0)
            }
            composerImpl.endReplaceGroup()
            // Closes the title column.
            composerImpl.endNode()
            (@Composable { Spacer(companion.width(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // The right column is at most half the box width and aligns its children to the end;
            // with maxWidth 300 dp it is capped at 150 dp.
            val modifier10 = companion.widthIn(max = halfMaxHeight.dp).then(VerticalAlignElement(verticalAlignment))
            val column2 = ColumnMeasurePolicy(verticalArrangement, Alignment.End)
            val compositeKeyHashCode2 = composerImpl.compositeKeyHashCode.hashCode()
            val composition3 = composerImpl.currentCompositionLocalMap
            val modifier11 = composer.materialize(modifier10)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(column2, updater)
            Updater<ComposeUiNode>(composer).set(composition3, updater1)
            Updater<ComposeUiNode>(composer).set(compositeKeyHashCode2, updater2); Updater<ComposeUiNode>(composer).init(updater3)
            Updater<ComposeUiNode>(composer).set(modifier11, updater4)
            // The serving line and its 2 dp spacer appear only when serving is non-null, inside
            // their own group.
            composerImpl.startReplaceGroup(-761442868)
            if (serving != null) {
                val servingBaseStyle = unnamed.TextStyles.secondary16()
                val servingFontSize = 13.sp
                (@Composable { BasicText(serving, style = servingBaseStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = servingFontSize), overflow = TextOverflow.Ellipsis, maxLines = 1) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(companion.height(smallSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            composerImpl.endReplaceGroup()
            val quantityBaseStyle = unnamed.TextStyles.secondary16()
            val quantityFontSize = 13.sp
            val textStyle = quantityBaseStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131101856)), fontSize = quantityFontSize)
            val h = 11.sp
            val h2 = 13.sp
            val h3 = 0.25.sp
            // The quantity text tries sizes from 13 sp down to 11 sp in 0.25 sp steps, which gives
            // nine candidate sizes, to fit one line. If 11 sp still overflows, the text is
            // ellipsized.
            val endModifier = TextAutoSize.StepBased(h, h2, h3)
            (@Composable { BasicText(quantity.orEmpty(), style = textStyle, overflow = TextOverflow.Ellipsis, maxLines = 1, autoSize = endModifier) } as (Composer, Int) -> Unit)(composer, 0)
            // Closes the right column.
            composerImpl.endNode()
            (@Composable { Spacer(companion.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // The selection mark and its trailing 12 dp spacer are emitted only for items that are
            // not recipes.
            composerImpl.startReplaceGroup(-494170463)
            if (!isRecipe) {
                val height = companion.size(24f.dp)
                composerImpl.startReplaceGroup(-494167082)
                // The click action is rebuilt only when onClick, item or selected changed, or when
                // the remembered slot is still Composer.Empty on first composition. Otherwise the
                // stored instance is reused.
                val z = composerImpl.changed(onClick) or composerImpl.changed(item) or composerImpl.changed(selected)
                var clickAction = composerImpl.rememberedValue()
                if (z || clickAction === Composer.Empty) {
                    clickAction = Ke.DispatchLambda(onClick, item, selected, 8)
                    composerImpl.updateRememberedValue(clickAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onItemClick = clickAction as Function0<Unit>
                composerImpl.endReplaceGroup()
                // The 24 dp centred box is clickable with that action and gets a graphics layer
                // built from the maxHeight Animatable.
                val modifier12 = app.notifications4.ViewExtensions.onClickModifier(height, onItemClick).graphicsLayer(app.onboarding.LayerTransformLambda(maxHeight, 6))
                val composition5 = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val compositeKeyHashCode3 = composerImpl.compositeKeyHashCode.hashCode()
                val composition6 = composerImpl.currentCompositionLocalMap
                val modifier13 = composer.materialize(modifier12)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(composition5, updater)
                Updater<ComposeUiNode>(composer).set(composition6, updater1)
                Updater<ComposeUiNode>(composer).set(compositeKeyHashCode3, updater2); Updater<ComposeUiNode>(composer).init(updater3)
                Updater<ComposeUiNode>(composer).set(modifier13, updater4)
                // When selected, the box shows a 22 dp drawable with an empty description. Each
                // branch has its own group key, so switching between them replaces that part.
                if (selected) {
                    composerImpl.startReplaceGroup(-2128097278)
                    val composition7 = companion.size(22f.dp)
                    (@Composable { Image((@Composable { painterResource(2131232696) } as (Composer, Int) -> Painter)(composer, 0), "", modifier = composition7) } as (Composer, Int) -> Unit)(composer, 0)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-2127788146)
                    val modifier14 = companion.size(21f.dp)
                    val backgroundColor = Color(composer.consume(LocalContext).getColor(2131101832))
                    val rectangleShape = CircleShape
                    val modifier15 = modifier14.background(backgroundColor, rectangleShape)
                    val red = Color(composer.consume(LocalContext).getColor(2131102435))
                    val modifier17 =
                        modifier15.border(1f.dp, red, rectangleShape)
                    // When unselected, the 21 dp inner box has no children. It is opened and
                    // closed at once so that its modifier can draw the circle background and the 1
                    // dp border.
                    val composition7 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHashCode4 = composerImpl.compositeKeyHashCode.hashCode()
                    val composition8 = composerImpl.currentCompositionLocalMap
                    val modifier19 = composer.materialize(modifier17)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(composition7, updater)
                    Updater<ComposeUiNode>(composer).set(composition8, updater1)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHashCode4, updater2); Updater<ComposeUiNode>(composer).init(updater3)
                    Updater<ComposeUiNode>(composer).set(modifier19, updater4)
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
                // Closes the 24 dp clickable box.
                composerImpl.endNode()
                (@Composable { Spacer(companion.width(12f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            // Ends the non-recipe group and then closes the outer Row, which pairs with the first
            // startReusableNode.
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
        }
    }
}
