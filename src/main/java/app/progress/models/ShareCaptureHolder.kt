package app.progress.models

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.ShareCardStyle

/**
 * The three capture slots of the share-as-image screen (ShareImageBoxLambda): they start null and
 * the caption content fills them. Guess: what each slot holds is only known to that content. It is
 * the card style the capture content records with its share events (three empty slots: the default card).
 */
class ShareCaptureHolder : ShareCardStyle {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
}
