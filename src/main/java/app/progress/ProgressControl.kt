package app.progress

/** A view or drawable whose progress an animator drives, one fraction per frame. */
interface ProgressControl {
    fun setProgress(progress: Float)
}
