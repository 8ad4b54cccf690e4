package org.dorvorix.core.managers;

public class CountryManager {
}
