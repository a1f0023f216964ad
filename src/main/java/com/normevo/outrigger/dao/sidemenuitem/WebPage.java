/*
 * Describes how a menu item's page is loaded and shown. Fields absent from the JSON stay null
 * (url, methodType, both lists) or false (the flags). methodType is a boxed Integer, so "not
 * given" is null rather than 0. The header list and the zoom and caching flags have no setters, so
 * only deserialisation fills them.
 */
package com.normevo.outrigger.dao.sidemenuitem;

import java.util.ArrayList;

/**
 * The web page behind a menu item: its URL, how to load it (methodType, parameters, headers) and
 * its display flags.
 */
public class WebPage {
    private String url;
    private Integer methodType;
    private ArrayList<PageParameterKeyValue> pageParameterKeyValue;
    private ArrayList<PageHeaderKeyValue> pageHeaderKeyValue;
    private boolean openLinksInNewWindow;
    private boolean enableZoom;
    private boolean enableCaching;
    private boolean deepLink;
    private boolean showNativeHeader;

    public WebPage() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getMethodType() {
        return methodType;
    }

    public void setMethodType(Integer methodType) {
        this.methodType = methodType;
    }

    /**
     * Returns the stored list itself, so adding to it changes this page's parameters; it may be
     * null.
     */
    public ArrayList<PageParameterKeyValue> getPageParameterKeyValue() {
        return pageParameterKeyValue;
    }

    public void setPageParameterKeyValue(ArrayList<PageParameterKeyValue> pageParameterKeyValue) {
        this.pageParameterKeyValue = pageParameterKeyValue;
    }

    public ArrayList<PageHeaderKeyValue> getPageHeaderKeyValue() {
        return pageHeaderKeyValue;
    }

    public boolean isOpenLinksInNewWindow() {
        return openLinksInNewWindow;
    }

    public void setOpenLinksInNewWindow(boolean openLinksInNewWindow) {
        this.openLinksInNewWindow = openLinksInNewWindow;
    }

    public boolean isEnableZoom() {
        return enableZoom;
    }

    public boolean isEnableCaching() {
        return enableCaching;
    }

    public boolean isDeepLink() {
        return deepLink;
    }

    public void setDeepLink(boolean deepLink) {
        this.deepLink = deepLink;
    }

    public boolean isShowNativeHeader() {
        return showNativeHeader;
    }

    public void setShowNativeHeader(boolean showNativeHeader) {
        this.showNativeHeader = showNativeHeader;
    }
}
