/*
 * Action carrying a chosen suggestion's place id, matched against current autocomplete results.
 */
package app.search.location

data class SelectAutocompleteLocation(val placeId: String) : LocationAction
