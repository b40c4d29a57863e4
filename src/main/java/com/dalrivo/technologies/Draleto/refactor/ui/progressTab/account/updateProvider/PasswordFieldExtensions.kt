package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * Shows or hides the typed password, keeping the cursor where it was; the toggle is selected
 * while the password shows.
 */
fun EditText.togglePasswordVisibility(toggle: View?) {
    val selection = selectionEnd
    val hidden = transformationMethod is PasswordTransformationMethod
    transformationMethod = if (hidden) null else PasswordTransformationMethod.getInstance()
    if (selection >= 0) setSelection(selection)
    toggle?.isSelected = hidden
}
