package com.dalrivo.technologies.Draleto.refactor.core.bases

import app.screen.FragmentArgsCallback

/**
 * The recipe filter's category alerts (ClickActionListener's sandwich and tortilla tags): the
 * menu's message form, whose negative button runs the filter sheet's [FragmentArgsCallback]
 * (kinds 0 and 1 open the available-foods sheet); that callback answers Any?, which the button
 * drops.
 */
fun AlertDialobOject(
    title: String,
    body: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onClickListenerPossitiveButton: () -> Unit,
    onClickListenerNegativeButton: FragmentArgsCallback,
    isCancelable: Boolean,
): AlertDialobOject = AlertDialobOject(
    title = title,
    body = body,
    positiveButtonText = positiveButtonText,
    isCancelable = isCancelable,
    negativeButtonText = negativeButtonText,
    onClickListenerPossitiveButton = onClickListenerPossitiveButton,
    onClickListenerNegativeButton = { onClickListenerNegativeButton() },
)
