package com.dalrivo.technologies.Draleto.refactor.core.bases

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities

/**
 * The compiled call form of [AlertDialobOject]'s constructor that the switch and permission
 * lambdas use: the seventeen values in declaration order, then the defaults mask (bit n set:
 * parameter n takes its declared default, whatever value was passed) and an unused marker.
 * A null passed for a value whose bit is clear also takes the default.
 */
fun AlertDialobOject(
    title: String,
    body: String,
    drawable: Int,
    possitiveButtonText: String?,
    negativeButtonText: String?,
    optionalButtonText: String?,
    optionalButtonText2: String?,
    onClickListenerNegativeButton: (() -> Unit)?,
    onClickListenerPossitiveButton: (() -> Unit)?,
    onClickListenerOptionalButton: (() -> Unit)?,
    onClickListenerOptional2Button: (() -> Unit)?,
    singleOption: Boolean,
    showShareButtonToStories: Boolean,
    showOptionalButtons: Boolean,
    onClickListenerShareButton: ((ShareMenuFunctionalities) -> Unit)?,
    urlImage: String?,
    dynamicDialog: Boolean,
    defaultsMask: Int,
    marker: Any?,
): AlertDialobOject {
    val defaults = AlertDialobOject(title, body)
    fun <T> given(bit: Int, value: T?, default: T): T =
        if (defaultsMask and (1 shl bit) == 0 && value != null) value else default
    return AlertDialobOject(
        title = title,
        body = body,
        drawable = given(2, drawable, defaults.drawable),
        possitiveButtonText = given(3, possitiveButtonText, defaults.possitiveButtonText),
        negativeButtonText = given(4, negativeButtonText, defaults.negativeButtonText),
        optionalButtonText = given(5, optionalButtonText, defaults.optionalButtonText),
        optionalButtonText2 = given(6, optionalButtonText2, defaults.optionalButtonText2),
        onClickListenerNegativeButton = given(7, onClickListenerNegativeButton, defaults.onClickListenerNegativeButton),
        onClickListenerPossitiveButton = given(8, onClickListenerPossitiveButton, defaults.onClickListenerPossitiveButton),
        onClickListenerOptionalButton = given(9, onClickListenerOptionalButton, defaults.onClickListenerOptionalButton),
        onClickListenerOptional2Button = given(10, onClickListenerOptional2Button, defaults.onClickListenerOptional2Button),
        singleOption = given(11, singleOption, defaults.singleOption),
        showShareButtonToStories = given(12, showShareButtonToStories, defaults.showShareButtonToStories),
        showOptionalButtons = given(13, showOptionalButtons, defaults.showOptionalButtons),
        onClickListenerShareButton = given(14, onClickListenerShareButton, defaults.onClickListenerShareButton),
        urlImage = given(15, urlImage, defaults.urlImage),
        dynamicDialog = given(16, dynamicDialog, defaults.dynamicDialog),
    )
}
