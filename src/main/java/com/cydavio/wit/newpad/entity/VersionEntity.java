/*
 * Groups version data for several product lines, each as a triple of strings: code, name and url.
 * The consume line adds extra triples with the suffixes _3288 and _802, plus a single
 * consume_ad_version. The class only stores and returns these values through getters and setters
 * and has no lookup by product, so each caller picks the accessor for its own line. Every field is
 * a String that defaults to null, so a missing entry reads as null. A numeric code must be parsed
 * before comparison, because as text "10" sorts before "9".
 */
package com.cydavio.wit.newpad.entity;

public class VersionEntity {

    /**
     * Each product group below, apart from consume_ad_version, follows the same pattern of
     * versionCode, versionName and versionUrl.
     */
    private String family_versionCode;
    private String family_versionName;
    private String family_versionUrl;


    /**
     * The consume line has three separate triples, the plain one and the _3288 and _802 variants,
     * each with its own accessors; none falls back to another when it is null.
     */
    private String consume_versionCode;
    private String consume_versionName;
    private String consume_versionUrl;
    private String consume_versionCode_3288;
    private String consume_versionName_3288;
    private String consume_versionUrl_3288;
    private String consume_versionCode_802;
    private String consume_versionName_802;
    private String consume_versionUrl_802;


    /**
     * travel, phone and led triples are independent of each other and of consume; each field is
     * set only through its own setter.
     */
    private String travel_versionCode;
    private String travel_versionName;
    private String travel_versionUrl;

    private String phone_versionCode;
    private String phone_versionName;
    private String phone_versionUrl;

    private String led_versionCode;
    private String led_versionName;
    private String led_versionUrl;


    /**
     * class_brand keeps an underscore inside the product prefix, so its accessors are spelled
     * getClass_brand_versionCode and similar.
     */
    private String class_brand_versionCode;
    private String class_brand_versionName;
    private String class_brand_versionUrl;

    /**
     * pad and pad2 are separate triples; no pad2 value is derived from the matching pad value.
     */
    private String pad_versionCode;
    private String pad_versionName;
    private String pad_versionUrl;

    private String pad2_versionCode;
    private String pad2_versionName;
    private String pad2_versionUrl;

    /**
     * A single string rather than a triple, with no name or url partner.
     */
    private String consume_ad_version;

    /**
     * Setting the newpad code does not touch its name or url, so a caller filling this triple
     * should set all three.
     */
    private String newpad_versionCode;
    private String newpad_versionName;
    private String newpad_versionUrl;

    /**
     * Accessors are not arranged by product; each one reads or writes exactly one field and no
     * other.
     */
    public String getNewpad_versionCode() {
        return newpad_versionCode;
    }

    public void setNewpad_versionCode(String newpad_versionCode) {
        this.newpad_versionCode = newpad_versionCode;
    }

    public String getNewpad_versionName() {
        return newpad_versionName;
    }

    public void setNewpad_versionName(String newpad_versionName) {
        this.newpad_versionName = newpad_versionName;
    }

    public String getNewpad_versionUrl() {
        return newpad_versionUrl;
    }

    public void setNewpad_versionUrl(String newpad_versionUrl) {
        this.newpad_versionUrl = newpad_versionUrl;
    }

    public String getFamily_versionUrl() {
        return family_versionUrl;
    }

    public void setFamily_versionUrl(String family_versionUrl) {
        this.family_versionUrl = family_versionUrl;
    }


    public String getConsume_versionName() {
        return consume_versionName;
    }

    public void setConsume_versionName(String consume_versionName) {
        this.consume_versionName = consume_versionName;
    }


    /**
     * Returns only the _3288 url; it stays null when unset even if consume_versionUrl has a value.
     */
    public String getConsume_versionUrl_3288() {
        return consume_versionUrl_3288;
    }

    public void setConsume_versionUrl_3288(String consume_versionUrl_3288) {
        this.consume_versionUrl_3288 = consume_versionUrl_3288;
    }


    public String getTravel_versionCode() {
        return travel_versionCode;
    }

    public void setTravel_versionCode(String travel_versionCode) {
        this.travel_versionCode = travel_versionCode;
    }

    /**
     * Returns the ad version string, or null when it was never set.
     */
    public String getConsume_ad_version() {
        return consume_ad_version;
    }

    public void setConsume_ad_version(String consume_ad_version) {
        this.consume_ad_version = consume_ad_version;
    }

    public String getPad2_versionCode() {
        return pad2_versionCode;
    }

    public void setPad2_versionCode(String pad2_versionCode) {
        this.pad2_versionCode = pad2_versionCode;
    }

    public String getPad_versionUrl() {
        return pad_versionUrl;
    }

    public void setPad_versionUrl(String pad_versionUrl) {
        this.pad_versionUrl = pad_versionUrl;
    }

    public String getFamily_versionCode() {
        return family_versionCode;
    }

    public void setFamily_versionCode(String family_versionCode) {
        this.family_versionCode = family_versionCode;
    }

    public String getFamily_versionName() {
        return family_versionName;
    }

    public void setFamily_versionName(String family_versionName) {
        this.family_versionName = family_versionName;
    }

    public String getClass_brand_versionUrl() {
        return class_brand_versionUrl;
    }

    public void setClass_brand_versionUrl(String class_brand_versionUrl) {
        this.class_brand_versionUrl = class_brand_versionUrl;
    }

    public String getPad_versionName() {
        return pad_versionName;
    }

    public void setPad_versionName(String pad_versionName) {
        this.pad_versionName = pad_versionName;
    }

    public String getPhone_versionUrl() {
        return phone_versionUrl;
    }

    public void setPhone_versionUrl(String phone_versionUrl) {
        this.phone_versionUrl = phone_versionUrl;
    }




    public String getPhone_versionName() {
        return phone_versionName;
    }

    public void setPhone_versionName(String phone_versionName) {
        this.phone_versionName = phone_versionName;
    }

    public String getTravel_versionUrl() {
        return travel_versionUrl;
    }

    public void setTravel_versionUrl(String travel_versionUrl) {
        this.travel_versionUrl = travel_versionUrl;
    }

    public String getPhone_versionCode() {
        return phone_versionCode;
    }

    public void setPhone_versionCode(String phone_versionCode) {
        this.phone_versionCode = phone_versionCode;
    }

    public String getLed_versionCode() {
        return led_versionCode;
    }

    public void setLed_versionCode(String led_versionCode) {
        this.led_versionCode = led_versionCode;
    }

    public String getClass_brand_versionCode() {
        return class_brand_versionCode;
    }

    public void setClass_brand_versionCode(String class_brand_versionCode) {
        this.class_brand_versionCode = class_brand_versionCode;
    }

    public String getPad2_versionName() {
        return pad2_versionName;
    }

    public void setPad2_versionName(String pad2_versionName) {
        this.pad2_versionName = pad2_versionName;
    }

    public String getConsume_versionUrl() {
        return consume_versionUrl;
    }

    public void setConsume_versionUrl(String consume_versionUrl) {
        this.consume_versionUrl = consume_versionUrl;
    }

    public String getConsume_versionCode() {
        return consume_versionCode;
    }

    public void setConsume_versionCode(String consume_versionCode) {
        this.consume_versionCode = consume_versionCode;
    }

    /**
     * Returns only the _802 url; it is never filled from the plain consume url.
     */
    public String getConsume_versionUrl_802() {
        return consume_versionUrl_802;
    }

    public void setConsume_versionUrl_802(String consume_versionUrl_802) {
        this.consume_versionUrl_802 = consume_versionUrl_802;
    }

    public String getTravel_versionName() {
        return travel_versionName;
    }

    public void setTravel_versionName(String travel_versionName) {
        this.travel_versionName = travel_versionName;
    }

    public String getConsume_versionName_802() {
        return consume_versionName_802;
    }

    public void setConsume_versionName_802(String consume_versionName_802) {
        this.consume_versionName_802 = consume_versionName_802;
    }

    public String getPad_versionCode() {
        return pad_versionCode;
    }

    public void setPad_versionCode(String pad_versionCode) {
        this.pad_versionCode = pad_versionCode;
    }

    public String getConsume_versionCode_802() {
        return consume_versionCode_802;
    }

    public void setConsume_versionCode_802(String consume_versionCode_802) {
        this.consume_versionCode_802 = consume_versionCode_802;
    }


    /**
     * Like every code here, it is returned as text, so callers must convert it before any numeric
     * comparison.
     */
    public String getConsume_versionCode_3288() {
        return consume_versionCode_3288;
    }

    public void setConsume_versionCode_3288(String consume_versionCode_3288) {
        this.consume_versionCode_3288 = consume_versionCode_3288;
    }

    public String getClass_brand_versionName() {
        return class_brand_versionName;
    }

    public void setClass_brand_versionName(String class_brand_versionName) {
        this.class_brand_versionName = class_brand_versionName;
    }

    public String getPad2_versionUrl() {
        return pad2_versionUrl;
    }

    public void setPad2_versionUrl(String pad2_versionUrl) {
        this.pad2_versionUrl = pad2_versionUrl;
    }


    public String getLed_versionUrl() {
        return led_versionUrl;
    }

    public void setLed_versionUrl(String led_versionUrl) {
        this.led_versionUrl = led_versionUrl;
    }

    public String getConsume_versionName_3288() {
        return consume_versionName_3288;
    }

    public void setConsume_versionName_3288(String consume_versionName_3288) {
        this.consume_versionName_3288 = consume_versionName_3288;
    }

    public String getLed_versionName() {
        return led_versionName;
    }

    public void setLed_versionName(String led_versionName) {
        this.led_versionName = led_versionName;
    }
}
