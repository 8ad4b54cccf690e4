/*
 * Opens SupervisionInvitationActivity from the current activity and passes the tile message under
 * keyRequestSupervisorMessage. postAction is never invoked, and only BaseAction state is parceled.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.tiles.SupervisionInvitationActivity;

public class ActionShowContactList extends BaseAction {
    public static final Parcelable.Creator<ActionShowContactList> CREATOR = new Parcelable.Creator<ActionShowContactList>() {
        @Override
        public ActionShowContactList createFromParcel(Parcel source) {
            return new ActionShowContactList(source);
        }

        @Override
        public ActionShowContactList[] newArray(int size) {
            return new ActionShowContactList[size];
        }
    };

    public ActionShowContactList(){
    }

    public  ActionShowContactList(Parcel parcel){
        super(parcel);
    }

    @Override
    public void run() {
        Intent intentContactList = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), SupervisionInvitationActivity.class);
        // The extra is put even when message is null, so the key is present but holds a null
        // string, and readers of it must accept null.
        intentContactList.putExtra("keyRequestSupervisorMessage", message);
        ApplicationWrapper.getApp().getCurrentActivity().startActivity(intentContactList);
    }
}
