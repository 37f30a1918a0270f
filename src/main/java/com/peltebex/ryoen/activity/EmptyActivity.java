/*
 * An activity with no content or behaviour of its own: its three BaseActivity hooks are empty, and
 * start opens it from any Context with a plain explicit Intent.
 */
package com.peltebex.ryoen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.peltebex.library.base.BaseActivity;

public class EmptyActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    public static void start(Context context){
        context.startActivity(new Intent(context,EmptyActivity.class));
    }
}
