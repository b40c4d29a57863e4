/*
 * Event holding a message and the snackbar style to show it with.
 */
package app.social.routes

import app.format.SnackbarType

data class ShowToast(
    val message: String,
    val type: SnackbarType
)
