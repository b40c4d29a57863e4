package app.backstack

/**
 * The image detail entry of the group flow's route table (SharedTransitionScreen builds it with kind 1,
 * for ImageDetail): [app.feed.EntryContentLambda], the same constructor (shared transition scope, back
 * stack, close callback, kind) whose kind 1 draws ImageDetail.
 */
typealias BannerCallback = app.feed.EntryContentLambda
