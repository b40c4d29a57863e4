package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass

/**
 * The kinds of report the report dialog sends; [type] is the number passed to it as "ARGS_TYPE"
 * (-1 when none was given).
 */
enum class ReportBugEnum(val type: Int) {
    REPORT_BUG(0),
    REPORT_DATABASE(1),
    REPORT_FOOD(2)
}
