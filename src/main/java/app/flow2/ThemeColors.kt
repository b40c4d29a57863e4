package app.flow2

/**
 * The meal photo card's gesture state under the name its factories carry it by (ComposeViewFactory,
 * ContentRenderer, MealCardLambda): MealPhotoBox takes it as its TransformableState.
 */
typealias ThemeColors = androidx.compose.foundation.gestures.TransformableState
