package dimens

/**
 * Sizes of the app's bottom sheets, in dp (NutritionScoreComposables rounds the share sheet's top
 * corners with [cornerRadius]). Guess: 20 dp.
 */
object SheetDimens {
    const val cornerRadius: Int = 20
}
