/*
 * Full-screen home screen with three buttons; this activity is the click listener for all of them,
 * and onClick sends each one to a different screen.
 */
package com.peltebex.ryoen.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.peltebex.library.base.BaseActivity;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.case3d.ExtendActivity;

public class MainActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_play).setOnClickListener(this);
        findViewById(R.id.btn_ppt).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ppt:
                // Both theme-based screens get "c5-redchina", the same name SplashActivity gives
                // the theme directory it copies out of assets.
                PptActivity.start(this, "c5-redchina",null,null);
                break;
            case R.id.btn_play:
                ExtendActivity.startActivity(this,"c5-redchina");
                break;
            case R.id.btn_more:
                OrderBuyActivity.start(this);
                break;

        }
    }
}
