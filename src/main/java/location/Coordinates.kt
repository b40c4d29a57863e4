package location

/** Guess: a place the location picker hands back (BottomPaddingInsetsListener kind 20 saves its position and name). */
data class Coordinates(val latitude: Double, val longitude: Double, val name: String? = null)
