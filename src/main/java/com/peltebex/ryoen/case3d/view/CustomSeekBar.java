/*
 * SeekBar that shows a text label in a PopupWindow placed above the thumb's current position. The
 * constructors build one TextView and one wrap-content popup around it. setSeekBarStyle colours
 * that text, setSeekBarText sets it and then shows or moves the popup, and removePopupWindow hides
 * it.
 */
package com.peltebex.ryoen.case3d.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 加载进度条：a SeekBar whose text (setSeekBarText) is shown in a small popup beside its thumb, in
 * the colour given to setSeekBarStyle.
 */
public class CustomSeekBar extends SeekBar {

    private TextView textView;
    private PopupWindow popupWindow;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSeekBarStyle(int color) {
        textView.setTextColor(color);
    }

    /**
     * Shows text above the thumb, moving the popup along with the progress.
     */
    public void setSeekBarText(String text) {
        textView.setText(text);
        // Before the bar is attached to a window the popup cannot be shown, so only the text is
        // stored, and the next call after attachment places the popup.
        if (getWindowToken() == null) {
            return;
        }
        // Thumb position: a 400 px wide bar with 20 px padding on each side at progress 50 of 100
        // gives 20 + 360*50/100 = 200; Math.max keeps a max of 0 from dividing by zero.
        int x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / Math.max(getMax(), 1);
        // showAsDropDown anchors below the bar, so twice its height upward puts the label above
        // it: a 40 px bar lifts the popup 80 px.
        int y = -getHeight() * 2;
        // update moves the open popup instead of showing it again; -1 keeps its current width and
        // height.
        if (popupWindow.isShowing()) {
            popupWindow.update(this, x, y, -1, -1);
        } else {
            popupWindow.showAsDropDown(this, x, y);
        }
    }

    public void removePopupWindow() {
        popupWindow.dismiss();
    }
}
