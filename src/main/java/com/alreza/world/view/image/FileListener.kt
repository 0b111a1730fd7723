/*
 * Callback pair that GlideDownloadImageTask uses to report a downloaded file or a failure.
 */
package com.alreza.world.view.image

import java.io.File

/**
 * 图片文件下载监听器
 */
interface FileListener {
    fun onSuccess(file: File)
    fun onFail()
}
