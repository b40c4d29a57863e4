/*
 * Holds one place suggestion, with the same fields as GroupLocation except that placeId is
 * required.
 */
package app.location

data class LocationSuggestion(
    val placeId: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val state: String,
    val country: String
) {
    /**
     * Copies all eight fields unchanged, so the result's label follows GroupLocation's rules.
     */
    fun toGroupLocation(): GroupLocation {
        return GroupLocation(
            placeId = placeId,
            name = name,
            address = address,
            latitude = latitude,
            longitude = longitude,
            city = city,
            state = state,
            country = country
        )
    }
}
