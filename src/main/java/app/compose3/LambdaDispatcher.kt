/*
 * Adapts many unrelated two-argument callbacks to a single Function2 type. The integer kind fixed
 * at construction picks one branch of invoke, which casts target, p1 and p2 to the types that
 * branch expects. Each branch reads its inputs, acts on the captured target and returns Unit,
 * unless it yields a value such as a Boolean, a Pair, an offset, a count or a saver result.
 * Branches cover composable rendering, fragment result bundles, widget setup, flow context checks
 * and lock-free merging of change notifications. If kind and the runtime types disagree, the first
 * failing cast throws a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose3

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import app.align.ItemPredicate
import app.applier.ComposeApplier
import app.bundles.SerializableReader
import app.channels.ComposeUtilsHolder
import app.collection.SetWrapper
import app.collections.CollectionUtils
import collections.ListUtils2
import app.compare.CompareOption
import app.coroutines.UiHelpers
import app.analytics.events.ExerciseSearchViewModel
import app.ui.exercises.DaysSelectedEvent
import app.priveria.PlanAdapter
import app.feed2.FeedPostListItem
import app.feed4.FeedViewModel
import app.feed4.ReactToPost
import app.flow2.ImageTransitionCoroutine
import app.flow2.TransformNode
import app.graphics.BitmapUtils
import app.jobs.JobKeyHolder
import app.jobs.JobSupportFields
import app.jobs.ParentHandle
import app.jobs.WorkJob
import app.support.ChangeListener
import app.lists.Singletons
import app.measure.MeasureUtils
import app.navigation.IndexedCallback
import app.onboarding3.NavigationAction
import nutrition.model.NutritionFoodDetail
import nutrition.model.NutritionScoreDetailFoodQuality
import app.paywall4.PaywallComposables2
import app.planner.PlannerList
import mathutil.StringUtils
import app.follow.ui.ProfileScreenKt
import app.profile.ProfileSectionHolder
import profilemodel.Profile
import app.plan.ui.ProgressComposables
import app.social.reactions.ReactionType
import app.recipe.RecipeBottomSheetFragment
import app.recipe.RecipeDescriptionBottomSheet
import app.calorie.macros.RecipeDetailScreenKt
import app.saveable.SaveScope
import app.saveable.StateSaver
import app.scopes.ScopedCoroutine
import app.snapshot.ObservableSet
import app.snapshot.StateObjectBase
import app.tasks.SwitchRunnable
import app.time.CoroutineContextHolder
import app.transition.DayMatcher
import app.transition.TransitionHolder
import app.transitions.MenuCollector
import app.ui2.ViewTask
import androidx.compose.ui.unit.IntSize as IntSizeValue
import app.units.LayoutDir
import app.units.OffsetValue
import app.notifications4.ViewExtensions
import app.widgets.MacroType
import com.facebook.appevents.CollectionConverter
import com.google.common.reflect.CoroutineFlowHelper
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.MealItemFullScreenPhotoActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowMuchTimeCookingByMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.activitiesConfiguration.NutrientWidgetConfiguration
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutrientProgressWidgetAndroid
import kotlin.KotlinNothingValueException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import kotlinx.coroutines.launch
import app.coroutines.RankingSection
import app.compose3.dispatchletters.align
import app.compose3.dispatchletters.backing
import app.compose3.dispatchletters.packed

/**
 * target is the captured receiver for the selected branch and kind picks the branch; both are
 * fixed for the instance's lifetime, so one instance always takes the same path through invoke.
 */
class LambdaDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The middle argument is discarded; only target and kind reach the primary constructor.
     */
    constructor(target: Any?, ignored: Int, kind: Int) : this(target, kind)

    /**
     * Wraps a one-argument function with kind 2, whose branch calls it with p1 and drops p2.
     */
    constructor(function: Function1<*, *>) : this(function, 2)

    /**
     * Any kind outside 0 to 28 falls through to the last branch, which expects a Long target.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Branch 0 forwards the whole change set to the holder at most once per call. It
                // does so only when at least one element is not a StateObjectBase, or is one that
                // reports being read in 4; a set holding only other state objects sends nothing.
                val changed = p1 as Set<*>
                val ch = changed
                if (ch is SetWrapper) {
                    // Walks the occupied slots of the open-addressing table, eight control bytes per word
                    val arr = ch.backing
                    val bds = arr.elements
                    val ctr = arr.metadata
                    // With metadata of size 3, last is 1, so words 0 and 1 are visited; metadata
                    // of size 1 gives a negative last and skips the walk entirely.
                    val last = ctr.size - 2
                    if (last >= 0) {
                        var idx = 0
                        while (true) {
                            var ctrl = ctr[idx]
                            // The mask test lets a whole word be skipped when it holds no occupied
                            // slot, so the per-byte loop below runs only for words with entries.
                            val msb = ((ctrl.inv() shl 7) and ctrl and -9187201950435737472L)
                            if (msb != -9187201950435737472L) {
                                // Yields 8 for every word before last and 7 for the last word: at
                                // idx equal to last the difference is 0, its inverse is -1, and
                                // the unsigned shift by 31 gives 1.
                                val bits = 8 - (((idx - last).inv()).ushr(31))
                                for (j in 0 until bits) {
                                    // A low byte below 128 marks an occupied slot, whose element
                                    // sits at index word times 8 plus j in the elements array.
                                    if ((ctrl and 0xffL) < 128L) {
                                        val obj = bds[(idx shl 3) + j]
                                        if (obj !is StateObjectBase || obj.isReadIn(4)) {
                                            (target as ComposeUtilsHolder).trySend(changed)
                                            return Unit
                                        }
                                    }
                                    ctrl = ctrl shr 8
                                }
                                // Only the last word can have a short count, so a count below 8
                                // ends the walk.
                                if (bits != 8) break
                            }
                            if (idx == last) break
                            idx++
                        }
                    }
                } else {
                    // Other sets are scanned in iteration order with the same rule; an empty
                    // collection returns at once without sending.
                    if (ch is Collection<*> && ch.isEmpty()) return Unit
                    for (elem in ch) {
                        if (elem is StateObjectBase && !elem.isReadIn(4)) continue
                        (target as ComposeUtilsHolder).trySend(changed)
                        return Unit
                    }
                }
                return Unit
            }
            1 -> {
                (target as ComposeApplier).invoke(p1); return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, *>).invoke(p1); return Unit
            }
            3 -> {
                // Branch 3 handles a fragment result bundle. Insert, delete and update flags are
                // applied to the plan adapter in that order; the multi-insert flag and the
                // calorie-completion check follow.
                val result = p2 as Bundle
                val fragment = target as CountCaloriesTutorialFragment
                val re = "isFROMTUTORIAL ${result.getBoolean("TUTORIAL_ON_BOARDING", false)}"
                println(re)
                val updated = result.getBoolean("CALLBACK_RESULT_UPDATED", false)
                val inserted = result.getBoolean("CALLBACK_RESULT_INSERT", false)
                val deleted = result.getBoolean("CALLBACK_RESULT_DELETED", false)
                // From API 33 the typed reader is used and older releases use the deprecated
                // getter; in both cases a value of the wrong type becomes null.
                val dailyRecord = if (android.os.Build.VERSION.SDK_INT >= 33) {
                    SerializableReader.readDailyRecord(result)
                } else {
                    @Suppress("DEPRECATION") result.getSerializable("CALLBACK_DAILY_RECORD_UPDATED") as? DailyRecord
                } as? DailyRecord
                val multiple = result.getBoolean("CALLBACK_RESULT_INSERT_MANY_MEAL_ITEMS", false)
                if (inserted) {
                    val mealItem = if (android.os.Build.VERSION.SDK_INT >= 33) {
                        SerializableReader.readMealItem(result)
                    } else {
                        @Suppress("DEPRECATION") result.getSerializable("CALLBACK_MEAL_ITEM_INSERT") as? MealItem
                    } as? MealItem
                    val meal = if (android.os.Build.VERSION.SDK_INT >= 33) {
                        SerializableReader.readMeal(result)
                    } else {
                        @Suppress("DEPRECATION") result.getSerializable("CALLBACK_MEAL") as? Meal
                    } as? Meal
                    // Nothing is inserted unless both the item and its meal were read, and only
                    // when the fragment currently has an adapter.
                    if (mealItem != null && meal != null) {
                        fragment.planAdapter?.let { PlanAdapter.insertMealItem(it, mealItem, meal) }
                    }
                }
                if (deleted) {
                    val mealItem = if (android.os.Build.VERSION.SDK_INT >= 33) {
                        SerializableReader.readMealItem(result)
                    } else {
                        @Suppress("DEPRECATION") result.getSerializable("CALLBACK_MEAL_ITEM_INSERT") as? MealItem
                    } as? MealItem
                    if (mealItem != null) fragment.planAdapter?.removeMealItem(mealItem)
                }
                if (updated) {
                    val mealItem = if (android.os.Build.VERSION.SDK_INT >= 33) {
                        SerializableReader.readMealItem(result)
                    } else {
                        @Suppress("DEPRECATION") result.getSerializable("CALLBACK_MEAL_ITEM_INSERT") as? MealItem
                    } as? MealItem
                    val meal = if (android.os.Build.VERSION.SDK_INT >= 33) {
                        SerializableReader.readMeal(result)
                    } else {
                        @Suppress("DEPRECATION") result.getSerializable("CALLBACK_MEAL") as? Meal
                    } as? Meal
                    if (mealItem != null && meal != null) {
                        fragment.planAdapter?.let { adapter ->
                            println("updatemealitem")
                            val adapterData = adapter.data
                            // Items match by uniqueID and by exact runtime class, so two meal item
                            // classes sharing an ID stay distinct; a result of -1 drops the
                            // update.
                            var position = adapterData.items.indexOfFirst { item ->
                                val msg = "uniqueIDSearch ${mealItem.uniqueID}"
                                println(msg)
                                if (item is PlanAdapterMealItem) {
                                    val msg = "uniqueIDCurrent ${item.mealItemAdapter.mealItem.uniqueID}"
                                    println(msg)
                                    item.mealItemAdapter.mealItem.uniqueID == mealItem.uniqueID &&
                                        item.mealItemAdapter.mealItem.javaClass == mealItem.javaClass
                                } else false
                            }
                            println("INDEX $position")
                            if (position != -1) {
                                val item = adapterData.items[position] as PlanAdapterMealItem
                                // For example, an item at position 5 whose mealUID now names
                                // another meal is removed, re-inserted where the adapter places
                                // that meal's items, and reported as a move from 5 to the new
                                // index.
                                if (item.mealItemAdapter.mealItem.mealUID != mealItem.mealUID) {
                                    // The item moved to another meal: relocate it under that meal's header
                                    val newMealUID = PlannerList.lastChar(mealItem.mealUID)
                                    val headerIndex = adapterData.items.indexOfFirst { model ->
                                        model is PlanAdapterHeaderMeal &&
                                            model.headerMeal.meal.mealTypeModel.id.toString() == newMealUID.toString()
                                    }
                                    val headerMeal = adapterData.items[headerIndex] as PlanAdapterHeaderMeal
                                    adapterData.items.remove(item)
                                    // The position is computed after the removal, so it already
                                    // reflects the shifted indices.
                                    val newPosition = adapter.insertPositionFor(headerMeal.headerMeal.meal)
                                    adapterData.items.add(newPosition, PlanAdapterMealItem(adapter.dailyRecord.dailyRecordID, MealItemAdapter(mealItem)))
                                    adapter.notifyItemMoved(position, newPosition)
                                    // The follow-up view task for the new position is posted to
                                    // the main looper with a 400 ms delay instead of running at
                                    // once.
                                    Handler(Looper.getMainLooper()).postDelayed(ViewTask(adapter, newPosition, 3), 400L)
                                } else {
                                    // Same meal: the entry is replaced in place with a fresh
                                    // wrapper and only that row is rebound.
                                    adapterData.items[position] = PlanAdapterMealItem(adapter.dailyRecord.dailyRecordID, MealItemAdapter(mealItem))
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }
                if (multiple) {
                    // Here CALLBACK_MEAL is read as an Int meal type id, not a serialized meal.
                    // The non-null assertions require both a daily record and a meal of that type.
                    val mealType = result.getInt("CALLBACK_MEAL")
                    val mealReal = dailyRecord!!.mealProgress.meals.firstOrNull { it.mealTypeModel.id == mealType }!!
                    mealReal.fetchMealItems().forEach { item ->
                        Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(fragment, item, mealReal, 27), 300L)
                    }
                }
                // Completion is checked only when a daily record came back; when calories are
                // complete, both view model calls run in this order.
                if (dailyRecord == null) return Unit
                val done = "dailyRecord complete ${dailyRecord.isCaloriesCompleted}"
                println(done)
                if (dailyRecord.isCaloriesCompleted) {
                    fragment.recordViewModel.onCaloriesCompleted()
                    fragment.recordViewModel.refreshCaloriesCompleted()
                }
                return Unit
            }
            4 -> {
                // Branch 4 converts both rectangles to bounds and returns a Boolean. Mode 28 asks
                // whether they overlap; any other mode asks whether the second contains the center
                // of the first.
                val a = p1 as RectF
                val b = p2 as RectF
                val ra = BitmapUtils.toBounds(a)
                val rb = BitmapUtils.toBounds(b)
                return when ((target as CompareOption).mode) {
                    28 -> ra.overlaps(rb)
                    else -> rb.contains(ra.center())
                }
            }
            5 -> {
                val comp = p1 as Composer
                // Composable branches like this one pass a fixed changed-flags value, 1 or 0x9
                // depending on the branch, through updateChangedFlags and ignore p2.
                UiHelpers.RankingSection(target as NavigationAction, comp, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                val sheet = target as TallariaLogItemsBottomSheet
                // The sheet is closed only when the usability check on it passes.
                if (ViewExtensions.isUsable(sheet, sheet)) sheet.closeSheet()
                return Unit
            }
            7 -> {
                val comp = p1 as Composer
                ProfileSectionHolder.ProfileSection(target as Profile, comp, updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val postId = p1 as FeedPostListItem
                val reactionType = p2 as ReactionType
                val viewModel = target as FeedViewModel
                // The reaction event carries the post's id rather than the whole list item.
                viewModel.onEvent(ReactToPost(postId.postId, reactionType))
                return Unit
            }
            9 -> {
                val comp = p1 as Composer
                ProfileScreenKt.DropDownRow(target as DropDownItem, comp, updateChangedFlags(0x9))
                return Unit
            }
            10 -> {
                val scope = p1 as SaveScope
                val value = p2 as StateHolder
                // Branch 10 returns the saver helper's result for the given scope and value
                // unchanged.
                return SavedStateHandleSaverKt.c(target as StateSaver, scope, value)
            }
            11 -> {
                val charSeq = p1 as CharSequence
                val start = p2 as Int
                val delims = target as CharArray
                // Branch 11 searches case-sensitively for any captured delimiter from start. For
                // example, "a,b" from 0 with ',' yields the pair (1, 1), the index and a match
                // length of 1; no match yields null.
                val idx = StringUtils.indexOfAny(charSeq, delims, start, false)
                return if (idx < 0) null else kotlin.Pair(idx, 1)
            }
            12 -> {
                val result = p2 as Bundle
                val fragment = target as InitialOnboardingHowMuchTimeCookingByMeal
                // Branch 12 reads the chosen meal name and the cooking time. A missing name
                // becomes empty, matches no case and changes nothing.
                val meal = result.getString("ARGS_MEAL_SELECTED", "") ?: ""
                val time = result.getDouble("RESULT_MEAL_COOKING_TIME", 0.0)
                // Outside editing, the onboarding data is updated; while editing, the value in
                // editCompleteData is used. A null value there leaves mealData null, so only the
                // views change.
                val mealData = if (!fragment.isEditing) {
                    fragment.onboardingCompleteData.mealData
                } else {
                    (fragment.editCompleteData.value as OnBoardingCompleteData?)?.mealData
                }
                when (meal) {
                    "MEAL_BREAKFAST" -> {
                        // A time of 0.0 is stored as null, while the text and animation state
                        // still receive 0.0.
                        mealData?.breakfastPreparationTime = if (time != 0.0) time else null
                        fragment.setPreparationTimeText(fragment.binding!!.breakfastTime, time)
                        fragment.setRiveTimeState(fragment.binding!!.breakfastRive, time)
                        fragment.updateMealTimeColors(mealData)
                    }
                    "MEAL_LUNCH" -> {
                        mealData?.lunchPreparationTime = if (time != 0.0) time else null
                        fragment.setPreparationTimeText(fragment.binding!!.lunchTime, time)
                        fragment.setRiveTimeState(fragment.binding!!.lunchRive, time)
                        fragment.updateMealTimeColors(mealData)
                    }
                    "MEAL_DINNER" -> {
                        mealData?.dinnerPreparationTime = if (time != 0.0) time else null
                        fragment.setPreparationTimeText(fragment.binding!!.dinnerTime, time)
                        fragment.setRiveTimeState(fragment.binding!!.dinnerRive, time)
                        fragment.updateMealTimeColors(mealData)
                    }
                    "MEAL_SNACKS" -> {
                        mealData?.snackPreparationTime = if (time != 0.0) time else null
                        fragment.setPreparationTimeText(fragment.binding!!.snackTime, time)
                        fragment.setRiveTimeState(fragment.binding!!.snackRive, time)
                        fragment.updateMealTimeColors(mealData)
                    }
                    "MEAL_SNACKS2" -> {
                        mealData?.snack2PreparationTime = if (time != 0.0) time else null
                        fragment.setPreparationTimeText(fragment.binding!!.snack2Time, time)
                        fragment.setRiveTimeState(fragment.binding!!.snack2Rive, time)
                        fragment.updateMealTimeColors(mealData)
                    }
                }
                return Unit
            }
            13 -> {
                val days = p1 as Set<*>
                val allSelected = p2 as Boolean
                val viewModel = target as ExerciseSearchViewModel
                // The selected days and the all-selected flag are forwarded together as one event.
                viewModel.onEvent(DaysSelectedEvent(days, allSelected))
                return Unit
            }
            14 -> {
                val comp = p1 as Composer
                CollectionConverter.FoodQualitySection(target as NutritionScoreDetailFoodQuality, comp, updateChangedFlags(0x9))
                return Unit
            }
            15 -> {
                val comp = p1 as Composer
                CoroutineFlowHelper.FoodDetailSection(target as NutritionFoodDetail, comp, updateChangedFlags(0x9))
                return Unit
            }
            16 -> {
                val comp = p1 as Composer
                @Suppress("UNCHECKED_CAST")
                ProgressComposables.CheckInGallery(target as ArrayList<CheckInData>, comp, updateChangedFlags(0x9))
                return Unit
            }
            17 -> {
                val comp = p1 as Composer
                (target as ChangeListener).render(comp, updateChangedFlags(1))
                return Unit
            }
            18 -> {
                // Branch 18 appends a change set to the pending slot. A null slot becomes the set
                // itself, a single pending set becomes a list of both, and a pending list gets the
                // new set appended.
                val changed = p1 as Set<*>
                // Merges the change set into the pending notifications without locking
                while (true) {
                    val set = target as ObservableSet
                    val pending = set.pending
                    val old = pending.get()
                    val nw: Collection<*> = when (old) {
                        null -> changed
                        is Set<*> -> CollectionUtils.listOfAll(arrayOf<Set<*>>(old, changed))
                        is List<*> -> ListUtils2.concat(old, Singletons.singletonList(changed))
                        else -> {
                            RuntimeErrors.fail("Unexpected notification")
                            throw KotlinNothingValueException()
                        }
                    }
                    // If compareAndSet fails while the slot still holds old, the same merge is
                    // retried. Once another thread has replaced it, the outer loop rebuilds the
                    // merge from the new value, so no set is dropped.
                    do {
                        if (pending.compareAndSet(old, nw)) {
                            // The scheduler is invoked only after the merge is published, and only
                            // while the set is observing.
                            if (set.isObserving()) set.scheduler.invoke(IndexedCallback(set, 15))
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            19 -> {
                val macro = p1 as MacroType
                // Branch 19 stores the chosen macro's preference string in widget_prefs under a
                // key built from the widget id, for example nutrient_42 for widget 42.
                val intArr = IntArray(1)
                val configuration = target as NutrientWidgetConfiguration
                val applicationContext = configuration.applicationContext
                val widgetId = configuration.appWidgetId
                val value = MeasureUtils.prefValue(macro)
                val sharedPreferences = applicationContext.getSharedPreferences("widget_prefs", 0)
                val key = "nutrient_$widgetId"
                Log.d("SaveWidget", "save key = $key")
                sharedPreferences!!.edit().apply {
                    putString(key, value)
                    apply()
                }
                intArr[0] = configuration.appWidgetId
                // The update broadcast goes to the widget provider with a one-element id array
                // holding just this widget's id.
                val appIntent = Intent(configuration, NutrientProgressWidgetAndroid::class.java).apply {
                    action = "android.appwidget.action.APPWIDGET_UPDATE"
                    putExtra("appWidgetIds", intArr)
                }
                configuration.sendBroadcast(appIntent)
                val resultIntent = Intent().apply {
                    putExtra("appWidgetId", configuration.appWidgetId)
                }
                // The activity returns RESULT_OK with the widget id, then finish closes the
                // configuration screen.
                configuration.setResult(-1, resultIntent)
                configuration.finish()
                return Unit
            }
            20 -> {
                val url = p1 as String
                val view = p2 as View
                val sheet = target as RecipeDescriptionBottomSheet
                // Branches 20 and 21 behave the same for two hosts: they open the full-screen
                // photo for the URL with a shared-element transition from the tapped view, named
                // recipe_image_view.
                val intent = Intent(sheet.requireContext(), MealItemFullScreenPhotoActivity::class.java).apply {
                    putExtra("ARGS_URL", url)
                }
                val transition = ActivityOptions.makeSceneTransitionAnimation(
                    sheet.requireActivity(), view, "recipe_image_view"
                )
                sheet.photoLauncher.launch(intent, MenuCollector(transition))
                return Unit
            }
            21 -> {
                val url = p1 as String
                val view = p2 as View
                val frag = target as RecipeBottomSheetFragment
                val intent = Intent(frag.requireContext(), MealItemFullScreenPhotoActivity::class.java).apply {
                    putExtra("ARGS_URL", url)
                }
                val transition = ActivityOptions.makeSceneTransitionAnimation(
                    frag.requireActivity(), view, "recipe_image_view"
                )
                frag.photoLauncher.launch(intent, MenuCollector(transition))
                return Unit
            }
            22 -> {
                // Branch 22 is one fold step over the emission context. It starts from the
                // caller's count and adds one for each element that matches the collector's
                // context.
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val other = (target as CoroutineContextHolder).collectContext[key]
                if (key === JobKeyHolder.key) {
                    // Emissions must come from the collecting coroutine or one of its scoped children
                    val collectJob = other as WorkJob?
                    var emissionParent = element as WorkJob?
                    while (true) {
                        if (emissionParent == null) break
                        // Scoped coroutines are passed over: the walk climbs their parent handles
                        // until it reaches the collecting job, hits a job that is not scoped, or
                        // runs out of parents.
                        if (emissionParent === collectJob || emissionParent !is ScopedCoroutine) break
                        val handle = JobSupportFields.parentHandle.get(emissionParent) as ParentHandle?
                        emissionParent = handle?.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When the collecting job is null, the walk must also end at null, and the job
                    // element adds nothing to the count.
                    if (collectJob != null) count++
                } else if (element !== other) {
                    // A non-job element that differs from the collector's entry for its key sets
                    // count to Int.MIN_VALUE. For example, job J with dispatcher D on both sides
                    // gives 2, while a different dispatcher leaves a large negative total.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            23 -> {
                val x = p1 as Float
                val y = p2 as Float
                val node = target as TransformNode
                // Branch 23 launches the image transition for the point in the node's scope and
                // returns true without waiting for it.
                node.coroutineScope().launch(block = ImageTransitionCoroutine(node, x, y, null))
                return true
            }
            24 -> {
                val comp = p1 as Composer
                RecipeDetailScreenKt.RecipeDetailScreen(target as RecipeUiState, comp, updateChangedFlags(1))
                return Unit
            }
            25 -> {
                val fragment = target as ShowRecordsFragment
                fragment.loadCheckIns()
                // Branch 25 reloads the check-ins, then tests whether any item has at least one
                // weight image.
                val hasImages = fragment.items.any { item ->
                    item.weightData?.images?.let { it.isNotEmpty() } == true
                }
                val targetMode = fragment.viewMode
                // Full-screen mode falls back to list mode when no item has images, before the
                // view state is rebuilt.
                if (targetMode == "VIEW_FULLSCREEN_MODE" && !hasImages) {
                    fragment.viewMode = "VIEW_LIST_MODE"
                }
                fragment.updateViewState()
                val binding = fragment.binding!!
                ViewExtensions.setVisible(binding.ivShowFullScreenMode, hasImages)
                val container = fragment.binding!!.checkInCompareListMode
                // The compare-list container is shown only when there are at least two full-screen
                // items.
                ViewExtensions.setVisible(container, fragment.fullScreenItems.size > 1)
                fragment.activity?.let { act ->
                    val resultIntent = Intent().apply {
                        putExtra("CHECKINS_HAVE_CHANGES", true)
                    }
                    // The hosting activity's result is set to RESULT_OK with the changes flag on
                    // every call, whether or not anything changed.
                    act.setResult(-1, resultIntent)
                }
                return Unit
            }
            26 -> {
                val size = p1 as IntSizeValue
                val layoutDir = p2 as LayoutDir
                val intField = size.packed
                val aligner = target as ItemPredicate
                // Branch 26 aligns a zero size within the packed size for the given layout
                // direction and wraps the result as an offset.
                val offset = aligner.align(0L, intField, layoutDir)
                return OffsetValue(offset)
            }
            27 -> {
                val comp = p1 as Composer
                val flags = p2 as Int
                // Content renders unless the low two bits of flags equal 2: flags 2 skips to the
                // group end, while 0, 1 or 3 render. Bit 0 is also passed as shouldExecute's
                // second argument.
                if (comp.shouldExecute((flags and 0x3) != 2, flags and 0x1)) {
                    (target as TransitionHolder).content.render(comp, 0)
                } else {
                    comp.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val comp = p1 as Composer
                val flags = p2 as Int
                // Same skip rule as branch 27, except the content comes from the matcher's content
                // function.
                if (comp.shouldExecute((flags and 0x3) != 2, flags and 0x1)) {
                    (target as DayMatcher).content().invoke(comp, 0)
                } else {
                    comp.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val comp = p1 as Composer
                // Every kind without its own branch lands here and needs a Long target for the
                // countdown label.
                PaywallComposables2.CountdownLabel(target as Long, comp, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
