/*
 * Callbacks that Popup fires when its show or hide slide finishes.
 */
package org.dorvorix.core.views.popup;

public interface PopupAnimationListener {

	void onAfterShowPopup();

	void onAfterHidePopup();
}
