package sheettype

/** Which bottom sheet a screen shows (RecipeSectionContent case 5 opens an [InfoSheet]). */
sealed interface SheetType
