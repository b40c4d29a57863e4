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
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) {
            setSelection(end)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}
