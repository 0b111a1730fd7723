/*
 * Wraps a list of task items in a single mutable data holder.
 */
package com.alreza.world.data

data class TaskData(
    var taskList: List<TaskItemData>
)
