/*
 * Hosts the move-my-funds flow in an empty layout, starting with the info-entry fragment and
 * handing it the launch extras. Those extras include the operation that callingIntent stores under
 * the MmfOperation class name. The activity owns a MoveMyFundsModel, exposes it through getModel,
 * and saves it to and restores it from the instance-state bundle so it survives recreation.
 */
package org.dorvorix.core.activity.move_funds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.move_funds.fragment.MoveMyFundsInfoEntryFragment;
import org.dorvorix.core.activity.move_funds.model.MoveMyFundsStep;
import org.dorvorix.core.model.MoveMyFundsModel;
import org.dorvorix.core.model.enums.MmfOperation;

public class MoveMyFundsContainerActivity extends DorvoRixFragmentActivity<MoveMyFundsStep> {

    private MoveMyFundsModel model;

    public static Intent callingIntent(Context context, MmfOperation operation) {
        Intent intent = new Intent(context, MoveMyFundsContainerActivity.class);
        intent.putExtra(MmfOperation.class.getSimpleName(), operation);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        // A fresh model is made on every create, and on recreation onRestoreInstanceState later
        // replaces it. That restore builds its key from model.getClass(), so model must be
        // non-null by then, which this line ensures.
        model = new MoveMyFundsModel();

        MoveMyFundsInfoEntryFragment fragment = switchToFragment(MoveMyFundsInfoEntryFragment.class, false);

        // The fragment gets arguments only when the intent carries extras.
        if (getIntent().getExtras() != null)
            fragment.setArguments(getIntent().getExtras());
    }

    @Override
    public void onStepComplete(MoveMyFundsStep step, Map data) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is the model's simple class name, and the restore below must use the same key.
        outState.putParcelable(model.getClass().getSimpleName(), model);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        model = savedInstanceState.getParcelable(model.getClass().getSimpleName());
    }

    public MoveMyFundsModel getModel() {
        return model;
    }

    @Override
    public int getActivityLabel() {
        return R.string.move_my_funds_title;
    }
}
