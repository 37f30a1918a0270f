/*
 * Turns JSON text into material lists and angle beans. parseMaterialList reads fixed key names by
 * hand with org.json, while parseMaterialBeanList and parseAngleBean let Gson map fields onto
 * MaterialBeanList and MyAngleBean. The class keeps no state, and the methods are independent.
 */
package com.peltebex.ppt.util;

import com.google.gson.Gson;
import com.peltebex.ppt.bean.MaterialBean;
import com.peltebex.ppt.bean.MaterialBeanList;
import com.peltebex.ppt.bean.jsonbean.MyAngleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanParser {
    /**
     * Expects a top-level object with a "data" array whose elements each carry all eight keys. A
     * missing key or malformed text raises JSONException, and the whole result becomes null rather
     * than a partly filled list.
     */
    public static List<MaterialBean> parseMaterialList(String json) {
        List<MaterialBean> materialBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                String pipeFittingsName = temp.getString("fitting_name");
                String lightDiskName = temp.getString("optical_disk");
                String color = temp.getString("color");
                String standard = temp.getString("standard");
                String length = temp.getString("length");
                String width = temp.getString("width");
                String height = temp.getString("height");
                String counts = temp.getString("counts");

                // The mapping is positional: width goes into the breadth slot and height into the
                // altitude slot, matching how BeanFactory builds the same bean.
                MaterialBean work = new MaterialBean(pipeFittingsName, lightDiskName, color, standard, length, width, height, counts);
                materialBeanList.add(work);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            materialBeanList = null;
        }

        return materialBeanList;
    }

    /**
     * Gson maps the text onto the MaterialBeanList wrapper, and the inner data list is returned.
     * The result is null when Gson returns null, as it does for null or empty input. Malformed
     * JSON is not caught here, so Gson's JsonSyntaxException reaches the caller.
     */
    public static List<MaterialBean> parseMaterialBeanList(String json) {
        List<MaterialBean> materialBeanList = null;
        Gson gson = new Gson();
        MaterialBeanList materialWrapper = gson.fromJson(json, MaterialBeanList.class);
        if (materialWrapper != null) {
            materialBeanList = materialWrapper.getData();
        }
        return materialBeanList;
    }

    /**
     * Unlike BeanFactory.parseAngleBean, this version catches nothing, so Gson exceptions reach
     * the caller. Both branches of the check return the same value that Gson produced.
     */
    public static MyAngleBean parseAngleBean(String json) {
        MyAngleBean myAngleBean;
        Gson gson = new Gson();
        myAngleBean = gson.fromJson(json, MyAngleBean.class);

        if (myAngleBean != null) {
            return myAngleBean;
        } else {
            return null;
        }
    }
}
