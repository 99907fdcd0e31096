/*
 * Tests the installments tabs, their paged lists, the details with bills, and buying by scanning a
 * merchant's code, both the regular and the on-rateb kind. A purchase goes from scanner to order
 * sheet, then to polling until the merchant approves, a retyped total, and the face step. The test
 * checks the backend's invoices at the end. Other tests recreate the activity mid-flow to show the
 * scanner, sheets and face step survive. The last two tests check OrderStatusCollector and
 * OrderConfirmDialog on their own. Launching, tapping, dialog lookups and waits come from
 * ShopTestBase.
 */
package iq.sgate.tas_heel.view.main.shop

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ApiEvent
import app.api.AuthState
import app.ui.dialog.OrderConfirmDialog
import com.budiyev.android.codescanner.CodeScanner
import com.google.android.material.textfield.TextInputLayout
import installments.ui.InstallmentsPagerAdapter
import installments.ui.InstallmentsTabsFragment
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.TestKit.call
import iq.sgate.tas_heel.TestKit.handCapture
import iq.sgate.tas_heel.TestKit.runCamera
import iq.sgate.tas_heel.model.enms.ServicesEnum
import iq.sgate.tas_heel.view.dialogs.LivenessDialog
import iq.sgate.tas_heel.view.dialogs.OnRatebOrderDialog
import iq.sgate.tas_heel.view.dialogs.OrderDialog
import iq.sgate.tas_heel.view.kyc.start.KycStartViewModel
import iq.sgate.tas_heel.view.main.MainActivity
import iq.sgate.tas_heel.view.main.OrderStatusCollector
import iq.sgate.tas_heel.view.main.OrderViewModel
import iq.sgate.tas_heel.view.main.installment_details.InstallmentDetailsFragment
import iq.sgate.tas_heel.view.main.installments.onrateb.OnRatebInstallmentsFragment
import iq.sgate.tas_heel.view.main.installments.regular.InstallmentsFragment
import iq.sgate.tas_heel.view.main.qr.rateb.QrOnRatebFragment
import iq.sgate.tas_heel.view.main.qr.regular.QrFragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import orders.OrderDetailsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The installments tabs and lists, details, and scan-to-order (regular and on-rateb) */
class InstallmentsPurchaseTest : ShopTestBase() {

    /**
     * Opens the installments tile and casts the page on top; this throws if another page opened.
     */
    private fun MainActivity.tabs(): InstallmentsTabsFragment {
        openTile(ServicesEnum.INSTALLMENTS)
        return getCurrentFragment() as InstallmentsTabsFragment
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which equals the
     * position by default, so "f0" is the first tab's page.
     */
    private fun InstallmentsTabsFragment.page(position: Int) = childFragmentManager.findFragmentByTag("f$position")!!

    @Test
    fun installmentsTabsPageTheListAndOpenDetails() {
        val main = launch()
        val tabs = main.tabs()
        // The second tab is the on-rateb one.
        assertEquals(main.getString(R.string.fragment_installments_onRateb), tabs.requireBinding().tabLayout.getTabAt(1)!!.text)
        val list = tabs.page(0) as InstallmentsFragment
        // Four rows come from two backend pages.
        waitFor("both pages") { list.requireBinding().rvInstallments.adapter!!.itemCount == 4 }
        // the last page reached: nothing more is asked, the rows stay as they are
        list.requireBinding().rvInstallments.scrollToPosition(3); settle()
        assertEquals(listOf("#100", "#101", "#102", "#103"), list.requireBinding().rvInstallments.texts(R.id.id_txt))
        assertEquals("Rafidain Electronics", list.requireBinding().rvInstallments.texts(R.id.name_txt)[0])
        assertEquals(View.GONE, list.requireBinding().noData.visibility)

        // Tapping row 0 opens its details, with the same id and merchant as the row.
        list.requireBinding().rvInstallments.tap(0)
        val details = main.getCurrentFragment() as InstallmentDetailsFragment
        waitFor("bills") { details.requireBinding().rvBills.adapter!!.itemCount == 4 }
        assertEquals("#100", details.requireBinding().idText.text.toString())
        assertEquals("Rafidain Electronics", details.requireBinding().merchantNameText.text.toString())

        // The first back leaves the details, the second leaves the tabs.
        main.onBackPressedDispatcher.onBackPressed(); settle()
        main.onBackPressedDispatcher.onBackPressed(); settle()
        // The list is fetched again from page 1 and reaches the same four rows.
        val again = main.tabs().page(0) as InstallmentsFragment // reopened: paging starts again at page 1
        waitFor("the list again") { again.requireBinding().rvInstallments.adapter!!.itemCount == 4 }
    }

    @Test
    fun aPageThePagerAsksForAgainIsANewFragment() {
        val tabs = launch().tabs()
        val adapter = tabs.requireBinding().viewPager.adapter as InstallmentsPagerAdapter
        // createFragment builds a new instance each time rather than handing back the page already
        // added.
        assertNotSame(tabs.page(0), adapter.createFragment(0))
    }

    @Test
    fun billsShowTheAmountDeductedOfEach() {
        val main = launch()
        val list = main.tabs().page(0) as InstallmentsFragment
        waitFor("the list") { list.requireBinding().rvInstallments.adapter!!.itemCount > 0 }
        list.requireBinding().rvInstallments.tap(0)
        val bills = (main.getCurrentFragment() as InstallmentDetailsFragment).requireBinding().rvBills
        waitFor("bills") { bills.adapter!!.itemCount == 4 }
        val iqd = main.getString(R.string.iqd)
        // Each bill shows its deducted amount followed by the currency: the first two deducted
        // 65000, the last two nothing yet.
        assertEquals(listOf("65000 $iqd", "65000 $iqd", "0 $iqd", "0 $iqd"), bills.texts(R.id.installment_text))
    }

    /** Order → the merchant approves it with its total (a call on the stand-in in its place) → the total retyped → face → confirmed */
    @Test
    fun scanToOrderConfirmsAfterTheMerchantApprovesAndTheTotalIsRetyped() {
        grantCamera()
        val main = launch()
        main.openTile(ServicesEnum.PURCHASE)
        assertTrue(main.getCurrentFragment() is QrFragment)
        // The scanner result is the merchant's code, which opens that merchant's order sheet.
        CodeScanner.holdInFrontOfCamera("MK-1007")
        waitFor("the order sheet") { main.supportFragmentManager.fragments.any { it is OrderDialog } }
        val sheet = main.supportFragmentManager.fragments.first { it is OrderDialog } as OrderDialog
        assertEquals("Mansour Mobile Store", sheet.getBinding().merchantNameText.text.toString())
        // The view model is scoped to the sheet, so orderId is the order this sheet created.
        val order = ViewModelProvider(sheet)[OrderViewModel::class.java]
        sheet.getBinding().orderButton.performClick()
        waitFor("the order") { order.orderId > 0 }
        // The deadline is 16 s after the order exists; with a poll every 15 s, the second poll has
        // run by then.
        val secondPoll = System.currentTimeMillis() + 16_000 // the app polls every 15 s: it still waits after the second poll
        // On every check until the deadline, the confirm dialog must not show its confirmation
        // part, because the merchant has not approved yet.
        waitFor("the second poll", seconds = 20) {
            assertFalse(dialogWith(R.id.ok_btn)?.findViewById<View>(R.id.confirmation_layout)?.visibility == View.VISIBLE)
            System.currentTimeMillis() > secondPoll
        }
        // The merchant's approval with a total of 1250000, sent directly to the backend.
        call("v1.0/merchant/orders/${order.orderId}/approve", "application/json", """{"key":"MK-1007","total":1250000}""")
        // The next poll can be up to 15 s away; the total then shows with grouping, 1250000 as
        // 1,250,000.
        waitFor("the total", seconds = 25) { dialogWith(R.id.ok_btn)?.findViewById<TextView>(R.id.description_text)?.text?.contains(" = 1,250,000 ") == true }
        val confirm = dialogWith(R.id.ok_btn)!!
        assertEquals(View.VISIBLE, confirm.view<View>(R.id.confirmation_layout).visibility)
        val input = confirm.view<TextInputLayout>(R.id.input_total_amount)
        // A wrong total, 8, gives the not-equal error and keeps the dialog open.
        input.editText!!.setText("8")
        confirm.view<View>(R.id.ok_btn).performClick(); settle()
        assertEquals(main.getString(R.string.not_equal), input.error)
        assertTrue(confirm.isShowing)
        // The matching total closes the dialog and starts the face step.
        input.editText!!.setText("1250000")
        confirm.view<View>(R.id.ok_btn).performClick()
        waitFor("the face step") { main.supportFragmentManager.fragments.any { it is LivenessDialog } }
        val face = main.supportFragmentManager.fragments.first { it is LivenessDialog } as LivenessDialog
        // The licence state is scoped to the face dialog; start is pressed only once the token
        // state has arrived and loading has closed.
        val licence = ViewModelProvider(face)[KycStartViewModel::class.java]
        waitFor("the refused licence") { licence.stateLiveData.value is AuthState.AuthStateToken && !face.loadingDialog.dialog.isShowing }
        face.getBinding().startButton.performClick()
        // The SDK camera fails the face step, so no invoice for this merchant exists yet.
        runCamera(main) // the SDK's camera, behind its refused licence: nothing confirmed
        assertFalse(get("v1.0/customer/invoices").contains("Mansour Mobile Store"))
        face.getBinding().startButton.performClick()
        // A handed-in capture passes: the dialog closes and the invoice lists the merchant by
        // fullName.
        handCapture(main)
        waitFor("the confirmation", 20) { !face.isAdded }
        assertTrue(get("v1.0/customer/invoices").contains("\"fullName\":\"Mansour Mobile Store\""))
    }

    /** The activity is recreated (e.g. turned) while scanning: the scanner runs on the new screen */
    @Test
    fun aScanAfterTheScreenIsRecreatedOpensTheOrderSheet() {
        grantCamera()
        // Built here rather than through launch, so the test holds the controller it recreates.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        screen.get().openTile(ServicesEnum.PURCHASE)
        // Recreating while the scanner shows must leave a visible QrFragment on the new activity,
        // and scanning there still opens the sheet.
        screen.recreate(); settle()
        val main = screen.get()
        assertTrue(main.supportFragmentManager.fragments.any { it is QrFragment && it.isVisible })
        CodeScanner.holdInFrontOfCamera("MK-1002")
        waitFor("the order sheet") { main.supportFragmentManager.fragments.any { it is OrderDialog } }
    }

    /** Scans a merchant's code from the purchase tile and gives back the screen, the order sheet and its view model */
    private fun scanOrderSheet(): Triple<MainActivity, OrderDialog, OrderViewModel> {
        // The camera permission is needed before the scanner tile opens.
        grantCamera()
        val main = launch()
        main.openTile(ServicesEnum.PURCHASE)
        CodeScanner.holdInFrontOfCamera("MK-1002")
        waitFor("the order sheet") { main.supportFragmentManager.fragments.any { it is OrderDialog } }
        val sheet = main.supportFragmentManager.fragments.first { it is OrderDialog } as OrderDialog
        return Triple(main, sheet, ViewModelProvider(sheet)[OrderViewModel::class.java])
    }

    @Test
    fun cancelWhileWaitingCancelsTheOrder() {
        val (main, sheet, order) = scanOrderSheet()
        // The waiting dialog appears once the order exists; its cancel button closes the sheet.
        sheet.getBinding().orderButton.performClick()
        waitFor("the waiting dialog") { dialogWith(R.id.loading_cancel_btn) != null && order.orderId > 0 }
        dialogWith(R.id.loading_cancel_btn)!!.view<View>(R.id.loading_cancel_btn).performClick()
        waitFor("closed") { main.supportFragmentManager.fragments.none { it is OrderDialog } }
        // After the cancel, the backend reports the order with status 4.
        assertTrue(get("v1.0/customer/orders/show/${order.orderId}").contains("\"status\":4"))
    }

    /** Scans the code on a screen the test can recreate, recreates it while the order sheet shows, and gives the sheet back */
    private inline fun <reified T : Fragment> ActivityController<MainActivity>.scanThenRecreate(service: ServicesEnum, code: String): T {
        // T is reified so the fragment lookup can check the sheet's type. The sheet returned is
        // the one in the recreated activity.
        grantCamera()
        get().openTile(service)
        CodeScanner.holdInFrontOfCamera(code)
        waitFor("the order sheet") { get().supportFragmentManager.fragments.any { it is T } }
        recreate(); settle()
        return get().supportFragmentManager.fragments.first { it is T } as T
    }

    @Test
    fun orderSheetKeepsItsMerchantWhenRecreated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        val sheet = controller.scanThenRecreate<OrderDialog>(ServicesEnum.PURCHASE, "MK-1007")
        assertEquals("Mansour Mobile Store", sheet.getBinding().merchantNameText.text.toString())
    }

    @Test
    fun anOrderTappedTwiceLeavesNoPollingOnceCancelled() {
        val (main, sheet, order) = scanOrderSheet()
        // java.util.Timer threads are named "Timer-" plus a number; the baseline below excludes
        // timers that existed before the order.
        val pollers = { Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") } }
        val before = pollers()
        sheet.getBinding().orderButton.performClick()
        // The second tap comes before the first answer, so two orders are created.
        sheet.getBinding().orderButton.performClick() // a second tap before the first answer: a second order
        waitFor("the waiting dialog") { dialogWith(R.id.loading_cancel_btn) != null && order.orderId > 0 }
        // Waits so both answers have arrived before cancelling.
        Thread.sleep(1000) // both answers are in
        dialogWith(R.id.loading_cancel_btn)!!.view<View>(R.id.loading_cancel_btn).performClick()
        waitFor("closed") { main.supportFragmentManager.fragments.none { it is OrderDialog } }
        // Every timer started for either order must be gone; the state lambda computes the
        // leftover threads.
        waitFor("no polling left", state = { pollers() - before }) { (pollers() - before).isEmpty() }
    }

    @Test
    fun onRatebScanConfirmsThePaymentAndTheInstallmentIsListed() {
        grantCamera()
        val main = launch()
        // The on-rateb path has no merchant approval: the confirm dialog shows the total, 300,000,
        // right after the order tap.
        main.openTile(ServicesEnum.ON_RATEB)
        assertTrue(main.getCurrentFragment() is QrOnRatebFragment)
        CodeScanner.holdInFrontOfCamera("ONR-2002")
        waitFor("the order sheet") { main.supportFragmentManager.fragments.any { it is OnRatebOrderDialog } }
        (main.supportFragmentManager.fragments.first { it is OnRatebOrderDialog } as OnRatebOrderDialog).getBinding().orderButton.performClick(); settle()
        val confirm = dialogWith(R.id.ok_btn)!!
        assertTrue(confirm.view<TextView>(R.id.description_text).text.contains(" = 300,000 "))
        confirm.view<TextInputLayout>(R.id.input_total_amount).editText!!.setText("300000")
        confirm.view<View>(R.id.ok_btn).performClick()
        waitFor("the face step") { main.supportFragmentManager.fragments.any { it is LivenessDialog } }
        val face = main.supportFragmentManager.fragments.first { it is LivenessDialog } as LivenessDialog
        face.getBinding().startButton.performClick()
        runCamera(main) // the SDK's camera, behind its refused licence: nothing paid
        // The SDK camera fails the face step, so no on-rateb invoice exists for the clinic yet.
        assertFalse(get("v1.0/on-rateb/customer/invoices").contains("Zayouna Clinic"))
        face.getBinding().startButton.performClick()
        handCapture(main)
        waitFor("the payment", 20) { !face.isAdded }

        // After the payment, the on-rateb tab lists exactly one installment.
        main.popToRoot(); settle()
        val tabs = main.tabs()
        tabs.requireBinding().viewPager.currentItem = 1; settle()
        val onRateb = tabs.page(1) as OnRatebInstallmentsFragment
        waitFor("the on-rateb installment") { onRateb.requireBinding().rvInstallments.adapter!!.itemCount == 1 }
    }

    @Test
    fun onRatebSheetAndFaceStepRecreatedStillPay() {
        // The activity is recreated twice, with the sheet showing and again during the face step,
        // and the payment still goes through.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        val sheet = controller.scanThenRecreate<OnRatebOrderDialog>(ServicesEnum.ON_RATEB, "ONR-2002")
        assertEquals("Zayouna Clinic", sheet.getBinding().merchantNameText.text.toString())
        sheet.getBinding().orderButton.performClick(); settle()
        val confirm = dialogWith(R.id.ok_btn)!!
        confirm.view<TextInputLayout>(R.id.input_total_amount).editText!!.setText("300000")
        confirm.view<View>(R.id.ok_btn).performClick()
        waitFor("the face step") { controller.get().supportFragmentManager.fragments.any { it is LivenessDialog } }
        controller.recreate(); settle()
        val main = controller.get()
        val face = main.supportFragmentManager.fragments.first { it is LivenessDialog } as LivenessDialog
        face.getBinding().startButton.performClick()
        handCapture(main)
        waitFor("the payment", 20) { !face.isAdded }
        assertTrue(get("v1.0/on-rateb/customer/invoices").contains("Zayouna Clinic"))
    }

    @Test
    fun orderStatusCollectorReportsOnlyAFinalStatusAndIgnoresFailures() = runBlocking {
        // The collector writes into a view model built by hand, with no activity.
        val viewModel = OrderViewModel()
        val collector = OrderStatusCollector(viewModel)
        @Suppress("UNCHECKED_CAST")
        collector.emit(ApiEvent.ApiFailure("down", 0, 500) as ApiEvent<OrderDetailsResponse>)
        // The second argument is the state the assertion reads; 0 is not final, so nothing is
        // reported.
        collector.emit(ApiEvent.ApiSuccess(OrderDetailsResponse(1, 0, 3.0, 900.0), null)) // SENT: keep polling
        settle()
        assertNull(viewModel.orderStatusLiveData.value)
        // State 3 is final, so it arrives as a one-time event that consumeValue reads.
        collector.emit(ApiEvent.ApiSuccess(OrderDetailsResponse(1, 3, 3.0, 900.0), null)) // rejected by the merchant: final
        settle()
        assertEquals(3, viewModel.orderStatusLiveData.value!!.consumeValue()!!.state)
    }

    @Test
    fun confirmDialogAcceptsOnlyTheTotalAsShown() {
        val activity = launch()
        // The dialog's accept listener counts the accepted totals.
        val dialog = OrderConfirmDialog(activity)
        var accepted = 0
        dialog.setOnAcceptListener { accepted++ }
        dialog.show()
        // Shows a total of 1250000, which the typed amount must match.
        dialog.showTotal(OrderDetailsResponse(1, 1, 3.0, 1250000.0))
        val ok = dialog.binding.okButton
        // An empty field gives the empty-field error, and 125000 is rejected without calling the
        // listener.
        ok.performClick()
        assertEquals(activity.getString(R.string.message_empty_field), dialog.binding.inputTotalAmount.error)
        dialog.binding.totalAmountText.setText("125000")
        ok.performClick()
        assertEquals(0, accepted)
        dialog.binding.totalAmountText.setText("1250000")
        // The field groups the typed digits as shown, and the matching total calls the listener
        // once and closes the dialog.
        assertEquals("1,250,000", dialog.binding.totalAmountText.text.toString())
        ok.performClick()
        assertEquals(1, accepted)
        assertFalse(dialog.dialog.isShowing)
    }
}
