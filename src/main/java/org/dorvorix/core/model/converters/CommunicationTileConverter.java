/*
 * Turns a server communication-tile entry into a CommunicationTile and attaches the icon resource
 * and action looked up by request type id. The message and link id are then copied onto that
 * action. A link id that is present is also passed to the shared SupervisionManager, so converting
 * a tile changes that manager's child id.
 */
package org.dorvorix.core.model.converters;

import androidx.core.util.Pair;

import org.dorvorix.core.api.entity.CommunicationTileList;
import org.dorvorix.core.managers.SupervisionManager;
import org.dorvorix.core.model.CommunicationTile;
import org.dorvorix.core.utils.communicationtile.CommunicationTileActions;
import org.dorvorix.core.utils.communicationtile.actions.BaseAction;

public class CommunicationTileConverter implements IModelConverter<CommunicationTile, CommunicationTileList> {

    private static CommunicationTileConverter instance = new CommunicationTileConverter();

    private CommunicationTileConverter() {
    }

    public static CommunicationTileConverter getInstance() {
        return instance;
    }

    @Override
    public CommunicationTile fromApiToModel(CommunicationTileList apiCommTile) {
        CommunicationTile tile = new CommunicationTile();

        // The tile id is the API object's hashCode, not an id sent by the server.
        tile.setId(apiCommTile.hashCode());

        tile.setReqTypeId(apiCommTile.getReqTypeId());
        tile.setShortName(apiCommTile.getShortName());
        tile.setMessage(apiCommTile.getMessage());
        tile.setPriority(apiCommTile.getPriority());
        tile.setDoBlock(apiCommTile.getDoBlock());

        // The lookup has to return a pair with a non-null action, because the lines below read the
        // pair and call methods on the action.
        Pair<Integer, ? extends BaseAction> imageResAndAction = CommunicationTileActions.getCommunicationTileActionByTypeId(apiCommTile.getReqTypeId());
        tile.setImageRes(imageResAndAction.first);
        tile.setAction(imageResAndAction.second);
        tile.getAction().setMessage(apiCommTile.getMessage());
        // The model stores -1L when there is no link id, while the action receives the raw value,
        // which may be null.
        tile.setSupervisionLinkedId(apiCommTile.getLinkId() == null ? -1L : apiCommTile.getLinkId());
        tile.getAction().setLinkId(apiCommTile.getLinkId());
        // When several linked tiles are converted in a row, the last tile's link id is the one
        // left in SupervisionManager.
        if (null != apiCommTile.getLinkId())
            SupervisionManager.getInstance().setChildId(apiCommTile.getLinkId());

        return tile;
    }

    @Override
    public CommunicationTileList fromModelToApi(CommunicationTile model) {
        return null;
    }
}
