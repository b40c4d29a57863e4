package sheettype

import androidx.annotation.StringRes

/** The information sheet: the string [messageRes] that RecipeSectionContent's InfoBottomSheet shows. */
data class InfoSheet(@StringRes val messageRes: Int) : SheetType
