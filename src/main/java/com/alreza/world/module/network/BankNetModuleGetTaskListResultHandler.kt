/*
 * Turns a task result into a React Native map, with the task list stored as a JSON string under
 * "taskList", and resolves the promise.
 */
package com.alreza.world.module.network

import com.alreza.world.data.TaskData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class BankNetModuleGetTaskListResultHandler(private val module: BankNetModule,
                                         private val promise: Promise) : (Any) -> Unit {

    override fun invoke(dataObj: Any) {
        // An argument that is not TaskData throws ClassCastException here, before the promise is
        // resolved.
        val data = dataObj as TaskData
        val map = Arguments.createMap()
        map.putString("taskList", module.toJsonList(data.taskList))
        promise.resolve(map)
    }
}
