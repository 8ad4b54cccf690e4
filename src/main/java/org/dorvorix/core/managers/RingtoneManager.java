package org.dorvorix.core.managers;

public class RingtoneManager {
}
