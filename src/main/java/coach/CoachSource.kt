package coach

import java.io.Serializable

/** Where the coach paywall was opened from; [key] is the source the analytics log. */
data class CoachSource(val key: String) : Serializable
