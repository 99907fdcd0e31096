/*
 * Lists departments, lets the user filter them through a search box and select one, then asks
 * PayrollViewModel to connect the payroll to that department after a confirmation dialog.
 * Departments load when the view is created and again on swipe refresh. Search text passes through
 * an 800 ms debounce and distinctUntilChanged before it filters the adapter. A successful
 * connection posts to MainActivity's notificationState and pops navigation back to the root.
 */
package iq.sgate.tas_heel.view.main.payroll

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import app.api.ConsumableEvent
import app.ui.binding.PayrollFragmentBinding
import com.afollestad.materialdialogs.MaterialDialog
import department.DepartmentAdapter
import extensions.queryTextFlow
import extensions.setupLinearAdapter
import extensions.showFailureSnackbar
import extensions.showErrorSnackbar
import iq.sgate.tas_heel.R
import iq.sgate.tas_heel.model.response.DepartmentsResponse
import iq.sgate.tas_heel.model.response.PayrollStatusResponse
import iq.sgate.tas_heel.view.base.BaseFragment
import iq.sgate.tas_heel.view.main.MainActivity
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

class PayrollFragment : BaseFragment<PayrollFragmentBinding>(R.string.fragment_payroll) {

    private val viewModel by viewModels<PayrollViewModel>()
    private val itemsAdapter = DepartmentAdapter()

    override fun createBinding(container: ViewGroup?): PayrollFragmentBinding = PayrollFragmentBinding.inflate(layoutInflater, container, false)

    /**
     * The app bar is liftable only while this fragment is visible: hiding sets it to false, and
     * showing sets it to true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (activity as MainActivity).binding.appBarLayout.setLiftable(!hidden)
    }

//--Init Section-----------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).binding.appBarLayout.setLiftable(true)

        requireBinding().itemsRv.setupLinearAdapter(itemsAdapter)
        requireBinding().swipe.setOnRefreshListener { onRefresh() }
        requireBinding().connectBtn.setOnClickListener { onConnectClick(it) }
        // If the user types "fin" and then "fina" within 800 ms, only "fina" reaches the adapter;
        // text that repeats the last emitted query is dropped.
        requireBinding().searchInput.queryTextFlow().debounce(800)
            .distinctUntilChanged().asLiveData().observe(viewLifecycleOwner) { onSearchQueryChanged(it) }

        viewModel.getDepartments()
        viewModel.departmentsResult.observeData { renderItems(it)  }
        viewModel.payrollStatus.observeData { renderPayrollStatus(it) }
    }

    private fun onRefresh() {
        viewModel.getDepartments()
    }

    private fun onConnectClick(view: View) {
        val selectedDepartmentName = itemsAdapter.findSelected()?.name

        // Both no selection and a name that is null or only whitespace count as missing, so the
        // dialog never opens without a usable name.
        if(selectedDepartmentName == null || selectedDepartmentName.isBlank()) {
            requireBinding().connectBtn.showErrorSnackbar(getString(R.string.msg_select_department), true)
        } else {
            confirmationDialog(selectedDepartmentName)
        }
    }

    private fun onSearchQueryChanged(query: String) {
        itemsAdapter.filter(query)
    }

    private fun renderItems(event: ConsumableEvent<List<DepartmentsResponse>>) {
        requireBinding().swipe.isRefreshing = event.consumeLoading()

        event.consumeFailure()?.also {
            requireBinding().connectBtn.showFailureSnackbar(it, true)
        }
        event.consumeValue()?.also {
            // The adapter receives the view model's departmentList, not the event's value; the
            // event only controls when that list is read.
            itemsAdapter.setDepartments(viewModel.departmentList)
        }
    }

    private fun renderPayrollStatus(event: ConsumableEvent<PayrollStatusResponse>) {
        // The blocking dialog covers the connect request, while the department list uses the swipe
        // spinner instead.
        loadingDialog.showOrDismiss(event.consumeLoading())

        event.consumeFailure()?.also {
            requireBinding().connectBtn.showFailureSnackbar(it, true)
        }
        event.consumeSuccess()?.also {
            (activity as MainActivity).mainViewModel.notificationState.postValue(Unit)
            navigation.popToRoot()
        }
    }

//------------------------------------------------------------------------------------------------------------

    private fun confirmationDialog(departmentName: String) {
        MaterialDialog(requireContext()).apply {
            cornerRadius(16f)
            title(text = getString(R.string.warning))
            // The dialog message is the translated text, a space, and the department name.
            message(text = "${getString(R.string.msg_payroll_connection)} $departmentName")
            negativeButton(text = getString(R.string.action_cancel))
            positiveButton(text = getString(R.string.action_ok)) {
                // The id is read again when OK is pressed; if no department is selected at that
                // moment, connectToPayroll is not called.
                val departmentId = itemsAdapter.findSelected()?.id
                departmentId?.also { viewModel.connectToPayroll(it, departmentName) }
            }
            show()
        }
    }

}
