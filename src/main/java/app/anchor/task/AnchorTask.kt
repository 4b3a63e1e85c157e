package app.anchor.task

/**
 * A node of the start-up task graph: it runs after every task it depends on, and the tasks
 * behind it run after it. Among ready tasks, a higher priority goes first, then a lower position.
 */
open class AnchorTask(val id: String) {
    var priority: Int = 0
    var position: Int = 0

    /** The tasks that wait for this one. */
    val behindTasks: MutableList<AnchorTask> = mutableListOf()

    /** The tasks this one waits for. */
    val dependTasks: MutableSet<AnchorTask> = linkedSetOf()

    /** Makes this task wait for [task]; the link is kept on both sides. */
    fun dependOn(task: AnchorTask) {
        if (task === this) return
        dependTasks.add(task)
        if (!task.behindTasks.contains(this)) {
            task.behindTasks.add(this)
        }
    }

    /** Drops this task's wait for [task]; [task]'s list of followers is left to the caller. */
    fun removeDependence(task: AnchorTask) {
        if (task === this) return
        dependTasks.remove(task)
    }

    /** Makes [task] wait for this one. */
    fun addBehindTask(task: AnchorTask) {
        if (task === this) return
        task.dependOn(this)
    }
}
