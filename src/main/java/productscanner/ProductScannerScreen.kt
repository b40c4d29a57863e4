package productscanner

/**
 * The screen the product scanner flow shows; only the editor step is named by the callers (guess: the
 * form where a scanned product's details are entered or corrected).
 */
enum class ProductScannerScreen {
    EDITOR,
}
