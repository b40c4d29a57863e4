package app.sync3

import kotlinx.coroutines.channels.ProducerScope

/**
 * The cleanup a realtime flow of [owner] runs once its [sink] has closed. Kind 3 (UserWeightsLambda): the
 * weights listener that the flow kept under "user_weights" is stopped and forgotten. Guess: that listener is
 * what the cleanup ends; the sink is not needed for it.
 */
class ComposeSheet(
    private val owner: DailyRecordSync,
    private val sink: ProducerScope<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> owner.dayCounter.removeListener("user_weights")
        }
    }
}
