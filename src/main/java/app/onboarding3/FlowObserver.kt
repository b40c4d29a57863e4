/*
 * Delivers each value from a flow to one of sixteen handlers, chosen by the integer index given at
 * construction, and casts both the value and `target` to the types that handler expects. A value
 * goes through emit, which switches on the index, casts it, and then updates UI state, a view
 * model field, a fragment or a channel. Many handlers treat the value as a one-shot event: once
 * they have acted, they reset the source event state to null so that the same event is not handled
 * again. The index and the target must belong together, because a mismatch throws
 * ClassCastException at the first emission. Indexes 0 through 15 have their own branches, and any
 * other index falls through to the toast branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.onboarding3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.callbacks.ConfirmFailure
import app.callbacks.ConfirmResult
import app.callbacks.ConfirmSuccess
import app.coach.chat.OfflineState
import app.coach.chat.OnlineState
import app.coach2.CoachChatViewModel
import app.format.ToastController
import app.location.permission.ErrorMapper
import app.measurement.RecipeBottomSheet
import app.media.MediaCollector
import app.media.MediaItem
import app.menu.coroutines.UserDataViewModel
import app.notifications4.setKeepScreenOn
import app.plan.ProfilePlanUiState
import app.plan2.ShareSheetController
import app.plan2.VisibleShareState
import app.refresh.RefreshableFragment
import app.social.routes.ShowToast as ShowToastEvent
import app.jalvazo.MelbeTroViewModel
import app.ui.hiltbase.PlanSheetFragment
import app.ui.lambdas2.ChatAction
import app.ui.lambdas2.ChatActionType
import app.ui.providers.BackPressedHandler
import app.calories.ConfigurePlanViewModel as WeightViewModel
import com.google.firebase.auth.FirebaseUser
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MelbeTroRealtimeUpdate
import com.dalrivo.technologies.Draleto.refactor.ui.activities.ProfilePlanActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.NPSOnboardingFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.CheckYourEmailVerificationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.list.loadMoreMessages

/**
 * `target` and `index` are fixed for the collector's lifetime, so one instance serves exactly one
 * kind of flow and one receiver.
 */
class FlowObserver(val target: Any?, val index: Int) : FlowCollector<Any?> {

    // Collector for the social chat realtime updates; the scope is not used.
    constructor(scope: CoroutineScope, viewModel: MelbeTroViewModel) : this(viewModel, 15)

    /**
     * runCatching catches any Throwable from processRealtimeUpdate. The error is logged, mapped to
     * a social failure and stored in uiState, so the collector keeps running instead of failing
     * the flow. When processing succeeds, uiState is left untouched.
     */
    suspend fun handleRealtimeUpdate(update: MelbeTroRealtimeUpdate) {
        val viewModel = target as MelbeTroViewModel
        val error = runCatching { viewModel.processRealtimeUpdate(update) }.exceptionOrNull()
        if (error != null) {
            Log.w("MelbeTroViewModel", "Failed to process social chat realtime update", error)
            val failure = ErrorMapper.toSocialFailure(error)
            // update repeats the copy until it applies to the state it read, so a concurrent
            // change to other fields is not overwritten.
            viewModel.uiState.update { it.copy(errorFailure = failure) }
        }
    }

    /**
     * A null value means no pending event and is ignored. True refreshes the content, and false
     * only clears the event. Both non-null cases reset refreshEvent, so each event is acted on
     * once.
     */
    suspend fun handleRefreshResult(result: Boolean?) {
        if (result != null) {
            val fragment = target as RefreshableFragment
            if (result) {
                // refreshContent works on the fragment, so the call is moved to the main thread,
                // while the event reset below stays on the collector's dispatcher.
                withContext(Dispatchers.Main) { fragment.refreshContent() }
            }
            fragment.viewModel.refreshEvent.value = null
        }
    }

    // Shows immediately, hides only after a short delay.
    suspend fun handleVisibility(visible: Boolean) {
        // Collection is sequential, so while the 500 ms delay is suspended the next value waits. A
        // true that arrives during the wait is applied only after the pending false has been
        // written.
        val state = target as MutableState<Boolean>
        if (visible) {
            state.value = true
        } else {
            delay(500L)
            state.value = false
        }
    }

    /**
     * Every branch casts `value` and `target` without checking first, so a wrong pairing of index
     * and target throws here.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // Any non-null Boolean, true or false, finishes the NPS step. Null means the event
                // was already consumed.
                if ((value as Boolean?) != null) {
                    (target as NPSOnboardingFragment).apply {
                        // The event is cleared before the flag is persisted and the screen
                        // finishes, so a re-emission of the same state is ignored.
                        viewModel.npsEvent.value = null
                        mSharedPreferences.setIsNPSAlreadyResponseInOnboarding(true)
                        finishNps()
                    }
                }
            }

            1 -> handleRefreshResult(value as Boolean?)

            // Only a success runs the callback held in `target`, and a failure is deliberately
            // ignored.
            2 -> when (value as ConfirmResult) {
                is ConfirmSuccess -> (target as () -> Unit).invoke()
                is ConfirmFailure -> Unit
            }

            3 -> {
                val viewModel = target as WeightViewModel
                // The whole list is replaced with converted models, so an empty list empties
                // weights.
                viewModel.weights.value = (value as List<WeightModel>).map { it.toWeight() }
            }

            // Forwards the value to the producer channel, nulls replaced by the null surrogate.
            4 -> (target as ProducerScope<Any>).channel.send(value ?: NULL)

            5 -> {
                // Only visible states open the sheet. A state with isVisible false does nothing
                // here and does not hide an open sheet.
                val state = value as VisibleShareState
                if (state.isVisible) {
                    (target as ShareSheetController).show(state.content, state.animate)
                }
            }

            6 -> {
                val state = value as ProfilePlanUiState
                val recipe = state.recipeToShow
                // A recipe is loaded as shared only when it has a firestoreId. The sheet below is
                // created and shown with recipeToShow whether or not that load was started.
                val activity = target as ProfilePlanActivity
                if (recipe != null) {
                    val firestoreId = recipe.firestoreId
                    if (firestoreId != null) {
                        activity.viewModel.loadSharedRecipe(recipe.objectId, firestoreId, recipe.allowPublic)
                    }
                }
                RecipeBottomSheet.newInstance(recipe, source = "database")
                    .show(activity.supportFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
                // Clearing recipeToShow after showing the sheet keeps a later state emission from
                // opening it a second time.
                activity.viewModel.updateState(state.copy(recipeToShow = null))
            }

            7 -> {
                // postValue lets this run off the main thread. LiveData delivers only the latest
                // posted response if several arrive before dispatch.
                val response = value as Response<*>
                (target as UserDataViewModel).errorEvent.postValue(response)
            }

            8 -> handleVisibility(value as Boolean)

            9 -> {
                // This follows the same pattern as index 1. Null is ignored, true sets up the
                // views, and any non-null value resets paywallEvent.
                val shouldSetup = value as Boolean?
                if (shouldSetup != null) {
                    val fragment = target as PayWallFragment
                    if (shouldSetup) {
                        fragment.setupViews()
                    }
                    fragment.viewModel.paywallEvent.value = null
                }
            }

            10 -> {
                // True dismisses the sheet and false only consumes the event. Either way
                // dismissEvent is reset so the sheet does not react twice.
                val shouldDismiss = value as Boolean?
                if (shouldDismiss != null) {
                    val sheet = target as PlanSheetFragment
                    if (shouldDismiss) {
                        sheet.dismiss()
                    }
                    sheet.mPlanViewmodel.dismissEvent.value = null
                }
            }

            11 -> {
                // A non-null user means verification completed. The branch tears down the loading
                // state, logs, returns RESULT_OK with the provider-change extra to the calling
                // activity, and finishes it.
                val user = value as FirebaseUser?
                if (user != null) {
                    val fragment = target as CheckYourEmailVerificationFragment
                    val dialog = fragment.loadingDialog
                    // The dialog reference is nulled after dismissing, so a second emission does
                    // not dismiss it again.
                    if (dialog != null) {
                        dialog.dismiss()
                        fragment.loadingDialog = null
                    }
                    fragment.setKeepScreenOn(false)
                    Log.d("CheckYourEmail2", user.email.toString())
                    val bundle = Bundle()
                    // Only the email length is recorded, never the address. A 15-character email
                    // gives 15, and a missing email gives 0.
                    bundle.putInt("email_length", user.email?.length ?: 0)
                    fragment.logEvent(bundle, "debug_check_email_verified")
                    // The callback is bound to viewLifecycleOwner, so it is removed when the
                    // fragment's view is destroyed. If the activity is already gone, the safe
                    // calls skip registration, the result and finish.
                    fragment.activity?.onBackPressedDispatcher
                        ?.addCallback(fragment.viewLifecycleOwner, BackPressedHandler(fragment, 0))
                    val intent = Intent()
                    intent.putExtra("ARGS_CHANGE_PROVIDER_RESULT", "CHANGE_EMAIL_SUCCESS")
                    fragment.activity?.setResult(Activity.RESULT_OK, intent)
                    fragment.activity?.finish()
                    // verifiedUser is reset last, after the activity has been asked to finish.
                    fragment.viewModel.verifiedUser.value = null
                }
            }

            // Items go to the collector one by one in list order, and an empty list does nothing.
            12 -> {
                (value as List<MediaItem>).forEach {
                    (target as MediaCollector).collect(it)
                }
            }

            // Loads more messages once the last visible item is close to the end of the list.
            13 -> {
                val layoutInfo = value as LazyListLayoutInfo
                val total = layoutInfo.totalItemsCount
                val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                // Loading starts when the last visible item is within five of the end. With total
                // 40, last index 34 gives 35 >= 35 and loads, while index 33 gives 34 and does
                // not. The total > 0 check stops an empty list from triggering a load.
                if (lastVisibleIndex + 1 >= total - 5 && total > 0) {
                    val viewModel = target as CoachChatViewModel
                    // isRefreshing is set before launching, so layout emissions that arrive while
                    // loading do not launch a second load. This block clears the flag only when
                    // loadMoreMessages throws.
                    if (!viewModel.hasPendingUpdate && !viewModel.isRefreshing) {
                        viewModel.isRefreshing = true
                        // The load runs on the IO dispatcher inside viewModelScope, so it is
                        // cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            try {
                                viewModel.loadMoreMessages()
                            } catch (e: Exception) {
                                viewModel.isRefreshing = false
                            }
                        }
                    }
                }
            }

            14 -> {
                // `target` is a back stack that changes in place. ONLINE and OFFLINE push their
                // state only if it is not already on top, and RECONNECT pops only an OfflineState
                // on top. For example, [A] becomes [A, Offline] after OFFLINE, a repeated OFFLINE
                // leaves it unchanged, and RECONNECT returns it to [A].
                val backStack = target as MutableList<Any>
                when (value as ChatAction) {
                    ChatActionType.ONLINE -> {
                        if (backStack.lastOrNull() != OnlineState) backStack.add(OnlineState)
                    }

                    ChatActionType.OFFLINE -> {
                        if (backStack.lastOrNull() != OfflineState) backStack.add(OfflineState)
                    }

                    ChatActionType.RECONNECT -> {
                        if (backStack.lastOrNull() == OfflineState) backStack.removeLast()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // This is the branch the secondary constructor selects. It delegates to
            // handleRealtimeUpdate, which stores failures in uiState instead of throwing.
            15 -> handleRealtimeUpdate(value as MelbeTroRealtimeUpdate)

            else -> {
                // Reached for every index above 15. The value must be a ShowToastEvent, and its
                // message and type are passed to the toast controller.
                val event = value as ShowToastEvent
                (target as ToastController).show(event.message, event.type)
            }
        }
    }
}
