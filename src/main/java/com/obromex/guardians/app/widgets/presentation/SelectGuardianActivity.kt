package com.obromex.guardians.app.widgets.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The watch-guardian widget's configuration activity, which the host starts when the widget is
 * placed: it shows [SelectGuardianFragment]; left without a choice, the widget is not placed.
 */
class SelectGuardianActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, SelectGuardianFragment())
                .commit()
        }
    }
}
