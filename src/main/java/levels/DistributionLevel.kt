package levels

/**
 * Rating of a macro split, in the order the distribution card reads its ordinal: the first two
 * share one badge colour, the third and fourth have their own (the names are a guess; the card
 * only reads the ordinal).
 */
enum class DistributionLevel {
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
}
