// Stand-in for azhon AppUpdate (not rebuilt): the download options the app sets, each setter
// returning the configuration: s = log, v = open the installer when done, A = background-toast
// flag (no effect here), z = progress notification, t = forced upgrade (no effect here),
// y = listener.
package com.azhon.appupdate.config

import f.b.a.d.b

class UpdateConfiguration {
    internal var enableLog = false
    internal var jumpInstallPage = false
    internal var showNotification = true
    internal var listener: b? = null

    fun s(enableLog: Boolean) = apply { this.enableLog = enableLog }

    fun v(jumpInstallPage: Boolean) = apply { this.jumpInstallPage = jumpInstallPage }

    fun A(showBgdToast: Boolean) = this

    fun z(showNotification: Boolean) = apply { this.showNotification = showNotification }

    fun t(forcedUpgrade: Boolean) = this

    fun y(listener: b?) = apply { this.listener = listener }
}
