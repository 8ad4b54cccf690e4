/*
 * Tab screen constants, each tied to a lower-case string; there is no reverse lookup.
 */
package org.dorvorix.core.model.enums;

public enum TabScreenType {
    SEND_MONEY("sendmoney"),
    REQUEST_MONEY("requestmoney"),
    ACCOUNT_SETTINGS("accountsettings"),
    NO_TYPE("noType");

    private String tabType;

    TabScreenType(String tabType) {
        this.tabType = tabType;
    }

    public String getTabType() {
        return tabType;
    }
}
