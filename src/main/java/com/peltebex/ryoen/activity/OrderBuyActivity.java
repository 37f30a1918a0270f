/*
 * Full-screen pager of goods, one GoodDetailFragment per item, filled by two chained requests to
 * the same case-list endpoint. The first request, tagged TAG_NEW with new=1, replaces the goods
 * list. Only if it succeeds does onSuccess send the second, tagged TAG_REFRESH with new=0; its
 * items are appended and then the fragments are rebuilt, so the pager shows the first result
 * followed by the second. The fragment list is shared with the adapter by reference, which lets
 * updateFragments refill it in place.
 */
package com.peltebex.ryoen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.ApiUrls;
import cn.peltebex.library.base.BaseFragmentActivity;
import cn.peltebex.library.base.bean.BaseHaloBean;
import cn.peltebex.library.net.NetworkClient;
import com.peltebex.ppt.util.ToastUtil;

import com.raltaria.effects.PageEffects;
import com.peltebex.bean.GoodData;
import com.peltebex.bean.GoodListBean;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.adapter.FragmentListAdapter;
import com.peltebex.ryoen.goods.GoodDetailFragment;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OrderBuyActivity extends BaseFragmentActivity implements com.c.a.d {

    /**
     * Tags route each response in onSuccess; TAG_REFRESH goes with new=0 and TAG_NEW with new=1.
     */
    private static final String TAG_REFRESH = "request_goods_list_refresh";

    private static final String TAG_NEW = "request_goods_list_new";

    private ViewPager viewPager;
    private ImageView contentView;
    private FragmentListAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<GoodData> goods = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_order_buy);
        viewPager = findViewById(R.id.viewpager);
        findViewById(R.id.content).setOnClickListener(this);
        initViews();
        // r() plays the entering page effect once the content is set.
        r();

    }

    private void initViews() {

    }

    @Override
    public void initView() {
        // Needs viewPager, which initData binds, so initData must have run first.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }


    @Override
    public void initListener() {
        // Starts loading; onRetry ignores its flag and always sends the first request.
        onRetry(1);
    }

    /**
     * 正在加载网络数据
     */
    @Override
    protected void onRetry(int flag) {
        requestNewGoods();
    }

    /**
     * 新增内容的加载
     */
    public void requestOtherGoods() {
        // Second request, sent only from onSuccess after the first succeeds; it differs from
        // requestNewGoods only in the new flag and the tag.
        RequestParams requestParams = new RequestParams();
        requestParams.put("new", "0");
        requestParams.put("page", 1);
        requestParams.put("version", "2");
        NetworkClient.getInstance(this).getFromUrl(TAG_REFRESH, requestParams, ApiUrls.BASE_URL + "goods/getCaseList", GoodListBean.class, this);
    }

    /**
     * 初次加载
     */
    public void requestNewGoods() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("new", "1");
        requestParams.put("page", 1);
        requestParams.put("version", "2");
        NetworkClient.getInstance(this).getFromUrl(TAG_NEW, requestParams, ApiUrls.BASE_URL + "goods/getCaseList", GoodListBean.class, this);
    }

    private void initListeners() {
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,OrderBuyActivity.class));
    }



    @Override
    public void r() {
        PageEffects.enter(this, false,
                com.c.a.b.f());
    }

    @Override
    public void s() {
        PageEffects.exit(this, true, com.c.a.b.g());
        finish();
    }
    @Override
    public void onSuccess(String tag, int code, String message, BaseHaloBean baseBean) {
        super.onSuccess(tag, code, message, baseBean);
        switch (tag) {
            case TAG_NEW:
                GoodListBean bean = (GoodListBean) baseBean;
                // A failed first request shows the server message and stops there: no second
                // request is sent, and the pager keeps its previous fragments.
                if (bean.iRet.equals("1")) {
                    goods.clear();
                    goods.addAll(bean.data.list);
                    requestOtherGoods();
                } else {
                    ToastUtil.showToast(this, bean.info);
                }
                break;
            case TAG_REFRESH:
                GoodListBean temp = (GoodListBean) baseBean;
                if (temp.iRet.equals("1")) {
                    // Appends without clearing, so the first list's items come first; a second
                    // TAG_REFRESH response would add its items again.
                    goods.addAll(temp.data.list);
                    updateFragments();
                } else {
                    ToastUtil.showToast(this, temp.info);
                }
                break;
        }
    }

    /**
     * Builds a new fragment for each good every time; the adapter sees the change only through
     * notifyDataSetChanged, because it holds this same list.
     */
    private void updateFragments(){
        fragments.clear();
        for (int i = 0; i < goods.size(); i++) {
            fragments.add(GoodDetailFragment.newInstance(goods.get(i)));
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String tag, int code, String message, BaseHaloBean baseBean) {
        super.onFailure(tag, code, message, baseBean);

    }
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The first back press, but not held-key repeats, plays the exit effect and finishes
        // instead of running the default back handling; repeats fall through to super.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            s();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
