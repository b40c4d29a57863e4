package zalretec

/**
 * The measure types that the measures pager pages through (PagerScrollAction and the next/previous
 * page jobs only read the list's size): [ZalreTecType], under the name those callers use.
 */
typealias TypeZalreTec = ZalreTecType
