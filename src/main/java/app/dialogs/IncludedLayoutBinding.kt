package app.dialogs

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of PremiumLockDialogFragment that it binds by hand in onCreateView: the dialog's
 * [root], its premium [button] and the secondary [textView] link; [kind] is the layout tag the
 * fragment passes (7).
 */
class IncludedLayoutBinding(
    val root: ConstraintLayout,
    val button: AppCompatButton,
    val textView: TextView,
    val kind: Int
)
