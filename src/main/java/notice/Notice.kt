package notice

/** The feed sheet's notice: the toast shown over it, the app's toast state (as NoticeController keeps it). */
typealias Notice = app.format.ToastState
