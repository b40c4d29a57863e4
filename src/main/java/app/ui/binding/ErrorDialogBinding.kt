package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.dalrivo.technologies.Draleto.R

/**
 * View binding of error_dialog.xml: the dismiss button, the message and the two links. The error
 * container and icon must be there but are not kept.
 */
class ErrorDialogBinding(
    val rootView: FrameLayout,
    val dismissButton: AppCompatButton,
    val messageText: TextView,
    val playStoreLink: TextView,
    val supportLink: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ErrorDialogBinding {
            val root = inflater.inflate(R.layout.error_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ErrorDialogBinding {
            var id = R.id.dismissButton
            val dismissButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, id)
            if (dismissButton != null) {
                id = R.id.errorContainer
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, id) != null) {
                    id = R.id.errorIcon
                    if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                        id = R.id.messageText
                        val messageText = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (messageText != null) {
                            id = R.id.playStoreLink
                            val playStoreLink = ViewBindings.findChildViewById<TextView>(rootView, id)
                            if (playStoreLink != null) {
                                id = R.id.supportLink
                                val supportLink = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (supportLink != null) {
                                    return ErrorDialogBinding(
                                        rootView as FrameLayout, dismissButton, messageText, playStoreLink, supportLink
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
