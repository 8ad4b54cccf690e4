/*
 * Fragment that only inflates a fixed no-data layout. Its onCreateView skips super, so the base
 * session check and analytics observer from view creation are not set up, though the resume check
 * still runs.
 */
package org.dorvorix.core.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.dorvorix.core.R;

public class NoDataToShowFragment extends DorvoRixBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_data, container, false);
    }
}
