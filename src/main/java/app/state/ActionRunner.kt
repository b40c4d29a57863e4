package app.state

/**
 * Runs one calorie state as an action and suspends until it is done.
 */
interface ActionRunner {
    suspend fun run(state: CaloriesState)
}
