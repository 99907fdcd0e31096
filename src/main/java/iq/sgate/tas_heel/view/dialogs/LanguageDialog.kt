/*
 * A bottom sheet offering Arabic, English or the system language, marking the current choice with
 * a radio drawable on one of three buttons. On open it reads the stored language from
 * LocaleManager. A tap moves the mark, saves the choice through UserPreferencesHelper, clears the
 * activity's ViewModels and recreates the activity, then dismisses the sheet.
 */
package iq.sgate.tas_heel.view.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.ui.binding.LanguageSelectionBinding
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.base.BaseBottomSheetDialog
import locale.LocaleManager

class LanguageDialog :
    BaseBottomSheetDialog<LanguageSelectionBinding>() {

    private val binding get() = getBinding()

    /**
     * Lazy, so requireContext runs only on first use, after the dialog is attached.
     */
    val checkedDrawable by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_radio)
    }

    override fun createBinding(parent: ViewGroup?): LanguageSelectionBinding =
        LanguageSelectionBinding.inflate(layoutInflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored choice; none marks the system option.
        initViews(LocaleManager.getPreferences().language)

        binding.systemButton.setOnClickListener {
            applyLanguage(null)
        }

        binding.arabicButton.setOnClickListener {
            applyLanguage("ar")
        }

        binding.englishButton.setOnClickListener {
            applyLanguage("en")
        }
    }

    /**
     * Null stands for the system option.
     */
    fun applyLanguage(lang: String?) {
        initViews(lang)
        UserPreferencesHelper.updateLanguage(lang)
        // Clearing the store before recreate keeps the current ViewModels from carrying over into
        // the recreated activity.
        activity?.viewModelStore?.clear()
        activity?.recreate()
        // Allows dismissal even if the activity's state has already been saved during recreation.
        dismissAllowingStateLoss()
    }

    fun initViews(lang: String?) {
        when (lang) {
            "en" -> {
                binding.englishButton.icon = checkedDrawable
                binding.arabicButton.icon = null
                binding.systemButton.icon = null
            }
            "ar" -> {
                binding.arabicButton.icon = checkedDrawable
                binding.englishButton.icon = null
                binding.systemButton.icon = null
            }
            else -> {
                binding.systemButton.icon = checkedDrawable
                binding.englishButton.icon = null
                binding.arabicButton.icon = null
            }
        }
    }
}
