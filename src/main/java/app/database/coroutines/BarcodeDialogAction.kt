package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * A button of the barcode-not-found dialog (DatabaseResultHandler): [DatabaseActionLambda]'s case
 * [kind] for [barcode] (7 searches it in the global database, 8 opens the photo scan with it), the
 * same arguments in the order the dialog passes them.
 */
class BarcodeDialogAction(
    private val fragment: DatabaseFragment,
    private val barcode: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        DatabaseActionLambda(kind, fragment, barcode).invoke()
    }
}
