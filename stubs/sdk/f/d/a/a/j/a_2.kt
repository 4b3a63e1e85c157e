// Stand-in for the Anchors start-up library (not rebuilt): holds `m`, a task that does nothing,
// which creators return for names they do not know.
package f.d.a.a.j

object a_2 {
    @JvmField
    val m: b = object : b("anchors_empty_task", false) {
        override fun v(name: String) {}
    }
}
