/*
 * Check-change listener for an option that owns its own text field. It hides every EditText in
 * answersLayout, unchecks every button with a different tag and applies the new state to this
 * button. It then shows the holder's input only while the button is checked, and never touches
 * commentEditText.
 */
package app.subscription.cancel

import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.CancelSubscriptionFormFragment
import app.notifications4.setVisibleOrGone
import inputs.AnswerInputBinding
import androidx.core.view.children

class CancelFormRadioCheckListener(
    val fragment: CancelSubscriptionFormFragment,
    val button: RadioButton,
    val holder: AnswerInputBinding
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val f = fragment
        val button = button
        // Hide every input field inside the answers layout first
        f.binding!!.answersLayout.children.forEach { v ->
            if (v is EditText) {
                v.setVisibleOrGone(false)
            }
        }
        f.radioButtons.forEach {
            if (it.tag != button.tag) {
                it.isChecked = false
            }
        }
        button.isChecked = isChecked

        // The cast throws ClassCastException if the holder's input is not an EditText.
        val editText = holder.input as EditText
        editText.setVisibleOrGone(isChecked)
    }
}
