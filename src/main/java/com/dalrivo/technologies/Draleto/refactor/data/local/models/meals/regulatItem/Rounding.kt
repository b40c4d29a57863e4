package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import kotlin.math.roundToLong

/**
 * This amount rounded to the nearest multiple of [step] (e.g. 137.0 to 125.0 with a step of
 * 25.0); a step of 0 or less leaves it as it is.
 */
fun Double.roundToNearest(step: Double): Double =
    if (step <= 0.0) this else (this / step).roundToLong() * step
