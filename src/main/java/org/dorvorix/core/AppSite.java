/*
 * Site variants, each holding a fixed prefix string that the constructor sets once and getPrefix
 * returns.
 */
package org.dorvorix.core;

public enum AppSite {
    /**
     * use url without prefix
     */
    DORVORIX(""),
    /**
     * use prefixed url
     */
    BACCA("2_"),
    PZT("3_"),
    FESTIVAL("4_"),
    PLAYIT("9_"),
    UPANDGO("10_"),
    DISCONTU("12_")
    ;

    private String prefix;

    AppSite(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
