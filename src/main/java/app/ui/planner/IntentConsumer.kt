package app.ui.planner

import android.content.Intent

// Every branch launches the received intent through the adapter's result launcher.
internal class IntentConsumer(
    private val owner: MealAdapter,
    private val branch: Int,
) : Function1<Intent, Unit> {
    /**
     * The branch value does not change the outcome; every branch launches with no launch options.
     */
    override fun invoke(intent: Intent) {
        when (branch) {
            0 -> owner.resultLauncher.launch(intent, null)
            1 -> owner.resultLauncher.launch(intent, null)
            2 -> owner.resultLauncher.launch(intent, null)
            else -> owner.resultLauncher.launch(intent, null)
        }
    }
}
