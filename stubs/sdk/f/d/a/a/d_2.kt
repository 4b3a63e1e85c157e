// Stand-in for the Anchors start-up library (not rebuilt): its Kotlin DSL, both as static calls
// on `d_2` and as extension functions: d = debuggable, h = taskFactory, e = graphics (the block
// declares edges with f = sons and returns the root task names), f = sons, g = startUp.
@file:JvmName("AnchorsDsl")

package f.d.a.a

import f.d.a.a.j.j.a_2

object d_2 {
    @JvmStatic
    fun d(manager: b, block: () -> Boolean): b = manager.apply { debuggable = block() }

    @JvmStatic
    fun h(manager: b, block: () -> a_2.c): b = manager.apply { factory = block() }

    @JvmStatic
    fun e(manager: b, block: () -> Array<String>): b = manager.graphics(block)

    /** The tasks named in [sons] run after [parent]. Only valid inside an `e` block. */
    @JvmStatic
    fun f(parent: String, vararg sons: String) {
        val manager = b.graphing ?: throw IllegalStateException("sons() is only valid inside graphics {}")
        manager.addSons(parent, sons)
    }

    @JvmStatic
    fun g(manager: b): b = manager.startUp()
}

fun b.d(block: () -> Boolean): b = d_2.d(this, block)

fun b.h(block: () -> a_2.c): b = d_2.h(this, block)

fun b.e(block: () -> Array<String>): b = d_2.e(this, block)

fun String.f(vararg sons: String) = d_2.f(this, *sons)

fun b.g(): b = d_2.g(this)
