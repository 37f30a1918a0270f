/*
 * Lays out tags from left to right and wraps to a new row when the next tag would pass the right
 * padding; every child also becomes a toggle. onMeasure and onLayout apply the same wrap rule,
 * margins included, so the measured height matches the rows actually placed. Every added child
 * gets the shared click handler, which flips its selection and reports the clicked index and all
 * selected indexes to the two optional listeners. Children must carry MarginLayoutParams, and the
 * generateLayoutParams overrides ensure they do.
 */
package cn.peltebex.library.special.view.flowtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式 Tag 布局，一行放不下时换行，点击 Tag 切换选中状态
 */
public class FlowTagLayout extends ViewGroup {

    private OnTagClickListener onTagClickListener;

    private OnTagsChangedListener onTagsChangedListener;

    /**
     * Reports the click before toggling, so onTagClick sees the view's old selected state while
     * onTagsChanged sees the new one.
     */
    private final OnClickListener tagClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // indexOfChild counts GONE children too, so positions are child indexes, not visible
            // slots.
            int position = indexOfChild(view);
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(FlowTagLayout.this, view, position);
            }
            view.setSelected(!view.isSelected());
            if (onTagsChangedListener != null) {
                onTagsChangedListener.onTagsChanged(FlowTagLayout.this, getSelectedPositions());
            }
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnTagsChangedListener(OnTagsChangedListener onTagsChangedListener) {
        this.onTagsChangedListener = onTagsChangedListener;
    }

    /**
     * Every addView overload ends here, so each tag gets the click handling.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(tagClickListener);
    }

    /**
     * Collects indexes in child order, GONE children included, and returns an empty list when
     * nothing is selected.
     */
    private List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                positions.add(i);
            }
        }
        return positions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width no row ever wraps, so all tags measure as one line.
        int maxLineWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No space is marked as used, so each child may take the full width minus padding and
            // its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A tag wider than the whole row still gets a row of its own
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // Closing a row: the widest row sets width and the rows stack by their tallest
                // child. Example: a limit of 100 with tags 40, 40, 40 gives rows of 80 and 40 and
                // a width of 80.
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop never closes the last row, so it is counted here along with the padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content size under AT_MOST up to the limit and takes the given
        // size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge children may reach, in this view's own coordinates, so rows break
        // where onMeasure's maxLineWidth broke them when the view gets the width it was measured
        // against.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int right = x + lp.leftMargin + childWidth + lp.rightMargin;
            // The x > paddingLeft test keeps an overwide first tag on the current row instead of
            // leaving an empty row above it.
            if (x > getPaddingLeft() && right > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + childWidth, top + childHeight);
            x += lp.leftMargin + childWidth + lp.rightMargin;
            // Row height includes vertical margins, as in onMeasure, so the placed rows stack to
            // the measured height.
            lineHeight = Math.max(lineHeight, lp.topMargin + childHeight + lp.bottomMargin);
        }
    }

    /**
     * Inflated children get MarginLayoutParams, so their layout_margin attributes are honoured.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copying from MarginLayoutParams keeps the existing margins; plain params start with zero
        // margins.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes the ViewGroup convert them through
        // generateLayoutParams, which keeps the casts in onMeasure and onLayout valid.
        return p instanceof MarginLayoutParams;
    }
}
