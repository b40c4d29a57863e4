package app.retry

/**
 * A coach request that failed and can be sent again from the error placeholder of the chat; the
 * chat state keeps the latest one.
 */
interface RetryAction
