package com.dalrivo.technologies.Draleto.refactor.ui.planTab.water.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The number field of the planner's meal-type rows (the meal proportion a user types). Its cursor
 * stays after the last digit: a tap or a selection inside the text moves it back to the end, so
 * the value is always edited from its end.
 */
class EditTextCursorCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // With a variable to skip (the meal rows' "%"), the end is in front of it when the text ends with it.
        val skip = variableToSkip?.takeIf { it.isNotEmpty() && text?.endsWith(it) == true }?.length ?: 0
        val end = (text?.length ?: 0) - skip
        if (selStart != end || selEnd != end) {
            setSelection(end)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * Text at the end of the field that the cursor stays in front of, so the number before it is
     * edited: the planner's meal rows set "%" (MealAdapter). Null until set (also while the super
     * constructor runs, which can already move the selection).
     */
    private var variableToSkip: String? = null

    fun setVariableToSkip(variable: String) {
        variableToSkip = variable
    }
}
