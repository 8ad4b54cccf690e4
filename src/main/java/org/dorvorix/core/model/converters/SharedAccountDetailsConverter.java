/*
 * Static helpers that convert lists of shared-account participants between the server entity and
 * the app model. Each call returns a new list whose entries follow the order of its input.
 */
package org.dorvorix.core.model.converters;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.api.entity.Sharedaccountdetail;
import org.dorvorix.core.model.SharedParticipant;

public class SharedAccountDetailsConverter
{

    /**
     * Only the cancelled flag and the phone number are sent to the server; the accepted state and
     * the user name are not part of the request.
     */
    public static List<Sharedaccountdetail> fromModelToApi(List<SharedParticipant> sharedParticipants)
    {
        List<Sharedaccountdetail> apiShareSettingses = new ArrayList<>();

        for (SharedParticipant sharedparticipant : sharedParticipants)
        {
            Sharedaccountdetail apiSharedaccountdetail = new Sharedaccountdetail();
            apiSharedaccountdetail.setCancelled(sharedparticipant.isCanceledShareInvitation());
            apiSharedaccountdetail.setPhoneNumber(sharedparticipant.getPhone());
            apiShareSettingses.add(apiSharedaccountdetail);
        }
        return apiShareSettingses;
    }

    /**
     * Reads the accepted and cancelled flags, the user name and the phone number for each
     * participant.
     */
    public static List<SharedParticipant> fromApiToModel(List<Sharedaccountdetail> shareSettingses)
    {
        List<SharedParticipant> sharedParticipants = new ArrayList<>();
        for (Sharedaccountdetail sharedaccountdetail : shareSettingses)
        {
            SharedParticipant sharedParticipant = new SharedParticipant();
            // Null flags from the server are read as false, so both invitation flags end up as
            // false rather than unset.
            sharedParticipant.setAcceptedShareInvitation(sharedaccountdetail.getAccepted() == null ? false : sharedaccountdetail.getAccepted());
            sharedParticipant.setCancelledShareInvitation(sharedaccountdetail.getCancelled() == null ? false : sharedaccountdetail.getCancelled());
            sharedParticipant.setUsername(sharedaccountdetail.getUserName());
            sharedParticipant.setPhone(sharedaccountdetail.getPhoneNumber());
            sharedParticipants.add(sharedParticipant);
        }
        return sharedParticipants;
    }
}
