/*
 * Base for step-by-step activities that show one fragment at a time in a container. Each fragment
 * is tagged in the fragment manager and the back stack by its class's simple name. Switching
 * replaces the container's fragment, hides the keyboard, commits and sets the toolbar title from
 * the fragment's step name. Back navigation and resume look fragments up by that tag in the back
 * stack to restore titles. Subclasses react to finished steps through onStepComplete.
 */
package org.dorvorix.core.activity.base;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Map;

import org.dorvorix.core.utils.AndroidUtils;

public abstract class DorvoRixFragmentActivity<StepIdEnum extends Enum> extends BaseToolbarActivity {

    public abstract void onStepComplete(StepIdEnum currentStep, Map arguments);

    @Override
    public void onBackPressed() {
        // With at least two back stack entries the title is set to the lower fragment's step name
        // before popping. With one or none, the activity finishes instead of popping.
        IDorvoRixFragment previousFragment = getPreviousFragment();
        if (previousFragment != null) {
            setTitle(previousFragment.getStepName());
            super.onBackPressed();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Position 0 is the top back stack entry. A fragment committed without addToBackStack is
        // not found, so the title stays unchanged.
        IDorvoRixFragment currentFragment = findFragmentByPosition(0);
        if (currentFragment != null) {
            setTitle(currentFragment.getStepName());
        }
    }

    public IDorvoRixFragment getPreviousFragment() {
        return findFragmentByPosition(1);
    }

    protected <T extends IDorvoRixFragment> T switchToFragment(Class<T> fragmentClass, boolean addToBackStack, int containerLayoutId) {
        T fragmentInstance;
        try {
            // newInstance needs an accessible no-argument constructor; any failure here or in the
            // transaction is caught below and yields null.
            fragmentInstance = fragmentClass.newInstance();

            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction()
                    .replace(containerLayoutId, (Fragment) fragmentInstance, fragmentClass.getSimpleName());
            if (addToBackStack) {
                // The back stack entry name equals the fragment tag, which lets
                // findFragmentByPosition map entries back to fragments.
                transaction.addToBackStack(fragmentClass.getSimpleName());
            }
            AndroidUtils.setKeyboardVisible(this, getCurrentFocus(), false);
            transaction.commit();
            // Title is set right after commit, which is asynchronous, so the title changes before
            // the new fragment is attached.
            setTitle(fragmentInstance.getStepName());
            return fragmentInstance;
        } catch (Exception ex) {
            Log.e(this.getClass().getSimpleName(), "Exception occured", ex);
        }
        return null;
    }

    public <T extends IDorvoRixFragment> T switchToFragment(Class<T> fragmentClass, boolean addToBackStack) {
        return switchToFragment(fragmentClass, addToBackStack, getContainerLayoutId());
    }

    public <T extends IDorvoRixFragment> T findFragment(Class<T> fragmentClass) {
        if (fragmentClass == null) {
            return null;
        }
        // Unchecked cast of the fragment found by simple-name tag; null when no such fragment is
        // added.
        return (T) this.getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName());
    }

    private IDorvoRixFragment findFragmentByPosition(int fragmentPosition) {
        int size = this.getSupportFragmentManager().getBackStackEntryCount();

        if (size > fragmentPosition) {
            // Positions count down from the top. With 3 entries, position 0 reads index 2 and
            // position 1 reads index 1. When size is not above the position, null is returned.
            FragmentManager.BackStackEntry backEntry = this.getSupportFragmentManager().getBackStackEntryAt(size - fragmentPosition - 1);
            String tag = backEntry.getName();
            return (IDorvoRixFragment) this.getSupportFragmentManager().findFragmentByTag(tag);
        } else {
            return null;
        }
    }
}
