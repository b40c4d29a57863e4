/*
 * Turns the stream of search requests into favorites loads, acting on a non-null request only
 * after 300 ms with no newer one and only if it differs from the last.
 */
package app.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

suspend fun RecipeSearchViewModel.DebouncedFavoritesSearch() {
    searchQueryFlow
        .debounce(300)
        .distinctUntilChanged()
        .catch { }
        .collect { request ->
            request?.let { r ->
                // Los errores al lanzar la búsqueda se ignoran
                try {
                    // The load runs in its own IO scope, so the collector does not wait for it to
                    // finish.
                    CoroutineScope(Dispatchers.IO).launch { FavoritesSearchLambda(r, this@DebouncedFavoritesSearch).load() }
                } catch (e: Exception) {
                }
            }
        }
}
