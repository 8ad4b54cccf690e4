/*
 * Runs an optional follow-up action once a runtime permission request succeeds. run finds the
 * coordinator registered on the current activity for permissionRequestType. It passes that
 * coordinator's launcher to AdvancedPermissionsHelper with two callbacks: success runs
 * actionOnSuccess, and failure hands the throwable to the handler resolved from the Koin root
 * scope. Link id and message set here are copied to actionOnSuccess as well.
 */
package org.dorvorix.core.utils.communicationtile.actions

import android.os.Parcel
import android.os.Parcelable
import kotlin.LazyThreadSafetyMode
import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.activity.base.DorvoRixBaseActivity

class ActionCheckPermission(
    private val permissionRequestType: AppPermissionRequestType,
    private val actionOnSuccess: BaseAction?
) : BaseAction() {
    /**
     * Forwarding keeps the follow-up action, which is the one that runs after a grant, in step
     * with this action's link id.
     */
    override fun setLinkId(linkId: Long?) {
        super.setLinkId(linkId)
        actionOnSuccess?.setLinkId(linkId)
    }

    override fun setMessage(message: String?) {
        super.setMessage(message)
        actionOnSuccess?.setMessage(message)
    }

    private val rootScope = getKoin().scopeRegistry.rootScope
    /**
     * Resolved from the root scope on first use and reused afterwards; SYNCHRONIZED makes
     * concurrent first calls share one instance.
     */
    private val failureHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        rootScope.get<PermissionRequestFailureHandler>()
    }

    override fun run() {
        // The current activity must be a DorvoRixBaseActivity or this cast throws.
        val activity = ApplicationWrapper.getApp().currentActivity as DorvoRixBaseActivity
        val coordinator =
            activity.permissionLifecycleObservers[permissionRequestType]

        // With no coordinator for the type, or no launcher on it, nothing is launched and
        // actionOnSuccess never runs.
        coordinator?.launcher?.let { launcher ->
            AdvancedPermissionsHelper.launchPermissionRequest(
                activity,
                launcher,
                { actionOnSuccess?.let { it.run() } },
                { throwable -> failureHandler.handle(throwable) }
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by enum name and rebuilt with valueOf, so the write order (name, then action)
        // must match the Creator's read order.
        parcel.writeString(permissionRequestType.name)
        parcel.writeParcelable(actionOnSuccess, flags)
    }


    class Creator : Parcelable.Creator<ActionCheckPermission> {
        override fun createFromParcel(parcel: Parcel) =
            ActionCheckPermission(
                AppPermissionRequestType.valueOf(parcel.readString()!!),
                parcel.readParcelable(ActionCheckPermission::class.java.classLoader)
            )


        override fun newArray(size: Int): Array<ActionCheckPermission?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionCheckPermission> = Creator()
    }
}
