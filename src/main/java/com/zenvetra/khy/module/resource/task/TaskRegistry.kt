/*
 * Subclass of c whose constructor receives TaskFactory; it adds nothing of its own.
 */
package com.zenvetra.khy.module.resource.task

import f.d.a.a.j.j.a_2.c

class TaskRegistry : c(TaskFactory)
