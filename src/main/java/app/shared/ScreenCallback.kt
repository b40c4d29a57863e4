package app.shared

import app.lambdas.ConstantProvider

/**
 * The screen callback that ScreenComposables.PriveRiaJoinScreen takes as its provider and hands on
 * to ActionLambda (kind 5): a [ConstantProvider].
 */
typealias ScreenCallback = ConstantProvider
