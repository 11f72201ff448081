/*
 * Holds one profile record parsed by Gson: name, auth text, logo, status flags, counters, a card
 * name and mobile, a desc and two manager flags. Field declarations are scattered among the
 * methods; Java scopes fields over the whole class and Gson matches them by name, so their
 * position has no effect. The archive and manager counts, desc, card data and isManager are
 * getter-only, while id, names, status, select, refuse, manager, followcount and topViewcount also
 * have setters.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class ToutiaoInfo {

    /**
     * id : 3
     * top_name : 头条号344444
     * auth : 均读官方
     * logo : /uploads/userface/20170303/b977f4a41aaca6b8.png
     * status : 3
     * auth_type : 1
     * select : 0
     */

    @Expose
    private String id;
    /**
     * id is a String, and the sample sends 3 as a number; Gson stores it as "3".
     */
    @Expose
    private String top_name;
    @Expose
    private String auth;
    @Expose
    private String logo;
    @Expose
    private int status;
    @Expose
    private int auth_type;
    @Expose
    private int select;


    @Expose
    private int pubArchivecount;

    @Expose
    private int waitArchivecount;

    @Expose
    private int topManagerCount;
    @Expose
    private int topViewcount;// 常量阅读数

    @Expose
    private int followcount;


    /**
     * Returns the desc field declared just below; a method body may use a field declared later in
     * the class.
     */
    public String getDesc() {
        return desc;
    }

    @Expose
    private String desc;



    public int getPubArchivecount() {
        return pubArchivecount;
    }

    public int getWaitArchivecount() {
        return waitArchivecount;
    }

    public int getTopManagerCount() {
        return topManagerCount;
    }






    /**
     * Returns isManager, read from the isManager key; it is a separate field from manager, which
     * getManager returns.
     */
    public int getIsManager() {
        return isManager;
    }
    @Expose
    private int isManager;

    @Expose
    private String cardname;//名片名称


    @Expose
    private String mobile;//名片手机

    public String getCardname() {
        return cardname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTop_name() {
        return top_name;
    }

    public void setTop_name(String top_name) {
        this.top_name = top_name;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefuse() {
        return refuse;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    /**
     * Reads the manager key, not isManager; the two are parsed independently and can hold
     * different values.
     */
    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public int getTopViewcount() {
        return topViewcount;
    }

    public void setTopViewcount(int topViewcount) {
        this.topViewcount = topViewcount;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Declared after all the methods but parsed like any other field; setRefuse can overwrite it.
     */
    @Expose
    private String refuse;//简单备注
    @Expose
    private int manager;
}
