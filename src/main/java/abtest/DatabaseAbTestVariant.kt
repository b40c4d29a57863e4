package abtest

/**
 * The user's group in the database A/B test, stored by name under "isDatabaseAbTesting"; group
 * B hides the database tab of the menu. UNDEFINED when no group is stored.
 */
enum class DatabaseAbTestVariant {
    UNDEFINED,
    PAYWALL_A,
    PAYWALL_B,
}
