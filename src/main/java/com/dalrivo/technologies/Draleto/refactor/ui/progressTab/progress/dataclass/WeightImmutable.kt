/*
 * Represents one weight entry with an optional kilogram value, a registration time, image
 * references and a source, and is serializable so it can be passed whole. The display helpers
 * convert the stored kilograms to pounds only when UserSession.user reports imperial units, and
 * otherwise return kilograms. toWeight maps the entry to the Weight model, using defaults for
 * nulls. The companion provides fixed instances built in code. fetchRealRegistrationDate rebuilds
 * the calendar day from the uid and keeps only the hour and minute of registrationDateUTC.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import app.permission.UserSession

@Keep
data class WeightImmutable(
    val uid: String,
    val value: Double?,
    val registrationDateUTC: Date,
    val images: List<String>,
    val source: String?
): Serializable {

    companion object {
        /**
         * Created once, with a registration time taken when the companion is initialised.
         */
        val dummyWeight = WeightImmutable(
            uid = "dummy_uid_123",
            value = 75.5,
            registrationDateUTC = Date(),
            images = listOf(
                "https://cdn.aptoide.com/imgs/4/a/8/4a815f2748aa1ef80962753297210d21_fgraphic.png",
            ),
            source = "manual_entry"
        )
        /**
         * The getter builds a new list of 20 entries on every read. For each index from 0 to 9 it
         * adds two entries that share the uid and the date from dateFromOffset(-index, Date()) and
         * differ only in their image.
         */
        val dummyWeghts: List<WeightImmutable>
            get() = mutableListOf<WeightImmutable>().apply {
                repeat(10) {
                    add(
                        WeightImmutable(
                            uid = "dummy_uid_123$it",
                            value = 75.5,
                            registrationDateUTC = dateFromOffset(-it, Date()),
                            images = listOf(
                                "https://cdn.aptoide.com/imgs/4/a/8/4a815f2748aa1ef80962753297210d21_fgraphic.png$it",
                            ),
                            source = "manual_entry"
                        )
                    )
                    add(
                        WeightImmutable(
                            uid = "dummy_uid_123$it",
                            value = 75.5,
                            registrationDateUTC = dateFromOffset(-it, Date()),
                            images = listOf(
                                "https://hips.hearstapps.com/hmg-prod/images/dog-puppy-on-garden-royalty-free-image-1586966191.jpg?crop=0.752xw:1.00xh;0.175xw,0&resize=1200:*",
                            ),
                            source = "manual_entry"
                        )
                    )
                }
            }
    }

    // The uid holds the day, month and year after a four-character prefix, separated by '_'
    fun fetchRealRegistrationDate(): Date = try {
            val stringDate = this.uid.substring(startIndex = 4, endIndex = this.uid.length)
            val inputDate = stringDate.split("_")
            // The calendar starts at the current time, so its seconds and milliseconds are kept in
            // the result.
            val c = Calendar.getInstance()
            c[DAY_OF_MONTH] = inputDate[0].toInt()
            // Calendar months start at 0, so a written month of 1 becomes 0; day and year are used
            // as written.
            c[MONTH] = inputDate[1].toInt() - 1
            c[YEAR] = inputDate[2].toInt()
            val timeRegdDate = Calendar.getInstance()
            timeRegdDate.time = this.registrationDateUTC
            // Hour and minute are read from registrationDateUTC in the default time zone of
            // Calendar.getInstance.
            c[HOUR_OF_DAY] = timeRegdDate[HOUR_OF_DAY]
            c[MINUTE] = timeRegdDate[MINUTE]
            c.time
        } catch (e: java.lang.Exception) {
            // A uid shorter than four characters, fewer than three '_' parts or a non-numeric part
            // all land here, and the stored registration date is returned unchanged.
            e.printStackTrace()
            this.registrationDateUTC
        }

    /**
     * Formatted to two decimals as pounds when the session user prefers imperial mass, and
     * otherwise as the stored kilograms. A null value gives null, and a missing user takes the
     * kilogram branch.
     */
    val valueInLbs: String?
        get() {

            val user = UserSession.user

            return if (user?.isImperialMassVolume() == true) {
                this.value?.let {
                    UnitConverter.format(
                        UnitConverter.kgToLb(
                            it, false
                        ),
                        2
                    )
                }
            } else {
                this.value?.let { UnitConverter.format(it, 2) }
            }
        }

    /**
     * The unformatted counterpart of valueInLbs, with the same imperial check and null handling.
     */
    fun getValueInLbsDouble(): Double? {

        val user = UserSession.user

        return if (user?.isImperialMassVolume() == true) {
            this.value?.let {
                UnitConverter.kgToLb(
                    it, false
                )
            }
        } else {
            this.value
        }
    }



    /** Guess: the same value as [getValueInLbsDouble], under the property name the weight chart reads. */
    val valueInLbsDouble: Double?
        @JvmName("valueInLbsDoubleProperty") get() = getValueInLbsDouble()

    /**
     * A null value becomes 0.0 and a null source becomes a fixed default string, and the images
     * are copied into a new ArrayList.
     */
    fun toWeight() = Weight(
        uid, value ?: 0.0, registrationDateUTC, ArrayList(images), source ?: "draleto"
    )

}
