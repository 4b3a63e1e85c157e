// Stand-in for the Anchors start-up library (not rebuilt): a start-up task (minified `j.b`).
// The manager calls v(name) once, after the tasks it depends on.
package f.d.a.a.j

abstract class b(id: String, val isAsyncTask: Boolean) {
    /** run */
    abstract fun v(name: String)
}
