package app.plan.week

import callbacks.SheetCallback

/**
 * The cancel button of the week plan's step sheet (ModalSheetContent: kind 0 on the days step, kind 1 on
 * the features step): reports the step as not completed, as a [SheetCallback] takes a cancel (false).
 */
class SheetCallbackLambda(
    private val onCancel: SheetCallback,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onCancel(false)
    }
}
