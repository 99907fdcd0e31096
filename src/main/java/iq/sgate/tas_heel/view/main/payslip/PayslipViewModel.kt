/*
 * Loads a payslip for a given month and year and renders a View as a downloadable PDF. It also
 * maps a payslip response to rows for display. getPayslip collects the repository flow and posts
 * each response, wrapped in a ConsumableEvent, to one LiveData. The PDF path runs in a fixed
 * order: the generator writes the file, its success callback moves the file into public Downloads,
 * and only the moved copy is handed to a viewer chooser.
 */
package iq.sgate.tas_heel.view.main.payslip

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ConsumableEvent
import com.gkemon.XMLtoPDF.PdfGenerator
import com.gkemon.XMLtoPDF.PdfGeneratorListener
import com.gkemon.XMLtoPDF.model.SuccessResponse
import extensions.showToast
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.repositories.PayslipRepository
import iq.sgate.tas_heel.model.response.PayslipItem
import iq.sgate.tas_heel.model.response.PayslipResponse
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch

class PayslipViewModel : ViewModel() {

    private val repository = PayslipRepository()
    private val payslipLiveData: MutableLiveData<ConsumableEvent<PayslipResponse>> =
        MutableLiveData()

    /**
     * Returns the same backing instance as payslipLiveData, so observers of payslipState see every
     * post made in getPayslip.
     */
    val payslipState: MutableLiveData<ConsumableEvent<PayslipResponse>>
        get() = payslipLiveData

    fun getPayslip(month: Int, year: Int) {
        // The collection is tied to viewModelScope and stops when the ViewModel is cleared.
        // postValue hands values to the main thread, so several responses posted before it runs
        // may reach observers as only the last one.
        viewModelScope.launch {
            repository.getPayslip(month, year).collect {
                payslipLiveData.postValue(ConsumableEvent(it))
            }
        }
    }

    fun savePdfFromView(context: Context, pdfView: View) {
        val calendar = Calendar.getInstance()
        // The pattern gives a zero-padded year_month_day stamp. Two PDFs made on the same day
        // therefore get the same name.
        val format = SimpleDateFormat("yyyy_MM_dd")
        val date = format.format(calendar.time)
        // The page is A4. The file name is "payslip_" plus the date stamp, and the file is written
        // under a "Payslips" folder before onSuccess moves it.
        PdfGenerator.getBuilder().setContext(context).fromViewSource().fromView(pdfView).setPageSize(PdfGenerator.PageSize.A4).setFileName("payslip_$date")
            .setFolderName("Payslips").openPDFafterGeneration(true).build(object : PdfGeneratorListener {
                override fun onStartPDFGeneration() {}

                override fun onFinishPDFGeneration() {}

                override fun onSuccess(response: SuccessResponse?) {
                    response?.file?.let {
                        // This runs only when a result and its file are non-null. The viewer
                        // opens only a copy that reached Downloads.
                        copyToDownloads(context, it)?.let { copy -> openPdfFile(context, copy) }
                    }
                }
            })
    }

    /**
     * The file keeps its name. The source is deleted and the toast is shown only after the
     * transfer returns without throwing; a failed copy gives null.
     */
    private fun copyToDownloads(context: Context, fileToMove: File): File? {
        // The destination keeps the source's name, so an existing Downloads file with that name is
        // overwritten by FileOutputStream.
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val destinationFile = File(downloadsDir, fileToMove.name)

        var sourceChannel: FileChannel? = null
        var destinationChannel: FileChannel? = null

        return try {
            destinationChannel = FileOutputStream(destinationFile).channel
            sourceChannel = FileInputStream(fileToMove).channel
            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel)
            // The source is closed before it is deleted. The second close in finally has no
            // effect, because closing an already closed channel does nothing.
            sourceChannel.close()
            fileToMove.delete()
            context.showToast(
                context.getString(R.string.msg_pdf_downloaded)
            )
            destinationFile
        } catch (e: Throwable) {
            null
        } finally {
            sourceChannel?.close()
            destinationChannel?.close()
        }
    }

    private fun openPdfFile(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The data is a file scheme URI built directly from the Downloads path, typed as PDF
            // so that only PDF handlers are offered.
            setDataAndType(Uri.fromFile(file), "application/pdf")
            // With NO_HISTORY, the viewer activity is not kept on the back stack once the user
            // leaves it.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        // A chooser lets the user pick among the installed PDF handlers. If none exists, the
        // exception below is swallowed and nothing opens.
        val chooser = Intent.createChooser(intent, context.getString(R.string.action_open_file))
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {

        }
    }


    /**
     * The four rows come in a fixed order. Every amount goes through amount, and only the
     * salaryDetail label tells them apart.
     */
    fun buildPayslipItems(payslipResponse: PayslipResponse): ArrayList<PayslipItem> {
        return arrayListOf<PayslipItem>(
            PayslipItem(amount = payslipResponse.basicSalary, salaryDetail = R.string.hint_basic_salary),
            PayslipItem(amount = payslipResponse.basicSalaryAdditions, salaryDetail = R.string.hint_basic_salary_additions),
            PayslipItem(amount = payslipResponse.totalSalary, salaryDetail = R.string.hint_total_salary),
            PayslipItem(amount = payslipResponse.netSalary, salaryDetail = R.string.hint_net_salary)
        )
    }

}
