/*
 * Implements many unrelated UI callbacks as one function object, where the integer kind passed at
 * construction selects which branch runs on each call. The two captured values, target and extra,
 * are cast per branch to the view model, adapter, state holder or callback that branch needs, and
 * the call's argument is cast to the event value (a view, a draw or placement scope, a user, an
 * index, and so on). The branches share no state with each other. Each reads and writes only its
 * own captured objects. Most branches return Unit, but a few return a value the caller consumes: a
 * Boolean, a disposal object, an effect handler or an updated comment item.
 */
package app.ui.lambdas

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntOffset
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.comment.model.SocialCommentItem
import app.compose.PlanAdapter
import app.compose.lambdas.DisposableEffectHandler
import androidx.compose.runtime.MutableState as MutableStateHolder
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.profile.fragments.sendImageUpload
import profilemodel.Profile
import app.coroutines.UiHelpers
import app.fasting.FastingViewModel
import app.fasting.ScaleAnimatorListener
import app.fooddescription.RangeCalculator
import app.image.DrawableState
import app.media.anim.BackgroundAnimatorListener
import app.media.anim.BodyAnimationUpdater
import app.media.anim.CardBinding
import app.media.anim.HeaderAnimationUpdater
import app.media.anim.MealBookmarkViewHolder
import app.media.anim.RecipesBookmarkAdapter
import app.media.anim.TintResetListener
import app.meal.fragment.QuickItemBottomSheet
import app.mealplan.CalendarViewModel
import app.measurement.BelderiaBottomSheet
import app.measurement.RecipeBottomSheet
import app.menu.CloseableScope
import app.notifications2.RefreshOnResumeObserver
import app.notifications4.DateUtils
import app.notifications4.ViewExtensions
import app.notifications4.hasActiveNetworkTransport
import app.notifications4.isDarkMode
import app.notifications4.showToast
import app.notifications4.vibrateDoubleClick
import app.profile.fragments.ProfileSettingsViewModel
import app.reactions.ReactionUpdater
import app.search.location.CreateGroupUiState
import app.search.location.TogglePrivacy
import app.social.chat.ReactionSummary
import app.social.reactions.ReactionType
import app.social.chat.Reply
import social.onboarding.IndexedConsumer
import app.jalvazo.Position
import app.jalvazo.SelectMessage
import app.jalvazo.MelbeTroViewModel
import app.ui.observers.BranchObserver
import app.ui.GroupItemLambda
import app.ui.compose.ComposeLambda
import app.ui.lambdas2.CoachStateKey
import app.ui.lambdas2.SetTone
import app.shared.helpers.TextFieldCompose
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.AddingMealItemButton
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.WhatsAllowedFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeSavedInteractor
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RegularItemBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paywall.ManageSubscriptionHelpUsToImprove
import app.paywall3.PayWallViewModel
import java.io.Serializable
import java.util.Date
import app.progress.chart.ProgressViewModel

/** Shared callback whose behaviour is selected by [kind]; [target] and [extra] are the captured values. */
class ActionDispatcher2(val kind: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {

    /**
     * Secondary constructor that takes the function first and stores it as extra. Branches that
     * call extra as a Function1 (kinds 0, 10 and 18) work the same whichever constructor built the
     * object.
     */
    constructor(function: Function1<*, *>, kind: Int, target: Any?) : this(kind, target, function)

    /**
     * Dispatches on kind. Any kind not listed, including negative values, falls to the final
     * branch. Each branch casts its inputs without checking, so building a kind with the wrong
     * captured types only fails with a ClassCastException at the first call.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            // The callback in extra runs only when the new value is not equal to the captured one.
            // For example, with target "a", input "a" does nothing, while input "b" calls
            // extra("b").
            val newVal = input
            val oldVal = target
            if (oldVal != newVal) {
                (extra as Function1<Any?, Any?>).invoke(newVal)
            }
            Unit
        }
        1 -> {
            val drawScope = input as ContentDrawScope
            // Content is drawn first so that the brush rectangle paints over it. The overlay
            // covers the whole draw area, and only while either the success or the error flag is
            // true.
            drawScope.drawContent()
            val vm = target as ProgressViewModel
            if (vm.showSuccess.value || vm.showError.value) {
                drawScope.drawRect(extra as Brush)
            }
            Unit
        }
        2 -> {
            val placementScope = input as Placeable.PlacementScope
            val modifiers = target as List<*>
            val pending = (extra as SliderMeasurePolicy).state as Function0<*>
            // Each pair from measurePlaceables holds a Placeable and an optional offset provider.
            // If the result is null, nothing is placed.
            val modResults = TextComposable.measurePlaceables(modifiers, pending)
            modResults?.forEach { pair ->
                val placeable = pair.first as Placeable
                val provider = pair.second as Function0<*>?
                val offset = if (provider != null) provider.invoke() as IntOffset else IntOffset.Zero
                with(placementScope) {
                    placeable.place(offset)
                }
            }
            Unit
        }
        3 -> {
            val stateWrapper = target as MutableState<*>
            val updator = extra as MutableStateHolder<*>
            // The argument is ignored. The result is a new DisposeAction of kind 0 built from both
            // captured states and handed back to the caller.
            DisposeAction(0, stateWrapper, updator)
        }
        4 -> {
            val layout = input as GraphicsLayerScope
            val state = target as FetchOrCreateState
            val text = state.text
            val layoutResultState = state.textLayoutResultState
            val currentLayout = layoutResultState.value as TextLayoutResult?
            // Path of the visible link range, moved so that it starts at the layer's origin
            val adjustedPath = if (text == currentLayout?.layoutInput?.text) {
                val layoutResult = layoutResultState.value as TextLayoutResult?
                val bounds = layoutResult?.let {
                    FetchOrCreateState.visibleRange(extra as AnnotatedString.Range<*>, it)
                }
                if (layoutResult != null && bounds != null) {
                    val first = bounds.start
                    val last = bounds.end
                    val pathResult = layoutResult.getPathForRange(first, last)
                    val startBox = layoutResult.getBoundingBox(first)
                    // The range end is exclusive, so last - 1 is the final character of the link.
                    val bottomBox = layoutResult.getBoundingBox(last - 1)
                    val paragraph = layoutResult.multiParagraph
                    // On a single line the path starts at the smaller of the first and last
                    // character lefts. A range spanning lines starts at x = 0. Example: a range on
                    // one line whose first box left is 30 and last box left is 60 gives left 30,
                    // and the path is shifted by (-30, -startBox.top).
                    val left = if (paragraph.getLineForOffset(first) == paragraph.getLineForOffset(last - 1)) {
                        min(bottomBox.left, startBox.left)
                    } else {
                        0f
                    }
                    pathResult.translate(-Offset(left, startBox.top))
                    pathResult
                } else null
            } else null

            // When no path can be built, the layer's shape and clip are left as they were.
            val clipShape = if (adjustedPath != null) ClipPathShape(adjustedPath) else null
            clipShape?.let {
                layout.shape = it
                layout.clip = true
            }
            Unit
        }
        5 -> {
            val account = input as User?
            val vm = target as FastingViewModel
            val mediator = extra as MediatorLiveData<Boolean>
            // The mediator is set to true only when both a user and a loaded fasts state are
            // present. This branch never sets it back to false.
            if (account != null && vm.fastsState.value != null) {
                mediator.value = true
            }
            Unit
        }
        6 -> {
            val user = input as User?
            val fragment = target as WhatsAllowedFragment
            val state = extra as Response<*>
            // Navigation happens only for a user whose fasting preferences exist and are enabled.
            // The fasting widget is refreshed before the navigation.
            if (user?.preferences?.fastPreferences != null && user != null) {
                val fastPreferences = user.preferences?.fastPreferences
                if (fastPreferences != null && fastPreferences.enabled) {
                    val ctx = fragment.requireContext()
                    TextFieldCompose.updateFastingWidget(ctx)
                    val bundle = Bundle()
                    // Precondition: the captured response must be Response.Success and its data
                    // must be Serializable. Otherwise this cast throws.
                    bundle.putSerializable("user", (state as Response.Success<*>).data as Serializable)
                    bundle.putBoolean("ARGS_SHOW_GO_TO_PLAN", true)
                    fragment.findNavController().navigate(2131428867, bundle, null)
                }
            }
            Unit
        }
        7 -> {
            val item = input as DropDownItem
            val wrapper = target as DropDownItem
            val expandedState = extra as MutableState<Boolean>
            // The dropdown is collapsed before the clicked item is forwarded, so the menu closes
            // even if onClickItem changes other state.
            expandedState.value = false
            wrapper.onClickItem.invoke(item)
            Unit
        }
        8 -> {
            val vm = target as MelbeTroViewModel
            val msg = extra as Reply
            val event = SelectMessage(msg)
            // The reply is selected through the view model's action entry point. The returned
            // DisposableEffectHandler is built from the same view model, and the argument is
            // unused.
            vm.onAction(event)
            DisposableEffectHandler(vm, 0)
        }
        9 -> {
            val position = input as Position
            val vm = target as MelbeTroViewModel
            val profile = extra as Profile
            val uid = profile.id
            // Stores the position under the profile id. A later call for the same id replaces the
            // earlier position.
            vm.pendingMessages[uid] = position
            Unit
        }
        10 -> {
            val idx = input as Int
            val options = target as List<*>
            // The index must be within the options list, otherwise get throws. The option at that
            // index is wrapped in SetTone and passed to the callback in extra.
            val keymap = options[idx] as CoachStateKey
            val result = SetTone(keymap)
            (extra as Function1<Any?, Any?>).invoke(result)
            Unit
        }
        11 -> {
            val view = input as android.view.View
            val holder = target as MealBookmarkViewHolder
            val meal = extra as SimpleFoodsBookmark
            val adapter = holder.adapter
            val context = adapter.context
            // Without an active network transport, nothing is saved or removed and only a toast is
            // shown.
            val connected = context.hasActiveNetworkTransport()
            val fragment = adapter.fragment as BaseBottomSheet
            if (connected) {
                val iconColor = ContextCompat.getColor(context, 2131100010)
                // The starting colour of the animations depends on dark mode, so the icon fades
                // from or to the theme's background colour.
                val whiteColor = if (fragment.isDarkMode()) ContextCompat.getColor(context, 2131100692) else ContextCompat.getColor(context, 2131100669)
                val vmRec = adapter.mealViewModel
                // Whether the food is already saved is decided by searching the view model's
                // selected list for a SimpleFoodsBookmark with the same uniqueId or the same
                // object id. Entries of other bookmark types never match.
                val selectedMeal = (vmRec.selectedFoodsList.value as Iterable<*>).firstOrNull { entry ->
                    val bookmark = entry as RegularItemBookmark
                    if (bookmark is SimpleFoodsBookmark) {
                        bookmark.uniqueId == meal.uniqueId || bookmark.objectId == meal.fetchObjectID()
                    } else false
                }
                val analytics = adapter.analyticsManager
                val binding = holder.binding
                // No match means the food is being saved. The icon is swapped, a 250 ms colour
                // fade runs alongside two 1 to 1.2 scale animations, and the bookmark is then
                // saved, registered against the adapter's daily record and logged.
                if (selectedMeal == null) {
                    (binding.bookmarkIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(context, 2131232273))
                    val bgAnim = ValueAnimator.ofObject(ArgbEvaluator(), whiteColor, iconColor)
                    bgAnim.duration = 250
                    val scaleAni = ValueAnimator.ofFloat(1f, 1.2f)
                    val scaleAni2 = ValueAnimator.ofFloat(1f, 1.2f)
                    scaleAni2.addUpdateListener(HeaderAnimationUpdater(holder, 0))
                    scaleAni.addUpdateListener(HeaderAnimationUpdater(holder, 1))
                    bgAnim.addUpdateListener(HeaderAnimationUpdater(holder, 2))
                    bgAnim.addListener(BackgroundAnimatorListener(holder, adapter, 0))
                    scaleAni.start()
                    scaleAni2.start()
                    bgAnim.start()
                    scaleAni.addListener(ScaleAnimatorListener(holder, 1))
                    // The bookmark is stamped with the current time converted to UTC. The same
                    // date is then carried into the saved copy.
                    meal.date = DateUtils.convertToUtc(Date())
                    val savedBookmark = SimpleFoodsBookmark(meal.uniqueId, meal.objectId, meal.meal, true, meal.date)
                    vmRec.saveBookmarks(listOf(savedBookmark))
                    vmRec.registerSavedRechange(savedBookmark, adapter.dailyRecord as DailyRecord)
                    analytics.logRechangeSaved("only ingredients", true)
                } else {
                    (binding.bookmarkIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(context, 2131232584))
                    // Removal plays the reverse colour fade over 500 ms, twice as long as the save
                    // fade.
                    val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), iconColor, whiteColor)
                    colorAnim.duration = 500
                    colorAnim.addUpdateListener(HeaderAnimationUpdater(holder, 3))
                    colorAnim.addListener(BackgroundAnimatorListener(holder, adapter, 1))
                    colorAnim.start()
                    vmRec.removeBookmarks(listOf(SimpleFoodsBookmark(meal.uniqueId, meal.objectId, meal.meal, false, meal.date)))
                    (adapter.bottomSheet as BaseBottomSheet as RechangeSavedInteractor).showRemovedRechangeSaved()
                    // The saved entry is deleted by the food's uniqueId, after the bookmark is
                    // removed and the removal message is shown.
                    vmRec.deleteSavedRechange(meal.uniqueId)
                    analytics.logRechangeSaved("only ingredients", false)
                }
            } else {
                val msg = fragment.getString(2132083361)
                fragment.showToast(msg)
            }
            Unit
        }
        12 -> {
            val view = input as android.view.View
            val holder = target as CardBinding
            val tag = extra as RecipesBookmark
            val adapter = holder.adapter
            val context = adapter.context
            val iconColor = ContextCompat.getColor(context, 2131100010)
            val bgColor = if ((adapter.fragment as BaseBottomSheet).isDarkMode()) ContextCompat.getColor(context, 2131100692) else ContextCompat.getColor(context, 2131100669)
            val analytics = adapter.analyticsManager
            val vmRecipes = adapter.mealViewModel
            // Unlike the simple food branch, the saved state here comes from the tag's own isSaved
            // flag. That flag is flipped in each path, so alternate clicks alternate between
            // saving and removing.
            if (!tag.isSaved) {
                (holder.binding.bookmarkIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(context, 2131232273))
                val bgAnim = ValueAnimator.ofObject(ArgbEvaluator(), bgColor, iconColor)
                bgAnim.duration = 250
                val s1 = ValueAnimator.ofFloat(1f, 1.2f)
                val s2 = ValueAnimator.ofFloat(1f, 1.2f)
                s2.addUpdateListener(BodyAnimationUpdater(holder, 0))
                s1.addUpdateListener(BodyAnimationUpdater(holder, 1))
                bgAnim.addUpdateListener(BodyAnimationUpdater(holder, 2))
                bgAnim.addListener(TintResetListener(holder, adapter, 0))
                s1.start()
                s2.start()
                bgAnim.start()
                s1.addListener(ScaleAnimatorListener(holder, 2))
                tag.date = DateUtils.convertToUtc(Date())
                // The adapter's daily record must be a DailyRecord, otherwise this cast throws
                // before anything is saved.
                val registration = adapter.dailyRecord as DailyRecord
                vmRecipes.saveBookmarks(listOf(RecipesBookmark(tag.recipe.objectId, tag.recipe, tag.meal, true, tag.date)))
                vmRecipes.registerSavedRechange(tag, registration)
                tag.isSaved = true
                analytics.logRechangeSaved("recipes", true)
            } else {
                (holder.binding.bookmarkIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(context, 2131232584))
                val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), iconColor, bgColor)
                colorAnim.duration = 500
                colorAnim.addUpdateListener(BodyAnimationUpdater(holder, 3))
                colorAnim.addListener(TintResetListener(holder, adapter, 1))
                colorAnim.start()
                tag.isSaved = false
                val bottomSheet = adapter.bottomSheet as BaseBottomSheet
                vmRecipes.removeBookmarks(listOf(RecipesBookmark(tag.recipe.objectId, tag.recipe, tag.meal, false, tag.date)))
                (bottomSheet as RechangeSavedInteractor).showRemovedRechangeSaved()
                // Precondition: the recipe must have a firestoreId, otherwise the non-null
                // assertion throws after the bookmark has already been removed.
                vmRecipes.deleteSavedRechange(tag.recipe.firestoreId!!)
                analytics.logRechangeSaved("recipes", false)
            }
            Unit
        }
        13 -> {
            val view = input as android.view.View
            val adapter = target as RecipesBookmarkAdapter
            val rec = extra as Recipe
            val mealsVm = adapter.mealViewModel
            // The removing flag is raised before the sheet opens. The sheet receives the user's
            // premium status, the record's registration date and the current plan food.
            mealsVm.isRemovingFood.value = true
            val premium = adapter.user.isPremium
            val date = (adapter.dailyRecord as DailyRecord).realRegistrationDate
            val planMeal = mealsVm.planFood.value
            val bottomSheet = RecipeBottomSheet.newInstance(rec, null, false, null, premium, false, false, date, planMeal, null, "plannerSuggestion", null, null, null, false, false, false, false)
            bottomSheet.show((adapter.fragment as BaseBottomSheet).parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
            Unit
        }
        14 -> {
            val selected = input as Uri?
            val profileVm = target as ProfileSettingsViewModel
            val user = extra as User
            // A null Uri, as when no image is picked, does nothing.
            selected?.let { uri ->
                val fileUri = Uri.parse(uri.toString())
                // Each user's image is written under a path ending in that user's id, so a new
                // upload targets the same path as the previous one.
                val path = "imagenes_perfil_usuarios/${user.userID}"
                // postValue is used for the loading flag so the update is accepted from any
                // thread. The upload itself runs on Dispatchers.IO inside the view model's scope,
                // so it is cancelled with that scope.
                profileVm.isLoading.postValue(true)
                profileVm.viewModelScope.launch(Dispatchers.IO) {
                    profileVm.sendImageUpload(fileUri, path)
                }
            }
            Unit
        }
        15 -> {
            val newDay = input as DailyRecord
            val formattedDay = DateUtils.truncateToDay(newDay.realRegistrationDate)
            val calendarDates = target as List<*>
            // Returns a Boolean rather than Unit. The record's day, truncated by DateUtils, counts
            // as a match if it is in the captured dates or in the view model's selected dates. The
            // second list is read only when the first has no match.
            calendarDates.contains(formattedDay) ||
                ((extra as CalendarViewModel).selectedDates.value as List<*>).contains(DateUtils.truncateToDay(newDay.realRegistrationDate))
        }
        16 -> {
            val view = input as android.view.View
            val adapter = target as PlanAdapter
            val btn = extra as AddingMealItemButton
            val fragment = adapter.fragment
            println("cvMenuMealItem")
            // If the adapter has no fragment, the click is ignored.
            fragment?.openMealItemMenu(btn.meal)
            Unit
        }
        17 -> {
            val view = input as android.view.View
            val adapter = target as PlanAdapter
            val wrapper = extra as MealItemAdapter
            val record = adapter.mealPlanBuilderViewModel.dailyRecord.value as DailyRecord?
            val target = record?.mealProgress?.meals?.find { m -> m.id == wrapper.mealItem.mealID2 }
            if (target != null) {
                val fragment = adapter.fragment
                if (fragment != null) {
                    fragment.vibrateDoubleClick(fragment.mSharedPreferences.isPhoneVibrationEnabled())
                    fragment.draletoAnalyticsManager.logClickedItem("mealFood")
                    // Food items go through updateMealItem, and its LiveData result is observed
                    // for the fragment's view lifecycle. All other item types are passed to
                    // onMealItemClicked. The Food path requires the daily record and
                    // mUserViewModel to be non-null.
                    if (wrapper.mealItem is Food) {
                        val recordView = fragment.mealPlanBuilderViewModel.dailyRecord.value!! as DailyRecord
                        val result = fragment.planViewModel.updateMealItem(wrapper.mealItem, target, recordView, fragment.mUserViewModel!!)
                        UiHelpers.observeLiveData(result, fragment.viewLifecycleOwner, BranchObserver(fragment, target, wrapper, 3))
                    } else {
                        fragment.mealPlanBuilderViewModel.onMealItemClicked(wrapper.mealItem, target)
                    }
                }
            }
            Unit
        }
        18 -> {
            val toggle = input as Boolean
            val cgUi = target as CreateGroupUiState
            // The toggle's argument is ignored. The new value is the opposite of the state's
            // current isPrivate, so if isPrivate is true, TogglePrivacy(false) is sent.
            val oppositeValue = !cgUi.isPrivate
            val update = TogglePrivacy(oppositeValue)
            (extra as Function1<Any?, Any?>).invoke(update)
            Unit
        }
        19 -> {
            val info = input as DrawableState
            val aspectState = target as MutableFloatState
            val heightVisible = extra as MutableState<Boolean>
            val width = info.painter.intrinsicSize.width
            val height = info.painter.intrinsicSize.height
            // The ratio is stored only when both dimensions are positive. A zero or unspecified
            // (NaN) size leaves both states unchanged. Example: 800 by 600 gives an aspect of
            // about 1.333 and a height flag of false, while 600 by 800 gives 0.75 and true.
            if (width > 0f && height > 0f) {
                aspectState.floatValue = width / height
                heightVisible.value = height > width
            }
            Unit
        }
        20 -> {
            val scope = input as LazyListScope
            val store = target as MutableState<List<*>>
            val builder = extra as ComposableLambda
            // The list is read from the state when this block runs, and the item count, key
            // provider, content-type provider and item content all capture that same list.
            val list = store.value
            val param = IndexedConsumer(2)
            val count = list.size
            val keyProvider = MultiActionCallback(14, param, list)
            val typeProvider = GroupItemLambda(list, 5)
            val content = ComposeLambda(0, list, builder)
            val composable = composableLambdaInstance(2039820996, true, content)
            // Each index uses the same list for its key, content type and content, so all three
            // stay consistent within one build of the lazy block.
            scope.items(
                count,
                keyProvider as (Int) -> Any,
                typeProvider,
                itemContent = composable
            )
            Unit
        }
        21 -> {
            val keyInput = input as CloseableScope
            (target as Function0<*>).invoke()
            val shouldCloseFn = extra as Function0<Boolean>?
            val shouldClose = shouldCloseFn?.invoke() ?: true
            if (shouldClose) keyInput.close()
            Unit
        }
        22 -> {
            val bool = input as Boolean
            val wrap = target as Function2<Any?, Any?, Any?>
            val token = extra
            // The captured token is passed as the first argument and the Boolean as the second.
            wrap.invoke(token, bool)
            Unit
        }
        23 -> {
            val owner = target as LifecycleOwner
            val stateVal = extra as MutableIntState
            val observer = RefreshOnResumeObserver(0, stateVal)
            // The observer is built with the captured int state and added to the owner's
            // lifecycle. The returned DisposeAction of kind 7 carries both owner and observer back
            // to the caller.
            owner.lifecycle.addObserver(observer)
            DisposeAction(7, owner, observer)
        }
        24 -> {
            val currentItem = input as MealItem
            val params = target as ComposeParams
            val mealItem = extra as MealItem
            // Requires a share view model with a non-null template, otherwise the assertions throw
            // before the loading flag is set.
            val sharedVm = params.shareAsTemplateViewModel!!
            val dailyRecordTemplate = sharedVm.dailyRecordTemplate.value!! as DailyrecordTemplate
            // The loading flag is raised before the type is checked, including for an item that
            // matches none of the branches below.
            params.shareAsTemplateViewModel?.loadingState?.value = true
            // The type checks run in order, so an item that matches more than one branch opens
            // only the first matching sheet.
            if (mealItem is PlannerFood) {
                val currentDate = dailyRecordTemplate.dailyrecord?.realRegistrationDate
                // The sheet receives a deep copy, so edits made in it do not touch the item held
                // by the caller. The date comes from the template's daily record and may be null.
                val itemCopy = ViewExtensions.deepCopy(mealItem) as PlannerFood
                val descSheet = RangeCalculator.newInstance(itemCopy, null, true, false, true, false, false, currentDate, false, null, mealItem.mealID, null, false, false, null, null, false, null, false, null, false, false, null, false)
                descSheet.show(params.fragment!!.parentFragmentManager, "TAG_FOOD_DESCRIPTION")
            } else if (mealItem is Food) {
                val currentDate = dailyRecordTemplate.dailyrecord?.realRegistrationDate
                val itemCopy = ViewExtensions.deepCopy(mealItem) as Food
                val descSheet = RangeCalculator.newInstance(itemCopy, null, false, false, true, false, false, currentDate, false, null, mealItem.mealID, null, false, false, null, null, false, null, false, null, false, false, null, false)
                descSheet.show(params.fragment!!.parentFragmentManager, "TAG_FOOD_DESCRIPTION")
            } else if (mealItem is Recipe) {
                // Belderia recipes open their own sheet with the original item rather than a copy.
                if (mealItem.isBelderiaRecipe) {
                    val sheet = BelderiaBottomSheet.newInstance(
                        mealItem,
                        true,
                        true,
                        mealItem.mealID,
                        false,
                        false,
                        false
                    )
                    sheet.show(params.fragment!!.parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
                } else {
                    val currentDate = dailyRecordTemplate.dailyrecord?.realRegistrationDate
                    val itemCopy = ViewExtensions.deepCopy(mealItem) as Recipe
                    val sheet = RecipeBottomSheet.newInstance(
                        itemCopy,
                        null,
                        false,
                        params.databaseViewModel?.savedRechangeList?.value as List<*>?,
                        false,
                        false,
                        false,
                        currentDate,
                        null,
                        null,
                        "plan",
                        null,
                        null,
                        null,
                        false,
                        false,
                        false,
                        false
                    )
                    sheet.show(params.fragment!!.parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
                }
            } else if (mealItem is QuickItem) {
                val quickCopy = ViewExtensions.deepCopy(mealItem) as QuickItem
                val args = Bundle()
                // The arguments are attached before they are filled in. This works because the
                // sheet holds the same Bundle object, so the later puts are visible when it is
                // shown.
                val quickSheet = QuickItemBottomSheet().apply {
                    arguments = args
                }
                args.putBoolean("actualizarAlimento", true)
                args.putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                args.putSerializable("MEAL_ITEM", quickCopy)
                quickSheet.show(params.fragment!!.parentFragmentManager, "QuickRecordBottomSheet")
            }
            Unit
        }
        25 -> {
            val option = input as String
            val composeParams = target as ComposeParams
            val source = extra as String
            // Without an analytics manager, nothing is logged.
            composeParams.draletoAnalyticsmanager?.let { analytics ->
                try {
                    val metadata = Bundle().apply {
                        putString("source", source)
                        putString("options", option)
                    }
                    Log.d("LogEvent", " ======= shareBackground $metadata ==========")
                    // The event carries the captured source and the chosen option. Any exception
                    // is printed and swallowed, so a failed log never interrupts the share flow.
                    analytics.firebaseAnalytics.logEvent("shareBackground", metadata)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Unit
        }
        26 -> {
            val pendingRef = extra as Ref.ObjectRef<PayWallViewModel?>
            (target as Function0<*>).invoke()
            pendingRef.element?.let { vm ->
                val uiState = vm.uiState.value.copy(isLoading = false)
                vm.uiState.value = uiState
            }
            Unit
        }
        27 -> {
            input as Boolean
            val checkboxList = target as MutableList<Any?>
            val selectedOption = extra as ManageSubscriptionHelpUsToImprove
            // Only the chosen option stays checked; option 8 is always cleared when it was checked
            checkboxList.forEachIndexed { index, item ->
                val option = item as ManageSubscriptionHelpUsToImprove
                // Worked examples: with option 1 checked and option 8 unchecked, choosing 8 leaves
                // only 8 checked. With 8 already checked, choosing 8 leaves every option
                // unchecked.
                if (option.itemId == 8 && (checkboxList[index] as ManageSubscriptionHelpUsToImprove).isChecked) {
                    // Each slot is replaced with a copy rather than changed in place, so observers
                    // of the list see new element objects.
                    checkboxList[index] = ManageSubscriptionHelpUsToImprove.copyWithChecked(option, false)
                } else if (option.itemId == selectedOption.itemId) {
                    checkboxList[index] = ManageSubscriptionHelpUsToImprove.copyWithChecked(option, true)
                } else {
                    checkboxList[index] = ManageSubscriptionHelpUsToImprove.copyWithChecked(option, false)
                }
            }
            Unit
        }
        28 -> {
            val coords = input as LayoutCoordinates
            val sizeState = target as MutableFloatState
            val containerState = extra as MutableFloatState
            // The measured height replaces the size state on every layout pass.
            sizeState.floatValue = coords.size.height.toFloat()
            // The container value is clamped so it never exceeds the measured height. Example: a
            // measured height of 400 lowers a container of 520 to 400, while a container of 300
            // stays 300.
            if (containerState.floatValue > sizeState.floatValue) {
                containerState.floatValue = sizeState.floatValue
            }
            Unit
        }
        else -> {
            val wrapper = target as SocialCommentItem
            val likeCount = wrapper.likeCount
            val isLiked = wrapper.isLiked
            val dislikeCount = wrapper.dislikeCount
            val isDisliked = wrapper.isDisliked
            // The argument is ignored. The item's current counts and flags are packed into a
            // summary for applyReaction.
            val reactions = ReactionSummary(likeCount, dislikeCount, isLiked, isDisliked)
            val selectedReaction = extra as ReactionType
            // The chosen reaction is applied to that summary by ReactionUpdater.
            val update = ReactionUpdater.applyReaction(reactions, selectedReaction)
            val updatedDislikes = update.dislikeCount
            // The captured item is not changed. The result is a new copy with the updated flags
            // and counts, and with animateLike set to true.
            wrapper.copy(
                isLiked = update.isLiked,
                isDisliked = update.isDisliked,
                likesCount = update.likeCount,
                dislikesCount = updatedDislikes
            ).copy(animateLike = true)
        }
    }
}
