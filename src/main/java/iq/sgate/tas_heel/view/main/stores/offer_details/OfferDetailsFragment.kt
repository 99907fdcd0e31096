/*
 * Shows one offer passed in the "OFFER" argument: its images in a paged gallery with an indicator,
 * its product list, title, description and booking state. Booking takes two steps: submitBooking
 * checks the description field through the view model, then showBookDialog asks for confirmation
 * and sends the offer id and text to bookOffer. The view model's result LiveData reports loading,
 * failure and success back here. On success, the field is cleared and the booked offers screen is
 * opened.
 */
package iq.sgate.tas_heel.view.main.stores.offer_details

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import app.booking.Offer
import extensions.setErrorRes
import extensions.setupLinearAdapter
import extensions.vibrate
import com.afollestad.materialdialogs.MaterialDialog
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.stores.booked_offers.BookedOffersFragment
import offers.ui.OfferGalleryAdapter
import offers.ui.OfferProductAdapter
import app.ui.binding.OfferDetailsFragmentBinding

class OfferDetailsFragment : BaseFragment<OfferDetailsFragmentBinding>(R.string.fragment_offer_details) {

    private val viewModel: OfferDetailsViewModel by viewModels()
    private val galleryAdapter: OfferGalleryAdapter = OfferGalleryAdapter()
    private val productsAdapter: OfferProductAdapter = OfferProductAdapter()
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    /**
     * Read once, on first use. It is null when there are no arguments or no "OFFER" entry, and
     * then every view stays empty and booking never calls the view model.
     */
    private val offer: Offer? by lazy { arguments?.getParcelable("OFFER") }

    override fun createBinding(container: ViewGroup?): OfferDetailsFragmentBinding {
        return OfferDetailsFragmentBinding.inflate(layoutInflater, container, false)
    }

    private fun showBookDialog() {
        MaterialDialog(requireContext()).apply {
            cornerRadius(8f)
            icon(R.drawable.ic_bag_add)
            title(R.string.action_booking)
            message(R.string.msg_book_offer)
            positiveButton(R.string.action_ok) {
                // The text is read again when OK is tapped, so it is the field's current content,
                // trimmed of surrounding whitespace.
                val description = requireBinding().inputDescription.editText?.text?.trim().toString()
                offer?.id?.let {
                    // A blank id skips the request with no message to the user.
                    if (it.isNotBlank()) {
                        viewModel.bookOffer(it, description)
                    }
                }
            }
            negativeButton(R.string.action_cancel)
        }.show()
    }

    private fun submitBooking() {
        val description: String? = requireBinding().inputDescription.editText?.text?.toString()
        // This returns a string resource id for an invalid entry, or null for a valid one.
        val error = viewModel.validateDescription(description)
        // This runs in both cases, so an error left from an earlier attempt is cleared once the
        // text is valid.
        requireBinding().inputDescription.setErrorRes(error)
        if (error != null) {
            // Vibration is the only extra feedback; the dialog is not shown.
            requireBinding().root.vibrate()
            return
        }
        showBookDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offer?.images?.let { galleryAdapter.setItems(it) }
        requireBinding().rvGallery.setupLinearAdapter(galleryAdapter, true)
        // The same snapHelper goes to the indicator, so the indicator follows the page the gallery
        // snaps to.
        snapHelper.attachToRecyclerView(requireBinding().rvGallery)
        requireBinding().indicator.attachToRecyclerView(requireBinding().rvGallery, snapHelper)
        offer?.items?.let { productsAdapter.setItems(it) }
        // This is true only when items is non-null and non-empty; a missing offer or list hides
        // the header.
        requireBinding().productsTxt.isVisible = offer?.items?.isNotEmpty() == true
        requireBinding().rvProducts.setupLinearAdapter(productsAdapter)
        requireBinding().bookingButton.setOnClickListener { submitBooking() }
        requireBinding().titleTxt.text = offer?.title
        requireBinding().offerDescriptionTxt.text = offer?.description
        // If canBooking is null, the comparison with false fails, so the message stays hidden and
        // the button stays shown, as when booking is allowed.
        requireBinding().canBookTxt.isVisible = offer?.canBooking == false
        requireBinding().canBookTxt.text = offer?.canBookingMessage
        if (offer?.canBooking == false) {
            requireBinding().bookingButton.hide()
        }
        // Each emission from bookOffer arrives here as one event, which may carry loading, failure
        // or success.
        viewModel.result.observeData { event ->
            loadingDialog.showOrDismiss(event.consumeLoading())
            event.consumeFailure()?.let { showResultSnack(it) }
            event.consumeSuccess()?.let {
                requireBinding().inputDescription.editText?.text?.clear()
                showSnackBarAboveBottomNav(R.string.msg_success_booking)
                // The booking is listed with the user's other bookings.
                navigation.navigate(BookedOffersFragment())
            }
        }
    }
}
