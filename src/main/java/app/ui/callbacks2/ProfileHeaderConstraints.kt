package app.ui.callbacks2

import androidx.constraintlayout.compose.ConstrainScope

/**
 * The constrainAs blocks of the profile header's photo (PaywallContentLambda's header content): the
 * 80 dp photo, the add-photo button drawn at its bottom end, and the loading indicator over it.
 * Guess: the layout wraps the photo, so each part is placed against the parent.
 */
object ProfileHeaderConstraints {
    /** The photo, centred in the header's layout. */
    val image: ConstrainScope.() -> Unit = { centerTo(parent) }

    /** The add-photo button at the photo's bottom-end corner (its image is aligned BottomEnd). */
    val addButton: ConstrainScope.() -> Unit = {
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }

    /** The loading indicator, centred over the photo. */
    val loading: ConstrainScope.() -> Unit = { centerTo(parent) }
}
