package config

/** The stored value of a metric preference that selects imperial units ("imperial"). */
enum class ImperialMetrics(val value: String) {
    IMPERIAL("imperial")
}
