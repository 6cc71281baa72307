package com.obromex.guardians.home

import app.presentation.core.view.BaseActivity
import com.obromex.guardians.R

/**
 * The app's single activity, which the launcher starts and AppRestarter restarts: it hosts the
 * navigation graph (splash, dispatch, onboarding, home) in a NavHostFragment.
 */
class HomeActivity : BaseActivity() {
    override val layoutResId: Int?
        get() = R.layout.activity_home
}
