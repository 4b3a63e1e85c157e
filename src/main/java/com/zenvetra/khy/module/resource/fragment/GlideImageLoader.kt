/*
 * Loads images into Android views with Glide, as a lazily created singleton that implements the
 * picture library's ImageEngine. Each method starts its own Glide request from the given context
 * and URL. Folder and grid thumbnails get fixed sizes, center crop and the default placeholder.
 * The two four-view loadImage variants decode a bitmap and use its width and height to show it
 * either in a zoomable SubsamplingScaleImageView or in the plain ImageView, hiding the other. The
 * callback variant also reports when loading starts and ends.
 */
package com.zenvetra.khy.module.resource.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.luck.picture.lib.widget.longimage.ImageSource
import com.zenvetra.khy.module.resource.ResourceIds

/**
 * 使用Glide实现的图片加载器
 */
class GlideImageLoader private constructor() : ImageEngine {
    /**
     * The single instance is created on the first getInstance call, and later calls return the
     * same object.
     */
    companion object {
        private var instance: GlideImageLoader? = null

        fun getInstance(): GlideImageLoader? {
            if (instance == null) {
                synchronized(GlideImageLoader::class.java) {
                    // This second null check runs inside the lock, so two threads that both saw
                    // null before locking still create only one instance.
                    if (instance == null) {
                        instance = GlideImageLoader()
                    }
                }
            }
            return instance
        }
    }

    /**
     * This method is not part of ImageEngine. asGif asks Glide for an animated GIF decode, so the
     * view gets playing frames rather than a still bitmap.
     */
    fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Glide multiplies the requested size by sizeMultiplier, so the 180x180 override with 0.5
        // decodes at about 90x90. The placeholder shows until the bitmap arrives.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .apply(RequestOptions().placeholder(ResourceIds.defaultImage))
            .into(object : BitmapImageViewTarget(imageView) {
                // This replaces the default bitmap handling so the result is wrapped in a drawable
                // with 8-pixel rounded corners before it reaches the view.
                override fun setResource(resource: Bitmap?) {
                    val roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.resources, resource)
                    roundedBitmapDrawable.setCornerRadius(8f)
                    imageView.setImageDrawable(roundedBitmapDrawable)
                }
            })
    }

    /**
     * There is no size override or placeholder, so Glide sizes the request from the ImageView and
     * picks the decode type itself.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                // A failed load notifies the same callback member as a finished load (see
                // setResource below), so the caller gets that signal in either case.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback?.onHideLoading()
                }

                // Loading is reported as shown when Glide starts the request, after the superclass
                // has set the placeholder.
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback?.onShowLoading()
                }

                override fun setResource(resource: Bitmap?) {
                    // The hide signal goes out before the null check, so a null bitmap still ends
                    // the loading state but leaves both views as they were.
                    callback?.onHideLoading()
                    resource?.let {
                        // Bitmaps whose width and height pass MediaUtils.isLongImg go to the zoomable view. All
                        // others are shown in the plain ImageView.
                        if (MediaUtils.isLongImg(it.width, it.height)) {
                            // Only one of the two views is visible at a time. This branch also
                            // turns on zoom, pan and quick scale and sets a 100 ms double-tap zoom
                            // before handing the bitmap over.
                            longImageView.setVisibility(View.VISIBLE)
                            imageView.setVisibility(View.GONE)
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setPanEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(2)
                            longImageView.setDoubleTapZoomDpi(2)
                            longImageView.setImage(ImageSource.bitmap(it),
                                ImageViewState(0f, PointF(0f, 0f), 0))
                        } else {
                            // The long view is set back to GONE explicitly, so a view pair reused
                            // after showing a long image returns to the plain ImageView.
                            longImageView.setVisibility(View.GONE)
                            imageView.setVisibility(View.VISIBLE)
                            imageView.setImageBitmap(it)
                        }
                    }
                }
            })
    }

    /**
     * There is no override modifier, so this is an extra overload outside ImageEngine for callers
     * that need no loading signals.
     */
    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                // Same view switching as the loadImage with a callback, but no callback is notified on start, error or
                // success.
                override fun setResource(resource: Bitmap?) {
                    // A null bitmap changes neither view.
                    resource?.let {
                        if (MediaUtils.isLongImg(it.width, it.height)) {
                            longImageView.setVisibility(View.VISIBLE)
                            imageView.setVisibility(View.GONE)
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setPanEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(2)
                            longImageView.setDoubleTapZoomDpi(2)
                            longImageView.setImage(ImageSource.bitmap(it),
                                ImageViewState(0f, PointF(0f, 0f), 0))
                        } else {
                            longImageView.setVisibility(View.GONE)
                            imageView.setVisibility(View.VISIBLE)
                            imageView.setImageBitmap(it)
                        }
                    }
                }
            })
    }

    /**
     * Fixed 200x200 size with the same default image option as loadFolderImage, loaded straight into the view
     * with no corner rounding.
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .apply(RequestOptions().placeholder(ResourceIds.defaultImage))
            .into(imageView)
    }
}
