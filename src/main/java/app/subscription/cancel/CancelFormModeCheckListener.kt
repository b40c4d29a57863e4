/*
 * Keeps the cancel form's radio buttons single-choice by hand. On each toggle it hides every
 * EditText in answersLayout, unchecks every button whose tag differs, then gives the toggled
 * button the new state. Mode 0 also shows or hides the shared commentEditText to match isChecked,
 * while other modes leave it unchanged.
 */
package app.subscription.cancel

import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.CancelSubscriptionFormFragment
import app.notifications4.setVisibleOrGone
import androidx.core.view.children

class CancelFormModeCheckListener(
    val fragment: CancelSubscriptionFormFragment,
    val button: RadioButton,
    val mode: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val f = fragment
                val button = button
                // Hiding every answer field first means the only input left visible is one a
                // branch shows again afterwards.
                f.binding!!.answersLayout.children.forEach { v ->
                    if (v is EditText) {
                        v.setVisibleOrGone(false)
                    }
                }
                f.radioButtons.forEach {
                    // Buttons are matched by tag, so buttons sharing a tag are never unchecked by
                    // each other.
                    if (it.tag != button.tag) {
                        it.isChecked = false
                    }
                    // Each pass sets the same visibility, so the end result simply follows
                    // isChecked of the toggled button.
                    f.binding!!.commentEditText.setVisibleOrGone(isChecked)
                }
                button.isChecked = isChecked
            }
            else -> {
                val f = fragment
                val button = button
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
            }
        }
    }
}
