package steps

/**
 * The step the weekly-days bottom sheet shows (ModalSheetContent, StepSheetLambda): ordinal 0 the
 * day selection, ordinal 1 the features step. Guess: the entry names follow that comment.
 */
enum class SheetStep {
    DAYS_SELECTION,
    FEATURES,
}
