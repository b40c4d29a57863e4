package com.dalrivo.technologies.Draleto.refactor.data.remote.models.importData

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec

/**
 * A body-fat percentage read from Health Connect for the import, as a body measure ([zalreTec]);
 * [haveConflict] when the user already logged a body measure in the app on its day.
 */
data class ImportBodyFatHealthConnect(
    val zalreTec: ZalreTec,
    val haveConflict: Boolean,
)
