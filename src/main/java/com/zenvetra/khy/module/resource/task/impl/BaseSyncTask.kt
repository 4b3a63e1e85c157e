/*
 * Base for tasks built with isAsyncTask = false; simpleName is the runtime subclass name, for
 * example MmkvTask.
 */
package com.zenvetra.khy.module.resource.task.impl

import f.d.a.a.j.b

abstract class BaseSyncTask(id: String, isAsyncTask: Boolean = false) : b(id, isAsyncTask) {
    val tag = "DEPENDENCE_DETAIL"
    val simpleName = javaClass.simpleName
}
