// Stand-in for the Anchors start-up library (not rebuilt): the manager (minified `b`). It holds
// the task factory, the anchors and the dependency edges, and startUp runs every task reachable
// from the roots and anchors exactly once, each after its parents, in order on the calling thread.
package f.d.a.a

import android.util.Log
import f.d.a.a.j.j.a_2

class b private constructor() {
    internal var debuggable = false
    internal var factory: a_2.c? = null
    private val anchors = LinkedHashSet<String>()
    private val sons = LinkedHashMap<String, MutableList<String>>()
    private var roots: List<String> = emptyList()

    /** Names of the tasks the last startUp ran, in run order (for tests). */
    var lastRun: List<String> = emptyList()
        private set

    /** addAnchor: these tasks have finished when startUp returns. */
    fun d(vararg anchors: String): b = apply { this.anchors.addAll(anchors) }

    internal fun graphics(block: () -> Array<String>): b {
        graphing = this
        try {
            roots = block().toList()
        } finally {
            graphing = null
        }
        return this
    }

    internal fun addSons(parent: String, children: Array<out String>) {
        val list = sons.getOrPut(parent) { mutableListOf() }
        children.forEach { if (it !in list) list.add(it) }
    }

    internal fun startUp(): b {
        val creator = factory ?: throw IllegalStateException("taskFactory not set")
        // Every task reachable from the roots and the anchors, in discovery order.
        val reach = LinkedHashSet<String>()
        val queue = ArrayDeque(roots + anchors)
        while (queue.isNotEmpty()) {
            val name = queue.removeFirst()
            if (reach.add(name)) sons[name]?.let { queue.addAll(it) }
        }
        // Kahn's order: a task runs once all of its parents have run.
        val waiting = reach.associateWith { 0 }.toMutableMap()
        reach.forEach { p -> sons[p]?.forEach { waiting[it] = waiting.getValue(it) + 1 } }
        val ready = ArrayDeque(reach.filter { waiting[it] == 0 })
        val done = ArrayList<String>()
        while (ready.isNotEmpty()) {
            val name = ready.removeFirst()
            val task = creator.task(name)
            val start = System.currentTimeMillis()
            task.v(name)
            if (debuggable) Log.d("ANCHORS", "$name (async=${task.isAsyncTask}) ran in ${System.currentTimeMillis() - start} ms")
            done.add(name)
            sons[name]?.forEach {
                waiting[it] = waiting.getValue(it) - 1
                if (waiting[it] == 0) ready.add(it)
            }
        }
        if (done.size != reach.size) throw IllegalStateException("task cycle among ${reach - done.toSet()}")
        lastRun = done
        anchors.clear(); sons.clear(); roots = emptyList()
        return this
    }

    companion object {
        private val instance = b()
        internal var graphing: b? = null

        /** getInstance */
        @JvmStatic
        fun c(): b = instance
    }
}
