package app.lists

typealias ListHelpers = java.util.Collections
