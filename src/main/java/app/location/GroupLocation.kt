/*
 * Holds a chosen place and formats it as a label: its name plus the most specific non-blank
 * region.
 */
package app.location

data class GroupLocation(
    val placeId: String?,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val state: String,
    val country: String
) {
    fun getDisplayName(): String {
        val normalizedCity = city.takeIf { it.isNotBlank() }
        val fallbackRegion = normalizedCity
            ?: state.takeIf { it.isNotBlank() }
            ?: country
        val trimmedName = name.trim()
        val trimmedRegion = fallbackRegion.trim()
        // E.g. name Paris with city paris stays Paris; name Cafe with a blank city and state Ohio
        // gives Cafe, Ohio.
        val displayName = when {
            trimmedRegion.isBlank() -> name
            trimmedName.equals(trimmedRegion, ignoreCase = true) -> name
            else -> "$name, $fallbackRegion"
        }
        return displayName.ifEmpty { address }
    }
}
