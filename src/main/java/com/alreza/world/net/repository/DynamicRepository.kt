/*
 * Wraps the endpoints of DynamicApi and returns each response as a NetResult<BaseApiBean<T>>.
 * Every method hands its request to the inherited call block. Read-style methods pass their
 * arguments straight through as API parameters. Write-style methods first put their fields into a
 * JSONObject and send its text as a JSON request body. Callers reach one shared instance through
 * the companion object, and the API object is created the first time any method uses it.
 */
package com.alreza.world.net.repository

import com.alreza.world.data.ApplyWorldData
import com.alreza.world.data.BaseApiBean
import com.alreza.world.data.ChipGiftData
import com.alreza.world.data.CommentMoreData
import com.alreza.world.data.DynamicDotData
import com.alreza.world.data.EnergyRecordData
import com.alreza.world.data.ExchangeData
import com.alreza.world.data.ExchangeGiftData
import com.alreza.world.data.FriendsDynamicData
import com.alreza.world.data.GiftData
import com.alreza.world.data.GiveEnData
import com.alreza.world.data.HonorData
import com.alreza.world.data.LikeMoreData
import com.alreza.world.data.MyDynamicData
import com.alreza.world.data.OtherWeekEnData
import com.alreza.world.data.PartData
import com.alreza.world.data.ReceiveTaskAwardData
import com.alreza.world.data.SystemData
import com.alreza.world.data.UserNoticeData
import com.alreza.world.data.WorldData
import com.alreza.world.data.WorldJoinData
import com.alreza.world.data.WorldMemData
import com.alreza.world.net.BaseRepository
import com.alreza.world.net.NetResult
import com.alreza.world.net.api.DynamicApi

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class DynamicRepository private constructor() : BaseRepository() {

    /**
     * DynamicApiProvider is the lazy initializer, so it runs once, on the first request. The
     * default synchronized lazy mode means concurrent first calls still share one DynamicApi.
     */
    private val mApi: DynamicApi by lazy(DynamicApiProvider)

    suspend fun redDotList(keys: String): NetResult<BaseApiBean<DynamicDotData>> =
        call {
            mApi.redDotList(keys)
        }

    /**
     * Pages through system notices with a time cursor (lastTime) rather than the id cursor used by
     * the other notice and dynamic lists.
     */
    suspend fun sysNoticeList(pageNum: Int, lastTime: Long): NetResult<BaseApiBean<SystemData>> =
        call {
            mApi.sysNoticeList(pageNum, lastTime)
        }
    suspend fun userNoticeList(pageNum: Int, lastId: Long): NetResult<BaseApiBean<UserNoticeData>> =
        call {
            mApi.userNoticeList(pageNum, lastId)
        }

    /**
     * Like atMeList, this pages by pageNum plus an id cursor. searchType is the only extra
     * parameter and is forwarded unchanged.
     */
    suspend fun myDynamicList(pageNum: Int, lastId: Long, searchType:Int): NetResult<BaseApiBean<MyDynamicData>> =
        call {
            mApi.myDynamicList(pageNum, lastId,searchType)
        }

    suspend fun atMeList(pageNum: Int, lastId: Long): NetResult<BaseApiBean<MyDynamicData>> =
        call {
            mApi.atMeList(pageNum, lastId)
        }

    suspend fun likeMoreList(msgId: Long,dynamicType:Int): NetResult<BaseApiBean<LikeMoreData>> =
        call {
            mApi.likeMoreList(msgId, dynamicType)
        }

    suspend fun commentMoreList(msgId: Long,dynamicType:Int): NetResult<BaseApiBean<CommentMoreData>> =
        call {
            mApi.commentMoreList(msgId, dynamicType)
        }

    suspend fun friendDynamic(pageNum: Int, lastTime: Long): NetResult<BaseApiBean<FriendsDynamicData>> =
        call {
            mApi.friendDynamic(pageNum, lastTime)
        }

    /**
     * Chooses the endpoint by galaxyId, with 0 meaning no galaxy. For example, galaxyId = 5 calls
     * worldInfoG(userId, searchType, 5), while galaxyId = 0 calls worldInfo(userId, searchType)
     * with no galaxy parameter.
     */
    suspend fun worldInfo(userId: Long, searchType: Int, galaxyId: Long): NetResult<BaseApiBean<WorldData>> =
        if(galaxyId != 0L){
            call {
                mApi.worldInfoG(userId, searchType, galaxyId)
            }
        }else{
            call {
                mApi.worldInfo(userId, searchType)
            }
        }


    suspend fun partRecord(pageNum: Int, planetId: Long): NetResult<BaseApiBean<PartData>> =
        call {
            mApi.partRecord(pageNum, planetId)
        }

    suspend fun worldJoin(): NetResult<BaseApiBean<WorldJoinData>> =
        call {
            mApi.worldJoin()
        }

    suspend fun giveEnergy(planetId: Long): NetResult<BaseApiBean<GiveEnData>> =
        JSONObject().run {
            put("planetId", planetId)
            // Serializes the JSON text and tags it with a UTF-8 JSON content type. The same
            // pattern is repeated in each body-sending method below.
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.giveEnergy(it)
            }
        }

    suspend fun joinWorld(inviteCode: String): NetResult<BaseApiBean<Any>> =
        JSONObject().run {
            put("inviteCode", inviteCode)
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.joinWorld(it)
            }
        }

    /**
     * Unlike the other write methods, this one builds no JSONObject. The caller must pass complete
     * JSON text, which is sent as the body exactly as given.
     */
    suspend fun delAndQuitW(operateInfo: String): NetResult<BaseApiBean<Any>> =
        operateInfo.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()).let {
            call {
                mApi.delAndQuitW(it)
            }
        }

    /**
     * planetId is a Double here, not a Long as in giveEnergy, so JSONObject writes it as a
     * floating-point number. type is added as a second field of the same object.
     */
    suspend fun reapEnergy(planetId: Double, type:Int): NetResult<BaseApiBean<GiveEnData>> =
        JSONObject().run {
            put("planetId", planetId)
            put("type", type)
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.reapEnergy(it)
            }
        }

    suspend fun otherWeekRank(planetId: Long, searchType: Int): NetResult<BaseApiBean<OtherWeekEnData>> =
        call {
            mApi.otherWeekRank(planetId, searchType)
        }

    suspend fun worldMember(planetId: Long, pageNum:Int): NetResult<BaseApiBean<WorldMemData>> =
        call {
            mApi.worldMember(planetId, pageNum)
        }

    /**
     * Sends a single planetId field, typed as a Double in the same way as reapEnergy.
     */
    suspend fun synthesisChip(planetId: Double): NetResult<BaseApiBean<ChipGiftData>> =
        JSONObject().run {
            put("planetId", planetId)
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.synthesisChip(it)
            }
        }

    suspend fun energyLog(pageNum:Int, lastId:Long): NetResult<BaseApiBean<EnergyRecordData>> =
        call {
            mApi.energyLog(pageNum, lastId)
        }

    suspend fun galaxyGift(pageNum:Int, galaxyId:Long): NetResult<BaseApiBean<GiftData>> =
        call {
            mApi.galaxyGift(pageNum, galaxyId)
        }

    suspend fun exchangeBackpack(pageNum:Int, lastId:Long): NetResult<BaseApiBean<ExchangeData>> =
        call {
            mApi.exchangeBackpack(pageNum, lastId)
        }

    /**
     * ugId is a Double and is the only field in the body.
     */
    suspend fun exchangeGift(ugId: Double): NetResult<BaseApiBean<ExchangeGiftData>> =
        JSONObject().run {
            put("ugId", ugId)
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.exchangeGift(it)
            }
        }

    suspend fun worldDayRank(pageNum: Int, searchType: Int): NetResult<BaseApiBean<HonorData>> =
        call {
            mApi.worldDayRank(pageNum, searchType)
        }

    /**
     * Sends only poolId. receiveGift sends the same poolId together with the chosen selectGiftId.
     */
    suspend fun giveUpGift(poolId: Int): NetResult<BaseApiBean<Any>> =
        JSONObject().run {
            put("poolId", poolId)
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.giveUpGift(it)
            }
        }

    /**
     * Both fields go into one object, for example {"poolId":3,"selectGiftId":7}.
     */
    suspend fun receiveGift(poolId: Int, selectGiftId: Int): NetResult<BaseApiBean<Any>> =
        JSONObject().run {
            put("poolId", poolId)
            put("selectGiftId", selectGiftId)
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.receiveGift(it)
            }
        }

    /**
     * Pages the applications for one planet, using pageNum together with an id cursor.
     */
    suspend fun worldApply(planetId: Long, pageNum:Int, lastId:Long): NetResult<BaseApiBean<ApplyWorldData>> =
        call {
            mApi.worldApply(planetId, pageNum, lastId)
        }

    suspend fun agreeApply(logId: Long): NetResult<BaseApiBean<Any>> =
        JSONObject().run {
            put("logId", logId)
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.agreeApply(it)
            }
        }

    /**
     * Sends the planet to apply to as the single field of a JSON body, like agreeApply, which
     * sends logId.
     */
    suspend fun applyWorld(planetId: Long): NetResult<BaseApiBean<Any>> =
        JSONObject().run {
            put("planetId", planetId)
            toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }.let {
            call {
                mApi.applyWorld(it)
            }
        }

    /**
     * Although this method changes state, its two ids are passed as API parameters rather than as
     * a JSON body.
     */
    suspend fun receiveTaskAward(receivePlanetId: Long, taskLogId: Long): NetResult<BaseApiBean<ReceiveTaskAwardData>> =
        call {
            mApi.receiveTaskAward(receivePlanetId, taskLogId)
        }

    companion object {
        /**
         * Volatile makes a write to sInstance by one thread visible to the unlocked read in other
         * threads. Without it, the first null check in the getter would be unreliable.
         */
        @Volatile
        private var sInstance: DynamicRepository? = null
        /**
         * The instance property already compiles to a getter named getInstance(). JvmName renames
         * this function so the two JVM signatures do not clash, and Java callers see it as
         * instanceOf().
         */
        @JvmName("instanceOf") fun getInstance() = instance

        // Double-checked locking singleton
        val instance: DynamicRepository
            get() = sInstance ?: synchronized(this) {
                // This second null check runs inside the lock. If two threads both saw null
                // outside the lock, only the first to enter creates the instance, and the second
                // reuses it instead of replacing it.
                sInstance ?: DynamicRepository().also { sInstance = it }
            }
    }
}
