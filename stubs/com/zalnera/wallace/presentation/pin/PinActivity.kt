// Stand-ins for the PIN screens (src/main/java/.../pin/, left out of the build: their event
// handlers open the main screen, the wallet set-up and mnemonic screens and, through them, nearly
// every other screen, which no issue here brings in). Plain empty activities under the names the
// splash opens, so the splash and the location service that opens the splash compile and run.
// They go when the real screens come in.
package com.zalnera.wallace.presentation.pin

import androidx.appcompat.app.AppCompatActivity

class PinActivity : AppCompatActivity()

class CreatePinActivity : AppCompatActivity()
