package app.ui.lambdas2

/** The coach's tone; [key] is the value the coach server stores under the setting "tone". */
enum class CoachStateKey(val key: String) {
    DIRECT("direct");

    companion object {
        /** The tone stored under [key], or the default [DIRECT] for an unknown or missing one. */
        fun fromKey(key: String?): CoachStateKey = entries.firstOrNull { it.key.equals(key, true) } ?: DIRECT
    }
}
