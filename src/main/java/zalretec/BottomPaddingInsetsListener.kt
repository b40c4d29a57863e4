/*
 * Packs many unrelated callbacks into one function object: the integer kind chosen at construction
 * picks a branch of invoke, and each branch casts its argument and the two stored values, captured
 * and extra, to the types it needs. The branches cover activity results, calendar and feed clicks,
 * dialog and sheet actions, layout measurement, analytics logging, serving selection, edit-command
 * formatting and a weight-based font matcher backed by a locked typeface cache. Most branches act
 * on the objects they were given and return Unit. The registering branches (kinds 2, 27 and 28)
 * hand back a DisposeAction built from what they registered, and a few others return a computed
 * value such as a label or a font result. Nothing checks the pairing of kind and stored values
 * when the object is built, so a mismatch shows up only when invoke runs, as a ClassCastException
 * from one of the casts.
 */
package zalretec

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import app.sync3.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecorator
import androidx.viewpager2.widget.ViewPager2
import app.notifications2.RefreshOnResumeObserver
import charts.ChartMetricKind
import charts.ProgressChart
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataPersonal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment
import app.social.comments.CommentViewModel
import dialogs.showConfirmDialog
import editgroup.EditGroupFlag
import app.editgroup.EditGroupUiState
import app.ui.lambdas.DisposeAction
import f0.Q_2
import app.feed4.DeletePostAlert
import app.feed4.FeedViewModel
import app.feed4.NavigationHandler
import app.feed2.FeedPostListItem
import food.FoodDetailFragment
import app.food.FoodViewModel
import food.SaveLocationTask
import healthconnect.HealthConnectAction
import app.permission.HealthConnectLauncher
import imageviewer.SharedImageDelegate
import java.io.File
import java.time.DayOfWeek
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import location.Coordinates
import metrics.MetricEvents
import nutrition.nutrients.NutrientType
import app.plan.coroutines.PlanViewModel
import app.planner.PlanUIState
import postimages.PostImageKeys
import profilemodel.Profile
import profiledetail.ImageSource
import app.follow.ui.ProfileDetailSelectedImage
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.ProgressViewModel
import servings.ServingsState
import servings.ServingsStates
import app.taldaria.ShareRecipeViewModel
import app.ui.SharedImageViewerItem
import app.notifications4.capitalizeFirst
import weekcalendar.CalendarDay
import weight.SheetToggleTask
import app.progress.coroutines.WeightUiState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * kind selects the behaviour, and captured and extra are untyped slots whose meaning depends
 * entirely on kind. Any branch may throw ClassCastException if the slots or the argument do not
 * hold the types that branch expects.
 */
class BottomPaddingInsetsListener(val kind: Int, val captured: Any?, val extra: Any?) : (Any?) -> Any? {
    /**
     * Argument order differs from the primary constructor: controller becomes captured and view
     * becomes extra. A caller switching constructors must keep that mapping, or the kind's casts
     * will fail.
     */
    constructor(view: Ref.ObjectRef<*>, controller: Any?, kind: Int) :
        this(kind, controller, view)

    /**
     * Any kind outside 0 to 28 falls through to the final else branch rather than failing, so an
     * unassigned number still launches that branch's coroutine.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val result = p1 as androidx.activity.result.ActivityResult
            val callback = captured as HealthConnectLauncher
            val dialog = extra as Ref.ObjectRef<*>
            // Only RESULT_OK reaches the launcher. Cancelled or failed results are dropped, and
            // the call still returns Unit.
            if (result.resultCode == Activity.RESULT_OK) {
                // dialog.element is read at invocation time, not at construction, so the Ref may
                // be filled after this object is created as long as that happens before the result
                // arrives.
                callback.perform(HealthConnectAction.PERMISSIONS_GRANTED, dialog.element as Function1<*, *>, null)
            }
            Unit
        }
        1 -> run {
            val days = p1 as Int
            val calendarDays = captured as List<*>
            // getOrNull turns an out-of-range index into null, so the date callback is skipped.
            // For example, index 7 on a seven-day list does nothing, while index 0 passes the
            // first day's date.
            val clickedDate = calendarDays.getOrNull(days) as CalendarDay?
            clickedDate?.let { date -> (extra as Function1<Date, Any?>).invoke(date.date) }
            Unit
        }
        2 -> run {
            val lifecycleOwner = captured as Lifecycle
            val resetKey = extra as MutableIntState
            val observer = RefreshOnResumeObserver(1, resetKey)
            // The observer is added first, and the returned DisposeAction is built from the same
            // lifecycle and observer that were just paired.
            lifecycleOwner.addObserver(observer)
            DisposeAction(8, lifecycleOwner, observer)
        }
        3 -> run {
            val onConfirm = p1 as () -> Unit
            val viewModel = captured as PlanViewModel
            val context = extra as Context
            // The four texts are looked up by numeric resource id from the given context. Only the
            // confirm lambda calls onConfirm; the second lambda is empty, so dismissing the dialog
            // has no effect here.
            viewModel.dialogManager.showConfirmDialog(
                context.getString(2132085903),
                context.getString(2132088226),
                context.getString(2132082756),
                context.getString(2132083256),
                { onConfirm() },
                {},
            )
            Unit
        }
        4 -> run {
            val selected = p1 as Boolean
            val stateHolder = captured as MutableState<Any?>
            val viewModel = extra as PlanViewModel
            // A null showDialogAboutNutritionObjective skips the update entirely. Otherwise only
            // actionCustomize changes, and the other fields come from the current state value.
            val currentPlan = (stateHolder.value as PlanUIState).showDialogAboutNutritionObjective
            currentPlan?.let {
                viewModel.updateExtraState(it.copy(actionCustomize = selected))
            }
            Unit
        }
        5 -> run {
            val coordinates = p1 as LayoutCoordinates
            val wholeOutputBounds = captured as Array<Offset?>
            val boundsArray = extra as Array<IntRect?>
            // The window position of the local origin comes back as one Long holding the x and y
            // float bit patterns, which are split apart below.
            val pos = coordinates.localToWindow(Offset(0L)).packedValue
            val size = coordinates.b()
            // Both arrays act as single-slot outputs shared with the caller, and slot 0 of each is
            // overwritten on every layout pass.
            wholeOutputBounds[0] = Offset(pos)
            // The position is packed as two float bit patterns, the size as two ints
            val xBits = (pos shr 32).toInt()
            val yBits = (pos and 0xFFFFFFFFL).toInt()
            // Float edges are truncated toward zero. For example, a position of (10.7, 20.2) with
            // size values 100 and 50 gives IntRect(10, 20, 110, 70), because 110.7 and 70.2
            // truncate.
            boundsArray[0] = IntRect(
                Float.fromBits(xBits).toInt(),
                Float.fromBits(yBits).toInt(),
                (Float.fromBits(xBits) + (size shr 32).toInt()).toInt(),
                (Float.fromBits(yBits) + (size and 0xFFFFFFFFL).toInt()).toInt(),
            )
            Unit
        }
        6 -> run {
            val immediate = p1 as Boolean
            val scope = captured as CoroutineScope
            val sheetState = extra as SheetState
            // The toggle runs inside a coroutine in the given scope, so invoke returns before the
            // sheet state changes.
            scope.launch(block = SheetToggleTask(immediate, sheetState, null))
            Unit
        }
        7 -> run {
            when (p1 as Response<*>) {
                is Response.Success -> {
                    val registrationRef = extra as Ref.ObjectRef<*>
                    // The weight comes from the view model's current weightState, read from the
                    // Ref at call time, so refreshData uses whatever weight entry is loaded when
                    // the response arrives.
                    val weight = ((registrationRef.element as ProgressViewModel).weightState.value as WeightUiState).weight
                    (registrationRef.element as ProgressViewModel?)?.let {
                        val date = weight!!.fetchRealRegistrationDate()
                        // refreshData receives the captured String together with the registration
                        // date derived from that weight entry. An Error response skips the refresh
                        // and returns Unit.
                        it.refreshData(captured as String, date)
                    }
                    Unit
                }
                is Response.Error -> Unit
            }
        }
        8 -> run {
            val item = p1 as FeedPostListItem
            val requestedImage = captured as SharedImageDelegate
            val clickedImageState = extra as MutableState<Any?>
            val imageUrl = item.imageUrl ?: ""
            // A null or blank image URL leaves both the delegate and the clicked-image state
            // untouched.
            if (!imageUrl.isBlank()) {
                val postId = item.id
                // The post is selected on the delegate before the ratio is computed and the state
                // is written, so the selection is in place by the time observers of
                // clickedImageState react.
                requestedImage.select(postId)
                val aspectRatio = item.aspectRatio
                // The explicit aspect ratio wins. Otherwise width divided by height is used when
                // both are positive, and the fallback is 1. Either computed ratio is floored at
                // 0.1: for example, 1080 by 1350 gives 0.8, and an aspectRatio of 0.05 becomes
                // 0.1.
                val ratio = when {
                    aspectRatio != null -> aspectRatio.coerceAtLeast(0.1f)
                    (item.imageWidth ?: 0) > 0 && (item.imageHeight ?: 0) > 0 -> {
                        val ratioValue = item.imageWidth!!.toFloat() / item.imageHeight!!.toFloat()
                        ratioValue.coerceAtLeast(0.1f)
                    }
                    else -> 1f
                }
                clickedImageState.value = ProfileDetailSelectedImage(
                    SharedImageViewerItem(PostImageKeys.imageKey(postId), imageUrl),
                    ImageSource.FeedPost,
                    ratio,
                )
            }
            Unit
        }
        9 -> run {
            val item = p1 as FeedPostListItem
            val viewModel = captured as FeedViewModel
            val profileState = extra as MutableState<Any?>
            // With no profile loaded, userId is null and the delete alert is still sent, carrying
            // a null user.
            val userId = (profileState.value as Profile?)?.id
            viewModel.handleEvent(DeletePostAlert(item, userId))
            Unit
        }
        10 -> run {
            val profileId = p1 as String
            val viewModel = captured as CommentViewModel
            val navigateToProfile = extra as NavigationHandler
            // The comment view model is dismissed before navigation receives the profile id.
            viewModel.dismiss()
            navigateToProfile.invoke(profileId)
            Unit
        }
        11 -> run {
            val parentProvider = captured as Function0<*>
            val childStore = extra as ViewModelStore
            // Forwards the argument with both stored values and returns whatever that call
            // returns, unlike the Unit-returning branches.
            ViewModelStoreNavEntryDecorator.c(parentProvider, childStore, p1)
        }
        12 -> run {
            val resolver = captured as c2.j_2
            val request = extra as c2.C_2
            val onAsyncCompletion = p1 as Function1<*, *>
            val adapter = resolver.d
            val fontLoader = resolver.a
            val createDefaultTypeface = resolver.f
            val fontFamily = request.a
            var result: Any?
            if (fontFamily !is FontFamily) {
                result = null
            } else {
                val fonts = fontFamily.f
                val requestedWeight = request.b
                val requestedStyle = request.c
                // Fonts matching both the requested weight and style
                var matched = ArrayList<Any?>(fonts.size)
                for (index in 0 until fonts.size) {
                    val font = fonts[index]
                    // An exact pass runs first: a font is kept when its weight equals the
                    // requested weight and the requested style value is 0. Any other style value
                    // keeps nothing here, which sends resolution into the nearest-weight search.
                    if ((font as Font).weight == requestedWeight && requestedStyle == 0) {
                        matched.add(font)
                    }
                }
                if (matched.isEmpty()) {
                    val styleMatched = ArrayList<Any?>(fonts.size)
                    for (index in 0 until fonts.size) {
                        val font = fonts[index]
                        if (requestedStyle == 0) {
                            styleMatched.add(font)
                        }
                    }
                    // When no font passes the style filter, the full font list is searched
                    // instead, so the weight search below still has candidates.
                    val candidates: List<*> = if (!styleMatched.isEmpty()) styleMatched else fonts
                    val lowerComparison = requestedWeight.compareTo(FontWeight.W400)
                    val weightValue = requestedWeight.weight
                    // Weights below W400 search for the heaviest weight under the request and the
                    // lightest at or above it. An exact match ends the loop, with both set to that
                    // weight. For example, a request of 300 against 200 and 500 gives lighter 200
                    // and heavier 500, and 200 is chosen.
                    if (lowerComparison < 0) {
                        // Closest available weight, lighter ones preferred
                        var lighter: FontWeight? = null
                        var heavier: FontWeight? = null
                        for (index in 0 until candidates.size) {
                            val candidateWeight = (candidates[index] as Font).weight
                            if (candidateWeight.weight < weightValue) {
                                if (lighter == null || candidateWeight.weight > lighter.weight) {
                                    lighter = candidateWeight
                                }
                            } else {
                                if (candidateWeight.weight <= weightValue) {
                                    lighter = candidateWeight
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || candidateWeight.weight < heavier.weight) {
                                    heavier = candidateWeight
                                }
                            }
                        }
                        // The heavier weight is used only when nothing lighter exists. For
                        // example, a request of 300 against 500 and 700 picks 500.
                        if (lighter == null) {
                            lighter = heavier
                        }
                        // The chosen weight may be shared by several fonts, and all of them are
                        // collected. The first one collected is the font that gets loaded.
                        matched = ArrayList(candidates.size)
                        for (index in 0 until candidates.size) {
                            val font = candidates[index]
                            if ((font as Font).weight == lighter) {
                                matched.add(font)
                            }
                        }
                    } else {
                        val upperReference = FontWeight.W500
                        // Above W500 the same scan runs, but the heavier weight wins. For example,
                        // a request of 700 against 400 and 900 picks 900, and against 400 and 600
                        // it picks 600 because nothing is heavier.
                        if (requestedWeight.compareTo(upperReference) > 0) {
                            // Closest available weight, heavier ones preferred
                            var lighter: FontWeight? = null
                            var heavier: FontWeight? = null
                            for (index in 0 until candidates.size) {
                                val candidateWeight = (candidates[index] as Font).weight
                                if (candidateWeight.weight < weightValue) {
                                    if (lighter == null || candidateWeight.weight > lighter.weight) {
                                        lighter = candidateWeight
                                    }
                                } else {
                                    if (candidateWeight.weight <= weightValue) {
                                        lighter = candidateWeight
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidateWeight.weight < heavier.weight) {
                                        heavier = candidateWeight
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matched = ArrayList(candidates.size)
                            for (index in 0 until candidates.size) {
                                val font = candidates[index]
                                if ((font as Font).weight == lighter) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            // First look among weights up to the upper reference, then among the rest
                            var lighter: FontWeight? = null
                            var heavier: FontWeight? = null
                            // For requests from W400 to W500 inclusive, the first scan only looks
                            // at weights up to 500, and the heavier side wins. For example, a
                            // request of 400 against 300, 500 and 700 picks 500, while against 300
                            // and 700 it picks 300.
                            for (index in 0 until candidates.size) {
                                val candidateWeight = (candidates[index] as Font).weight
                                if (candidateWeight.weight <= upperReference.weight) {
                                    if (candidateWeight.weight < weightValue) {
                                        if (lighter == null || candidateWeight.weight > lighter.weight) {
                                            lighter = candidateWeight
                                        }
                                    } else {
                                        if (candidateWeight.weight <= weightValue) {
                                            lighter = candidateWeight
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || candidateWeight.weight < heavier.weight) {
                                            heavier = candidateWeight
                                        }
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matched = ArrayList(candidates.size)
                            for (index in 0 until candidates.size) {
                                val font = candidates[index]
                                if ((font as Font).weight == lighter) {
                                    matched.add(font)
                                }
                            }
                            // matched is empty only when no candidate weighs 500 or less. The
                            // second scan then looks only at weights of 500 or more. For example,
                            // a request of 450 against 600 and 800 picks 600.
                            if (matched.isEmpty()) {
                                val lowerBound = FontWeight.W500
                                var nextLighter: FontWeight? = null
                                var nextHeavier: FontWeight? = null
                                for (index in 0 until candidates.size) {
                                    val candidateWeight = (candidates[index] as Font).weight
                                    if (lowerBound == null || candidateWeight.weight >= lowerBound.weight) {
                                        if (candidateWeight.weight < weightValue) {
                                            if (nextLighter == null || candidateWeight.weight > nextLighter.weight) {
                                                nextLighter = candidateWeight
                                            }
                                        } else {
                                            if (candidateWeight.weight <= weightValue) {
                                                nextLighter = candidateWeight
                                                nextHeavier = nextLighter
                                                break
                                            }
                                            if (nextHeavier == null || candidateWeight.weight < nextHeavier.weight) {
                                                nextHeavier = candidateWeight
                                            }
                                        }
                                    }
                                }
                                if (nextHeavier != null) {
                                    nextLighter = nextHeavier
                                }
                                matched = ArrayList(candidates.size)
                                for (index in 0 until candidates.size) {
                                    val font = candidates[index]
                                    if ((font as Font).weight == nextLighter) {
                                        matched.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                val typefaceCache = adapter.a
                val pair: Pair<List<*>?, Any?>
                // Only the first matched font is loaded. With no match, the default typeface built
                // from the request is used directly.
                if (matched.size > 0) {
                    val font = matched[0] as Font
                    var loaded: Any? = null
                    run lookup@{
                        // The lock covers only the two lookups and the later store; the loader
                        // itself runs outside it, between them.
                        synchronized(typefaceCache.d as e9.v_2) {
                            val key = c2.e_2(font)
                            // The first map is checked before the second. A hit in either one sets
                            // loaded and leaves the lookup block, so the loader is skipped.
                            var entry = (typefaceCache.b_2 as f0.A_2).get(key) as c2.d_2?
                            if (entry == null) {
                                entry = (typefaceCache.c_3 as Q_2).d(key) as c2.d_2?
                            }
                            if (entry != null) {
                                loaded = entry.a
                                return@lookup
                            }
                        }
                        // If the loader throws, the default typeface replaces the result. Because
                        // that value is not null, it is then stored in the first map like a
                        // successful load.
                        loaded = try {
                            fontLoader.a(font)
                        } catch (e: Exception) {
                            createDefaultTypeface.invoke(request)
                        }
                        val key = c2.e_2(font)
                        // Failed loads are remembered as empty entries
                        synchronized(typefaceCache.d as e9.v_2) {
                            if (loaded == null) {
                                (typefaceCache.c_3 as Q_2).m(key, c2.d_2(null))
                            } else {
                                (typefaceCache.b_2 as f0.A_2).put(key, c2.d_2(loaded))
                            }
                        }
                    }
                    // A null loaded value, whether from the loader or from a remembered failed
                    // entry, is replaced by the default typeface created from the request.
                    val typeface = loaded ?: createDefaultTypeface.invoke(request)
                    // The typeface, the matched font and the requested weight and style are handed
                    // on, and the returned value becomes the immediate part of the pair.
                    val synthesized = C7.d_2.T(request.d, typeface, font, request.b, request.c)
                    pair = Pair(null, synthesized)
                } else {
                    pair = Pair(null, createDefaultTypeface.invoke(request))
                }
                val pending = pair.first
                val immediate = pair.second
                if (pending == null) {
                    result = c2.E(immediate, true)
                } else {
                    val asyncState = c2.c_2(pending, immediate, request, adapter.a, onAsyncCompletion, fontLoader)
                    adapter.b.launch(block = c2.m_2(asyncState, null))
                    result = c2.D_2(asyncState)
                }
            }
            if (result == null) {
                // Resolution here depends on the family's runtime type. A null family and c2.f_2
                // families pass null into the same lookup, c2.v_2 families pass their own value,
                // and c2.w_2 families supply their Typeface directly.
                val platformFamily = request.a
                val platformStyle = request.c
                val platformWeight = request.b
                val platformResult: c2.E? = when {
                    platformFamily == null || platformFamily is c2.f_2 ->
                        c2.E(M9.e_2.p(null, platformWeight, platformStyle), true)
                    platformFamily is c2.v_2 ->
                        c2.E(M9.e_2.p(platformFamily.f, platformWeight, platformStyle), true)
                    platformFamily is c2.w_2 ->
                        c2.E(platformFamily.f.b_2 as Typeface, true)
                    else -> null
                }
                // Any other family type has no fallback and throws IllegalStateException, so
                // callers must be prepared for this branch to fail.
                if (platformResult == null) {
                    throw IllegalStateException("Could not load font")
                }
                result = platformResult
            }
            result
        }
        13 -> run {
            val cache = captured as be.i_2
            val cacheKey = extra as c2.C_2
            val newValue = p1 as c2.F_2
            // Under the cache's lock, the value is stored under the key when its boolean check
            // passes; otherwise the key's entry is removed, so the map reflects only the latest
            // outcome for that key.
            synchronized(cache.b_2 as e9.v_2) {
                if (newValue.b()) {
                    (cache.c_3 as f0.A_2).put(cacheKey, newValue)
                } else {
                    (cache.c_3 as f0.A_2).remove(cacheKey)
                }
            }
            Unit
        }
        14 -> run {
            val currentFileName = p1 as String
            val fileEmitter = captured as File
            // Only the bare file name is compared, with exact case-sensitive String equality, so
            // names reported for other files are ignored.
            if (currentFileName == fileEmitter.name) {
                val unit = Unit
                val producer = (extra as lm.w_2) as lm.v_2
                val sendResult = producer.d.e(unit)
                // Retry with a blocking send when the immediate send did not go through
                if (sendResult is lm.n_2) {
                    jm.J_2.t(EmptyCoroutineContext, lm.q_2(producer, unit, null))
                }
            }
            Unit
        }
        15 -> run {
            val saveStatus = p1 as ChartMetricKind
            val viewModel = captured as ProgressViewModel?
            if (viewModel != null) {
                // The IO task is launched before the analytics logging, but it runs
                // asynchronously, so the log lines do not wait for it.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ProgressTrackerViewModel(viewModel, null, null, saveStatus, null))
            }
            val chart = extra as String?
            when (saveStatus.ordinal) {
                0 -> if (chart != null && viewModel != null) {
                    viewModel.analytics?.logChartRange("weekly", ProgressChart.fromKey(chart))
                }
                1 -> if (chart != null && viewModel != null) {
                    viewModel.analytics?.logChartRange("monthly", ProgressChart.fromKey(chart))
                }
                2 -> if (chart != null && viewModel != null) {
                    viewModel.analytics?.logChartRange("yearly", ProgressChart.fromKey(chart))
                }
            }
            Unit
        }
        16 -> run {
            val hapticFeedback = extra as HapticFeedback
            val viewModel = captured as ProgressViewModel?
            viewModel?.setChartPressed(true)
            hapticFeedback.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
            Unit
        }
        17 -> run {
            val editCommand = p1 as EditCommand
            val currentCommand = captured as EditCommand
            StringBuilder()
                .append(if (currentCommand === editCommand) " > " else "   ")
                .append(
                    when (editCommand) {
                        is CommitTextCommand ->
                            "CommitTextCommand(text.length=${editCommand.text.length}, newCursorPosition=${editCommand.newCursorPosition})"
                        is SetComposingTextCommand ->
                            "SetComposingTextCommand(text.length=${editCommand.text.length}, newCursorPosition=${editCommand.newCursorPosition})"
                        is SetComposingRegionCommand -> editCommand.toString()
                        is DeleteSurroundingTextCommand -> editCommand.toString()
                        is DeleteSurroundingTextInCodePointsCommand -> editCommand.toString()
                        is SetSelectionCommand -> editCommand.toString()
                        is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                        is DeleteAllCommand -> "DeleteAllCommand()"
                        else -> "Unknown EditCommand: ${editCommand::class.simpleName ?: "{anonymous EditCommand}"}"
                    },
                )
                .toString()
        }
        18 -> run {
            (p1 as Int).let {
                val item = captured as Food
                val viewModel = extra as FoodDetailFragment
                val currentSelectedCustomServing = item.selectedServing
                val servingsState = viewModel.foodViewModel().customServings.value as ServingsState
                val customServingsNoFlow = ServingsStates.current(servingsState).customServings
                    .map { serving ->
                        serving.toServing()
                    }
                // The item's validation runs against the view model's current custom servings
                // before any selection changes are made.
                item.validateNoAddingRepetitiveCustomServings(customServingsNoFlow)
                val customServingToSelect: Serving? =
                    if (viewModel.foodViewModel().pendingServingName != null) {
                        item.servingsCustom.forEach { it.isSelected = false }
                        val serving = item.servingsCustom.firstOrNull {
                            it.name == viewModel.foodViewModel().pendingServingName
                        }
                        serving?.isSelected = true
                        viewModel.foodViewModel().pendingServingName = null
                        serving ?: item.servingsCustom.firstOrNull { it.isSelected } ?: item.servingsCustom.first()
                    } else {
                        // Without a pending name, at least one custom serving must already be
                        // selected, otherwise the !! throws.
                        item.servingsCustom.firstOrNull { it.isSelected }!!
                    }
                viewModel.updateServing(
                    servingSelected = item,
                    servingWithoutQuantity = currentSelectedCustomServing.takeIf { serving ->
                        serving != customServingToSelect
                    },
                )
                Log.d("servingWithoutQuantity", viewModel.servingWithoutQuantity.toString())
            }
            Unit
        }
        19 -> run {
            val uiState = extra as EditGroupUiState
            val onToggleExpanded = captured as (EditGroupFlag) -> Unit
            // isExpanded comes from the uiState captured when this object was built, and the
            // callback receives its negation.
            onToggleExpanded(EditGroupFlag(!uiState.isExpanded))
            Unit
        }
        20 -> run {
            val coords = p1 as Coordinates?
            val viewModel = captured as FoodViewModel
            val userData = extra as User
            // A null location does nothing. Otherwise latitude, longitude and name are saved on
            // the IO dispatcher, together with the captured user.
            coords?.let {
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SaveLocationTask(userData, viewModel, it.latitude, it.longitude, it.name, null))
            }
            Unit
        }
        21 -> run {
            val newValue = p1 as Boolean
            val viewModel = captured as FoodViewModel
            val uiState = extra as FoodUiState
            // Every field except isViewModelSettled comes from the uiState captured at
            // construction, not from the view model's current state.
            viewModel.updateUiState(uiState.copy(isViewModelSettled = newValue))
            Unit
        }
        22 -> run {
            val loggedInEmail = p1 as String
            val userRef = extra as Ref.ObjectRef<*>
            val analytics = captured as AnalyticsLogger
            // The view model is read from the Ref at call time and may be null; the FOOD_QUALITY
            // event is logged in either case.
            ProgressViewModel.onNutrientSelected(userRef.element as ProgressViewModel?, loggedInEmail)
            val (eventName, metricName) = MetricEvents.eventFor(NutrientType.FOOD_QUALITY)
            analytics.logEvent(eventName, metricName)
            Unit
        }
        23 -> run {
            val coordinates = p1 as LayoutCoordinates
            val scrollBehavior = captured as S0.V0_2
            val heightOffsetLimit = extra as MutableFloatState
            // The low 32 bits hold the second of the two packed ints. The limit is stored positive
            // in the state and negated for the bar state, so 64 becomes -64.
            heightOffsetLimit.floatValue = (coordinates.b() and 0xFFFFFFFFL).toInt().toFloat()
            val newHeightOffsetLimit = (-heightOffsetLimit.floatValue).toFloat()
            val barState = scrollBehavior.a
            // The value is written only when it differs, which keeps repeated layout passes with
            // an unchanged height from rewriting it.
            if (barState.a != newHeightOffsetLimit) {
                barState.a = newHeightOffsetLimit
            }
            Unit
        }
        24 -> run {
            val id = p1 as String
            val user = captured as User
            val viewModel = extra as Ref.ObjectRef<*>
            (viewModel.element as ShareRecipeViewModel).share(
                "daily insights",
                id,
                user.isPremium,
            )
            Unit
        }
        25 -> run {
            val personalData = captured as InitialOnBoardingResumeDataFragment
            val userInfo = extra as OnBoardingUserDataPersonal
            // Resume mode 1 continues straight to the collected data. Any other mode moves the
            // pager forward one page with a smooth scroll.
            if (personalData.onBoardingViewModel.resumeMode == 1) {
                val steps = personalData.userData
                personalData.continueWithData(steps, userInfo)
            } else {
                // binding must be non-null here, so this path requires the fragment's view to
                // exist when the callback fires.
                val viewPager = personalData.binding!!.viewPager as ViewPager2
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
            Unit
        }
        26 -> run {
            val weekdayDayName = p1 as DayOfWeek
            val context = extra as Context
            val language = captured as String
            val dayName = when (weekdayDayName) {
                DayOfWeek.MONDAY -> context.getString(R.string.monday)
                DayOfWeek.TUESDAY -> context.getString(R.string.tuesday)
                DayOfWeek.WEDNESDAY -> context.getString(R.string.wednesday)
                DayOfWeek.THURSDAY -> context.getString(R.string.thursday)
                DayOfWeek.FRIDAY -> context.getString(R.string.friday)
                DayOfWeek.SATURDAY -> context.getString(R.string.saturday)
                DayOfWeek.SUNDAY -> context.getString(R.string.sunday)
            }
            // Only the exact string "EN" capitalizes the first letter; "en" or any other value
            // returns the resource text unchanged.
            if (language == "EN") dayName.capitalizeFirst() else dayName
        }
        27 -> attachListener(p1)
        28 -> attachState(p1)
        else -> run {
            // This default branch launches its work in the captured scope and returns a new
            // app.support.C0_2(0) at once, without waiting for the coroutine to finish.
            val state = extra as app.support.D0_2
            (captured as CoroutineScope).launch(block = app.support.B0_2(state, null))
            app.support.C0_2(0)
        }
    }

    /**
     * When registry is non-null, it is used with the contract's b value. Otherwise launcher.b must
     * be present, or an IllegalStateException with the message "Unreachable" is thrown. In both
     * cases the DisposeAction returned holds the same launcher and contract.
     */
    private fun attachListener(effectScope: Any?): Any {
        val launcher = captured as i.a_2
        val registry = launcher.a
        val contract = extra as h.e_2
        if (registry != null) {
            v5.c_2.a(registry, contract.b)
        } else {
            val fallback = launcher.b ?: throw IllegalStateException("Unreachable")
            fallback.b(contract.a)
        }
        return DisposeAction(12, launcher, contract)
    }

    /**
     * The item is added to the holder's entries before the value at holder.b is set to true. The
     * returned DisposeAction holds the holder and the item.
     */
    private fun attachState(effectScope: Any?): Any {
        val holder = captured as app.support.L_2
        val entries = holder.a
        val item = extra as app.support.I_2
        entries.b(item)
        holder.b.value = true
        return DisposeAction(13, holder, item)
    }
}
