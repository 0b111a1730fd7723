/*
 * Keeps adCode, cityName and weather together as three mutable strings in one value.
 */
package com.alreza.world.data

data class LocationData(var adCode: String, var cityName: String, var weather: String)
