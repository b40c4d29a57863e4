/*
 * One release's version, build number, note bullets and creation time.
 */
package app.release

import java.util.Date

data class Release(
    val version: String,
    val buildNumber: Long,
    val bullets: ArrayList<Bullet>,
    val createdAt: Date,
)
