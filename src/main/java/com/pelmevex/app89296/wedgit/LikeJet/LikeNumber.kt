/*
 * Draws a non-negative integer as a row of digit images instead of text. The ten digit bitmaps are
 * decoded once, at construction. onMeasure sizes the view from them, and onDraw lays them out left
 * to right from the top-left corner. setNumber changes the value and triggers both passes.
 */
package com.pelmevex.app89296.wedgit.LikeJet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelmevex.app89296.R

class LikeNumber @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {
    private var number  = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Slot i holds the decoded image for digit i, filled from digitResIds in the same order.
     */
    private val digitBitmaps: Array<Bitmap?> = arrayOfNulls(10)

    private val digitResIds = arrayOf(
        R.mipmap.icon_like_num_0,
        R.mipmap.icon_like_num_1,
        R.mipmap.icon_like_num_2,
        R.mipmap.icon_like_num_3,
        R.mipmap.icon_like_num_4,
        R.mipmap.icon_like_num_5,
        R.mipmap.icon_like_num_6,
        R.mipmap.icon_like_num_7,
        R.mipmap.icon_like_num_8,
        R.mipmap.icon_like_num_9
    )

    init {
        for (i in digitResIds.indices) {
            digitBitmaps[i] = BitmapFactory.decodeResource(context.resources, digitResIds[i])
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val numberString = number.toString()
        // Each digit's width moves xOffset along, so for 123 with 20 px wide digits they land at x
        // = 0, 20 and 40.
        var xOffset = 0f

        for (i in numberString.indices) {
            val digit = numberString[i].toString().toInt()
            val digitBitmap = digitBitmaps[digit]
            if (digitBitmap != null) {
                canvas.drawBitmap(digitBitmap, xOffset, 0f, paint)
            }
            // every digit before the last one must have a bitmap to place the next
            if (i < numberString.length - 1) {
                xOffset += digitBitmap!!.width
            }

        }
    }

    /**
     * The parent's measure specs are replaced by the sum of the digit widths and the tallest digit
     * height: for 25 with both digits 20×30 px, the result is 40×30.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


        var width = 0
        var height = 0

        val numberString = number.toString()
        for (i in numberString.indices) {
            val digit = numberString[i].toString().toInt()
            val digitBitmap = digitBitmaps[digit]
            if (digitBitmap != null) {
                width += digitBitmap.width
                height = maxOf(height, digitBitmap.height)
            }
        }

        setMeasuredDimension(width, height)
    }
    /**
     * requestLayout is needed besides invalidate because the view's width depends on how many
     * digits the new value has.
     */
    fun setNumber(num: Int) {
        this.number = num
        invalidate()
        requestLayout()
    }

}
