package widgets

typealias ViewUtils = androidx.appcompat.widget.ViewUtils
