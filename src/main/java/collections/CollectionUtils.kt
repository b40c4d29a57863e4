package collections

/** Collection helpers that compiled-form callers reach by a static call (sizeOrDefault): [lists.CollectionUtils]. */
typealias CollectionUtils = lists.CollectionUtils
