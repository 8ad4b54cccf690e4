package org.dorvorix.core.model;

public class AccountCheckListItem {
}
