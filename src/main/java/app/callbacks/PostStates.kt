package app.callbacks

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import group.model.Post

/**
 * Whether the post is still being published: the local copy the feed shows while it uploads
 * carries the pending status, as the feed rows read it (UiHelpersKt's post row, the group feed's
 * item lambda).
 */
val Post.isPending: Boolean get() = status == PostStatus.PENDING
