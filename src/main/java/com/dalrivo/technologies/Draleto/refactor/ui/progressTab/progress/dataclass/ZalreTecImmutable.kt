/*
 * Holds one day's body measures as an immutable Serializable value and copies them into a
 * ZalreTec. It also rebuilds the registration date from the day, month and year parts of the uid,
 * taking the hour and minute from registrationDateUTC. Each measure has a pair of getters, a
 * Double and a String form, that return null for a missing or zero measure. Otherwise they return
 * the stored value as is, or converted with cmToInches, depending on UserSession.currentUser. They
 * read the session on every call, so the same instance can give different results once the
 * signed-in user or their unit setting changes.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import mathutil.cmToInches
import mathutil.toStringWith2Decimal
import app.permission.UserSession
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Keep
data class ZalreTecImmutable(
    val uid: String,
    val registrationDateUTC: Date?,
    val hip: Double? = 0.0,
    val waist: Double? = 0.0,
    val neck: Double? = 0.0,
    val chest: Double? = 0.0,
    val arm: Double? = 0.0,
    val thigh: Double? = 0.0,
    val forearm: Double? = 0.0,
    val calf: Double? = 0.0,
    val fatPercentage: Double? = 0.0,
    val fatPercentageType: Int? = 0
) : Serializable {

    /**
     * Everything after the first four characters of uid is split on "_" and read as day, month and
     * year. For example, the parts 9, 11 and a year set DAY_OF_MONTH 9 and MONTH 10. Any failure
     * falls back to registrationDateUTC: a uid shorter than four characters, fewer than three
     * parts, or a part that is not an integer.
     */
    fun fetchRealRegistrationDate(): Date? {
        return try {
            val dateStr = this.uid.substring(4, this.uid.length)
            val dateParams = dateStr.split("_")

            val cal = Calendar.getInstance()
            cal.set(Calendar.DAY_OF_MONTH, dateParams[0].toInt())
            cal.set(Calendar.MONTH, dateParams[1].toInt() - 1) // Range [0 -11]
            cal.set(Calendar.YEAR, dateParams[2].toInt())

            // Only the hour and minute are copied, read in the default time zone. Seconds and
            // milliseconds stay at the moment of the call, and without a stored date the hour and
            // minute do too.
            this.registrationDateUTC?.let {
                val preciseCalendar = Calendar.getInstance()
                preciseCalendar.time = it
                cal.apply {
                    set(Calendar.HOUR_OF_DAY, preciseCalendar.get(Calendar.HOUR_OF_DAY))
                    set(Calendar.MINUTE, preciseCalendar.get(Calendar.MINUTE))
                }
            }

            cal.time
        } catch (e: Exception) {
            e.printStackTrace()
            this.registrationDateUTC
        }
    }

    /**
     * Copies the fields one for one, so a field added to either class must also be added here.
     */
    fun toZalreTec(): ZalreTec {
        return ZalreTec(
            uid = this.uid,
            registrationDateUTC = this.registrationDateUTC,
            hip = this.hip,
            waist = this.waist,
            neck = this.neck,
            chest = this.chest,
            arm = this.arm,
            thigh = this.thigh,
            forearm = this.forearm,
            calf = this.calf,
            fatPercentage = this.fatPercentage,
            fatPercentageType = this.fatPercentageType
        )
    }

    /**
     * A measure counts only when its String getter is non-null, which needs a non-null, non-zero
     * stored value. fatPercentage and fatPercentageType are not checked, so an entry holding just
     * a fat percentage returns false.
     */
    fun haveAnyMeasureData() =
        this.hipSelectedMetric != null ||
                this.waistSelectedMetric != null ||
                this.neckSelectedMetric != null ||
                this.chestSelectedMetric != null ||
                this.armSelectedMetric != null ||
                this.thighSelectedMetric != null ||
                this.forearmSelectedMetric != null ||
                this.calfSelectedMetric != null


    /**
     * The raw value is returned only when a user is signed in and isImperialLength() is false.
     * With no user, or with an imperial user, the value goes through cmToInches. For example, hip
     * 90.0 gives 90.0 for a metric user and 90.0.cmToInches() when nobody is signed in.
     */
    val hipSelectedMetricInDouble: Double?
        get() {
            if (
                this.hip == null || this.hip == 0.0
            ) return null

            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.hip
            } else {
                this.hip?.cmToInches()
            }
        }//Get hip selected by user measurement system

    /**
     * Takes the same branches as hipSelectedMetricInDouble, then formats the result with
     * toStringWith2Decimal(2). The two hip getters therefore agree on when they return null.
     */
    val hipSelectedMetric: String?
        get() {
            if (
                this.hip == null || this.hip == 0.0
            ) return null

            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.hip?.toStringWith2Decimal(2)
            } else {
                this.hip?.cmToInches()?.toStringWith2Decimal(2)
            }
        }//Get hip selected by user measurement system

    /**
     * Same rule as the hip getter: null or 0.0 gives null, and the value is converted to inches
     * unless a signed-in user is metric.
     */
    val waistSelectedMetricInDouble: Double?
        get() {
            if (
                this.waist == null || this.waist == 0.0
            ) return null

            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.waist
            } else {
                this.waist?.cmToInches()
            }
        }//Get waist selected by user measurement system

    /**
     * This is the String form of waistSelectedMetricInDouble, and haveAnyMeasureData reads it.
     */
    val waistSelectedMetric: String?
        get() {
            if (
                this.waist == null || this.waist == 0.0
            ) return null

            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.waist?.toStringWith2Decimal(2)
            } else {
                this.waist?.cmToInches()?.toStringWith2Decimal(2)
            }
        }//Get waist selected by user measurement system

    /**
     * A neck of 0.0 is treated as not measured rather than as a zero reading.
     */
    val neckSelectedMetricInDouble: Double?
        get() {
            if (
                this.neck == null || this.neck == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.neck
            } else {
                this.neck?.cmToInches()
            }
        }//Get neck selected by user measurement system

    /**
     * The formatting is the same as the other String getters, so all displayed measures use the
     * same decimal style.
     */
    val neckSelectedMetric: String?
        get() {
            if (
                this.neck == null || this.neck == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.neck?.toStringWith2Decimal(2)
            } else {
                this.neck?.cmToInches()?.toStringWith2Decimal(2)
            }
        }//Get neck selected by user measurement system

    /**
     * Without a current user, chest is reported in inches, not centimetres.
     */
    val chestSelectedMetricInDouble: Double?
        get() {
            if (
                this.chest == null || this.chest == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.chest
            } else {
                this.chest?.cmToInches()
            }
        }//Get chest selected by user measurement system

    /**
     * Returns null under the same conditions as chestSelectedMetricInDouble.
     */
    val chestSelectedMetric: String?
        get() {
            if (
                this.chest == null || this.chest == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.chest?.toStringWith2Decimal(2)
            } else {
                this.chest?.cmToInches()?.toStringWith2Decimal(2)
            }
        }//Get chest selected by user measurement system

    /**
     * The session is read twice in the condition, and both reads must agree for the metric branch
     * to be taken.
     */
    val armSelectedMetricInDouble: Double?
        get() {
            if (
                this.arm == null || this.arm == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.arm
            } else {
                this.arm?.cmToInches()
            }
        }//Get arm selected by user measurement system

    /**
     * Null here makes arm count as absent in haveAnyMeasureData.
     */
    val armSelectedMetric: String?
        get() {
            if (
                this.arm == null || this.arm == 0.0
            ) return null

            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.arm?.toStringWith2Decimal(2)
            } else {
                this.arm?.cmToInches()?.toStringWith2Decimal(2)
            }
        }//Get arm selected by user measurement system

    /**
     * Same null-or-zero guard and unit choice as the other measures.
     */
    val thighSelectedMetricInDouble: Double?
        get() {
            if (
                this.thigh == null || this.thigh == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.thigh
            } else {
                this.thigh?.cmToInches()
            }
        }//Get thigh selected by user measurement system

    /**
     * This is the String form of thighSelectedMetricInDouble.
     */
    val thighSelectedMetric: String?
        get() {
            if (
                this.thigh == null || this.thigh == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.thigh?.toStringWith2Decimal(2)
            } else {
                this.thigh?.cmToInches()?.toStringWith2Decimal(2)
            }
        }//Get thigh selected by user measurement system

    /**
     * Calf follows the same rule: null or 0.0 gives null, and the value is converted unless the
     * signed-in user is metric.
     */
    val calfSelectedMetricInDouble: Double?
        get() {
            if (
                this.calf == null || this.calf == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.calf
            } else {
                this.calf?.cmToInches()
            }
        }//Get calf selected by user measurement system

    /**
     * Returns null under the same conditions as calfSelectedMetricInDouble.
     */
    val calfSelectedMetric: String?
        get() {
            if (
                this.calf == null || this.calf == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.calf?.toStringWith2Decimal(2)
            } else {
                this.calf?.cmToInches()?.toStringWith2Decimal(2)
            }
        }//Get calf selected by user measurement system

    /**
     * Forearm follows the same rule. Its getters are declared after calf, although the constructor
     * lists forearm first.
     */
    val forearmSelectedMetricInDouble: Double?
        get() {
            if (
                this.forearm == null || this.forearm == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.forearm
            } else {
                this.forearm?.cmToInches()
            }
        }//Get forearm selected by user measurement system

    /**
     * This is the last of the eight String getters that haveAnyMeasureData checks.
     */
    val forearmSelectedMetric: String?
        get() {
            if (
                this.forearm == null || this.forearm == 0.0
            ) return null
            return if (
                UserSession.currentUser != null && UserSession.currentUser?.isImperialLength() == false
            ) {
                this.forearm?.toStringWith2Decimal(2)
            } else {
                this.forearm?.cmToInches()?.toStringWith2Decimal(2)
            }
        }//Get forearm selected by user measurement system

    companion object {
        /**
         * Builds a new instance on each access, with a registration date of that moment. All eight
         * measures are 0.0, so every measure getter returns null and haveAnyMeasureData is false.
         * The eleventh argument, 30.0, is fatPercentage, and fatPercentageType keeps its default
         * of 0.
         */
        val zalreTecImmutableDummy: ZalreTecImmutable
            get() = ZalreTecImmutable(
                "",
                Date(),
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                30.0
            )
    }
}
