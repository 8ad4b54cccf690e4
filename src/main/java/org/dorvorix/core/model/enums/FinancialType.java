/*
 * Three financial types, each with an abbreviation, and a lookup by abbreviation.
 */
package org.dorvorix.core.model.enums;

public enum  FinancialType {
  DEBIT("D"), CREDIT("C"), NONE("NONE");

  private String abbr;

  FinancialType(String abbr) {
    this.abbr = abbr;
  }

  public String getAbbr() {
    return abbr;
  }

  /**
   * Exact, case-sensitive match on "D", "C" or "NONE"; "d", null or unknown text gives null.
   */
  public static FinancialType findByAbbr(String abbr) {
    for (FinancialType type : values()) {
      if (type.getAbbr().equals(abbr)) {
        return type;
      }
    }
    return null;
  }
}
