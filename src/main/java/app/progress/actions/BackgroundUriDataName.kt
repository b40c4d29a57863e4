package app.progress.actions

import app.model.meal.BackgroundUriData

/**
 * The label of the background's source ([BackgroundUriData.source]: "photo", "camera", "gallery"),
 * under the name the share plan screen reads when it checks for the "default" background.
 */
val BackgroundUriData.name: String get() = source
