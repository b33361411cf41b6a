/*
 * Shows one news item passed in as a parcelable under "news_arg". onCreate checks the layout's
 * views, builds the binding and stores the item, and setupBackButton then fills the image, the
 * title and a tag-stripped description.
 */
package com.zalnera.wallace.presentation.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.popup2.BasePopupActivity
import databinding.IncludedHeaderBinding
import com.zalnera.wallace.databinding.ActivityNewsDetailBinding as NewsItemBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.response.News
import com.squareup.picasso.Picasso
import kotlin.text.replace as replaceText
import androidx.viewbinding.ViewBindings as ViewLookup
import java.util.regex.Pattern

class NewsDetailActivity : BasePopupActivity() {
    override val screenName get() = tag

    override val tag = "NewsDetailActivity"

    private var news: News? = null

    private lateinit var binding:
        NewsItemBinding

    /**
     * The views are filled only when news is non-null, so a call made before onCreate reads the
     * extra changes nothing besides animateExit.
     */
    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        news?.let { news ->
            val request = Picasso.get().load(news.thumbnail)
            // fit sizes the loaded image to the ImageView's measured bounds, and noFade shows it
            // without a fade-in.
            request.fit()

            request.noFade()
            request.into(binding.image, null)
            binding.title.text = news.title
            val description = news.description
            // Removes each tag lazily, from a '<' to the next '>', so "<p>Hi <b>you</b></p>"
            // becomes "Hi you"; '.' does not match line breaks, so a tag split across lines stays
            // in the text.
            val pRegex = "<.+?>"
            val pattern = Pattern.compile(pRegex)
            val matcher = pattern.matcher(description)
            val pRegex1 = "<p>.+?</p>"
            val pattern1 = Pattern.compile(pRegex1)
            val s = matcher.replaceAll("")
            val matcher1 = pattern1.matcher(s)
            // Line breaks are removed last, so text on separate lines is joined with no space
            // between.
            binding.description.text = matcher1.replaceAll("")
                .replaceText("\n", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root: ConstraintLayout =
            layoutInflater.inflate(
                R.layout.activity_news_detail,
                null,
                false
            ) as ConstraintLayout

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The guideline and header are only checked for presence; the header binding result is not
        // kept.
        if (ViewLookup.findChildViewById(root, R.id.g_center) as Guideline? == null) {
            throw missingView(R.id.g_center)
        }
        val header: View = ViewLookup.findChildViewById(root, R.id.included_header)
            ?: throw missingView(R.id.included_header)
        IncludedHeaderBinding.bind(header)
        val image = ViewLookup.findChildViewById(root, R.id.iv_image) as ImageView?
            ?: throw missingView(R.id.iv_image)
        val description = ViewLookup.findChildViewById(root, R.id.tv_news_description) as TextView?
            ?: throw missingView(R.id.tv_news_description)
        val title = ViewLookup.findChildViewById(root, R.id.tv_news_title) as TextView?
            ?: throw missingView(R.id.tv_news_title)

        binding = NewsItemBinding(
            root,
            root,
            image,
            description,
            title
        )

        // Read after the binding exists, so setupBackButton can use both; a missing extra leaves
        // news null.
        news = intent?.getParcelableExtra("news_arg")

        setContentView(binding.root)
    }

}
