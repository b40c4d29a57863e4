package extensions

import app.util.UnitConverter

/** Kilocalories to kilojoules (the app's one factor, [UnitConverter.caloriesToKilojoules]). */
fun Double.toKilojoules(): Double = UnitConverter.caloriesToKilojoules(this)
