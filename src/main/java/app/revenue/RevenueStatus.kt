package app.revenue

/**
 * Whether a purchase has reached the revenue API.
 */
enum class RevenueStatus {
    PENDING,
    CONFIRMED
}
