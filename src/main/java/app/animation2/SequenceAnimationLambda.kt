/*
 * Reveals the onboarding stages on a fixed timeline in the caller's scope. Stage 1 shows at 100 ms
 * and stage 2 at 450 ms. Stage 3 replaces stage 2 at 1000 ms, stages 4 and 5 show at 1500 ms, and
 * the view model flag is set at 4300 ms.
 */
package app.animation2

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel

internal suspend fun CoroutineScope.sequenceAnimationLambda(
    stage1Visible: MutableState<Boolean>,
    stage2Visible: MutableState<Boolean>,
    stage3Visible: MutableState<Boolean>,
    stage4Visible: MutableState<Boolean>,
    stage5Visible: MutableState<Boolean>,
    viewModel: OnBoardingViewModel,
    fragment: Fragment
) {
    delay(100L)
    stage1Visible.value = true
    delay(350L)
    stage2Visible.value = true
    delay(550L)
    stage2Visible.value = false
    stage3Visible.value = true
    // This is launched as a child coroutine so that its 250 ms wait does not push back the later
    // stages.
    launch {
        delayedFragmentLambda(fragment)
    }
    delay(500L)
    stage4Visible.value = true
    stage5Visible.value = true
    delay(2800L)
    viewModel.flagFlow.value = true
}
