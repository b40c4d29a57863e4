package app.progress.models

/**
 * The three capture slots of the share-as-image screen (ShareImageBoxLambda): they start null and
 * the caption content fills them. Guess: what each slot holds is only known to that content.
 */
class ShareCaptureHolder {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
}
