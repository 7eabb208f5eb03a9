// A small stand-in for the SeparatedEditText library, written from this app's calls.
package com.kenny.separatededittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * An EditText drawn as a row of boxes, one character a box (android:maxLength boxes, else 6).
 * The text itself is the normal EditText text, so TextWatchers see every character typed.
 */
public class SeparatedEditText extends AppCompatEditText {

    private final int mCount;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mPassword;
    private boolean mShowCursor = true;

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int max = attrs == null ? -1
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
        if (max > 0) {
            mCount = max;
        } else {
            mCount = 6;
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        }
        setBackgroundResource(0);
        setCursorVisible(false);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.LTGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStrokeWidth(mBoxPaint.getStrokeWidth());
    }

    /** Shows each character as a dot. */
    public void setPassword(boolean password) {
        mPassword = password;
        invalidate();
    }

    /** Draws a bar in the box the next character goes into. */
    public void setShowCursor(boolean showCursor) {
        mShowCursor = showCursor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Square boxes unless the layout fixes the height.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / mCount);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Characters are only added or removed at the end.
        if (getText() != null && (selStart != length() || selEnd != length())) {
            setSelection(length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(getScrollX(), getScrollY());
        float half = mBoxPaint.getStrokeWidth() / 2;
        float box = (float) getWidth() / mCount;
        float height = getHeight();
        CharSequence text = getText() == null ? "" : getText();
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = height / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mCount; i++) {
            float left = i * box;
            canvas.drawRect(left + half, half, left + box - half, height - half, mBoxPaint);
            float cx = left + box / 2;
            if (i < text.length()) {
                if (mPassword) {
                    canvas.drawCircle(cx, height / 2, Math.min(box, height) / 8, mTextPaint);
                } else {
                    canvas.drawText(String.valueOf(text.charAt(i)), cx, baseline, mTextPaint);
                }
            } else if (i == text.length() && mShowCursor && isFocused()) {
                canvas.drawLine(cx, height / 4, cx, height * 3 / 4, mTextPaint);
            }
        }
    }
}
