package app.anchor

import android.os.Looper
import app.anchor.task.AnchorTask

object TaskUtils {

    @JvmStatic
    fun checkMainThread() {
        // Compares Thread objects by identity, so any thread other than the main looper's thread
        // throws.
        if (Thread.currentThread() !== Looper.getMainLooper().thread) {
            throw RuntimeException("AnchorsManager#start should be invoke on MainThread!")
        }
    }

    // Higher priority first; on equal priority the lower position comes first.
    @JvmStatic
    fun compareTasks(task: AnchorTask, o: AnchorTask): Int {
        // Returns -1 when task sorts first; priorities 5 vs 3 give -1, and equal priorities fall
        // back to position.
        if (task.priority < o.priority) return 1
        if (task.priority > o.priority) return -1
        if (task.position < o.position) return -1
        if (task.position > o.position) return 1
        return 0
    }

    // Moves every task behind targetTask behind insert, then makes insert depend on targetTask.
    @JvmStatic
    fun mergeTasks(insert: AnchorTask, targetTask: AnchorTask) {
        for (child in targetTask.behindTasks) {
            child.removeDependence(targetTask)
            insert.addBehindTask(child)
        }
        // Cleared after the loop so the list isn't changed while it is being iterated.
        targetTask.behindTasks.clear()
        // Resulting order is targetTask, then insert, then every former child of targetTask.
        insert.dependOn(targetTask)
    }
}
