/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package com.zenvetra.khy.driver;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingMarker {

}
