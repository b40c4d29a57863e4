package app.sync3

/**
 * The repository that the weight interval query reads its weight store from (weightDataSource):
 * [UserRepository2], which WidgetWeightSource hands to WeightIntervalLambda.
 */
typealias WeightRepositoryHolder = UserRepository2
