/*
 * Sends values from many unrelated flows through one FlowCollector, whose emit picks a branch by
 * the integer kind fixed at construction. Each branch casts source and owner to the types it
 * needs, so a dispatcher built with the wrong kind for its objects fails with a ClassCastException
 * on its first emission, not when it is created. Many branches filter a value and re-emit it to a
 * downstream collector held in source, push or pop routes on a Navigation 3 back stack, show a
 * message through a toast controller, or ask for the next page once a list nears its end. The
 * Offset and interaction branches start animations in a CoroutineScope held as owner. The
 * interaction branches also keep lists of active interactions across emissions, so every start
 * event has to arrive before its matching end event.
 */
package app.search.location

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.navigation.findNavController
import app.analytics.events.CompletedAction
import app.analytics.events.ConfirmedAction
import app.analytics.events.ExerciseAction
import app.analytics.events.InfoAction
import app.analytics.events.RefreshDailyRecord
import app.callbacks.GroupDetailUIState
import app.callbacks.LoadMorePostsAction
import app.calorie.CalorieCyclingEvent
import app.calorie.ItemActionLambda
import app.calorie.MealPlanViewModel
import app.challenges.RankingEvent
import app.challenges.RankingEvent.RankingJoined
import app.challenges.RankingEvent.RankingLeft
import app.challenges.RankingUIState
import app.coach.GroupMembersUIState
import app.coach.LoadMoreMembers
import app.feed.FeedUiState
import app.feed4.ProfileConnectionsTabUIState
import app.format.SnackbarType
import app.format.ToastController
import app.health.settings.NotificationSettingsRepository
import app.lambdas.SwitchLambdaDispatcher
import app.mealplan.MealPlannerFragment
import app.measurement.FeatureProvider
import app.measurement.intents.createCalorieMacrosIntentWithDefaults
import app.model.marker.LoadMoreMarker
import app.model.marker.NotificationsUIState
import app.model.marker.PostCommentsViewModel
import app.onboarding.AboutYouViewModel
import app.onboarding.FlowStateComplete
import app.onboarding.FlowStateRetry
import app.onboarding.LoadDailyRecordsLambda
import app.onboarding.OnboardingNewLifestyleUiEvent
import app.onboarding.PaywallViewModel
import app.onboarding.PersistAction
import app.onboarding.SyncStepOwner
import app.paywall3.PayWallViewModel
import app.migrations.AppPreferences
import app.progress.chart.ProgressViewModel
import app.recipe.RecipeBottomSheetFragment
import app.recipe.RecipeDescriptionBottomSheet
import app.search.SearchUiState
import social.onboarding.NavigateToProfileCreated as NavigateToProfileCreatedEvent
import social.onboarding.OnboardingEvent
import social.onboarding.ProfileOptionalEvent
import social.onboarding.ProfileUpdated as ProfileUpdatedEvent
import app.social.routes.SocialViewModel as ChartData
import app.social.routes.JoinGroupRoute
import app.social.routes.LocationSelectorRoute
import app.social.routes.ProfileCreated
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.NotificationItemPrefs
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.NotificationsPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.dataclass.CalendarDataParam
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.DailyRecordWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import app.notifications4.showToast
import app.calories.ui.refreshDailyRecord
import app.plan.coroutines.PlanViewModel

/**
 * kind selects the behaviour, and source and owner are untyped slots whose meaning changes with
 * it: a downstream collector, a back stack, a UI state snapshot, a view model or a callback. Any
 * kind outside 0 to 27 falls into the final branch, which treats the value as a nullable loading
 * flag.
 */
internal class EmitDispatcher(val kind: Int, val source: Any, val owner: Any) : FlowCollector<Any?> {
    /**
     * Stores the back stack as source and the model as owner, which is how the back-stack branches
     * read them. The argument order is reversed from the primary constructor, so swapping the two
     * makes the casts fail at emit time.
     */
    constructor(model: ViewModel, backStack: androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>, kind: Int) : this(kind, backStack, model)

    /**
     * emit waits for downstream emits, snapTo and LiveDataScope emits. Animations started with
     * launch run in the owner scope, and emit returns without waiting for them. A value of an
     * unexpected type throws ClassCastException. Branches that end in NoWhenBranchMatchedException
     * throw for an event subtype they do not handle.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            // The value must be a PlanUpdateContinuation. ComposeStateHolder pops the location
            // selector only when it is the top route, so when another route is on top the stack is
            // left as it is.
            0 -> {
                when (val event = value as PlanUpdateContinuation) {
                    is ComposeStateHolder -> {
                        // last() throws NoSuchElementException on an empty back stack, so this
                        // event needs at least one route on the stack.
                        val backStack = this.source as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                        if (backStack.last() is LocationSelectorRoute) {
                            backStack.removeLast()
                        }
                    }
                    is GoalSyncService -> {
                        (this.owner as SwitchLambdaDispatcher).invoke(event.timestamp)
                    }
                    // Guess: the snackbar of the form's own submit is not shown here; the created group is opened
                    // as GoalSyncService opens it.
                    is ShowSnack -> Unit
                    is NavigateToGroup -> (this.owner as SwitchLambdaDispatcher).invoke(event.groupId)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Forwards a CalendarDataParam downstream only when the week the meal planner is
            // showing contains the plan's registration date.
            1 -> {
                val calendarDataParam = value as CalendarDataParam
                val mealPlannerFragment = this.owner as MealPlannerFragment
                // Uses the selected date when there is one and otherwise falls back to the current
                // record's registration date. The !! throws if there is neither a selected date
                // nor a current record.
                val realRegistrationDate = mealPlannerFragment.planViewModel.selectedDate.value
                    ?: (mealPlannerFragment.planViewModel.currentRecord.value!! as DailyRecord).realRegistrationDate
                val registrationWeekYearCode = DailyRecordWeek.weekYearCodeOf(realRegistrationDate)
                // Both the shown week and the lookup below read the same planDataFlow value.
                // weekIndexLazy must be set and must be a valid index into dailyRecordsByWeek, or
                // this line throws.
                val shownWeekYearCode = mealPlannerFragment.planViewModel.planDataFlow.value!!
                    .dailyRecordsByWeek[mealPlannerFragment.weekIndexLazy.value!!].weekYearCode
                // When no loaded week holds the registration date, registrationWeek is null. The
                // check then compares null with the shown code, so nothing is forwarded unless
                // that code is itself null.
                val registrationWeek = mealPlannerFragment.planViewModel.planDataFlow.value!!
                    .dailyRecordsByWeek.firstOrNull { it.weekYearCode == registrationWeekYearCode }
                // Only forwards while the shown week is the one holding the registration date.
                if (registrationWeek?.weekYearCode == shownWeekYearCode) {
                    (this.source as FlowCollector<Any?>).emit(value)
                }
            }
            // Uses the same animate-or-snap rule as kind 5, but the Animatable is read from
            // magnifierNode.x0 instead of being held directly in source.
            2 -> {
                val target = value as Offset
                val magnifierNode = this.source as M0.j_2
                val animatable = magnifierNode.x0
                // Animates vertical moves between two specified positions; anything else snaps.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (this.owner as CoroutineScope).launch { animatable.animateTo(target) }
                } else {
                    // snapTo runs inside emit, while the animated path is launched and returns at
                    // once. For example, a move from (0,10) to (5,10) snaps because y is
                    // unchanged, while a move from (0,10) to (0,20) animates.
                    animatable.snapTo(target)
                }
            }
            // The value is a Pair whose first element is a String tag. Only pairs whose tag equals
            // this DatabaseFragment's fragmentTag are re-emitted, and they are passed on whole. A
            // first element that is not a String throws.
            3 -> {
                if ((value as Pair<*, *>).first as String == (this.owner as DatabaseFragment).fragmentTag) {
                    (this.source as FlowCollector<Any?>).emit(value)
                }
            }
            // NavigateToProfileCreated publishes the profile and then pushes ProfileCreated.
            // ProfileOptionalEvent publishes the profile only when it is non-null but always
            // pushes JoinGroupRoute. ProfileUpdated is accepted and does nothing. Any other event
            // throws.
            4 -> {
                val onboardingEvent = value as OnboardingEvent
                val backStack = this.source as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                val chartData = this.owner as ChartData
                if (onboardingEvent is NavigateToProfileCreatedEvent) {
                    // postValue hands the value to the main thread later, so the route below can
                    // be pushed before observers see the new profile.
                    chartData.profileLiveData.postValue(onboardingEvent.profile)
                    backStack.add(ProfileCreated(onboardingEvent.profile))
                } else if (onboardingEvent is ProfileOptionalEvent) {
                    val profile = onboardingEvent.profile
                    if (profile != null) {
                        chartData.profileLiveData.postValue(profile)
                    }
                    backStack.add(JoinGroupRoute.INSTANCE)
                } else {
                    if (onboardingEvent !is ProfileUpdatedEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            // The Animatable is held directly in source. Vertical changes between specified
            // positions animate in the owner scope. Horizontal-only changes, or any change
            // involving an unspecified Offset, snap inside emit.
            5 -> {
                val target = value as Offset
                val animatable = this.source as Animatable<Offset, AnimationVector2D>
                // Animates vertical moves between two specified positions; anything else snaps.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (this.owner as CoroutineScope).launch { animatable.animateTo(target) }
                } else {
                    animatable.snapTo(target)
                }
            }
            // PersistLifestyle only updates the draft state. NavigateNext pops the top route and
            // SyncStepOwner pushes FlowStateRetry. Any other event throws. The back stack is cast
            // only on the navigation path.
            6 -> {
                val onboardingAction = value as OnboardingNewLifestyleUiEvent
                if (onboardingAction is OnboardingNewLifestyleUiEvent.PersistLifestyle) {
                    val lifestyle = onboardingAction.lifestyle
                    val aboutYouViewModel = this.owner as AboutYouViewModel
                    // MutableStateFlow.update retries the lambda if draftState changes at the same
                    // time, so copy keeps every other draft field and changes only lifestyleValue.
                    aboutYouViewModel.draftState.update { it.copy(lifestyleValue = lifestyle) }
                } else {
                    val backStack = this.source as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                    if (onboardingAction == OnboardingNewLifestyleUiEvent.NavigateNext) {
                        backStack.removeLast()
                    } else {
                        if (onboardingAction != SyncStepOwner) {
                            throw NoWhenBranchMatchedException()
                        }
                        backStack.add(FlowStateRetry)
                    }
                }
            }
            // PaywallViewModel, compared by equality, pops the top route. LoadDailyRecordsLambda
            // can push FlowStateComplete. Every other action is ignored instead of throwing.
            7 -> {
                val persistAction = value as PersistAction
                val backStack = this.source as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
                if (persistAction == PaywallViewModel) {
                    backStack.removeLast()
                } else if (persistAction == LoadDailyRecordsLambda && (this.owner as () -> Boolean).invoke()) {
                    backStack.add(FlowStateComplete)
                }
            }
            // Press interactions go straight to the node, and the path depends on rippleNode.y0.
            // Hover, focus and drag interactions feed a layer that is created on first use and
            // animates a Float toward a value picked by the most recent interaction still in
            // progress.
            8 -> {
                val interaction = value as Interaction
                val rippleNode = this.source as R0.a_2
                if (interaction is PressInteraction) {
                    if (rippleNode.y0) {
                        rippleNode.i1(interaction)
                    } else {
                        rippleNode.z0.g(interaction)
                    }
                } else {
                    // The layer is built on the first non-press interaction and cached in
                    // rippleNode.v0, so later emissions reuse the same list and the same
                    // Animatable, which starts at 0f.
                    val stateLayer = rippleNode.v0 ?: H1.z_2().also { newLayer ->
                        newLayer.a = rippleNode.r0
                        newLayer.b_2 = rippleNode.u0
                        newLayer.c = Animatable(0.0f)
                        newLayer.d = ArrayList<Interaction>()
                        N1.n_2.h(rippleNode)
                        rippleNode.v0 = newLayer
                    }
                    // Enter, Focus and Start add themselves, and Exit, Unfocus, Stop and Cancel
                    // remove the start object they are paired with, so the list holds only
                    // interactions still in progress. Any other interaction type returns early and
                    // leaves the animation alone.
                    val interactions = stateLayer.d as ArrayList<Interaction>
                    if (interaction is HoverInteraction.Enter) {
                        interactions.add(interaction)
                    } else if (interaction is HoverInteraction.Exit) {
                        interactions.remove(interaction.enter)
                    } else if (interaction is FocusInteraction.Focus) {
                        interactions.add(interaction)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        interactions.remove(interaction.focus)
                    } else if (interaction is DragInteraction.Start) {
                        interactions.add(interaction)
                    } else if (interaction is DragInteraction.Stop) {
                        interactions.remove(interaction.start)
                    } else {
                        if (interaction !is DragInteraction.Cancel) {
                            return
                        }
                        interactions.remove(interaction.start)
                    }
                    // The newest active interaction wins. For example, hover followed by focus
                    // selects the Focus. When focus ends, the list falls back to the hover Enter,
                    // and its alpha is animated again.
                    val newInteraction = interactions.lastOrNull()
                    // stateLayer.e records the interaction last animated for, so an emission that
                    // leaves the top of the list unchanged starts no new animation.
                    if (stateLayer.e != newInteraction) {
                        val coroutineScope = this.owner as CoroutineScope
                        if (newInteraction != null) {
                            val rippleAlpha = (stateLayer.b_2 as () -> R0.b).invoke()
                            val targetAlpha = when (newInteraction) {
                                is HoverInteraction.Enter -> rippleAlpha.c
                                is FocusInteraction.Focus -> rippleAlpha.b
                                is DragInteraction.Start -> rippleAlpha.a
                                else -> 0.0f
                            }
                            // Focus and drag fade in with a 45 ms linear tween. Hover and any
                            // other type use R0.f_2.a.
                            val enterSpec = when (newInteraction) {
                                is HoverInteraction.Enter -> R0.f_2.a
                                is FocusInteraction.Focus -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                else -> R0.f_2.a
                            }
                            // Runs in the owner scope. A later animateTo on the same Animatable
                            // cancels this one, so quick changes do not pile up.
                            coroutineScope.launch { stateLayer.c.animateTo(targetAlpha, enterSpec) }
                        } else {
                            // With no interaction left, the value goes back to 0f. Only the end of
                            // a drag uses a 150 ms linear tween. Other endings use R0.f_2.a.
                            val previousInteraction = stateLayer.e
                            var exitSpec = R0.f_2.a
                            if (previousInteraction !is HoverInteraction.Enter && previousInteraction !is FocusInteraction.Focus && previousInteraction is DragInteraction.Start) {
                                exitSpec = TweenSpec<Float>(durationMillis = 150, easing = LinearEasing)
                            }
                            coroutineScope.launch { stateLayer.c.animateTo(0.0f, exitSpec) }
                        }
                        // Set after the animation is launched, so the next emission compares
                        // against the interaction now being shown.
                        stateLayer.e = newInteraction
                    }
                }
            }
            // Forwards a search query only when it has at least two characters and the current
            // SearchUiState is not busy. For example, "a" is dropped and "ab" is forwarded. A
            // query dropped while busy is not sent again later by this branch.
            9 -> {
                val query = value as String
                if (query.length > 1 && !((this.owner as MutableState<Any?>).value as SearchUiState).isBusy) {
                    (this.source as FlowCollector<Any?>).emit(value)
                }
            }
            // Keeps the active focus interactions in the list held in source. The node is updated
            // only when the focused state flips. For example, two overlapping Focus events
            // followed by one Unfocus leave it focused, so no update call is made.
            10 -> {
                val interaction = value as Interaction
                val focusInteractions = this.source as ArrayList<Interaction>
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusInteractions.remove(interaction.focus)
                }
                val isFocused = focusInteractions.isNotEmpty()
                val focusNode = this.owner as S0.e1_2
                // Comparing with the stored w0 means emissions that leave the focused state
                // unchanged skip the m1 call.
                if (isFocused != focusNode.w0) {
                    focusNode.w0 = isFocused
                    focusNode.m1()
                }
            }
            // Emits false only when both the preferences list and the weight list are empty, and
            // true otherwise. Both LiveData values must already be set, or the !! throws.
            11 -> {
                (value as Number).toInt()
                val progressViewModel = this.owner as ProgressViewModel
                var hasData = true
                if ((progressViewModel.preferencesLiveData.value!! as Collection<*>).isEmpty()) {
                    if ((progressViewModel.weightLiveData.value!! as Collection<*>).isEmpty()) {
                        hasData = false
                    }
                }
                (this.source as LiveDataScope<Boolean>).emit(hasData)
            }
            // The value is (lastVisibleIndex, itemCount). With 20 items, the next page is
            // requested once index 17 or later is visible, as long as a non-blank cursor exists
            // and no load or load-more is running.
            12 -> {
                val pair = value as Pair<*, *>
                val lastVisibleIndex = (pair.first as Number).toInt()
                val itemCount = (pair.second as Number).toInt()
                // An empty list never triggers a load from this branch. The same guard applies to
                // every paging branch below.
                if (itemCount > 0) {
                    val notificationsUIState = this.source as NotificationsUIState
                    val nextCursor = notificationsUIState.nextCursor
                    // Loads the next page once the list is scrolled to within three items of its end.
                    if (nextCursor != null && !nextCursor.isBlank() && !notificationsUIState.isLoadingMore && !notificationsUIState.isLoading && lastVisibleIndex >= itemCount - 3) {
                        (this.owner as PostCommentsViewModel).onAction(LoadMoreMarker)
                    }
                }
            }
            // Feed paging uses the same index threshold as kind 12, but it only checks that
            // feedNextCursor is non-null, and the owner callback takes no argument.
            13 -> {
                val pair = value as Pair<*, *>
                val lastVisibleIndex = (pair.first as Number).toInt()
                val itemCount = (pair.second as Number).toInt()
                if (itemCount > 0) {
                    val feedUiState = this.source as FeedUiState
                    if (feedUiState.feedNextCursor != null && !feedUiState.isLoadingMoreFeed && !feedUiState.isFeedLoading && lastVisibleIndex >= itemCount - 3) {
                        (this.owner as () -> Unit).invoke()
                    }
                }
            }
            // RefreshDailyRecord reloads that record through the plan view model. The three marker
            // actions each show a string resource through the view model's toast controller, and
            // InfoAction uses the INFORMATION style. Any other action throws. The Context cast is
            // made only for non-refresh actions.
            14 -> {
                val exerciseAction = value as ExerciseAction
                val planViewModel = this.source as PlanViewModel
                if (exerciseAction is RefreshDailyRecord) {
                    planViewModel.refreshDailyRecord(exerciseAction.dailyRecordId)
                } else {
                    val context = this.owner as Context
                    if (exerciseAction == ConfirmedAction) {
                        val message = context.getString(R.string.plan_exercise_confirmed_msg)
                        planViewModel.toastController.show(message, SnackbarType.POSITIVE)
                    } else if (exerciseAction == CompletedAction) {
                        val message = context.getString(R.string.plan_exercise_marked_msg)
                        planViewModel.toastController.show(message, SnackbarType.POSITIVE)
                    } else {
                        if (exerciseAction != InfoAction) {
                            throw NoWhenBranchMatchedException()
                        }
                        val message = context.getString(R.string.plan_exercise_info_msg)
                        planViewModel.toastController.show(message, SnackbarType.INFORMATION)
                    }
                }
            }
            // The cursor here must be neither null nor 0, and an active search also blocks paging.
            // For example, a cursor of 0 with 30 items and index 29 visible requests nothing.
            15 -> {
                val pair = value as Pair<*, *>
                val lastVisibleIndex = (pair.first as Number).toInt()
                val itemCount = (pair.second as Number).toInt()
                if (itemCount > 0) {
                    val profileConnectionsTabUIState = this.source as ProfileConnectionsTabUIState
                    val nextCursor = profileConnectionsTabUIState.nextCursor
                    if (nextCursor != null && nextCursor != 0 && !profileConnectionsTabUIState.isLoading && !profileConnectionsTabUIState.isSearching && !profileConnectionsTabUIState.isLoadingMore && lastVisibleIndex >= itemCount - 3) {
                        (this.owner as () -> Unit).invoke()
                    }
                }
            }
            // Rebuilds notification settings from the raw DataStore map. Every key ending in one
            // of the two suffixes adds a name, duplicates are removed, and each name maps to its
            // enabled flag (true when unset) and its scheduled time (null when unset).
            16 -> {
                val preferences = value as Preferences
                val notificationSettingsRepository = this.owner as NotificationSettingsRepository
                // Each notification is stored under "<name>_enabled" and "<name>_scheduled_time".
                val notificationNames = preferences.asMap().keys.mapNotNull { key ->
                    val keyName = key.name
                    // endsWith with ignoreCase false matches the suffixes exactly, so a key with
                    // an upper-case suffix is not picked up as a notification.
                    if (keyName.endsWith("_enabled", false)) {
                        keyName.removeSuffix("_enabled")
                    } else if (keyName.endsWith("_scheduled_time", false)) {
                        keyName.removeSuffix("_scheduled_time")
                    } else {
                        null
                    }
                }
                // For example, keys water_enabled=false and water_scheduled_time="08:00" give the
                // name water twice, and distinct() turns it into one entry, water to (false,
                // "08:00"). A name with only a scheduled time key gets enabled true.
                val notificationsPrefs = NotificationsPrefs(
                    notificationNames.distinct().associateWith { name ->
                        val enabled = preferences[booleanPreferencesKey(name + "_enabled")]
                        NotificationItemPrefs(
                            enabled ?: true,
                            preferences[NotificationSettingsRepository.scheduledTimeKey(name)] as String?
                        )
                    }
                )
                (this.source as FlowCollector<Any?>).emit(notificationsPrefs)
            }
            // Group posts paging needs a non-blank posts cursor and no posts load or load-more
            // running. It then sends LoadMorePostsAction to the owner handler.
            17 -> {
                val pair = value as Pair<*, *>
                val lastVisibleIndex = (pair.first as Number).toInt()
                val itemCount = (pair.second as Number).toInt()
                if (itemCount > 0) {
                    val groupDetailUIState = this.source as GroupDetailUIState
                    val postsNextCursor = groupDetailUIState.postsNextCursor
                    if (postsNextCursor != null && !postsNextCursor.isBlank() && !groupDetailUIState.isLoadingMorePosts && !groupDetailUIState.isPostsLoading && lastVisibleIndex >= itemCount - 3) {
                        (this.owner as (Any?) -> Unit).invoke(LoadMorePostsAction)
                    }
                }
            }
            // Uses the same tag filter as kind 3, matched against this bottom sheet's fragmentId,
            // so only results meant for this sheet are re-emitted.
            18 -> {
                if ((value as Pair<*, *>).first as String == (this.owner as RecipeDescriptionBottomSheet).fragmentId) {
                    (this.source as FlowCollector<Any?>).emit(value)
                }
            }
            // Uses the same tag filter as kind 3, matched against this sheet's sheetId.
            19 -> {
                if ((value as Pair<*, *>).first as String == (this.owner as RecipeBottomSheetFragment).sheetId) {
                    (this.source as FlowCollector<Any?>).emit(value)
                }
            }
            // Writes the chosen dashboard view to preferences before calling the owner callback,
            // so the preference is set by the time the callback runs.
            20 -> {
                val dashboardView = (value as Number).toInt()
                (this.source as AppPreferences).setLastDashboardView(dashboardView)
                (this.owner as (Any?) -> Unit).invoke(dashboardView)
            }
            // Forwards the response only while the onboarding nav host is on the family plan
            // screen. Responses that arrive on any other destination, or while there is no current
            // destination, are dropped. findNavController throws if the activity has no such nav
            // host.
            21 -> {
                val priveRiaMetadataResponse = value as CreatePriveRiaMetadataResponse
                val onBoardingActivity = this.owner as OnBoardingActivity
                val currentDestination = onBoardingActivity.findNavController(R.id.main_nav_host_onboarding).currentDestination
                if (currentDestination != null && currentDestination.id == R.id.get_family_plan_screen) {
                    (this.source as FlowCollector<Any?>).emit(priveRiaMetadataResponse)
                }
            }
            // Group members paging needs any non-null cursor and no load or load-more running. It
            // then sends LoadMoreMembers to the owner handler.
            22 -> {
                val pair = value as Pair<*, *>
                val lastVisibleIndex = (pair.first as Number).toInt()
                val itemCount = (pair.second as Number).toInt()
                if (itemCount > 0) {
                    val groupMembersUIState = this.source as GroupMembersUIState
                    if (groupMembersUIState.membersNextCursor != null && !groupMembersUIState.isLoading && !groupMembersUIState.isLoadingMoreMembers && lastVisibleIndex >= itemCount - 3) {
                        (this.owner as (Any?) -> Unit).invoke(LoadMoreMembers)
                    }
                }
            }
            // Opens the calorie macros screen for a result only when the value is a
            // MealPlanViewModel and not a CalorieCyclingEvent. Every other value does nothing. The
            // owner must be a Context, which is used to build the intent.
            23 -> {
                val itemActionLambda = value as ItemActionLambda
                if (itemActionLambda !is CalorieCyclingEvent && itemActionLambda is MealPlanViewModel) {
                    val intent = FeatureProvider.createCalorieMacrosIntentWithDefaults(this.owner as Context, "calorieSettings", 2)
                    (this.source as ActivityResultLauncher<Intent>).launch(intent, null)
                }
            }
            // Leaderboard paging uses leaderboardHasMore in place of a cursor. The owner callback
            // takes no argument.
            24 -> {
                val pair = value as Pair<*, *>
                val lastVisibleIndex = (pair.first as Number).toInt()
                val itemCount = (pair.second as Number).toInt()
                if (itemCount > 0) {
                    val rankingUIState = this.source as RankingUIState
                    if (rankingUIState.leaderboardHasMore && !rankingUIState.isLoading && !rankingUIState.isLoadingMoreLeaderboard && lastVisibleIndex >= itemCount - 3) {
                        (this.owner as () -> Unit).invoke()
                    }
                }
            }
            // Joining and leaving both show a POSITIVE toast, each with its own string resource.
            // Any other ranking event throws.
            25 -> {
                val rankingEvent = value as RankingEvent
                val context = this.owner as Context
                val toastController = this.source as ToastController
                if (rankingEvent is RankingJoined) {
                    val message = context.getString(R.string.challenge_joined)
                    toastController.show(message, SnackbarType.POSITIVE)
                } else {
                    if (rankingEvent !is RankingLeft) {
                        throw NoWhenBranchMatchedException()
                    }
                    val message = context.getString(R.string.challenge_left)
                    toastController.show(message, SnackbarType.POSITIVE)
                }
            }
            // Emits true only for a non-null discount of type 3 when at least 86,400,000 ms have
            // passed since the stored time, and emits null otherwise, never false. For example,
            // last shown at 1,000,000 with now at 50,000,000 gives a gap below the limit, so null
            // is emitted. A missing time reads as -1.
            26 -> {
                val temporaryDiscount = value as TemporaryDiscount?
                var showHeavyUserOffer: Boolean? = null
                if (temporaryDiscount != null) {
                    val type = temporaryDiscount.type
                    if (type == 3) {
                        val now = todayMillis()
                        val appPreferences = (this.owner as PayWallViewModel).sharedPreferencesDraleto
                        // The heavy-user offer is shown at most once a day.
                        if (now - appPreferences.prefs.getLong("lastTimeShowHeavyUser", -1L) >= 86400000L) {
                            // Both the time and the shown flag are written with
                            // SharedPreferences.apply, which saves in the background, so a read
                            // right after this comes from the in-memory copy.
                            val shownAt = todayMillis()
                            val editor = appPreferences.prefs.edit()
                            editor.putLong("lastTimeShowHeavyUser", shownAt).apply()
                            editor.apply()
                            val offerEditor = appPreferences.prefs.edit()
                            offerEditor.putBoolean("isHeavyUserOffershown", true).apply()
                            offerEditor.apply()
                            showHeavyUserOffer = true
                        }
                    }
                }
                (this.source as FlowCollector<Any?>).emit(showHeavyUserOffer)
            }
            // Sends the store ID of the product at selectedIndex to the owner callback. A
            // selectedIndex of -1 and an empty product list are both skipped.
            27 -> {
                val selectedIndex = (value as Number).toInt()
                val products = this.source as List<*>
                if (selectedIndex != -1 && !products.isEmpty()) {
                    (this.owner as (Any?) -> Unit).invoke((products[selectedIndex] as ProductBillingClient).storeID)
                }
            }
            else -> {
                // The value is a nullable loading flag, and null does nothing. true shows the
                // coach fragment's loading dialog through the owner FragmentManager. false
                // dismisses it only while it is currently added.
                val isLoading = value as Boolean?
                if (isLoading != null) {
                    val draletoCoachFragment = this.source as DraletoCoachFragment
                    val loadingDialog = draletoCoachFragment.initialMessages.value as LoadingDialog
                    if (isLoading) {
                        loadingDialog.show(this.owner as FragmentManager, "")
                    } else if (loadingDialog.isAdded) {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }
}
