package trial

import java.util.Date

/** The free-trial offer the paywall shows: when it ends, and whether it is being loaded. */
data class TrialInfo(
    val endDate: Date? = null,
    val isLoading: Boolean = false,
)
