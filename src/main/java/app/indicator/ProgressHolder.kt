package app.indicator

/** Holds an indicator whose progress an animator applies, one fraction per frame. */
interface ProgressHolder {
    fun applyProgress(progress: Float)
}
