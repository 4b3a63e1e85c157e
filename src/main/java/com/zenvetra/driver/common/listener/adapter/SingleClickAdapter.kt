/*
 * Generic subclass of UnPeekLiveData that adds no members of its own.
 */
package com.zenvetra.driver.common.listener.adapter

import com.kunminx.architecture.ui.callback.UnPeekLiveData

class SingleClickAdapter<T> : UnPeekLiveData<T>()
