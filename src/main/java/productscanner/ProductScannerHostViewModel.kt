package productscanner

/**
 * The view model of the product scanner's host screen, as ComposeCallbackAdapter (branch 24) uses it: the form's
 * actions are handed to [onFormAction]. Guess: an interface the host's view model implements, since nothing in
 * the tree shows what it does with them.
 */
interface ProductScannerHostViewModel {
    /** Takes one [action] of the scanner form (Cancel, Finish, Next, Complete, OpenMainMeasure or any other). */
    fun onFormAction(action: ProductScannerAction)
}
