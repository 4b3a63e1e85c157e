// Stand-in for CameraX camera2 (not rebuilt; no camera under the host): the default config.
package androidx.camera.camera2

import androidx.camera.core.CameraXConfig

object Camera2Config {
    @JvmStatic
    fun defaultConfig(): CameraXConfig = CameraXConfig()
}
