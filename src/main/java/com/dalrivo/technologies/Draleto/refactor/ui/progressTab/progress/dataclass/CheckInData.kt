/*
 * Wraps one check-in date with an optional weight reading and an optional set of body
 * measurements, and turns them into display text, single values or filtered lists. Each text
 * builder walks the same fixed order (weight, fat percentage, neck, waist, hip, chest, arm,
 * thigh), skips zero or null values, and formats numbers through UnitConverter.formatNumber with
 * unit strings supplied by the caller. fetchCheckInValueForDashboard and the companion filter
 * share the same type keys, so a list filtered for a key and the values later read with that key
 * refer to the same field. Instances hold no mutable state.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

import java.util.Date

/**
 * Either data part may be null independently; every method below handles either being absent,
 * giving an empty list, null or a skipped item.
 */
class CheckInData(
    val weightData: Weight?,
    val zalreTecData: ZalreTec?,
    val date: Date
) {
    /**
     * Builds one line per non-zero value in the fixed order, with no cap on the count; weight and
     * fat put the number first, while the six measurements use "Label: value unit". Example with
     * kg and cm, weight 70.0, fat null, waist 80.0: two lines, weight then waist, each holding
     * formatNumber's text for its value.
     */
    @SuppressLint("SuspiciousIndentation")
    fun fetchAllCheckInData(
        context: Context,
        mWeightMetricSelected: String,
        mLengthMetricSelected: String
    ): ArrayList<String> {
        val listData = ArrayList<String>()

        // A null Weight, a null value and a value of exactly 0.0 all leave weight out.
        weightData?.value?.let {
            if (it.toDouble() != 0.0)
                listData.add("${UnitConverter.formatNumber(it.toDouble(), 1)} $mWeightMetricSelected")
        }

        // Every measurement is checked on its own, so any subset of them may appear.
        zalreTecData?.let {
            // The null test comes second, but a null value still fails before !! runs, since null
            // != 0.0 is true and null != null is false; the same holds for each field below.
            if (it.fatPercentage != 0.0 && it.fatPercentage != null) listData.add(
                "${
                    UnitConverter.formatNumber(
                        it.fatPercentage!!,
                        1
                    )
                } ${context.getString(R.string.body_fat)}"
            )
            if (it.neck != 0.0 && it.neck != null) listData.add(
                "${context.getString(R.string.neck)}: ${
                    UnitConverter.formatNumber(
                        it.neck!!,
                        1
                    )
                } $mLengthMetricSelected"
            )
            if (it.waist != 0.0 && it.waist != null) listData.add(
                "${context.getString(R.string.waist)}: ${
                    UnitConverter.formatNumber(
                        it.waist!!,
                        1
                    )
                } $mLengthMetricSelected"
            )
            if (it.hip != 0.0 && it.hip != null) listData.add(
                "${context.getString(R.string.hip)}: ${
                    UnitConverter.formatNumber(
                        it.hip!!,
                        1
                    )
                } $mLengthMetricSelected"
            )
            if (it.chest != 0.0 && it.chest != null) listData.add(
                "${context.getString(R.string.chest)}: ${
                    UnitConverter.formatNumber(
                        it.chest!!,
                        1
                    )
                } $mLengthMetricSelected"
            )
            if (it.arm != 0.0 && it.arm != null) listData.add(
                "${context.getString(R.string.arm)}: ${
                    UnitConverter.formatNumber(
                        it.arm!!,
                        1
                    )
                } $mLengthMetricSelected"
            )
            if (it.thigh != 0.0 && it.thigh != null) listData.add(
                "${context.getString(R.string.thigh)}: ${
                    UnitConverter.formatNumber(
                        it.thigh!!,
                        1
                    )
                } $mLengthMetricSelected"
            )
        }

        return listData
    }

    /**
     * Returns the raw stored number for the key, unformatted; any other key, or a missing data
     * part, gives null, and a stored zero comes back as 0.0 rather than being filtered.
     */
    fun fetchCheckInValueForDashboard(type: String): Double? {
        return when (type) {
            "THIGHT" -> zalreTecData?.thigh
            "WEIGHT" -> weightData?.value
            "FAT_PERCENTAGE" -> zalreTecData?.fatPercentage
            "ARM" -> zalreTecData?.arm
            "HIP" -> zalreTecData?.hip
            "NECK" -> zalreTecData?.neck
            "CHEST" -> zalreTecData?.chest
            "WAIST" -> zalreTecData?.waist
            else -> null
        }
    }

    /**
     * Gives at most two short lines: weight and fat are added whenever non-zero, then each
     * measurement is tried in order only while fewer than two lines exist, so measurements only
     * fill slots left free. Example: weight 0.0, fat 20.0, neck null, waist 80.0, hip 95.0 gives
     * the fat line then the waist line, and hip is never added.
     */
    @SuppressLint("SuspiciousIndentation")
    fun fetchCheckinDataPriorityList(
        context: Context,
        massMetricString: String,
        lenghtMetricString: String
    ): ArrayList<String> {
        val listData = ArrayList<String>()

        weightData?.value?.let {
            if (it.toDouble() != 0.0)
                listData.add("${UnitConverter.formatNumber(it.toDouble(), 1)} $massMetricString")
        }

        // Fat here ends with a fixed "% Grasa" suffix rather than a string resource, unlike
        // fetchAllCheckInData.
        zalreTecData?.let { if (it.fatPercentage != null && it.fatPercentage != 0.0) listData.add("${UnitConverter.formatNumber(it.fatPercentage!!, 1)}% Grasa") }

        zalreTecData?.let {
            // The size is read when each block runs, so a line added by an earlier block counts
            // toward the limit of two for every later block.
            if (listData.size < 2) {
                if (it.neck != null && it.neck != 0.0) listData.add(
                    "${UnitConverter.formatNumber(it.neck!!, 1)} $lenghtMetricString ${context.getString(R.string.neck)}"
                )
            }
        }
        zalreTecData?.let {
            if (listData.size < 2) {
                if (it.waist != null && it.waist != 0.0) listData.add(
                    "${UnitConverter.formatNumber(it.waist!!, 1)} $lenghtMetricString ${context.getString(R.string.waist)}"
                )
            }
        }
        zalreTecData?.let {
            if (listData.size < 2) {
                if (it.hip != null && it.hip != 0.0) listData.add(
                    "${UnitConverter.formatNumber(it.hip!!, 1)} $lenghtMetricString ${context.getString(R.string.hip)}"
                )
            }
        }
        zalreTecData?.let {
            if (listData.size < 2) {
                if (it.chest != null && it.chest != 0.0) listData.add(
                    "${UnitConverter.formatNumber(it.chest!!, 1)} $lenghtMetricString ${context.getString(R.string.chest)}"
                )
            }
        }
        zalreTecData?.let {
            if (listData.size < 2) {
                if (it.arm != null && it.arm != 0.0) listData.add(
                    "${UnitConverter.formatNumber(it.arm!!, 1)} $lenghtMetricString ${context.getString(R.string.arm)}"
                )
            }
        }
        zalreTecData?.let {
            if (listData.size < 2) {
                if (it.thigh != null && it.thigh != 0.0) listData.add(
                    "${UnitConverter.formatNumber(it.thigh!!, 1)} $lenghtMetricString ${context.getString(R.string.thigh)}"
                )
            }
        }

        // Empty when weight, fat and every measurement are zero or missing.
        return listData
    }

    /**
     * Unlike the other builders, weight is added whenever its value is non-null, even at 0.0; fat
     * still has to be non-null and non-zero, so the list has zero, one or two lines.
     */
    fun fetchCheckinDataWeightAndFatPercentage(
        context: Context,
        massMetricString: String
    ): ArrayList<String> {
        val listData = ArrayList<String>()

        weightData?.value?.let { listData.add("${UnitConverter.formatNumber(it.toDouble(), 1)} $massMetricString") }

        zalreTecData?.let { if (it.fatPercentage != null && it.fatPercentage != 0.0) listData.add("${UnitConverter.formatNumber(it.fatPercentage!!, 1)} ${context.getString(
            R.string.body_fat)}")}

        return listData
    }

    /**
     * Writes to the debug log only: the date under one tag, the weight value or the text "null"
     * under another, and zalreTecData through its string form, which is "null" when absent.
     */
    fun printData() {
        Log.d("CHECK IN DATA", "date -> ${this.date}")
        Log.d("weightData", weightData?.value?.toString() ?: "null")
        Log.d("zalreTecData", "${this.zalreTecData}")
    }

    companion object {

        /**
         * Keeps, in input order, the check-ins that hold data for the chosen key, returning a new
         * list and leaving listCheckIn unchanged; measurement keys drop items without zalreTecData
         * or with that field exactly 0.0.
         */
        fun fetchListCheckInWithSelectedData(
            type: String,
            listCheckIn: List<CheckInData>
        ): List<CheckInData> {
            return when (type) {
                "THIGHT" -> {
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            // A null zalreTecData drops the item, but a null field inside it
                            // passes the non-zero test, because null != 0.0.
                            if (itemCheckIn.zalreTecData != null) {
                                if (itemCheckIn.zalreTecData.thigh != 0.0) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }

                "WEIGHT" -> {
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            if (itemCheckIn.weightData != null) {
                                // A null value is turned into 0.0 first, so WEIGHT drops check-ins
                                // whose weight has no value as well as those at zero.
                                if ((itemCheckIn.weightData.value
                                        ?: 0.0) != 0.0
                                ) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }

                "FAT_PERCENTAGE" -> {
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            if (itemCheckIn.zalreTecData != null) {
                                // Same test as the thigh branch, applied to fat percentage.
                                if (itemCheckIn.zalreTecData.fatPercentage != 0.0) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }

                "ARM" -> {
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            if (itemCheckIn.zalreTecData != null) {
                                if (itemCheckIn.zalreTecData.arm != 0.0) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }

                "HIP" -> {
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            if (itemCheckIn.zalreTecData != null) {
                                if (itemCheckIn.zalreTecData.hip != 0.0) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }

                "NECK" -> {
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            if (itemCheckIn.zalreTecData != null) {
                                if (itemCheckIn.zalreTecData.neck != 0.0) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }

                "CHEST" -> {
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            if (itemCheckIn.zalreTecData != null) {
                                if (itemCheckIn.zalreTecData.chest != 0.0) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }

                "WAIST" -> {
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            if (itemCheckIn.zalreTecData != null) {
                                if (itemCheckIn.zalreTecData.waist != 0.0) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }

                else -> {
                    // An unknown key falls back to filtering on weight, but compares the value
                    // directly, so here a weight with a null value is kept, unlike under WEIGHT.
                    ArrayList<CheckInData>().apply {
                        for (itemCheckIn in listCheckIn) {
                            if (itemCheckIn.weightData != null) {
                                if (itemCheckIn.weightData.value != 0.0) {
                                    add(itemCheckIn)
                                }
                            }
                        }
                    }
                }
            }

        }

    }
}
