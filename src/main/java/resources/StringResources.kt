package resources

import androidx.compose.runtime.Composer

/** Joins resources.StringResources (InviteComposables' stringOf) to [app.helpers2.StringResources.getString2]. */
object StringResources {
    /** The string resource [resId] read through the composition's resources. */
    @JvmStatic
    fun stringOf(composer: Composer, resId: Int): String = app.helpers2.StringResources.getString2(composer, resId)
}
