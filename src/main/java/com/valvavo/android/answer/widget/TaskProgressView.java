package com.valvavo.android.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar filled to current of total. The numbers are shown by separate TextViews.
 */
public class TaskProgressView extends View {

    private Paint mBgPaint;
    private Paint mProgressPaint;
    private RectF mRect = new RectF();
    private int mTotal;
    private int mCurrent;

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(0xFFFFE2C6);
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(0xFFE45645);
    }

    /**
     * Total comes first. A current beyond the total draws a full bar; a total of 0 or less draws
     * an empty one.
     */
    public void setTotalAndCurrentCount(int total, int current) {
        mTotal = total;
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);

        float percent = mTotal <= 0 ? 0 : Math.max(0, Math.min(1f, (float) mCurrent / mTotal));
        if (percent > 0) {
            // The fill is at least as wide as it is high, so a small share still draws a round cap.
            mRect.right = getPaddingLeft() + Math.max(height, width * percent);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
