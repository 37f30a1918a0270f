/*
 * Shows one product's detail page: cover image, activity tag, name and subtitle taken from a
 * GoodData passed in newInstance's arguments. onAttach captures the host and the data, initView
 * looks up the views, and initData fills them, so initData needs initView to have run. Tapping the
 * background toggles the back button, back finishes the host, and buy opens a consult dialog for
 * the product id.
 */
package com.peltebex.ryoen.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.peltebex.library.base.state.StateFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltebex.bean.GoodData;
import com.peltebex.consult.ConsultDialog;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.activity.OrderBuyActivity;
import com.peltebex.ryoen.tag.TagManager;

/**
 * 同款详情
 */

public class GoodDetailFragment extends StateFragment {


    /**
     * 案例背景图
     */
    private ImageView mainImage;

    /**
     * Set, along with requestManager, only when the host is OrderBuyActivity; otherwise both stay
     * null, and image loading, back and buy depend on them.
     */
    private OrderBuyActivity activity;

    private RequestManager requestManager;//图片加载框架
    private GoodData goodData;//传递过来的数据

    private ImageView backButton, limitImage;// 返回按钮和活动标签
    private TextView nameText, subtitleText;//名称和副标题
    private static final String GOOD_BEAN_KEY = "good_bean";//参数中商品数据的key

    @Override
    public void initListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if ((getActivity() instanceof OrderBuyActivity)) {//上下文判断是属哪个页面的
            activity = (OrderBuyActivity) getActivity();
            requestManager = Glide.with(activity);
        }
        if (getArguments() != null) {//数据获取
            // Read back under the same key newInstance used to store it; stays null without
            // arguments, in which case initData shows nothing.
            goodData = (GoodData) getArguments().getSerializable(GOOD_BEAN_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentcase, container, false);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        backButton = getView().findViewById(R.id.btn_back);
        mainImage = getView().findViewById(R.id.image_main);
        limitImage = getView().findViewById(R.id.iv_limit);
        nameText = getView().findViewById(R.id.tv_name);
        subtitleText = getView().findViewById(R.id.tv_subtitle);
        // Background, back and buy clicks all go to this fragment's onClick, which switches on the
        // view id.
        getView().findViewById(R.id.content).setOnClickListener(this);
        backButton.setOnClickListener(this);
        getView().findViewById(R.id.content).setOnClickListener(this);//让背景的点击事件也转为控件的点击事件来处理
        getView().findViewById(R.id.btn_buy).setOnClickListener(this);


    }

    //案例传值
    public static GoodDetailFragment newInstance(GoodData goodData) {
        GoodDetailFragment fragment = new GoodDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GOOD_BEAN_KEY, goodData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        if (goodData != null) {
            TagManager.getInstance().showTag(limitImage, goodData.is_limit, goodData.is_discount, goodData.is_3d, 1);//限时活动、折扣3d等闪图
            String thumb = goodData.cover;
            // The cover loads only when its URL is non-empty; DiskCacheStrategy.ALL caches the
            // source and the cropped result, and crossFade fades it in.
            if (!TextUtils.isEmpty(thumb))
                requestManager//加载背景
                        .load(thumb)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .crossFade()
                        .into(mainImage);
            String name = goodData.name;
            String subtitle = goodData.subtitle;
            // An empty name or subtitle leaves the layout's own text in place.
            if (!TextUtils.isEmpty(name))
                nameText.setText(name);
            if (!TextUtils.isEmpty(subtitle))
                subtitleText.setText(subtitle);


        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.content://背景的点击事件
                // Each background tap flips the back button between shown and gone.
                if (backButton.getVisibility() == View.GONE) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }

                break;
            case R.id.btn_back://返回按钮的点击事件
                activity.finish();
                break;

            case R.id.btn_buy://立即购买按钮
                // Uses goodData.id, so buying needs the data from the arguments to be present.
                ConsultDialog consultDialog = new ConsultDialog(activity, null, R.layout.dialog_ordrer, goodData.id);
                consultDialog.showAnimatedDialog(350, 300, true, R.anim.pop_show_anim, true);
                break;

        }
    }


}
