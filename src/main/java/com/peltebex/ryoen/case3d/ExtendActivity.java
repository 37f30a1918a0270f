/*
 * Subclass of the Unity host activity that adds a static launcher, which puts the 3D file name
 * into the intent. It also turns each back key press into a "finish" broadcast before the parent
 * forwards the key to the Unity player.
 */
package com.peltebex.ryoen.case3d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

public class ExtendActivity extends UnityPlayerActivity {

    /**
     * 跳转到3d效果页并传入文件名
     */
    public static void startActivity(Context context, String filename) {
        Intent intent = new Intent(context, ExtendActivity.class);
        intent.putExtra(FILENAME, filename);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 安卓返回键与自带返回键广播的通信
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The parent's receiver, registered in its onCreate, handles "finish" by quitting
                // the Unity player and finishing UnityPlayer.currentActivity.
                sendBroadcast(new Intent("finish"));
                Log.e("key", "key");
                break;
        }
        return super.onKeyDown(keyCode, e);
    }
}
