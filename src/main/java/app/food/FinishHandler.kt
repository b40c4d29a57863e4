package app.food

/** What a screen runs when its flow is finished (RepetitiveRegularItemSection's onFinish). */
typealias FinishHandler = () -> Unit
