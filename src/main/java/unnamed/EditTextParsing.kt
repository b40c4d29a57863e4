package unnamed

import android.widget.EditText
import mathutil.NumberParser

/** The number typed in the field (a comma taken as the decimal point), or null when there is none. */
fun EditText.parseDouble(): Double? = NumberParser.parseDouble(text)
