/*
 * An empty PopupAnimationListener, so callers override only the callbacks they need.
 */
package org.dorvorix.core.views.popup;

public class PopupAnimationAadapter implements PopupAnimationListener{

	@Override
	public void onAfterShowPopup() {}

	@Override
	public void onAfterHidePopup() {}
}
