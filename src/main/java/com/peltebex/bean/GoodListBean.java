/*
 * Response bean extending BaseHaloBean, whose data field wraps one list of GoodData items along
 * with start and end times and a total.
 */
package com.peltebex.bean;

import cn.peltebex.library.base.bean.BaseHaloBean;

import java.io.Serializable;
import java.util.List;

public class GoodListBean extends BaseHaloBean {
    public GoodListData data;

    public class GoodListData implements Serializable {
        public List<GoodData> list;
        public String start_time;
        public long end_time;
        public String total;
    }
}
