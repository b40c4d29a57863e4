package productscanner

/** Outcome the product scanner flow hands to its onFinish callback; callers show only CANCELED. */
enum class ProductScannerResult {
    CANCELED,
}
