package app.ui.binding

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderBodyBinding

/**
 * Binding of layout/activity_tutorial, as view binding generates it: one field per view with an id.
 */
class TutorialBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val tutorialToolbar: IncludedHeaderBodyBinding,
    @JvmField val llInitialMessage: LinearLayout,
    @JvmField val cardViewContainer: FrameLayout,
    @JvmField val playerview: SurfaceView,
    @JvmField val tvBottomVideoSubtitle: TextView,
    @JvmField val initTutorialButton: WallaceButton,
    @JvmField val btnContinue: WallaceButton,
    @JvmField val btnSkip: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TutorialBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TutorialBinding {
            val root = inflater.inflate(R.layout.activity_tutorial, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TutorialBinding {
            var id = 0
            run {
                id = R.id.tutorial_toolbar
                val tutorialToolbarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val tutorialToolbar = IncludedHeaderBodyBinding.bind(tutorialToolbarView)
                id = R.id.ll_initial_message
                val llInitialMessage = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.card_view_container
                val cardViewContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
                id = R.id.playerview
                val playerview = ViewBindings.findChildViewById<SurfaceView>(rootView, id) ?: return@run
                id = R.id.tv_bottom_video_subtitle
                val tvBottomVideoSubtitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.init_tutorial_button
                val initTutorialButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_continue
                val btnContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.btn_skip
                val btnSkip = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return TutorialBinding(rootView as ConstraintLayout, tutorialToolbar, llInitialMessage, cardViewContainer, playerview, tvBottomVideoSubtitle, initTutorialButton, btnContinue, btnSkip)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
