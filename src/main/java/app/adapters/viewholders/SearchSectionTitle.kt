/*
 * Holds the text of a section heading in search results.
 */
package app.adapters.viewholders

data class SearchSectionTitle(val title: String)
