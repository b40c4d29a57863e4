package com.dalrivo.technologies.Draleto.refactor.core.bases.compose

/*
 * The dialog buttons' click handlers (CallbackInvoker cases 21 to 23): each runs the callback that
 * the dialog was given for that button.
 */

/** Runs the dialog's dismiss callback. */
fun invokeDialogDismiss(callback: () -> Unit) = callback()

/** Runs the dialog's confirm callback. */
fun invokeDialogConfirm(callback: () -> Unit) = callback()

/** Runs the dialog's cancel callback. */
fun invokeDialogCancel(callback: () -> Unit) = callback()
