package dialogs

/**
 * A dialog that shows the loading overlay ([ResponseLoadingDialogBinding.statusView]) until a
 * response arrives; SwitchingObserver's case 9 then hides the overlay and dismisses it.
 */
class ResponseLoadingDialog : BindingDialog<ResponseLoadingDialogBinding>(ResponseLoadingDialogBinding::inflate)
