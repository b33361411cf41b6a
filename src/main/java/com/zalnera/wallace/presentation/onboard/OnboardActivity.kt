/*
 * Runs the onboarding consent screen: taps on the privacy and terms radio buttons are sent to
 * OnboardViewModel, and its LiveData streams set those buttons' checked state and whether Continue
 * is enabled. Continue calls completeOnboard, and the navigation events that follow go to an
 * ActivityObserver. onCreate sets the lateinit binding, which onContentReady and setupBackButton
 * both read, so both need onCreate to have run first or the access throws.
 */
package com.zalnera.wallace.presentation.onboard

import android.os.Bundle
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.WebActivity
import databinding.OnboardBinding
import app.callbacks.ActivityObserver
import extensions.setOnClick
import onboarding.OnboardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardActivity : BasePopupActivity() {

    private val viewModel: OnboardViewModel by viewModel()
    lateinit var binding: OnboardBinding
    override val TAG: String = "OnboardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = OnboardBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)
    }

    override fun onContentReady() {
                // Each observer sets isChecked and isSelected together because the tap handlers
                // read isSelected to work out the next state. A value pushed from the view model
                // is therefore what the next tap flips from.
                this.viewModel.privacyChecked.observe(this) { checked ->
            this.binding.rbPrivacyPolicy.isChecked = checked
            this.binding.rbPrivacyPolicy.isSelected = checked
        }
        this.viewModel.termsChecked.observe(this) { checked ->
            this.binding.rbTermsUse.isChecked = checked
            this.binding.rbTermsUse.isSelected = checked
        }
        this.viewModel.continueEnabled.observe(this) { enabled ->
            this.binding.wbContinue.isEnabled = enabled
        }
        // Accepting goes on to creating the PIN (OnboardEvent.OpenCreatePin), which then opens
        // the method selection.
        this.viewModel.navigation.observe(this, ActivityObserver(this, 4))
            }

    override fun setupBackButton() {
        super.setupBackButton()
                this.binding.vPaddingButtonPrivacy.setOnClick {
                        // Toggle the radio button by hand, since a RadioButton cannot be unchecked by tapping it
                        val checked = !this@OnboardActivity.binding.rbPrivacyPolicy.isSelected
            // isSelected is kept equal to isChecked for the next tap. For example, with isSelected
            // false, both become true and acceptPrivacy(true) is sent.
            this@OnboardActivity.binding.rbPrivacyPolicy.isChecked = checked
            this@OnboardActivity.binding.rbPrivacyPolicy.isSelected = checked

                        // isChecked was just set to checked, so this passes the new state, not the
                        // old one.
                        this@OnboardActivity.viewModel.acceptPrivacy(this@OnboardActivity.binding.rbPrivacyPolicy.isChecked)
        }

                // Same toggle as the privacy row, reported through acceptTerms.
                this.binding.vPaddingButtonTerms.setOnClick {
                        val checked = !this@OnboardActivity.binding.rbTermsUse.isSelected
            this@OnboardActivity.binding.rbTermsUse.isChecked = checked
            this@OnboardActivity.binding.rbTermsUse.isSelected = checked

                        this@OnboardActivity.viewModel.acceptTerms(this@OnboardActivity.binding.rbTermsUse.isChecked)
        }

                // Tapping the row itself, rather than the padding view around its radio button,
                // opens the policy page in WebActivity and leaves consent unchanged.
                this.binding.clPrivacy.setOnClick {
            val url = getString(R.string.url_privacy)
            startActivity(WebActivity.newIntent(context = this, url = url))
        }

                this.binding.clTerms.setOnClick {
            val url = getString(R.string.url_terms_and_conditions)
            startActivity(WebActivity.newIntent(context = this, url = url))
        }

                // Whether this button can be tapped is set only by the continueEnabled observer in
                // onContentReady.
                this.binding.wbContinue.setOnClick {
            this@OnboardActivity.viewModel.completeOnboard()
        }
            }
}
