/*
 * A single shared instance holds communication tiles, with storage left to the inherited
 * ModelManagerBase through the converter returned here. The one lookup scans the stored tiles in
 * their stored order.
 */
package org.dorvorix.core.managers;

import org.dorvorix.core.api.entity.CommunicationTileList;
import org.dorvorix.core.managers.base.ModelManagerBase;
import org.dorvorix.core.model.CommunicationTile;
import org.dorvorix.core.model.converters.CommunicationTileConverter;
import org.dorvorix.core.model.converters.IModelConverter;

/**
 * Holds the communication tiles stored into it.
 */
public class CommunicationTileManager extends ModelManagerBase<CommunicationTile, CommunicationTileList> {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CommunicationTileManager instance = new CommunicationTileManager();

    /**
     * Private, so the instance above is the only one.
     */
    private CommunicationTileManager() {
    }

    public static CommunicationTileManager getInstance() {
        return instance;
    }

    @Override
    public IModelConverter<CommunicationTile, CommunicationTileList> getConverter() {
        // This converter pairs CommunicationTile models with CommunicationTileList entities for
        // the inherited storage.
        return CommunicationTileConverter.getInstance();
    }

    /**
     * The first stored tile of this request type, or null.
     */
    public CommunicationTile getCommunicationTileByReqTypeId(long reqTypeId) {
        for (CommunicationTile tile : getAllModelObjects()) {
            // Compared with == on the long ids. When tiles share a type, the earliest in stored
            // order wins: tiles with types 3, 5, 5 and reqTypeId 5 give the second tile.
            if (tile.getReqTypeId() == reqTypeId) {
                return tile;
            }
        }
        // No match, including an empty store, gives null.
        return null;
    }
}
