package com.bumptech.glide

import app.util.UnitConverter

/*
 * The unit and number helpers of app.util.UnitConverter as the extensions that files import from
 * this package under these names (the app's own, R8-merged here): each one is UnitConverter's.
 */

/** [UnitConverter.formatNumber]: rounded half up to at most [decimals] places, as text. */
fun Number.k0(decimals: Int): String = UnitConverter.formatNumber(this, decimals)

/** [UnitConverter.roundTo]: rounded half up to [decimals] places. */
fun Number.g0(decimals: Int): Double = UnitConverter.roundTo(this, decimals)

/** [UnitConverter.roundTo]: rounded half up to [decimals] places. */
fun Number.h0(decimals: Int): Double = UnitConverter.roundTo(this, decimals)

/** [UnitConverter.roundToWhole]: rounded half up to a whole number. */
fun Number.v0(): Int = UnitConverter.roundToWhole(this)

/** [UnitConverter.caloriesToKilojoules]: kilocalories to kilojoules. */
fun Number.B(): Double = UnitConverter.caloriesToKilojoules(this)

/** [UnitConverter.caloriesToKilojoules]: kilocalories to kilojoules. */
@JvmName("caloriesToKilojoules")
fun B(kcal: Number): Double = UnitConverter.caloriesToKilojoules(kcal)

/** [UnitConverter.flOzToMl]: US fluid ounces to millilitres. */
fun Number.E(): Double = UnitConverter.flOzToMl(this)

/** [UnitConverter.mlToFlOz]: millilitres to US fluid ounces. */
fun Number.L(): Double = UnitConverter.mlToFlOz(this)

/** [UnitConverter.cmToInches]: centimetres to inches. */
fun Number.G(): Double = UnitConverter.cmToInches(this)

/** Whether the value is a whole number, e.g. 250.0 (shown without decimals) but not 2.5. */
fun Double.X(): Boolean = this % 1.0 == 0.0

/** [UnitConverter.roundTo]: rounded half up to [decimals] places. */
fun Number.roundTo(decimals: Int): Double = UnitConverter.roundTo(this, decimals)

/** [UnitConverter.roundTo]: [value] rounded half up to [decimals] places. */
fun roundToDecimals(value: Number, decimals: Int): Double = UnitConverter.roundTo(value, decimals)

/** [UnitConverter.caloriesToKilojoules]: kilocalories to kilojoules. */
fun Number.kcalToKj(): Double = UnitConverter.caloriesToKilojoules(this)

/** A typed energy in kilojoules as the kilocalories the app stores ([UnitConverter.kjToKcal]). */
fun Number.convertEnergy(): Double = UnitConverter.kjToKcal(this)

/** [UnitConverter.parseNumber]: the typed number, 0.0 when empty or unparseable. */
fun CharSequence?.parseDecimal(): Double = UnitConverter.parseNumber(this)

/** [UnitConverter.parseNumber]: the typed number, 0.0 when empty or unparseable. */
fun parseDecimalOrZero(text: CharSequence?): Double = UnitConverter.parseNumber(text)

/** A bar's value label ([UnitConverter.formatChartValue]): one decimal with [showDecimals], else whole. */
fun Number.formatBarValue(showDecimals: Boolean): String = UnitConverter.formatChartValue(this, !showDecimals)

/** [g0] in the call form with the value first (com.bumptech.glide.g0(value, decimals)). */
@JvmName("roundToOf")
fun g0(value: Number, decimals: Int): Double = value.g0(decimals)

/** [E] in the call form with the value first. */
@JvmName("flOzToMlOf")
fun E(flOz: Number): Double = flOz.E()
