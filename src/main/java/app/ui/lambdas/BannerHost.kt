/*
 * Packs many unrelated two-argument callbacks into one class: the integer kind chosen at
 * construction picks a branch of invoke, and the three captured values are cast to whatever that
 * branch needs. Most branches treat the first argument as a Composer and forward the captures to a
 * composable function. Others are animation steps that write interpolated offsets and scales into
 * captured state, drag handlers that consume pointer changes, and click handlers for comment
 * reactions and feed images. The captures are never reassigned; only the state holders and
 * LongRefs among them are written. A capture of the wrong type for its kind fails with
 * ClassCastException when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import app.sync3.AnalyticsLogger
import android.content.Context
import android.net.Uri
import cardmodel.ActionCardModel
import app.compose.util.ActionCards
import app.ui.lambdas2.CoachMemoryItem
import coachmemory.ProfileLayout
import coachstate.SwitchLambda
import coachui.CoachComposables
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import app.social.comments.CommentViewModel
import daily.ProfileComposables
import editor.EditorFields
import app.recipe.editor.RecipeScreens
import feed.FeedKeys
import app.feed.FeedUiState
import foodcategory.FoodCategory
import app.ui3.AppComposables
import app.feed3.DragResetRequest
import app.feed3.FeedSelectedImage
import gallery.TransformAnimationState
import group.model.Group2
import app.datastore.provider.AppUtils
import app.dailyrecord2.AppHelpers
import app.ui.ImageDisplayState
import imageviewer.ImageTransformState
import app.ui.SharedImageViewerItem
import kotlin.jvm.internal.Ref
import app.mealplan.MealPlanBuilderViewModel
import app.mealplan2.MealPlanCalendar
import app.progress.actions.MealComposables
import app.menu.coroutines.UserDataViewModel as MenuSharedViewModel
import app.paywall2.PaywallComposables
import app.paywall3.PayWallViewModel
import photomodel.PhotoViewModel
import photos.PhotoViews
import app.plan.coroutines.PlanViewModel
import app.profile.fragments.ProfileSettingsViewModel
import profilemodel.Profile
import app.ui.callbacks2.BackstackCloseLambda
import app.ui.callbacks2.ProfileScreen
import app.social.reactions.ReactionType
import app.model.meal.RecipeShareLarge
import app.ui.meals.RecipeViews
import paywall.CancelSurveyUi
import paywall.PaywallScreenHost
import app.chart2.DragOffsetAnimator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.launch
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.updateChangedFlags
import androidx.fragment.app.Fragment
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.geometry.Offset
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import app.meal.ui.MealSummary

/** Two-argument callback whose body is picked by [kind] and works on the three captured values. */
@Suppress("UNCHECKED_CAST")
class BannerHost(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?, Any?) -> Any? {

    constructor(unused: Int, kind: Int, first: Any?, second: Any?, third: Any?) : this(first, second, third, kind)

    /**
     * The captures are cast again on every call, so one instance can be invoked any number of
     * times. The meaning of a and b depends on kind: a Composer with changed flags, an animation
     * fraction, a pointer change with a drag delta, or an id with a reaction.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            // Composable branches pass the received Composer straight through with a fixed flags
            // value and ignore b.
            0 -> (a as Composer).let { B0.Y_2.h(first as Modifier, second as P0.k0_2, third as ComposableLambda, it, updateChangedFlags(385)) }
            1 -> (a as Composer).let { (@Composable { PaywallComposables.PaywallScreen(first as PayWallViewModel, second as AnalyticsLogger, third as User) } as (Composer, Int) -> Unit)(it, 0) }
            2 -> (a as Composer).let { AppHelpers.SocialFailureContent(first as SocialFailure, second as () -> Unit, third as () -> Unit, it, updateChangedFlags(1)) }
            3 -> {
                val p = a as Float
                val o = first as ImageTransformState
                // The offset is a packed Long: x is held in the high 32 bits and y in the low 32
                // bits, each as raw float bits.
                val oo = o.offset
                val offX = Float.fromBits((oo shr 32).toInt())
                val offY = Float.fromBits((oo and 0xFFFFFFFFL).toInt())
                // Shrinks toward the origin as the fraction grows: offset (100, -40) at p = 0.25
                // gives (75, -30), and at p = 1 both the offset and the scale reach zero.
                val x = offX * (1f - p); val y = offY * (1f - p)
                // Repacks x and y the same way; y is masked so that its sign-extended bits do not
                // overwrite x in the high half.
                val noff = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
                (second as MutableState<Any?>).value = noff
                (third as MutableState<Any?>).value = o.scale * (1f - p)
                null
            }
            4 -> {
                val p = a as Float
                val o = first as ImageDisplayState
                (second as MutableState<Any?>).value = (o.targetScale - o.initialScale) * p + o.initialScale
                val oo = o.initialOffset
                val x1 = Float.fromBits((oo shr 32).toInt())
                val y1 = Float.fromBits((oo and 0xFFFFFFFFL).toInt())
                val oo2 = o.targetOffset
                val x2 = Float.fromBits((oo2 shr 32).toInt())
                val y2 = Float.fromBits((oo2 and 0xFFFFFFFFL).toInt())
                // Each axis is interpolated the same way: initial x 0 and target x 200 at p = 0.5
                // give x 100.
                val x = (x2 - x1) * p + x1; val y = (y2 - y1) * p + y1
                val no = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
                (third as MutableState<Any?>).value = Offset(no)
                null
            }
            5 -> (a as Composer).let { PhotoViews.PhotoPreview(first as Uri, second as String, third as PhotoViewModel, it, updateChangedFlags(9)) }
            6 -> (a as Composer).let { ProfileLayout.CoachMemoryRow(first as CoachMemoryItem, second as () -> Unit, third as () -> Unit, it, updateChangedFlags(1)) }
            7 -> (a as Composer).let { CoachComposables.ImagePreview(first as () -> Unit, second as (Any?) -> Unit, third as Uri, it, updateChangedFlags(513)) }
            8 -> {
                // Emits a node for the captured content; the callback handed to the modifier is remembered once.
                val changed = b as Int
                val composer = a as Composer
                // When the low two bits equal 2, the composer may skip the whole body and leave
                // the previous node in place.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var callback = composer.rememberedValue()
                    // Composer.Empty marks a slot that was never filled. The callback is therefore
                    // built only on first composition, and the same instance is reused afterwards,
                    // which keeps the modifier chain stable.
                    if (callback === Composer.Empty) {
                        callback = B0.L_2(second as MutableState<Any?>, 14)
                        composer.updateRememberedValue(callback)
                    }
                    val modifier = (first as Modifier).onGloballyPositioned((callback as (Any?) -> Unit) as (LayoutCoordinates) -> Unit)
                    // Children are placed at the top start of the emitted node.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // These properties are applied after the node is created or reused and before
                    // the content is composed into it.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (third as ComposableLambda).invoke(composer, 0)
                    // endNode closes the node opened by startReusableNode, so the two calls must
                    // stay paired on every path through this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> (a as Composer).let { ProfileScreen.ProfileContent(first as ComposeParams, second as User, third as ProfileSettingsViewModel, it, updateChangedFlags(521)) }
            10 -> (a as Composer).let { ProfileComposables.DateDetailScreen(first as ComposeParams, second as Fragment, third as String, it, updateChangedFlags(73)) }
            11 -> (a as Composer).let { CoachComposables.CoachScreen(first as Modifier, second as () -> Unit, third as SwitchLambda, it, updateChangedFlags(1)) }
            12 -> (a as Composer).let { ActionCards.ActionCardRow(first as BackstackCloseLambda, second as BackstackCloseLambda, third as BackstackCloseLambda, it, updateChangedFlags(1)) }
            13 -> (a as Composer).let { ActionCards.ActionCard(first as ActionCardModel, second as (Any?) -> Unit, third as () -> Unit, it, updateChangedFlags(1)) }
            14 -> {
                val change = a as PointerInputChange
                val delta = b as Offset
                val dragTotal = first as Ref.LongRef
                // Accumulates the drag in the first LongRef across calls: a stored total of (10,
                // 0) plus a delta of (5, 3) becomes (15, 3).
                dragTotal.element = (Offset(dragTotal.element) + Offset(delta.packedValue)).packedValue
                val total = dragTotal.element
                // The pointer position is the base held in the third LongRef plus the running
                // total, so a base of (100, 200) with a total of (15, 3) gives (115, 203).
                val position = (Offset((third as Ref.LongRef).element) + Offset(total)).packedValue
                val controller = second as M0.J_2
                controller.z(androidx.compose.foundation.text.Handle.Cursor, position)
                // The change is consumed only when this check passes; otherwise it stays available
                // to other pointer handlers.
                if (controller.u(controller.n())) {
                    change.consume()
                    controller.j?.a(9)
                }
            }
            15 -> (a as Composer).let { MealPlanCalendar.showDaySelector(first as MealPlanBuilderViewModel, second as MenuSharedViewModel, third as PlanViewModel, it, updateChangedFlags(585)) }
            16 -> (a as Composer).let { MealComposables.MealSummary(first as DailyRecord, second as User, third as Meal, it, updateChangedFlags(1)) }
            17 -> (a as Composer).let { PaywallScreenHost.PaywallHost(first as Modifier, second as Fragment, third as () -> Unit, it, updateChangedFlags(65)) }
            18 -> (a as Composer).let { CancelSurveyUi.CancelSurvey(first as () -> Unit, second as () -> Unit, third as Modifier, it, updateChangedFlags(1)) }
            19 -> (a as Composer).let { AppUtils.GroupProfileScreen(first as Group2, second as Profile, third as () -> Unit, it, updateChangedFlags(7)) }
            20 -> (a as Composer).let { AppComposables.FoodCategoryCard(first as FoodCategory, second as Context, third as (Any?) -> Unit, it, updateChangedFlags(65)) }
            21 -> (a as Composer).let { RecipeViews.RecipeShareCard(first as Modifier, second as RecipeShareLarge, third as User, it, updateChangedFlags(1)) }
            22 -> (a as Composer).let { EditorFields.PlaceholderTextField(first as String, second as (Any?) -> Unit, third as () -> Unit, it, updateChangedFlags(7)) }
            23 -> (a as Composer).let { EditorFields.ClipboardCopyField(first as Modifier, second as String, third as (Any?) -> Unit, it, updateChangedFlags(385)) }
            24 -> (a as Composer).let { RecipeScreens.RecipeNameInput(first as String, second as (String) -> Unit, third as (String) -> Unit, it, updateChangedFlags(1)) }
            25 -> {
                val change = a as PointerInputChange
                val delta = b as Offset
                val scope = first as CoroutineScope
                val reverting = second as MutableState<Any?>
                val offset = third as Animatable<*, *>
                // While the reverting flag is true, the drag is ignored and the change is left
                // unconsumed. Otherwise the offset is animated in a new coroutine, and the change
                // is consumed at once without waiting for the animation.
                if (!(reverting.value as Boolean)) {
                    scope.launch { DragOffsetAnimator(offset as Animatable<Float, AnimationVector1D>, delta) }
                    change.consume()
                }
            }
            26 -> {
                val p = a as Float
                val o = first as DragResetRequest
                val startOff = o.offset
                val startX = Float.fromBits((startOff shr 32).toInt())
                val startY = Float.fromBits((startOff and 0xFFFFFFFFL).toInt())
                // Shrinks the offset as kind 3 does, but stores it as an Offset and writes the
                // scale into a MutableFloatState: a start of (40, 80) at p = 0.5 gives (20, 40).
                val x = startX * (1f - p)
                val y = startY * (1f - p)
                val newOff = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
                (second as MutableState<Any?>).value = Offset(newOff)
                val newScale = o.scale * (1f - p)
                (third as MutableFloatState).floatValue = newScale
                null
            }
            27 -> {
                val p = a as Float
                val o = first as TransformAnimationState
                (second as MutableFloatState).floatValue = (o.targetScale - o.initialScale) * p + o.initialScale
                val oo = o.initialOffset
                val x1 = Float.fromBits((oo shr 32).toInt())
                val y1 = Float.fromBits((oo and 0xFFFFFFFFL).toInt())
                val oo2 = o.targetOffset
                val x2 = Float.fromBits((oo2 shr 32).toInt())
                val y2 = Float.fromBits((oo2 and 0xFFFFFFFFL).toInt())
                val x = (x2 - x1) * p + x1; val y = (y2 - y1) * p + y1
                val no = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
                (third as MutableState<Any?>).value = Offset(no)
                null
            }
            28 -> {
                val commentId = a as Long
                val reaction = b as ReactionType
                val vm = first as CommentViewModel
                val profileState = second as MutableState<Any?>
                val setErrorState = third as MutableState<Any?>
                // With no profile, no reaction is sent; the error flag is set to true instead.
                if (profileState.value as Profile? == null) {
                    setErrorState.value = true
                } else {
                    val profile = profileState.value as Profile?
                    vm.reactToComment(commentId, reaction, profile!!.id)
                }
            }
            else -> {
                // Every kind not listed above lands here, including negative ones; a is the id of
                // the tapped post.
                val postId = a as Long
                val vm = first as FeedUiState
                val topBarState = second as (Long) -> Unit
                val selectedImageState = third as MutableState<Any?>
                // Posts are matched by id. If none matches, or its image URL is null or blank,
                // nothing happens and neither the callback nor the state is touched.
                val p = vm.posts.firstOrNull { it.id == postId }

                if (p != null) {
                    val imageUrl = p.imageUrl ?: ""
                    if (!imageUrl.isBlank()) {
                        val id = p.id
                        // The callback receives the id before the selected image is set.
                        topBarState.invoke(id)

                        val viewerModel = SharedImageViewerItem(FeedKeys.imageKey(id), imageUrl)

                        // The ratio falls back to width / height when both are positive, and to 1
                        // otherwise: a width of 1080 and a height of 1350 give 0.8.
                        val ratio = p.aspectRatio ?: run {
                            val w = p.width ?: 0
                            val h = p.height ?: 0
                            if (w > 0 && h > 0) w.toFloat() / h.toFloat() else 1f
                        }
                        // Ratios below 0.1 are raised to 0.1, so 100 by 2000 (0.05) becomes 0.1; a
                        // stored ratio of zero or less is raised the same way.
                        val safeRatio = if (ratio < 0.1f) 0.1f else ratio

                        selectedImageState.value = FeedSelectedImage(viewerModel, safeRatio)
                    }
                }
            }
        }
        // Branch values are discarded, so every kind returns Unit.
        return Unit
    }
}
