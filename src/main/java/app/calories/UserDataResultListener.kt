/*
 * Applies fragment results from the pickers to the user-data screen, with the selector naming the
 * field: height, gender from a picker list, gender from a sex label, or birthday from an age. Each
 * branch updates both the visible text in binding and the matching field of mUserCopy, the copy
 * that the back-click check compares with its backup. requestKey is not read.
 */
package app.calories

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.meal.Gender
import app.notifications4.applyLocaleContext
import app.onboarding.weight.PickerData
import intentcompat.BundleListReader
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.UserDataFragment
import collections.ListUtils2
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class UserDataResultListener(
    private val fragment: UserDataFragment,
    private val selector: Int
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (selector) {
            0 -> {
                val lengthUnit = fragment.mUserCopy.preferences!!.metricPreferences.lengthUnit
                if (lengthUnit == "imperial") {
                    val measure = bundle.getString("ARGS_MEASURE", "")
                    val feet = bundle.getInt("ARGS_HEIGHT_VALUE_IN_FTS", -1)
                    val inches = bundle.getInt("ARGS_HEGIHT_VALUE_IN_Inchs", -1)
                    // Feet and inches are joined into a string, for example 5 and 11 into "5_11",
                    // then converted to centimetres and rounded to the nearest whole number. A
                    // missing key contributes -1, and the label shows ARGS_MEASURE unchanged.
                    fragment.mUserCopy.height = UnitConverter.feetAndInchesToCm(feet.toString() + "_" + inches).roundToInt()
                    val binding = fragment.binding!!
                    (binding.heightValue as AppCompatTextView).text = measure
                } else {
                    // Bundle.getInt returns 0 for a missing key, so a height of 175 shows as "175
                    // cm" and an absent one as "0 cm".
                    val height = bundle.getInt("ARGS_HEIGHT")
                    fragment.mUserCopy.height = height
                    val binding = fragment.binding!!
                    (binding.heightValue as AppCompatTextView).text = "$height cm"
                }
            }
            1 -> {
                // API 33 and above read the list through BundleListReader, while older releases
                // call getParcelableArrayList with ARGS_VALUE directly. A null list or a null
                // first entry leaves the screen unchanged, and only the first entry counts.
                val list: ArrayList<PickerData>? = if (Build.VERSION.SDK_INT >= 33) {
                    BundleListReader.readPickerList(bundle)
                } else {
                    bundle.getParcelableArrayList("ARGS_VALUE")
                }
                if (list != null) {
                    val pickerData = ListUtils2.firstOrNull(list)
                    if (pickerData != null) {
                        val selectedGender = pickerData.selectedValue
                        val context = fragment.requireContext()
                        // The picked label may be in Spanish or English, so match against both.
                        val spanishContext = context.applyLocaleContext("ES")
                        val englishContext = context.applyLocaleContext("EN")
                        // Matching the label against each gender's name in both locales lets a
                        // label in either language resolve; if none matches, the !! throws.
                        val gender = Gender.entries.firstOrNull {
                            spanishContext.getString(it.nameRes) == selectedGender ||
                                englishContext.getString(it.nameRes) == selectedGender
                        }!!
                        val binding = fragment.binding!!
                        val genderValue: TextView = binding.genderValue as AppCompatTextView
                        genderValue.text = gender.value
                        fragment.mUserCopy.gender = gender.value
                    }
                }
            }
            2 -> {
                val sex = bundle.getString("sex", "")
                // Only the exact labels Hombre and Mujer change anything, and the default empty
                // string changes nothing. The stored value stays the Spanish label, while the text
                // shown is the localized string.
                if (sex == "Hombre") {
                    val binding = fragment.binding!!
                    (binding.genderValue as AppCompatTextView).text = fragment.getString(R.string.male)
                    fragment.mUserCopy.gender = "Hombre"
                } else if (sex == "Mujer") {
                    val binding = fragment.binding!!
                    (binding.genderValue as AppCompatTextView).text = fragment.getString(R.string.female)
                    fragment.mUserCopy.gender = "Mujer"
                }
            }
            else -> {
                val age = bundle.getInt("age", 25)
                val calendar = Calendar.getInstance()
                // Field 1 is Calendar.YEAR, so an age of 30 gives the current date and time minus
                // 30 years; a missing age counts as 25.
                calendar.add(1, -age)
                val binding = fragment.binding!!
                val unitText = fragment.getString(R.string.weird_height).lowercase(Locale.ROOT)
                (binding.ageValue as TextView).text = "$age $unitText"
                fragment.mUserCopy.birthday = calendar.time
            }
        }
    }
}
