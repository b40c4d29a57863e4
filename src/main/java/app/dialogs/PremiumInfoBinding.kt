package app.dialogs

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of PremiumInfoDialogFragment (R.layout.dialog_info_gpt_premium) that it binds by hand
 * in onCreateView: the dialog's [root] and its dismiss button [btnDismiss].
 */
class PremiumInfoBinding(
    val root: ConstraintLayout,
    val btnDismiss: AppCompatButton
)
