package helpers

import android.widget.EditText
import app.datastore.provider.AppUtils

/** Focuses this field with the cursor after its last character (AppUtils.focusAndSelectEnd as an extension, as GlobalLayoutActions calls it). */
fun EditText.focusAndSelectEnd() = AppUtils.focusAndSelectEnd(this)
