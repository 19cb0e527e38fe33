/*
 * Gathers the app and device details for a login as thirteen plain string fields, each with its
 * own setter. The class holds no other logic and does not check anything that is stored.
 */
package com.weltaria.common.managers;

/**
 * The app and device facts a login manager sends with a login.
 */
public class AppInfoBean {
    /**
     * Each field stays null until its setter runs; the setters store values as given, without
     * trimming or validation.
     */
    private String dbtId;
    private String pkg;
    private String fstInstVer;
    private String appVer;
    private String chnl;
    private String oriChnl;
    private String adrId;
    private String deviceId;
    private String imei;
    private String osVer;
    private String brand;
    private String deviceModel;
    private String lang;

    public void setDbtId(String dbtId) {
        this.dbtId = dbtId;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setFstInstVer(String fstInstVer) {
        this.fstInstVer = fstInstVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setChnl(String chnl) {
        this.chnl = chnl;
    }

    public void setOriChnl(String oriChnl) {
        this.oriChnl = oriChnl;
    }

    public void setAdrId(String adrId) {
        this.adrId = adrId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
