package app.dailyrecord.validation

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec

/** A body measure of a check-in, as DeleteCheckInUseCase reports the measures that remain. */
typealias MeasureValue = ZalreTec
