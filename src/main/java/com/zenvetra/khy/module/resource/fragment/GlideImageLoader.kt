package com.zenvetra.khy.module.resource.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.luck.picture.lib.a1.h_2
import com.luck.picture.lib.q0.c
import com.luck.picture.lib.u0.f_2
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.luck.picture.lib.widget.longimage.e_2
import com.zenvetra.khy.module.resource.ResourceIds

/**
 * 使用Glide实现的图片加载器
 */
class GlideImageLoader private constructor() : c {
    /**
     * Created on first call. The second null check inside the lock stops two threads that both
     * passed the first check from each building an instance.
     */
    companion object {
        private var instance: GlideImageLoader? = null

        fun getInstance(): GlideImageLoader? {
            if (instance == null) {
                synchronized(GlideImageLoader::class.java) {
                    if (instance == null) {
                        instance = GlideImageLoader()
                    }
                }
            }
            return instance
        }
    }

    override fun a(context: Context, url: String, imageView: ImageView) {
        com.bumptech.glide.b.D(context)
            .x()
            .q(url)
            .l1(imageView)
    }

    /**
     * Requests a fixed 180x180 result and paints it through a custom target, so the corners can be
     * rounded before the view gets the bitmap.
     */
    override fun b(context: Context, url: String, imageView: ImageView) {
        com.bumptech.glide.b.D(context)
            .u()
            .q(url)
            .y0(180, 180)
            .j()
            .I0(0.5f)
            .a(com.bumptech.glide.request.g_2().z0(ResourceIds.defaultImage))
            .i1(object : com.bumptech.glide.request.k.c(imageView) {
                // The 8f corner radius is in pixels, so the rounding looks smaller on denser
                // screens.
                override fun u(resource: Bitmap?) {
                    val roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.resources, resource)
                    roundedBitmapDrawable.setCornerRadius(8f)
                    imageView.setImageDrawable(roundedBitmapDrawable)
                }
            })
    }

    override fun c(context: Context, url: String, imageView: ImageView) {
        com.bumptech.glide.b.D(context)
            .q(url)
            .l1(imageView)
    }

    override fun d(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: f_2) {
        com.bumptech.glide.b.D(context)
            .u()
            .q(url)
            .i1(object : com.bumptech.glide.request.k.j_2<Bitmap>(imageView) {
                // A failed load notifies the same callback member as a finished load (see u
                // below), so the caller gets that signal in either case.
                override fun k(errorDrawable: Drawable?) {
                    super.k(errorDrawable)
                    callback?.b()
                }

                // The base handling runs first, then the callback is told before any bitmap
                // arrives.
                override fun n(placeholder: Drawable?) {
                    super.n(placeholder)
                    callback?.a()
                }

                // Exactly one of the two views ends up VISIBLE and the other GONE, so the pair
                // never shows both. A null bitmap leaves both views and their visibility
                // untouched.
                override fun u(resource: Bitmap?) {
                    callback?.b()
                    resource?.let {
                        // Bitmaps whose width and height pass h_2.n go to the zoomable view. All
                        // others are shown in the plain ImageView.
                        if (h_2.n(it.width, it.height)) {
                            longImageView.setVisibility(View.VISIBLE)
                            imageView.setVisibility(View.GONE)
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setPanEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(2)
                            longImageView.setDoubleTapZoomDpi(2)
                            // Starts from ImageViewState scale 0, centre (0,0) and orientation 0
                            // rather than keeping any earlier pan or zoom.
                            longImageView.Q0(e_2.b(it),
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

    override fun e(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView) {
        com.bumptech.glide.b.D(context)
            .u()
            .q(url)
            .i1(object : com.bumptech.glide.request.k.j_2<Bitmap>(imageView) {
                // Same view switching as d, but no callback is notified on start, error or
                // success.
                override fun u(resource: Bitmap?) {
                    resource?.let {
                        if (h_2.n(it.width, it.height)) {
                            longImageView.setVisibility(View.VISIBLE)
                            imageView.setVisibility(View.GONE)
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setPanEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView.setMinimumScaleType(2)
                            longImageView.setDoubleTapZoomDpi(2)
                            longImageView.Q0(e_2.b(it),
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
     * Fixed 200x200 size with the same default image option as b, loaded straight into the view
     * with no corner rounding.
     */
    override fun f(context: Context, url: String, imageView: ImageView) {
        com.bumptech.glide.b.D(context)
            .q(url)
            .y0(200, 200)
            .j()
            .a(com.bumptech.glide.request.g_2().z0(ResourceIds.defaultImage))
            .l1(imageView)
    }
}
