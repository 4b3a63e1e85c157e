// Stand-in for CameraX (not rebuilt; no camera under the host): the configuration object an
// Application hands to CameraX through Provider. It only names its backend.
package androidx.camera.core

class CameraXConfig internal constructor(internal val backend: String) {
    interface Provider {
        fun getCameraXConfig(): CameraXConfig
    }
}
