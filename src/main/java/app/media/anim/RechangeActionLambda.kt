/*
 * Bundles four unrelated callbacks behind one Function1, selected by the kind its constructor
 * sets; each constructor stores its arguments in the shared untyped fields and invoke casts them
 * back to that constructor's types. Kind 0 starts a food swap from a saved bookmark, gated on
 * premium status and a user-state notice; kind 1 reacts to a finished image load; kind 2 returns a
 * transition for the target tab; kind 3 positions measured children. The argument p1 is ignored by
 * kind 0 and is the load result, transition scope or placer for the others.
 */
package app.media.anim

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.compose.runtime.MutableFloatState as FloatHolder
import app.customtabs.BannerHelper
import app.flow.SlideOffset
import app.flow.TabState
import app.image.ImageLoadResult
import androidx.compose.ui.layout.Placeable.PlacementScope as ItemPlacer
import androidx.compose.ui.layout.Placeable as MeasuredItem
import app.motion.MotionSpec
import app.rechange.MealSuggestionBottomSheet
import app.rechange.RechangeViewModel
import app.migrations.AppPreferences
import app.sync3.AnalyticsLogger
import app.transitions.ComposeTransition
import app.transitions.NavDisplayScope
import app.transitions.NavTransition
import app.ui.binding.MealCardBinding
import app.ui.extensions.captureBitmap
import app.ui.extensions.showPremiumPaywall
import app.ui.extensions.showUserStateDialog
import app.ui.lambdas.CallbackDispatcher
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * Shared callback: kind 0 opens a saved bookmark, kind 1 fits a loaded image,
 * kind 2 builds the tab transition and kind 3 places measured items.
 */
class RechangeActionLambda : Function1<Any?, Any?> {
    /**
     * Selects the invoke branch; only the constructors set it, each to one fixed value.
     */
    val kind: Int
    /**
     * Holds the adapter position for kind 0, the view size for kind 1, the BannerHelper argument
     * for kind 2 and the layout height for kind 3.
     */
    val position: Int
    /**
     * These fields hold different types per kind, so invoke's casts succeed only when kind and
     * constructor agree.
     */
    val fragment: Any?
    val holder: Any?
    val meal: Any?
    val recipe: Any?

    constructor(
        position: Int,
        zoomScale: FloatHolder,
        minScale: FloatHolder,
        maxScale: FloatHolder,
        imageAspectRatio: FloatHolder,
    ) {
        kind = 1
        this.position = position
        fragment = zoomScale
        holder = minScale
        meal = maxScale
        recipe = imageAspectRatio
    }

    constructor(
        fragment: RecipesBookmarkAdapter,
        holder: MealBookmarkViewHolder,
        position: Int,
        meal: SimpleFoodsBookmark,
        recipe: Meal,
    ) {
        kind = 0
        this.fragment = fragment
        this.holder = holder
        this.position = position
        this.meal = meal
        this.recipe = recipe
    }

    constructor(
        slideSpec: MotionSpec,
        fadeInSpec: MotionSpec,
        fadeOutSpec: MotionSpec,
        position: Int,
        sizeSpec: MotionSpec,
    ) {
        kind = 2
        fragment = slideSpec
        holder = fadeInSpec
        meal = fadeOutSpec
        this.position = position
        recipe = sizeSpec
    }

    constructor(
        rowItems: ArrayList<*>,
        topItems: ArrayList<*>,
        bottomItems: ArrayList<*>,
        columnWidth: Ref.IntRef,
        height: Int,
    ) {
        kind = 3
        fragment = rowItems
        holder = topItems
        meal = bottomItems
        recipe = columnWidth
        position = height
    }

    override fun invoke(p1: Any?): Any? {
        val fragment = this.fragment
        val position = this.position
        val holder = this.holder
        val meal = this.meal
        val recipe = this.recipe
        return when (kind) {
            0 -> {
                val adapter = fragment as RecipesBookmarkAdapter
                val viewHolder = holder as MealBookmarkViewHolder
                val bookmark = meal as SimpleFoodsBookmark
                val selectedMeal = recipe as Meal
                val premium = adapter.user.isPremium
                val sheet = adapter.hostFragment as BaseBottomSheet
                // Free users get the paywall, handed a kind-1 RechangeEventLambda that launches
                // any Intent it receives through the adapter's launcher.
                if (!premium) {
                    showPremiumPaywall(sheet, null, RechangeEventLambda(adapter, 1), "FOOD_REPLACEMENT", 3)
                } else {
                    // Premium path: the card is captured as a bitmap and stored on the view model
                    // before anything is shown.
                    val root = (viewHolder.binding.cardBinding as MealCardBinding).root as ConstraintLayout
                    val bitmap = captureBitmap(root, adapter.context, false, position)
                    val viewModel = adapter.viewModel as RechangeViewModel
                    viewModel.rechangeBitmap = bitmap
                    val userState = adapter.userState
                    val preferences = adapter.preferences as AppPreferences
                    // A pending user-state notice takes priority; the sheet opens only when no
                    // notice is due and the capture produced a bitmap.
                    if (userState.value.shouldShowNotice()) {
                        showUserStateDialog(sheet, userState.value, preferences)
                    } else if (viewModel.rechangeBitmap != null) {
                        // The bookmark flag and selected bookmark id are recorded before the sheet
                        // is shown.
                        viewModel.isOpenedFromBookmark = true
                        preferences.selectedBookmarkId = bookmark.uniqueId
                        val plannerFoods = selectedMeal.plannerFoods
                        val bottomSheet = MealSuggestionBottomSheet()
                        val bundle = Bundle()
                        // The planner foods are copied into an ArrayList so putSerializable
                        // receives a Serializable value.
                        bundle.putSerializable("ARGS_REGULAR_ITEM_LIST", ArrayList(plannerFoods))
                        bundle.putBoolean("ARGS_IS_FROM_RECIPE_RECHANGE", false)
                        bundle.putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", adapter.isFromPlanFragment)
                        bottomSheet.arguments = bundle
                        bottomSheet.show(sheet.parentFragmentManager, "BottomSheet")
                        // selectedMeal must hold a value here, otherwise the !! throws after the
                        // sheet is already showing.
                        val mealType = viewModel.selectedMeal.value!!.mealTypeForRechangesToLogEvent
                        (adapter.analyticsLogger as AnalyticsLogger).logTapAddToMeal("saved", mealType)
                    }
                }
                Unit
            }

            1 -> {
                val result = p1 as ImageLoadResult
                val zoomScale = fragment as FloatHolder
                val minScale = holder as FloatHolder
                val maxScale = meal as FloatHolder
                val imageAspectRatio = recipe as FloatHolder
                val drawable = result.image.drawable
                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                // Only landscape images reset the zoom bounds; square or portrait images keep the
                // previous values and just update the aspect ratio.
                if (intrinsicWidth > intrinsicHeight) {
                    val size = position.toFloat()
                    // The size cancels out, so scale equals width / height: an 800x400 image gives
                    // 2.0, setting zoom and min to 2.0 and raising max to 3.0; a 1200x300 image
                    // gives 4.0 for all three.
                    val scale = size / (size / intrinsicWidth * intrinsicHeight)
                    zoomScale.floatValue = scale
                    minScale.floatValue = scale
                    maxScale.floatValue = Math.max(scale, 3.0f)
                }
                // Width is converted to Float first so the ratio keeps its fraction, e.g. 800 /
                // 600 gives 1.333 rather than 1.
                imageAspectRatio.floatValue = intrinsicWidth.toFloat() / intrinsicHeight
                Unit
            }

            2 -> {
                val targetIndex = ((p1 as NavDisplayScope).getTargetState() as TabState).index
                val slideSpec = fragment as MotionSpec
                val fadeInSpec = holder as MotionSpec
                val fadeOutSpec = meal as MotionSpec
                val transition: NavTransition
                // For tab 1 the enter slide uses SlideOffset(5) and the exit slide
                // BannerHelper(position, 3); for any other tab these two offset functions swap
                // places and the exit fades before rather than after its slide.
                if (targetIndex == 1) {
                    val enter = slideInHorizontally(slideSpec, SlideOffset(5) as (Int) -> Int)
                        .plus(fadeIn(fadeInSpec))
                    val exit = fadeOut(fadeOutSpec)
                        .plus(slideOutHorizontally(slideSpec, BannerHelper(position, 3) as (Int) -> Int))
                    transition = NavTransition(enter, exit)
                } else {
                    val enter = slideInHorizontally(slideSpec, BannerHelper(position, 3) as (Int) -> Int)
                        .plus(fadeIn(fadeInSpec))
                    val exit = slideOutHorizontally(slideSpec, SlideOffset(5) as (Int) -> Int)
                        .plus(fadeOut(fadeOutSpec))
                    transition = NavTransition(enter, exit)
                }
                // The fifth spec, kept in recipe, drives the size change through a kind-22
                // CallbackDispatcher attached before the transition is returned.
                val dispatcher = CallbackDispatcher(recipe as MotionSpec, 22)
                transition.sizeTransition = ComposeTransition(true, dispatcher)
                transition
            }

            else -> {
                val placer = p1 as ItemPlacer
                val rowItems = fragment as ArrayList<*>
                val rowSize = rowItems.size
                // Row items sit side by side at y = 0 with x = columnWidth * i, so a width of 120
                // puts the third item (i = 2) at x = 240.
                for (i in 0 until rowSize) {
                    // The IntRef is read at placement time, so a width written after construction
                    // is still honoured.
                    with(placer) { (rowItems[i] as MeasuredItem).place((recipe as Ref.IntRef).element * i, 0) }
                }
                val topItems = holder as ArrayList<*>
                val topSize = topItems.size
                // Top and bottom items are both placed at x = 0 with their bottom edge on the
                // given height: height 600 and an item 80 tall give y = 520.
                for (i in 0 until topSize) {
                    val item = topItems[i] as MeasuredItem
                    with(placer) { item.place(0, position - item.height) }
                }
                val bottomItems = meal as ArrayList<*>
                val bottomSize = bottomItems.size
                for (i in 0 until bottomSize) {
                    val item = bottomItems[i] as MeasuredItem
                    with(placer) { item.place(0, position - item.height) }
                }
                Unit
            }
        }
    }
}
