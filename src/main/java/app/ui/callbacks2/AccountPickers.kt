package app.ui.callbacks2

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.helpers2.StringResources
import app.notifications4.extractNumbers
import app.onboarding.weight.AgePickerDialog
import app.onboarding.weight.SexSelectionDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

// The pickers of AccountContent's age, height and sex rows, opened as UserDataClickListener opens
// them on the plan's user-data screen: in the screen fragment's parent fragment manager, where the
// results (AccountPickerResults) are listened for.

/** The age picker, preset to the user's age. */
fun showAgePicker(editedUser: MutableState<User>, params: ComposeParams) {
    val dialog = AgePickerDialog()
    val bundle = Bundle()
    bundle.putInt("ARGS_AGE_SELECTED", editedUser.value.getAge())
    bundle.putBoolean("ARGS_IS_FROM_MENU_ACTIVITY", true)
    dialog.arguments = bundle
    dialog.show(params.fragment!!.parentFragmentManager, "AGE_PICKER")
}

/**
 * The height picker, preset to the digits of the row's label ([heightText]) in the user's length
 * unit; nothing opens for a unit other than "metric" or "imperial" (whose label is empty).
 */
fun showHeightPicker(editedUser: MutableState<User>, heightText: MutableState<String>, params: ComposeParams) {
    val lengthUnit = editedUser.value.preferences?.metricPreferences?.lengthUnit
    if (lengthUnit != "metric" && lengthUnit != "imperial") return
    StringResources.newHeightPickerFragment(extractNumbers(heightText.value), lengthUnit == "metric", true)
        .show(params.fragment!!.parentFragmentManager, "")
}

/** The sex picker, with the user's sex preselected. */
fun showGenderPicker(editedUser: MutableState<User>, params: ComposeParams) {
    val dialog = SexSelectionDialog()
    val bundle = Bundle()
    bundle.putString("ARGS_SEX_SELECTED", editedUser.value.gender)
    bundle.putBoolean("isFromMenuActivity", true)
    dialog.arguments = bundle
    dialog.show(params.fragment!!.parentFragmentManager, "")
}
