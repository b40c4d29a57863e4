package scanner

/** The mode the food scanner opens in, as the meal detail screen asks for it (StringResources.openMealScanner); only the plain scanner is named by the callers. */
enum class ScannerMode {
    SCANNER,
}
