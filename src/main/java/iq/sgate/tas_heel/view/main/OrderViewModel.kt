/*
 * Drives the order screens: each request method collects a repository flow into a collector, which
 * posts results to internal live data that is exposed through the public property beside it. A
 * successful new order sets orderId and starts a timer that checks status at once and then on a
 * fixed period. Polling ends on a success that is not SENT, on stopPolling, or when the view model
 * is cleared. The timer thread and the collectors share the timer and orderId.
 */
package iq.sgate.tas_heel.view.main

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiEvent
import app.api.ConsumableEvent
import app.dto.NewOrderRequest
import app.dto.OrderConfirmationDto
import extensions.asLiveData
import extensions.createLiveData
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import iq.sgate.tas_heel.model.repositories.OrderRepository
import iq.sgate.tas_heel.model.response.NewOrderResponse
import iq.sgate.tas_heel.utilities.kyc.KycUtils
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orders.OrderDetailsResponse

class OrderViewModel : ViewModel() {
    private val repository = OrderRepository()

    internal val _newOrderResult = createLiveData<ConsumableEvent<NewOrderResponse>>()
    val newOrderLiveData = _newOrderResult.asLiveData()

    internal val _orderStatusResult = createLiveData<ConsumableEvent<OrderDetailsResponse>>()
    val orderStatusLiveData = _orderStatusResult.asLiveData()

    internal val _confirmResult = createLiveData<ConsumableEvent<*>>()
    val confirmResultLiveData = _confirmResult.asLiveData()

    internal val _cancelResult = createLiveData<ConsumableEvent<*>>()
    val cancelResultLiveData = _cancelResult.asLiveData()

    /**
     * Only the latest timer is kept; startPolling cancels the one before.
     */
    private var timer: Timer? = null
    /**
     * Read at each tick, so every poll uses the latest value; it stays 0 until a new order
     * succeeds.
     */
    var orderId: Int = 0

    fun newOrder(totalPrice: Int, merchantKey: String) {
        val request = NewOrderRequest(totalPrice, merchantKey)
        viewModelScope.launch(Dispatchers.IO) {
            repository.newOrder(request).collect(NewOrderCollector(this@OrderViewModel))
        }
    }

    // Synchronized: two orders' successes may arrive together on IO threads.
    @Synchronized
    fun startPolling() {
        // A new order replaces the previous order's polling.
        timer?.cancel()
        // Runs a non-daemon timer thread; delay 0 fires the first check at once, and fixed-rate
        // timing lets late runs catch up on the schedule.
        timer = Timer(false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    checkOrderStatus(orderId) // Poll every 15 seconds
                }
            }, 0, 15000) // 15000 ms = 15 seconds
        }
    }

    /**
     * Each tick launches its own coroutine, so a slow request does not hold back the next tick and
     * two results may be in flight at once.
     */
    fun checkOrderStatus(id: Int) {
        viewModelScope.launch {
            repository.showOrder(id).collect(OrderStatusCollector(this@OrderViewModel))
        }
    }

    @Synchronized
    fun stopPolling() {
        // Cancelling stops future ticks but not a run already under way, so one more status result
        // can still arrive.
        timer?.cancel()
        timer = null
    }

    private suspend fun compressImage(context: Context, file: File): File {
        // Re-encodes the image as JPEG and shrinks it toward at most 102400 bytes.
        return Compressor.compress(context, file) {
            format(Bitmap.CompressFormat.JPEG)
            size(102400)
        }
    }

    fun confirmOrder(context: Context, image: String, key: String, orderId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before compression, so the screen shows progress during
            // compression as well.
            _confirmResult.postValue(ConsumableEvent(ApiEvent.ApiLoading.INSTANCE))
            val compressedImage = compressImage(context, File(image))
            val dto = OrderConfirmationDto()
            dto.apply {
                this.image = KycUtils.buildMultipartBody(compressedImage, "image")

                this.key = KycUtils.createTextPart(key)
                // Inside apply, the unqualified orderId is the parameter, not the view model's
                // property.
                this.orderId = KycUtils.createTextPart(orderId.toString())
            }
            repository.orderConfirmation(dto).collect(ConfirmOrderCollector(this@OrderViewModel))
        }
    }

    fun cancelOrder(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.cancelOrder(id).collect(CancelOrderCollector(this@OrderViewModel))
        }
    }

    /**
     * Cancels the timer so its non-daemon thread does not keep polling after the view model is
     * gone.
     */
    override fun onCleared() {
        stopPolling()
    }
}
