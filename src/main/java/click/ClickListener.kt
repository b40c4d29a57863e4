package click

/** A click that a key press can trigger too (MultiActionCallback's D-pad center case). */
interface ClickListener {
    fun perform()
}
