package share

/**
 * What the share preview sheet ([app.progress.actions.sharePreviewSheet]) tells its host: the
 * close icon was tapped.
 */
interface ShareSheetListener {
    fun onClose()
}
