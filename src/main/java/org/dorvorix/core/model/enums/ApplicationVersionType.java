/*
 * Version types, each carrying a string equal to its constant name, with a lookup by that string.
 */
package org.dorvorix.core.model.enums;

public enum ApplicationVersionType {
    WHITE("WHITE"),
    GRAY("GRAY"),
    BLACK("BLACK"),
    UNKNOWN("UNKNOWN");

    private String version;

    ApplicationVersionType(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Exact, case-sensitive match: "GRAY" gives GRAY, but "gray", null or any other text gives
     * UNKNOWN.
     */
    public static ApplicationVersionType getVersionType(String versionName) {
        for (ApplicationVersionType versionType : values()) {
            if (versionType.getVersion().equals(versionName)) {
                return versionType;
            }
        }
        return UNKNOWN;
    }
}
