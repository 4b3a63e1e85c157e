package com.zenvetra.driver.common.router

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * Finds the ViewModel class that a screen declares as a type argument of its base class
 * (BaseVMActivity<VM, DB>, BaseFragment<VM, DB>), looking up the class hierarchy.
 */
object ViewModelClassUtils {
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> getVmClazz(obj: Any): Class<VM> {
        var type: Class<*>? = obj.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                superType.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewModel::class.java.isAssignableFrom(it)) return it as Class<VM>
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${obj.javaClass.name} declares no ViewModel type")
    }
}
