/*
 * Groups a galaxy page: energy total, next-page value, user info and planets.
 */
package com.alreza.world.data

data class GalaxyData(var energyTotal:Int,var existNextPage:Int,var userInfo:WeekEnItemData,var planetList:List<GalaxyPlanetData>)
