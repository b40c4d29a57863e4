package posts

import group.model.Group2

/** The group search's result picked on the new-post screen ([post.PostViewModel.onEvent]). */
data class PostGroup(val group: Group2)
