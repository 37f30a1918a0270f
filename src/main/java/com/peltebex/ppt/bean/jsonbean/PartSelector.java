package com.peltebex.ppt.bean.jsonbean;

/**
 * 按各部分所用类型的类 返回各个部分的暂存数据(如：StageBean)
 */
public class PartSelector {
    /**
     * 按各部分所用类型的方法 返回各个部分的详细数据(如：StageBean)
     * @param type 所选择实体类所在的部分，用于选择对应部分自身Bean（如：stage所用的StageBean）
     * @param angleBean 我的角度数据
     * @return 返回指定部分的Bean，未匹配时为null
     */
    public static BasePartBean selectPart(String type, MyAngleBean angleBean) {
        BasePartBean basePartBean = null;
        // A null angleBean yields null without reading type.
        if (angleBean != null) {
            // Switching on a String throws NullPointerException when type is null and angleBean is
            // not.
            switch (type) {
                case "stage"://主舞台
                    // A matching key still gives null if that part was never set.
                    basePartBean = angleBean.getStage();
                    // Each break is needed; without it control falls into the next case, and that
                    // getter replaces this result.
                    break;

                case "t_stage"://t台
                    basePartBean = angleBean.getTstage();
                    break;

                case "show_desk"://展示桌
                    basePartBean = angleBean.getDisplayTable();
                    break;

                case "sweet_desk"://喜果桌
                    basePartBean = angleBean.getSweetmeatsTable();
                    break;

                case "main_desk"://主桌
                    basePartBean = angleBean.getMainTable();
                    break;

                case "guest_desk"://签到台
                    basePartBean = angleBean.getGuestTable();
                    break;

                case "prop_desk"://其他道具
                    basePartBean = angleBean.getProp();
                    break;


            }
        }
        return basePartBean;
    }
}
