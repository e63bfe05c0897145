/*
 * Shows a preference screen built from the language_listing XML resource and, once the view
 * hierarchy exists, puts a toolbar above the list whose navigation button closes the activity.
 */
package com.evvivan.wifipassword

import android.os.Bundle
import android.preference.PreferenceActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

class LActivity : PreferenceActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.language_listing)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Goes three parents up from the preference list to its enclosing LinearLayout; adding at
        // index 0 places the toolbar above the list, and the cast throws if that ancestor is
        // another layout type.
        val root = findViewById<View>(android.R.id.list).parent.parent.parent as LinearLayout
        val bar = LayoutInflater.from(this).inflate(R.layout.toolbar_main, root, false) as Toolbar
        root.addView(bar, 0)
        bar.setNavigationOnClickListener { finish() }
    }
}
