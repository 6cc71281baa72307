package com.obromex.guardians.home

import android.os.Bundle
import app.deeplink.putDeepLinkExtras
import app.presentation.core.view.BaseActivity
import com.obromex.guardians.R

/**
 * The app's single activity, which the launcher starts and AppRestarter restarts: it hosts the
 * navigation graph (splash, dispatch, onboarding, home) in a NavHostFragment. A shortcut's or the
 * widget's link opens it with the link's page and parameters as extras, which home routes.
 */
class HomeActivity : BaseActivity() {
    override val layoutResId: Int?
        get() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putDeepLinkExtras()
        super.onCreate(savedInstanceState)
    }
}
