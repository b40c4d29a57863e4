/*
 * One click listener whose idx picks the action. 0 pops the navigation back stack. 1 to 4 and any
 * other value each open a PickerListFragment dialog for a single setting: language, database
 * language, mass unit, length unit or energy unit. Each picker branch builds a one-item PickerData
 * list, stores it under "ARGS_PICKER_DATA" as a parcelable ArrayList in a Bundle, and shows the
 * dialog on the parent fragment manager. The first PickerData argument differs per branch (0, 4,
 * 1, 2, 3). The current value comes from the user view model or from the text of the matching unit
 * view.
 */
package progress.units

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.meal.LengthUnit
import app.meal.MassVolumeUnit
import app.onboarding.weight.PickerData
import app.onboarding.weight.PickerListFragment
import app.notifications4.ListUtils
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment
import androidx.navigation.fragment.NavHostFragment

class PickerClickListener(
    val fragment: LanguageUnitsFragment,
    val idx: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (idx) {
            0 -> {
                // Pops the top entry of the nav controller found for the fragment. popBackStack
                // returns false when there is nothing to pop.
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            1 -> {
                // mUserViewModel is nullable, so language may be null, and language.toString()
                // then gives the string "null".
                val language = fragment.mUserViewModel?.fetchLanguageString(fragment.requireContext(), fragment.sharedPreferences)
                // The options are Spanish then English, in that order.
                val dataList = ListUtils.listOf(
                    fragment.getString(R.string.languages_string_spanish),
                    fragment.getString(R.string.languages_string_english)
                )

                // This form takes an int, the current value and then the options. The mass and
                // length branches use a longer form that puts the options before the current
                // value.
                val pickerDataList: MutableList<PickerData> =
                    mutableListOf(PickerData(
                            0,
                            language.toString(),
                            dataList
                        ))

                val pickerListFragment = PickerListFragment()
                val bundle = Bundle()
                // putParcelableArrayList needs an ArrayList, so the list is copied into one, and
                // PickerData must be Parcelable.
                bundle.putParcelableArrayList(
                    "ARGS_PICKER_DATA",
                    ArrayList(pickerDataList)
                )
                pickerListFragment.setArguments(bundle)

                // The dialog is shown with an empty tag on the parent manager, not as a child of
                // this fragment.
                pickerListFragment.show(fragment.parentFragmentManager, "")
            }
            2 -> {
                // Same as the language branch, but it reads the database language without
                // preferences, and its data is tagged 4.
                val databaseLanguage = fragment.mUserViewModel?.fetchDatabaseLanguageString(fragment.requireContext())
                val databaseDataList = ListUtils.listOf(
                    fragment.getString(R.string.languages_string_spanish),
                    fragment.getString(R.string.languages_string_english)
                )
                val databasePickerDataList: MutableList<PickerData> =
                    mutableListOf(PickerData(
                            4,
                            databaseLanguage.toString(),
                            databaseDataList
                        ))

                val databasePickerListFragment = PickerListFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "ARGS_PICKER_DATA",
                    ArrayList(databasePickerDataList)
                )
                databasePickerListFragment.setArguments(bundle)

                databasePickerListFragment.show(fragment.parentFragmentManager, "")
            }
            3 -> {
                // The current unit is the text of the mass unit view. binding!! throws when
                // binding is null, and the cast throws if the view is not an AppCompatTextView.
                val massPickerDataList = (fragment.binding!!.massUnitView as AppCompatTextView).text.toString()
                // The options follow the MassVolumeUnit declaration order, with one label per
                // constant.
                val massDataList = MassVolumeUnit.values().map { it.label }


                val massPickerList: MutableList<PickerData> =
                    mutableListOf(PickerData(
                            1,
                            massDataList,
                            massPickerDataList,
                            "",
                            false,
                            0
                        ))

                val massPickerListFragment = PickerListFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "ARGS_PICKER_DATA",
                    ArrayList(massPickerList)
                )
                massPickerListFragment.setArguments(bundle)

                massPickerListFragment.show(fragment.parentFragmentManager, "")
            }
            4 -> {
                // Mirrors the mass branch, using the length unit view and the LengthUnit labels,
                // tagged 2.
                val heightPickerDataList = (fragment.binding!!.lengthUnitView as AppCompatTextView).text.toString()
                val heightDataList = LengthUnit.values().map { it.label }


                val heightPickerList: MutableList<PickerData> =
                    mutableListOf(PickerData(
                            2,
                            heightDataList,
                            heightPickerDataList,
                            "",
                            false,
                            0
                        ))

                val heightPickerListFragment = PickerListFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "ARGS_PICKER_DATA",
                    ArrayList(heightPickerList)
                )
                heightPickerListFragment.setArguments(bundle)

                heightPickerListFragment.show(fragment.parentFragmentManager, "")
            }
            else -> {
                // Any idx outside 0 to 4, such as 5 or -1, lands here and opens the energy picker.
                val energyPickerDataList = (fragment.binding!!.energyUnitView as AppCompatTextView).text.toString()
                // The energy options are fixed strings rather than enum labels, and they use the
                // short PickerData form, like the language pickers.
                val energyDataList = ListUtils.listOf("kcal", "kJ")


                val energyPickerList: MutableList<PickerData> =
                    mutableListOf(PickerData(
                            3,
                            energyPickerDataList,
                            energyDataList
                        ))

                val energyPickerListFragment = PickerListFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "ARGS_PICKER_DATA",
                    ArrayList(energyPickerList)
                )
                energyPickerListFragment.setArguments(bundle)

                energyPickerListFragment.show(fragment.parentFragmentManager, "")

            }

        }

    }

}
