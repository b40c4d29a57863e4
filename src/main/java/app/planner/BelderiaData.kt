package app.planner

import app.clock.now

data class BelderiaData(
    val accountCreationTime: Long?,
    val lastTimeBelderiaWasUsed: Long,
    val isActive: Boolean
) {
    /** Guess: set when the user closes the Belderia banner; kept with the stored data. */
    var dismissed: Boolean = false

    /** Guess: stored data exists (BannerViewHolder adds the tracker banner only when it has data). */
    val hasValue: Boolean get() = true

    /** Guess: whether the Belderia tracker is switched on, which is its active flag. */
    val trackerEnabled: Boolean get() = isActive

    /**
     * Guess: the tracker is not active yet and the account is younger than 24 hours, so the banner
     * waits for it (BannersEffect shows it for active or pending data).
     */
    fun isPending(): Boolean = !isActive && !hasPassed24HoursAfterAccountCreation()

    /**
     * True once 7 × 86,400,000 ms have elapsed since lastTimeBelderiaWasUsed.
     */
    fun hasPassedSevenDays(): Boolean {
        val now = now()
        // seven days in milliseconds
        return (now - lastTimeBelderiaWasUsed >= 604_800_000L)
    }

    /**
     * A null creation time always counts as not passed.
     */
    fun hasPassed24HoursAfterAccountCreation(): Boolean {
        val now = now()
        // 24 hours in milliseconds
        return accountCreationTime != null &&
                (now - accountCreationTime >= 86_400_000L)
    }

    /**
     * Reads the current clock again for both checks on every call.
     */
    override fun toString(): String {
        return """
            Belderia Data : 
            userCreationAccountTime: $accountCreationTime
            lastTimeBelderiaWasUsed: $lastTimeBelderiaWasUsed
            hasPassSevenDays ${hasPassedSevenDays()}
            hasPass24HoursAfterAccountCreation ${hasPassed24HoursAfterAccountCreation()}
        """.trimIndent()
    }
}
