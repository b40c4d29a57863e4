package app.photo

import app.ui.sheet.SheetSize

/** Guess: the size the ranking photo sheet opens in (PhotoPickerComponents.UiStateScreen): the sheet's default size. */
internal val BannerCallback: SheetSize = SheetSize.Default
