package app.model.source

/** [app.meal.DataSource] (where an entry came from) under the package DispatchLambda imports it from. */
typealias DataSource = app.meal.DataSource
