/*
 * Acts as a plain ImageView, because its onLayout and draw overrides only call the superclass, and
 * all three constructors funnel into the three-argument one.
 */
package com.norvivex.xs.page.read.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

class CircleBgImageView : ImageView {

    companion object {
        /**
         * Because the paint and path live in the companion object, every instance of this view
         * shares the same single copy of each.
         */
        private val paint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }

        private val path: Path = Path()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
