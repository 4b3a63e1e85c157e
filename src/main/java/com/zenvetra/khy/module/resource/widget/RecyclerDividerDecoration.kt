/*
 * Adds spacing between RecyclerView items and can fill that space with a colour or a Drawable,
 * picking a layout mode from the attached layout manager. getItemOffsets reserves space around
 * each item through one of the set*Offsets helpers, and onDraw paints inside the reserved space.
 * Mode and spanCount are detected once by ensureMode and stored in fields that both callbacks
 * read, so the decoration assumes its RecyclerView keeps the same kind of layout manager. The
 * divider size is given in dp and converted to pixels at construction.
 */
package com.zenvetra.khy.module.resource.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.io.IOException
import kotlin.math.roundToInt

class RecyclerDividerDecoration : RecyclerView.ItemDecoration {
    private var dividerColor = Color.TRANSPARENT
    private var dividerSize = 10
    /**
     * Only the colour constructor creates this; with the two-argument constructor neither a paint
     * nor a drawable exists, so items are spaced but onDraw fills nothing.
     */
    private var dividerPaint : Paint? =null
    /**
     * Drawn into each reserved strip, with its bounds reset before every draw call.
     */
    private var dividerDrawable :Drawable?=null
    private var context: Context? = null



    /**
     * Values chosen by detectMode; mode stays -1 until the first callback runs ensureMode.
     */
    private val MODE_LINEAR_VERTICAL = 0
    private val MODE_LINEAR_HORIZONTAL = 1
    private val MODE_GRID_VERTICAL = 2
    private val MODE_GRID_HORIZONTAL = 3
    private val MODE_STAGGERED_VERTICAL = 4
    private val MODE_STAGGERED_HORIZONTAL = 5
    private var mode = -1
    /**
     * Copied from grid and staggered layout managers in detectMode; it stays 1 for linear layouts.
     */
    private var spanCount = 1
    /**
     * Reused scratch rectangle for decorated bounds, so drawing creates no Rect per child.
     */
    private val tempRect = Rect()

    constructor(context: Context, divider: Int = 10) {
        this.context = context
        this.dividerSize = divider
        // The argument is in dp and the field ends up in pixels; the colour and drawable
        // constructors delegate here first, so they also get the converted size.
        dividerSize = dpToPx(dividerSize)
    }
    /**
     * @param divider 分割线宽度
     * @param color   分割线颜色
     */
    constructor(context: Context, divider: Int, color: Int) : this(context, divider) {
        this.dividerColor = color
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dividerPaint?.setColor(dividerColor)
        dividerPaint?.setStyle(Paint.Style.FILL)
    }
    /**
     * @param divider  分割线宽度
     * @param drawable 分割线
     */
    constructor(context: Context, divider: Int, drawable: Drawable) : this(context, divider) {
        dividerDrawable = drawable
    }

    private fun dpToPx(dpValue: Int): Int {
        val scale: Float = context?.getApplicationContext()!!.getResources().getDisplayMetrics().density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, stored as 28.
        return (scale * dpValue + 0.5f).toInt()
    }



    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The layout position is used, so offsets follow where the item is currently laid out.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        val itemCount: Int = parent.adapter?.itemCount as Int
        // A size of zero or less is rejected here, on each offset pass, not in the constructors.
        if (dividerSize <= 0) {
            throw Exception("divider <= 0,error")
        }
        ensureMode(parent)
        if (mode == MODE_LINEAR_VERTICAL) {
            setVerticalLinearOffsets(outRect, itemCount, position)
        } else if (mode == MODE_LINEAR_HORIZONTAL) {
            setHorizontalLinearOffsets(outRect, itemCount, position)
        } else if (mode == MODE_GRID_VERTICAL) {
            setVerticalGridOffsets(outRect, itemCount, position)
        } else if (mode == MODE_GRID_HORIZONTAL) {
            setHorizontalGridOffsets(outRect, itemCount, position)
        } else if (mode == MODE_STAGGERED_VERTICAL) {
            setStaggeredHorizontalOffsets(outRect, itemCount, position)
        } else if (mode == MODE_STAGGERED_HORIZONTAL) {
            setStaggeredVerticalOffsets(outRect, itemCount, position)
        }
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        // Saving and restoring keeps any canvas state changes inside this pass.
        canvas.save()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Decorated bounds include the offsets from getItemOffsets, so the strips between them
            // and the child's own top and bottom are the reserved space above and below the item.
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, tempRect)
            val right = tempRect.right +
                    child.translationX.roundToInt()
            val left = tempRect.left
            // The constructors never set both a drawable and a paint, so only one of these
            // branches draws.
            if (dividerDrawable != null) {
                dividerDrawable?.setBounds(left, tempRect.top, right, child.top)
                dividerDrawable?.draw(canvas)
                dividerDrawable?.setBounds(left, child.bottom, right, tempRect.bottom)
                dividerDrawable?.draw(canvas)
            }
            if (dividerPaint != null) {
                canvas.drawRect(
                    left.toFloat(),
                    tempRect.top.toFloat(),
                    right.toFloat(),
                    child.top.toFloat(),
                    dividerPaint!!
                )
                canvas.drawRect(
                    left.toFloat(),
                    child.bottom.toFloat(),
                    right.toFloat(),
                    tempRect.bottom.toFloat(),
                    dividerPaint!!
                )
            }
        }
        canvas.restore()
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Strips to the left and right of the child, between its edges and its decorated
            // bounds, are filled here.
            parent.getDecoratedBoundsWithMargins(child, tempRect)
            val bottom = child.bottom +
                    child.translationY.roundToInt()
            val top = tempRect.top
            if (dividerDrawable != null) {
                dividerDrawable?.setBounds(tempRect.left, top, child.left, bottom)
                dividerDrawable?.draw(canvas)
                dividerDrawable?.setBounds(child.right, top, tempRect.right, bottom)
                dividerDrawable?.draw(canvas)
            }
            if (dividerPaint != null) {
                canvas.drawRect(
                    tempRect.left.toFloat(),
                    top.toFloat(),
                    child.left.toFloat(),
                    bottom.toFloat(),
                    dividerPaint!!
                )
                canvas.drawRect(
                    child.right.toFloat(),
                    top.toFloat(),
                    tempRect.right.toFloat(),
                    bottom.toFloat(),
                    dividerPaint!!
                )
            }
        }
        canvas.restore()
    }

    private fun getColumn(position: Int): Int {
        return position % spanCount
    }

    private fun getLastRowStart(
        childCount: Int,
        spnCount: Int
    ): Int {
        // Finds the first index of the final line: with 7 items and 3 spans the remainder is 1, so
        // the last line starts at 6; with 6 items there is no remainder and it starts at 3.
        val remainder = childCount % spnCount
        return if (remainder == 0) {
            childCount - spnCount
        } else {
            childCount - remainder
        }
    }

    private fun getLeftOffset(position: Int): Int {
        // Splits the gaps so every cell loses the same total space: with dividerSize 30 and 3
        // spans, columns 0, 1 and 2 get left offsets 0, 10 and 20.
        return dividerSize * position / spanCount
    }

    private fun detectMode(parent: RecyclerView): Int {
        // GridLayoutManager extends LinearLayoutManager, so the grid check has to come before the
        // linear one or grids would be treated as lists; orientation 1 is VERTICAL.
        val layoutManager = parent.layoutManager!!
        var mode = -1
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
            mode = if (layoutManager.orientation == 1) {
                MODE_GRID_VERTICAL
            } else {
                MODE_GRID_HORIZONTAL
            }
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
            mode = if (layoutManager.orientation == 1) {
                MODE_STAGGERED_VERTICAL
            } else {
                MODE_STAGGERED_HORIZONTAL
            }
        } else if (layoutManager is LinearLayoutManager) {
            mode =
                if (layoutManager.orientation == 1) {
                    MODE_LINEAR_VERTICAL
                } else {
                    MODE_LINEAR_HORIZONTAL
                }
        }
        return mode
    }

    private fun getRow(position: Int): Int {
        return position / spanCount
    }

    private fun getRightOffset(
        position: Int): Int {
        // Mirror of getLeftOffset: with dividerSize 30 and 3 spans, right offsets are 20, 10 and
        // 0, so each neighbouring pair adds up to 30 (20 + 10, 10 + 20) and each cell totals 20.
        return dividerSize * (spanCount - position - 1) / spanCount
    }

    private fun isFirstColumn(itemPosition: Int): Boolean {
        return when (mode) {
            MODE_GRID_VERTICAL, MODE_STAGGERED_VERTICAL ->
                itemPosition % spanCount == 0
            MODE_GRID_HORIZONTAL, MODE_STAGGERED_HORIZONTAL ->
                itemPosition < spanCount
            else -> false
        }
    }

    private fun isFirstRow(itemPosition: Int): Boolean {
        return when (mode) {
            MODE_GRID_VERTICAL, MODE_STAGGERED_VERTICAL -> itemPosition < spanCount
            MODE_GRID_HORIZONTAL, MODE_STAGGERED_HORIZONTAL -> itemPosition % spanCount == 0
            else -> false
        }
    }

    private fun isLastColumn(
        itemPosition: Int,
        childCount: Int
    ): Boolean {
        return when (mode) {
            MODE_GRID_VERTICAL, MODE_STAGGERED_VERTICAL ->
                (itemPosition + 1) % spanCount == 0
            MODE_GRID_HORIZONTAL, MODE_STAGGERED_HORIZONTAL ->
                itemPosition >= getLastRowStart(childCount, spanCount)
            else -> false
        }
    }

    private fun isLastRow(
        itemPosition: Int,
        childCount: Int
    ): Boolean {
        return when (mode) {
            MODE_GRID_VERTICAL, MODE_STAGGERED_VERTICAL -> itemPosition >=
                    getLastRowStart(childCount, spanCount)
            MODE_GRID_HORIZONTAL, MODE_STAGGERED_HORIZONTAL -> (itemPosition + 1) % spanCount == 0
            else -> false
        }
    }

    private fun setHorizontalGridOffsets(
        outRect: Rect,
        childCount: Int,
        itemPosition: Int
    ) {
        val isLastItem =
            isLastColumn(itemPosition, childCount)
        // Here position % spanCount is the item's place within its vertical line, so the
        // left/right split from getLeftOffset and getRightOffset is applied to top and bottom.
        val column = getColumn(itemPosition)
        val top = getLeftOffset(column)
        val bottom = getRightOffset(column)
        if (isLastItem) {
            // Kotlin's indexed-set operator maps to Rect.set(left, top, right, bottom); only the
            // last column gets no space on its right.
            outRect[0, top, 0] = bottom
        } else {
            outRect[0, top, dividerSize] = bottom
        }
    }

    private fun setHorizontalLinearOffsets(
        outRect: Rect,
        childCount: Int,
        itemPosition: Int
    ) {
        // Every item but the last gets dividerSize on its right.
        outRect[0, 0, if (itemPosition == childCount - 1) 0 else dividerSize] = 0
    }

    private fun setStaggeredHorizontalOffsets(
        outRect: Rect,
        childCount: Int,
        itemPosition: Int
    ) {
        val isLastItem =
            isLastRow(itemPosition, childCount)
        // Every item gets dividerSize on its right, and items outside the last line also get it
        // below.
        if (isLastItem) {
            outRect[0, 0, dividerSize] = 0
        } else {
            outRect[0, 0, dividerSize] = dividerSize
        }
    }

    private fun setStaggeredVerticalOffsets(
        outRect: Rect,
        childCount: Int,
        itemPosition: Int
    ) {
        val isLastItem =
            isLastColumn(itemPosition, childCount)
        // Every item gets dividerSize below; items outside the last line also get it on the right.
        if (isLastItem) {
            outRect[0, 0, 0] = dividerSize
        } else {
            outRect[0, 0, dividerSize] = dividerSize
        }
    }

    private fun setVerticalGridOffsets(
        outRect: Rect,
        childCount: Int,
        itemPosition: Int
    ) {
        val isLastItem =
            isLastRow(itemPosition, childCount)
        val column = getColumn(itemPosition)
        val left = getLeftOffset(column)
        val right = getRightOffset(column)
        // The last row gets no bottom gap; every other row gets dividerSize below it.
        if (isLastItem) {
            outRect[left, 0, right] = 0
        } else {
            outRect[left, 0, right] = dividerSize
        }
    }

    private fun setVerticalLinearOffsets(
        outRect: Rect,
        childCount: Int,
        itemPosition: Int
    ) {
        // Only the bottom edge is set, and never for the last item.
        outRect[0, 0, 0] = if (itemPosition == childCount - 1) 0 else dividerSize
    }

    private fun ensureMode(parent: RecyclerView) {
        // Detection runs only while mode is still -1; after it succeeds, the stored mode and
        // spanCount are reused for every later call.
        if (mode == -1) {
            mode = detectMode(parent)
        }
        if (mode == -1) {
            throw Exception("There is not any mode match it!")
        }
    }


    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        ensureMode(parent)
        if (mode == MODE_LINEAR_VERTICAL) {
            // Vertical lists fill above and below each item, horizontal lists to each side, and
            // grids and staggered layouts fill both.
            drawHorizontal(canvas, parent)
        } else if (mode == MODE_LINEAR_HORIZONTAL) {
            drawVertical(canvas, parent)
        } else if (mode == MODE_GRID_VERTICAL || mode == MODE_STAGGERED_VERTICAL || mode == MODE_GRID_HORIZONTAL || mode == MODE_STAGGERED_HORIZONTAL) {
            drawVertical(canvas, parent)
            drawHorizontal(canvas, parent)
        } else {
            throw IOException("this is not match mode = $mode")
        }
    }
}
