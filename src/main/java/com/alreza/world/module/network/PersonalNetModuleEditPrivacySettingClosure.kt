/*
 * Suspending coroutine block that sends the three privacy values to the repository's
 * editPrivacySetting and hands the result to the module's handleResult.
 */
package com.alreza.world.module.network

import com.alreza.world.net.repository.PersonalRepository
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

internal class PersonalNetModuleEditPrivacySettingClosure(
    private val fansShow: Int,
    private val friendShow: Int,
    private val joinSubjectShow: Int,
    private val module: PersonalNetModule,
    private val promise: Promise
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val result = PersonalRepository.getInstance().editPrivacySetting(fansShow, friendShow, joinSubjectShow)

        // handleResult gets a callback that resolves the React promise with true, and it decides
        // whether that callback runs for this result.
        module.handleResult(result) {
            promise.resolve(true)
        }

    }

}
