// Stands for datatransport's Clock as the merged app.ui.binding.HeaderBinding's factory reads it
// (ProfileRules): the served Clock.
package rules;

public interface ProfileRules extends com.google.android.datatransport.runtime.time.Clock {
}
