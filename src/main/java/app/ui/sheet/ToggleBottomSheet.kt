package app.ui.sheet

/**
 * The bottom sheet whose Hilt base is [HiltBottomSheet] (its inject cast it to this class at the first
 * commit): ConfiguredBottomSheetDialog (kind 7) expands and locks its behaviour, and
 * BottomSheetContentLambda draws its toggled settings row. Guess: its views are its subclasses' own.
 */
abstract class ToggleBottomSheet : HiltBottomSheet()
