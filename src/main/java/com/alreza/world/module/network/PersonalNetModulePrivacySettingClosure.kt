/*
 * Suspend closure that fetches a user's privacy settings and, through module.handleResult,
 * resolves the promise with a map of the three visibility values.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModulePrivacySettingClosure(
    private val userId: Double,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // JavaScript numbers arrive as Double, so the id is truncated to Long before the
        // repository call.
        val result = PersonalRepository.instance.privacySetting(userId.toLong())
        module.handleResult(result) { data ->
            val map = Arguments.createMap()
            map.putInt("fansShow", data.fansShow)
            map.putInt("friendShow", data.friendShow)
            map.putInt("joinSubjectShow", data.joinSubjectShow)
            promise.resolve(map)
        }
    }
}
