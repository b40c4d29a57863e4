package app.progress.actions

import app.taldaria.ShareSheetActionSupplier

/**
 * The close icon's click in the template sheet's pinned header (DailyRecordVisibilityContent): runs
 * the sheet's supplied action, its dismissal (the onDismiss of renderShareAsTemplate); nothing when
 * no action was supplied.
 */
class ShareSheetDismissAction(private val action: ShareSheetActionSupplier?) : () -> Unit {

    override fun invoke() {
        action?.invoke()
    }
}
