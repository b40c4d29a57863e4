package app.notifications4

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject

/**
 * Shows [alertDataObject] as a dialog: title, body and its buttons, each button running its
 * action through [AlertDialogButtonListener] and then closing the dialog. With [focusCancelButton]
 * the negative button takes the focus.
 */
fun Context.showAlertDialog(alertDataObject: AlertDialobOject, focusCancelButton: Boolean = false): Dialog {
    val dialog = Dialog(this)
    val padding = (20 * resources.displayMetrics.density).toInt()
    val layout = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
    }
    if (alertDataObject.drawable != -1) {
        layout.addView(android.widget.ImageView(this).apply { setImageResource(alertDataObject.drawable) })
    }
    layout.addView(TextView(this).apply {
        text = alertDataObject.title
        setTypeface(typeface, Typeface.BOLD)
        textSize = 18f
        gravity = Gravity.CENTER
    })
    layout.addView(TextView(this).apply {
        text = alertDataObject.body
        gravity = Gravity.CENTER
    })
    fun addButton(label: String, kind: Int): Button = Button(this).apply {
        text = label
        setOnClickListener(AlertDialogButtonListener(alertDataObject, dialog, kind))
        layout.addView(this)
    }
    val positive = addButton(alertDataObject.possitiveButtonText, 1)
    if (alertDataObject.opensPlayStore) {
        // The positive action runs and the dialog closes as usual, then the store page opens.
        positive.setOnClickListener { view ->
            AlertDialogButtonListener(alertDataObject, dialog, 1).onClick(view)
            openPlayStorePage()
        }
    }
    val negative = if (alertDataObject.singleOption) null else addButton(alertDataObject.negativeButtonText, 0)
    if (alertDataObject.showOptionalButtons) {
        if (alertDataObject.optionalButtonText.isNotEmpty()) addButton(alertDataObject.optionalButtonText, 3)
        if (alertDataObject.optionalButtonText2.isNotEmpty()) addButton(alertDataObject.optionalButtonText2, 4)
    }
    dialog.setContentView(layout)
    dialog.setCancelable(alertDataObject.isCancelable)
    dialog.show()
    if (focusCancelButton) negative?.requestFocus()
    return dialog
}

/** Nothing is shown once the fragment has lost its context. */
fun Fragment.showAlertDialog(alertDataObject: AlertDialobOject, focusCancelButton: Boolean = false): Dialog? =
    context?.showAlertDialog(alertDataObject, focusCancelButton)

/** [showAlertDialog] under the argument name the recipe filter's category alerts pass. */
fun Fragment.showAlertDialog(alertDialobObject: AlertDialobOject): Dialog? = showAlertDialog(alertDialobObject, false)

/** The call form with the receiver first; [defaultsMask] is ignored. */
@JvmName("showAlertDialogOf")
fun showAlertDialog(
    fragment: Fragment,
    alertDataObject: AlertDialobOject,
    focusCancelButton: Boolean = false,
    defaultsMask: Int = 0
): Dialog? = fragment.showAlertDialog(alertDataObject, focusCancelButton)

@JvmName("showAlertDialogOf")
fun showAlertDialog(
    context: Context,
    alertDataObject: AlertDialobOject,
    focusCancelButton: Boolean = false,
    defaultsMask: Int = 0
): Dialog = context.showAlertDialog(alertDataObject, focusCancelButton)

/** MenuActivity's name for [showAlertDialog]: [focusCancelbutton] focuses the negative button. */
fun Context.showCustomDialog(alertDialogObject: AlertDialobOject, focusCancelbutton: Boolean = false): Dialog =
    showAlertDialog(alertDialogObject, focusCancelbutton)

/** The call form with the context first. */
@JvmName("showCustomDialogOf")
fun showCustomDialog(context: Context, alertDialogObject: AlertDialobOject, focusCancelbutton: Boolean = false): Dialog =
    context.showAlertDialog(alertDialogObject, focusCancelbutton)

/**
 * A one-button error dialog: [title], [message] and the button [positiveButton], which runs
 * [buttonFunction] and closes it. Nothing is shown once the fragment has lost its context.
 */
fun Fragment.showErrorDialog(
    title: String,
    message: String,
    positiveButton: String,
    buttonFunction: () -> Any? = {}
): Dialog? = showAlertDialog(
    AlertDialobOject(
        title, message, possitiveButtonText = positiveButton,
        onClickListenerPossitiveButton = { buttonFunction() }, singleOption = true
    )
)

/** The call form with the fragment first. */
@JvmName("showErrorDialogOf")
fun showErrorDialog(fragment: Fragment, title: String, message: String, buttonText: String, buttonFunction: () -> Any? = {}): Dialog? =
    fragment.showErrorDialog(title, message, buttonText, buttonFunction)

/** Opens this app's page in the Play Store app, or on the web when no store app takes the link. */
private fun Context.openPlayStorePage() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
