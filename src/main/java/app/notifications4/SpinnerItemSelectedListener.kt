package app.notifications4

import android.graphics.Typeface
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.R
import app.ui2.FontResolver

class SpinnerItemSelectedListener (
    private val spinner: Spinner,
    private val onItemSelectedAction: () -> Unit,
    private val onNothingSelectedAction: () -> Unit
) : android.widget.AdapterView.OnItemSelectedListener {

    /**
     * Restyles the collapsed spinner's shown item on every selection, then runs the caller's
     * action.
     */
    override fun onItemSelected(parentView: android.widget.AdapterView<*>, view: android.view.View?, position: Int, id: Long) {
        // Child 0 is the view showing the current selection. It can be absent before layout, so
        // styling is skipped then, but the action still runs.
        if (parentView.getChildAt(0) != null) {
            (parentView.getChildAt(0) as TextView).run {
                // Cambiar el color del texto
                setTextColor(ContextCompat.getColor(spinner.context, R.color.draleto_text_primary))

                // Cambiar el tamaño del texto (en sp)
                setTextSize(14f)

                // Cambiar la fuente
                val typeface: Typeface? =
                    FontResolver.getFont(R.font.inter_regular, spinner.context!!)
                // The cast above assumes the spinner's item layout is a TextView.
                setTypeface(typeface)
            }


        }

        onItemSelectedAction.invoke()
    }

    /**
     * Forwards to the caller's action with no styling change.
     */
    override fun onNothingSelected(parentView: android.widget.AdapterView<*>?) {
        onNothingSelectedAction.invoke()
    }
}

/**
 * Runs [onItemSelected] on each selection (after the shown item is restyled) and
 * [onNothingSelected] when the selection goes away, through [SpinnerItemSelectedListener].
 */
fun Spinner.setOnItemSelectedCallbacks(onItemSelected: () -> Unit, onNothingSelected: () -> Unit) {
    onItemSelectedListener = SpinnerItemSelectedListener(this, onItemSelected, onNothingSelected)
}
