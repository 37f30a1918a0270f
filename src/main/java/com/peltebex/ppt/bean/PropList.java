package com.peltebex.ppt.bean;

import java.util.List;

/**
 * 除了灯光以外的其他道具列表
 */
public class PropList extends BasePropBean {
    /**
     * No import, so this is the PropBean of com.peltebex.ppt.bean, not jsonbean.PropBean.
     */
    private List<PropBean> propBeen;//具体道具列表

    public List<PropBean> getPropBeen() {
        return propBeen;
    }

    public void setPropBeen(List<PropBean> propBeen) {
        this.propBeen = propBeen;
    }


}
