package app.scanner

import javax.inject.Inject

/**
 * The barcode scanner that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class BarcodeScanner @Inject constructor()
