package app.coordinator

/** `app.coordinator.CoordinatorLayoutParams`, a child's layout params read for its behavior: [androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams]. */
typealias CoordinatorLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
