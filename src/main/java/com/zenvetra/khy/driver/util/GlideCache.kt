/*
 * Glide app module that puts Glide's disk LRU cache in a glide folder under StoragePaths.rootPath.
 */
package com.zenvetra.khy.driver.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.zenvetra.driver.common.constant.StoragePaths

/**
 * Glide 缓存配置。
 *
 *  - 使用存储根目录下的 `glide` 作为磁盘缓存；
 *  - 最大 250 MiB；
 *  - 不解析 manifest 中的模块。
 */
@GlideModule
class GlideCache : AppGlideModule() {
    /**
     * 262144000 bytes is 250 × 1024 × 1024.
     */
    private val cacheSize: Long = 262144000L

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val internalCachePath = StoragePaths.rootPath
        val diskCacheFolder = "glide"
        builder.setDiskCache(DiskLruCacheFactory(internalCachePath, diskCacheFolder, cacheSize))
    }

    /**
     * Returning false stops Glide from scanning AndroidManifest for module entries.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
