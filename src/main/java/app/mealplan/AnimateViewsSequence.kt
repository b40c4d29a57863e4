/*
 * Reveals the all-setup screen's header, body and two action views one after another from a
 * coroutine, with one short vibration before the first reveal. Before each reveal it checks that
 * the fragment is still usable, so a fragment left mid-sequence stops the reveal rather than
 * touching its binding.
 */
package app.mealplan

import android.widget.TextView
import app.notifications4.fadeIn
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.notifications4.vibrateShort
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderAllSetupFragment
import kotlinx.coroutines.delay

private suspend fun MealPlanBuilderAllSetupFragment.animateViewsSequence() {
    delay(800)
    vibrateShort()
    val headerDelay = 300
    // The header gets 300 + 200 = 500 ms, passed to fadeIn and also waited before the body step.
    var nextDelay = headerDelay + 200L
    if (!this@animateViewsSequence.isFragmentUsable(this@animateViewsSequence)) return@animateViewsSequence
    val headerText: TextView = binding!!.headerText
    headerText.fadeIn(nextDelay)
    binding!!.headerText.setVisibleOrGone(true)
    delay(nextDelay)
    val bodyDelay = 400
    nextDelay = bodyDelay + 200L
    if (!this@animateViewsSequence.isFragmentUsable(this@animateViewsSequence)) return@animateViewsSequence
    val bodyText: TextView = binding!!.bodyText
    bodyText.fadeIn(nextDelay)
    binding!!.bodyText.setVisibleOrGone(true)
    delay(nextDelay)
    val actionDelay = 400
    nextDelay = actionDelay + 200L
    if (!this@animateViewsSequence.isFragmentUsable(this@animateViewsSequence)) return@animateViewsSequence
    binding!!.firstActionView.fadeIn(nextDelay)
    binding!!.firstActionView.setVisibleOrGone(true)
    // This wait is 450 ms, but the first action view got 600, so the second view starts sooner.
    delay(250 + 200L)
    nextDelay = 450 + 200L
    if (!this@animateViewsSequence.isFragmentUsable(this@animateViewsSequence)) return@animateViewsSequence
    binding!!.secondActionView.fadeIn(nextDelay)
    binding!!.secondActionView.setVisibleOrGone(true)
}
