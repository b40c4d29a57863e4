package app.social.routes

/**
 * A destination opened from outside the app's own navigation (a notification's [PostComment]) that
 * says whether the back stack is cleared before it is shown.
 */
interface BaseViewModelUtils {
    val requireClearStack: Boolean
}
