/*
 * Lists running processes that share this app's uid through ActivityManager and finds the one with
 * the current pid. getCurrentProcess builds on getSameUidProcesses; when no entry matches, it
 * assembles fallback details from the platform process-name calls, with importance 0 and the
 * main-process flag false. Both filter lambdas take a process name and a uid; the current-process
 * one queries the process list again on each call.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
package app.session2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import process.ProcessNameCache

object ProcessInfoUtil {
    // 按 uid 获取进程列表
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val uid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result instead of
        // throwing.
        val processInfoList = activityManager?.runningAppProcesses.orEmpty()

        val sameUidProcesses = processInfoList.filterNotNull().filter {
            it.uid == uid
        }.map {
            // The flag is true only when the name equals the application's default process name.
            ProcessDetails(
                it.processName,
                it.pid,
                it.importance,
                it.processName == defaultProcessName
            )
        }

        return ArrayList(sameUidProcesses)
    }

    // 获取当前进程详情, 无法获取时, 返回默认值
    fun getCurrentProcess(context: Context): ProcessDetails {
        val currentPid = android.os.Process.myPid()
        val pDetails = getSameUidProcesses(context).find {
            it.pid == currentPid
        }
        return pDetails ?: ProcessDetails(
            processName = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
                android.os.Process.myProcessName()
            else Application.getProcessName()
                ?: ProcessNameCache.cachedName
                ?: Application.getProcessName().also { ProcessNameCache.cachedName = it }
                    .orEmpty(),
            pid = currentPid,
            0,
            false
        )
    }

    val processFilterAll = fun(
        @Suppress("UNUSED_PARAMETER") processName: String,
        @Suppress("UNUSED_PARAMETER") uid: Int
    ): Boolean = true
    val processFilterCurrent = fun(processName: String, _: Int): Boolean {
        return with(getCurrentProcess(Utils.context)) {
            name == processName
        }
    }
}
