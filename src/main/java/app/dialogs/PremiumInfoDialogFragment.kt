/*
 * Non-cancelable premium info dialog with a single dismiss button. onCreateView inflates the
 * layout and checks that four views exist before keeping a binding, and it throws if any is
 * absent. onStart colors the window and sizes it. onViewCreated runs after onCreateView, and it
 * wires the button from that binding to a ClickDispatcher.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.paywall.ClickDispatcher
import androidx.viewbinding.ViewBindings
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import androidx.fragment.app.DialogFragment as BasePremiumInfoDialogFragment

class PremiumInfoDialogFragment : BasePremiumInfoDialogFragment() {
    private var binding: PremiumInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.dialog_info_gpt_premium, container, false)
        // Tracks the view that was not found, for the error message
        var missingId = R.id.btnDismiss
        val btnDismiss = ViewBindings.findChildViewById(inflate, R.id.btnDismiss) as AppCompatButton?
        if (btnDismiss != null) {
            missingId = R.id.imgGptRobot
            if ((ViewBindings.findChildViewById(inflate, R.id.imgGptRobot) as ImageView?) != null) {
                missingId = R.id.tvPremiumDesc
                if ((ViewBindings.findChildViewById(inflate, R.id.tvPremiumDesc) as TextView?) != null) {
                    missingId = R.id.tvPremiumTitle
                    if ((ViewBindings.findChildViewById(inflate, R.id.tvPremiumTitle) as TextView?) != null) {
                        // The cast holds only because the layout root is a ConstraintLayout. Only
                        // the button is kept in the binding. The other three lookups just assert
                        // that the view is present.
                        val root7 = inflate as ConstraintLayout
                        binding = PremiumInfoBinding(root7, btnDismiss)
                        return root7
                    }
                }
            }
        }
        // This line is reached when any lookup returns null. missingId still holds that view's ID,
        // so the message names the first absent view in check order.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        val i = resources.displayMetrics.widthPixels
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                setWindowColor(0, window)
            }
        }
        val dialog2 = getDialog()
        if (dialog2 != null) {
            dialog2.setCancelable(false)
        }
        val dialog3 = getDialog()
        if (dialog3 != null) {
            val window2 = dialog3.window
            if (window2 != null) {
                // The width is three quarters of the screen, so 1080 px gives 810. The height of
                // -2 is WRAP_CONTENT, so it follows the content.
                window2.setLayout((i * 6) / 8, -2)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a successful onCreateView sets binding, so this non-null assertion depends on that
        // call order.
        val delegatingAuthHandler = this.binding!!
        val x = ClickDispatcher(this, 25)
        delegatingAuthHandler.btnDismiss.setOnClickListener(x)
    }
}
