/*
 * Menu entry built either by Gson from the getSideMenuItems reply or in code through the
 * constructor chain. Each longer constructor calls the shorter one, then sets its extra fields.
 * Fields a path never sets keep Java defaults: false, 0 or a null webPage. overrideOpenNewWindow
 * has no setter or constructor argument, and loadIndex can be changed only through its setter.
 */
package com.normevo.outrigger.dao.sidemenuitem;

/**
 * A menu entry of the club app: its id, name and, when it opens a page, the WebPage.
 */
public class SideMenuItem {
    private int appMenuItemId;
    private String appMenuItemName;
    private WebPage webPage;
    private boolean aiMenu;
    private boolean chatShortcut;
    private int memberId;
    private boolean overrideOpenNewWindow;
    private int loadIndex;

    public SideMenuItem() {
    }

    public SideMenuItem(String appMenuItemName, int appMenuItemId) {
        this.appMenuItemName = appMenuItemName;
        this.appMenuItemId = appMenuItemId;
    }

    public SideMenuItem(String appMenuItemName, int appMenuItemId, WebPage webPage) {
        this(appMenuItemName, appMenuItemId);
        this.webPage = webPage;
    }

    /**
     * Chains through the two shorter constructors, so the name, id and page are set before the
     * three extra fields.
     */
    public SideMenuItem(String appMenuItemName, int appMenuItemId, WebPage webPage, boolean aiMenu, boolean chatShortcut, int memberId) {
        this(appMenuItemName, appMenuItemId, webPage);
        this.aiMenu = aiMenu;
        this.chatShortcut = chatShortcut;
        this.memberId = memberId;
    }

    public int getAppMenuItemId() {
        return appMenuItemId;
    }

    public String getAppMenuItemName() {
        return appMenuItemName;
    }

    public void setAppMenuItemName(String appMenuItemName) {
        this.appMenuItemName = appMenuItemName;
    }

    /**
     * Null for entries that do not open a page, so callers must check it before reading the URL.
     */
    public WebPage getWebPage() {
        return webPage;
    }

    public void setWebPage(WebPage webPage) {
        this.webPage = webPage;
    }

    public boolean isAiMenu() {
        return aiMenu;
    }

    public boolean isChatShortcut() {
        return chatShortcut;
    }

    public int getMemberId() {
        return memberId;
    }

    public boolean isOverrideOpenNewWindow() {
        return overrideOpenNewWindow;
    }

    public void setLoadIndex(int loadIndex) {
        this.loadIndex = loadIndex;
    }
}
