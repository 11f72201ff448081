/*
 * Describes one form field as read from or written to JSON: the strings typename, flag, name,
 * tips, property and value, plus an extend list of strings. Every field has a getter and setter,
 * so an instance can be filled by Gson, edited, and then nested in SumbitFormInfo's data lists.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class FormData implements Serializable {
    @Expose
    private String typename;
    @Expose
    private String flag;
    @Expose
    private String name;
    @Expose
    private String tips;
    @Expose
    private String property;
    /**
     * Can be null when the key is absent from the JSON. toString then prints null for it instead
     * of a bracketed list.
     */
    @Expose
    private List<String> extend;
    @Expose
    private String value;

    public String getTypename() {
        return typename;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
    }

    public String getProperty() {
        return property;
    }

    public List<String> getExtend() {
        return extend;
    }

    public String getValue() {
        return value;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }


    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setExtend(List<String> extend) {
        this.extend = extend;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Builds a one-line dump of every field. Strings are wrapped in single quotes, while extend is
     * printed through List.toString, so an extend of two entries a and b appears as extend=[a, b]
     * with no quotes. A null string field prints as 'null'.
     */
    @Override
    public String toString() {
        return "FormData{" +
                "typename='" + typename + '\'' +
                ", flag='" + flag + '\'' +
                ", name='" + name + '\'' +
                ", tips='" + tips + '\'' +
                ", property='" + property + '\'' +
                ", extend=" + extend +
                ", value='" + value + '\'' +
                '}';
    }
}
