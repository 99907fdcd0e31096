package iq.sgate.tas_heel.view.main.qr

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.asLiveData
import extensions.createLiveData
import extensions.runDelayed
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.google.zxing.Result
import kotlinx.coroutines.launch

/**
 * The scanner is created on the first startPreview call and kept until released.
 */
class QrViewModel : ViewModel() {

    private val qrResult = createLiveData<String>()
    private val qrResultLiveData = qrResult.asLiveData()

    private var scanner: CodeScanner? = null

    fun getQrResultLiveData(): LiveData<String> = qrResultLiveData

    private fun setupScanner(codeScannerView: CodeScannerView) {
        scanner = CodeScanner(codeScannerView.context, codeScannerView).apply {
            setDecodeCallback { parseQrCodeResult(it) }
        }
        startPreview(codeScannerView)
    }


    @MainThread
    private fun parseQrCodeResult(result: Result) {
        viewModelScope.launch {
            qrResult.postValue(result.text)
        }
    }

    /**
     * Does nothing if no scanner was set up. The instance is cleared, so a later startPreview
     * builds a new one on the view it is given.
     */
    fun releaseScanner() {
        scanner?.stopPreview()
        scanner?.releaseResources()
        scanner = null
    }


    /**
     * The first call builds the scanner, and setupScanner calls back into this method. That second
     * pass finds the scanner and starts its preview after a 400 ms delay.
     */
    fun startPreview(codeScannerView: CodeScannerView) {
        scanner?.let {
            runDelayed(400) {
                scanner?.startPreview()
            }
        } ?: setupScanner(codeScannerView)
    }

}
