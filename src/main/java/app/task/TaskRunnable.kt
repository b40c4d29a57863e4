/*
 * Runs one of many deferred actions on a target object, chosen by taskId, so that one Runnable
 * class can be posted for each of them. The constructor pairs an untyped target with an id. run
 * casts the target to the type that id expects and calls into it, so a mismatched pair throws
 * ClassCastException only when it runs. Most branches are a single call. The longer ones report
 * foreground state over a binder, update pull-to-refresh progress, guard calls with
 * FensaTixReporter crash tracking, and fold a queue of keyboard commands into input-method calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.task

import units.CalOrKjProperty

import cancellation.CancellationHandler

import app.ui.binding.OnboardingBinding

import createfood.AnalyticsLogger2

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.view.B_2
import androidx.core.widget.NestedScrollView

import androidx.compose.foundation.layout.WindowInsetsHolder
import inputicon.FlashViewHolder
import inputicon.IconToggleDelegate
import storage.DataStore
import repository.RecipeRepository
import state.RefreshState
import updates.PendingUpdate
import health.ForegroundCallbackProxy
import actions.PendingAction
import jobs.ScheduledJob
import app.ui.frame.FrameTask
import app.meal.sheets.FeedbackDialogFragment
import app.fensatix.FensaTixReporter
import com.facebook.f_2
import com.facebook.appevents.h_2
import com.facebook.appevents.n_2
import com.facebook.internal.o
import com.facebook.internal.r_2
import com.facebook.internal.s_2
import com.facebook.login.j_2
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e_2
import com.google.firebase.storage.p_2
import com.dalrivo.technologies.Draleto.refactor.core.customviews.CustomSwipeRefreshLayout
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood
import com.qonversion.android.sdk.internal.QUserPropertiesManager
import com.qonversion.android.sdk.internal.logger.QExceptionManager
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.TTAppEventLogger

import keyboard.AddFoodToMealFragment
import keyboard.Callback2

import kotlin.Lazy
import kotlin.NoWhenBranchMatchedException

/**
 * target is typed Any and is checked only by the cast in run. taskId selects both the expected
 * type and the action, and any id outside 0..28, negative ids included, falls to the else branch
 * and must be a Callback2.
 */
class TaskRunnable(val target: Any, val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            // also sets invalidated on the target before refresh is called on that same object, so
            // refresh runs with the flag already set; branch 4 does the same for RefreshState.
            0 -> (target as CaloriesState).also { it.invalidated = true }.refresh()
            1 -> (target as CalOrKjProperty).update()
            2 -> (target as CancellationHandler).cancel()
            3 -> {
                // A null listener map means nothing is notified. Each map value is cast to
                // Listener before notifyChange, so a value of another type fails the cast partway
                // through the loop.
                val listeners = (target as OnboardingBinding).listeners as ListenerMap?
                if (listeners != null) {
                    for (listener in listeners.values) {
                        (listener as Listener).notifyChange()
                    }
                }
            }
            4 -> (target as RefreshState).also { it.invalidated = true }.refresh()
            5 -> {
                // Same null-tolerant notification as branch 3, applied to the DataStore's listener
                // map.
                val listeners = (target as DataStore).listeners as ListenerMap?
                if (listeners != null) {
                    for (listener in listeners.values) {
                        (listener as Listener).notifyChange()
                    }
                }
            }
            6 -> PendingUpdate.dispatch(target as PendingUpdate)
            7 -> (target as IconToggleDelegate).update(true)
            8 -> {
                val holder = target as FlashViewHolder
                // The popup state is read once, so update and the stored popupShowing get the same
                // value.
                val isPopupShowing = holder.autoCompleteView.isPopupShowing
                holder.update(isPopupShowing)
                holder.popupShowing = isPopupShowing
            }
            9 -> (target as TextInputLayout).d.requestLayout()
            10 -> {
                val proxy = target as ForegroundCallbackProxy
                try {
                    val info = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(info)
                    val importance = info.importance
                    // Foreground, foreground-service and visible importance all count as in the
                    // foreground and encode as 1. Every other importance level encodes as 0.
                    val inForeground = if (importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND || importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE || importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) 1 else 0
                    // one-way binder call reporting the foreground state
                    val parcel = Parcel.obtain()
                    // The finally block recycles the parcel whether or not transact throws, so the
                    // obtained Parcel is returned to the pool on both paths.
                    try {
                        parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetIsInForegroundCallback")
                        parcel.writeInt(inForeground)
                        // With FLAG_ONEWAY no reply is read, which is why the reply parcel is
                        // null.
                        proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
                    } finally {
                        parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    // Only RemoteException is caught and logged. Any other exception thrown here
                    // propagates out of run.
                    AnalyticsLogger2.logMessage(
                        "HealthDataSdkService#getIsInForeground failed: ",
                        e.message,
                        "a"
                    )
                }
            }
            11 -> {
                val swipeRefreshLayout = target as CustomSwipeRefreshLayout
                // Without an indicator view there is nothing to update, so run returns early.
                val view = swipeRefreshLayout.indicatorView ?: return

                val top = view.top
                val bottom = view.bottom
                val triggerThreshold = swipeRefreshLayout.triggerDistance

                // Maps the indicator's bottom edge onto 0..1 relative to the trigger distance.
                // With triggerDistance 200, bottom 50 gives 0.25, bottom 250 clamps to 1 and
                // bottom -10 gives 0.
                val ratio = when {
                    bottom.toFloat() >= triggerThreshold -> 1.0f
                    bottom <= 0 -> 0.0f
                    else -> bottom.toFloat() / triggerThreshold
                }
                view.alpha = ratio

                swipeRefreshLayout.progressDrawable?.apply {
                    sweepProgress = ratio
                    invalidateSelf()
                }

                // thresholdReached makes the drawable swap happen only when the ratio crosses 1,
                // not on every call. Reaching 1 switches to triggeredDrawable, and any lower ratio
                // switches back to defaultDrawable.
                if (ratio >= 1f) {
                    if (!swipeRefreshLayout.thresholdReached) {
                        swipeRefreshLayout.thresholdReached = true
                        swipeRefreshLayout.progressDrawable?.apply {
                            drawable = swipeRefreshLayout.triggeredDrawable
                            invalidateSelf()
                        }
                    }
                } else {
                    if (swipeRefreshLayout.thresholdReached) {
                        swipeRefreshLayout.thresholdReached = false
                        swipeRefreshLayout.progressDrawable?.apply {
                            drawable = swipeRefreshLayout.defaultDrawable
                            invalidateSelf()
                        }
                    }
                }
            }

            12 -> {
                val view = (target as WindowInsetsHolder).view
                val parent = view.parent
                // The view is removed only when its parent is a ViewGroup; a view with no parent
                // is left alone.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }

            13 -> {
                val it = (target as FeedbackDialogFragment)
                // binding must be set when this runs, since the !! assertion throws otherwise.
                val scrollView = it.binding!!.pagerHost as NestedScrollView
                scrollView.fullScroll(130)
            }

            14 -> {
                val task = target as FrameTask
                // The task is skipped once FensaTixReporter reports FrameTask as crashed. A
                // Throwable from execute is reported rather than rethrown.
                if (!FensaTixReporter.isCrashed(FrameTask::class.java)) {
                    try {
                        task.execute()
                    } catch (th: Throwable) {
                        FensaTixReporter.reportCrash(FrameTask::class.java, th)
                    }
                }
            }
            15 -> (target as PendingAction).perform()
            16 -> (target as ScheduledJob).execute()
            17 -> {
                val bottomSheet = target as TallariaLogItemsBottomSheet
                // The bottom sheet is set as the provider's keyboardHeightListener before start is
                // called.
                bottomSheet.keyboardHeightProvider.also {
                    it.keyboardHeightListener = bottomSheet
                }.start()
                bottomSheet.keyboardProviderStarted = true
                // keyboardReady is updated only when its value is false; a null or true value is
                // left unchanged.
                if (bottomSheet.viewModel.keyboardReady.value == false) {
                    bottomSheet.viewModel.keyboardReady.updateState(null, true)
                }
            }

            18 -> {
                val binding = target as EditTextToLogFood
                binding.isAvailable = true
            }

            19 -> (target as f_2).a()
            20 -> {
                val reason = target as n_2
                // Same crash guard as branch 14, keyed on h_2.
                if (!FensaTixReporter.isCrashed(h_2::class.java)) {
                    try {
                        h_2.d(reason)
                    } catch (th: Throwable) {
                        FensaTixReporter.reportCrash(h_2::class.java, th)
                    }
                }
            }
            21 -> o.g(target as o)

            22 -> {
                val viewModel = target as r_2
                viewModel.a.c(s_2.b(viewModel.b))
            }

            23 -> (target as j_2).z()
            24 -> (target as e_2).e()
            25 -> {
                val task = target as p_2
                // b sits in finally, so it is called after l whether or not l throws.
                try {
                    task.l()
                } finally {
                    task.b()
                }
            }

            26 -> QUserPropertiesManager.a(target as QUserPropertiesManager)
            27 -> QExceptionManager.a(target as QExceptionManager)
            28 -> TTAppEventLogger.i(target as TikTokBusinessSdk.FetchDeferredDeeplinkCompletion)
            else -> {

                val callback = target as Callback2
                // pendingRunnable is cleared before the early return below, so it is null however
                // this branch ends.
                callback.pendingRunnable = null
                val editText = callback.view
                var hadListener: Boolean? = null
                var shouldRestart: Boolean? = null
                val keyboardState = callback.commandQueue
                // If the edit text lacks focus while another text editor holds it, the queued
                // commands are dropped without being applied.
                if (!editText.isFocused) {
                    val focusedView = editText.rootView.findFocus()
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        keyboardState.clear()
                        return
                    }
                }
                // collapse the queued commands into one restart and one show/hide decision
                val items = keyboardState.content
                // Later commands override earlier ones. Ordinal 0 sets both flags true and ordinal
                // 1 sets both false. Ordinals 2 and 3 set only hadListener, and only while
                // shouldRestart is not false. For example, 0 followed by a 2-or-3 command other
                // than ShowKeyboard ends with shouldRestart true and hadListener false, while 1
                // followed by any 2-or-3 command leaves both false.
                for (i in 0 until keyboardState.size) {
                    val command = items[i] as AddFoodToMealFragment
                    when (command.ordinal) {
                        0 -> {
                            hadListener = true
                            shouldRestart = true
                        }
                        1 -> {
                            hadListener = false
                            shouldRestart = false
                        }
                        2, 3 -> {
                            if (shouldRestart != false) {
                                hadListener = command == AddFoodToMealFragment.ShowKeyboard
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // The queue is cleared before the input-method calls, so it is already empty if
                // one of them throws.
                keyboardState.clear()
                // When shouldRestart is true, input is restarted before the controller call below.
                // When it is false, input is restarted after that call, and when it is null, not
                // at all.
                if (shouldRestart == true) {
                    ((callback.imeHelper.inputMethodManager as Lazy<*>).value as InputMethodManager)
                        .restartInput(callback.imeHelper.view as View)
                }
                // A null hadListener means no command set it, so neither controller method runs.
                // True calls b and false calls a.
                if (hadListener != null) {
                    if (hadListener) {
                        ((callback.imeHelper.windowInsets as RecipeRepository).controller as B_2).b()
                    } else {
                        ((callback.imeHelper.windowInsets as RecipeRepository).controller as B_2).a()
                    }
                }
                if (shouldRestart == false) {
                    ((callback.imeHelper.inputMethodManager as Lazy<*>).value as InputMethodManager)
                        .restartInput(callback.imeHelper.view as View)
                }
            }
        }
    }
}
