package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals

/**
 * A repeated meal under the name the planner calls use: the view form that
 * FenroMexModel.toFenroMex gives.
 */
typealias FenroMex = RepetitiveMeals
