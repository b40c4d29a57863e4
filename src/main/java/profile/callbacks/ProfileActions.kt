/*
 * Runs one of three ProfileFragment actions, chosen by selector, and returns the outcome as Any.
 * Selector 0 restarts onboarding, 1 opens a link-code dialog and any other value reads a launch
 * argument. The first two return Unit, so only the last gives the caller a useful Boolean.
 */
package profile.callbacks

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import app.paywall.DialogDismissListener
import app.database.coroutines.ClickActionListener

class ProfileActions(
    val fragment: ProfileFragment,
    val selector: Int
) : Function0<Any> {
    override operator fun invoke(): Any = when (selector) {
        // Starts OnBoardingActivity through the fragment's cameraLauncher with isRedoingDiet set
        // to true. Its result therefore arrives at whatever callback that launcher was registered
        // with.
        0 -> {
            Intent(fragment.requireContext(), OnBoardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                .apply { putExtra("isRedoingDiet", true) }
                .also { fragment.cameraLauncher.launch(it) }
            Unit
        }

        1 -> {
            fragment.run {
                Dialog(requireContext()).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_vincule_code)
                    // The window is tinted only if it exists; a dialog without a window skips the
                    // tint.
                    window?.let { setWindowColor(0, it) }
                    show()

                    // The views are looked up after show() and then force-unwrapped, so
                    // dialog_vincule_code must contain all five ids or a NullPointerException is
                    // thrown.
                    val title = findViewById<TextView>(R.id.tvTitleAddCode)
                    val et = findViewById<EditText>(R.id.linkCodeEditTextView)
                    val btnAccept = findViewById<Button>(R.id.btnAccept)
                    val btnCancel = findViewById<Button>(R.id.btnCancel)
                    val tvDescript = findViewById<TextView>(R.id.tvDescriptLinkCode)
                    title!!.text = getString(R.string.LinkNutritionistPlural)
                    et!!.hint = ""
                    tvDescript!!.visibility = View.GONE
                    btnCancel!!.setOnClickListener(DialogDismissListener(this, 6))
                    // The accept listener is given the EditText, this dialog and the fragment,
                    // with selector 9.
                    btnAccept!!.setOnClickListener(ClickActionListener(et, this, fragment, 9))
                }
            }
            Unit
        }

        else -> {
            // Missing arguments or a missing key both give false.
            fragment.arguments?.getBoolean("ARGS_IS_FROM_PLANFRAGMENT", false) ?: false
        }
    }

}
