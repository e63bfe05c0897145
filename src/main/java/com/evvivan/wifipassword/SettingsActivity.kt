/*
 * Shows the app's settings screen from the preference_listing XML resource and wires three of its
 * entries in onCreate. The feedback entry opens an email chooser, the translate entry opens
 * LActivity, and the version entry gets a formatted summary. onPostCreate then inserts a toolbar
 * above the list, in the same way LActivity does. The preference keys used here must exist in the
 * XML, since each lookup result is used directly.
 */
package com.evvivan.wifipassword

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

class SettingsActivity : PreferenceActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPreferencesFromResource(R.xml.preference_listing)

        this.prefFeedBack = findPreference("pref_feed_back")
        // Returning false from this listener means the click is not reported as handled.
        this.prefFeedBack.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                val device = Build.MODEL
                val release = Build.VERSION.RELEASE
                val i = Intent(Intent.ACTION_SENDTO)
                i.data = Uri.parse("mailto:feedback@app.example")
                i.putExtra(Intent.EXTRA_EMAIL, "feedback@app.example")
                val subject = "Feedback %s - Device: %s - OS: %s - Ver: %s"
                // The subject template gets, in order, the package name, device model, OS release
                // and a fixed version string.
                i.putExtra(Intent.EXTRA_SUBJECT, subject.format(this@SettingsActivity.packageName, device, release, "1.0.1"))
                // The chooser only starts when some activity can handle the mailto intent, so on a
                // device with none the click does nothing.
                if (i.resolveActivity(this@SettingsActivity.packageManager) != null) {
                    this@SettingsActivity.startActivity(Intent.createChooser(i, "Send feedback"))
                }
                return false
            }
        }

        val pref: Preference = this.findPreference("pref_translate")
        pref.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                // An explicit intent that opens the language list screen on top of this one.
                val intent: Intent = Intent(this@SettingsActivity, LActivity::class.java)
                this@SettingsActivity.startActivity(intent)
                return false
            }
        }

        val prefAppVersion = findPreference("pref_app_version")
        // If the string lookup or formatting throws, the exception is dropped and the entry keeps
        // whatever summary it already had.
        try {
            prefAppVersion.summary = this.resources.getString(R.string.pref_app_version_summary).format("1.0.1")
        } catch (ex: Exception) {

        }

    }

    lateinit var prefFeedBack: Preference

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // onPostCreate runs after onCreate has set up the list, so the list view and its ancestors
        // can be found here.
        val root = findViewById<View>(android.R.id.list).parent.parent.parent as LinearLayout
        val bar = LayoutInflater.from(this).inflate(R.layout.preference_toolbar, root, false) as Toolbar
        root.addView(bar, 0)
        bar.setNavigationOnClickListener { finish() }
    }
}
