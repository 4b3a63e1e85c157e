package com.zenvetra.khy.module.resource;

/**
 * The module's binding-variable ids (its BR), numbered as the module's DataBinderMapperImpl
 * names them.
 */
public class BindingVariables {
    public static final int _all = 0;
    public static final int model = 1;
}
