/*
 * Robolectric tests that drive the main activity through payroll connection, payslip viewing,
 * month picking and PDF export, and the support ticket list and form. Small extension helpers do
 * the navigation. openTile taps a home tile at its enum ordinal, openPayroll passes through the
 * update-name screen, and connect confirms the dialog and waits for home. openPayslip waits for
 * the salary rows, and exportPayslip answers the storage permission request directly. Ticket tests
 * create tickets either by posting multipart bodies with call or by filling the form;
 * PickedImageProvider, created under three authorities, supplies the picked image. The PDF and the
 * picked image are real files in the public Downloads and Pictures folders, so tests delete them
 * where leftovers would matter.
 */
package paymall

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.Robolectric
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
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Payroll connect, payslip (shown, picked month, PDF export), ticket list and new ticket from the home screen, against the backend stand-in */
@RunWith(RobolectricTestRunner::class)
class PayrollPayslipTicketsTest {

    /**
     * Every helper casts this to the page it expects, so being on another page fails at once with
     * ClassCastException.
     */
    private val MainActivity.current get() = getCurrentFragment()

    /**
     * The tile is found by position, which assumes the home list shows services in enum order.
     */
    private fun MainActivity.openTile(service: ServicesEnum) =
        (current as ServicesFragment).requireBinding().rvServices.tap(service.ordinal)

    /** Home's connect button → update name, all blank → payroll, its departments loaded */
    private fun MainActivity.openPayroll(): PayrollFragment {
        (current as ServicesFragment).requireBinding().connectBtn.performClick(); settle()
        (current as UpdateNameFragment).requireBinding().connectButton.performClick(); settle()
        val page = current as PayrollFragment
        // Waits until four departments are listed before handing back the page.
        waitFor { page.requireBinding().itemsRv.adapter!!.itemCount == 4 }
        return page
    }

    /**
     * Clicks connect, confirms the MaterialDialog that appears with its positive button, and waits
     * until navigation has popped back to the home services page.
     */
    private fun MainActivity.connect(page: PayrollFragment) {
        page.requireBinding().connectBtn.performClick(); settle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitFor { current is ServicesFragment }
    }

    private fun MainActivity.openPayslip(): PayslipFragment {
        openTile(ServicesEnum.PAYSLIP)
        val page = current as PayslipFragment
        // The payslip counts as loaded once four salary detail rows are shown.
        waitFor { page.requireBinding().salaryDetailsContainer.childCount == 4 }
        return page
    }

    private fun MainActivity.moreSheet(): PayslipMoreDialog {
        shadowOf(this).clickMenuItem(R.id.more); settle()
        // The more sheet is a dialog fragment added with its class name as tag.
        return supportFragmentManager.findFragmentByTag(PayslipMoreDialog::class.java.name) as PayslipMoreDialog
    }

    /**
     * Collects NumberPickers depth first, in child order. The destructuring below takes the first
     * two found as month and year.
     */
    private fun View.pickers(): List<NumberPicker> =
        if (this is NumberPicker) listOf(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).pickers() } } ?: emptyList()

    @Test
    fun payrollConnectFromUpdateNameStoresWaitingAndPopsToRoot() {
        homeUser(PayrollEnum.NO_STATUS)
        val main = launchMain()
        val page = main.openPayroll()
        val list = page.requireBinding().itemsRv
        // layOut binds the rows so that view holder 2 exists; its title is then read through
        // TitleLayoutBinding.
        list.layOut()
        assertEquals("Medical City - Ministry of Health",
            TitleLayoutBinding.bind(list.findViewHolderForAdapterPosition(2)!!.itemView).titleText.text.toString())
        list.tap(2)
        main.connect(page)
        // Connecting stores WAITING as the local payroll status.
        assertEquals(PayrollEnum.WAITING, UserPreferencesHelper.getPayrollStatus())
        // Each status read moves on: the first must contain status 1 and the next status 3.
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
        // setQuery with submit false only changes the text. settle(1000) gives the filter time to
        // apply before counting.
        b.searchInput.setQuery("contract", false); settle(1000)
        assertEquals(1, b.itemsRv.adapter!!.itemCount)
        b.itemsRv.tap(0) // Contract Staff (D-22, which the stand-in rejects)
        // Clearing the query lists all four departments again, while the filtered pick stays
        // selected.
        b.searchInput.setQuery("", false); settle(1000)
        assertEquals(4, b.itemsRv.adapter!!.itemCount)
        main.connect(page)
        // The first status read is discarded; the test above shows it holds status 1. The second
        // read carries the outcome for the department that was sent.
        call("v1.0/payroll/status")
        // Status 4 shows that the filtered pick was sent, not the first tap.
        assertTrue(call("v1.0/payroll/status").contains("\"status\":4"))
    }

    @Test
    fun payslipTileShowsTheLatestPayslip() {
        homeUser()
        val b = launchMain().openPayslip().requireBinding()
        // Only the endings are compared, since the lines carry text before their values. The name
        // line must end with the stored user's phone.
        assertTrue(b.payDateTxt.text.endsWith("2024-05-28"))
        assertTrue(b.nameTxt.text.endsWith(UserPreferencesHelper.getUser()!!.phone!!))
        assertEquals(2, b.allowanceContainer.childCount)
        // The latest payslip has two allowances and one deduction.
        assertEquals(1, b.deductionsContainer.childCount)
    }

    @Test
    fun aPickedMonthReloadsThatPayslip() {
        homeUser()
        val main = launchMain()
        val b = main.openPayslip().requireBinding()
        main.moreSheet().getBinding().payslipButton.performClick(); settle()
        // MonthPickerDialog is a framework AlertDialog, so its positive button comes from
        // getButton.
        val picker = ShadowDialog.getLatestDialog() as MonthPickerDialog
        val (month, year) = picker.window!!.decorView.pickers()
        month.value = 3 // April
        year.value = 2024
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The reload shows the picked month's payslip, which has a single allowance.
        waitFor { b.payDateTxt.text.endsWith("2024-04-28") }
        assertEquals(1, b.allowanceContainer.childCount)
    }

    /** Exports from the more sheet; the storage request is answered as the device's dialog would */
    private fun MainActivity.exportPayslip(grant: Boolean) {
        moreSheet().getBinding().pdfButton.performClick(); settle()
        val request = shadowOf(this).lastRequestedPermission
        // The request must ask for write and then read storage, in that order.
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // When granting, the permissions are also granted on the application, so later checks of
        // them pass.
        if (grant) shadowOf(application).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Robolectric shows no system dialog, so the result is delivered by calling
        // onRequestPermissionsResult directly. It passes the request's code and one equal result
        // for each of the two requested permissions.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { result }); settle()
    }

    /**
     * The expected file is in public Downloads, named payslip_ plus the current date in yyyy_MM_dd
     * form plus .pdf. The name is rebuilt from the clock on each read.
     */
    private val pdf get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        "payslip_" + SimpleDateFormat("yyyy_MM_dd").format(Date()) + ".pdf")

    @Test
    fun payslipPdfIsWrittenAndOpened() {
        homeUser()
        val main = launchMain()
        val b = main.openPayslip().requireBinding()
        main.exportPayslip(grant = true)
        // A real PDF is expected: more than 1000 bytes, starting with the %PDF header.
        assertTrue(pdf.length() > 1000)
        assertEquals("%PDF", String(pdf.readBytes().copyOf(4)))
        val chooser = shadowOf(main).nextStartedActivity
        // The chooser wraps the view intent in EXTRA_INTENT, and that intent's data must be the
        // file URI of the written PDF.
        assertEquals(Uri.fromFile(pdf), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
        // The page holds the whole payslip, down to its last deduction, laid out at the page's width
        val content = b.root.getChildAt(0)
        // The content is measured at exactly 595 wide with a height spec of 0, which means
        // UNSPECIFIED with no size. measuredHeight is therefore its full natural height.
        content.measure(View.MeasureSpec.makeMeasureSpec(595, View.MeasureSpec.EXACTLY), 0)
        // ISO-8859-1 maps each byte to one char, so the PDF's raw operators can be searched as
        // text.
        val text = String(pdf.readBytes(), Charsets.ISO_8859_1)
        // The page image must be 595 wide and exactly as tall as the measured content, so nothing
        // is cut off at the bottom.
        assertTrue(text.contains("/Width 595 /Height ${content.measuredHeight} "))
        // The regex finds a q save followed by a cm transform and captures its sixth operand, the
        // vertical offset.
        assertTrue(Regex("q \\S+ 0 0 \\S+ 0 (\\S+) cm").find(text)!!.groupValues[1].toFloat() >= 0) // its foot is on the page
    }

    @Test
    fun aCopyThatCannotReachDownloadsOpensNothing() {
        homeUser()
        val main = launchMain()
        main.openPayslip()
        pdf.delete(); pdf.mkdirs() // a folder in the file's place: the copy cannot be written
        main.exportPayslip(grant = true)
        // generateSequence drains every started activity until it gets null, and none of them may
        // be a chooser.
        assertFalse(generateSequence { shadowOf(main).nextStartedActivity }.any { it.action == Intent.ACTION_CHOOSER })
        // Removes the folder so that later tests can write the file.
        pdf.delete()
    }

    @Test
    fun aRefusedStoragePermissionShowsTheDeniedDialogAndWritesNothing() {
        homeUser()
        val main = launchMain()
        main.openPayslip()
        // Deleting the file first means the final exists check covers only this export.
        pdf.delete()
        main.exportPayslip(grant = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The denied dialog must show msg_perm_storage_denied as its message.
        assertEquals(main.getString(R.string.msg_perm_storage_denied), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(pdf.exists())
    }

    @Test
    fun supportTileListsTicketsAndRefreshes() {
        homeUser()
        // b is the multipart boundary. newTicket builds the form-data body by hand, one part per
        // field, closes it with the boundary followed by two hyphens, and posts it to the backend.
        val b = "t"
        fun newTicket(title: String) = call("v1.0/tickets/new", "multipart/form-data; boundary=$b",
            listOf("type" to "1", "title" to title, "details" to "d").joinToString("") { (k, v) ->
                "--$b\r\nContent-Disposition: form-data; name=\"$k\"\r\n\r\n$v\r\n" } + "--$b--\r\n")
        // A ticket created before launch appears in the first load.
        newTicket("First")
        val main = launchMain()
        main.openTile(ServicesEnum.SUPPORT)
        val list = (main.current as TicketsFragment).requireBinding()
        waitFor { list.recyclerView.adapter!!.itemCount == 1 }
        // The second ticket is added after the list has loaded, so only the pull can bring it in.
        newTicket("Second")
        list.swipeRefresh.pull()
        waitFor { list.recyclerView.adapter!!.itemCount == 2 }
        // The refresh indicator must stop once the reload is done.
        assertFalse(list.swipeRefresh.isRefreshing)
    }

    /** A vacation ticket with the image picked from this document, sent from the support list; the tickets as the stand-in keeps them */
    private fun sendTicketWithImage(document: Uri): String {
        homeUser()
        val main = launchMain()
        main.openTile(ServicesEnum.SUPPORT)
        val list = (main.current as TicketsFragment).requireBinding()
        list.ticketButton.performClick(); settle()
        val form = (main.current as NewTicketFragment).requireBinding()
        // setText with filter false fills the dropdown without opening its suggestions. This
        // choice must be sent as type 4.
        form.issueAutoComplete.setText(main.getString(R.string.vacation_request), false)
        form.inputTitle.editText!!.setText("Leave")
        form.inputDescription.editText!!.setText("Five days in June")

        // A real 20 by 20 PNG is written to the Pictures file, so the attachment has bytes whose
        // count is checked below.
        picked.parentFile!!.mkdirs()
        picked.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The same provider class is created under each authority, so the media and cloud document
        // queries and the MediaStore lookups all reach PickedImageProvider.
        listOf(MEDIA_DOCUMENTS, CLOUD_DOCUMENTS, MediaStore.AUTHORITY).forEach {
            Robolectric.buildContentProvider(PickedImageProvider::class.java).create(it)
        }
        // Read permission is granted before the click, so the next activity started for result is
        // expected to be the picker.
        shadowOf(main.application).grantPermissions(READ_EXTERNAL_STORAGE)
        form.attachButton.performClick(); settle()
        val pick = shadowOf(main).nextStartedActivityForResult
        shadowOf(main.contentResolver).registerInputStreamSupplier(document) { picked.inputStream() } // the image's bytes
        // The picker's answer is delivered as RESULT_OK with the document URI as data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(document)); settle()

        form.submitButton.performClick()
        // The wait needs both conditions: back on the ticket list, and the list showing the sent
        // ticket.
        waitFor { main.current is TicketsFragment && list.recyclerView.adapter!!.itemCount == 1 }
        val sent = call("v1.0/tickets/all")
        // The attachment size must equal the PNG's file length, which shows that all of its bytes
        // were sent.
        listOf("\"type\":\"4\"", "\"title\":\"Leave\"", "\"details\":\"Five days in June\"", "\"hasAttachment\":true",
            "\"attachmentSize\":${picked.length()}")
            .forEach { assertTrue(it, sent.contains(it)) }
        return sent
    }

    @Test
    fun newTicketSendsItsPartsAndTheListReloads() {
        // Document id image:42 is the one MediaStore returns a path for, so the file name comes
        // through as leave.png.
        val sent = sendTicketWithImage(DocumentsContract.buildDocumentUri(MEDIA_DOCUMENTS, "image:42"))
        assertTrue(sent.contains("\"attachmentName\":\"leave.png\""))
    }

    @Test
    fun anImageMediaStoreDoesNotListIsStillAttached() {
        // image:43 has a document row but no MediaStore row, since only 42 matches there. The
        // image must still be attached.
        sendTicketWithImage(DocumentsContract.buildDocumentUri(MEDIA_DOCUMENTS, "image:43"))
    }

    @Test
    fun anImageWhoseProviderGivesNoRowIsStillAttached() {
        // The cloud authority's query gives no row at all, yet the image must still be attached
        // from the registered stream.
        sendTicketWithImage(DocumentsContract.buildDocumentUri(CLOUD_DOCUMENTS, "photo-7"))
    }

    @Test
    fun anEmptyTitleShowsItsErrorAndSendsNothing() {
        homeUser()
        val main = launchMain()
        main.openTile(ServicesEnum.SUPPORT)
        (main.current as TicketsFragment).requireBinding().ticketButton.performClick(); settle()
        val form = (main.current as NewTicketFragment).requireBinding()
        // Everything is filled in except the title.
        form.issueAutoComplete.setText(main.getString(R.string.salary_issue), false)
        form.inputDescription.editText!!.setText("Late salary")
        form.submitButton.performClick(); settle()
        // Only the title shows message_empty_field. The description has no error, the form stays
        // open, and the backend lists no tickets.
        assertEquals(main.getString(R.string.message_empty_field), form.inputTitle.error?.toString())
        assertNull(form.inputDescription.error)
        assertTrue(main.current is NewTicketFragment)
        assertTrue(call("v1.0/tickets/all").contains("\"tickets\":[]"))
    }
}

/**
 * Rebuilt on each read. This is the picture that sendTicketWithImage writes and that the provider
 * reports as the path for id 42.
 */
private val picked get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "leave.png")
/**
 * These are the authorities the provider is created under. The cloud one yields empty document
 * queries.
 */
private const val MEDIA_DOCUMENTS = "com.android.providers.media.documents"
private const val CLOUD_DOCUMENTS = "com.example.cloud.documents"

/**
 * The device's side of a picked image: the picker's document (its id; a cloud provider's query gives no row)
 * and MediaStore's images table (id 42 → path)
 */
class PickedImageProvider : ContentProvider() {
    /**
     * MediaStore queries return _ID and DATA columns, with one row only when the single selection
     * argument is 42; single throws if more than one argument is given, and null args give no row.
     * Other authorities return a document id column, holding the URI's document id only for the
     * media documents authority.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        if (uri.authority == MediaStore.AUTHORITY) MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA))
            .apply { if (args?.single() == "42") addRow(arrayOf(42, picked.path)) }
        else MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
            .apply { if (uri.authority == MEDIA_DOCUMENTS) addRow(arrayOf(DocumentsContract.getDocumentId(uri))) }

    /**
     * Returning true marks the provider as loaded.
     */
    override fun onCreate() = true
    /**
     * Every URI reports image/png, whatever it names.
     */
    override fun getType(uri: Uri) = "image/png"
    /**
     * Writes are not supported: insert returns no URI, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
