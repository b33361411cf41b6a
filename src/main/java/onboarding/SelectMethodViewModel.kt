package onboarding

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.data.model.presentation.MethodName

class SelectMethodViewModel : BaseViewModel() {
    val navigation = MutableLiveData<SelectMethodNavigation>()

    fun methodSelected(methodName: MethodName) {
        navigation.value = SelectMethodNavigation.MethodSelected(methodName)
    }
}
