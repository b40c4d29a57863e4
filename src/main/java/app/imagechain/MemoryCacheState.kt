@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.imagechain

/**
 * The interceptor chain a memory-cache hit is answered on (AnalyticsBridge.createImageResult reads whether the
 * placeholder came from the cache): Coil's internal [coil.intercept.RealInterceptorChain].
 */
internal typealias MemoryCacheState = coil.intercept.RealInterceptorChain
