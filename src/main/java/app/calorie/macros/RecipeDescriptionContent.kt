/*
 * Builds one ingredient row by calling the Compose composer directly. An outer box holds three
 * things: an optional header drawn first for unlocked recipes, a row moved by offsetState, and a
 * lock image over both. The row holds a debounced clickable card with the ingredient image, the
 * name and serving label, a portion column and an edit icon. Unlock state, Android below 12,
 * isBelderiaRecipe and showBelderiaIcon choose between lockedModifier, a transformed async image,
 * embedded views and an alpha-0 portion column. Every startNode needs a matching endNode, and
 * every startReplaceGroup a matching endReplaceGroup, in nesting order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie.macros

import app.ui.ComposeActionLambda
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.foundation.Image
import androidx.compose.ui.materialize
import android.content.Context
import android.os.Build
import androidx.lifecycle.compose.IndexedLambda
import androidx.compose.animation.core.Animatable
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import draw.GraphicsModifiers
import layout.BackgroundModifier as ImageComposables
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import app.notifications4.ViewExtensions
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import app.layout.align
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import foundation.PaddingModifiers
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.LayoutWeightElement as WeightElement
import androidx.compose.ui.graphics.ColorFilter
import graphics.Palette
import androidx.compose.ui.graphics.RectangleShape
import coil.request.ImageRequest.Builder as RequestBuilder
import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import app.calorie.macros.ImmutableLists as Lists
import app.pending.DispatchLambda
import androidx.compose.ui.layout.ContentScale
import layout.PositionModifiers
import app.flow.TextComposables
import offsets.OffsetLambda
import createfood.AnalyticsLogger2
import androidx.compose.ui.graphics.painter.Painter as ImagePainter
import app.ui.compose2.UiHelpersKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.MutableFloatState as FloatHolder
import runtime.LogOutlines
import runtime.RememberMarkers
import androidx.compose.runtime.MutableState
import mathutil.StringUtils
import text.StyledText
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import app.calorie.macros.RecipeImageBlurTransformation as ImageTransformation
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp as DimensionValue
import androidx.compose.ui.unit.Density as ScreenDensity
import viewinterop.ViewInterop
import java.util.Locale
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.AnnotatedString

/**
 * Composable content that takes an AnimatedVisibilityScope. invoke only reads the thirteen fields
 * and ignores its scope and changed arguments, so it emits the whole tree on each call.
 * mutableState gives the header height in dp, and listState is the Density that keys the position
 * callback. imageSize is passed as the data of the async image request.
 */
class RecipeDescriptionContent(
    @JvmField val mutableState: MutableState<DimensionValue>,
    @JvmField val recipe: RecipeUiState,
    @JvmField val showLock: Boolean,
    @JvmField val contentModifier: Modifier,
    @JvmField val offsetState: Animatable<Float, *>,
    @JvmField val listState: ScreenDensity,
    @JvmField val ingredient: RecipeIngredientUiState,
    @JvmField val itemWidthState: FloatHolder,
    @JvmField val showBelderiaIcon: Boolean,
    @JvmField val icon: ImagePainter,
    @JvmField val context: Context,
    @JvmField val imageSize: Int,
    @JvmField val servingLabel: String,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Logs the current header height in dp under the FoodHeightBox tag before any node is
        // emitted.
        LogOutlines.debug("newHeight in box =", DimensionValue.format(mutableState.value.value), "FoodHeightBox")
        val modifier = Modifier
        val outerModifier = modifier.fillMaxWidth(1.0f)
        // The outer box fills the width and aligns its children top start. Box children overlap,
        // so the header, the row and the lock image stack in emission order.
        val outerPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val composerImpl = composer
        // Every node below follows the same sequence. It reads the compound key hash, the current
        // composition locals and the materialized modifier, then starts the node. It creates the
        // node when inserting for the first time and reuses the existing one otherwise. Finally it
        // sets the measure policy, locals, key hash and modifier through Updater.
        val outerKeyHash = composerImpl.compoundKeyHash.hashCode()
        val outerLocals = composerImpl.currentCompositionLocalMap
        val outerMaterialized = composerImpl.materialize(outerModifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(outerPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(outerLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composerImpl).set(outerKeyHash, setKeyHash)
        val keyHashCheck = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        // Inner nodes pass their key hash with setKeyHash and keyHashCheck to
        // AnalyticsLogger2.setCompositeKeyHash instead of making these two separate calls.
        Updater<ComposeUiNode>(composerImpl).reconcile(keyHashCheck)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(outerMaterialized, setModifier)
        val boxScope = BoxScopeInstance
        // The header sits in its own replace group, so its nodes can appear or vanish when
        // isRecipeUnlock flips without disturbing the slots of the row emitted after it.
        composerImpl.startReplaceGroup(169092509)
        val recipeUnlock = recipe.isRecipeUnlock
        val centerVertically = Alignment.CenterVertically
        val center = Alignment.Center
        val rectangle = RectangleShape
        if (recipeUnlock) {
            // Header box behind the row of an unlocked recipe
            val headerBackground =
                modifier.background(Palette.overlayColor, rectangle).fillMaxWidth(1.0f)
            // The header height is read from mutableState on each call and requested with a 54 dp
            // minimum; the header is centered in the outer box.
            val headerModifier = boxScope.align(
                headerBackground.height(mutableState.value.value.dp).heightIn(min = 54f.dp),
                center
            )
            // Content aligns center end, which pushes the header row against the right edge.
            val headerPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
            val headerKeyHash = composerImpl.compoundKeyHash.hashCode()
            val headerLocals = composerImpl.currentCompositionLocalMap
            val headerMaterialized = composerImpl.materialize(headerModifier)
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(headerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(headerLocals, setLocals)
            AnalyticsLogger2.setCompositeKeyHash(headerKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
            Updater<ComposeUiNode>(composerImpl).set(headerMaterialized, setModifier)
            val headerRowModifier = modifier.fillMaxHeight(1.0f)
            val headerRowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
            val headerRowKeyHash = composerImpl.compoundKeyHash.hashCode()
            val headerRowLocals = composerImpl.currentCompositionLocalMap
            val headerRowMaterialized = composerImpl.materialize(headerRowModifier)
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(headerRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(headerRowLocals, setLocals)
            AnalyticsLogger2.setCompositeKeyHash(headerRowKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
            Updater<ComposeUiNode>(composerImpl).set(headerRowMaterialized, setModifier)
            // The header image is drawn at 65% scale with zIndex 1, so it draws above its only
            // sibling. The 20 dp spacer after it holds it 20 dp away from the right edge.
            val headerImageModifier = GraphicsModifiers.alpha(
                1.0f,
                modifier.scale(0.65f, 0.65f).zIndex(1.0f)
            )
            ImageComposables.image(
                (@Composable { painterResource(2131232176) } as (Composer, Int) -> Painter)(composerImpl, 0), "", headerImageModifier,
                null, null, 0.0f, null, composerImpl, 440, 120
            )
            (@Composable { Spacer(modifier.width(20f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // The two endNode calls close the header row and then the header box, the reverse of
            // their startNode order.
            composerImpl.endNode()
            composerImpl.endNode()
        }
        composerImpl.endReplaceGroup()
        // The row is offset through OffsetLambda built from offsetState. contentModifier is
        // chained in only when the recipe is unlocked.
        val contentModifier0 = modifier.fillMaxWidth(1.0f)
        val offsetModifier = PaddingModifiers.offset(
            if (recipe.isRecipeUnlock) {
                contentModifier0.then(contentModifier)
            } else contentModifier0,
            OffsetLambda(offsetState, 8)
        )
        // lockedModifier covers the whole row only for a recipe that is neither unlocked nor a
        // Belderia recipe. Locked Belderia recipes are handled per child below, depending on
        // showBelderiaIcon.
        val rowModifier =
            if (!recipe.isRecipeUnlock && !recipe.isBelderiaRecipe()) offsetModifier.then(RecipeDetailScreenKt.lockedModifier()) else offsetModifier
        val startArrangement = Arrangement.Start
        val rowPolicy = RowMeasurePolicy(startArrangement, centerVertically)
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowMaterialized = composerImpl.materialize(rowModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
        AnalyticsLogger2.setCompositeKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
        Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
        // This outer replace group spans both remembered lambdas and the optional shimmer. It is
        // closed by the endReplaceGroup right after the loading check.
        composerImpl.startReplaceGroup(-972151096)
        composerImpl.startReplaceGroup(-972170717)
        val density = listState
        val densityChanged = composerImpl.changed(density)
        var positionCallback = composerImpl.rememberedValue()
        val emptyMarker = RememberMarkers.empty
        // rememberedValue returns the empty marker on first composition, and the callback is
        // rebuilt then or when the Density changes. Only density is a key, so the mutableState and
        // itemWidthState captured at creation stay in the callback until density changes.
        if (densityChanged || positionCallback === emptyMarker) {
            positionCallback = IndexedLambda(density, mutableState, itemWidthState, 25)
            composerImpl.updateRememberedValue(positionCallback)
        }
        val onPositioned = positionCallback as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        val padding = 16f
        // The position callback is the first modifier, so the bounds it observes include the 54 dp
        // height cap and the 16 dp top and bottom padding that follow it.
        val cardModifier = (ImageComposables.background(
                PositionModifiers.onPositioned(modifier, onPositioned).heightIn(max = 54f.dp),
                UiHelpersKt.color(composerImpl, 2131099902),
                rectangle
            )).padding(top = padding.dp, bottom = padding.dp)
        composerImpl.startReplaceGroup(-972154665)
        val recipeChanged = composerImpl.changed(recipe)
        val stateChanged = recipeChanged or composerImpl.changed(ingredient)
        var clickAction = composerImpl.rememberedValue()
        // The click lambda is rebuilt when either recipe or ingredient changes; one changed flag
        // is enough. Clicks therefore dispatch the pair from the latest composition.
        if (stateChanged || clickAction === emptyMarker) {
            clickAction = DispatchLambda(14, recipe, ingredient)
            composerImpl.updateRememberedValue(clickAction)
        }
        val onClick = clickAction as Function0<Unit>
        composerImpl.endReplaceGroup()
        // Wraps the card with onClick and a 1000 ms debounce interval.
        var clickableModifier = ViewExtensions.debouncedClick(cardModifier, 1000L, onClick)
        // While the recipe loads, a shimmer foreground effect with 20 dp horizontal padding is
        // chained after the click handling.
        if (recipe.isLoading) {
            val shimmerPadding = modifier.padding(horizontal = 20f.dp)
            clickableModifier = clickableModifier.then(
                (@Composable { shimmerPadding.shimmerForegroundEffect() } as (Composer, Int) -> Modifier)(composerImpl, 0)
            )
        }
        composerImpl.endReplaceGroup()
        // The card row holds, in order: a 20 dp spacer, a 30 dp image, an 8 dp spacer, the
        // weighted text column, the portion column, the edit icon and a closing 20 dp spacer, all
        // centered vertically.
        val cardPolicy = RowMeasurePolicy(startArrangement, centerVertically)
        val cardKeyHash = composerImpl.compoundKeyHash.hashCode()
        val cardLocals = composerImpl.currentCompositionLocalMap
        val cardMaterialized = composerImpl.materialize(clickableModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(cardPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(cardLocals, setLocals)
        AnalyticsLogger2.setCompositeKeyHash(cardKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
        Updater<ComposeUiNode>(composerImpl).set(cardMaterialized, setModifier)
        val spacing = 20f
        (@Composable { Spacer(modifier.width(spacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)

        // Below Android 12 a locked recipe image is loaded with a transformation instead of the locked modifier
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !recipe.isRecipeUnlock) {
            // Each image branch below has its own group key. Switching between branches therefore
            // replaces the image node rather than reusing it.
            composerImpl.startReplaceGroup(965255344)
            if (recipe.isBelderiaRecipe()) {
                composerImpl.startReplaceGroup(965285290)
                // For a Belderia recipe, the transformation is applied only when showBelderiaIcon is
                // set. Without it the image loads plain.
                if (showBelderiaIcon) {
                    composerImpl.startReplaceGroup(965321033)
                    val imageModifier = modifier.size(30f.dp)
                    val builder = RequestBuilder(context)
                    // The request data is the imageSize Int, and a placeholder drawable shows
                    // while the request loads.
                    builder.data = imageSize
                    builder.placeholder(2131232093)
                    // A one-element immutable list holding a single ImageTransformation becomes
                    // the request's transformations.
                    builder.transformations = Lists.immutable(arrayOf(ImageTransformation(context)).toList())
                    AsyncImages.load(builder.build(), "", imageModifier, null, null, composerImpl, 440, 4088)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(965981209)
                    val imageModifier = modifier.size(30f.dp)
                    val builder = RequestBuilder(context)
                    builder.data = imageSize
                    builder.placeholder(2131232093)
                    AsyncImages.load(builder.build(), "", imageModifier, null, null, composerImpl, 440, 4088)
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
            } else {
                // Every locked non-Belderia recipe below Android 12 gets the transformation. The
                // array is filled inside the group, giving the same one-element list as the
                // Belderia branch.
                val transformations = arrayOfNulls<ImageTransformation>(1)
                composerImpl.startReplaceGroup(966502009)
                val imageModifier = modifier.size(30f.dp)
                val builder = RequestBuilder(context)
                builder.data = imageSize
                builder.placeholder(2131232093)
                transformations[0] = ImageTransformation(context)
                builder.transformations = Lists.immutable(transformations.toList())
                AsyncImages.load(builder.build(), "", imageModifier, null, null, composerImpl, 440, 4088)
                composerImpl.endReplaceGroup()
            }
            composerImpl.endReplaceGroup()
        } else {
            // From Android 12 on, or for an unlocked recipe, the already supplied icon painter is
            // drawn instead of loading a request.
            composerImpl.startReplaceGroup(964641544)
            val iconSizeModifier = modifier.size(30f.dp)
            // A locked Belderia recipe with showBelderiaIcon gets the locked modifier on its icon. All
            // other cases draw the icon unchanged.
            val iconSizeModifierLocked = if (recipe.isBelderiaRecipe() && (!recipe.isRecipeUnlock && showBelderiaIcon)) {
                iconSizeModifier.then(RecipeDetailScreenKt.lockedModifier())
            } else iconSizeModifier
            // The icon is cropped to fill the 30 dp square.
            ImageComposables.image(
                icon, "", iconSizeModifierLocked, null,
                ContentScale.Crop, 0.0f, null, composerImpl, 24632, 104
            )
            composerImpl.endReplaceGroup()
        }

        (@Composable { Spacer(modifier.width(8f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        if (!(1.0f > 0.0)) {
            throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Weight 1 with fill true gives the text column whatever width the other children leave.
        // On a 360 dp card with a 100 dp portion column, it gets 360 − 20 − 30 − 8 − 100 − 36 − 20
        // = 146 dp; the edit icon takes 36 dp (14 dp plus 11 dp padding on each side).
        val weightModifier: Modifier = WeightElement(1.0f, true)
        // The condition matches the icon's: only a locked Belderia recipe with showBelderiaIcon
        // adds lockedModifier to the text column.
        val columnModifier = if (recipe.isBelderiaRecipe() && (!recipe.isRecipeUnlock && showBelderiaIcon)) {
            weightModifier.then(RecipeDetailScreenKt.lockedModifier())
        } else weightModifier
        val topArrangement = Arrangement.Top
        val columnPolicy = ColumnMeasurePolicy(topArrangement, Alignment.Start)
        val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnMaterialized = composerImpl.materialize(columnModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
        AnalyticsLogger2.setCompositeKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
        Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)

        // Below Android 12, locked text is drawn through embedded views, whose lambdas receive
        // showBelderiaIcon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !recipe.isRecipeUnlock) {
            composerImpl.startReplaceGroup(-747596644)
            // The two embedded views differ in their second argument and trailing number: the
            // ingredient with 9, the serving label with 10.
            ViewInterop.embed(
                ComposeActionLambda(context, ingredient, recipe, showBelderiaIcon, 9),
                null, null, composerImpl, 0, 6
            )
            // The label view is added only for a non-empty servingLabel, as in the Compose branch
            // below.
            if (servingLabel.isNotEmpty()) {
                ViewInterop.embed(
                    ComposeActionLambda(context, servingLabel, recipe, showBelderiaIcon, 10),
                    null, null, composerImpl, 0, 6
                )
            }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-745514312)
            // From Android 12 on, or for unlocked recipes, the name is plain Compose text: one
            // line, ellipsized, 14 sp, in the font and color resources.
            val text = ingredient.getName()
            val nameFont = FontFamily(
                Font(2131296270)
            )
            val nameSize = 14.sp
            val nameColor = UiHelpersKt.color(composerImpl, 2131099993)
            (@Composable { Text(text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(
                    nameColor, nameSize,
                    null, nameFont, 0L, null, 0, 0, 0L, null, null, 16777180
                )) } as (Composer, Int) -> Unit)(composerImpl, 0)
            if (servingLabel.isNotEmpty()) {
                // Lowercasing with Locale.ROOT turns "Grams" into "grams" whatever the device
                // locale. Under a Turkish locale, for example, "I" would otherwise become a
                // dotless ı.
                val lowerLabel = servingLabel.lowercase(Locale.ROOT)
                val labelFont = FontFamily(
                    Font(2131296270)
                )
                val labelSize = 14.sp
                val labelColor = UiHelpersKt.color(composerImpl, 2131102352)
                (@Composable { Text(lowerLabel, overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(
                        labelColor, labelSize,
                        null, labelFont, 0L, null, 0, 0, 0L, null, null, 16777180
                    )) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }
            composerImpl.endReplaceGroup()
        }
        composerImpl.endNode()

        // The portion column is capped at 150 dp and aligns its text to the end.
        val scaffoldModifier = modifier.widthIn(max = 150f.dp)
        val scaffoldModifierSection =
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !recipe.isBelderiaRecipe()) || (recipe.isBelderiaRecipe() && showBelderiaIcon)) {
                if (!recipe.isRecipeUnlock) scaffoldModifier.then(
                    GraphicsModifiers.alpha(
                        0f,
                        modifier
                    )
                ) else scaffoldModifier
            } else {
                scaffoldModifier
            }
        val portionPolicy = ColumnMeasurePolicy(topArrangement, Alignment.End)
        val portionKeyHash = composerImpl.compoundKeyHash.hashCode()
        val portionLocals = composerImpl.currentCompositionLocalMap
        val portionMaterialized = composerImpl.materialize(scaffoldModifierSection)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(portionPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(portionLocals, setLocals)
        AnalyticsLogger2.setCompositeKeyHash(portionKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
        Updater<ComposeUiNode>(composerImpl).set(portionMaterialized, setModifier)
        val styledTextMarker = StyledText.marker
        // The portion name is wrapped in an AnnotatedString and uses the same 14 sp font and color
        // resource as the ingredient name.
        val portionText = AnnotatedString(ingredient.getPortionName())
        val portionFont = FontFamily(
            Font(2131296270)
        )
        val portionSize = 14.sp
        val portionColor = UiHelpersKt.color(composerImpl, 2131099993)
        val portionStyle = TextStyle(
            portionColor, portionSize,
            null, portionFont, 0L, null, 0, 0, 0L, null, null, 16777180
        )
        TextComposables.annotatedText(
            portionText, null, 0L, null, 0L, null, 0L, null, 0L, 2, false, 1, 0,
            null, null, portionStyle, composerImpl, 0, 24960, 241662
        )
        // Both strings go through StringUtils.trim before the comparison. An empty serving size is
        // skipped even when the portion name differs.
        composerImpl.startReplaceGroup(-1270897643)
        // Serving size is shown only when it differs from the portion name
        if (StringUtils.trim(ingredient.getPortionName())
                .toString() != StringUtils.trim(ingredient.getServingSize()).toString() &&
            ingredient.getServingSize().isNotEmpty()
        ) {
            val servingText = AnnotatedString(ingredient.getServingSize())
            val servingFont = FontFamily(
                Font(2131296270)
            )
            val servingSize = 14.sp
            // The serving size uses the serving label's color resource rather than the name's.
            val servingColor = UiHelpersKt.color(composerImpl, 2131102352)
            val servingStyle = TextStyle(
                servingColor, servingSize,
                null, servingFont, 0L, null, 0, 0, 0L, null, null, 16777180
            )
            TextComposables.annotatedText(
                servingText, null, 0L, null, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                null, null, servingStyle, composerImpl, 0, 24960, 241662
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
        val iconPadding = modifier.padding(11f.dp)
        var iconModifier = iconPadding.size(14f.dp)
        // Precedence groups this as (Android 12+ and not Belderia) or unlocked. An unlocked recipe
        // always gets the first drawable. A locked recipe below Android 12, or a locked Belderia
        // recipe on any version, gets the drawable the lock overlay also uses.
        val painter0 =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !recipe.isBelderiaRecipe() || recipe.isRecipeUnlock) {
                2131232385
            } else {
                2131233583
            }

        val editPainter = (@Composable { painterResource(painter0) } as (Composer, Int) -> Painter)(composerImpl, 0)
        // SrcIn tinting keeps only the drawable's shape and fills it with the color.
        val editTint = UiHelpersKt.color(composerImpl, 2131099993)
        (@Composable { Image(editPainter, "edit", modifier = iconModifier, colorFilter = ColorFilter.tint(editTint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Spacer(modifier.width(spacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Closes the card row, then the offset row, in reverse order of their startNode calls.
        composerImpl.endNode()
        composerImpl.endNode()
        composerImpl.startReplaceGroup(169466784)

        // The lock overlay appears only on Android 12 and up, for a locked recipe, when showLock
        // is set. It is a 36 dp image centered in the outer box with zIndex 20, so it draws above
        // the header and the row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !recipe.isRecipeUnlock && showLock) {
            val lockModifier = boxScope.align(modifier.size(36f.dp), center).zIndex(20.0f)
            val lockPainter = (@Composable { painterResource(2131233583) } as (Composer, Int) -> Painter)(composerImpl, 0)
            val lockTint = UiHelpersKt.color(composerImpl, 2131099993)
            (@Composable { Image(lockPainter, "lock", modifier = lockModifier, colorFilter = ColorFilter.tint(lockTint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        composerImpl.endReplaceGroup()
        // Closes the outer box; every node opened in invoke must be closed before it returns.
        composerImpl.endNode()
    }
}
