/*
 * Binds the ct_web_view layout to a typed holder: a FrameLayout root holding a FrameLayout found
 * under click_view and a WebView. inflate creates the tree and passes the root to bind. bind finds
 * click_view and then web_view and builds the holder, or throws naming the first ID not found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class CtWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickView;

  @NonNull
  public final WebView webView;

  private CtWebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clickView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets this layout's root. With attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.ct_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.click_view;
      FrameLayout clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a FrameLayout, even
      // if both children were found.
      return new CtWebViewBinding((FrameLayout) rootView, clickView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
