/*
 * Shows the image drawable clipped to a circle or a rounded rectangle, with an optional colored
 * border. Each onDraw works out the content size as the canvas size minus padding, and the inner
 * size as that minus the border width on each side. It then turns the drawable into a bitmap,
 * scales it to the inner size and passes it to circleCrop or roundRectCrop. Both crops read the
 * size fields and the single paint, so onDraw must set the sizes and call initPaint before either
 * crop runs.
 */
package com.zenvetra.khy.module.resource.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenvetra.khy.module.resource.ResourceIds;

import java.util.Objects;

/**
 * <p>desc : The Round Image View .</p>
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Content size, meaning canvas size minus padding, set at the start of every onDraw.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Content size minus borderWidth on each side; this is the size of the scaled image and of the
     * un-bordered crop.
     */
    private int innerWidth;
    private int innerHeight;

    /**
     * 圆角大小
     */
    private float cornerRadius;

    /**
     * 边框宽度
     */
    private float borderWidth;

    /**
     * 是否为圆形
     */
    private boolean circle;

    /**
     * 是否显示边框
     */
    private boolean hasBorder;

    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * Shared by both crop methods, which set its shader, color, shadow layer and xfermode one
     * after another.
     */
    private Paint paint;

    /**
     * 圆形裁剪的实现
     *
     * @param bitmap bitmap
     * @return bitmap
     */
    private Bitmap circleCrop(Bitmap bitmap) {
        Objects.requireNonNull(bitmap, "Bitmap can't be null");
        // CLAMP stretches the edge pixels past the bitmap's bounds; since the bitmap was already
        // scaled to the inner size, the shader maps it one to one.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap roundBitmap = Bitmap.createBitmap(innerWidth, innerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        paint.setShader(shader);
        // Integer division is used here: an inner size of 101 by 80 gives the centre (50, 40) and
        // a radius of 40.
        canvas.drawCircle(innerWidth / 2, innerHeight / 2, Math.min(innerWidth, innerHeight) / 2, paint);
        if (hasBorder) {
            // Clearing the shader switches the paint from an image fill to the solid border color.
            paint.setShader(null);
            paint.setColor(borderColor);
            // The shadow is blurred by borderWidth, offset by one pixel, and drawn in the border
            // color around the filled shape.
            paint.setShadowLayer(borderWidth, 1f, 1f, borderColor);
            Bitmap roundBitmap2 = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(roundBitmap2);
            canvas2.drawCircle(viewWidth / 2, viewHeight / 2, Math.min(innerWidth, innerHeight) / 2, paint);
            
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setShadowLayer(0f, 0f, 0f, 0x00FFFFFF);
            // The image is drawn offset by borderWidth so it sits inside the border area; the
            // shadow is cleared just before, so the image itself gets no shadow.
            canvas2.drawBitmap(roundBitmap, borderWidth, borderWidth, paint);
            return roundBitmap2;
        }
        return roundBitmap;
    }

    /**
     * 矩形圆角的实现
     *
     * @param bitmap bitmap
     * @return bitmap
     */
    private Bitmap roundRectCrop(Bitmap bitmap) {
        Objects.requireNonNull(bitmap, "Bitmap can't be null");
        // 次函数获取另一个Bitmap上面的着色器
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 创建一个和原Bitmap相同宽高的Bitmap
        Bitmap roundBitmap = Bitmap.createBitmap(innerWidth, innerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        paint.setShader(shader);
        RectF rect = new RectF(0, 0, innerWidth, innerHeight);
        // A cornerRadius of 0, the default, gives a plain rectangle.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        if (hasBorder) {
            paint.setShader(null);
            paint.setColor(borderColor);
            paint.setShadowLayer(borderWidth, 1f, 1f, borderColor);
            Bitmap roundBitmap2 = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(roundBitmap2);
            // The border shape is inset by borderWidth on each side, so a 100 by 100 content area
            // with borderWidth 4 spans 4 to 96.
            RectF rect1 = new RectF(borderWidth, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth);
            canvas2.drawRoundRect(rect1, cornerRadius, cornerRadius, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setShadowLayer(0f, 0f, 0f, 0x00FFFFFF);
            // This is the same overlay step as in circleCrop.
            canvas2.drawBitmap(roundBitmap, borderWidth, borderWidth, paint);
            return roundBitmap2;
        }
        return roundBitmap;
    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.FIT_XY);
        // defStyleAttr is passed through, so a theme style can supply these attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.ResourceStyleable.roundImageViewAttrs, defStyleAttr, 0);
        // When there is no TypedArray, the same defaults used by the attribute lookups are
        // applied.
        if (ta != null) {
            cornerRadius = ta.getDimension(ResourceIds.ResourceStyleable.roundImageViewCornerRadius, 0);
            borderWidth = ta.getDimension(ResourceIds.ResourceStyleable.roundImageViewBorderWidth, 0);
            circle = ta.getBoolean(ResourceIds.ResourceStyleable.roundImageViewCircle, false);
            hasBorder = ta.getBoolean(ResourceIds.ResourceStyleable.roundImageViewHasBorder, false);
            borderColor = ta.getInteger(ResourceIds.ResourceStyleable.roundImageViewBorderColor, 0xFFE4E4E4);
            ta.recycle();
        } else {
            cornerRadius = 0;
            borderWidth = 0;
            circle = false;
            hasBorder = false;
            borderColor = 0xFFE4E4E4;
        }
    }

    /**
     * drawable转bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A null drawable returns null, and onDraw then draws nothing.
        if (drawable == null)
            return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable that is not a BitmapDrawable is rasterised at its intrinsic size (or the
        // inner size when it has none), and the result is then rescaled in onDraw.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(innerWidth, 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(innerHeight, 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return b;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * bitmap缩放
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        // The x and y factors are separate, so the aspect ratio is not kept: 200 by 100 scaled to
        // 50 by 50 uses 0.25 and 0.5.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        // Passing true turns on filtering, which smooths the resampled pixels.
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Content size is recomputed on every draw from the canvas and the current padding.
        viewWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
        viewHeight = canvas.getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a border, borderWidth is set to 0, so the inner size equals the content size and
        // the crop offsets disappear; this overwrites the attribute value.
        if (!hasBorder) {
            borderWidth = 0;
        }
        // The cast applies before the multiplication: a borderWidth of 2.7 becomes 2, so a 100 px
        // content width gives an innerWidth of 96.
        innerWidth = viewWidth - (int) borderWidth * 2;
        innerHeight = viewHeight - (int) borderWidth * 2;
        Drawable myDrawable = this.getDrawable();
        Bitmap bitmap = drawableToBitmap(myDrawable);
        if (bitmap == null) {
            return;
        }
        bitmap = scaleBitmap(bitmap, innerWidth, innerHeight);// 创造一个一定长宽的bitmap
        // A new paint on every draw drops the shader, color, shadow and xfermode left over from
        // the previous crop.
        initPaint();
        if (circle) {
            bitmap = circleCrop(bitmap);
            // The cropped bitmap is drawn at the padding offset; when there is a border, it
            // already includes the border area.
            canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);
        } else {
            bitmap = roundRectCrop(bitmap);
            canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is whatever the spec offers, ignoring its mode and the drawable's
        // size, so wrap_content takes all the space the parent allows.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }
}
