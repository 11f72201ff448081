/*
 * Parses a province list where each DataBean has a pickerViewText label and a list of CityBean
 * entries, each holding a single city name. Both levels are declared as ArrayList rather than
 * List, so callers get the concrete type directly.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;

public class ProvinceBean {
    @Expose
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private ArrayList<CityBean> city;
        @Expose
        private String pickerViewText;

        public ArrayList<CityBean> getCity() {
            return city;
        }

        public String getPickerViewText() {
            return pickerViewText;
        }

        public static class CityBean {
            @Expose
            private String city;

            public String getCity() {
                return city;
            }
        }
    }
}
