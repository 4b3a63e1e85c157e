// Stand-in for the Anchors start-up library (not rebuilt): TaskCreator, makes a task for a name.
package f.d.a.a.j

interface c {
    fun a(taskName: String): b
}
