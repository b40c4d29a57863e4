package app.composeutils

import androidx.compose.runtime.Composer

/** Replace-group steps of the compiled share-plan pager (ShareHorizontalPagerContent). */
object ReplaceGroups {

    /**
     * Opens the replace group [outerKey], then the replace group [innerKey] inside it, and returns
     * the remembered slot value there ([Composer.Empty] on the first composition). The caller ends
     * both groups.
     */
    @JvmStatic
    fun startAndGetRemembered(composer: Composer, outerKey: Int, innerKey: Int): Any? {
        composer.startReplaceGroup(outerKey)
        composer.startReplaceGroup(innerKey)
        return composer.rememberedValue()
    }
}
