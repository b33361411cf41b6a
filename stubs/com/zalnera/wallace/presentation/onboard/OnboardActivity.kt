// Stand-in for the onboarding screen (src/main/java/.../onboard/OnboardActivity.kt, left out of the
// build: it opens the wallet set-up screens and, through them, the main screen and nearly every
// other screen, which no issue here brings in). A plain empty activity under the name the splash
// opens, so the splash and the location service that opens the splash compile and run. It goes
// when the real screen comes in.
package com.zalnera.wallace.presentation.onboard

import androidx.appcompat.app.AppCompatActivity

class OnboardActivity : AppCompatActivity()
