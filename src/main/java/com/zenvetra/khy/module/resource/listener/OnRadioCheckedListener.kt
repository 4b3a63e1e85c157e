/*
 * Passes the group's view id, not the RadioGroup itself, together with the checked button id to
 * onGroupChecked.
 */
package com.zenvetra.khy.module.resource.listener

import android.widget.RadioGroup

abstract class OnRadioCheckedListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        onGroupChecked(group.id, checkedId)
    }

    abstract fun onGroupChecked(groupId: Int, checkedId: Int)
}
