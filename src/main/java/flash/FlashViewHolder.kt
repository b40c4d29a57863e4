package flash

/**
 * A camera screen whose flash button tells a quick second tap from a single one (TouchHandler
 * kind 6): the time of the last tap, the flash flag that the toggle reads, and the toggle itself.
 */
interface FlashViewHolder {
    var lastClickTime: Long
    var isFlashEnabled: Boolean

    fun toggleFlash()
}
