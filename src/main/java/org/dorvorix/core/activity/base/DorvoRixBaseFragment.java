/*
 * Base fragment that restarts the application and finishes the host activity when a login-required
 * screen finds no logged-in session. The check runs on view creation and on every resume. It also
 * registers an analytics screen-title observer on its lifecycle and lazily creates one Form per
 * fragment instance.
 */
package org.dorvorix.core.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import org.dorvorix.base.extension.BooleanKt;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.clean.base.presentation.lifecycle.AnalyticsScreenTitleListener;
import org.dorvorix.core.clean.feature.sdk.session.extension.ClientSessionKt;
import org.dorvorix.core.form.Form;

public abstract class DorvoRixBaseFragment extends Fragment {

    private Form form;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        restartIfModelLost();
        getLifecycle().addObserver(new AnalyticsScreenTitleListener(this));
        // Returns no view. Subclasses override this to inflate a layout, and only those calling
        // super get the session check and analytics observer set up here.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        restartIfModelLost();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void restartIfModelLost() {
        // All three conditions must hold; the activity null check skips the restart while the
        // fragment is detached.
        if (isLoginRequired() && BooleanKt.not(ClientSessionKt.isLoggedIn()) && getActivity() != null) {
            ApplicationWrapper.getApp().restartApplication();
            getActivity().finish();
        }
    }

    public Form getForm() {
        if (form == null) {
            // Created on first use with the current activity; if first called before attach,
            // getActivity() is null and the Form gets null.
            form = new Form(getActivity());
        }

        return form;
    }

    @StringRes
    public int getTitle() {
        // Default of -1 is not a string resource id; subclasses override to give a real title.
        return -1;
    }

    public boolean isLoginRequired() {
        return true;
    }
}
