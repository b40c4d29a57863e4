package app.ui.callbacks2

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

// The picker results of AccountContent: each writes the picked value into the working copy of the
// user and replaces the row's label, as the pickers' other listeners do.

/**
 * The height picker's result ("ARGS_CALLBACK"): the height in centimetres under "ARGS_HEIGHT"
 * (feet and inches already converted) and its label ("180 cm", "5 ft 11 in") under "ARGS_MEASURE".
 */
fun updateHeightFromResult(bundle: Bundle, editedUser: MutableState<User>, heightText: MutableState<String>) {
    editedUser.value.height = bundle.getInt("ARGS_HEIGHT")
    heightText.value = bundle.getString("ARGS_MEASURE", "")
}

/** The age picker's result ("callback_PickerAgeBottomSheet"), handled by [AgeSexResultListener]'s age case. */
@Suppress("UNCHECKED_CAST")
fun updateAgeFromResult(bundle: Bundle, editedUser: MutableState<User>, ageText: MutableState<String>, context: Context) {
    AgeSexResultListener(editedUser as MutableState<Any?>, ageText as MutableState<String?>, context, 0)
        .invoke("callback_PickerAgeBottomSheet", bundle)
}

/** The sex picker's result ("AGRS_USERS"), handled by [AgeSexResultListener]'s sex case. */
@Suppress("UNCHECKED_CAST")
fun updateGenderFromResult(bundle: Bundle, editedUser: MutableState<User>, genderText: MutableState<String>, context: Context) {
    AgeSexResultListener(editedUser as MutableState<Any?>, genderText as MutableState<String?>, context, 1)
        .invoke("AGRS_USERS", bundle)
}
