/*
 * Exposes circle, newspaper, help, article and label network calls to React Native, and keeps the
 * paging cursors for these lists. Each call that sends a request passes its promise and a closure
 * object or inline block to mScopeEn from BaseModule. The closures are given the module itself, so
 * the cursor fields below are reachable from them. The cursors live as long as the module, so
 * every caller of a given list shares one cursor. Methods that own a cursor set it to 0 when
 * pageNum is 1, before the request is scheduled, and later pages use whatever value the field
 * holds by then.
 */
package com.alreza.world.module.network

import com.alreza.world.activity.BaseModule
import com.alreza.world.net.repository.CircleRepository
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import java.util.concurrent.atomic.AtomicReference

/**
 * desc :  动圈相关
 */
class CircleNetModule(reactContext: ReactApplicationContext) :
    BaseModule(reactContext) {
    /**
     * Cursor for searchMoment, set to 0 whenever that search asks for page 1.
     */
    var lastMomentId: Long = 0 //最后一个动态id

    //动态相关
    private var lastTimeMoment: Long = 0
    /**
     * Cursor for searchTopic, set to 0 on its first page.
     */
    var lastShareId: Long = 0 //topic搜索下一页id
    /**
     * Shared by both branches of searchHelp, so the subject search and the other help search use
     * one cursor.
     */
    var lastHelpId: Long = 0 //help搜索下一页id
    /**
     * Cursor for searchUser, set to 0 on its first page.
     */
    var lastUserId: Long = 0 //用户搜索下一页id
    /**
     * Set to 0 by labelUser on its first page, not by labelVideos.
     */
    var lastRecordId: Long = 0 //标签视频搜索下一页id
    /**
     * Cursor for getCircleDetail, set to 0 on page 1 whatever the subjectId is.
     */
    var momLastId: Long = 0

    //动卡论坛
    var lastTimeRecommendNewspaper: Long = 0 //推荐报刊看过最后一条的时间
    /**
     * Set to 0 by getNewspaperList on page 1; the weekly and monthly fields below follow the same
     * rule in weeklySort and monthlySort.
     */
    var lastTimeNewspaper: Long = 0 //热门报刊最后一条数据的时间
    var lastTimeWeekly: Long = 0 //最新周刊最后一条数据的时间
    var lastTimeMonthly: Long = 0 //最新月刊最后一条数据时间

    //动期频道
    var labLastId: Long = 0 //最新一页标签搜索到的最后一页id
    /**
     * Cursor that getLabelCon uses for every type other than 0, while type 0 uses labLastId.
     */
    var labLastTime: Long = 0 //最热一页标签搜索到的最后一页id
    /**
     * Set to 0 by getLabelHot when page 1 is requested.
     */
    var hotLabNum: Int = 0 //热门标签要额外传送查询到的第几页

    /**
     * React Native looks modules up by this name, so the JavaScript side reaches these methods as
     * CircleApi.
     */
    override fun getModuleName(): String {
        return "CircleApi"
    }


    /**
     * 动圈的列表
     */
    @ReactMethod
    fun getCircleList(pageNum: Int, tagId: Int, promise: Promise) {
        // No cursor is kept here, so only pageNum and tagId tell the request which page to load.
        mScopeEn(promise, CircleNetModuleGetCircleListClosure(pageNum, tagId, this, promise))
    }


    /**
     * 热门动圈列表
     */
    @ReactMethod
    fun getHotCircleList(pageNum: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleGetHotCircleListClosure(pageNum, this, promise))
    }

    /**
     * 获取热门话题列表
     */
    @ReactMethod
    fun getHotTopic(pageNum: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleGetHotTopicClosure(pageNum, this, promise))
    }

    /**
     * 点击进入参与列表 会员
     */
    @ReactMethod
    fun getJoinTopic(pageNum: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleGetJoinTopicClosure(pageNum, this, promise))
    }

    /**
     * 点击进入创建列表 会员
     */
    @ReactMethod
    fun getCreateTopic(pageNum: Int, userId: Double, promise: Promise) {
        mScopeEn(promise, CircleNetModuleGetCreateTopicClosure(pageNum, userId, this, promise))
    }

    /**
     * 话题详情
     * 查看不同话题下的动态消息
     */
    @ReactMethod
    fun getCircleDetail(subjectId: Int, pageNum: Int, promise: Promise) {
        // Page 1 drops the cursor left by an earlier subject or scroll, and later pages reuse the
        // stored value.
        if (pageNum == 1) {
            momLastId = 0
        }
        mScopeEn(promise, CircleNetModuleGetCircleDetailClosure(subjectId, pageNum, this, promise))
    }


    /**
     * 动报卡论坛------------------------------
     */
    //动报卡推荐报刊
    @ReactMethod
    fun getRecommendNewspaperList(pageNum: Int, promise: Promise) {
        // Resetting here, before mScopeEn, means the first-page request always starts from 0.
        if (pageNum == 1) {
            lastTimeRecommendNewspaper = 0
        }
        mScopeEn(
            promise,
            CircleNetModuleGetRecommendNewspaperListClosure(pageNum, this, promise)
        )
    }

    //动报卡报刊
    @ReactMethod
    fun getNewspaperList(pageNum: Int, promise: Promise) {
        if (pageNum == 1) {
            lastTimeNewspaper = 0
        }
        mScopeEn(promise, CircleNetModuleGetNewspaperListClosure(pageNum, this, promise))
    }

    //动报卡-报刊详情
    @ReactMethod
    fun getNewspaperDetail(newsId: Double, promise: Promise) {
        // Bridge numbers arrive as Double, so IDs like newsId are passed on as doubles.
        mScopeEn(promise, CircleNetModuleGetNewspaperDetailClosure(newsId, this, promise))
    }

    //动报卡点赞--type、0:点赞、1：取消点赞
    @ReactMethod
    fun newspaperLike(newsId: Double, type: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleNewspaperLikeClosure(newsId, type, this, promise))
    }

    //周刊
    @ReactMethod
    fun weeklySort(pageNum: Int, promise: Promise) {
        // A new first page starts over from 0, and later pages continue from the value stored
        // after the last call.
        if (pageNum == 1) {
            lastTimeWeekly = 0
        }
        mScopeEn(promise, CircleNetModuleWeeklySortClosure(pageNum, this, promise))
    }

    //月刊
    @ReactMethod
    fun monthlySort(pageNum: Int, promise: Promise) {
        if (pageNum == 1) {
            lastTimeMonthly = 0
        }
        mScopeEn(promise, CircleNetModuleMonthlySortClosure(pageNum, this, promise))
    }

    //--------------------求助----------------开始

    /**
     * 好友，关注的人，默认所有的人
     */
    @ReactMethod
    fun getHelpList(pageNum: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleGetHelpListClosure(pageNum, this, promise))
    }


    /**
     * 好友的求助动态
     */
    @ReactMethod
    fun getHelpByUser(pageNum: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleGetHelpByUserClosure(pageNum, this, promise))
    }

    /**
     * 发布求助
     */
    @ReactMethod
    fun saveHelp(readableMap: ReadableMap, promise: Promise) {
        mScopeEn(promise, CircleNetModuleSaveHelpClosure(readableMap, this, promise))
    }

    /**
     * 求助详情
     */
    @ReactMethod
    fun getHelpDe(momentId: Double, promise: Promise) {
        mScopeEn(promise, CircleNetModuleGetHelpDeClosure(momentId, this, promise))
    }

    /**
     * 删除求助
     * momentId:求助id
     */
    @ReactMethod
    fun deleteHelp(momentId: Double, promise: Promise) {
        mScopeEn(promise) {
            // JavaScript numbers cross the bridge as doubles, and toLong drops any fractional part
            // before the repository call.
            val call = CircleRepository.instance.deleteHelp(momentId.toLong())
            // The promise gets true only through this success callback, and other outcomes are
            // handled inside handleResult.
            handleResult(call) {
                promise.resolve(true)
            }
        }
    }
    //--------------------求助----------------结束


    /**
     * 搜索我的相关
     * text 搜索的动态相关
     */
    @ReactMethod
    fun searchMoment(pageNum: Int, text: String, promise: Promise) {
        if (pageNum == 1) {
            lastMomentId = 0
        }
        // The module is passed before text here, which is a different argument order from the
        // other closures.
        mScopeEn(promise, CircleNetModuleSearchMomentClosure(pageNum, this, text, promise))
    }

    /**
     * 搜索动圈求助
     * text 搜索的求助相关
     * type:搜索所在页面,0搜索动圈，1.从动卡移植
     */
    @ReactMethod
    fun searchHelp(pageNum: Int, text: String, type: Int, promise: Promise) {
        // The reset happens before the type is checked, so it takes place even when type matches
        // no branch.
        if (pageNum == 1) {
            lastHelpId = 0
        }
        // A type other than 0 or 1 matches no branch, so no request is made and this method
        // settles no promise.
        when (type) {
            0 -> mScopeEn(promise, CircleNetModuleSearchHelpSubjectClosure(pageNum, this, text, promise))
            1 -> mScopeEn(promise, CircleNetModuleSearchHelpClosure(pageNum, this, text, promise))
        }
    }

    /**
     * 搜索话题
     * text 搜索的话题相关
     */
    @ReactMethod
    fun searchTopic(pageNum: Int, text: String, promise: Promise) {
        if (pageNum == 1) {
            lastShareId = 0
        }
        mScopeEn(promise, CircleNetModuleSearchTopicClosure(pageNum, this, text, promise))
    }

    /**
     * 动圈搜索用户
     * text 搜索的用户相关
     */
    @ReactMethod
    fun searchUser(pageNum: Int, text: String, promise: Promise) {
        if (pageNum == 1) {
            lastUserId = 0
        }
        mScopeEn(promise, CircleNetModuleSearchUserClosure(pageNum, this, text, promise))
    }

    /**
     * 获取精彩图文队列类型: 0:队列A,1:队列B,2:VIP队列
     */
    @ReactMethod
    fun getArticle(pageNum: Int, articleType: Int, promise: Promise) {
        // articleType is passed through unchanged, and no cursor is kept for these queues.
        mScopeEn(promise, CircleNetModuleGetArticleClosure(pageNum, articleType, this, promise))
    }

    /**
     * 阅读视图点（动卡报-阅读券接口）
     *  articleId:图文id
     */
    @ReactMethod
    fun viewArticle(articleId: Double, promise: Promise) {
        mScopeEn(promise, CircleNetModuleViewArticleClosure(articleId, this, promise))
    }

    /**
     * 图文详情
     * articleId:图文id
     */
    @ReactMethod
    fun waConDe(articleId: Double, promise: Promise) {
        mScopeEn(promise, CircleNetModuleWaConDeClosure(articleId, this, promise))
    }

    /**
     * 点赞--type、0:点赞、1：取消点赞
     */
    @ReactMethod
    fun likeArticle(momentId: Double, type: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleLikeArticleClosure(momentId, type, this, promise))
    }

    /**
     * 动圈 取图文的背景图片
     */
    @ReactMethod
    fun sendTopicBefore(promise: Promise) {
        mScopeEn(promise) {
            val call = CircleRepository.instance.sendTopicBefore()
            // The qualified this gives the handler the module itself, not the receiver of the
            // block passed to mScopeEn.
            handleResult(call, CircleNetModuleSendTopicBeforeResultHandler(this@CircleNetModule, promise))
        }
    }

    /**
     * 动圈圈文
     */
    @ReactMethod
    fun saveTopic(readableMap: ReadableMap, promise: Promise) {
        mScopeEn(promise, CircleNetModuleSaveTopicClosure(readableMap, this, promise))
    }


    /**
     * 动期 热门标签
     */
    @ReactMethod
    fun getLabelHot(pageNum: Int, promise: Promise) {
        // Without braces, only the reset depends on the page check, and the request on the next
        // line always runs.
        if (pageNum == 1)
            hotLabNum = 0
        mScopeEn(promise, CircleNetModuleGetLabelHotClosure(pageNum, this, promise))
    }

    /**
     * 动期 用户标签
     * userId:
     * -1:默认标签
     * 非当前用户：其他用户
     * 当前用户：确认接收到的标签，并刷新触达热力
     */
    @ReactMethod
    fun getUserLabel(pageNum: Int, userId: Double, promise: Promise) {
        // userId is passed on as a Double, so the -1 default case reaches the closure as -1.0.
        mScopeEn(promise, CircleNetModuleGetUserLabelClosure(pageNum, userId, this, promise))
    }

    /**
     * 标签主页信息
     */
    @ReactMethod
    fun getLabelInfo(labelId: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleGetLabelInfoClosure(labelId, this, promise))
    }

    /**
     * 标签内容0，最新内容1,获取最热内容
     */
    @ReactMethod
    fun getLabelCon(labelId: Int, pageNum: Int, type: Int, promise: Promise) {
        // Starts at 0, so the first page always sends 0. The closure receives the holder itself
        // rather than a copied value.
        val lastId = AtomicReference<Long?>(0L)
        if (pageNum == 1) {
            if (type == 0) {
                labLastId = 0
            } else {
                labLastTime = 0
            }
        } else {
            // Picks the cursor by type: for example, type 1 on page 3 sends the current
            // labLastTime.
            lastId.set(if (type == 0) labLastId else labLastTime)
        }
        mScopeEn(
            promise, CircleNetModuleGetLabelConClosure(labelId, pageNum, lastId, type, this, promise)
        )
    }

    /**
     * 动期 更多热门标签与推荐标签
     */
    @ReactMethod
    fun moreLabels(promise: Promise) {
        mScopeEn(promise) {
            val call = CircleRepository.instance.moreLabels()
            handleResult(call, CircleNetModuleMoreLabelsResultHandler(this@CircleNetModule, promise))
        }
    }

    /**
     * 动期 标签的队列
     */
    @ReactMethod
    fun labelTopic(labelId: Int, pageNum: Int, position: Int, promise: Promise) {
        // React Native maps arguments by position, so JavaScript must send labelId before pageNum
        // here, which is the opposite order from labelVideos.
        mScopeEn(promise, CircleNetModuleLabelTopicClosure(labelId, pageNum, position, this, promise))
    }

    /**
     * 动期 标签的视频
     */
    @ReactMethod
    fun labelVideos(pageNum: Int, labelId: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleLabelVideosClosure(pageNum, labelId, this, promise))
    }

    /**
     * 动期 标签的签到
     */
    @ReactMethod
    fun labelSign(labelId: Int, promise: Promise) {
        mScopeEn(promise, CircleNetModuleLabelSignClosure(labelId, this, promise))
    }


    /**
     * 删除动圈
     */
    @ReactMethod
    fun deleteTopic(subjectId: Double, promise: Promise) {
        // Works the same way as deleteHelp: the Double ID is truncated to Long, and the promise
        // resolves true on success.
        mScopeEn(promise) {
            val call = CircleRepository.instance.deleteTopic(subjectId.toLong())
            handleResult(call) {
                promise.resolve(true)
            }
        }
    }

    /**
     * 标签队列
     */
    @ReactMethod
    fun labelUser(pageNum: Int, labelId: Int, promise: Promise) {
        // labelUser resets lastRecordId, so a first page here also clears any cursor another
        // caller of that field left behind.
        if (pageNum == 1) {
            lastRecordId = 0
        }
        mScopeEn(promise, CircleNetModuleLabelUserClosure(pageNum, labelId, this, promise))
    }
}
