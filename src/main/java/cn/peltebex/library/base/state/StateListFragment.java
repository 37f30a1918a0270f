/*
 * Adds only a public ListView field to the fragment state base for list subclasses to fill; all
 * behaviour is inherited.
 */
package cn.peltebex.library.base.state;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.peltebex.library.net.NetworkCallback;

/**
 * 带有列表的状态基类，处理了显示没有网络时用的相关处理
 */
public abstract class StateListFragment extends StateFragment implements View.OnClickListener,AdapterView.OnItemClickListener, NetworkCallback {

    public ListView listView;

}
