/*
 * A singleton search strategy for participants, used by ParticipantsDropdown's filter.
 */
package org.dorvorix.core.components.dropdown.participants;

import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.model.IParticipant;
import org.dorvorix.core.utils.StringUtils;

public class ParticipantsFilterListStrategy extends DefaultFilterListStrategyBase<IParticipant> {
    private static ParticipantsFilterListStrategy instance = new ParticipantsFilterListStrategy();

    private ParticipantsFilterListStrategy() {
    }

    public static ParticipantsFilterListStrategy getInstance() {
        return instance;
    }

    /**
     * Matches case-insensitively when the keyword appears in the display name or in the phone. For
     * example, the keyword "55" matches any participant whose phone contains 55.
     */
    @Override
    protected boolean match(IParticipant item, CharSequence keyword) {
        return StringUtils.isContainIgnoreCase(item.getDisplayName(), keyword)
                || StringUtils.isContainIgnoreCase(item.getPhone(), keyword);
    }
}
