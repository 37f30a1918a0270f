/*
 * Builds the display beans for a wedding-plan presentation. Titles, chapter names, icon names and
 * cover image names come from string resources through the given Context. Optional text comes from
 * a MyAngleBean, which parseAngleBean produces from JSON. The section-cover, space and profile
 * builders always return a bean and simply leave a text field unset when the matching data is
 * missing. The prop and material builders instead return null when their source data is absent.
 * The class holds no state, and every call builds fresh objects, so the builders can be called in
 * any order.
 */
package com.peltebex.ppt.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peltebex.ppt.bean.BigThemeBean;
import com.peltebex.ppt.bean.EquipmentBean;
import com.peltebex.ppt.bean.FlowerPropBean;
import com.peltebex.ppt.bean.IconUris;
import com.peltebex.ppt.bean.LightPropBean;
import com.peltebex.ppt.bean.MaterialBean;
import com.peltebex.ppt.bean.MaterialBeanList;
import com.peltebex.ppt.bean.PropBean;
import com.peltebex.ppt.bean.PropList;
import com.peltebex.ppt.bean.SpatialAllocationBean;
import com.peltebex.ppt.bean.WeddingProfileBean;
import com.peltebex.ppt.bean.jsonbean.BasePartBean;
import com.peltebex.ppt.bean.jsonbean.HomepageBean;
import com.peltebex.ppt.bean.jsonbean.LamplightReferenceBean;
import com.peltebex.ppt.bean.jsonbean.MyAngleBean;
import com.peltebex.ppt.bean.jsonbean.PartSelector;
import com.peltebex.ryoen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class has no fields, so no call depends on an earlier one.
 */
public class BeanFactory {

    /**
     * Gson maps the JSON onto MyAngleBean. Any exception, including malformed JSON, is printed and
     * turned into a null result instead of being thrown. Gson also returns null for null or empty
     * input. The create methods below that take a MyAngleBean accept this null.
     */
    public static MyAngleBean parseAngleBean(String json) {
        MyAngleBean myAngleBean;
        Gson gson = new Gson();
        try {
            myAngleBean = gson.fromJson(json, MyAngleBean.class);
        } catch (Exception e) {
            myAngleBean = null;
            e.printStackTrace();
        }

        return myAngleBean;
    }

    public static HomepageBean createHomepageBean(String person, String time, String hotel) {
        HomepageBean bean = new HomepageBean();
        bean.setPerson(person);
        bean.setTime(time);
        bean.setHotel(hotel);
        return bean;
    }

    /**
     * The two titles are always filled from resources. Style and intro are copied only when the
     * angle bean, its wedding profile and the individual string are all present and non-empty.
     * Otherwise those fields keep whatever default WeddingProfileBean gives them, and the method
     * never returns null.
     */
    public static WeddingProfileBean createWeddingProfile(Context context, MyAngleBean angleBean) {
        WeddingProfileBean weddingProfileBean = new WeddingProfileBean();
        weddingProfileBean.setChineseTitle(context.getResources().getString(R.string.wedding_situation_chinese));
        weddingProfileBean.setEnglishTitle(context.getResources().getString(R.string.wedding_situation_english));
        // Both levels are checked before any getter is called on them, so a bean parsed from JSON
        // that lacks the profile object still yields a titled result.
        if (angleBean!=null){
            if (angleBean.getWeddingProfile()!=null){
                String weddingTheme = angleBean.getWeddingProfile().getWeddingTheme();
                if (!TextUtils.isEmpty(weddingTheme)){
                    weddingProfileBean.setWeddingStyle(weddingTheme);
                }
                String weddingIntroduce = angleBean.getWeddingProfile().getWeddingIntroduce();
                if (!TextUtils.isEmpty(weddingIntroduce)){
                    weddingProfileBean.setWeddingIntro(weddingIntroduce);
                }
            }
        }

        return weddingProfileBean;
    }

    /**
     * Builds the first chapter cover: title, chapter label and main image from resources, plus
     * four icon entries. The list keeps the order in which they are added below (hall, welcome,
     * sign-in, dessert), so reordering the add calls reorders the icons.
     */
    public static BigThemeBean createWeddingThemeBean(Context context) {
        BigThemeBean bean = new BigThemeBean();
        bean.setTitle(context.getResources().getString(R.string.wedding_design));
        bean.setChapter(context.getResources().getString(R.string.wedding_chapter1));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_welcome));

        ArrayList<IconUris> uris = new ArrayList<>();
        IconUris iconUris1 = new IconUris(context.getResources().getString(R.string.icon_hall));
        IconUris iconUris2 = new IconUris(context.getResources().getString(R.string.icon_welcome));
        IconUris iconUris3 = new IconUris(context.getResources().getString(R.string.icon_sign_in));
        IconUris iconUris4 = new IconUris(context.getResources().getString(R.string.icon_dessert));
        uris.add(iconUris1);
        uris.add(iconUris2);
        uris.add(iconUris3);
        uris.add(iconUris4);

        bean.setUrisList(uris);
        return bean;
    }

    /**
     * Same shape as the first chapter cover, with two icons: flower first, then light.
     */
    public static BigThemeBean createFlowerLightThemeBean(Context context) {
        BigThemeBean bean = new BigThemeBean();
        bean.setTitle(context.getResources().getString(R.string.flower_light_title));
        bean.setChapter(context.getResources().getString(R.string.wedding_chapter3));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_light_flower));

        ArrayList<IconUris> uris = new ArrayList<>();
        IconUris iconUris1 = new IconUris(context.getResources().getString(R.string.icon_flower));
        IconUris iconUris2 = new IconUris(context.getResources().getString(R.string.icon_light));
        uris.add(iconUris1);
        uris.add(iconUris2);

        bean.setUrisList(uris);
        return bean;
    }

    /**
     * Same shape as the other chapter covers, with a single prop icon.
     */
    public static BigThemeBean createOtherThemeBean(Context context) {
        BigThemeBean bean = new BigThemeBean();
        bean.setTitle(context.getResources().getString(R.string.other_title));
        bean.setChapter(context.getResources().getString(R.string.other_chapter4));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_prop));

        ArrayList<IconUris> uris = new ArrayList<>();
        IconUris iconUris1 = new IconUris(context.getResources().getString(R.string.icon_prop));
        uris.add(iconUris1);

        bean.setUrisList(uris);
        return bean;
    }


    /**
     * Number, title, effect-picture label and cover image are fixed resources. Only the intro
     * depends on the angle data, and it is copied only when the banquet-hall text is non-empty, so
     * a null angle bean still gives a usable, intro-less bean.
     */
    public static SpatialAllocationBean createBanquetHallSpace(Context context, MyAngleBean angleBean) {
        SpatialAllocationBean bean = new SpatialAllocationBean();
        bean.setNumber(context.getResources().getString(R.string.hall_one));
        bean.setTitle(context.getResources().getString(R.string.wedding_dinner));
        bean.setHomeName(context.getResources().getString(R.string.wedding_banquet_hall_effect_pic));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_hall));

        // The && short-circuits, so getBanquetHall is never called on a null bean.
        if (angleBean != null && !TextUtils.isEmpty(angleBean.getBanquetHall())) {
            bean.setTextIntro(angleBean.getBanquetHall());
        }
        return bean;
    }

    /**
     * Same pattern as the banquet hall, using the greeting-arriving text as the optional intro.
     */
    public static SpatialAllocationBean createWelcomeSpace(Context context, MyAngleBean angleBean) {
        SpatialAllocationBean bean = new SpatialAllocationBean();
        bean.setNumber(context.getResources().getString(R.string.hall_two));
        bean.setTitle(context.getResources().getString(R.string.wedding_welcome));
        bean.setHomeName(context.getResources().getString(R.string.wedding_greeting_arriving_effect_pic));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_space));

        if (angleBean != null) {
            String greetingArriving = angleBean.getGreetingArriving();
            if (!TextUtils.isEmpty(greetingArriving)) {
                bean.setTextIntro(greetingArriving);
            }
        }
        return bean;
    }

    /**
     * Same pattern, taking the optional intro from the attendance text.
     */
    public static SpatialAllocationBean createSignInSpace(Context context, MyAngleBean angleBean) {
        SpatialAllocationBean bean = new SpatialAllocationBean();
        bean.setNumber(context.getResources().getString(R.string.hall_three));
        bean.setTitle(context.getResources().getString(R.string.wedding_sign));
        bean.setHomeName(context.getResources().getString(R.string.wedding_hall3_effect_pic));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_sign_in));

        if (angleBean != null) {
            String attendance = angleBean.getAttendance();
            if (!TextUtils.isEmpty(attendance)) {
                bean.setTextIntro(attendance);
            }
        }
        return bean;
    }

    /**
     * Same pattern, taking the optional intro from the sweetmeats-area text.
     */
    public static SpatialAllocationBean createSweetmeatsSpace(Context context, MyAngleBean angleBean) {
        SpatialAllocationBean bean = new SpatialAllocationBean();
        bean.setNumber(context.getResources().getString(R.string.hall_four));
        bean.setTitle(context.getResources().getString(R.string.wedding_sweet));
        bean.setHomeName(context.getResources().getString(R.string.wedding_hall4_effect_pic));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_dessert));

        if (angleBean != null) {
            String sweetmeatsArea = angleBean.getSweetmeatsArea();
            if (!TextUtils.isEmpty(sweetmeatsArea)) {
                bean.setTextIntro(sweetmeatsArea);
            }
        }
        return bean;
    }

    /**
     * Second chapter cover, with six icons in the order they are added: stage, runway, show desk,
     * sweetmeat desk, main desk, guest desk.
     */
    public static BigThemeBean createServiceThemeBean(Context context) {
        BigThemeBean bean = new BigThemeBean();
        bean.setTitle(context.getResources().getString(R.string.hardcover_service));
        bean.setChapter(context.getResources().getString(R.string.wedding_chapter2));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_service));

        ArrayList<IconUris> uris = new ArrayList<>();
        IconUris iconUris1 = new IconUris(context.getResources().getString(R.string.icon_stage_desk));
        IconUris iconUris2 = new IconUris(context.getResources().getString(R.string.icon_run_way));
        IconUris iconUris3 = new IconUris(context.getResources().getString(R.string.icon_show_desk));
        IconUris iconUris4 = new IconUris(context.getResources().getString(R.string.icon_sweat_meat_desk));
        IconUris iconUris5 = new IconUris(context.getResources().getString(R.string.icon_main_desk));
        IconUris iconUris6 = new IconUris(context.getResources().getString(R.string.icon_guest_desk));
        uris.add(iconUris1);
        uris.add(iconUris2);
        uris.add(iconUris3);
        uris.add(iconUris4);
        uris.add(iconUris5);
        uris.add(iconUris6);

        bean.setUrisList(uris);
        return bean;
    }

    /**
     * The equipment builders read nothing but resources, so for a given resource configuration
     * each call returns the same name, effect text and cover image. The five builders below follow
     * the same pattern.
     */
    public static EquipmentBean createStageEquipment(Context context) {
        EquipmentBean bean = new EquipmentBean();
        bean.setName(context.getResources().getString(R.string.stage));
        bean.setTextIntro(context.getResources().getString(R.string.stage_effect));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_stage));
        return bean;
    }

    public static EquipmentBean createTStageEquipment(Context context) {
        EquipmentBean bean = new EquipmentBean();
        bean.setName(context.getResources().getString(R.string.t_stage));
        bean.setTextIntro(context.getResources().getString(R.string.t_stage_effect));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_road_leader));
        return bean;
    }

    public static EquipmentBean createShowDeskEquipment(Context context) {
        EquipmentBean bean = new EquipmentBean();
        bean.setName(context.getResources().getString(R.string.show_desk));
        bean.setTextIntro(context.getResources().getString(R.string.show_desk_effect));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_welcome_desk));
        return bean;
    }

    public static EquipmentBean createSweetDeskEquipment(Context context) {
        EquipmentBean bean = new EquipmentBean();
        bean.setName(context.getResources().getString(R.string.sweet_desk));
        bean.setTextIntro(context.getResources().getString(R.string.sweet_desk_effect));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_sweet_desk));
        return bean;
    }

    public static EquipmentBean createMainDeskEquipment(Context context) {
        EquipmentBean bean = new EquipmentBean();
        bean.setName(context.getResources().getString(R.string.main_desk));
        bean.setTextIntro(context.getResources().getString(R.string.main_desk_effect));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_main_desk));
        return bean;
    }

    public static EquipmentBean createGuestDeskEquipment(Context context) {
        EquipmentBean bean = new EquipmentBean();
        bean.setName(context.getResources().getString(R.string.guest_desk));
        bean.setTextIntro(context.getResources().getString(R.string.guest_effect));
        bean.setImageMainUri(context.getResources().getString(R.string.cover_guest_desk));
        return bean;
    }

    /**
     * Each material builder pairs a display name from resources with a fixed part key.
     * PartSelector.selectPart resolves the key against the angle bean, so the key string must
     * match what that selector expects. The result is null when no part is found.
     */
    public static MaterialBeanList createStageMaterials(Context context, MyAngleBean angleBean) {
        return buildMaterialList(context.getResources().getString(R.string.stage),"stage",angleBean);
    }

    public static MaterialBeanList createTStageMaterials(Context context, MyAngleBean angleBean) {
        return buildMaterialList(context.getResources().getString(R.string.t_stage),"t_stage",angleBean);
    }

    public static  MaterialBeanList createShowDeskMaterials(Context context, MyAngleBean angleBean) {
        return buildMaterialList(context.getResources().getString(R.string.show_desk),"show_desk",angleBean);
    }

    public static  MaterialBeanList createSweetDeskMaterials(Context context, MyAngleBean angleBean) {
        return buildMaterialList(context.getResources().getString(R.string.sweet_desk),"sweet_desk",angleBean);
    }

    public static MaterialBeanList createMainDeskMaterials(Context context, MyAngleBean angleBean) {
        return buildMaterialList(context.getResources().getString(R.string.main_desk),"main_desk",angleBean);
    }

    public static MaterialBeanList createGuestDeskMaterials(Context context, MyAngleBean angleBean) {
        return buildMaterialList(context.getResources().getString(R.string.guest_desk),"guest_desk",angleBean);
    }

    public static MaterialBeanList createPropDeskMaterials(Context context, MyAngleBean angleBean) {
        return buildMaterialList(context.getResources().getString(R.string.prop_desk),"prop_desk",angleBean);
    }

    /**
     * Zips eight parallel string lists from the selected part into one MaterialBean per index,
     * under the given equipment name. The result is null when PartSelector returns no part.
     */
    @NonNull
    private static MaterialBeanList buildMaterialList(String partName, String part, MyAngleBean angleBean) {

        MaterialBeanList materialBeanList = new MaterialBeanList();
        List<MaterialBean> materials = new ArrayList<>();
        materialBeanList.setEquipmentName(partName);

        // The null check just below is the only guard. Whatever selectPart returns for an unknown
        // key or a null angle bean decides whether this list is null.
        BasePartBean basePartBean = PartSelector.selectPart(part,angleBean);
        if (basePartBean != null) {
            List<String> accessoriesName = basePartBean.getAccessoriesName();
            List<String> lightDisk = basePartBean.getLightDisk();
            List<String> color = basePartBean.getColor();
            List<String> standard = basePartBean.getStandard();
            List<String> length = basePartBean.getLength();
            List<String> breadth = basePartBean.getBreadth();
            List<String> altitude = basePartBean.getAltitude();
            List<String> count = basePartBean.getCount();

            // The row count comes from the accessories-name list alone. The other seven lists are
            // read with the same index, so each must hold at least that many entries. For example,
            // three names and two colours would make color.get(2) throw IndexOutOfBoundsException,
            // while extra entries in the other lists are ignored.
            int size = accessoriesName.size();
            materials.clear();
            for (int i = 0; i < size; i++) {
                // The constructor arguments are positional: name, light disk, colour, standard,
                // length, breadth, altitude, count. BeanParser.parseMaterialList passes its width
                // and height values into the breadth and altitude slots.
                materials.add(new MaterialBean(accessoriesName.get(i), lightDisk.get(i), color.get(i), standard.get(i), length.get(i), breadth.get(i), altitude.get(i), count.get(i)));
            }
            materialBeanList.setData(materials);
        } else {
            // Callers get null here, not an empty list, to tell "no such part" apart from "part
            // with no rows".
            materialBeanList = null;
        }
        return materialBeanList;
    }

    /**
     * Returns null unless both the angle bean and its floriculture list exist. Otherwise the
     * result always has exactly three details, with images in the order corsage, brooch flower and
     * wrist flower, filled from list indexes 0, 1 and 2.
     */
    public static FlowerPropBean createFlowerProp(Context context, MyAngleBean angleBean) {
        FlowerPropBean flowerPropBean = new FlowerPropBean();
        flowerPropBean.setBigTitle(context.getResources().getString(R.string.flower_prop));
        flowerPropBean.setBigIntro(context.getResources().getString(R.string.flower_prop_intro));
        ArrayList<FlowerPropBean.FlowerPropDetail> flowerPropDetails = new ArrayList<>();
        if (angleBean != null) {
            FlowerPropBean.FlowerPropDetail flowerPropDetail1 = new FlowerPropBean.FlowerPropDetail();
            flowerPropDetail1.setImageUri(context.getResources().getString(R.string.corsage));
            if (angleBean.getFloricultureReference() != null) {
                // Indexes 0 to 2 are read without a size check, so the floriculture list must have
                // at least three entries. An empty or null entry only leaves that detail's info
                // unset; the detail is still added below.
                if (!TextUtils.isEmpty(angleBean.getFloricultureReference().get(0))) {
                    flowerPropDetail1.setInfo(angleBean.getFloricultureReference().get(0));
                }

                FlowerPropBean.FlowerPropDetail flowerPropDetail2 = new FlowerPropBean.FlowerPropDetail();
                flowerPropDetail2.setImageUri(context.getResources().getString(R.string.brooch_flower));
                if (!TextUtils.isEmpty(angleBean.getFloricultureReference().get(1))) {
                    flowerPropDetail2.setInfo(angleBean.getFloricultureReference().get(1));
                }

                FlowerPropBean.FlowerPropDetail flowerPropDetail3 = new FlowerPropBean.FlowerPropDetail();
                flowerPropDetail3.setImageUri(context.getResources().getString(R.string.wrist_flower));
                if (!TextUtils.isEmpty(angleBean.getFloricultureReference().get(2))) {
                    flowerPropDetail3.setInfo(angleBean.getFloricultureReference().get(2));
                }

                // All three details are added even when some have no info, so the list length
                // stays three.
                flowerPropDetails.add(flowerPropDetail1);
                flowerPropDetails.add(flowerPropDetail2);
                flowerPropDetails.add(flowerPropDetail3);

                flowerPropBean.setFlowerPropDetailList(flowerPropDetails);
            } else {
                // A missing floriculture list gives a null result, unlike the space builders,
                // which return a bean without text.
                flowerPropBean = null;
            }
        } else {
            flowerPropBean = null;
        }
        return flowerPropBean;
    }

    /**
     * Returns null only when the angle bean is null. If the lamplight reference is missing, the
     * result still carries the titles and an empty detail list, because the list is set after the
     * inner if.
     */
    public static LightPropBean createLightProp(Context context, MyAngleBean angleBean) {
        LightPropBean lightPropBean = new LightPropBean();
        lightPropBean.setBigTitle(context.getResources().getString(R.string.light_prop));
        lightPropBean.setBigIntro(context.getResources().getString(R.string.light_prop_intro));
        ArrayList<LightPropBean.PropDetail> propDetails = new ArrayList<>();
        if (angleBean != null) {
            LamplightReferenceBean lamplightReference = angleBean.getLamplightReference();
            if (lamplightReference != null) {
                // The loop count comes from the names list. The number and content lists are read
                // at the same index, so they must be at least as long as the names list.
                int size = angleBean.getLamplightReference().getLamplightName().size();
                for (int i = 0; i < size; i++) {
                    LightPropBean.PropDetail propDetail = new LightPropBean.PropDetail();
                    int index = i + 1;
                    String imageUri = "light" + index + "@2x.png";
                    propDetail.setImageUri(imageUri);

                    String propName = lamplightReference.getLamplightName().get(i);
                    propDetail.setPropName(propName);

                    String lamplightNumber = lamplightReference.getLamplightNumber().get(i);
                    propDetail.setPropNumber(lamplightNumber);

                    String lamplightContent = lamplightReference.getLamplightContent().get(i);
                    propDetail.setProIntro(lamplightContent);

                    propDetails.add(propDetail);
                }
            }
            lightPropBean.setPropDetailList(propDetails);
        } else {
            lightPropBean = null;
        }
        return lightPropBean;
    }

    /**
     * Pairs the i-th title of the lights string array with the i-th prop-reference entry. The
     * array must have at least as many items as the reference list, or indexing throws
     * ArrayIndexOutOfBoundsException. The result is null when the angle bean or its prop reference
     * is missing.
     */
    public static PropList createProp(Context context, MyAngleBean angleBean) {
        PropList propList = new PropList();
        propList.setBigTitle(context.getResources().getString(R.string.prop));
        propList.setBigIntro(context.getResources().getString(R.string.prop_intro));
        List<PropBean> propBeen = new ArrayList<>();
        if (angleBean != null && angleBean.getPropReference() != null) {
            int size = angleBean.getPropReference().size();
            for (int i = 0; i < size; i++) {
                String title = context.getResources().getStringArray(R.array.lights)[i];
                String content = angleBean.getPropReference().get(i);
                PropBean bean = new PropBean(title, content);
                propBeen.add(bean);
            }
            propList.setPropBeen(propBeen);
        } else {
            propList = null;
        }
        return propList;
    }

    /**
     * Same pairing as createProp, using the cards string array and the vision-system list. The
     * array must be at least as long as that list, and the result is null when either the bean or
     * the list is missing.
     */
    public static PropList createSeeProp(Context context, MyAngleBean angleBean) {
        PropList seePropList = new PropList();
        seePropList.setBigTitle(context.getResources().getString(R.string.see_prop));
        seePropList.setBigIntro(context.getResources().getString(R.string.see_prop_intro));
        List<PropBean> seePropBeen = new ArrayList<>();
        if (angleBean != null && angleBean.getVisionSystem() != null) {
            int size = angleBean.getVisionSystem().size();
            for (int i = 0; i < size; i++) {
                String title = context.getResources().getStringArray(R.array.cards)[i];
                String content = angleBean.getVisionSystem().get(i);
                PropBean bean = new PropBean(title, content);
                seePropBeen.add(bean);
            }
            seePropList.setPropBeen(seePropBeen);
        } else {
            seePropList = null;
        }
        return seePropList;
    }
}
