// The SDK initialiser WallaceApplication calls: the default FirebaseApp (firebase-common, served),
// from the options in the app's resources (values/google_services.xml, as the google-services
// build plugin would write them). The Crashlytics stand-in reads its context from it.
package appcore

import android.content.Context
import com.google.firebase.FirebaseApp

object AppCore {
    fun initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
}
