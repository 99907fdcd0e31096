package paymall

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import app.ui.binding.TitleLayoutBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.whiteelephant.monthpicker.MonthPickerDialog
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.enms.PayrollEnum
import iq.sgate.tas_heel.model.enms.ServicesEnum
import iq.sgate.tas_heel.utilities.helpers.UserPreferencesHelper
import iq.sgate.tas_heel.view.dialogs.PayslipMoreDialog
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.home.ServicesFragment
import iq.sgate.tas_heel.view.main.new_ticket.NewTicketFragment
import iq.sgate.tas_heel.view.main.payroll.PayrollFragment
import iq.sgate.tas_heel.view.main.payslip.PayslipFragment
import iq.sgate.tas_heel.view.main.tickets.TicketsFragment
import iq.sgate.tas_heel.view.main.update_name.UpdateNameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import iq.sgate.tas_heel.TestKit.call
import iq.sgate.tas_heel.TestKit.homeUser
import iq.sgate.tas_heel.TestKit.launchMain
import iq.sgate.tas_heel.TestKit.layOut
import iq.sgate.tas_heel.TestKit.pull
import iq.sgate.tas_heel.TestKit.settle
import iq.sgate.tas_heel.TestKit.tap
import iq.sgate.tas_heel.TestKit.waitFor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Issue 9's jobs (payroll connect, payslip, tickets, new ticket) from the home screen, against the backend stand-in */
@RunWith(RobolectricTestRunner::class)
class PayrollPayslipTicketsTest {

    private val MainActivity.current get() = getCurrentFragment()

    private fun MainActivity.openTile(service: ServicesEnum) =
        (current as ServicesFragment).requireBinding().rvServices.tap(service.ordinal)

    /** Home's connect button → update name, all blank → payroll, its departments loaded */
    private fun MainActivity.openPayroll(): PayrollFragment {
        (current as ServicesFragment).requireBinding().connectBtn.performClick(); settle()
        (current as UpdateNameFragment).requireBinding().connectButton.performClick(); settle()
        val page = current as PayrollFragment
        waitFor { page.requireBinding().itemsRv.adapter!!.itemCount == 4 }
        return page
    }

    private fun MainActivity.connect(page: PayrollFragment) {
        page.requireBinding().connectBtn.performClick(); settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { current is ServicesFragment }
    }

    private fun MainActivity.openPayslip(): PayslipFragment {
        openTile(ServicesEnum.PAYSLIP)
        val page = current as PayslipFragment
        waitFor { page.requireBinding().salaryDetailsContainer.childCount == 4 }
        return page
    }

    private fun MainActivity.moreSheet(): PayslipMoreDialog {
        shadowOf(this).clickMenuItem(R.id.more); settle()
        return supportFragmentManager.findFragmentByTag(PayslipMoreDialog::class.java.name) as PayslipMoreDialog
    }

    private fun View.pickers(): List<NumberPicker> =
        if (this is NumberPicker) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).pickers() } } ?: emptyList()

    @Test
    fun payrollConnectFromUpdateNameStoresWaitingAndPopsToRoot() {
        homeUser(PayrollEnum.NO_STATUS)
        val main = launchMain()
        val page = main.openPayroll()
        val list = page.requireBinding().itemsRv
        list.layOut()
        assertEquals("Medical City - Ministry of Health",
            TitleLayoutBinding.bind(list.findViewHolderForAdapterPosition(2)!!.itemView).titleText.text.toString())
        list.tap(2)
        main.connect(page)
        assertEquals(PayrollEnum.WAITING, UserPreferencesHelper.getPayrollStatus2())
        assertTrue(call("v1.0/payroll/status").contains("\"status\":1"))
        assertTrue(call("v1.0/payroll/status").contains("\"status\":3")) // Medical City confirms
    }

    @Test
    fun aDepartmentPickedUnderAFilterIsTheOneConnected() {
        homeUser(PayrollEnum.NO_STATUS)
        val main = launchMain()
        val page = main.openPayroll()
        val b = page.requireBinding()
        b.itemsRv.tap(0) // Baghdad Schools, then a filtered pick replaces it
        b.searchInput.setQuery("contract", false); settle(1000)
        assertEquals(1, b.itemsRv.adapter!!.itemCount)
        b.itemsRv.tap(0) // Contract Staff (D-22, which the stand-in rejects)
        b.searchInput.setQuery("", false); settle(1000)
        assertEquals(4, b.itemsRv.adapter!!.itemCount)
        main.connect(page)
        call("v1.0/payroll/status")
        assertTrue(call("v1.0/payroll/status").contains("\"status\":4"))
    }

    @Test
    fun payslipTileShowsTheLatestPayslip() {
        homeUser()
        val b = launchMain().openPayslip().requireBinding()
        assertTrue(b.payDateTxt.text.endsWith("2024-05-28"))
        assertTrue(b.nameTxt.text.endsWith(UserPreferencesHelper.getUser()!!.phone!!))
        assertEquals(2, b.allowanceContainer.childCount)
        assertEquals(1, b.deductionsContainer.childCount)
    }

    @Test
    fun aPickedMonthReloadsThatPayslip() {
        homeUser()
        val main = launchMain()
        val b = main.openPayslip().requireBinding()
        main.moreSheet().getBinding().payslipButton.performClick(); settle()
        val picker = ShadowDialog.getLatestDialog() as MonthPickerDialog
        val (month, year) = picker.window!!.decorView.pickers()
        month.value = 3 // April
        year.value = 2024
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { b.payDateTxt.text.endsWith("2024-04-28") }
        assertEquals(1, b.allowanceContainer.childCount)
    }

    @Test
    fun payslipPdfIsWrittenAndOpened() {
        homeUser()
        val main = launchMain()
        main.openPayslip()
        main.moreSheet().getBinding().pdfButton.performClick(); settle()
        val name = "payslip_" + SimpleDateFormat("yyyy_MM_dd").format(Date()) + ".pdf"
        val file = File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)
        assertTrue(file.exists())
        assertTrue(file.length() > 1000)
        assertEquals("%PDF", String(file.readBytes().copyOf(4)))
        val chooser = shadowOf(main).nextStartedActivity
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", view.data!!.scheme)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun supportTileListsTicketsAndRefreshes() {
        homeUser()
        val b = "t"
        fun newTicket(title: String) = call("v1.0/tickets/new", "multipart/form-data; boundary=$b",
            listOf("type" to "1", "title" to title, "details" to "d").joinToString("") { (k, v) ->
                "--$b\r\nContent-Disposition: form-data; name=\"$k\"\r\n\r\n$v\r\n" } + "--$b--\r\n")
        newTicket("First")
        val main = launchMain()
        main.openTile(ServicesEnum.SUPPORT)
        val list = (main.current as TicketsFragment).requireBinding()
        waitFor { list.recyclerView.adapter!!.itemCount == 1 }
        newTicket("Second")
        list.swipeRefresh.pull()
        waitFor { list.recyclerView.adapter!!.itemCount == 2 }
        assertFalse(list.swipeRefresh.isRefreshing)
    }

    @Test
    fun newTicketSendsItsPartsAndTheListReloads() {
        homeUser()
        val main = launchMain()
        main.openTile(ServicesEnum.SUPPORT)
        val list = (main.current as TicketsFragment).requireBinding()
        list.ticketButton.performClick(); settle()
        val form = (main.current as NewTicketFragment).requireBinding()
        form.issueAutoComplete.setText(main.getString(R.string.vacation_request), false)
        form.inputTitle.editText!!.setText("Leave")
        form.inputDescription.editText!!.setText("Five days in June")

        val image = ByteArrayOutputStream().also { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://picker/image/1")
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(image.toByteArray()) }
        form.attachButton.performClick(); settle()
        val pick = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri)); settle()

        form.submitButton.performClick()
        waitFor { main.current is TicketsFragment && list.recyclerView.adapter!!.itemCount == 1 }
        val sent = call("v1.0/tickets/all")
        listOf("\"type\":\"4\"", "\"title\":\"Leave\"", "\"details\":\"Five days in June\"", "\"hasAttachment\":true")
            .forEach { assertTrue(it, sent.contains(it)) }
    }

    @Test
    fun anEmptyTitleShowsItsErrorAndSendsNothing() {
        homeUser()
        val main = launchMain()
        main.openTile(ServicesEnum.SUPPORT)
        (main.current as TicketsFragment).requireBinding().ticketButton.performClick(); settle()
        val form = (main.current as NewTicketFragment).requireBinding()
        form.issueAutoComplete.setText(main.getString(R.string.salary_issue), false)
        form.inputDescription.editText!!.setText("Late salary")
        form.submitButton.performClick(); settle()
        assertEquals(main.getString(R.string.message_empty_field), form.inputTitle.error?.toString())
        assertNull(form.inputDescription.error)
        assertTrue(main.current is NewTicketFragment)
        assertTrue(call("v1.0/tickets/all").contains("\"tickets\":[]"))
    }
}
