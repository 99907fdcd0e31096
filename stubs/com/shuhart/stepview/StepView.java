// Stand-in for StepView (com.shuhart:stepview), a step-indicator widget no registry here serves:
// a row of numbered circles joined by lines, steps up to the current one filled, with the members
// the app calls (go) and the current step (getCurrentStep).
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class StepView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The count is fixed at three; the library reads it from its sv_stepsNumber attribute.
     */
    private int stepCount = 3;
    private int currentStep = 0;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Moves the indicator to step (0-based); steps outside the range are ignored. */
    public void go(int step, boolean animate) {
        // The animate flag is ignored and the indicator redraws at once, whereas the library
        // animates the change.
        if (step < 0 || step >= stepCount) return;
        currentStep = step;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(40) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dp(12);
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + radius;
        float span = (getWidth() - getPaddingRight() - radius - left) / Math.max(1, stepCount - 1);
        paint.setStrokeWidth(dp(2));
        paint.setTextSize(dp(12));
        for (int i = 0; i < stepCount; i++) {
            float cx = left + span * i;
            boolean done = i <= currentStep;
            int color = done ? Color.rgb(0, 121, 107) : Color.rgb(189, 189, 189);
            if (i > 0) {
                paint.setColor(color);
                canvas.drawLine(cx - span + radius, cy, cx - radius, cy, paint);
            }
            paint.setColor(color);
            paint.setStyle(done ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(done ? Color.WHITE : Color.rgb(97, 97, 97));
            canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
