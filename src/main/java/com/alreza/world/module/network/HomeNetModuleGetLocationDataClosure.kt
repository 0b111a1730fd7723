/*
 * Looks up location data for a longitude and latitude from the shared HomeRepository in a
 * coroutine and resolves a React Native promise with it. The result goes through the module's
 * handleResult, whose callback copies adCode, cityName and weather into a flat map.
 */
package com.alreza.world.module.network

import com.alreza.world.data.LocationData
import com.alreza.world.net.repository.HomeRepository
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import kotlinx.coroutines.CoroutineScope

class HomeNetModuleGetLocationDataClosure(
    private val lng: String,
    private val lat: String,
    private val module: HomeNetModule,
    private val promise: Promise,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Coordinates go to the repository as the same strings, longitude first.
        val wrapper = HomeRepository.getInstance().getLocation(lng, lat)
        module.handleResult(wrapper) { data ->
            val resp = data as LocationData
            val map = Arguments.createMap()
            map.putString("adCode", resp.adCode)
            map.putString("cityName", resp.cityName)
            map.putString("weather", resp.weather)
            promise.resolve(map)
        }
    }
}
