/*
 * Runs the reveal as timed steps separated by delay calls. First, LiveData flags on the fragment's
 * resumeViewModel bring in the Compose header and arc. Then the three macro rows in the view
 * binding are shown, filled and counted up, and finally the button appears. Each step re-reads
 * fragment.binding and skips itself when it is null, so the sequence still runs through its
 * remaining waits if the view goes away. Because delay is cancellable, cancelling the calling
 * coroutine stops the sequence at its next wait, and the waits before the button add up to 5400
 * ms.
 */
package app.onboarding.tutorial

import android.animation.ValueAnimator
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialResumeFragment
import vb.AnimationBinding
import app.notifications4.ViewExtensions
import app.notifications4.performFeedback
import app.notifications4.ViewUtils
import app.notifications4.animateProgress
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * Plays the resume screen's reveal: shows the header and the calorie arc and fills the arc,
 * then shows the three macro rows one after another, fills each row's [ProgressBar] while a
 * [ValueAnimator] counts its label up, and finally shows the button.
 */
suspend fun runResumeAnimationSequence(
    fragment: CountCaloriesTutorialResumeFragment,
    targetStartX: Float,
    pressProgress: Double,
    actionRectCacheKey: Int,
    targetFinalX: Double,
    actionRectCacheKey2: Int,
    pressProgress2: Double,
    actionRectCacheKey3: Int,
    firstGoal: Int,
    secondGoal: Int,
    thirdGoal: Int,
) {
    // The LiveData values are set directly, so this must run on the main thread, where
    // MutableLiveData's setValue is allowed. Resetting progress to 0 first lets the arc start from
    // empty.
    fragment.resumeViewModel.progress.value = 0f
    delay(200L)
    fragment.resumeViewModel.firstVisible.value = true
    // The header gets 450 ms to enter before the arc appears.
    delay(250L + 200L)
    fragment.resumeViewModel.secondVisible.value = true
    delay(200L + 100L)
    // The target is set only after the arc is visible, so the arc can be seen moving from 0 to
    // targetStartX.
    fragment.resumeViewModel.progress.value = targetStartX
    // Waits 1000 ms before the rows start.
    delay(300L + 500L + 200L)

    val action18 = fragment.binding
    if (action18 != null) {
        val autoMetadata18 = action18.autoMetadata as AnimationBinding
        // The first row slides in over 500 ms. Its bar is reset to 0, so the fill check further
        // down passes.
        ViewUtils.animateIn(autoMetadata18.layout as LinearLayout, 500L, 6)
    }

    val seoAudit3 = fragment.binding
    if (seoAudit3 != null) {
        val autoMetadata22 = seoAudit3.autoMetadata as AnimationBinding
        val roundingConsultantBottomInset3 = autoMetadata22.progressBar as ProgressBar
        roundingConsultantBottomInset3.progress = 0
    }

    val seoAudit7 = fragment.binding
    if (seoAudit7 != null) {
        val autoMetadata26 = seoAudit7.autoMetadata as AnimationBinding
        ViewExtensions.setVisible(autoMetadata26.layout as LinearLayout, true)
    }

    // The rows are staggered by 500 ms each.
    delay(500L)

    val action21 = fragment.binding
    if (action21 != null) {
        val eventMillis5 = action21.eventMillis as AnimationBinding
        ViewUtils.animateIn(eventMillis5.layout as LinearLayout, 500L, 6)
    }

    val withLogging7 = fragment.binding
    if (withLogging7 != null) {
        val eventMillis7 = withLogging7.eventMillis as AnimationBinding
        (eventMillis7.progressBar as ProgressBar).progress = 0
    }

    val withLogging10 = fragment.binding
    if (withLogging10 != null) {
        val eventMillis10 = withLogging10.eventMillis as AnimationBinding
        ViewExtensions.setVisible(eventMillis10.layout as LinearLayout, true)
    }

    delay(500L)

    val action23 = fragment.binding
    if (action23 != null) {
        val uptimeBinding4 = action23.uptimeMillis as AnimationBinding
        ViewUtils.animateIn(uptimeBinding4.layout as LinearLayout, 500L, 6)
    }

    val withLogging13 = fragment.binding
    if (withLogging13 != null) {
        val uptimeBinding6 = withLogging13.uptimeMillis as AnimationBinding
        (uptimeBinding6.progressBar as ProgressBar).progress = 0
    }

    val withLogging16 = fragment.binding
    if (withLogging16 != null) {
        val uptimeBinding10 = withLogging16.uptimeMillis as AnimationBinding
        ViewExtensions.setVisible(uptimeBinding10.layout as LinearLayout, true)
    }

    delay(500L)

    val seoAudit9 = fragment.binding
    if (seoAudit9 != null) {
        val autoMetadata38 = seoAudit9.autoMetadata as AnimationBinding
        val roundingParams2 = autoMetadata38.progressBar as ProgressBar
        // Only a bar still at 0 is filled, so a row that already shows progress is not animated
        // again.
        if (roundingParams2.progress == 0) {
            val autoMetadata40 = fragment.binding
            if (autoMetadata40 != null) {
                val autoMetadata46 = autoMetadata40.autoMetadata as AnimationBinding
                val roundingConsultantRoundingReport = autoMetadata46.progressBar as ProgressBar
                // The percentage is rounded before the bar is animated over 650 ms; for example,
                // 37.5 becomes 38.
                roundingConsultantRoundingReport.animateProgress(pressProgress.roundToInt(), 650)
            }

            // The label counts from 0 up to the row's amount over the same 650 ms. With an amount
            // of 0 the animator still runs but stays at 0, and no feedback is played.
            val autoMetadata47 = ValueAnimator.ofFloat(0f, actionRectCacheKey.toFloat())
            val streamType = 650L
            autoMetadata47.addUpdateListener(ProgressTextUpdater(firstGoal, fragment, 0))
            autoMetadata47.duration = streamType
            // Feedback is played only for a positive amount and lasts as long as the count.
            if (actionRectCacheKey > 0) {
                performFeedback(fragment, 20, streamType, 4)
            }
            autoMetadata47.start()
        }
    }

    // The wait equals the 650 ms duration, so the rows fill one after another rather than
    // together.
    delay(650L)

    val seoAudit13 = fragment.binding
    if (seoAudit13 != null) {
        val eventMillis14 = seoAudit13.eventMillis as AnimationBinding
        val firebaseRemoteConfigKey102 = eventMillis14.progressBar as ProgressBar
        if (firebaseRemoteConfigKey102.progress == 0) {
            val eventMillis16 = fragment.binding
            if (eventMillis16 != null) {
                val eventMillis17 = eventMillis16.eventMillis as AnimationBinding
                val uninstallPromptPojo6 = eventMillis17.progressBar as ProgressBar
                // The second row uses targetFinalX as its bar percentage, actionRectCacheKey2 as
                // its counted amount and secondGoal as its goal.
                uninstallPromptPojo6.animateProgress(targetFinalX.roundToInt(), 650)
            }

            val push10 = ValueAnimator.ofFloat(0f, actionRectCacheKey2.toFloat())
            val push11 = 650L
            push10.addUpdateListener(ProgressTextUpdater(secondGoal, fragment, 1))
            push10.duration = push11
            if (actionRectCacheKey2 > 0) {
                performFeedback(fragment, 20, push11, 4)
            }
            push10.start()
        }
    }

    delay(650L)

    val binding12 = fragment.binding
    if (binding12 != null) {
        val uptimeBinding3 = binding12.uptimeMillis as AnimationBinding
        val permissionProofValidator10 = uptimeBinding3.progressBar as ProgressBar
        if (permissionProofValidator10.progress == 0) {
            val importGroupDecision2 = fragment.binding
            if (importGroupDecision2 != null) {
                val uptimeBinding9 = importGroupDecision2.uptimeMillis as AnimationBinding
                val uninstallPromptPojo28 = uptimeBinding9.progressBar as ProgressBar
                // The third row uses pressProgress2, actionRectCacheKey3 and thirdGoal in the same
                // way.
                uninstallPromptPojo28.animateProgress(pressProgress2.roundToInt(), 650)
            }

            val push19 = ValueAnimator.ofFloat(0f, actionRectCacheKey3.toFloat())
            val archivePasswordPrompt11 = 650L
            push19.addUpdateListener(ProgressTextUpdater(thirdGoal, fragment, 2))
            push19.duration = archivePasswordPrompt11
            if (actionRectCacheKey3 > 0) {
                performFeedback(fragment, 20, archivePasswordPrompt11, 4)
            }
            push19.start()
        }
    }

    // Lets the last count finish before the button is shown.
    delay(650L)

    val action30 = fragment.binding
    if (action30 != null) {
        val allowOverwrite9 = action30.eventCode as AppCompatButton
        ViewExtensions.setVisible(allowOverwrite9, true)
    }

    val action31 = fragment.binding
    if (action31 != null) {
        val preInstallMessage8 = action31.eventCode as AppCompatButton
        // Visibility is set before the entry animation, which starts with no delay.
        ViewUtils.animateIn(preInstallMessage8, 0L, 7)
    }
}
