package app.popup2

/**
 * A screen that sets its views up in initViews (PinActivity); it runs as the base's setupViews.
 */
abstract class BaseActivity : BasePopupActivity() {
    protected open fun initViews() {}

    override fun setupViews() {
        initViews()
    }
}
