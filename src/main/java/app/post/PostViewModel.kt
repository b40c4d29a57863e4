package app.post

/** The new-post screen's view model under the package PostScreen's lambdas import. */
typealias PostViewModel = post.PostViewModel
