package app.postdetail

import app.postmodels.PostImage

/** Guess: the post detail screen's state, holding the post's images (ScreenActionLambda kind 23 looks one up by id). */
data class PostDetailState(val images: List<PostImage> = emptyList())
