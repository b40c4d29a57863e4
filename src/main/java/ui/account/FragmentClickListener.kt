/*
 * One click listener whose integer action picks both the behaviour and the fragment type it casts
 * to. Actions 0 and 1 dismiss the close and cancel dialogs. Action 2 toggles password visibility
 * in UpdateEmailFragment, and 3 sets an activity result and dismisses FreeTrialDialogFragment. Any
 * other value opens a Google Play help page from ExclusiveOfferFragment. Callers must pair each
 * action with its fragment type, or the cast throws ClassCastException on click.
 */
package ui.account

import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdateEmailFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ExclusiveOfferFragment
import app.paywall5.FreeTrialDialogFragment

class FragmentClickListener<T : Fragment>(
    private val fragment: T,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                (fragment as CloseDialogFragment).dismiss()
            }
            1 ->{
                (fragment as CancelDialogFragment).dismiss()
            }
            2 -> {
                // The bare cast smart-casts fragment for the rest of this branch.
                fragment as UpdateEmailFragment
                // Alternar entre mostrar/ocultar la contraseña
                if (fragment.binding!!.currentPasswordInput.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // Si la contraseña está visible, ocultarla
                    fragment.binding!!.currentPasswordInput.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    // Only an exact visible-password inputType counts as shown, so any other
                    // value, such as the combined hidden flags, makes the next click show the
                    // text.
                    fragment.binding!!.toggleIcon.setImageResource(R.drawable.ic_eye_closed)
                } else {
                    // Si la contraseña está oculta, mostrarla
                    fragment.binding!!.currentPasswordInput.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    fragment.binding!!.toggleIcon.setImageResource(R.drawable.ic_eye_open)
                }
                // Mantener el cursor al final del texto
                fragment.binding!!.currentPasswordInput.setSelection(fragment.binding!!.currentPasswordInput.text.length)
            }
            3 -> {
                fragment as FreeTrialDialogFragment
                // Reading value forces both lazies; the two flags act independently, so both true
                // sets the result twice and finishes the activity.
                val primaryConst = fragment.primaryLazy.value
                val secondaryConst = fragment.secondaryLazy.value

                if (primaryConst) {
                    // When the fragment is detached, activity is null and the result and finish
                    // calls are skipped, but dismiss still runs.
                    fragment.activity?.setResult(100)
                }
                if (secondaryConst) {
                    fragment.activity?.setResult(100)
                    // Realizar acciones para secondary, como cerrar la actividad
                    fragment.activity?.finish()
                }
                // Cerrar el DialogFragment
                fragment.dismiss()
            }
            else -> {
                fragment as ExclusiveOfferFragment
                // A null view model or language falls through to the English URL; only an exact,
                // case-sensitive "ES" selects the Spanish page.
                val lenguage = fragment.mUserViewModel?.language
                // Redirige a Google Play
                val url = if(lenguage?.equals("ES")== true)   "https://support.google.com/googleplay/answer/1267137?hl=es&co=GENIE.Platform%3DAndroid"
                else "https://support.google.com/googleplay/answer/1267137?hl=en&co=GENIE.Platform%3DAndroid"
                fragment.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
            }
        }
    }


}
