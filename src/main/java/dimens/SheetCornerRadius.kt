package dimens

import androidx.compose.ui.unit.dp

/** Guess: 20, the top corner radius of the app's bottom sheets (as StepsCardDimens.cornerRadius). */
val SheetCornerRadius = 20.dp
