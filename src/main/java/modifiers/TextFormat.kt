package modifiers

import app.ui.text.formatLabel as formatShownLabel

/** Label formatting of the compiled-form composables (UiLambda's end-date field label). */
object TextFormat {

    /** [label] as a field or count label shows it: [app.ui.text.formatLabel]. */
    @JvmStatic
    fun formatLabel(label: String): String = formatShownLabel(label)
}
