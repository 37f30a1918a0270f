/*
 * Base for dialogs: the constructor inflates the layout once and hands it to the subclass's
 * bindViews, which wires the views and click listeners. Each show call builds a new Dialog and
 * moves the same inflated view into it, so view state such as typed text carries over between
 * shows. Subclasses read the public fields and handle clicks in onClick.
 */
package com.peltebex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltebex.ryoen.R;
import com.peltebex.util.DensityUtils;

/**
 * 功能：自定义Dialog基类
 */
public abstract class BaseDialog implements View.OnClickListener {
    /**
     * Public so subclasses can use them; dialog stays null until a show method runs, and each show
     * replaces it.
     */
    public Activity activity;
    public View view;
    public String tag;
    public Dialog dialog;
    private LayoutInflater inflater;

    public BaseDialog(Activity activity, String tag, int resource) {
        this.activity = activity;
        this.tag = tag;
        this.inflater = LayoutInflater.from(activity);
        // With a null root, the layout's own root size parameters are ignored; the window size is
        // set in the show methods instead.
        this.view = inflater.inflate(resource, null);
        // This runs before the subclass constructor body and its field initializers, so subclass
        // fields assigned there, such as ConsultDialog's goodsId, are still unset here. A subclass
        // field with an initializer would overwrite what bindViews stored.
        bindViews(view);
    }

    public void showDialog() {
        dialog = new Dialog(activity, R.style.custom_view_dialog_style);
        // A view can have only one parent, and setContentView throws IllegalStateException if the
        // view is still attached to an earlier dialog.
        detachView();
        dialog.setContentView(view);
        // Outside touches do nothing, but the back key still cancels, since the Dialog stays
        // cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The size is fixed at 300 by 200 dp, converted to pixels for the window attributes.
        int wid = DensityUtils.dpToPx(activity, 300.0F);
        lp.width = wid;
        int hei = DensityUtils.dpToPx(activity, 200.0F);
        lp.height = hei;
        w.setGravity(Gravity.CENTER);
        w.setAttributes(lp);
        dialog.show();
    }

    protected abstract void bindViews(View view);

    /**
     * Takes the view out of the dialog that showed it before, so a new dialog can hold it.
     */
    private void detachView() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void showAnimatedDialog(int width, int height, boolean animate, int animationRes, boolean cancelable) {
        dialog = new Dialog(activity, R.style.custom_view_dialog_style);
        detachView();
        dialog.setContentView(view);
        // Applies only to outside touches; the back key still cancels.
        dialog.setCanceledOnTouchOutside(cancelable);
        // 需要时为内容视图设置动画
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(activity, animationRes);
            view.setAnimation(anim);
        }
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // width and height are given in dp and converted to pixels here.
        int wid = DensityUtils.dpToPx(activity, width);
        lp.width = wid;
        int hei = DensityUtils.dpToPx(activity, height);
        lp.height = hei;
        w.setGravity(Gravity.CENTER);
        w.setAttributes(lp);
        dialog.show();
    }

}
