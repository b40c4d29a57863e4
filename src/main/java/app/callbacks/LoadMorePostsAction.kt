package app.callbacks

/** The group detail list's "load the next page of posts" action: [LoadMorePosts] under the name its scroll watcher uses. */
typealias LoadMorePostsAction = LoadMorePosts
