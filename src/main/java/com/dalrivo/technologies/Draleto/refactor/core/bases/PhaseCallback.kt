/*
 * One class implements many callback interfaces, and in each method the constructor's variant
 * picks the branch to run. The only state is the immutable variant, so each call depends just on
 * variant and its arguments, and one instance can be reused. Interface methods with no variant
 * branch act the same for every instance. Unmatched variants fall to a default: identity easing, a
 * FallbackStep module, a device-type label, releasing the player, system-bar top padding, or
 * reading the Firebase auth token from a task.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import animation.AddFoodToMealFragment
import auth.TokenUnavailableException
import banners.BannerCallback
import billing.CholesterolProperty
import billing.ConsumeContinuation
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import common.Callback2
import common.ElapsedTime
import errors.PlaybackError
import events.Event
import exceptions.ExceptionConverter
import extractors.ChatUiState
import extractors.ComposeStateHolder
import fallback.FallbackStep
import com.google.firebase.firestore.FirebaseFirestoreException
import formats.DialogCallback
import formats.FirstStep
import formats.MenuCollector
import formats.SecondStep
import formats.ThirdStep
import helpers.BannerHelper
import listeners.BottomPaddingInsetsListener
import app.reorder.PlannerFoodRepository
import platform.FallbackState
import player.BodyPart
import status.ActivityHostFragment
import status.ComposeSheet
import timeouts.ReleaseTimeoutException

/**
 * Shared implementation of several callback interfaces; [variant] selects the behaviour.
 */
class PhaseCallback(val variant: Int) : OnApplyWindowInsetsListener, FallbackState, AddFoodToMealFragment, ComposeStateHolder, Continuation<Any?, Any?>, BannerHelper, ActivityResultCallback<ActivityResult>, Callback2, BottomPaddingInsetsListener {

    /**
     * Variant 8 uses four parabolas of the same curvature that rise to 1 at f = 1. For f = 0.5 the
     * second branch gives f2 = -0.04545456, and 7.5625 × 0.0020661 + 0.75 ≈ 0.765625. Other
     * variants return f unchanged.
     */
    override fun bounceEase(f: Float): Float = when (variant) {
        8 -> {
            // For example, f = 0.2 gives 7.5625 × 0.04 = 0.3025, and f = 0 gives 0.
            if (f < 0.36363637f) 7.5625f * f * f
            else if (f < 0.72727275f) { val f2 = f - 0.54545456f; 7.5625f * f2 * f2 + 0.75f }
            else if (f < 0.90909094f) { val f2 = f - 0.8181818f; 7.5625f * f2 * f2 + 0.9375f }
            else { val f2 = f - 0.95454544f; 7.5625f * f2 * f2 + 0.984375f }
        }

        else -> f
    }

    /**
     * Each call builds new single-module arrays: variants 10 to 13 get one step or dialog object
     * each, 14 gets a MenuCollector, and every other variant gets a FallbackStep.
     */
    override fun createModules(): Array<ChatUiState> = when (variant) {
        10 -> arrayOf<ChatUiState>(FirstStep())
        11 -> arrayOf<ChatUiState>(SecondStep())
        12 -> arrayOf<ChatUiState>(ThirdStep())
        13 -> arrayOf<ChatUiState>(DialogCallback())
        // The collector is built with mode 1, an ElapsedTime starting at 0L, and a
        // PlannerFoodRepository on CholesterolProperty.INSTANCE with 27.
        14 -> {
            val recommendations = BannerCallback.mineralRecommendations
            val elapsedTime = ElapsedTime(0L)
            val acknowledgeLambda = ConsumeContinuation.acknowledgeLambda
            val property = CholesterolProperty.INSTANCE
            val repository = PlannerFoodRepository(property, 27)
            arrayOf<ChatUiState>(MenuCollector(1, recommendations, elapsedTime, repository))
        }

        else -> arrayOf<ChatUiState>(FallbackStep())
    }

    /**
     * Variants 27 and 28 return the target or minimum SDK number as text, or "" when
     * applicationInfo is null. Other variants check features in order tv, watch, auto, embedded
     * and return the first match, so a device reporting several gets the earliest label. A device
     * reporting none gets "".
     */
    override fun describeDevice(context: Context): String = when (variant) {
        27 -> context.applicationInfo?.targetSdkVersion?.toString().orEmpty()
        28 -> context.applicationInfo?.minSdkVersion?.toString().orEmpty()
        else -> when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    /**
     * Failures are ignored for every variant.
     */
    override fun onFailure(exception: Exception) = Unit

    /**
     * Events are ignored for every variant.
     */
    override fun onResult(event: Event) =
        Unit

    /**
     * Activity results are ignored for every variant.
     */
    override fun onActivityResult(result: ActivityResult) = Unit

    /**
     * The argument must be a non-null BodyPart, or the cast throws. Variant 25 fails the player
     * with a PlaybackError wrapping a release-timeout exception. All other variants release it.
     */
    override fun invoke(o: Any?) {
        val currentVariant = variant
        val target = o as BodyPart
        when (currentVariant) {
            25 -> {
                val timeoutException = ReleaseTimeoutException("Player release timed out.")
                target.fail(PlaybackError(2, 1003, timeoutException))
            }
            else -> target.release()
        }
    }

    /**
     * Variants 0 to 5 delegate to the bottom-sheet and fragment helpers. Each remaining branch
     * sets padding itself and returns insets unchanged, so child views still receive them.
     * Variants 6 and 21 use status-bar insets, and 19, 20 and the default use system-bar insets.
     * All of these keep left and right padding, set top to the bar height and zero bottom. Variant
     * 23 is handled below.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (variant) {
            6 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val top = barInsets.top
                // For example, a 63 px status bar on a view padded (16, 8, 16, 24) gives padding
                // (16, 63, 16, 0).
                view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
                return insets
            }
            0 -> return BaseBottomSheet.applyInsetsKeyboardV2(view, insets)
            1 -> return `BaseBottomSheet$onCreateDialog$dialog$1`.applyInsets(view, insets)
            2 -> return BaseBottomSheetRounded.applyBottomMarginInsets(view, insets)
            3 -> return `BaseBottomSheetRounded$onCreateDialog$1`.applyInsets(view, insets)
            4 -> return BaseFragment.applyTopEdgeInsets(view, insets)
            5 -> return BaseFragment.applyBottomEdgeInsets(view, insets)
            19 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val top = barInsets.top
                view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
                return insets
            }
            20 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val top = barInsets.top
                view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
                return insets
            }
            21 -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val top = barInsets.top
                view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
                return insets
            }
            23 -> {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Left, top and right are zeroed too, so only the navigation-bar height remains,
                // as bottom padding.
                view.setPadding(0, 0, 0, bottom)
                return insets
            }
            else -> {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val top = barInsets.top
                view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
                return insets
            }
        }
    }

    /**
     * Variant 15 passes a successful result through as Void? and turns failures into a thrown
     * FirebaseFirestoreException. Every other variant returns the Firebase ID token string, or
     * null when the failure is a TokenUnavailableException, and rethrows any other failure.
     */
    override fun then(task: Task<Any?>): Any? {
        when (variant) {
            15 ->
                if (task.isSuccessful) {
                    return task.result as Void?
                } else {
                    // Exceptions of type ActivityHostFragment or ComposeSheet are first replaced
                    // by ExceptionConverter.convert of their status. Other exceptions are kept as
                    // they are.
                    var exception = task.exception
                    when (exception) {
                        is ActivityHostFragment -> exception = ExceptionConverter.convert(exception.status)
                        is ComposeSheet -> exception = ExceptionConverter.convert(exception.status)
                    }

                    // An exception that is already a FirebaseFirestoreException after conversion
                    // is rethrown as is. Anything else is wrapped with code UNKNOWN and keeps its
                    // message and cause.
                    if (exception is FirebaseFirestoreException) {
                        throw exception
                    } else {
                        throw FirebaseFirestoreException(exception!!.message, FirebaseFirestoreException.Code.UNKNOWN, exception)
                    }
                }
            else -> {
                val token: String?
                if (task.isSuccessful) {
                    // Success here requires the task result to be a GetTokenResult, or the cast
                    // throws.
                    val result: GetTokenResult = task.result as GetTokenResult
                    token = result.token
                } else {
                    val exception = task.exception
                    when (exception) {
                        is TokenUnavailableException -> token = null
                        else -> throw exception!!
                    }
                }
                // The token from a successful task, which may itself be null, or null after a
                // TokenUnavailableException.
                return token
            }
        }
    }
}
