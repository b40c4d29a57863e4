package app.util2

/** [Helpers.getBoolean] of this map's [key]: a missing key reads as false. */
fun HashMap<String, *>.fetchBoolean(key: String): Boolean = Helpers.getBoolean(this, key)

/** [Helpers.getDouble] of this map's [key]: a missing or non-numeric value throws. */
fun HashMap<String, *>.fetchDouble(key: String): Double = Helpers.getDouble(this, key)
