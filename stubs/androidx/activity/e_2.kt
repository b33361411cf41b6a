package androidx.activity

/**
 * Stands for an R8-merged runnable class that an obfuscated build placed in androidx.activity
 * (a `(target, kind)` constructor and a switch on the kind). The first commit holds no copy of it;
 * its only caller, app.search.widget.SearchToggleAction, posts kind 3 for the search field after a
 * toggle, and that step's body can't be told from the merged code, so it does nothing here.
 */
class e_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {}
}
