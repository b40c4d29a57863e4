/*
 * Builds the content of a BoxWithConstraints for the share-as-image screen by emitting layout
 * nodes directly: a full-size column holding a padded, weighted preview box with a weighted
 * capture section below it. The box shows an optional pinch hint and a 9:16 Android view, built by
 * ShareViewFactory and drawn through the template graphics layer. The capture section reads the
 * current user, background URI and meal, plus the views held in the two refs, and passes them with
 * the three graphics layers to shareCaptureContent. Node start and end calls must stay paired and
 * in order: the box must close before the capture content so that both become children of the
 * column.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import createfood.AnalyticsLogger2 as NodeUpdaterUtils
import app.model.meal.BackgroundUriData
import app.model.meal.MealItem2
import app.progress.models.ShareCaptureHolder
import app.notifications4.dpToPx
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.State
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ShareImageBoxLambda(
    val userState: MutableState<*>?,
    val shareDataState: MutableState<*>?,
    val mealState: MutableState<*>?,
    val previewRef: Ref.ObjectRef<*>,
    val captionRef: Ref.ObjectRef<*>,
    val layoutState: GraphicsLayer,
    val imageState: GraphicsLayer,
    val templateState: GraphicsLayer,
    val composeParams: ComposeParams,
    val isCompact: Boolean,
    val bitmap: Bitmap,
    val context: Context
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val boxWithConstraintsScope = scopeArg as BoxWithConstraintsScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When the bits under mask 0xe carry no information about the scope, the scope is compared
        // here; 4 marks it changed and 2 marks it the same.
        val flags = if ((changed and 0xe) == 0) {
            changed or (if ((composer as Composer).changed(boxWithConstraintsScope)) 4 else 2)
        } else {
            changed
        }
        // Skips only when the scope is unchanged and the composer allows skipping. For example,
        // changed 16 with an unchanged scope gives flags 18, and 18 and 0x5b is 18, so the body is
        // skipped; an incoming 0 gives flags 2, so the body runs.
        if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // Constraints come from the scope in pixels. availableWidth and maxHeight go to
            // ShareViewFactory together with counterRef, a fresh IntRef created each time this
            // body runs.
            val constraints = (boxWithConstraintsScope as BoxWithConstraintsScope).constraints
            val availableWidth = constraints.maxWidth
            val maxHeight = constraints.maxWidth - dpToPx(80.0f)
            val counterRef = Ref.IntRef()
            val modifier = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val composerImpl = composer as Composer
            val keyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val columnModifier = composer.materialize(fillMaxSize)
            val nodeConstructor = ComposeUiNode.Constructor
            // Node emission: a new ComposeUiNode is created while inserting and the existing one
            // is reused otherwise. The updaters then push the measure policy, locals, key hash and
            // modifier onto it, and the node stays open until its matching endNode.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
            val nodeUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(nodeUpdate)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
            val horizontalPadding = 40f
            // Padding is 40 dp on both sides, 15 dp on top and 14 dp at the bottom, added on top
            // of fillMaxSize before the weight.
            val paddedModifier = fillMaxSize.padding(start = horizontalPadding.dp, top = 15f.dp, end = horizontalPadding.dp, bottom = 14.dp)
            val previewWeight = 0.7f
            // Weights must be positive. The constant 0.7 passes, and the clamp below leaves it at
            // 0.7. Paired with the 0.3 weight of the capture part, the box therefore takes 70
            // percent of the column's weighted height.
            if (!(0.7f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            val clampedPreviewWeight = if (0.7f > Float.MAX_VALUE) Float.MAX_VALUE else previewWeight
            val weightedModifier = paddedModifier.then(LayoutWeightElement(clampedPreviewWeight, true))
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val boxModifier = composer.materialize(weightedModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
            NodeUpdaterUtils.applyKeyHash(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
            Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
            // The replace group gives the optional pinch hint its own slot range, so showing or
            // hiding it does not shift the slots of the content that follows.
            composerImpl.startReplaceGroup(820784958)
            val params = composeParams
            val sharedPreferencesDraleto = params.sharedPreferencesDraleto
            val shareData = shareDataState
            // With no shared preferences in the params, no hint is shown at all.
            if (sharedPreferencesDraleto != null) {
                val preferences = sharedPreferencesDraleto.prefs
                preferences.getBoolean("isShareAsImagePinchShown", false)
                // The pinch hint appears while it was never shown and a background is chosen
                if (!preferences.getBoolean("isShareAsImagePinchShown", false) &&
                    (if (shareData != null) shareData.value as BackgroundUriData? else null) != null
                ) {
                    ShareAsImageComposables.pinchHint(params, composer, 70)
                }
            }
            composerImpl.endReplaceGroup()
            // 0.5625 is 9/16, width over height, so a preview 900 px wide is 1600 px tall;
            // clipToBounds keeps drawing inside that frame.
            val aspectModifier = modifier.aspectRatio(0.5625f).clipToBounds()
            val template = templateState
            // templateState is handed both to this draw modifier, through GraphicsLayerDrawer, and
            // to shareCaptureContent below.
            val drawModifier = aspectModifier.drawWithContent(GraphicsLayerDrawer(template, 0) as ContentDrawScope.() -> Unit)
            val preview = previewRef
            val caption = captionRef
            val ctx = context
            val meal = mealState
            val layout = layoutState
            val user = userState
            val image = imageState
            app.ui.androidView(
                ShareViewFactory(ctx, params, shareData, meal, maxHeight, preview, availableWidth, layout, counterRef, user, image, caption),
                drawModifier,
                null,
                composer,
                0,
                4
            )
            // Closes the box node, so the capture content emitted next becomes the column's second
            // child.
            composerImpl.endNode()
            val mealValueState: State<*>? = meal
            // A fresh holder with all three slots cleared is created each time this body runs, and
            // it is passed to shareCaptureContent.
            val captureHolder = ShareCaptureHolder()
            captureHolder.first = null
            captureHolder.second = null
            captureHolder.third = null
            // Reading value from these states during composition subscribes this body to them, so
            // a change to the user, background or meal recomposes it; a null state yields a null
            // value.
            val currentUser = if (user != null) user.value as User? else null
            val shareDataValue: BackgroundUriData?
            val backgroundUri: Uri?
            if (shareData != null && (shareData.value as BackgroundUriData?).also { shareDataValue = it } != null) {
                backgroundUri = shareDataValue!!.uri
            } else {
                backgroundUri = null
            }
            val currentMeal = if (mealValueState != null) mealValueState.value as MealItem2? else null
            // Both refs must hold an MutableState, otherwise this cast throws; their values may still
            // be null.
            val previewView = (preview.element as MutableState<Any?>).value as View?
            val captionView = (caption.element as MutableState<Any?>).value as View?
            val captionWeight = 0.3f
            if (!(0.3f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            val clampedCaptionWeight = if (0.3f > Float.MAX_VALUE) Float.MAX_VALUE else captionWeight
            // The same positive-weight rule applies here. With fill true, 0.3 gives the capture
            // part 30 percent of the weighted height, at full width.
            val captionModifier = LayoutWeightElement(clampedCaptionWeight, true).fillMaxWidth(1.0f)
            val layerCompanion: x1.e_2 = x1.c_2.y
            ShareAsImageComposables.shareCaptureContent(
                currentUser,
                backgroundUri,
                layout,
                image,
                template,
                currentMeal,
                previewView,
                captionView,
                captureHolder,
                params,
                captionModifier,
                isCompact,
                bitmap,
                composer,
                1226871360
            )
            // Closes the column node opened first, balancing the first startReusableNode.
            composerImpl.endNode()
        }
        return Unit
    }
}
