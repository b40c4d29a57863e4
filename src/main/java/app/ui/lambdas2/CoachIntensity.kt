package app.ui.lambdas2

/** How insistent the coach is; [key] is the value the coach server stores under "intensity". */
enum class CoachIntensity(val key: String) {
    BALANCED("balanced");

    companion object {
        /** The intensity stored under [key], or the default [BALANCED] for an unknown or missing one. */
        fun fromKey(key: String?): CoachIntensity = entries.firstOrNull { it.key.equals(key, true) } ?: BALANCED
    }
}
