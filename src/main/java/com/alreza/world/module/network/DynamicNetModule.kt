/*
 * A React Native bridge module that exposes the world and dynamic feed network calls to
 * JavaScript. Each exported method passes its promise and either a closure object or an inline
 * block to mScopeEn, and the reply goes through handleResult before the JavaScript promise is
 * resolved. The paging methods reset their own cursor when pageNum is 1 and then launch the
 * request. The cursor is then moved forward from each reply, so pages should be asked for in order
 * starting at 1.
 */
package com.alreza.world.module.network

import com.alreza.world.activity.BaseModule
import com.alreza.world.net.repository.DynamicRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

class DynamicNetModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

    // Paging cursors, reset whenever the first page is requested
    internal var noticeLastId: Long = 0
    /**
     * Internal visibility lets the closure classes in this package, which receive this module,
     * read and update these cursors. Each cursor belongs to one list and is shared by every call
     * on this module instance.
     */
    internal var atLastComId:Long = 0
    internal var lastComId:Long = 0
    internal var applyWId:Long= 0
    internal var lastTime = 0L
    internal var lastTimeFriends = 0L
    internal var lastIdEnergy = 0L
    internal var lastIdExchange = 0L

    /**
     * The module name used when the module is registered with the React bridge.
     */
    override fun getModuleName() = "dynamicApi"

    @ReactMethod
    fun redDotList(keys: String, promise: Promise) { mScopeEn(promise,
        DynamicNetModuleRedDotListClosure(keys, this, promise)
    ) }

    @ReactMethod
    fun sysNoticeList(pageNum: Int, promise: Promise) {
        // Only page 1 clears the cursor. A page 2 call that does not follow a page 1 call reuses
        // whatever lastTime the last request left behind.
        if (pageNum == 1) { lastTime = 0 }
        mScopeEn(promise, DynamicNetModuleSysNoticeListClosure(pageNum, this, promise))
    }

    @ReactMethod
    fun userNoticeList(pageNum: Int, promise: Promise) {
        if (pageNum == 1) {noticeLastId = 0}
        mScopeEn(promise, DynamicNetModuleUserNoticeListClosure(pageNum, this, promise))
    }

    @ReactMethod
    fun myDynamicList(pageNum: Int, searchType: Int, promise: Promise) {
        if (pageNum == 1) {lastComId = 0}
        mScopeEn(promise, DynamicNetModuleMyDynamicListClosure(pageNum,this,searchType,promise))
    }

    @ReactMethod
    fun atMeList(pageNum: Int, promise: Promise) {
        if (pageNum == 1) {atLastComId = 0}
        // The cursor update is visible here. Page 1 sends atLastComId 0, and a reply with lastId
        // 57 stores 57, so the page 2 request sends 57. existNext is true only when existNextPage
        // is exactly 1; any other value gives false.
        mScopeEn(promise) {
            val result = DynamicRepository.instance.atMeList(pageNum,atLastComId)
            handleResult(result) { data ->
                val map = Arguments.createMap()
                atLastComId = data.lastId
                map.putString("dynamicList",toJsonList(data.atMeList))
                map.putBoolean("existNext",data.existNextPage == 1)
                promise.resolve(map)
            }
        }
    }

    @ReactMethod
    fun likeMoreList(msgId: Double, dynamicType:Int,promise: Promise) {
        mScopeEn(promise,DynamicNetModuleLikeMoreListClosure(msgId,dynamicType,this,promise))
    }

    @ReactMethod
    fun commentMoreList(msgId: Double, dynamicType:Int,promise: Promise) {
        mScopeEn(promise, DynamicNetModuleCommentMoreListClosure(msgId,dynamicType,this,promise))
    }

    @ReactMethod
    fun friendDynamic(pageNum: Int, promise: Promise) {
        if (pageNum == 1) {lastTimeFriends = 0}
        mScopeEn(promise,DynamicNetModuleFriendDynamicClosure(pageNum,this,promise))
    }

    @ReactMethod
    fun worldInfo(userId: Double,searchType:Int,galaxyId:Double, promise: Promise) {
        mScopeEn(promise,DynamicNetModuleWorldInfoClosure(userId,searchType,galaxyId,this,promise))
    }

    /**
     * Unlike the cursor-based lists, this one has no reset step, and pageNum goes straight to the
     * closure.
     */
    @ReactMethod
    fun partRecord(pageNum: Int, planetId: Double, promise: Promise) {
        mScopeEn(promise,DynamicNetModulePartRecordClosure(pageNum,planetId,this,promise))
    }

    @ReactMethod
    fun worldJoin(promise: Promise) {
        mScopeEn(promise){
            val result = DynamicRepository.instance.worldJoin()
            // The qualified this hands the handler the module itself, not any receiver of the
            // mScopeEn block.
            handleResult(result,DynamicNetModuleWorldJoinResultHandler(this@DynamicNetModule, promise))
        }
    }
    @ReactMethod
    fun giveEnergy(planetId: Double, promise: Promise) {
        mScopeEn(promise,DynamicNetModuleGiveEnergyClosure(planetId,this,promise))
    }

    @ReactMethod
    fun joinWorld(inviteCode: String,promise: Promise) {
        mScopeEn(promise,DynamicNetModuleJoinWorldClosure(inviteCode,this,promise))
    }

    @ReactMethod
    fun delAndQuitW(operateInfo: String,promise: Promise) {
        mScopeEn(promise,DynamicNetModuleDelAndQuitWClosure(operateInfo,this,promise))
    }

    @ReactMethod
    fun reapEnergy(planetId: Double,type: Int, promise: Promise) {
        mScopeEn(promise, DynamicNetModuleReapEnergyClosure(planetId,type,this,promise))
    }

    @ReactMethod
    fun otherWeekRank(planetId: Double,type: Int, promise: Promise) {
        mScopeEn(promise,DynamicNetModuleOtherWeekRankClosure(planetId,type,this,promise))
    }

    @ReactMethod
    fun worldMember(planetId: Double,pageNum:Int, promise: Promise) {
        mScopeEn(promise,DynamicNetModuleWorldMemberClosure(planetId,pageNum,this,promise))
    }

    @ReactMethod
    fun synthesisChip(planetId: Double, promise: Promise) {
        mScopeEn(promise,DynamicNetModuleSynthesisChipClosure(planetId,this,promise))
    }

    @ReactMethod
    fun energyLog(pageNum:Int,promise: Promise) {
        if (pageNum == 1) {lastIdEnergy = 0}
        mScopeEn(promise,DynamicNetModuleEnergyLogClosure(pageNum,this,promise))
    }

    @ReactMethod
    fun galaxyGift(pageNum:Int,galaxyId: Double,promise: Promise) {
        // Like worldDayRank, this sets no cursor, unlike energyLog and exchangeBackpack.
        mScopeEn(promise,DynamicNetModuleGalaxyGiftClosure(pageNum, galaxyId,this, promise))
    }

    @ReactMethod
    fun exchangeBackpack(pageNum:Int,promise: Promise) {
        if (pageNum == 1) { lastIdExchange = 0 }
        mScopeEn(promise,DynamicNetModuleExchangeBackpackClosure(pageNum,this,promise))
    }

    @ReactMethod
    fun exchangeGift(ugId: Double,promise: Promise) {
        mScopeEn(promise, DynamicNetModuleExchangeGiftClosure(ugId,this,promise))
    }

    @ReactMethod
    fun worldDayRank(pageNum:Int,searchType:Int,promise: Promise) {
        mScopeEn(promise,DynamicNetModuleWorldDayRankClosure(pageNum,searchType,this,promise))
    }

    @ReactMethod
    fun giveUpGift(poolId:Int,promise: Promise) {
        mScopeEn(promise, DynamicNetModuleGiveUpGiftClosure(poolId,this,promise))
    }

    @ReactMethod
    fun receiveGift(poolId:Int,selectGiftId:Int, promise: Promise) {
        mScopeEn(promise, DynamicNetModuleReceiveGiftClosure(poolId,selectGiftId,this,promise))
    }

    @ReactMethod
    fun worldApply(planetId: Double,pageNum: Int, promise: Promise) {
        // applyWId is the cursor for the join-request list of a planet. It is reset on page 1 even
        // when planetId changes between calls, and it is not reset on later pages.
        if (pageNum == 1) { applyWId = 0 }
        mScopeEn(promise, DynamicNetModuleWorldApplyClosure(planetId,pageNum,this,promise))
    }

    @ReactMethod
    fun agreeApply(logId: Double, promise: Promise) {
        mScopeEn(promise) {
            // toLong turns the JavaScript double into the Long id the repository takes and drops
            // any fraction, so 12.0 becomes 12.
            val result = DynamicRepository.instance.agreeApply(logId.toLong())
            handleResult(result){
                // Success carries no payload; JavaScript only gets true once handleResult accepts
                // the reply.
                promise.resolve(true)
            }
        }
    }

    @ReactMethod
    fun applyWorld(planetId: Double, promise: Promise) {
        mScopeEn(promise){
            // Uses the same pattern as agreeApply: the planet id is converted to Long, and the
            // promise resolves to true on success.
            val result = DynamicRepository.instance.applyWorld(planetId.toLong())
            handleResult(result){
                promise.resolve(true)
            }
        }
    }

    @ReactMethod
    fun receiveTaskAward(planetId: Double, taskLogId: Double, promise: Promise) {
        mScopeEn(promise, DynamicNetModuleReceiveTaskAwardClosure(planetId, taskLogId, this, promise))
    }
}
