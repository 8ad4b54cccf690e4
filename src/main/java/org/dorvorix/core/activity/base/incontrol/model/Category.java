package org.dorvorix.core.activity.base.incontrol.model;

public class Category {
}
