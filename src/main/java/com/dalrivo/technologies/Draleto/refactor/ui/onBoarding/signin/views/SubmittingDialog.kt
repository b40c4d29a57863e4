package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** The title and description a blocking dialog shows. */
data class AppDialogText(val title: String, val description: String)

/**
 * The blocking dialog shown while the onboarding answers are sent: a spinner with a title and a
 * description. It can't be cancelled by the user, and it closes when [owner] (the screen's view)
 * is destroyed, that is once the flow has moved on.
 */
class SubmittingDialog(context: Context, owner: LifecycleOwner) : Dialog(context) {

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val descriptionView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context).apply { isIndeterminate = true })
            addView(titleView)
            addView(descriptionView)
        })
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }

    fun setContainerText(text: AppDialogText) {
        titleView.text = text.title
        descriptionView.text = text.description
    }
}
