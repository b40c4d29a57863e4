/*
 * Immutable holder of a single expiration date, with data-class equality.
 */
package app.usecase

import java.util.Date

data class ReactivateDraletoPremiumData(
    val expirationDate: Date
)
