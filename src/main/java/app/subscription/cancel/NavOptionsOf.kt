package app.subscription.cancel

import androidx.navigation.NavOptions

/**
 * NavOptions from the nine values of its constructor, in that order (transitions.TransitionOptions
 * in CancelFormClickListener is androidx.navigation.NavOptions, whose constructor Kotlin callers
 * outside the library cannot reach), built through NavOptions.Builder; a popUpToId of -1 pops
 * nothing, as with the constructor.
 */
fun navOptionsOf(
    singleTop: Boolean,
    restoreState: Boolean,
    popUpToId: Int,
    popUpToInclusive: Boolean,
    popUpToSaveState: Boolean,
    enterAnim: Int,
    exitAnim: Int,
    popEnterAnim: Int,
    popExitAnim: Int
): NavOptions =
    NavOptions.Builder()
        .setLaunchSingleTop(singleTop)
        .setRestoreState(restoreState)
        .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
        .setEnterAnim(enterAnim)
        .setExitAnim(exitAnim)
        .setPopEnterAnim(popEnterAnim)
        .setPopExitAnim(popExitAnim)
        .build()
