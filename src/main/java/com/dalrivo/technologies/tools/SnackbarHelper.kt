package com.dalrivo.technologies.tools

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Builds the app's snackbars; the caller shows them (BlogActivity's blog-id error).
 */
object SnackbarHelper {

    /**
     * A long snackbar on [view] with [message]; an error one reads in the error colour, as the
     * app's warning bars do (showBar). [actionMessage], when given, is an action that dismisses it.
     */
    fun createSnackbar(
        view: View,
        message: String,
        isAnErrorMessage: Boolean = false,
        actionMessage: String? = null
    ): Snackbar {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (isAnErrorMessage) snackbar.setBackgroundTint(android.graphics.Color.rgb(176, 0, 32))
        if (actionMessage != null) snackbar.setAction(actionMessage) { snackbar.dismiss() }
        return snackbar
    }
}
