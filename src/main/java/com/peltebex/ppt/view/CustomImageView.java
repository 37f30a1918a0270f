/*
 * Loads an image by a relative file name: it builds an absolute path under the app's external
 * files directory and hands it to Glide, which shows a loading placeholder until the file is
 * decoded. One segment of that path is a value stored through SharePreferenceUtil, so that value
 * has to be saved before images are requested; if it is unset, the segment is empty.
 */
package com.peltebex.ppt.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.peltebex.ppt.util.SharePreferenceUtil;
import com.peltebex.ryoen.R;

import java.io.File;

/**
 * ImageView that loads files from the app's external files directory. The object from Glide.with is built
 * from the application Context, not from the view's Context.
 */
public class CustomImageView extends ImageView {

    /**
     * Kept for resource lookups and for the external files directory used by both setters.
     */
    private Context mContext;
    private RequestManager imageLoader;

    public CustomImageView(Context context) {
        this(context, null, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        imageLoader = Glide.with(context.getApplicationContext());
    }

    /**
     * 传入外部读取的图片地址
     * @param imageUrl
     */
    public void setImageUri(String imageUrl) {
        // The path resolves to <externalFilesDir>/Android/<stored package name>/<ppt
        // string>/<imageUrl>. For example, "a.png" becomes ".../files/Android/<pkg>/<ppt>/a.png".
        // The stored package name is read under the key given by R.string.package_name.
        String absolutePath = mContext.getExternalFilesDir(null).getAbsolutePath();
        String packageName = SharePreferenceUtil.getInstance().getString(mContext, mContext.getResources().getString(R.string
                .package_name));
        // Null or empty names are ignored, which leaves the current drawable in place.
        if (!TextUtils.isEmpty(imageUrl)) {
            absolutePath = absolutePath + File.separator + "Android" + File.separator + packageName + File.separator + mContext
                    .getResources()
                    .getString(R.string.ppt) + File.separator + imageUrl;
            imageLoader.load(absolutePath).placeholder(R.drawable.img_loading_bg).into(this);
        }
    }

    /**
     * 传入图片地址及默认图片
     * @param imageUrl
     * @param animationRes
     */
    public void setImageUriWithPlaceholder(String imageUrl, int animationRes) {
        // Builds the same path as setImageUri but without the empty check, and also passes
        // animationRes to Glide as the display animation; the placeholder stays img_loading_bg.
        String absolutePath = mContext.getExternalFilesDir(null).getAbsolutePath();
        String packageName = SharePreferenceUtil.getInstance().getString(mContext, mContext.getResources().getString(R.string
                .package_name));
        absolutePath = absolutePath + File.separator + "Android" + File.separator + packageName + File.separator + mContext
                .getResources().getString(R.string.ppt) + File.separator + imageUrl;
        imageLoader.load(absolutePath).placeholder(R.drawable.img_loading_bg).animate(animationRes).into(this);
    }
}
