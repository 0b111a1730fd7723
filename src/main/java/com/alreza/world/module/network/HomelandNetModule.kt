/*
 * Exposes home-related operations to React Native under the name HomelandApi, and each
 * @ReactMethod hands its work and promise to mScopeEn. A few methods run an inline block that
 * calls HomelandRepository and resolves true through handleResult. Most build a closure object
 * that receives this module, and so can reach its internal paging fields. Paged methods reset
 * their cursor fields when pageNum is 1 before launching, so a first-page call restarts the
 * sequence. clipAgreeJoinHome and the empty branch of getRecomHome resolve directly, without
 * mScopeEn.
 */
package com.alreza.world.module.network

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.alreza.world.MainApplication
import com.alreza.world.activity.BaseModule
import com.alreza.world.net.repository.HomelandRepository
import com.alreza.world.tool.StringUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap

class HomelandNetModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

    override fun getModuleName() = "HomelandApi"

    /**
     * getCareValRank resets this together with rankDateNo when pageNum is 1, and any other page
     * keeps both stored values.
     */
    internal var rankQueryTime: Long = 0//取出排名的查询时间

    internal var rankDateNo: Int = 0

    internal var queryMonthCare: String = ""

    /**
     * inviteDetail resets this to 0 only on page 1.
     */
    internal var lastTimeInvite: Long = 0//看过的 邀请详情信息

    /**
     * getRecomHome takes each page's id batch from this list. A first page clears it, and a later
     * page finding it empty resolves an empty result without a request.
     */
    internal var recomIdData = arrayListOf<Long>() //存储的推荐数据

    /**
     * getHomeDynamic resets this to 0 only on page 1.
     */
    internal var dynamicLastId: Long = 0//看过的 家园动态

    /**
     * getSeries resets this to 0 only on page 1.
     */
    internal var serLastTime: Long = 0//合集 最后一次时间

    //取家园分类
    @ReactMethod
    fun getHomeTypeList(homeId: Double, promise: Promise) {
        mScopeEn(promise, HomelandNetModuleGetHomeTypeListClosure(homeId, this, promise))
    }

    //给家园成员 分页
    @ReactMethod
    fun getHomeMemberList(pageNum: Int, homeId: Double, promise: Promise) {
        mScopeEn(promise, HomelandNetModuleGetHomeMemberListClosure(pageNum, homeId, this, promise))
    }

    //返回自己的家园列表信息
    @ReactMethod
    fun getUserHomeList(pageNum: Int, promise: Promise) {
        mScopeEn(promise, HomelandNetModuleGetUserHomeListClosure(pageNum, this, promise))
    }

    //保存家园
    @ReactMethod
    fun saveHome(
        homeName: String, homeTypeId: Int, viewPermiss: Int, promise: Promise
    ) {
        mScopeEn(promise, HomelandNetModuleSaveHomeClosure(homeName, homeTypeId, viewPermiss, this, promise))
    }

    //编辑家园
    @ReactMethod
    fun editHome(
        homeName: String, homeTypeId: Int, homeId: Double, viewPermiss: Int, promise: Promise
    ) {
        mScopeEn(promise) {
            // homeId arrives from JS as a Double, and toLong() drops any fractional part before
            // the repository call.
            val result = HomelandRepository.getInstance()
                .editHome(homeName, homeTypeId, homeId.toLong(), viewPermiss)
            // The block that resolves true runs only through handleResult, so any other outcome is
            // left to handleResult.
            handleResult(result) {
                promise.resolve(true)
            }
        }
    }


    //操作成员
    @ReactMethod
    fun memberOperate(
        homeId: Double,
        removeIdList: ReadableArray,
        type: Int,
        promise: Promise
    ) {
        // removeIdList stays a ReadableArray and homeId a Double when they are passed on, so any
        // conversion happens in the closure.
        mScopeEn(promise, HomelandNetModuleMemberOperateClosure(homeId, removeIdList, type, this, promise))
    }

    //解散家园
    @ReactMethod
    fun dismissHome(homeId: Double, promise: Promise) {
        mScopeEn(promise) {
            val result = HomelandRepository.getInstance().dismissHome(homeId.toLong())
            handleResult(result) {
                promise.resolve(true)
            }
        }
    }

    //家园邀请详情
    @ReactMethod
    fun inviteDetail(pageNum: Int, homeId: Double, promise: Promise) {
        // Page 1 starts the list again, so the cursor goes back to 0 before the closure launches,
        // while pages 2 and up keep the stored value.
        if (pageNum == 1) {//重新查询
            lastTimeInvite = 0
        }
       mScopeEn(promise, HomelandNetModuleInviteDetailClosure(pageNum, this, homeId, promise) )
    }


    //获取默认家园
    @ReactMethod
    fun getDefaultHome(promise: Promise) {
        mScopeEn(promise) {
            val result = HomelandRepository.getInstance().getDefaultHome()
            handleResult(result, HomelandNetModuleGetDefaultHomeResultHandler(promise))
        }
    }

    //获取家园信息
    @ReactMethod
    fun getHomeInfo(homeId: Double, source: Int, promise: Promise) {
        mScopeEn(promise, HomelandNetModuleGetHomeInfoClosure(homeId, source, this, promise))

    }

    //家园动态
    @ReactMethod
    fun getHomeDynamic(pageNum: Int, homeId: Double, promise: Promise) {
        // Same page-1 reset as inviteDetail, here for the dynamic cursor.
        if (pageNum == 1) {
            dynamicLastId = 0
        }
        mScopeEn(promise, HomelandNetModuleGetHomeDynamicClosure(pageNum, homeId, this, promise))

    }

    //修改家园封面
    @ReactMethod
    fun editHomeCover(homeId: Double, coverUrl: String, promise: Promise) {
        mScopeEn(promise, HomelandNetModuleEditHomeCoverClosure(homeId, coverUrl,this, promise))
    }

    //收藏值排行
    @ReactMethod
    fun getCareValRank(homeTypeId: Int, thisHomeId: Double, pageNum: Int, promise: Promise) {
        // Both ranking cursors restart together; for example, pageNum 3 keeps whatever
        // rankQueryTime and rankDateNo are already stored.
        if (pageNum == 1) {
            rankQueryTime = 0
            rankDateNo = 0
        }
        mScopeEn(promise,  HomelandNetModuleGetCareValRankClosure(homeTypeId, thisHomeId, this  , pageNum, promise))
    }


    //获取红旗
    @ReactMethod
    fun getRedFlag(homeId: Double, lastId: Int, promise: Promise) {
        // lastId comes from the caller on each call rather than from a stored cursor field.
        mScopeEn(promise, HomelandNetModuleGetRedFlagClosure(homeId, lastId, this, promise))
    }

    //获取 收藏值日志
    @ReactMethod
    fun getCareValLog(homeId: Double, pageNum: Int, promise: Promise) {
        mScopeEn(promise, HomelandNetModuleGetCareValLogClosure(homeId, pageNum, this, promise))
    }


    //小时之爱
    @ReactMethod
    fun sendHourLove(homeId: Double, promise: Promise) {
        mScopeEn(promise ,HomelandNetModuleSendHourLoveClosure(homeId, this, promise))
    }

    /**
     * 同意 加入家园 分享链接
     * @param urlParam String
     * @param promise Promise
     */
    @ReactMethod
    fun agreeJoinHome(urlParam: String, remark: String, promise: Promise) {
        mScopeEn(promise) {
            val result =
                HomelandRepository.getInstance().agreeJoinHome(urlParam, remark)
            handleResult(result) {
                promise.resolve(true)
            }
        }
    }

    /**
     * 从粘贴板取出 粘贴板中的拼接参数
     * @param promise Promise
     */
    @ReactMethod
    fun clipAgreeJoinHome(promise: Promise) {
        // The clipboard is read on the calling thread, outside mScopeEn.
        val clipboard =
            MainApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboard.hasPrimaryClip()) {
            // The !! depends on hasPrimaryClip having just returned true.
            if (clipboard.primaryClip!!.itemCount > 0) {
                // 获取复制、剪切的文本内容
                val primaryClip = clipboard.primaryClip
                // Only the first item is read, and a missing text gives null content.
                val content = primaryClip?.getItemAt(0)?.text?.toString()
                if (!StringUtils.isEmpty(content)) {
                    // Replacing the clip with an entry whose text is null means the next call no
                    // longer reads this content unless something new is copied.
                    clipboard.setPrimaryClip(ClipData.newPlainText("Label", null))
                    promise.resolve(content)
                    return
                }
            }
        }
        // A missing clip, zero items or empty text all resolve an empty string rather than
        // rejecting.
        promise.resolve("")
    }

    /**
     * 获取推荐家园
     * @param pageNum Int
     * @param promise Promise
     */
    @ReactMethod
    fun getRecomHome(pageNum: Int, promise: Promise) {

        // Stays empty on page 1; on later pages it holds the batch of ids sent with the request.
        var dataIds = arrayListOf<Long>()

        var super_data: WritableMap = Arguments.createMap()

        if (pageNum == 1) {
            recomIdData.clear()
            dataIds.clear()
        } else {
            // With no stored ids, the method resolves a map whose homeRecommendList is the string
            // "[]" and sends no request.
            if (recomIdData.size <= 0) {
                recomIdData.clear()
                dataIds.clear()
                super_data.putString(
                    "homeRecommendList",
                    "[]"
                )
                promise.resolve(super_data)

                return
            }
            // At most the first 10 stored ids are sent: with 25 stored, indices 0 to 9; with 4,
            // all four. addAll copies them out of the subList view, and recomIdData itself is not
            // trimmed here.
            if (recomIdData.size >= 10) {
                dataIds.addAll(recomIdData.subList(0, 10))
            } else {
                dataIds.addAll(recomIdData.subList(0, recomIdData.size))
            }

        }
        // The prebuilt super_data map goes to the closure along with the id batch and pageNum.
        mScopeEn(promise,HomelandNetModuleGetRecomHomeClosure(dataIds, this, super_data, pageNum, promise) )
    }

    @ReactMethod
    fun joinRecomHome(homeId: Double, promise: Promise) {
       mScopeEn(promise, HomelandNetModuleJoinRecomHomeClosure(homeId, this, promise))
    }

    @ReactMethod
    fun getActiviList(pageNum: Int, promise: Promise) {
        mScopeEn(promise, HomelandNetModuleGetActiviListClosure(pageNum, this, promise))
    }

    //加入活动
    @ReactMethod
    fun joinActivi(actId: Double, joinHomeId: Double, promise: Promise) {
        mScopeEn(promise, HomelandNetModuleJoinActiviClosure(actId, joinHomeId, this, promise))
    }

    //获取合集
    @ReactMethod
    fun getSeries(pageNum: Int, typeId: Int, promise: Promise) {
        // Page 1 resets the cursor, and the closure here takes typeId first and pageNum last.
        if (pageNum == 1) { //重新查询
            serLastTime = 0
        }
        mScopeEn(promise, HomelandNetModuleGetSeriesClosure(typeId, this, promise, pageNum))
    }


}
