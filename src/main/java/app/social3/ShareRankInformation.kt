/*
 * Bundles a profile's monthly share summary with its logged-day count.
 */
package app.social3

import app.share.ShareSummary

data class ShareRankInformation(
    val summary: ShareSummary,
    val loggedDays: Int
)
