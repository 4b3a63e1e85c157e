// Stand-in for CameraX (not rebuilt; no camera under the host): the configuration object an
// Application hands to CameraX through Provider. It holds nothing.
package androidx.camera.core

class CameraXConfig internal constructor() {
    interface Provider {
        fun getCameraXConfig(): CameraXConfig
    }
}
