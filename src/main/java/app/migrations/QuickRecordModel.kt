/*
 * Serializable data class whose equals and hashCode compare all four constructor properties.
 */
package app.migrations

import java.io.Serializable

data class QuickRecordModel(
    val title: String,
    val tips: List<String>,
    val score: Double,
    val status: Int
):Serializable
