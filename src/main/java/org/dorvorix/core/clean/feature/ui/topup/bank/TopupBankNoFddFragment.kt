/*
 * Shows the bank top-up screen for the hasFdd = false case, with a confirm button that opens
 * FullRegistrationActivity after a secret-answer check. This fragment's own view model reports
 * failures and the hasFdd flag. When that flag turns true, the top-up view model shared with the
 * navigation graph reloads payment types. Each blocking status update, and each resume, reloads
 * the profile and shows the confirm button only while a FDD request tile exists.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.navigation.fragment.NavHostFragment
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.show
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.documents.FullRegistrationActivity
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.topup.TopupViewModel
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.core.utils.communicationtile.CommunicationTileActions
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.qualifier.TypeQualifier

class TopupBankNoFddFragment : BaseFragment() {

    /**
     * The owner is this fragment, so this view model lives and dies with the fragment rather than
     * the graph.
     */
    private val viewModel: TopupBankNoFddViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            TopupBankNoFddViewModel::class,
            null
        )
    }

    // Shared with the top-up navigation graph: the fragment scope is linked to the back stack entry's scope
    private val topupViewModel: TopupViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val backStackEntry =
            NavHostFragment.findNavController(this).getBackStackEntry(R.id.topupFragment)
        val scope = getKoin().getOrCreateScope(
            backStackEntry.getScopeId(),
            TypeQualifier(this::class)
        )
        // Linking lets definitions missing from the fragment scope be resolved from the back stack
        // entry's scope.
        this.scope.linkTo(scope)
        this.scope.getViewModel(
            null,
            null,
            null,
            {
                // With the topupFragment entry as owner, every fragment asking for it gets the
                // same TopupViewModel while that entry stays on the back stack; getBackStackEntry
                // throws if it is absent.
                val entry =
                    NavHostFragment.findNavController(this).getBackStackEntry(R.id.topupFragment)
                ViewModelOwner.from(entry, entry)
            },
            TopupViewModel::class,
            null
        )
    }
    private val blockingStatus by blockingStatus()

    /**
     * Set by newInstance and kept in the arguments, so a fragment the system recreates keeps it;
     * 0 otherwise.
     */
    var titleResource: Int
        get() = arguments?.getInt(TITLE_RESOURCE) ?: 0
        set(value) {
            // Replaces the whole arguments bundle, so any arguments set earlier are lost.
            arguments = Bundle().apply { putInt(TITLE_RESOURCE, value) }
        }
    override fun getTitle(): Int = titleResource


    public override fun layoutId() = R.layout.fragment_bank_transfer_no_fdd

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Observers are registered before super.onCreateView inflates layoutId.
        with(viewModel) {
            observe(failure, ::handleFailure)
            observe(hasFdd) { hasFdd ->
                if (hasFdd == true) {
                    topupViewModel.loadPaymentTypes()
                }
            }
        }
        observe(blockingStatus, ::handleBlockingStatus)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe call skips the listener if the layout has no button_confirm.
        requireView().findViewById<Button>(R.id.button_confirm)?.setOnClickListener {
            val fddTileMessage = CommunicationTileActions.getFddTileMessage()
            val helper = SecretAnswerVerificationManager(
                ApplicationWrapper.getApp().profileInfoModel.secretQuestion,
                fddTileMessage
            )
            helper.startSecretAnswerVerification(object :
                SecretAnswerVerificationManager.SecretAnswerVerificationListener {
                // Only success is handled; the activity is started from the fragment's context.
                override fun onVerificationSuccess(answer: String) {
                    startActivity(Intent(context, FullRegistrationActivity::class.java))
                }
            })
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Re-runs the check with the last status, or NONE if none has arrived yet, so the profile
        // and the button state are refreshed each time the screen comes back to the foreground.
        handleBlockingStatus(blockingStatus.value ?: BlockingStatus.NONE)
    }

    private fun handleBlockingStatus(blockingStatus: BlockingStatus) {
        // The loaded profile feeds the hasFdd observer above.
        viewModel.loadProfile()

        // Visibility depends only on the tile lookup, not on the status passed in.
        if (CommunicationTileActions.isHasFddRequestTile()) {
            requireView().findViewById<Button>(R.id.button_confirm)?.show()
        } else {
            requireView().findViewById<Button>(R.id.button_confirm)?.hide()
        }
    }

    companion object {
        private const val TITLE_RESOURCE = "titleResource"

        /**
         * Use this factory so the title survives recreation through the arguments.
         */
        fun newInstance(@StringRes title: Int): TopupBankNoFddFragment {
            val f = TopupBankNoFddFragment()
            f.titleResource = title
            return f
        }
    }
}
