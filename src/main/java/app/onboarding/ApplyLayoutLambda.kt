/*
 * Animates the fragment's secondary icon into place below its primary icon inside the searchInput
 * ConstraintLayout, then reveals it. It reads the fragment's binding with !!, so it must run only
 * while the view exists, between onCreateView and onDestroyView.
 */
package app.onboarding

import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.notifications4.dpToPx
import app.notifications4.fadeIn
import app.notifications4.setVisibleOrGone
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope

internal class ApplyLayoutLambda(private val fragment: OnBoardingFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val constraintSet = ConstraintSet()
        val featureCard = fragment.binding!!
        // Cloning the current constraints first means that applying the set changes only the one
        // connection made below.
        constraintSet.clone(featureCard.searchInput as ConstraintLayout)
        // 3 and 4 are ConstraintSet.TOP and ConstraintSet.BOTTOM: the secondary icon's top is
        // pinned to the primary icon's bottom.
        constraintSet.connect(
            (featureCard.secondaryIcon as ConstraintLayout).id,
            3,
            (featureCard.primaryIcon as LottieAnimationView).id,
            4
        )
        // Called before applyTo so the constraint change is animated instead of applied at once.
        TransitionManager.beginDelayedTransition(featureCard.searchInput as ConstraintLayout)
        constraintSet.applyTo(featureCard.searchInput as ConstraintLayout)
        val secondaryIconLayout =
            featureCard.secondaryIcon.layoutParams as ConstraintLayout.LayoutParams
        secondaryIconLayout.topMargin = 20.dpToPx()
        featureCard.secondaryIcon.layoutParams = secondaryIconLayout
        // Each assignment reapplies the layout params; the second one, 5dp, is the top margin left
        // in effect.
        val secondaryIconLayout2 =
            featureCard.secondaryIcon.layoutParams as ConstraintLayout.LayoutParams
        secondaryIconLayout2.topMargin = 5.dpToPx()
        featureCard.secondaryIcon.layoutParams = secondaryIconLayout2
        featureCard.secondaryIcon.setVisibleOrGone(true)
        (featureCard.secondaryIcon as ConstraintLayout).fadeIn()
    }
}
