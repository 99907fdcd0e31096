/*
 * A LinearLayout that inflates its own child layout and sets its icon and title from the icon and
 * title XML attributes given where it is declared.
 */
package iq.sgate.tas_heel.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.CustomSettingButtonBinding
import iq.sgate.tas_heel.R

class CustomSettingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Built on first access, which happens in init; attaching to this view adds the layout's views
     * as its children.
     */
    private val binding by lazy {
        CustomSettingButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomSettingButton).apply {
            binding.startIcon.setImageDrawable(getDrawable(R.styleable.CustomSettingButton_icon))
            binding.title.text = getString(R.styleable.CustomSettingButton_title)
            // Frees the TypedArray once both attributes have been read.
            recycle()
        }
    }
}
