/*
 * Abstract base for support fragments. Once the host activity is created it runs initView and then
 * initData. Its helpers start activities from the host, and on destroy it cancels pending
 * requests.
 */
package cn.peltebex.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.peltebex.library.log.Logger;
import cn.peltebex.library.net.NetworkClient;

/**
 * <p>基础的fragment </p>
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views come before data here, the reverse of the activity bases, so initData may fill
        // views that are already built.
        initView();
        initData();
    }

    public void onViewReady(View view) {
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>跳转
     *
     * @param cls 下一个Activity的Class
     */
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        // Called on the fragment, not the host, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error(this, "释放");
        // Keyed by the host activity, which is the page NetworkClient assigns to fragment
        // callbacks, so this also cancels the host's other requests.
        NetworkClient.getInstance(getActivity()).cancelRequests(getActivity(), true);
        // The activity is used only to reach the Volley queue; requests are cancelled by this
        // fragment as tag.
        BaseApplication.getApiClient(getActivity()).cancelAll(this);
    }

}
