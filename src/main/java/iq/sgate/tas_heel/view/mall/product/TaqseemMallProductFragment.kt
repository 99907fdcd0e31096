/*
 * Shows one mall product and lets the user book it after a selfie check. On view creation it asks
 * the activity-scoped TaqseemMallViewModel to load the selected product and renders loading,
 * failure and success from its LiveData. The order button opens a liveness dialog, and the selfie
 * URI it returns goes to bookProduct, whose progress comes back through a second observed stream.
 */
package iq.sgate.tas_heel.view.mall.product

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.api.ApiEvent
import app.ui.binding.TaqseemMallProductBinding
import extensions.loadInto
import extensions.showErrorSnackbar
import extensions.showSuccessSnackbar
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.mall.TaqseemMallProductResponse
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.dialogs.SelfieLivenessDialog
import java.text.DecimalFormat

class TaqseemMallProductFragment : BaseFragment<TaqseemMallProductBinding>() {
    private val viewModel by activityViewModels<TaqseemMallViewModel>()
    /**
     * Built on first click and reused for this fragment instance; a null URI from the dialog is
     * dropped, so no booking starts without a selfie.
     */
    private val livenessDialog: SelfieLivenessDialog by lazy {
        SelfieLivenessDialog().apply {
            resultCallback = { uri ->
                uri?.let {
                    viewModel.bookProduct(it)
                }
            }
        }
    }

    override fun createBinding(container: ViewGroup?): TaqseemMallProductBinding =
        TaqseemMallProductBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this page reloads the details;
        // selectProduct must have set the product id first.
        viewModel.loadProductDetails()
        viewModel.productDetails.observe(viewLifecycleOwner) {
            // The dialog stays up only for ApiLoading; a null value, left by selectProduct, falls
            // through to else and just dismisses it.
            loadingDialog.showOrDismiss(it is ApiEvent.ApiLoading)
            when (it) {
                is ApiEvent.ApiFailure -> {
                    requireBinding().root.showErrorSnackbar(it.resolveMessage(requireContext()))
                }

                is ApiEvent.ApiSuccess -> {
                    bindProduct(it.value)
                }

                else -> {}
            }
        }
        // Each booking result is consumed once, so a recreated view does not show it again.
        viewModel.bookingResult.observe(viewLifecycleOwner) {
            loadingDialog.showOrDismiss(it?.consumeLoading() == true)
            it?.consumeFailure()?.let { failure ->
                requireBinding().root.showErrorSnackbar(failure.resolveMessage(requireContext()))
            }
            it?.consumeSuccess()?.let {
                requireBinding().root.showSuccessSnackbar(getString(R.string.booking_success))
            }
        }
        requireBinding().orderButton.setOnClickListener {
            livenessDialog.showIfNotAdded(childFragmentManager)
        }
    }

    fun bindProduct(product: TaqseemMallProductResponse?) {
        // A null product leaves the view and the order button as they were.
        if (product == null) return
        requireBinding().apply {
            // With no installment count the container is hidden, so the "null" text that toString
            // gives is never seen.
            installmentsContainer.visibility =
                if (product.installmentsCount != null) View.VISIBLE else View.GONE
            installmentsNo.text = product.installmentsCount.toString()
            productName.text = product.name
            productImage.loadInto(product.image)
            productLyt.visibility = View.VISIBLE
            // The price gets locale grouping, e.g. 1250000 becomes 1,250,000 in an English locale,
            // and then fills the currency_dinar pattern.
            productPrice.text = String.format(
                getString(R.string.currency_dinar),
                DecimalFormat.getInstance().format(product.price)
            )
            description.text = product.description
            // Booking becomes possible here, once product details are bound.
            orderButton.isEnabled = true
        }
    }


    override fun navigateBack() {
        findNavController().popBackStack()
    }
}
