package app.newmessage

/**
 * The paging action under the name the new-message list's end-of-list effect sends
 * (EventEmitterLambda, once per launch): [BackAction], which loads the next page.
 */
object StartAction {
    val DEFAULT: CaloriesState get() = BackAction
}

/**
 * The error dialog's action under the name its buttons send (ViewModelClickLambda, both kinds):
 * [BannerHelper], which hides the error.
 */
object ClickAction {
    val DEFAULT: CaloriesState get() = BannerHelper
}
