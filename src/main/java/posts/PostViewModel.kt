package posts

/** The new-post screen's view model under the package the group search's callbacks import. */
typealias PostViewModel = post.PostViewModel
