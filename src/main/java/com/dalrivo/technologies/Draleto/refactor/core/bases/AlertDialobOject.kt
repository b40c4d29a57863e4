package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.os.Parcel
import android.os.Parcelable
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import java.io.Serializable

/**
 * Serializable lets this object be stored whole. Parcelable serves Android components, which read
 * it back through CREATOR.
 */
data class AlertDialobOject(
    val title: String,
    var body: String,
    val drawable: Int = -1,
    val possitiveButtonText: String = "Aceptar",
    val negativeButtonText: String = "Cancelar",
    val optionalButtonText: String = "",
    val optionalButtonText2: String = "",
    val onClickListenerNegativeButton: () -> Unit = {},
    val onClickListenerPossitiveButton: () -> Unit = {},
    val onClickListenerOptionalButton: () -> Unit = {},
    val onClickListenerOptional2Button: () -> Unit = {},
    val singleOption: Boolean = false,
    val showShareButtonToStories: Boolean = false,
    val showOptionalButtons: Boolean = false,
    val onClickListenerShareButton: (ShareMenuFunctionalities) -> Unit = {},
    val urlImage: String = "",
    val dynamicDialog: Boolean = false,
) : Serializable, Parcelable {

    /** Whether back or a tap outside closes the dialog; not part of the parcel. */
    @Transient
    var isCancelable: Boolean = true

    // The write order here is the wire format. createFromParcel must read the same fields in
    // exactly this order, or values shift into the wrong fields.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
        dest.writeInt(drawable)
        dest.writeString(possitiveButtonText)
        dest.writeString(negativeButtonText)
        dest.writeString(optionalButtonText)
        dest.writeString(optionalButtonText2)
        // Each listener is cast to Serializable. A function object that does not implement it
        // throws ClassCastException here.
        dest.writeSerializable(onClickListenerNegativeButton as Serializable)
        dest.writeSerializable(onClickListenerPossitiveButton as Serializable)
        dest.writeSerializable(onClickListenerOptionalButton as Serializable)
        dest.writeSerializable(onClickListenerOptional2Button as Serializable)
        // Parcel has no boolean write here, so flags are stored as 1 or 0 and read back with != 0.
        dest.writeInt(if (singleOption) 1 else 0)
        dest.writeInt(if (showShareButtonToStories) 1 else 0)
        dest.writeInt(if (showOptionalButtons) 1 else 0)
        dest.writeSerializable(onClickListenerShareButton as Serializable)
        dest.writeString(urlImage)
        dest.writeInt(if (dynamicDialog) 1 else 0)
    }

    // No file descriptors are written, so 0.
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AlertDialobOject> {
        /**
         * Casts back to function types are unchecked. A wrong order or type fails later, when the
         * listener is invoked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AlertDialobOject {
            // Arguments are positional and follow writeToParcel's order. The !! on readString
            // throws if a null string was written.
            return AlertDialobOject(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as () -> Unit,
                parcel.readSerializable() as () -> Unit,
                parcel.readSerializable() as () -> Unit,
                parcel.readSerializable() as () -> Unit,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as (ShareMenuFunctionalities) -> Unit,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlertDialobOject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertDialobOject> = Creator()

        /**
         * The scan screens' spelling: [content] is the body, the primary button the positive one
         * and the secondary button the negative one.
         */
        operator fun invoke(
            title: String,
            content: String = "",
            buttonPrimaryText: String = "Aceptar",
            buttonSecondaryText: String = "Cancelar",
            onClickButtonPrimary: () -> Unit = {},
            onClickButtonSecondary: () -> Unit = {},
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = content,
            possitiveButtonText = buttonPrimaryText,
            negativeButtonText = buttonSecondaryText,
            onClickListenerPossitiveButton = onClickButtonPrimary,
            onClickListenerNegativeButton = onClickButtonSecondary,
        )

        /**
         * The menu's message form: one button, [positiveButtonText], that closes the dialog;
         * [isCancelable] says whether back or a tap outside closes it too. Callers that also
         * pass [negativeButtonText] get the two-button dialog, with the given icon and clicks.
         */
        operator fun invoke(
            title: String,
            body: String,
            positiveButtonText: String,
            isCancelable: Boolean,
            negativeButtonText: String? = null,
            drawable: Int = -1,
            onClickListenerPossitiveButton: () -> Unit = {},
            onClickListenerNegativeButton: () -> Unit = {},
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = body,
            drawable = drawable,
            possitiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText ?: "Cancelar",
            onClickListenerNegativeButton = onClickListenerNegativeButton,
            onClickListenerPossitiveButton = onClickListenerPossitiveButton,
            singleOption = negativeButtonText == null,
        ).also { it.isCancelable = isCancelable }

        /**
         * The plan's result alerts: [buttonBottomText] is the main button, running [fragmentAction];
         * [buttonTopText] closes with [cancelAction]. [isMonoButton] shows the main button alone.
         */
        operator fun invoke(
            title: String,
            message: String,
            image: Int = -1,
            buttonBottomText: String,
            buttonTopText: String = "Cancelar",
            cancelAction: () -> Unit = {},
            fragmentAction: () -> Unit = {},
            isMonoButton: Boolean,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            drawable = image,
            possitiveButtonText = buttonBottomText,
            negativeButtonText = buttonTopText,
            onClickListenerNegativeButton = cancelAction,
            onClickListenerPossitiveButton = fragmentAction,
            singleOption = isMonoButton,
        )

        /**
         * The menu's update, promo-code and session dialogs: [subtitle] is the body,
         * [confirmButtonText] the positive button running [confirmAction], [cancelButtonText] the
         * negative one running [cancelAction]; a blank cancel text shows the confirm button alone.
         * The callers pass [navigationEnabled] exactly where the cancel text is blank (forced update,
         * promo result, return to login): such a dialog closes only through its button, not by back
         * or a tap outside.
         */
        operator fun invoke(
            title: String,
            subtitle: String,
            confirmButtonText: String,
            cancelButtonText: String = "",
            cancelAction: () -> Unit = {},
            confirmAction: () -> Unit = {},
            navigationEnabled: Boolean,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = subtitle,
            possitiveButtonText = confirmButtonText,
            negativeButtonText = cancelButtonText,
            onClickListenerNegativeButton = cancelAction,
            onClickListenerPossitiveButton = confirmAction,
            singleOption = cancelButtonText.isBlank(),
        ).also { it.isCancelable = !navigationEnabled }

        /**
         * The shared plan's sync alerts: [view] is the text of the main button, which runs
         * [function]; [negativeButton] closes with [negativeAction]. [showDialog] shows the main
         * button alone (the error alerts), false the two-button confirmation.
         */
        operator fun invoke(
            title: String,
            message: String,
            view: String,
            iconRes: Int = -1,
            negativeButton: String = "Cancelar",
            function: () -> Any? = {},
            negativeAction: () -> Any? = {},
            showDialog: Boolean,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            drawable = iconRes,
            possitiveButtonText = view,
            negativeButtonText = negativeButton,
            onClickListenerNegativeButton = { negativeAction() },
            onClickListenerPossitiveButton = { function() },
            singleOption = showDialog,
        )

        /**
         * The login screens' alerts: [drawableName] is the icon, [confirmButtonText] the main button,
         * which runs [positiveButtonFunction]; with a [cancelFunction] the cancel button runs it, else
         * the main button shows alone. [cancelable]: back or a tap outside closes the dialog.
         */
        operator fun invoke(
            title: String,
            message: String,
            drawableName: Int,
            confirmButtonText: String,
            cancelable: Boolean = true,
            cancelFunction: (() -> Any?)? = null,
            positiveButtonFunction: () -> Any? = {},
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            drawable = drawableName,
            possitiveButtonText = confirmButtonText,
            onClickListenerNegativeButton = { cancelFunction?.invoke() },
            onClickListenerPossitiveButton = { positiveButtonFunction() },
            singleOption = cancelFunction == null,
        ).also { it.isCancelable = cancelable }

        /** The password screen's session alert: [buttonText] runs [onButtonClick], the cancel button [onSecondaryAction]. */
        operator fun invoke(
            title: String,
            message: String,
            iconResId: Int,
            buttonText: String,
            onButtonClick: () -> Any?,
            onSecondaryAction: () -> Any?,
        ): AlertDialobOject = invoke(title, message, iconResId, buttonText, true, onSecondaryAction, onButtonClick)

        /**
         * The database tab's category-limit alerts: [titleDesc] is the body, [primaryButtonText] the
         * main button running [onPrimaryButtonClicked], [secondaryButtonText] the cancel button
         * running [onSecondaryButtonClicked]; [showTertiaryButton] adds [tertiaryButtonText], which
         * runs [onTertiaryButtonClicked]. Its callers pass the cancel text again as
         * [cancelButtonText] and make the alert not cancelable, so [onCancelled] has no way to run.
         */
        operator fun invoke(
            title: String,
            titleDesc: String,
            primaryButtonText: String,
            secondaryButtonText: String,
            cancelButtonText: String = secondaryButtonText,
            tertiaryButtonText: String = "",
            onPrimaryButtonClicked: () -> Unit,
            onSecondaryButtonClicked: () -> Unit,
            onTertiaryButtonClicked: () -> Unit = {},
            onCancelled: () -> Unit = {},
            isCancelable: Boolean = true,
            showTertiaryButton: Boolean = false,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = titleDesc,
            possitiveButtonText = primaryButtonText,
            negativeButtonText = secondaryButtonText,
            optionalButtonText = tertiaryButtonText,
            onClickListenerNegativeButton = onSecondaryButtonClicked,
            onClickListenerPossitiveButton = onPrimaryButtonClicked,
            onClickListenerOptionalButton = onTertiaryButtonClicked,
            showOptionalButtons = showTertiaryButton,
        ).also { it.isCancelable = isCancelable }

        /**
         * The planner switch's confirmation: [desc] is the body, [yesActionText] the main button
         * running [onConfirmClick], [noActionText] the other one running [onDismiss]; [cancelable]:
         * back or a tap outside closes the dialog.
         */
        @JvmName("confirmation")
        operator fun invoke(
            title: String,
            desc: String,
            yesActionText: String,
            noActionText: String,
            onConfirmClick: () -> Any?,
            onDismiss: () -> Any?,
            cancelable: Boolean = true,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = desc,
            possitiveButtonText = yesActionText,
            negativeButtonText = noActionText,
            onClickListenerPossitiveButton = { onConfirmClick() },
            onClickListenerNegativeButton = { onDismiss() },
        ).also { it.isCancelable = cancelable }

        /**
         * The food scan popups: [titlePopup] and [textPopup]; [titlePositive] runs
         * [onClickPositive], [titleNegative] runs [onClickNegative]. With [isOnlyNegative] the
         * negative button is the only one shown.
         */
        @JvmName("popup")
        operator fun invoke(
            titlePopup: String,
            textPopup: String,
            titlePositive: String,
            titleNegative: String,
            isOnlyNegative: Boolean = false,
            onClickPositive: () -> Unit = {},
            onClickNegative: () -> Unit = {},
        ): AlertDialobOject = if (isOnlyNegative) AlertDialobOject(
            title = titlePopup,
            body = textPopup,
            possitiveButtonText = titleNegative,
            onClickListenerPossitiveButton = onClickNegative,
            singleOption = true,
        ) else AlertDialobOject(
            title = titlePopup,
            body = textPopup,
            possitiveButtonText = titlePositive,
            negativeButtonText = titleNegative,
            onClickListenerPossitiveButton = onClickPositive,
            onClickListenerNegativeButton = onClickNegative,
        )

        /**
         * The log sheet's pending-change questions: [confirmButtonText] runs [onConfirm],
         * [dismissButtonText] runs [onDismiss].
         */
        @JvmName("confirmOrDismiss")
        operator fun invoke(
            title: String,
            message: String,
            drawable: Int = -1,
            confirmButtonText: String,
            dismissButtonText: String,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            drawable = drawable,
            possitiveButtonText = confirmButtonText,
            negativeButtonText = dismissButtonText,
            onClickListenerPossitiveButton = onConfirm,
            onClickListenerNegativeButton = onDismiss,
        )

        /**
         * The meal plan builder's budget alerts: the right button ([rightButtonTitle]) runs
         * [rightButtonCallback], the left one ([leftButtonTitle]) closes. Without
         * [isTwoOptionsDialog] the left button is shown alone.
         */
        @JvmName("leftRight")
        operator fun invoke(
            title: String = "",
            message: String,
            leftButtonTitle: String,
            rightButtonTitle: String = "",
            rightButtonCallback: () -> Unit = {},
            isTwoOptionsDialog: Boolean = true,
            isCancelable: Boolean = true,
        ): AlertDialobOject = (if (isTwoOptionsDialog) AlertDialobOject(
            title = title,
            body = message,
            possitiveButtonText = rightButtonTitle,
            negativeButtonText = leftButtonTitle,
            onClickListenerPossitiveButton = rightButtonCallback,
        ) else AlertDialobOject(
            title = title,
            body = message,
            possitiveButtonText = leftButtonTitle,
            singleOption = true,
        )).also { it.isCancelable = isCancelable }

        /** The water timer's one-button notice: [confirmText] runs [actionButton]. */
        @JvmName("confirmOnly")
        operator fun invoke(
            title: String,
            message: String,
            confirmText: String,
            cancelable: Boolean = true,
            actionButton: () -> Any?,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            possitiveButtonText = confirmText,
            onClickListenerPossitiveButton = { actionButton() },
            singleOption = true,
        ).also { it.isCancelable = cancelable }

        /** A one-button notice with an image: [textButtonOk] closes it; [cancel]: back or a tap outside closes it too. */
        @JvmName("okNotice")
        operator fun invoke(
            title: String,
            message: String,
            indeximage: Int = -1,
            textButtonOk: String,
            cancel: Boolean = true,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            drawable = indeximage,
            possitiveButtonText = textButtonOk,
            singleOption = true,
        ).also { it.isCancelable = cancel }

        /**
         * The water timer's end-before-start notice: its one button (the default text) runs
         * [onDismiss], which reopens the end time picker; [cancelable]: back or a tap outside
         * closes it without running [onDismiss].
         */
        @JvmName("dismissNotice")
        operator fun invoke(
            title: String,
            message: String,
            cancelable: Boolean = true,
            onDismiss: () -> Any?,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            onClickListenerPossitiveButton = { onDismiss() },
            singleOption = true,
        ).also { it.isCancelable = cancelable }

        /** A one-button dialog with its icon: [buttonTextPositive] runs [onClickPositive]. */
        @JvmName("positiveOnly")
        operator fun invoke(
            title: String,
            message: String,
            drawableLeftTop: Int = -1,
            buttonTextPositive: String,
            onClickPositive: () -> Unit = {},
            cancelable: Boolean = true,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            drawable = drawableLeftTop,
            possitiveButtonText = buttonTextPositive,
            onClickListenerPossitiveButton = onClickPositive,
            singleOption = true,
        ).also { it.isCancelable = cancelable }

        /**
         * The goal dialogs: [positiveString] runs [positiveListener], [negativeString] runs
         * [negativeListener]. The dialog closes after either button, whatever
         * [positiveListenerDismiss] says.
         */
        @JvmName("goalDialog")
        operator fun invoke(
            title: String,
            message: String,
            image: Int = -1,
            positiveString: String,
            negativeString: String,
            positiveListener: () -> Any? = {},
            negativeListener: () -> Any? = {},
            positiveListenerDismiss: Boolean = true,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            drawable = image,
            possitiveButtonText = positiveString,
            negativeButtonText = negativeString,
            onClickListenerPossitiveButton = { positiveListener() },
            onClickListenerNegativeButton = { negativeListener() },
        )

        /**
         * The records screen's delete confirmation: [positiveString] runs [positiveAction],
         * [negativeString] runs [negativeAction]. [isGoProTheming] styles the dialog, which this
         * plain dialog does not draw; it stands second so that no positional call of the other
         * forms matches this one.
         */
        @JvmName("actionDialog")
        operator fun invoke(
            title: String,
            isGoProTheming: Boolean,
            message: String,
            positiveString: String,
            negativeString: String,
            positiveAction: () -> Unit = {},
            negativeAction: () -> Any? = {},
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            possitiveButtonText = positiveString,
            negativeButtonText = negativeString,
            onClickListenerPossitiveButton = positiveAction,
            onClickListenerNegativeButton = { negativeAction() },
        )

        /**
         * The report screen's permission alert: the negative button runs [negativeAction] (it opens
         * the app settings); without [showCancelButton] only the main button is shown.
         */
        @JvmName("negativeActionAlert")
        operator fun invoke(
            title: String,
            message: String,
            negativeAction: () -> Any?,
            showCancelButton: Boolean,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            onClickListenerNegativeButton = { negativeAction() },
            singleOption = !showCancelButton,
        )

        /**
         * The coach's reset confirmation, in its call's names: [titleContentDescription] is the
         * confirm button's text, running [onConfirm]; [descriptionContentDescription] the cancel
         * button's, running [onDismiss]; [description] the body. [titleColor] is not drawn.
         */
        @JvmName("describedConfirmation")
        operator fun invoke(
            title: String,
            titleContentDescription: String,
            titleColor: Int = 0,
            description: String,
            descriptionContentDescription: String,
            onDismiss: () -> Unit = {},
            onConfirm: () -> Any?,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = description,
            possitiveButtonText = titleContentDescription,
            negativeButtonText = descriptionContentDescription,
            onClickListenerPossitiveButton = { onConfirm() },
            onClickListenerNegativeButton = onDismiss,
        )

        /** The plain form with [isCancelable]; [isFullWidth] sizes the buttons, which this plain dialog does not. */
        @JvmName("fullWidth")
        operator fun invoke(
            title: String,
            body: String,
            drawable: Int,
            possitiveButtonText: String,
            negativeButtonText: String,
            onClickListenerNegativeButton: () -> Unit = {},
            onClickListenerPossitiveButton: () -> Unit = {},
            isCancelable: Boolean = true,
            isFullWidth: Boolean,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = body,
            drawable = drawable,
            possitiveButtonText = possitiveButtonText,
            negativeButtonText = negativeButtonText,
            onClickListenerNegativeButton = onClickListenerNegativeButton,
            onClickListenerPossitiveButton = onClickListenerPossitiveButton,
        ).also { it.isCancelable = isCancelable }

        /** The plain form with [isCancelable] and no [isFullWidth] (the meal plan builder day's delete alert); the clicks come by name. */
        @JvmName("cancelable")
        operator fun invoke(
            title: String,
            body: String,
            drawable: Int,
            possitiveButtonText: String,
            negativeButtonText: String,
            isCancelable: Boolean,
            onClickListenerPossitiveButton: () -> Unit = {},
            onClickListenerNegativeButton: () -> Unit = {},
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = body,
            drawable = drawable,
            possitiveButtonText = possitiveButtonText,
            negativeButtonText = negativeButtonText,
            onClickListenerNegativeButton = onClickListenerNegativeButton,
            onClickListenerPossitiveButton = onClickListenerPossitiveButton,
        ).also { it.isCancelable = isCancelable }

        /**
         * The meal plan builder's option alerts: option one ([optionOneAlert]) is the main button,
         * running [optionOneAction]; option two ([optionTwoAlert]), when given, the other one,
         * running [optionTwoAction]. The dialog closes after either button, whatever
         * [closeDialogAfterOptionOne] says; [iconBody] and [showIconAlert] style it, which this
         * plain dialog does not draw, and it has no close hook for [onDismissAction].
         */
        @JvmName("options")
        operator fun invoke(
            title: String,
            message: String,
            optionOneAlert: String,
            iconBody: String = "",
            optionTwoAlert: String = "",
            optionOneAction: () -> Unit = {},
            optionTwoAction: () -> Unit = {},
            onDismissAction: () -> Unit = {},
            closeDialogAfterOptionOne: Boolean,
            showIconAlert: Boolean = false,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            possitiveButtonText = optionOneAlert,
            negativeButtonText = optionTwoAlert,
            onClickListenerPossitiveButton = optionOneAction,
            onClickListenerNegativeButton = optionTwoAction,
            singleOption = optionTwoAlert.isEmpty(),
        )

        /**
         * The voice log's two-button form: [messageMessage] is the body, the right button
         * ([rightButtonText], [rightButtonFun]) the positive one and the left button
         * ([leftButtonText], [leftButtonFun]) the negative one. [isFailureAction] and [addAnimation]
         * style the dialog, which this plain dialog does not draw; it has no close hook, so
         * [onDismiss] is not run.
         */
        @JvmName("twoButtons")
        operator fun invoke(
            title: String,
            messageMessage: String,
            rightButtonText: String,
            leftButtonText: String,
            rightButtonFun: () -> Unit,
            leftButtonFun: () -> Unit,
            isFailureAction: Boolean = false,
            addAnimation: Boolean = false,
            onDismiss: () -> Unit = {},
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = messageMessage,
            possitiveButtonText = rightButtonText,
            negativeButtonText = leftButtonText,
            onClickListenerPossitiveButton = rightButtonFun,
            onClickListenerNegativeButton = leftButtonFun,
        )

        /**
         * The meal-type settings' form: [initialize] runs on the positive button
         * ([positiveButtonText]) and [cancel] on the second one ([negativeButtonText]), which is
         * where the meal-type screen puts its removal. This plain dialog draws no close button and
         * no HTML, and has no close hook or tag, so [showCloseButton], [isHtmlMessage], [tag] and
         * [onDismiss] change nothing.
         */
        @JvmName("mealTypeAlert")
        operator fun invoke(
            title: String,
            body: String,
            drawable: Int = -1,
            positiveButtonText: String = "Aceptar",
            negativeButtonText: String = "Cancelar",
            initialize: () -> Unit,
            cancel: () -> Unit,
            isCancelable: Boolean,
            showCloseButton: Boolean = true,
            onDismiss: () -> Unit = {},
            tag: String = "",
            isHtmlMessage: Boolean = false,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = body,
            drawable = drawable,
            possitiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            onClickListenerPossitiveButton = initialize,
            onClickListenerNegativeButton = cancel,
        ).also { it.isCancelable = isCancelable }

        /**
         * The check-in's metabolic-adjustment alert (showCaloriesAdjustmentDialog): [body] is the
         * text shown (the callers build it from [message] and more), [image] the icon, [buttonText]
         * the main button running [onPositiveAction]; the cancel button runs [onCancelAction] with null.
         */
        operator fun invoke(
            title: String,
            message: String,
            image: Int,
            body: String,
            buttonText: String,
            onPositiveAction: () -> Unit,
            onCancelAction: (Any?) -> Unit,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = body,
            drawable = image,
            possitiveButtonText = buttonText,
            onClickListenerNegativeButton = { onCancelAction(null) },
            onClickListenerPossitiveButton = onPositiveAction,
        )

        /**
         * The database tab's barcode-not-found alert (DatabaseResultHandler): [description] is the body,
         * the right button ([textBtnRight], [onClickRight]) the positive one and the other ([textBtn],
         * [onClick]) the negative one, as the two-button forms above place them; [cancelable]: back or a
         * tap outside closes it.
         */
        @JvmName("rightAndOther")
        operator fun invoke(
            title: String,
            description: String,
            textBtnRight: String,
            textBtn: String,
            cancelable: Boolean,
            onClickRight: () -> Any?,
            onClick: () -> Any?,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = description,
            possitiveButtonText = textBtnRight,
            negativeButtonText = textBtn,
            onClickListenerPossitiveButton = { onClickRight() },
            onClickListenerNegativeButton = { onClick() },
        ).also { it.isCancelable = cancelable }

        /**
         * The plan's alerts that can send the user to the store (PlanFragmentAction: the invalid-user
         * dialog and the incompatible-elements one): one button, [accept], running [positiveListener];
         * with [openPlayStore], accepting also opens the app's Play Store page ([opensPlayStore]).
         */
        @JvmName("playStoreAlert")
        operator fun invoke(
            title: String,
            message: String,
            icon: Int = -1,
            accept: String,
            positiveListener: () -> Any? = {},
            openPlayStore: Boolean = false,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            drawable = icon,
            possitiveButtonText = accept,
            onClickListenerPossitiveButton = { positiveListener() },
            singleOption = true,
        ).also { it.opensPlayStore = openPlayStore }

        /**
         * The meal menu's keep-or-replace question (MealMenuClickListener): [description] is the
         * body, after [text] when that is not blank; the right button ([btnTextRight]) runs
         * [actionButtonRight] and the left one ([btnTextLeft]) [actionButtonLeft], as the other
         * two-button forms place them. This plain dialog has no close hook, so [onDismiss] is not run.
         */
        @JvmName("leftRightDescribed")
        operator fun invoke(
            title: String,
            text: String = "",
            btnTextLeft: String,
            btnTextRight: String,
            description: String,
            actionButtonLeft: () -> Any?,
            actionButtonRight: () -> Any?,
            onDismiss: () -> Any? = {},
            isCancelable: Boolean = true,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = listOf(text, description).filter { it.isNotBlank() }.joinToString("\n"),
            possitiveButtonText = btnTextRight,
            negativeButtonText = btnTextLeft,
            onClickListenerPossitiveButton = { actionButtonRight() },
            onClickListenerNegativeButton = { actionButtonLeft() },
        ).also { it.isCancelable = isCancelable }

        /**
         * The account screen's delete and retry alerts (DialogActionLambda): [titlePositiveButton] is
         * the main button, [titleNegativeButton] the other one, running [btnNegative]. Guess: the main
         * button runs [onDismiss], the only other action the callers pass (the account deletion, or
         * the retry). [btnPositiveRed] colours the main button, which this plain dialog does not draw.
         */
        @JvmName("positiveDismiss")
        operator fun invoke(
            title: String,
            message: String,
            titlePositiveButton: String,
            onDismiss: () -> Any?,
            titleNegativeButton: String = "Cancelar",
            btnNegative: () -> Any? = {},
            btnPositiveRed: Boolean = false,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = message,
            possitiveButtonText = titlePositiveButton,
            negativeButtonText = titleNegativeButton,
            onClickListenerPossitiveButton = { onDismiss() },
            onClickListenerNegativeButton = { btnNegative() },
        )

        /**
         * The scanner's camera-permission alert (BarcodeFragment): [positiveText] runs [action],
         * [negativeText] closes with [cancelAction]; [isCancelable] says whether back or a tap
         * outside closes it too.
         */
        @JvmName("positiveNegativeText")
        operator fun invoke(
            title: String,
            body: String,
            positiveText: String,
            negativeText: String,
            cancelAction: () -> Unit = {},
            action: () -> Any? = {},
            isCancelable: Boolean = true,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = body,
            possitiveButtonText = positiveText,
            negativeButtonText = negativeText,
            onClickListenerNegativeButton = cancelAction,
            onClickListenerPossitiveButton = { action() },
        ).also { it.isCancelable = isCancelable }

        /**
         * The plan-loading dialogs' error alert (LambdaDispatcher, after a failed load or upload):
         * [description] is the body and [icon0] the icon. Guess: its one button,
         * [positiveButtonText], runs [onNegativeButtonCallback], the only action the callers pass.
         * The body is always drawn centred, so [textCenter] changes nothing.
         */
        @JvmName("errorWithIcon")
        operator fun invoke(
            title: String,
            description: CharSequence,
            icon0: Int,
            positiveButtonText: String,
            onNegativeButtonCallback: () -> Any?,
            textCenter: Boolean,
        ): AlertDialobOject = AlertDialobOject(
            title = title,
            body = description.toString(),
            drawable = icon0,
            possitiveButtonText = positiveButtonText,
            onClickListenerPossitiveButton = { onNegativeButtonCallback() },
            singleOption = true,
        )
    }

    /** Whether the positive button also opens the app's Play Store page (showAlertDialog does it); not part of the parcel. */
    @Transient
    var opensPlayStore: Boolean = false
}
