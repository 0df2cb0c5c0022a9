/*
 * Builds, once per process, a province list and a province-id-to-city-list map from the bundled
 * raw JSON resource, then hands them to callers. getInstance creates the single instance on first
 * call and runs init. init walks the "dictsubitem" array row by row; each row carries one province
 * and one city. Rows are grouped under a province only when they are adjacent.
 */
package com.example.zxjt108.engine.bean;

import android.content.Context;
import android.content.res.Resources;

import com.example.zxjt108.fast.R;
import com.example.zxjt108.util.PhoneUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Location {
    private static Location location;
    private HashMap<String, ArrayList<City>> cityMap;
    private ArrayList<Province> provinceList;

    private Location() {

    }

    public static Location getInstance(Context context) {
        if (location == null) {
            location = new Location();
            // init writes straight into the static field, so the instance must be assigned before
            // this call.
            init(context);
        }
        return location;
    }

    private static void init(Context context) {
        location.provinceList = new ArrayList<>();
        location.cityMap = new HashMap<>();
        // Sentinel that no real id is expected to match, so the first row opens a province and
        // creates tempList before it is used.
        String tempid = "-1";
        ArrayList<City> tempList = null;
        Resources res = context.getResources();
        InputStream is = res.openRawResource(R.raw.location);
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(PhoneUtils.readText(is));
            JSONArray array = object.getJSONArray("dictsubitem");
            int len = array.length();
            JSONObject jsonObject;

            for (int i = 0; i < len; i++) {
                jsonObject = array.getJSONObject(i);
                String pId = jsonObject.getString("subitem");//省份id
                String pName = jsonObject.getString("subitemname");//省份name

                String cId = jsonObject.getString("subitem2");//城市id
                String cName = jsonObject.getString("subitemname2");//城市name
                // If a province id comes back after a different one, a second Province is added
                // and put replaces that id's earlier city list.
                if (!pId.equals(tempid)) {//遍历到下个省的时候，新建省
                    Province p = new Province(pId, pName);
                    location.provinceList.add(p);
                    //遍历到下个省的时候，新建集合来保存省的城市
                    tempid = pId;
                    tempList = new ArrayList<>();
                    location.cityMap.put(tempid, tempList);
                }
                tempList.add(new City(cId, cName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Province> getProvinceList() {
        return provinceList;
    }

    public ArrayList<City> getCityList(String id) {
        return cityMap.get(id);
    }

}
