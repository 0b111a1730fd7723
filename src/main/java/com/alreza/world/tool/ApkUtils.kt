/*
 * Small app helpers: package and version name from the PackageManager, and Chinese-to-pinyin
 * conversion through pinyin4j.
 */
package com.alreza.world.tool

import android.content.Context
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object ApkUtils {

    fun getPackageName(context: Context): String? = context.packageName

    /**
     * A null versionName is returned as an empty string.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    // 汉字转小写无声调拼音，其它字符原样保留
    fun getPingYin(inputString: String): String {
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.LOWERCASE
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        val output = StringBuilder()
        for (c in inputString) {
            // Only Han characters from U+4E00 to U+9FA5 are looked up, taking the first reading of
            // a polyphone; e.g. "中文A1" gives "zhongwenA1".
            val pinyin = if (c in '\u4E00'..'\u9FA5')
                PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull() else null
            output.append(pinyin ?: c.toString())
        }
        return output.toString()
    }

    // 与 SplashScreenModule.apkServer 同一判断
    fun isDev(): Boolean = "prod" == "dev"
}
