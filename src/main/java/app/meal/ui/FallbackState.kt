/*
 * Adapts many unrelated one-argument callbacks into a single Function1 class. The constructor
 * captures an object in target and an integer kind, and each invoke casts both the argument and
 * target to the types that kind expects before it does its work. Casts are unchecked at
 * construction, so a mismatched target or argument only fails with ClassCastException when invoke
 * runs. No state is kept between calls, and each branch reads or changes only the captured target
 * and the argument. Some branches return Unit as side-effect callbacks, while others return a
 * computed value such as a string, boolean, state or period.
 */
package app.meal.ui

import app.progress.widgets.SwitchAction
import app.sync3.AnalyticsLogger as FitiaAnalyticsManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import app.meal.ui.coordletters.f
import app.meal.ui.layerletters.q
import zalretec.b
import androidx.compose.ui.unit.IntRect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.support.RotationState
import app.rive.runtime.kotlin.fonts.FontHelper
import app.rive.runtime.kotlin.fonts.Fonts
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.FavoritesSearchRequest
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowManyMealsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingMealPlanBlock1Fragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.NPSOnboardingFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.calorieMacroTracking.CalorieMacrosCyclingActivity
import createfood.BoundsCallback
import createfood.AnalyticsLogger2 as StringHelpers
import containers.ArrayMap2
import app.calorie.CalorieCyclingEventType
import app.onboarding.weight.AgePickerDialog
import effects.DisposeActions
import events.Event
import app.social.SocialFeedViewModel
import app.social.UpdateSearchText
import group.model.Group2
import app.dailyrecord2.EventHandler
import java.io.File
import java.time.LocalDate
import kotlin.jvm.functions.Function1
import kotlin.text.`MatcherMatchResult$groups$1`
import kotlinx.coroutines.launch
import lambdas.ActivityResult
import logging.DebugLog
import app.meal.DialogResult
import nps.ReviewPopupTask
import onboarding.MealPlanBlock1Directions
import app.onboarding3.ScrollRunnable
import app.permission.ManagedLauncher
import app.permission.NotificationPermissionController
import permissions.PermissionController
import app.meal.ui2.PlanActionHandler
import profilemodel.Profile
import app.feed4.ConnectionTab
import app.feed4.NavigationHandler
import bundles.BundleUtils
import androidx.compose.runtime.MutableState

/** Several small callbacks sharing one class; [kind] selects the one that runs. */
class FallbackState(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The when ends in an else branch, so any kind outside 0 to 28 is handled as the social feed
     * search callback rather than failing.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            // The cast only checks the argument's type; the activity result is ignored and the
            // stored action always runs.
            p1 as ActivityResult
            (target as SwitchAction).invoke()
            Unit
        }
        1 -> run {
            // The scope is only type-checked; the returned DisposeActions pairs the permission
            // controller with a fixed code, and kind 3 does the same for the notification
            // controller with its own code.
            p1 as DisposableEffectScope
            DisposeActions(
                (target as PermissionController),
                11
            )
        }
        2 -> run {
            // The callback is read once into a local so the null check and the call see the same
            // value; with no callback the argument is dropped silently.
            val item = (target as ManagedLauncher).callback
            if (item != null) {
                item.invoke(p1)
            }
            Unit
        }
        3 -> run {
            p1 as DisposableEffectScope
            DisposeActions(
                (target as NotificationPermissionController),
                12
            )
        }
        4 -> run {
            when {
                // Identity rather than equality is compared, so a collection that contains itself
                // prints a placeholder instead of recursing without end in toString, in the same
                // way as the element formatter of AbstractCollection.
                p1 === target as AbstractCollection<*>? -> "(this Collection)"
                else -> p1.toString()
            }
        }
        5 -> run {
            p1 as Map.Entry<*, *>
            // The local shadows the property so the cast happens once; a null map never matches by
            // identity, so keys and values print normally.
            val target = target as AbstractMap<*, *>?
            StringBuilder().apply {
                // Formats one entry as key=value, with the self-reference guard applied separately
                // to key and value; an entry 1 to "a" gives "1=a", while an entry whose value is
                // the map itself gives "1=(this Map)".
                append(
                    when {
                        p1.key === target -> "(this Map)"
                        else -> p1.key.toString()
                    }
                )
            }.apply { append('=') }
                .apply {
                    append(
                        when {
                            p1.value === target -> "(this Map)"
                            else -> p1.value.toString()
                        }
                    )
                }.toString()
        }
        6 -> run {
            p1 as LayoutCoordinates
            val offset = p1.f(0L)
            val sizeBounds = p1.b()
            // Position holds two float bit patterns and size two ints, high half first.
            val x = Float.fromBits((offset shr 32).toInt())
            // Right and bottom add the integer size to the float origin before truncating, so an
            // origin of 10.7, 20.2 with size 100 by 50 gives IntRect(10, 20, 110, 70); truncation
            // is toward zero, so an origin of -0.5 becomes 0, not -1.
            val y = Float.fromBits((offset and 0xffffffffL).toInt())
            (target as BoundsCallback).invoke(
                IntRect(
                    left = x.toInt(),
                    top = y.toInt(),
                    right = (x + (sizeBounds shr 32).toInt()).toInt(),
                    bottom = (y + (sizeBounds and 0xffffffffL).toInt()).toInt()
                )
            )
            Unit
        }
        7 -> run {
            p1 as DialogResult
            (target as PlanActionHandler).onFastSelected(p1)
            Unit
        }
        8 -> run {
            p1 as Profile
            // Produces a string from the tab's name and the profile id, so the same profile yields
            // a different string for each tab.
            StringHelpers.builderOf((target as ConnectionTab).name, "_").append(p1.id).toString()
        }
        // The raw Long is wrapped in an Event before it reaches the handler, while kind 25 passes
        // a group id to the same kind of handler without wrapping.
        9 -> run {
            (target as NavigationHandler).invoke(Event(p1 as Long))
            Unit
        }
        10 -> run {
            // The restore half of the library's mutableStateSaver: the saved value goes back
            // through the inner saver into a new state with the saved state's policy.
            val saved = p1 as SnapshotMutableState<Any?>
            // A null saved value skips the inner saver entirely, so null comes back as null
            // without calling restore.
            val restored = saved.value?.let { (target as Saver<Any?, Any>).restore(it) }
            // Reusing the saved policy keeps the state's equality rule for change detection the
            // same after restoration.
            mutableStateOf(restored, saved.policy)
        }
        11 -> run {
            FontHelper.c(target as Fonts.Font, p1 as String)
        }
        12 -> run {
            p1 as FavoriteMealItem
            target as FavoritesSearchRequest
            // Four exclusive flag combinations are tested: both flags keep every item, favorites
            // alone keeps items not created by the user, created-by-user alone keeps user-created
            // items, and neither flag keeps everything. Meal items that are neither Food nor
            // Recipe pass in every case. With favorites on and created-by-user off, a user-created
            // Food is rejected while a stock Recipe is kept.
            target.haveToSearchFavorites && target.haveToSearchCreatedByUser ||
                    target.haveToSearchFavorites && !target.haveToSearchCreatedByUser && (p1.mealItem.let { mealItem ->
                if (mealItem is Food) mealItem.isCreatedByUser.not()
                else if (mealItem is Recipe) mealItem.isCreatedByUser.not()
                else true
            }) || !target.haveToSearchFavorites && target.haveToSearchCreatedByUser && p1.mealItem.let { mealItem ->
                when (mealItem) {
                    is Food -> mealItem.isCreatedByUser

                    is Recipe -> mealItem.isCreatedByUser
                    else -> true
                }
            } || !target.haveToSearchFavorites && !target.haveToSearchCreatedByUser
        }
        13 -> run {
            val i = p1 as Int?
            val agePickerDialog = target as AgePickerDialog
            // A value of -1 leaves the margin unchanged.
            if (i == null || i != -1) {
                // The params are assigned back after the margin changes, because setting
                // layoutParams is what makes the view request a new layout.
                agePickerDialog.binding!!.textView74.layoutParams = (agePickerDialog.binding!!.textView74.layoutParams as ConstraintLayout.LayoutParams)
                    .apply { marginStart = i!! }
            }
            Unit
        }
        14 -> run {
            // Builds a new request with the first constructor argument set to null and the other
            // four copied from the incoming one, then returns the value of what the call produces.
            val request = p1 as c2.C_2
            (target as c2.j_2).a(
                c2.C_2(
                    null,
                    request.b,
                    request.c,
                    request.d,
                    request.e
                )
            ).value
        }
        15 -> {
            p1 as Throwable?
            val store = target as c3.P_2
            // A non-null throwable is passed on before closing, so a completion without error only
            // takes the close step.
            if (p1 != null) {
                store.h.Q(c3.b0_2(p1))
            }
            // The close step is conditional and is checked whether or not an error arrived.
            if (store.j.a()) {
                (store.j.value as c3.X_2).close()
            }
            Unit
        }
        16 -> c3.l0_2((target as pm.c_2).a, p1 as File)
        17 -> {
            (target as `MatcherMatchResult$groups$1`).c(p1 as Int)
        }
        18 -> {
            (target as EventHandler).handle(p1 as ArrayMap2)
            Unit
        }
        19 -> {
            (p1 as GraphicsLayerScope).q(
                ((target as RotationState).animatedValue.value as Number).toFloat()
            )
            Unit
        }
        20 -> {
            p1 as String
            target as FitiaAnalyticsManager
            // The try/catch confines any failure to build or send the event to a logcat entry, so
            // the share callback itself never throws from logging.
            try {
                val bundle: Bundle =
                    Bundle().apply {
                        putString("options", p1)
                        // Premium status is read when the event is logged, not when the callback
                        // was created.
                        putBoolean("premium", FitiaAnalyticsManager.isPremiumUser())
                    }
                Log.d(
                    "LogEvent",
                    " ======= dailyInsightsShareOptions $bundle =========="
                )
                target.eventLogger()
                    .logEvent(bundle, "dailyInsightsShareOptions")
            } catch (e: Exception) {
                Log.e("LogEvent", "fail", e)
            }
            Unit
        }
        21 -> {
            p1 as Boolean
            target as InitialOnBoardingResumeDataFragment
            // Only a true signal acts: the flag is reset to false first so the same request is not
            // handled twice, and the scroll is posted to the pager's message queue so it runs
            // after the current pass.
            if (p1) {
                target.resumeViewModel().scrollToNextPage.postValue(false)
                (target.binding!!.viewPager as ViewPager2).post(
                    ScrollRunnable(target, 0)
                )
            }
            Unit
        }
        22 -> {
            p1 as View
            target as InitialOnboardingHowManyMealsFragment
            // Dialog mode and the normal flow read from different data sources, and the same
            // dialog-mode check later decides between dismissing and navigating.
            val value = if (target.isDialogMode()) target.dialogOnboardingData()
            else target.onboardingData()
            // The running sums count breakfast, lunch and dinner, and a null value or mealData
            // counts as unselected. Each unselected meal also has its preparation time cleared, so
            // no time stays stored for a meal that is turned off. With breakfast and dinner
            // selected but not lunch, the sums are 1, 1, 2, and lunch's time is set to null.
            val breakfast = (value?.mealData?.isBreakfastSelected == true).let { isSelection ->
                if (isSelection) 1
                else {
                    value?.mealData?.breakfastPreparationTime = null
                    0
                }
            }
            val lunch = breakfast + (value?.mealData?.isLunchSelected == true).let { isSelection ->
                if (isSelection) 1
                else {
                    value?.mealData?.lunchPreparationTime = null
                    0
                }
            }
            val dinner = lunch + (value?.mealData?.isDinnerSelected == true).let { isSelection ->
                if (isSelection) 1
                else {
                    value?.mealData?.dinnerPreparationTime = null
                    0
                }
            }
            (value?.mealData?.isSnackSelected == true).let { b ->
                if (!b) {
                    value?.mealData?.snackPreparationTime = null
                }
            }
            (value?.mealData?.isSnack2Selected == true).let { b ->
                if (!b) {
                    value?.mealData?.snack2PreparationTime = null
                }
            }
            // Snacks do not count towards the minimum of two meals.
            if (dinner < 2) {
                // Fewer than two main meals rejects the tap: the label turns gray and plays the
                // animation, and the button stays enabled so the user can try again.
                val loadAnimation = AnimationUtils.loadAnimation(target.context, R.anim.brand_new_dialog_out)
                (target.binding!!.mealsCountLabel as TextView).setTextColor(
                    ContextCompat.getColor(
                        target.requireContext(),
                        R.color.summunary2_gray
                    )
                )
                (target.binding!!.mealsCountLabel as TextView).startAnimation(loadAnimation)
            } else {
                (target.binding!!.mealsCountLabel as TextView).setTextColor(
                    ContextCompat.getColor(
                        target.requireContext(),
                        R.color.meal1
                    )
                )
                // The button is disabled before navigating, so further taps cannot start the
                // navigation or the event a second time.
                p1.isEnabled = false
                // The event fires only in the first-time flow, that is not when editing and not in
                // dialog mode, and only once, because the preference flag is set right after
                // logging.
                if (!target.isEditFlow.value && !target.isDialogMode() && value != null) {
                    val mealData = value.mealData
                    if (mealData != null) {
                        val analyticManager = target.draletoAnalyticManager
                        val preferences = analyticManager.preferences
                        if (!preferences.prefs.getBoolean("ONBOARDING_MEALS_PER_DAY", false)) {
                            val bundle = Bundle()
                            // A null selection is logged as false.
                            bundle.putBoolean("breakfast", mealData.isBreakfastSelected ?: false)
                            bundle.putBoolean("lunch", mealData.isLunchSelected ?: false)
                            bundle.putBoolean("dinner", mealData.isDinnerSelected ?: false)
                            bundle.putBoolean("snacks", mealData.isSnackSelected ?: false)
                            bundle.putBoolean("snacks2", mealData.isSnack2Selected ?: false)
                            DebugLog.logBuilder(
                                StringBuilder("======== logevent setOnBoardingMealsPerDay ").append(bundle),
                                " =======",
                                "LogEvent",
                                analyticManager
                            ).logEvent(bundle, "onboardingMealsPerDay")
                            BundleUtils.putBoolean(preferences.prefs, "ONBOARDING_MEALS_PER_DAY", true)
                        }
                    }
                }
                if (!target.isDialogMode()) {
                    target.findNavController().navigate(
                        R.id.action_onBoardingHowManyMealsFragment_to_onBoardingInitialMealPlanBlock1,
                        Bundle(),
                        null
                    )
                } else {
                    // The data is read again here; if it is null nothing is posted, but the dialog
                    // still closes.
                    val data = target.dialogOnboardingData()
                    if (data != null) {
                        target.onboardingCompleteViewModel.value.completeData.postValue(data)
                    }
                    target.dismiss()
                }
            }
            Unit
        }
        23 -> {
            p1 as View
            target as InitialOnboardingMealPlanBlock1Fragment
            // The rest event is logged only when the back callback is disabled and only the first
            // time, guarded by its own preference flag, while navigation happens in every case.
            if (!target.backCallbackEnabled) {
                val analyticsManager = target.draletoAnalyticsManager
                val preferences = analyticsManager.preferences
                if (!preferences.prefs.getBoolean("ONBOARDING_REST1", false)) {
                    val bundle = Bundle()
                    StringHelpers.logMessage(
                        "======== logevent setOnBoardingRest1 ",
                        bundle,
                        " =======",
                        "LogEvent",
                        analyticsManager
                    ).logEvent(bundle, "onboardingRest1")
                    BundleUtils.putBoolean(preferences.prefs, "ONBOARDING_REST1", true)
                }
            }
            // The user from the navigation arguments is passed on unchanged to the next
            // destination.
            val userData = target.navArgs.user
            target.findNavController().navigate(
                MealPlanBlock1Directions(userData)
            )
            Unit
        }
        24 -> {
            val i = p1 as Int?
            target as NPSOnboardingFragment
            // A null rating does nothing at all, with no event, no review and no navigation.
            if (i != null) {
                val analyticsManager = target.draletoAnalyticsManager
                val country = target.npsViewModel()
                    .resolveCountry(target.requireContext(), target.draletoUtilsRefactor)
                // A logging failure is only written to logcat, so it cannot block the review or
                // continuation logic below.
                try {
                    val bundle = Bundle()
                    bundle.putInt("rating", i)
                    bundle.putString("country", country)
                    Log.d("LogEvent", " ======= npsOnboardingSubmit $bundle ==========")
                    analyticsManager.eventLogger().logEvent(bundle, "npsOnboardingSubmit")
                } catch (e: Exception) {
                    Log.e("LogEvent", "npsOnboardingSubmit", e)
                }
                // The && terms bind before the || terms: a 10 always leads to the review popup,
                // while 8 and 9 do so only when their preference flags are on. A 9 with
                // canShowNpsInOnboardingVote9 false marks NPS as answered and continues onboarding
                // instead.
                if (i == 10 || target.mSharedPreferences.prefs.getBoolean("canShowNpsInOnboardingVote8", false) && i == 8 || target.mSharedPreferences.prefs.getBoolean("canShowNpsInOnboardingVote9", false) && i == 9) {
                    val context = target.activity
                    // With no attached activity the rating is neither marked as answered nor
                    // continued, because the else branch is not taken.
                    if (context != null) {
                        Log.d("NPSOnboardingCountries", "showNativeReviewPopup")
                        val viewModel = target.npsViewModel()
                        // The popup runs as a coroutine in the view model's scope, so it outlives
                        // this callback but is cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch(block = ReviewPopupTask(viewModel, i, context, null))
                    }
                } else {
                    target.mSharedPreferences.setIsNPSAlreadyResponseInOnboarding(true)
                    NPSOnboardingFragment.continueOnboarding(target)
                }
            }
            Unit
        }
        25 -> {
            p1 as Group2
            (target as NavigationHandler).invoke(p1.id)
            Unit
        }
        26 -> {
            p1 as String
            // Equality rather than identity is used, so an equal id string from another instance
            // matches.
            p1 == (target as Profile).id
        }
        27 -> {
            WeightModel.between(target as LocalDate, p1 as LocalDate)
        }
        28 -> {
            val activity = target as CalorieMacrosCyclingActivity
            // Ordinal 0 is NEW_CALORIE_CYCLING.
            when ((p1 as CalorieCyclingEventType).ordinal) {
                // The first type sets result 100, the second RESULT_OK (-1) and the third
                // RESULT_CANCELED (0), and the activity finishes after any of them; an ordinal
                // above 2 throws before finish, so the activity stays open.
                0 -> activity.setResult(100)
                1 -> activity.setResult(-1)
                2 -> activity.setResult(0)
                else -> throw NoWhenBranchMatchedException()
            }
            activity.finish()
            Unit
        }
        else -> (p1 as String)
        .let { searchText ->
            (target as SocialFeedViewModel).onEvent(UpdateSearchText(searchText))
            Unit
        }
    }
}
