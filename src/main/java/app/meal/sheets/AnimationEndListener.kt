package app.meal.sheets

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.fasting.AnimatorUpdateDispatcher
import app.notifications4.dpToPx
import app.notifications4.fadeIn
import app.notifications4.setVisibleOrGone
import kotlinx.coroutines.launch

/**
 * Animator listener: with index 0 it chains a 150dp to 50dp animation when the animation ends;
 * with any other index it shows the action text and starts the follow-up coroutine.
 */
class AnimationEndListener(
    val dialog: FeedbackDialogFragment,
    val index : Int
) : Animator.AnimatorListener {

    /**
     * Index 0 marks the end of the Lottie animation. Index 1 marks the end of the 150dp to 50dp
     * animator that the index 0 case chains, so the sequence always runs 0, then 1.
     */
    override fun onAnimationEnd(animation: Animator) {
        when(index){
            0->{
                val valueRegister = ValueAnimator.ofInt(
                    dpToPx(150f),
                    dpToPx(50f))
                // AnimatorUpdateDispatcher with 8 applies each animated pixel value to the dialog
                // during the 600 ms.
                valueRegister.addUpdateListener(AnimatorUpdateDispatcher(dialog, 8))
                valueRegister.addListener(AnimationEndListener(dialog,1))
                valueRegister.duration = 600
                valueRegister.start()
            }
            else ->{
                (dialog.binding!!.actionView as TextView).setVisibleOrGone(true)
                (dialog.binding!!.actionView as TextView).fadeIn()
                // Inicia la corrutina que sigue al final de la animación
                if (dialog.shouldCloseOnSubmit()){
                    // When closing on submit, the dialog waits and then dismisses; otherwise the
                    // next arc animation runs.
                    dialog.lifecycleScope.launch {
                        dismissDelayCoroutine(dialog)
                    }
                }else{
                    dialog.lifecycleScope.launch {
                        AnimatedArcContent(dialog)
                    }
                }
            }
        }
    }

    /**
     * Only the end of an animation matters here. A cancelled animation still calls onAnimationEnd
     * under the Android Animator contract.
     */
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
