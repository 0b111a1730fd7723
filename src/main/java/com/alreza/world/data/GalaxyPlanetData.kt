/*
 * Describes one galaxy planet with its images, unlock energy and status counters.
 */
package com.alreza.world.data

/**
 * Status values such as lockState and isApply are Ints, not Booleans.
 */
data class GalaxyPlanetData(var galaxyId:Long, var labelId:Long,var name:String,var planetImg:String
                            ,var planetUnlockAlertImg:String,var unlockEnergy:Int,var lockState:Int
                            ,var sortingDesc:String,var planetId:Long,var isApply:Int,var canReapTotal:Int,var unreadMsg:Int)
