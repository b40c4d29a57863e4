package app.lists

typealias Singletons = java.util.Collections
