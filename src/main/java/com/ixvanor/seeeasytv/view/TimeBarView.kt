/*
 * Draws a horizontal time ruler for one day, widened by a time-zone offset. It also draws a bubble
 * that shows the current time and coloured bars for recorded time parts. onMeasure must run before
 * drawing: it derives the ruler width and the hour count from offSet, and onDraw does nothing
 * while mWidth is zero. Each frame draws the ticks first, then the bubble, then the part bars, so
 * the bars end up on top. Each of the three maps seconds to x with the same seconds-per-ruler
 * ratio plus the fixed side padding. currentTime, the part list and offSet are state set from
 * outside.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.view.timebar.TimePart
import kotlin.math.ceil

class TimeBarView : View {
    /**
     * Y grows downward, so a smaller value gives a taller tick. Labelled hours reach 36dp, other
     * hours 40dp and ten-minute ticks 44dp, all drawn down to mLineHeight.
     */
    val minuteLen = dp2px(44f).toFloat()//十分钟刻度线顶端Y
    val hourLen = dp2px(36f).toFloat()//带时间文字的整点刻度线顶端Y
    val hourLen2 = dp2px(40f).toFloat()//整点刻度线顶端Y
    var mTextHalfWidth: Float = 0f
    /**
     * Derived in onMeasure as 24 plus the offset rounded up to whole hours. For example, offSet
     * 3600 gives 25 and offSet 5400 gives 26.
     */
    var timeCount: Int = 0//总共显示小时数


    /**
     * Seconds; read by onMeasure, the part bars and the bubble text.
     */
    var offSet: Int = 0//时区偏移量
    lateinit var rulePaint: Paint
    lateinit var textPaint: Paint

    lateinit var mBubblePaint: Paint
    var mBubbleWidth = 0f//气泡宽度
    var mBubbleHight = 0f//气泡高度

    lateinit var mStrokePaint: Paint

    lateinit var mTimePartPaint: Paint
    /**
     * Raw pixels, not dp. This space is kept free on each side of the ruler and is added to every
     * computed x.
     */
    var leftRightPading = 100 //左右边距

    var mWidth: Int = 0
    var mHeight: Int = 0
    var hourInterval: Float = 0f//一个小时占的宽度
    var minutrInterval: Float = 0f//十分钟占的宽度
    var secondInterval: Float = 0f//一秒钟占的宽度
    var mLineHeight = 0f//刻度基准线位置Y
    var starTimestamp: Int = 0
    val MAX_VALUE = 24 * 60 * 60

    private var partColor: Int = 0
    private var mdPartColor: Int = 0
    private var aiPartColor: Int = 0
    private var alarmPartColor: Int = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // A sample part covering seconds 0 to 10000 is drawn until setTimePartList or clean
        // replaces the list.
        val timePart = TimePart()
        timePart.startTime = 0
        timePart.endTime = 10000
        timePart.type = 1
        parts.add(timePart)

        initRulePaint(context)
        initTextPaint(context)
        initBubblePaint()
        initStrokePaint()
        initTimePartPaint()

        partColor = Color.parseColor("#66cc66")
        mdPartColor = Color.parseColor("#ffff33")
        aiPartColor = Color.parseColor("#ff3333")
        alarmPartColor = Color.parseColor("#9966cc")
    }

    /**
     * Seconds on the ruler. The setter uses postInvalidate, which may be called from a non-UI
     * thread.
     */
    var currentTime: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * 设置时区
     */
    fun setOffset(summerOffset: Int) {
        // The value is only stored here. timeCount and the intervals are recomputed in onMeasure,
        // so the ruler length follows a new offset only after the next layout pass.
        offSet = summerOffset
    }

    val parts = mutableListOf<TimePart>()

    /**
     * Copies the given items into this view's own list, so later changes to the caller's list are
     * not seen.
     */
    fun setTimePartList(timeParts: List<TimePart>) {
        parts.clear()
        parts.addAll(timeParts)
        postInvalidate()
    }

    /**
     * Returns the live list itself, so changes made through it show at the next redraw.
     */
    fun getTimePartList(): MutableList<TimePart> {
        return parts
    }



    private fun initTimePartPaint() {
        mTimePartPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTimePartPaint.strokeCap = Paint.Cap.BUTT
        mTimePartPaint.style = Paint.Style.FILL
    }

    fun initStrokePaint() {
        mStrokePaint = Paint()
        mStrokePaint.isAntiAlias = true
        mStrokePaint.style = Paint.Style.FILL
        mStrokePaint.isDither = true
        mStrokePaint.color = context.resources.getColor(R.color.base_blue)
    }

    fun initBubblePaint() {
        mBubblePaint = Paint()
        mBubblePaint.isAntiAlias = true
        mBubblePaint.style = Paint.Style.FILL
        mBubblePaint.isDither = true
        mBubblePaint.textSize = sp2px(12f).toFloat()
        mBubblePaint.color = context.resources.getColor(R.color.white)

        val rect = Rect()
        mBubblePaint.getTextBounds("00:00:00", 0, 8, rect)
        // The bubble is the size of the "00:00:00" text plus 12dp on each side horizontally and
        // 8dp vertically. drawBubbleText relies on the same 12dp inset.
        mBubbleWidth = rect.width().toFloat() + dp2px(24f)
        mBubbleHight = rect.height().toFloat() + dp2px(16f)
    }

    private fun initRulePaint(context: Context) {
        rulePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rulePaint.color = context.resources.getColor(R.color.white)
        rulePaint.strokeCap = Paint.Cap.BUTT
        rulePaint.style = Paint.Style.STROKE
    }

    private fun initTextPaint(context: Context) {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = context.resources.getColor(R.color.white)
        textPaint.strokeCap = Paint.Cap.BUTT
        textPaint.style = Paint.Style.STROKE
        textPaint.textSize = sp2px(10f).toFloat()
        // Half the width of a label, used to centre each hour label on its tick.
        mTextHalfWidth = textPaint.measureText("00:00") / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both side paddings are taken off, so mWidth is the span from the first tick to the last.
        mWidth = MeasureSpec.getSize(widthMeasureSpec) - leftRightPading * 2
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The tick base sits 25px above the bottom, which leaves the lowest 15px for the part
        // bars.
        mLineHeight = (mHeight - 25).toFloat()
        timeCount = ceil(offSet / 3600f).toInt() + 24
        // Example: a view 1200px wide gives mWidth 1000. With timeCount 25, an hour is 40px, ten
        // minutes about 6.67px and a second about 0.011px.
        hourInterval = mWidth.toFloat() / timeCount
        minutrInterval = hourInterval / 6
        secondInterval = minutrInterval / 600

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips all drawing until onMeasure has produced a positive ruler width.
        if (mWidth > 0) {
            drawRule(canvas)
            drawBubble(canvas)
            drawTimePart(canvas)
        }
    }

    private fun drawTimePart(canvas: Canvas?) {
        parts.forEach { timePart ->
            if (timePart.startTime <= timePart.endTime) {
                // Adding offSet maps part seconds onto the wider ruler. Example: offSet 3600,
                // timeCount 25, mWidth 1000 and startTime 0 give x = 3600/90000*1000 + 100 = 140.
                val startX =
                    (timePart.startTime + offSet) / (60 * 60 * timeCount).toFloat() * mWidth + leftRightPading
                val endX =
                    (timePart.endTime + offSet) / (60 * 60 * timeCount).toFloat() * mWidth + leftRightPading
                // The checks run in order, so a part whose hasAlarm is above -1 gets the alarm
                // colour even if hasAi or hasMd are also above -1. The last two branches give the
                // same colour.
                when {
                    timePart.hasAlarm() > -1 -> mTimePartPaint.color = alarmPartColor
                    timePart.hasAi() > -1 -> mTimePartPaint.color = aiPartColor
                    timePart.hasMd() > -1 -> mTimePartPaint.color = mdPartColor
                    timePart.hasTiming() > -1 -> mTimePartPaint.color = partColor
                    else -> mTimePartPaint.color = partColor
                }
                // Bars fill the bottom 15px of the view and have 3dp corners.
                canvas?.drawRoundRect(
                    startX,
                    (mHeight - 15).toFloat(),
                    endX,
                    mHeight.toFloat(),
                    dp2px(3f).toFloat(),
                    dp2px(3f).toFloat(),
                    mTimePartPaint
                )
            }
        }
    }

    private fun drawBubble(canvas: Canvas?) {
        canvas?.let { canv ->
            val currentX =
                currentTime / (60 * 60 * timeCount).toFloat() * mWidth + leftRightPading
            // When the bubble's x passes the ruler's right end, nothing of it is drawn.
            if (currentX > mWidth + leftRightPading) return
            // This order puts the text on top of the filled rectangle and its pointer.
            drawRound(canv, mStrokePaint, currentX)
            drawTriangle(canv, mStrokePaint, currentX)
            drawBubbleText(canv, mBubblePaint, currentX)
        }
    }

    private fun drawBubbleText(canvas: Canvas, mBubblePaint: Paint, midpoint: Float) {
        val timeText = currentTimeToString(currentTime)
        // Text x starts 12dp inside the bubble's left edge, and the baseline sits 4dp below the
        // bubble's middle.
        canvas.drawText(
            timeText,
            midpoint + dp2px(12f) - mBubbleWidth / 2,
            dp2px(4f) + mBubbleHight / 2,
            mBubblePaint
        )
    }

    private fun currentTimeToString(currentTime: Int): String {
        val hour: Int
        val min: Int
        val sec: Int
        if (offSet == 0) {
            // Example: 3725 gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05".
            hour = currentTime / 3600
            min = currentTime / 60 - hour * 60
            sec = currentTime % 60
        } else {
            // When the offset is above the time, a day is added first. Example: offSet 3600,
            // currentTime 1800 gives 88200 - 3600 = 84600, shown as "23:30:00".
            var shownTime: Int = if (offSet > currentTime) { //跨天
                86400 + currentTime
            } else currentTime
            shownTime -= offSet
            hour = shownTime / 3600
            min = shownTime / 60 - hour * 60
            sec = shownTime % 60
        }
        // Each part below 10 gets a leading zero.
        return "${if (hour > 9) hour else "0$hour"}:${if (min > 9) min else "0$min"}:${if (sec > 9) sec else "0$sec"}"
    }

    private fun drawRound(canvas: Canvas, paint: Paint, midpoint: Float) {
        // The bubble spans the top mBubbleHight pixels, is centred on midpoint and has 10dp
        // corners.
        canvas.drawRoundRect(
            midpoint - mBubbleWidth / 2,
            0f,
            midpoint + mBubbleWidth / 2,
            mBubbleHight,
            dp2px(10f).toFloat(),
            dp2px(10f).toFloat(),
            paint
        )
    }

    private fun drawTriangle(canvas: Canvas, paint: Paint, midpoint: Float) {
        val path = Path()
        // A downward pointer 30px wide and 15px tall, hanging from the bubble's bottom edge at
        // midpoint.
        path.moveTo(midpoint - 15, mBubbleHight)
        path.lineTo(midpoint, mBubbleHight + 15)
        path.lineTo(midpoint + 15, mBubbleHight)
        canvas.drawPath(path, paint)
    }

    private fun drawRule(canvas: Canvas?) {
        canvas?.let { canv ->
            for (i in 0..6 * timeCount) {
                // The colour is reset on every tick, so only the tick matching currentTime stays
                // blue.
                isRulePaintBlue(i)
                if (i % 6 == 0) {
                    if (i % 12 == 0) {
                        rulePaint.strokeWidth = 3f
                        rulePaint.strokeWidth = 1.5f
                        // i / 6 is the hour index, from 0 to timeCount.
                        val text = formatTimeString(i / 6, timeCount)
                        canv.drawText(
                            text,
                            minutrInterval * (i) + leftRightPading - mTextHalfWidth,
                            hourLen,
                            textPaint
                        )//时间text
                        canv.drawLine(
                            minutrInterval * (i) + leftRightPading,
                            mLineHeight,
                            minutrInterval * (i) + leftRightPading,
                            hourLen,
                            rulePaint
                        )//时间长线
                    } else {
                        rulePaint.strokeWidth = 2f
                        canv.drawLine(
                            minutrInterval * (i) + leftRightPading,
                            mLineHeight,
                            minutrInterval * (i) + leftRightPading,
                            hourLen2,
                            rulePaint
                        )//整点长线
                    }
                } else {
                    rulePaint.strokeWidth = 1f
                    canv.drawLine(
                        minutrInterval * (i) + leftRightPading,
                        mLineHeight,
                        minutrInterval * (i) + leftRightPading,
                        minuteLen,
                        rulePaint
                    )//短线
                }
            }
        }
    }

    private fun isRulePaintBlue(index: Int) {
        // Only an exact match on a ten-minute boundary turns blue. For example, currentTime 3600
        // marks tick 6, while 3601 marks none.
        if (currentTime == index * 600) {
            rulePaint.color = context.resources.getColor(R.color.base_blue)
        } else {
            rulePaint.color = context.resources.getColor(R.color.white)
        }
    }

    private fun formatTimeString(intdex: Int, timeCount: Int): String {
        var intdex = intdex
        // With an offset, the labels shift so that the last tick reads 24. With timeCount 25,
        // index 0 gives 23:00, index 1 gives 00:00 and index 25 gives 24:00.
        if (timeCount > 24) {
            val currnetLen: Int = timeCount - intdex
            val d = 24 - currnetLen
            intdex = if (d < 0) 24 + d else d
        }
        return if (intdex > 9) {
            "$intdex:00"
        } else {
            "0$intdex:00"
        }
    }

    /**
     * Convert Dp to Pixel
     */
    private fun dp2px(dpValue: Float): Int {
        val scale = resources.displayMetrics
        // The result is truncated toward zero by toInt.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, scale).toInt()
    }

    /**
     * Convert Sp to Px
     */
    private fun sp2px(spValue: Float): Int {
        val scale = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, scale).toInt()
    }

    fun clean() {
        // offSet returns to 0 at once for drawing, but timeCount keeps its old value until the
        // next onMeasure.
        offSet = 0
        currentTime = 0
        parts.clear()
        postInvalidate()
    }

}
