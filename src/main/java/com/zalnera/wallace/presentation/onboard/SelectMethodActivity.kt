/*
 * Lets the user choose between creating and importing a wallet. A button tap only reports a
 * MethodName to SelectMethodViewModel. The activity starts NameWalletActivity when the view
 * model's navigation LiveData delivers MethodSelected back to it. onCreate sets the binding that
 * both later overrides read.
 */
package com.zalnera.wallace.presentation.onboard

import android.os.Bundle
import android.view.View
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MethodName
import com.zalnera.wallace.presentation.wallet.create.NameWalletActivity
import databinding.SelectMethodBinding
import extensions.setOnClick
import onboarding.SelectMethodNavigation
import onboarding.SelectMethodViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen where the user chooses to create or import a wallet. Each choice opens
 * NameWalletActivity with that MethodName.
 */
class SelectMethodActivity : BasePopupActivity() {

    private val viewModel: SelectMethodViewModel by viewModel()
    private lateinit var binding: SelectMethodBinding
    override val TAG: String = "SelectMethodActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = SelectMethodBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)
    }

    override fun onContentReady() {
                // Only MethodSelected starts an activity. Any other SelectMethodNavigation value
                // reaching this observer is ignored.
                this.viewModel.navigation.observe(this) { navigation ->
            if (navigation is SelectMethodNavigation.MethodSelected) {
                startActivity(NameWalletActivity.newIntent(this, navigation.methodName))
            }
        }
            }

    override fun setupBackButton() {
        super.setupBackButton()
                // The shared header's back button is hidden, so the header shows no back arrow
                // here. Its description text is reused as the screen title.
                this.binding.includedHeader.backButton.visibility = View.GONE
        this.binding.includedHeader.description.text =
            this.getString(R.string.onboard_select_method_title_label)

                // Navigation does not happen here. It waits for the view model to emit
                // MethodSelected to the observer in onContentReady.
                this.binding.createWalletButton.setOnClick {
            this@SelectMethodActivity.viewModel.methodSelected(MethodName.CREATE)
        }

                this.binding.loadWalletButton.setOnClick {
            this@SelectMethodActivity.viewModel.methodSelected(MethodName.IMPORT)
        }
            }
}
