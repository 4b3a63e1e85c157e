package com.zenvetra.driver.common.listener.adapter

import f.g.a.a.a.e_2

/**
 * Adds no members; all behaviour comes from the superclass.
 */
class SingleClickAdapter<T> : e_2<T>()
