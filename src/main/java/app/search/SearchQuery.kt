package app.search

/** A search by the text a scan read (a barcode's value). */
data class SearchQuery(val query: String)
