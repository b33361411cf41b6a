package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/popup_add_import_account, as view binding generates it: one field per view with an id.
 */
class PopupAddImportAccountBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val wbCreate: WallaceButton,
    @JvmField val wbImport: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PopupAddImportAccountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PopupAddImportAccountBinding {
            val root = inflater.inflate(R.layout.popup_add_import_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PopupAddImportAccountBinding {
            var id = R.id.wb_create
            run {
                val wbCreate = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_import
                val wbImport = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return PopupAddImportAccountBinding(rootView as ConstraintLayout, wbCreate, wbImport)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
