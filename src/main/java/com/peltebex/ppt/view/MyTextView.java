/*
 * Shows a string one character at a time: showAnimatedText turns each character into its own
 * hidden TextView, grouped into horizontal row layouts, and schedules each one to become visible
 * with the given animation a fixed delay after the one before. A newline starts a new row. The
 * rows are stacked top to bottom by the overriding onLayout rather than by LinearLayout's own
 * placement. onMeasure gives the view the full size its parent offers and measures every row with
 * those same specs.
 */
package com.peltebex.ppt.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyTextView extends LinearLayout {
    private Context context;
    /**
     * 当前行，逐字添加的TextView放入此行
     */
    LinearLayout currentRow;

    public MyTextView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call appends rows below any rows added by earlier calls, and nothing is removed. Delays
     * add up per character: with delay 100 and "ab\nc", a shows at 0 ms, b at 100, the newline's
     * own view at 200 in the new row, and c at 300. It creates Handlers, so it must run on a
     * thread with a Looper, and the posted runnables run on that thread.
     */
    public void showAnimatedText(String words, final Animation animation,
                                 int delay) {
        setOrientation(VERTICAL);
        if (words == null || words.isEmpty()) {
            return;// 若文字为空，直接返回即可
        }
        int realDelay = 0;
        char[] chars = words.toCharArray();

        currentRow = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        currentRow.setOrientation(HORIZONTAL);
        currentRow.setLayoutParams(params);
        addView(currentRow);
        for (char aChar : chars)
        {
            // A newline makes a fresh row the target, but the character is not skipped: the code
            // below also puts a view for it at the start of that new row.
            if (aChar == '\n')
            {
                Log.e("zhb", (int)aChar + "");
                {
                    currentRow = new LinearLayout(context);
                    LinearLayout.LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    currentRow.setLayoutParams(rowParams);
                    currentRow.setOrientation(HORIZONTAL);
                    addView(currentRow);
                    Log.e("zhb", getChildCount() + "");
                }


            }
            final TextView charView = new TextView(context);
            charView.setText(String.valueOf(aChar));
            charView.setTextSize(12);
            // INVISIBLE rather than GONE, so the character already takes up its space and the row
            // does not reflow when it appears.
            charView.setVisibility(INVISIBLE);
            currentRow.addView(charView);
            // 每个字依次延迟显示
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    charView.setAnimation(animation);
                    charView.setVisibility(VISIBLE);

                }
            }, realDelay);
            // Incremented after posting, so the first character runs with zero delay.
            realDelay += delay;

        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // AT_MOST and EXACTLY both yield the spec size, so the view fills whatever its parent
        // allows instead of wrapping its rows; UNSPECIFIED yields 0.
        int selfWidth = resolveWidth(widthMeasureSpec);
        int selfHeight = resolveHeight(heightMeasureSpec);

        // Children are measured with this view's own specs, so each row may take up to the full
        // offered size before onLayout stacks them.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(selfWidth, selfHeight);

    }

    /**
     * Stacks every direct child, meaning each row, from the top at x = 0, so each newline starts
     * a row below the last.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int childCount = getChildCount();
        int lastBottom = 0;
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            // Coordinates are relative to this view, and padding is not applied.
            child.layout(0, lastBottom, childWidth, lastBottom + childHeight);
            lastBottom += childHeight;
        }

    }

    /**
     * Maps a width spec to this view's width, as described in onMeasure; a mode outside the three
     * cases leaves result at 0.
     */
    private int resolveWidth(int widthMeasureSpec) {
        int result = 0;
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        switch (widthSpecMode) {
            case View.MeasureSpec.AT_MOST:
                result = widthSpecSize;
                break;
            case View.MeasureSpec.EXACTLY:
                result = widthSpecSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                result = 0;
        }
        return result;
    }

    /**
     * Same mapping as resolveWidth, applied to the height spec.
     */
    private int resolveHeight(int heightMeasureSpec) {
        int result = 0;
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        switch (heightSpecMode) {
            case View.MeasureSpec.AT_MOST:
                result = heightSpecSize;
                break;
            case View.MeasureSpec.EXACTLY:
                result = heightSpecSize;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                result = 0;
        }
        return result;
    }

}
