/*
 * Fetches the app's self-update tips and, on a successful result with a nonzero updatePolicy,
 * builds a dialog whose trailing callback opens the market through the module. The policy then
 * chooses how the dialog is shown: 1 makes it dismissable, 2 shows it as is, and 3 shows it only
 * when the stored "updateTips" timestamp allows. The given coroutine scope is cancelled once the
 * check ends, whatever the result.
 */
package com.alreza.world.module.network

import android.app.Activity
import android.content.Context

import com.alreza.world.data.UpdateTipsData
import com.alreza.world.net.NetResult
import com.alreza.world.net.repository.SystemRepository
import com.alreza.world.tool.SPUtils
import com.alreza.world.tool.TimeUtil
import com.alreza.world.view.dialog.PublicDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SystemNetModuleUpdateTipClosure(
    private val activity: Activity,
    private val module: SystemNetModule
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = SystemRepository.getInstance().apkSelfUpdateTips()
        if (result is NetResult.Success) {
            // The cast assumes that a successful result carries UpdateTipsData and throws
            // otherwise.
            val data = result.data as UpdateTipsData
            val context: Context = activity
            // updatePolicy 为 0 时不提示
            if (data.updatePolicy != 0) {
                val dialog = PublicDialog(context, 5, {
                }) {
                    module.openMarket()
                }
                dialog.setTipsTitle(data.title)
                dialog.setTipsContent(data.content)
                // A policy other than 1, 2 or 3 builds the dialog but never shows it.
                when (data.updatePolicy) {
                    1 -> {
                        // Only policy 1 sets the dialog as dismissable; policy 2 keeps the
                        // dialog's default.
                        dialog.setDismissAble(true)
                        dialog.showDialog()
                    }

                    2 -> {
                        dialog.showDialog()
                    }

                    3 -> {
                        // 根据上次提示时间决定是否再次提示
                        val time = SPUtils.getLong(context, "updateTips")
                        // A stored value of 0 counts as never shown, so the else branch shows the
                        // dialog at once and records the current time.
                        if (time != 0L) {
                            // When the last tip's time is still in effect, the dialog is skipped
                            // and the stored time stays the same.
                            val isEffective = TimeUtil.getTimeStr(time)
                            if (!isEffective) {
                                dialog.showDialog()
                                SPUtils.put(context, "updateTips", TimeUtil.milliSecond)
                            }
                        } else {
                            dialog.showDialog()
                            SPUtils.put(context, "updateTips", TimeUtil.milliSecond)
                        }
                    }
                }
            }
        }
        // This runs on every path, including failed results and dialogs that are skipped.
        scope.cancel()
    }
}
