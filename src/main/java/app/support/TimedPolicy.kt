/*
 * Builds a timing spec from the provider's result, with delay plus duration as its length and
 * limit as its offset, each multiplied by 1,000,000.
 */
package app.support
import app.progress.chart.ProgressViewModel

class TimedPolicy(
    val provider: DurationProvider,
    val strategy: RepeatStrategy,
    val limit: Long,
) : AxisLabelFunction {

    override fun resolve(request: DragContinuation): ProgressViewModel {
        val promise = this.provider.resolve(request)
        val offsetMillis = this.limit
        val repeat = this.strategy

        val spec =
                V4
                        .b()
                        .apply {
                            this.c = promise
                            this.d = repeat
                        }
                        .apply {
                            val delay = promise.delayMillis()
                            // For example, delay 100 and duration 300 give 400 × 1,000,000 =
                            // 400,000,000.
                            this.a = (promise.durationMillis() + delay) * 1_000_000L
                        }
                        .apply { this.b = offsetMillis * 1_000_000L }
        return spec
    }

    /**
     * strategy is compared by identity, while provider and limit are compared by value.
     */
    override fun equals(`object`: Any?): Boolean {
        if (`object` is TimedPolicy) {
            return (`object`.provider == this.provider &&
                    `object`.strategy === this.strategy &&
                    `object`.limit == this.limit)
        }

        return false
    }

    /**
     * Combines the hashes as (provider × 31 + strategy) × 31 + limit; identical strategies hash
     * equally, which keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        val providerHash = provider.hashCode() * 31
        val strategyHash = (strategy.hashCode() + providerHash) * 31
        return limit.hashCode() + strategyHash
    }
}
