/*
 * Extensions that tie views to shared helpers. One keeps a bottom-hiding view shown as a pager
 * scrolls, and another loads images through the ImageLoader singleton with a resource fallback.
 * Two more listen to FloatingLabelEditText, one for finished form input and one for every edit.
 */
package org.dorvorix.core.clean.base.extension.view

import android.text.Editable
import android.view.View
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

import org.dorvorix.core.api.utils.ImageLoader
import org.dorvorix.core.clean.base.extension.showBottomNavigation
import org.dorvorix.core.form.DefaultFormInputListener
import org.dorvorix.core.form.IFormInput
import org.dorvorix.core.utils.text.TextWatcherAdapter
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

fun ViewPager2.synchronizeScrolling(view: View) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // The view must sit directly in a CoordinatorLayout, or this cast throws
            // ClassCastException on the first scroll state change; a behavior of any other type is
            // simply skipped.
            val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
            (layoutParams.behavior as? HideBottomViewOnScrollBehavior<View>)?.showBottomNavigation(view)
        }
    })
}

fun ImageView.loadImage(url: String?) {
    ImageLoader.getInstance().loadImage(url, this)
}

fun ImageView.loadImage(url: String?, defaultImage: Int) {
    // A null or empty URL sets the fallback resource and never reaches ImageLoader; for example,
    // "" shows defaultImage.
    if (url.isNullOrEmpty()) this.setImageResource(defaultImage)
    else loadImage(url)
}

fun FloatingLabelEditText.onFormInput(listener: (CharSequence?) -> Unit) =
    addInputListener(object : DefaultFormInputListener<CharSequence>() {
        override fun onInputEnded(input: IFormInput<CharSequence>?, isChanged: Boolean) {
            // This fires only when input ended with a changed value, and a null input passes a
            // null argument.
            if (isChanged) listener(input?.value)
        }
    })

fun FloatingLabelEditText.onInput(listener: (Editable?) -> Unit) =
    addTextChangedListener(object : TextWatcherAdapter() {
        override fun afterTextChanged(input: Editable?) = listener(input)
    })
