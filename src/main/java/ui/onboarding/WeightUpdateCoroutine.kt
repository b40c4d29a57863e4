/*
 * Feeds a weight into the Rive animation on the holder's binding by setting the digitsWeight
 * number input of the owner's state machine, then shows the view; as a view change it must run on
 * the main thread.
 */
package ui.onboarding

import app.rive.runtime.kotlin.RiveAnimationView
import app.notifications4.setVisibleOrGone

class WeightUpdateCoroutine(val wheel: ComposeStateHolder, val owner: OnBoardingAdapter, val weight:
Float) {
        fun update() {
                val riveAnimationView = wheel.binding.testRiv as RiveAnimationView
                riveAnimationView
                    .setNumberState(
                        stateMachineName = owner.stateMachineName,
                        inputName = "digitsWeight",
                        value = weight
                    )
                val i = wheel.binding.testRiv as RiveAnimationView
                i.setVisibleOrGone(true)
        }
}
