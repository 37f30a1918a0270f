package com.peltebex.ppt.bean.jsonbean;

/**
 * 按各部分所用类型的类 返回各个部分的暂存数据(如：StageBean)
 */
public class PartSelector {
    /**
     * 按各部分所用类型的方法 返回各个部分的详细数据(如：StageBean)
     * @param type 所选择实体类所在的部分，用于选择对应部分自身Bean（如：stage所用的StageBean）
     * @param AngleBean 我的角度数据
     * @return 返回指定部分的Bean，未匹配时为null
     */
    public static BasePartBean selectPart(String type, MyAngleBean AngleBean) {
        BasePartBean basePartBean = null;
        // A null AngleBean yields null without reading type.
        if (AngleBean != null) {
            // Switching on a String throws NullPointerException when type is null and AngleBean is
            // not.
            switch (type) {
                case "stage"://主舞台
                    // A matching key still gives null if that part was never set.
                    basePartBean = AngleBean.getStage();
                    // Each break is needed; without it control falls into the next case, and that
                    // getter replaces this result.
                    break;

                case "t_stage"://t台
                    basePartBean = AngleBean.getTstage();
                    break;

                case "show_desk"://展示桌
                    basePartBean = AngleBean.getDisplayTable();
                    break;

                case "sweet_desk"://喜果桌
                    basePartBean = AngleBean.getSweetmeatsTable();
                    break;

                case "main_desk"://主桌
                    basePartBean = AngleBean.getMainTable();
                    break;

                case "guest_desk"://签到台
                    basePartBean = AngleBean.getGuestTable();
                    break;

                case "prop_desk"://其他道具
                    basePartBean = AngleBean.getProp();
                    break;


            }
        }
        return basePartBean;
    }
}
