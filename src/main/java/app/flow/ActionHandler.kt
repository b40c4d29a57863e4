/*
 * Packs many unrelated callbacks into one Function1, where caseId picks the branch and state and
 * context hold the two captured values that each branch casts back to the types it needs. A call
 * to invoke runs only the branch for caseId. Cases 0, 10, 15 and the default case return a built
 * value (a CarbsProperty, the result of onDraw, an inflated View, an IntOffset); the other cases
 * return Unit. Case 10 creates a second ActionHandler with caseId 8, so drawing an outline passes
 * from one instance into another. The caller must match each caseId with a state, context and
 * argument of the right types, because the casts are checked only when invoke runs and fail there
 * with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.compose.animation.core.Animatable
import animation.AnimatedValue
import animation.RotationAnimation
import app.plan.coroutines.PlanViewModel
import androidx.compose.ui.input.pointer.PointerEvent
import createfood.BoundsCallback
import callbacks.SubscriptionCancelled
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.AddingMealItemButton
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.NpsData
import app.comment.model.SocialCommentThread
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusRequester
import controls.ScreenHost
import app.database.coroutines.DatabaseViewModel
import dialogs.DismissAction
import androidx.compose.ui.focus.FocusState
import forwarding.ValueObserver
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.graphics.GraphicsLayerScope
import graphics.OutlineShape
import androidx.compose.ui.graphics.ShaderBrush
import graphics.ShapeSource
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.uihelpers.LazyValue
import app.meal.ui.stateletters.getValue
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as CanvasHolder
import app.meal.ui.NutrientListItem
import nutrients.NutrientScreens
import app.meal.ui.SelectableMealType
import offers.SpecialOfferType
import planlist.CancelledBannerAdapter
import planlist.CancelledBannerViewHolder
import app.priveria.PlanAdapter
import planner.PlannerViewModel
import planner.npsData
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import androidx.compose.ui.input.pointer.positionChange
import posts.PostGroup
import posts.PostViewModel
import prefs.PrefsUtils
import app.social.reactions.ReactionType
import app.util2.Helpers as CanvasState
import app.groups.coroutines.GroupResult
import results.NodeGroupSearchItem
import runtime.CompositionScheduler
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import runtime.SchedulerState
import runtime.ValueStore
import semantics.BookmarkAction
import semantics.BookmarkActions
import semantics.BookmarkKey
import androidx.compose.ui.semantics.SemanticsProperties as BookmarkKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as FieldEditor
import androidx.compose.runtime.snapshots.SnapshotStateList
import subscription.SubscriptionBanner
import transform.GroupHolder
import transition.ScreenState
import transition.ScreenStateHolder
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import wrappers.DrawCallback
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import androidx.compose.material3.SheetState
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.Path
import app.ui.layout.ReadyCheck

class ActionHandler(val caseId: Int, val state: Any?, val context: Any?) :
    Function1<Any?, Any?> {

    /**
     * Builds the case-9 handler: owner is not stored, state supplies the animated scale and
     * context is the state that receives the scaled DpSize.
     */
    constructor(owner: ScaleOwner, state: AnimatedValue, context: MutableState<*>) : this(9, state, context)

    /**
     * Builds the case-17 handler: banner is not stored, and only the adapter and the view holder
     * are kept for the close click.
     */
    constructor(state: CancelledBannerAdapter, banner: SubscriptionBanner, context: CancelledBannerViewHolder) :
        this(17, state, context)

    override fun invoke(p1: Any?): Any {
        when (this.caseId) {
            0 -> {
                // Case 0 expects a five-entry list: two nullable Longs, the two Int bounds of an
                // IntRange and an Int index; a shorter list throws IndexOutOfBoundsException.
                val active = p1 as List<*>
                val dpToPx = active[0] as Long?
                val tabBuilder = active[1] as Long?
                val longValue = active[2] as Int
                val key = active[3] as Int
                // IntRange includes both ends, so bounds 2 and 5 give the four values 2 to 5, and
                // a first bound larger than the second gives an empty range.
                val intRange = IntRange(longValue, key)
                val index = active[4] as Int
                return CarbsProperty(dpToPx, tabBuilder, intRange, index, this.state as DropdownState, context as Locale)
            }
            1 -> {
                val helpTab = p1 as ContentDrawScope
                // The wrapped content is drawn first, so the filled path appears on top of it.
                helpTab.drawContent()
                // The color is read from the view model's animation on every draw, so each frame
                // uses the current color; the !! throws when animatedColor is null.
                val brush = SolidColor((context as CheckInViewModel).animatedColor!!.currentValue() as ColorValue)
                helpTab.drawPath(this.state as Path, brush)
                return Unit
            }
            2 -> {
                val drawingItems = p1 as GraphicsLayerScope
                // requireOffset throws IllegalStateException while the sheet has no offset yet;
                // that case becomes NaN, so the check below skips the transform.
                val localYcoord = try { (this.state as SheetState).requireOffset() } catch (e: IllegalStateException) { Float.NaN }
                // The low 32 bits of the packed layer size hold the height as float bits.
                val maxHeight = Float.fromBits((drawingItems.size and 0xffffffffL).toInt())
                if (!localYcoord.isNaN() && !maxHeight.isNaN()) {
                    // A zero height would make the origin division below infinite, so in that case
                    // the layer is left unchanged.
                    if (maxHeight != 0.0f) {
                        val floatValue = ((context as Animatable).currentValue() as Number).toFloat()
                        drawingItems.setScaleX(ButtonHost.scaleX(drawingItems, floatValue))
                        drawingItems.setScaleY(ButtonHost.scaleY(drawingItems, floatValue))
                        // The vertical origin argument is (offset + height) / height; for example,
                        // an offset of 200 and a height of 800 give 1.25.
                        drawingItems.setTransformOrigin(OutlineShape.transformOrigin(0.5f, (localYcoord + maxHeight) / maxHeight))
                    }
                }
                return Unit
            }
            3 -> {
                val cancelSubscription = p1 as FieldEditor
                // Sets the traversal order to 1 and the description from state, then adds a click
                // action that runs the context callback wrapped in SubscriptionCancelled.
                cancelSubscription.set(BookmarkKeys.order, 1.0f)
                BookmarkActions.setDescription(cancelSubscription, this.state as String)
                val onHighFiveClick = context as Function0<Unit>
                cancelSubscription.set(BookmarkKey.click, BookmarkAction(null, SubscriptionCancelled(4, onHighFiveClick)))
                return Unit
            }
            4 -> {
                val currentState = p1 as ScreenState
                // The new holder pairs the captured screen state with the incoming one and
                // replaces the host's current value.
                val navEvent = context as ScreenState
                (this.state as ScreenHost).current.setValue(ScreenStateHolder(navEvent, currentState))
                return Unit
            }
            5 -> {
                val scrollEvent = p1 as PointerChange
                val sweepGradient = context as Ref.BooleanRef
                // The high 32 bits of the packed position change are the horizontal delta as float
                // bits; the vertical part is not used.
                val f = Float.fromBits((scrollEvent.positionChange().packedValue shr 32).toInt())
                // When mirrored is true the delta is negated, so a drag of 12 px is applied as
                // -12.
                val f2 = if ((this.state as DrawCache).mirrored.getValue() as Boolean) {
                    -f
                } else {
                    f
                }
                (this.state as DrawCache).applyDrag(f2, sweepGradient.element)
                return Unit
            }
            6 -> {
                val reaction = p1 as ReactionType
                // The callback gets the id of the thread's comment first and the chosen reaction
                // second.
                val truncatedText = (context as SocialCommentThread).comment.id
                (this.state as Function2<Any?, Any?, Any?>).invoke(truncatedText, reaction)
                return Unit
            }
            7 -> {
                // Every focus change launches a new coroutine in the captured scope; nothing in
                // this branch cancels an earlier one.
                val popupBoxScope = p1 as FocusState
                (this.state as CoroutineScope).launch(block = FocusRequester(popupBoxScope, context as ReadyCheck, null))
                return Unit
            }
            8 -> {
                val drawScope = p1 as DrawScope
                val composer = context as TintSource
                // The tint color is read on each draw, so a changed color shows on the next frame.
                OutlineShape.drawOutline(drawScope, this.state as OutlineShape, composer.color())
                return Unit
            }
            // Keeps the stored size equal to the incoming size times the animated scale.
            9 -> {
                val radius = p1 as DpSize
                val alpha = ((this.state as AnimatedValue).scale.getValue() as Number).toFloat()
                // The width is in the high 32 bits and the height in the low 32 bits; with a size
                // of 100x40 and a scale of 1.5 the result is 150x60.
                val scaledWidth = Float.fromBits((radius.packedValue shr 32).toInt()) * alpha
                val scaledHeight = Float.fromBits((radius.packedValue and 0xffffffffL).toInt()) * alpha
                val mutableState = context as MutableState<Any?>
                val packed = (scaledWidth.toRawBits().toLong() shl 32) or (scaledHeight.toRawBits().toLong() and 0xffffffffL)
                // The state is written only when the width or the height differs from the stored
                // value, so an unchanged size causes no state write.
                if (Float.fromBits(((mutableState.value as DpSize).packedValue shr 32).toInt()) == scaledWidth) {
                    if (Float.fromBits(((mutableState.value as DpSize).packedValue and 0xffffffffL).toInt()) != scaledHeight) {
                        mutableState.value = DpSize(packed)
                    }
                } else {
                    mutableState.value = DpSize(packed)
                }
                return Unit
            }
            10 -> {
                val gesture = p1 as PointerEvent
                // The outline is built from the event's size and layout direction, then passed
                // with the same tint source to a case-8 handler that draws it.
                val outline = (this.state as ShapeSource).createOutline(gesture.params.size(), gesture.params.layoutDirection, gesture)
                return gesture.onDraw(DrawCallback(ActionHandler(8, outline, context as TintSource), 1))
            }
            // Forwards the text only when it is empty or made of digits.
            11 -> {
                val newValue = p1 as String
                val onValueChange = this.state as Function2<Any?, Any?, Any?>
                val isInputFocused = context as MutableState<Any?>
                // Character.isDigit also accepts non-ASCII digits. A single other character, as in
                // "12a", means the callback is not called.
                if (newValue.all { Character.isDigit(it) }) {
                    onValueChange.invoke(newValue, isInputFocused.value as Boolean)
                }
                return Unit
            }
            12 -> {
                val link = p1 as String
                val databaseViewModel = this.state as DatabaseViewModel
                // The view model hears about the click before the link is passed on to the context
                // callback.
                databaseViewModel.onLinkClicked()
                (context as Function1<Any?, Any?>).invoke(link)
                return Unit
            }
            13 -> {
                val defaultDispatcher = p1 as DailyRecord?
                val iExCallable = this.state as LiveData<*>
                val mutableDrawable = context as MediatorLiveData<Boolean>
                // The mediator is set to true only when the new record and the captured LiveData's
                // current value are both non-null; nothing here sets it back to false.
                if (defaultDispatcher != null && iExCallable.getValue() != null) {
                    mutableDrawable.setValue(true)
                }
                return Unit
            }
            14 -> {
                val headerModel = p1 as User?
                val planViewModel = this.state as PlanViewModel
                val mediatorLiveData = context as MediatorLiveData<Boolean>
                // Sets true only when both the user and the view model's current daily record are
                // non-null; a null user leaves the mediator unchanged.
                if (headerModel != null && planViewModel.dailyRecord.getValue() != null) {
                    mediatorLiveData.setValue(true)
                }
                return Unit
            }
            15 -> {
                p1 as Context
                // The layout is inflated from the captured context, not the incoming one, with no
                // parent attached.
                val view = LayoutInflater.from(this.state as Context).inflate(2131624748, null, false)
                // The !! throws if the inflated layout has no view with that id.
                val playerView = view.findViewById<PlayerView>(2131430465)!!
                playerView.player = context as ExoPlayer
                // Hides the controls and makes the background transparent (color 0), so only the
                // video is shown.
                playerView.useController = false
                playerView.setBackgroundColor(0)
                return view
            }
            16 -> {
                p1 as Offset
                val onDragStarted = this.state as Function0<*>
                val hapticFeedback = context as HapticFeedback
                // The drag-start callback runs before the haptic feedback.
                onDragStarted.invoke()
                hapticFeedback.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType(0))
                return Unit
            }
            // Remembers that the cancelled-subscription banner was closed.
            17 -> {
                p1 as View
                val adapter = this.state as CancelledBannerAdapter
                val holder = context as CancelledBannerViewHolder
                // Saves the closed flag in the app preferences under isSuscriptionCancelledClose;
                // apply writes the change asynchronously.
                val preferences = PrefsUtils.getPreferences(adapter.context)
                com.google.gson.Gson()
                val editor = preferences.edit()
                editor.putBoolean("isSuscriptionCancelledClose", true).apply()
                editor.apply()
                if (adapter.listener != null) {
                    holder.bindingAdapterPosition
                }
                return Unit
            }
            18 -> {
                p1 as View
                val adapter = this.state as PlanAdapter
                val item = context as AddingMealItemButton
                println("cvMenuMealItem")
                // Selects the meal carried by the add-meal button; nothing happens when the
                // adapter has no tutorial fragment.
                adapter.tutorialFragment?.selectMeal(item.meal)
                return Unit
            }
            // Selects the meal before the clicked header, or the header's own meal when it is the first one.
            19 -> {
                p1 as View
                val adapter = this.state as PlanAdapter
                val item = context as HeaderMeal
                println("cvMenuMealItem")
                println("cvMenuMealItem")
                val planViewModel = adapter.planViewModel
                // When the daily record is null, no meal is selected.
                if (planViewModel.dailyRecord.value != null) {
                    // Meals are matched by meal type id in the order returned by fetchMealSort,
                    // not by meal identity.
                    val meals: List<Meal> = planViewModel.dailyRecord.value!!.fetchMealSort(adapter.context)
                    val index = meals.indexOfFirst { it.mealTypeModel.id == item.meal.mealTypeModel.id }
                    val fragment = adapter.tutorialFragment
                    // An index of 0 and a missing type (-1) both fall back to the header's meal;
                    // for example, a header matching index 2 selects the meal at index 1.
                    if (index != -1 && index > 0) {
                        val meal = meals[index - 1]
                        fragment?.selectMeal(meal)
                    } else {
                        fragment?.selectMeal(item.meal)
                    }
                    return Unit
                }
                return Unit
            }
            20 -> {
                val root = p1 as NodeGroupSearchItem
                val postViewModel = this.state as PostViewModel
                val truth = context as MutableState<Any?>
                // The cast throws for any search item that is not a GroupResult.
                val leaf = root as GroupResult
                // The flag in context is cleared before the post-group event is sent.
                truth.value = false
                postViewModel.onEvent(PostGroup(leaf.group))
                return Unit
            }
            // The observer is told only after the store update, and it is skipped when it is null.
            21 -> {
                (this.state as ValueStore).update(p1)
                (context as ValueObserver?)?.onValue(p1)
                return Unit
            }
            // Records the close cause and moves the scheduler to the shut-down state.
            22 -> {
                val scheduler = this.state as CompositionScheduler
                var cause = context as Throwable?
                var error = p1 as Throwable?
                synchronized(scheduler.lock) {
                    if (cause != null) {
                        if (error != null) {
                            // A cancellation error is dropped instead of attached, so a normal
                            // cancellation never appears as a suppressed exception on the cause.
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                cause!!.addSuppressed(error!!)
                            }
                        }
                    } else {
                        cause = null
                    }
                    scheduler.closeCause = cause
                    scheduler.stateFlow.update(null, SchedulerState.ShutDown)
                }
                return Unit
            }
            // Draws the circle on a canvas rotated around its center by the animated angle.
            23 -> {
                val brush = context as ShaderBrush
                val drawScope = p1 as CanvasHolder
                val degrees = this.state as RotationAnimation
                // The angle is read on each draw, so the rotation follows the animation frame by
                // frame.
                val angle = (degrees.current.getValue() as Number).toFloat()
                val canvasScope = drawScope.canvasScope
                val pivot = canvasScope.center()
                val drawContext = canvasScope.drawContext
                val previousSize = drawContext.size()
                // The canvas is saved before rotating and restored in finally, so the rotation
                // does not carry over to later drawing even when drawing throws.
                drawContext.canvas().save()
                try {
                    (drawContext.transform as GroupHolder).rotate(pivot, angle)
                    // The radius is the canvas width (the high 32 bits of the size); SrcIn keeps
                    // the brush only where content has already been drawn.
                    val radius = Float.fromBits((canvasScope.size() shr 32).toInt())
                    drawScope.drawCircle(brush, radius, blendMode = BlendMode.SrcIn)
                } finally {
                    CanvasState.restore(drawContext, previousSize)
                }
                return Unit
            }
            24 -> {
                // The captured intent gets the COMEBACK offer extra and is started from the
                // context; the incoming intent is only cast.
                p1 as Intent
                (this.state as Intent).putExtra("SPECIAL_OFFER", SpecialOfferType.COMEBACK)
                (context as Context).startActivity(this.state as Intent)
                return Unit
            }
            25 -> {
                p1 as Int
                val plannerViewModel = (context as LazyValue).getValue() as PlannerViewModel
                // Copies the current NPS data with its second field set to true and keeps its
                // first and third fields; null data stays null.
                val current = ((context as LazyValue).getValue() as PlannerViewModel).npsData()
                val nPsData: NpsData? = if (current != null) {
                    current.copy(current.component1(), true, current.component3())
                } else {
                    null
                }
                // The updated data is stored before the dismiss action runs.
                plannerViewModel.setNpsData(nPsData)
                (this.state as DismissAction).invoke()
                return Unit
            }
            26 -> {
                p1 as Boolean
                val onAddRemoveNutrient = this.state as Function2<Any?, Any?, Any?>
                val item = context as NutrientListItem
                // The toggle's boolean is passed along with the item's nutrient.
                onAddRemoveNutrient.invoke(item.nutrient, p1)
                return Unit
            }
            27 -> {
                val nutrients = p1 as List<*>
                val calculator = this.state as PlanViewModel
                // The success status is posted before the callback receives the list.
                calculator.nutrientStatus.post("success")
                (context as BoundsCallback).invoke(nutrients)
                return Unit
            }
            28 -> {
                val selectable = p1 as SelectableMealType
                val planViewModel = this.state as PlanViewModel
                val otherItems = context as SnapshotStateList<*>
                // The selection is toggled first, so refreshOtherItems works on the updated view
                // model.
                planViewModel.toggleSelection(selectable.id)
                NutrientScreens.refreshOtherItems(planViewModel, otherItems)
                return Unit
            }
            else -> {
                val measurable = p1 as Density
                val animatedStreakOffset = this.state as Animatable
                val minWidth = context as MutableState<Any?>
                // toInt cuts off the fraction, so 10.7 becomes 10. The x value comes from the high
                // bits of the stored offset and the y value from the low bits.
                val roundToInt = Float.fromBits(((minWidth.value as Offset).packedValue shr 32).toInt()).toInt()
                val roundToInt2 = Float.fromBits(((minWidth.value as Offset).packedValue and 0xffffffffL).toInt()).toInt()
                // The animated Dp converted to px is added to y, and the result is packed with x
                // in the high bits; for example, a stored (10, 20) and 8 dp at density 2 give
                // IntOffset(10, 36).
                val width = measurable.roundToPx((animatedStreakOffset.currentValue() as Dp).value) + roundToInt2
                return IntOffset((width.toLong() and 4294967295L) or (roundToInt.toLong() shl 32))
            }
        }
    }
}
