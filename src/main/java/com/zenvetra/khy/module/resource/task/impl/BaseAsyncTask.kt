/*
 * Base for tasks built with isAsyncTask = true; simpleName is the runtime subclass name, for
 * example XlogTask.
 */
package com.zenvetra.khy.module.resource.task.impl

import f.d.a.a.j.b

abstract class BaseAsyncTask(id: String, isAsyncTask: Boolean = true) : b(id, isAsyncTask) {
    val tag = "DEPENDENCE_DETAIL"
    val simpleName = javaClass.simpleName
}
