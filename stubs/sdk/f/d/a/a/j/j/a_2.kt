// Stand-in for the Anchors start-up library (not rebuilt): Project, whose nested TaskFactory `c`
// asks its TaskCreator for each task name once and keeps the task.
package f.d.a.a.j.j

import f.d.a.a.j.b

class a_2 private constructor() {
    open class c(private val creator: f.d.a.a.j.c) {
        private val tasks = HashMap<String, b>()

        internal fun task(name: String): b = tasks.getOrPut(name) { creator.a(name) }
    }
}
