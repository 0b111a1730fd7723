/*
 * React Native bridge module, registered as "HomeApi", that turns JS calls into HomeRepository
 * requests and settles each JS promise with the outcome. The world, interest and follow feeds each
 * keep a list of cached moment ids and a start time; init reloads these from SPUtils storage, and
 * deleteCacheId clears them and writes the cleared values back. If a feed's id cache is empty, a
 * get*PageData call asks for the list itself; otherwise it sends the first ten cached ids to
 * getMomentList. Each call then passes the result to a handler built with the module itself, and
 * the other calls hand their work to closure objects in the same way. All calls share this one
 * instance's fields, so a feed's state carries over from one call to the next until it is reset.
 */
package com.alreza.world.module.network

import android.Manifest
import com.alreza.world.activity.BaseModule
import com.alreza.world.data.UserInfo
import com.alreza.world.net.repository.HomeRepository
import com.alreza.world.tool.LocationUtils
import com.alreza.world.tool.SPUtils
import com.alreza.world.tool.SystemUtil
import com.alreza.world.view.dialog.PermissionDialog
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * One module instance holds the paging state for every feed; result handlers and closures are
 * given the module itself, which is why these fields are internal rather than private.
 */
@Suppress("UNUSED_PARAMETER")
class HomeNetModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {
    /**
     * 世界页面的id缓存，用于下拉添加新的数据
     */
    internal val hotIdData = arrayListOf<Long>()
    /**
     * Page number passed to getHotList while the world id cache is empty; set back to 1 by
     * deleteCacheId.
     */
    internal var hotPageNum = 1

    /**
     * 兴趣页面的id缓存，用于下拉添加新的数据
     */
    internal val likeIdData = arrayListOf<Long>()
    internal var likePageNum = 1


    /**
     * 关注页面的id缓存，用于下拉添加新的数据
     */
    internal val friendIdData = arrayListOf<Long>()
    internal var friendPageNum = 1

    /**
     * 话题详情页面的id缓存，用于下拉添加新的数据
     */
    internal val momentLabelIdData = arrayListOf<Long>()
    /**
     * Page number for the label list request; set back to 1 when the label changes and by
     * deleteCacheId.
     */
    internal var momentLabelPageNum = 1

    /**
     * 获取话题详情开始的时间
     */
    internal var lastTimeMomentLabel = 0L

    /**
     * 当前话题详情的id
     */
    internal var momentLabelId = 0

    /**
     * 获取关注开始的最近时间
     */
    internal var lastTimeFriends = 0L
    /**
     * Cleared together with lastTimeFriends when getFollowPageData is asked for page 1.
     */
    internal var friendsMaxId = 0L

    /**
     * 获取首页开始的时间
     */
    internal var lastTimeHot = 0L
    /**
     * Start times for the interest and follow feeds; they are loaded and saved under
     * "interestPageIdTime" and "healthPageIdTime".
     */
    internal var lastTimeLike = 0L
    internal var lastTimeFriend = 0L

    /**
     * 各列表分页用的最后一条id
     */
    internal var columnLastId = 0L
    /**
     * Paging cursors for the list calls; each is cleared when its method is asked for page 1.
     */
    internal var newestLastId = 0L
    internal var zoneLastId = 0L
    internal var recomLastId = ""

    internal var queryNumLocal = 0L
    internal var temAction = 0

    init {

        //获取缓存中保存的世界页面数据
        val SPFHot = SPUtils.getString(reactContext, "worldPageId")
        // Each feed's stored time is read under the same key that deleteCacheId later writes, so a
        // cleared cache comes back as cleared.
        val SPFHotTEM = SPUtils.getLong(reactContext, "worldPageIdTime")

        //获取缓存中保存的兴趣页面数据
        val SPFLike = SPUtils.getString(reactContext, "interestPageId")
        val SPFLikeTEM = SPUtils.getLong(reactContext, "interestPageIdTime")

        //获取缓存中保存的关注页面数据
        val SPFFriend = SPUtils.getString(reactContext, "healthPageId")
        val SPFFriendTEM = SPUtils.getLong(reactContext, "healthPageIdTime")
        //初始化id...
        hotIdData.addAll(SPFHot.fromJsonList())
        lastTimeHot = SPFHotTEM

        likeIdData.addAll(SPFLike.fromJsonList())
        lastTimeLike = SPFLikeTEM

        friendIdData.addAll(SPFFriend.fromJsonList())
        lastTimeFriend = SPFFriendTEM
    }

    override fun getModuleName(): String {
        return "HomeApi"
    }

    /**
     * Serialises the whole id list with toJsonList under the given key, overwriting what was
     * stored before; init reads it back with fromJsonList.
     */
    internal fun saveIdsData(SAVE: String, idData: MutableList<Long>) {
        SPUtils.put(activity, SAVE, idData.toJsonList())
    }

    internal fun saveTimeData(SAVE_TIME: String, timeData: Long) {
        SPUtils.put(activity, SAVE_TIME, timeData)
    }

    @ReactMethod
    fun getHotPageData(pageNum: Int, action: Int, promise: Promise) {
        //没有缓存的id时走默认接口,获取世界页面的内容
        if (hotIdData.isEmpty()) {
            // With no cached ids, the list request uses hotPageNum, lastTimeHot and feed code 1,
            // and the handler receives the promise and the module.
            mScopeEn(promise) {
                val monentList =
                    HomeRepository.getInstance().getHotList(hotPageNum, lastTimeHot, 1)
                handleResult(
                    monentList,
                    HomeNetModuleGetHotPageDataResultHandler(promise, this@HomeNetModule)
                )
            }
        } else {
            // The cached ids are copied into a new list, not handed over as the subList view, so a
            // later change to hotIdData cannot alter or break the list being sent.
            val monentList: MutableList<Long>// 根据时间分页，取出对应的id，去请求后台获取内容

            monentList = mutableListOf()
            // Example: with 13 cached ids, ids 0 to 9 are sent; with 4 cached ids, all 4 are sent.
            // The cache is not shortened here.
            if (hotIdData.size >= 10) {
                val list = hotIdData.subList(0, 10)// 只取前10个id,获取对应的返回
                monentList.addAll(list)
            } else {
                val list = hotIdData.subList(0, hotIdData.size)// 取出所有id，因为当前数量小于10
                monentList.addAll(list)
            }

            mScopeEn(promise) {
                // The feed code 1 matches the one given to getHotList, and lastTimeHot is the time
                // bound for both calls.
                val monentData = HomeRepository.getInstance().getMomentList(
                    0,
                    lastTimeHot,
                    monentList,
                    1,
                    action
                )
                // The handler gets the exact ids that were requested, so it can match the reply to
                // those ids.
                handleResult(
                    monentData,
                    HomeNetModuleGetHotPageDataByIdsResultHandler(this@HomeNetModule, monentList, promise)
                )
            }
        }
    }

    @ReactMethod
    fun getLikePageData(pageNum: Int, action: Int, promise: Promise) {

        // Same flow as the world feed, with the interest cache, lastTimeLike and feed code 2.
        if (likeIdData.isEmpty()) {
            mScopeEn(promise) {
                val monentList =
                    HomeRepository.getInstance().getLikeList(likePageNum, lastTimeLike, 2)
                handleResult(
                    monentList,
                    HomeNetModuleGetLikePageDataResultHandler(
                        promise,
                        this@HomeNetModule
                    )
                )
            }
        } else {
            val monentList: MutableList<Long>// 根据时间分页，取出对应的id，去请求后台获取内容

            monentList = mutableListOf()
            if (likeIdData.size >= 10) {
                val list = likeIdData.subList(0, 10)// 只取前10个id,获取对应的返回
                monentList.addAll(list)
            } else {
                val list = likeIdData.subList(0, likeIdData.size)// 取出所有id，因为当前数量小于10
                monentList.addAll(list)
            }

            mScopeEn(promise) {
                val monentData = HomeRepository.getInstance().getMomentList(
                    0,
                    lastTimeLike,
                    monentList,
                    2,
                    action
                )
                handleResult(
                    monentData,
                    HomeNetModuleGetLikePageDataByIdsResultHandler(
                        this@HomeNetModule,
                        monentList,
                        promise
                    )
                )
            }
        }
    }

    @ReactMethod
    fun getFriendsPageData(pageNum: Int, action: Int, promise: Promise) {
        //没有缓存的id时走默认接口
        if (friendIdData.isEmpty()) {
            mScopeEn(promise) {
                val monentList =
                    HomeRepository.getInstance().getFriendsList(friendPageNum, lastTimeFriend, 3)
                handleResult(
                    monentList,
                    HomeNetModuleGetFriendsPageDataResultHandler(
                        promise,
                        this@HomeNetModule
                    )
                )
            }
        } else {
            val monentList: MutableList<Long>// 根据时间分页，取出对应的id，去请求后台获取内容

            monentList = mutableListOf()
            if (friendIdData.size >= 10) {
                val list = friendIdData.subList(0, 10)// 只取前10个id,获取对应的返回
                monentList.addAll(list)
            } else {
                val list = friendIdData.subList(0, friendIdData.size)// 取出所有id，因为当前数量小于10
                monentList.addAll(list)
            }

            mScopeEn(promise) {
                val monentData = HomeRepository.getInstance().getMomentList(
                    0,
                    lastTimeFriend,
                    monentList,
                    3,
                    action
                )
                handleResult(
                    monentData,
                    HomeNetModuleGetFriendsPageDataByIdsResultHandler(
                        this@HomeNetModule,
                        monentList,
                        promise
                    )
                )
            }
        }
    }

    @ReactMethod
    fun getFollowPageData(pageNum: Int, promise: Promise) {
        // On the first page, lastTimeFriends and friendsMaxId are cleared before the closure runs,
        // so the follow list starts from the newest items rather than from the last page's cursor.
        if (pageNum == 1) {
            lastTimeFriends = 0L
            friendsMaxId = 0L
        }
        mScopeEn(promise, HomeNetModuleGetFollowPageDataClosure(pageNum, this, promise))
    }

    @ReactMethod
    fun getMomentLabelPageData(pageNum: Int, labelId: Int, action: Int, promise: Promise) {
        // The cache is dropped only when a label id was recorded before (non-zero) and differs
        // from this one. Example: recorded 5, called with 8 gives an empty cache, page 1 and time
        // 0, so the list branch below runs. This method does not assign momentLabelId; the handler
        // receives labelId.
        if (momentLabelId != 0 && momentLabelId != labelId) {
            //当前话题页id变了，那么之前请求到的数据无效，需要清空，重新记录
            momentLabelIdData.clear()
            momentLabelPageNum = 1
            lastTimeMomentLabel = 0L
        }
        if (momentLabelIdData.isEmpty()) {
            mScopeEn(promise) {
                val monentList = HomeRepository.getInstance()
                    .getMomentLabel(momentLabelPageNum, lastTimeMomentLabel, labelId)
                handleResult(
                    monentList,
                    HomeNetModuleGetMomentLabelPageDataResultHandler(
                        this@HomeNetModule,
                        labelId,
                        promise
                    )
                )
            }
        } else {
            val monentList: MutableList<Long>// 根据时间分页，取出对应的id，去请求后台获取内容

            monentList = mutableListOf()
            if (momentLabelIdData.size >= 10) {
                val list = momentLabelIdData.subList(0, 10)// 只取前10个id,获取对应的返回
                monentList.addAll(list)
            } else {
                val list = momentLabelIdData.subList(0, momentLabelIdData.size)// 取出所有id，因为当前数量小于10
                monentList.addAll(list)
            }
            mScopeEn(promise) {
                // Unlike the three home feeds, the first argument here is 1 and the label id takes
                // the place of the feed code.
                val monentData = HomeRepository.getInstance().getMomentList(
                    1,
                    lastTimeMomentLabel,
                    monentList,
                    labelId,
                    action
                )
                handleResult(
                    monentData,
                    HomeNetModuleGetMomentLabelPageDataByIdsResultHandler(
                        this@HomeNetModule,
                        monentList,
                        promise
                    )
                )
            }
        }
    }

    @ReactMethod
    fun getHomeDetailPageData(momentId: Double, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetHomeDetailPageDataClosure(momentId, this, promise))
    }

    @ReactMethod
    fun getSchoolPageData(pageNum: Int, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetSchoolPageDataClosure(pageNum, this, promise))
    }

    @ReactMethod
    fun getLocationPer(promise: Promise) {
        // A check result of 0 counts as granted; either coarse or fine location is enough.
        val cPermissionC =
            SystemUtil.checkSelfPermissionCompat(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == 0
        val cPermissionF = SystemUtil.checkSelfPermissionCompat(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == 0
        // Resolves a boolean and never asks for permission.
        if (cPermissionC || cPermissionF) {
            promise.resolve(true)
        } else {
            promise.resolve(false)
        }
    }

    @ReactMethod
    fun getLocation(promise: Promise) {
        val cPermissionC =
            SystemUtil.checkSelfPermissionCompat(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == 0
        val cPermissionF = SystemUtil.checkSelfPermissionCompat(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == 0
        // With permission, LocationUtils settles the promise itself; without it, the dialog's
        // refused and agreed closures each receive the promise and settle it.
        if (cPermissionC || cPermissionF) {
            LocationUtils.getLastLocation(activity, promise)
        } else {
            val permissionDialog = PermissionDialog(
                activity
                , 1
                , HomeNetModuleGetLocationRefusedClosure(promise)
                , HomeNetModuleGetLocationAgreedClosure(activity, promise)
            )
            permissionDialog.showDialog()
        }
    }

    @ReactMethod
    fun lonLatInfo(promise: Promise) {
        val cPermissionC =
            SystemUtil.checkSelfPermissionCompat(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == 0
        val cPermissionF = SystemUtil.checkSelfPermissionCompat(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == 0
        // Unlike getLocation, no dialog is shown when permission is missing: the promise resolves
        // right away with "0" for both lng and lat, as strings.
        if (cPermissionC || cPermissionF) {
            LocationUtils.getLastLocation(activity, promise)
        } else {
            val campusInfo = Arguments.createMap()
            campusInfo.putString("lng", "0")
            campusInfo.putString("lat", "0")
            promise.resolve(campusInfo)
        }
    }

    @ReactMethod
    fun getLocationData(lng: String, lat: String, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetLocationDataClosure(lng, lat, this, promise))
    }

    @ReactMethod
    fun getPublishBeforeData(lng: String, lat: String, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetPublishBeforeDataClosure(lng, lat, this, promise))
    }

    @ReactMethod
    fun getPublishBePa(pageNum: Int, queryTitle: String, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetPublishBePaClosure(pageNum, this, queryTitle, promise))
    }

    @ReactMethod
    fun publishContent(readableMap: ReadableMap, promise: Promise) {
        mScopeEn(promise, HomeNetModulePublishContentClosure(readableMap, this, promise))
    }

    @ReactMethod
    fun deleteDraft() {
        deleteDraftContent()
    }

    /**
     * Drafts are stored per user under "draft_obj" plus the user id, so only the current user's
     * draft is removed.
     */
    internal fun deleteDraftContent() {
        val saveUser = "draft_obj${UserInfo.getUserInfo().getUserId()}"
        SPUtils.remove(activity, saveUser)
    }

    @ReactMethod
    fun deleteContent(momentId: Double, promise: Promise) {
        mScopeEn(promise, HomeNetModuleDeleteContentClosure(momentId, this, promise))
    }

    @ReactMethod
    fun likeContent(momentId: Double, type: Int, promise: Promise) {
        mScopeEn(promise, HomeNetModuleLikeContentClosure(momentId, type, this, promise))
    }

    @ReactMethod
    fun getCourseByLabel(pageNum: Int, labelId: Int, reginonCode: String, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetCourseByLabelClosure(pageNum, labelId, reginonCode, this, promise))
    }

    @ReactMethod
    fun getCourseWatch(courseId: Double, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetCourseWatchClosure(courseId, this, promise))
    }

    @ReactMethod
    fun getCourseDetail(seriesId: Double, agencyId: Double = 0.0, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetCourseDetailClosure(seriesId, agencyId, this, promise))
    }

    @ReactMethod//订阅列表，无限
    fun getMyZoneList(pageNum: Int, promise: Promise) {
        // Page 1 clears zoneLastId so the closure starts the list from the beginning; later pages
        // keep the cursor the closure left behind.
        if (pageNum == 1) {
            zoneLastId = 0L
        }
        mScopeEn(promise, HomeNetModuleGetMyZoneListClosure(pageNum, this, promise))
    }

    @ReactMethod//最新列表，无限
    fun getNewestList(pageNum: Int, promise: Promise) {
        // Same page-1 reset for the newest list cursor.
        if (pageNum == 1) {
            newestLastId = 0L
        }
        mScopeEn(promise, HomeNetModuleGetNewestListClosure(pageNum, this, promise))
    }

    @ReactMethod
    fun getColumnData(pageNum: Int, columnId: Int, promise: Promise) {
        // Same page-1 reset for the column cursor; the cursor is shared across all column ids, so
        // switching columns needs a page-1 call.
        if (pageNum == 1) {
            columnLastId = 0L
        }
        mScopeEn(promise, HomeNetModuleGetColumnDataClosure(pageNum, columnId, this, promise))
    }

    @ReactMethod
    fun getMomentVideo(
        pageNum: Int,
        columnId: Double,
        userId: Double,
        promise: Promise
    ) {
        mScopeEn(promise, HomeNetModuleGetMomentVideoClosure(pageNum, columnId, userId, this, promise))
    }

    @ReactMethod
    fun getVideoDetail(momentId: Double, promise: Promise) {
        mScopeEn(promise, HomeNetModuleGetVideoDetailClosure(momentId, this, promise))
    }

    @ReactMethod
    fun getRecommend(pageNum: Int, searchType: Int, objId: Int, promise: Promise) {
        // Page 1 clears the string cursor used by the recommend closure.
        if (pageNum == 1) {
            recomLastId = ""
        }
        mScopeEn(promise, HomeNetModuleGetRecommendClosure(pageNum, searchType, objId, this, promise))
    }

    @ReactMethod
    fun recomTemplate(pageNum: Int, promise: Promise) {
        mScopeEn(promise, HomeNetModuleRecomTemplateClosure(pageNum, this, promise))
    }

    //清除缓存的id和时间
    @ReactMethod
    fun deleteCacheId() {
        //世界
        lastTimeHot = 0L
        // Each home feed is reset in the same order: start time to 0, page to 1, ids cleared, then
        // both written to storage so the next init finds empty values.
        hotPageNum = 1
        hotIdData.clear()
        saveIdsData("worldPageId", mutableListOf())
        saveTimeData("worldPageIdTime", lastTimeHot)
        //兴趣
        lastTimeLike = 0L
        likePageNum = 1
        likeIdData.clear()
        saveIdsData("interestPageId", mutableListOf())
        saveTimeData("interestPageIdTime", lastTimeLike)
        //关注
        lastTimeFriend = 0L
        friendPageNum = 1
        friendIdData.clear()
        saveIdsData("healthPageId", mutableListOf())
        saveTimeData("healthPageIdTime", lastTimeFriend)
        //话题
        lastTimeMomentLabel = 0L
        // The label cache is cleared only in memory; it is never written to storage, and
        // momentLabelId is left as it is.
        momentLabelPageNum = 1
        momentLabelIdData.clear()
    }
}
