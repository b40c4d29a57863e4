package unnamed

import androidx.compose.runtime.Composer

/** Compiled-composable group steps the decompiled screens call by this name. */
object UnnamedCommon {

    /**
     * Closes what is open in [composer] (a node when [isNode], otherwise a replace group), opens the next
     * replace group keyed [key] and returns its remembered value (Composer.Empty when nothing is stored yet).
     */
    @JvmStatic
    fun nextGroupValue(key: Int, composer: Composer, isNode: Boolean): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
