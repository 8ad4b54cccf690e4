/*
 * Hosts the main screen: a toolbar, a side drawer and a navigation host whose graph comes from an
 * injected provider. onCreate inflates the layout, sets up the controller and drawer, subscribes
 * to the view model and asks for client info before restoring any saved navigation state.
 * onPostCreate and onNewIntent then send a deep-link string from the intent into the graph,
 * reached from the home destination. Every destination change retitles the toolbar, hides popups,
 * refreshes the blocking status and allows drawer swiping only on home. Leaving with an empty back
 * stack logs the user out.
 */
package org.dorvorix.core.clean.feature.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import org.apache.commons.lang.math.Fraction
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.get
import org.dorvorix.base.extension.getScreenWidth
import org.dorvorix.clientengaging.ui.viewmodel.ClientEngagingViewModel
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.from
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.feature.sdk.account.domain.event.AccountsEvent
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.main.drawer.DrawerInitializer
import org.dorvorix.core.clean.feature.ui.main.event.MainEvent
import org.dorvorix.core.clean.feature.ui.main.model.ClientInfoPresentation
import org.dorvorix.core.clean.feature.ui.main.navigation.MainNavigation
import org.dorvorix.core.clean.feature.ui.main.navigation.graph.NavGraphProvider
import org.dorvorix.core.databinding.ActivityMainBinding
import org.dorvorix.core.views.popup.PopupManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : DorvoRixBaseActivity() {

    companion object {

        /**
         * Extra key written by callingIntent and read by handleDeepLink.
         */
        const val KEY_DEEP_LINK = "deepLink"
        private const val NAV_CONTROLLER_SAVED_STATE = "nav_graph_saved_state"

        /**
         * JvmOverloads lets Java callers omit deepLink. The empty default means handleDeepLink
         * navigates nowhere. CLEAR_TOP removes activities stacked above an existing instance in
         * the task.
         */
        @JvmOverloads
        fun callingIntent(context: Context, deepLink: String = String.empty()): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(KEY_DEEP_LINK, deepLink)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Binds to the view with id drawerLayout, so it is only usable after setContentView in
     * onCreate.
     */
    val binding: ActivityMainBinding by viewBinding(R.id.drawerLayout)

    private val viewModel by viewModel<MainViewModel>()
    private val clientEngagingViewModel by viewModel<ClientEngagingViewModel>()

    private val navigation: MainNavigation by inject()
    private val navGraphProvider: NavGraphProvider by inject()
    private val drawerInitializer: DrawerInitializer by inject()

    /**
     * Lazy because the host fragment exists only once the layout is inflated. The first access
     * happens in initNavigationController, after setContentView.
     */
    private val navController: NavController by lazy {
        navHostFragment.navController
    }

    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Entries in the host's child fragment manager. Zero means the user is back at the graph's
     * first screen.
     */
    private val backStackFragmentsCount: Int
        get() = navHostFragment.childFragmentManager.backStackEntryCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initNavigationController()
        initNavigationDrawer()
        // Observers are registered before loadClientInfo runs, so its loading, failure and client
        // results reach the UI.
        loader(viewModel.loading, uiController::handleLoading)
        failure(viewModel.failure, uiController::handleFailure)
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.client, ::renderClient)
        viewModel.loadClientInfo()
        clientEngagingViewModel.init()
        restoreNavControllerState(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        navigation.setup(this)
        handleDeepLink()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A relaunch may follow a status change, so the blocking status is refreshed before
        // handling the new link.
        viewModel.forceBlockingStatusUpdate()
        // Pops back to home without removing it, so the new deep link lands directly above home.
        handleDeepLink(newIntent = intent) { it.popBackStack(R.id.homeFragment, false) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under a private key that restoreNavControllerState reads back on recreation.
        outState.putBundle(NAV_CONTROLLER_SAVED_STATE, navController.saveState())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards the result to the destination fragment currently shown in the nav host, if
        // there is one.
        val navFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        if (navFragment != null) {
            navFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Falls back to the default behaviour when the controller has no destination to go up to.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    /**
     * Client info and the link-card option are refreshed on every return to the screen. The drawer
     * is closed so it never reappears open.
     */
    override fun onResume() {
        viewModel.loadClientInfo()
        viewModel.updateLinkCardOption()
        binding.drawerLayout.closeDrawers()
        super.onResume()
    }

    override fun onDestroy() {
        navigation.onDestroy()
        super.onDestroy()
    }

    override fun onBlockingStatusChanged(blockingStatus: BlockingStatus) {
        // Hands the latest status to navigation, which holds it.
        navigation.blockingStatus = blockingStatus
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (backStackFragmentsCount == 0) {
            // Replaces the deep-link extra before logging out, once back has emptied the stack.
            intent?.putExtra(KEY_DEEP_LINK, Bundle.EMPTY)
            ApplicationWrapper.getApp().logOut()
        }
    }

    fun handleEvent(event: Event<*>) {
        when (event) {
            is AccountsEvent.LinkCard -> {
                val navigationView = binding.navigationView
                val menu = navigationView.menu
                // event.data is the visibility flag. Nothing changes if the menu lacks this item.
                menu.get(R.id.mi_link_card)?.isVisible = event.data
            }
            is MainEvent.ClientIsBlocked -> if (event.unhandled) {
                event.unhandled = false
                navigation.toNotifications()
            }
            else -> uiController.handleEvent(event)
        }
    }

    private fun handleDeepLink(newIntent: Intent? = null, before: (NavController) -> Unit = {}) {
        // A new intent takes precedence. Otherwise the activity's stored intent is read, and a
        // missing extra becomes an empty string that skips navigation.
        val intent: Intent? = newIntent ?: getIntent()
        val deepLink: String = intent?.extras?.getString(KEY_DEEP_LINK) ?: ""
        if (deepLink.isNotEmpty()) {
            // Clearing the stored intent's extra stops a later onPostCreate from replaying the
            // same link.
            getIntent().removeExtra(KEY_DEEP_LINK)
            before(navController)
            // launchSingleTop avoids stacking a second copy when the link targets the destination
            // already on top.
            navController.from(R.id.homeFragment) { navigate(Uri.parse(deepLink), navOptions { launchSingleTop = true }) }
        }
    }

    private fun renderClient(client: ClientInfoPresentation?) {
        // A null client leaves the drawer header as it was.
        client?.let { drawerInitializer.initHeader(binding.navigationView, it.avatarUrl, it.name) }
    }

    private fun initNavigationController() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        val navInflater = navController.navInflater
        navController.graph = navGraphProvider.provide(navInflater)

        val navGraph = navController.graph
        val drawerLayout = binding.drawerLayout
        // Built from the graph, so only its start destination counts as top level. The openable
        // drawer makes the toolbar icon open it there. The fallback returns false when up cannot
        // be handled.
        val appBarConfig: AppBarConfiguration = AppBarConfiguration.Builder(navGraph)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(navController = navController, configuration = appBarConfig)
        binding.navigationView.setupWithNavController(navController = navController)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.toolbar.title = String.empty()
            binding.toolbarTitle.text = destination.label

            PopupManager.hideAll()
            viewModel.forceBlockingStatusUpdate()
            manageAbilityToOpenDrawerBySwipe(destination)
        }
    }

    private fun initNavigationDrawer() {
        with(binding) {
            navigationView.run {
                menu.clear()
                inflateMenu(drawerInitializer.getMenuRes())
                drawerInitializer.initMenuItems(this)
                // The drawer takes two thirds of the screen width, for example 1080 px becomes 720
                // px.
                layoutParams.width = (this@MainActivity.getScreenWidth() * Fraction.TWO_THIRDS.toFloat()).toInt()
            }

            drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    // Client info reloads each time the drawer opens, keeping the header's avatar
                    // and name current.
                    viewModel.loadClientInfo()
                }
            })
        }
    }

    private fun manageAbilityToOpenDrawerBySwipe(destination: NavDestination) {
        // Swiping opens the drawer only on home. Every other destination keeps it locked closed.
        val lockMode = if (destination.id == R.id.homeFragment) {
            DrawerLayout.LOCK_MODE_UNLOCKED
        } else {
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        }
        binding.drawerLayout.setDrawerLockMode(lockMode)
    }

    private fun restoreNavControllerState(savedInstanceState: Bundle?) {
        // Only a bundle previously written by onSaveInstanceState is restored. A first launch
        // skips this.
        if (savedInstanceState != null && savedInstanceState.containsKey(NAV_CONTROLLER_SAVED_STATE)) {
            navController.restoreState(savedInstanceState.getBundle(NAV_CONTROLLER_SAVED_STATE))
        }
    }

   override fun isRestrictedScreen(): Boolean = false

}
