package org.dorvorix.core.managers;

public class CommunicationTileManager {
}
