package onboarding

import com.zalnera.wallace.data.model.presentation.MethodName

/**
 * The method screen's navigation: the user chose to create or to import a wallet.
 */
sealed class SelectMethodNavigation {
    class MethodSelected(val methodName: MethodName) : SelectMethodNavigation()
}
