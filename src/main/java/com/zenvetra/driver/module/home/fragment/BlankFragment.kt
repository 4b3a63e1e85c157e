/*
 * An empty Fragment with no layout or overrides of its own.
 */
package com.zenvetra.driver.module.home.fragment

import androidx.fragment.app.Fragment

class BlankFragment : Fragment()
