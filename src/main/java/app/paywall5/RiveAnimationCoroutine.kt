/*
 * Plays an intro sequence on a FreeTrialDialogFragment. It loads a Rive logo paused, then shows
 * and starts it after 200 ms. After another 1000 ms it reveals the text view and scales it to full
 * size over 700 ms.
 */
package app.paywall5

import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.delay

class RiveAnimationCoroutine(private val fragment: FreeTrialDialogFragment) {

    suspend fun run() {
        // binding is read again after each delay, so it must still be non-null when the coroutine
        // resumes, or !! throws.
        val animationView = fragment.binding!!.animationView
        animationView.setRiveResource(
            resId = R.raw.logo,
            artboardName = "Main",
            stateMachineName = "State Machine",
            autoplay = false
        )
        delay(200L)
        val animationView1 = fragment.binding!!.animationView
        animationView1.setVisibleOrGone(true)
        val animationView2 = fragment.binding!!.animationView
        animationView2.play()
        delay(1000L)
        val textView = fragment.binding!!.textView
        textView.setVisibleOrGone(true)
        val textView1 = fragment.binding!!.textView
        val animate = textView1.animate()
        animate.scaleX(1.0f).scaleY(1.0f).setDuration(700L).start()
    }
}
