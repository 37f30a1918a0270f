/*
 * Specialises the state activity for a list page: the subclass's showContent supplies the root
 * view, and the list inside it stays invisible until the first successful reply reveals it in
 * place of the list's own progress bar.
 */
package cn.peltebex.library.base.state;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.peltebex.library.base.bean.BaseHaloBean;
import cn.peltebex.library.net.NetworkCallback;
import com.peltebex.ppt.util.ToastUtil;

import com.peltebex.ryoen.R;

/**
 * 带有列表的状态基类，处理了显示没有网络时用的相关处理
 */
public abstract class StateListActivity extends StateActivity implements View.OnClickListener,AdapterView.OnItemClickListener, NetworkCallback {

    /**
     * 填充内容的控件，里面有一个ListView和等待的布局
     */
    protected View rootView;

    public ListView listView;

    /**
     * 列表内容中的进度条
     */
    protected ProgressBar listProgressBar;
    @Override
    public void initView() {
        // Overrides initView without calling super, so the parent's contentLayout and progressBar
        // stay unbound here; the null check makes the setup run only once.
        if(rootView == null) {
            //  代表未初始化过，初始化rootView，listView，listProgressBar，并设置listView隐藏
            rootView = showContent();

            listProgressBar = rootView.findViewById(R.id.progressbar_wait);

            listView = rootView.findViewById(R.id.lv_task);
            listView.setVisibility(View.INVISIBLE);
            listView.setOnItemClickListener(this);
        }
    }
    @Override
    public void onSuccess(String methodName, final int code, String message, BaseHaloBean baseHaloBean) {
        /* 返回正常页面 */
        if(listProgressBar.getVisibility()==View.VISIBLE){
            listProgressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        if (code==-1) {
            // toast错误信息
            ToastUtil.showToast(this, this.getString(R.string.no_network));
        }
    }

    /**
     * 显示正常内容，如有列表，需要显示默认为隐藏的listView
     * @return 填充内容的布局view
     */
    public abstract View showContent();
}
