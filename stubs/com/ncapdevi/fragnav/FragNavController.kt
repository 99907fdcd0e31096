// Stand-in for FragNav (com.ncapdevi:frag-nav), which no registry here serves: one stack of
// fragments per tab in one container, with the members the app calls. The tab history is the
// tree's own copy of FragNav's (app/navigation): a SwitchControllerHolder strategy pops back to the
// previously selected tab, any other strategy pops within the current tab only.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation.BaseNavHost
import app.navigation.DefaultNavHost
import app.navigation.PopControllerListener
import app.navigation.SwitchControllerHolder

class FragNavController(private val fragmentManager: FragmentManager, private val containerId: Int) :
    FragNavPopController, FragNavSwitchController {

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    enum class TransactionType { PUSH, POP }

    var rootFragments: List<Fragment>? = null
    /**
     * createEager is never read: a root fragment is added only when its tab is first shown,
     * whereas FragNav adds every root fragment at initialize when this is true.
     */
    var createEager = false
    var fragmentHideStrategy = DETACH
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    var transactionListener: TransactionListener? = null
    var navigationStrategy: BaseNavHost = DefaultNavHost()

    var currentStackIndex = NO_TAB
        private set
    private val stacks = mutableListOf<MutableList<Fragment>>()
    private val tabHistory = mutableListOf<Int>()
    private var initialized = false

    val currentStack: List<Fragment> get() = stacks.getOrElse(currentStackIndex) { emptyList() }
    val currentFrag: Fragment? get() = currentStack.lastOrNull()
    val isRootFragment: Boolean get() = currentStack.size <= 1

    fun initialize(index: Int = TAB1, savedInstanceState: Bundle? = null) {
        // savedInstanceState is ignored, so the stacks and the selected tab always start over from
        // rootFragments; FragNav restores them from the bundle.
        stacks.clear()
        rootFragments?.forEach { stacks.add(mutableListOf(it)) }
        tabHistory.clear()
        initialized = true
        currentStackIndex = NO_TAB
        switchTab(index, null)
    }

    override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
        if (!initialized) return initialize(index)
        if (index == currentStackIndex || index !in stacks.indices) return
        transaction(transactionOptions) {
            currentFrag?.let { hideOrDetach(it) }
            currentStackIndex = index
            tabHistory.remove(index)
            tabHistory.add(index)
            currentFrag?.let { showOrAdd(it) }
        }
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun switchTab(index: Int) = switchTab(index, defaultTransactionOptions)

    @JvmOverloads
    fun pushFragment(fragment: Fragment?, transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        if (fragment == null || currentStackIndex == NO_TAB) return
        transaction(transactionOptions) {
            currentFrag?.let { hideOrDetach(it) }
            stacks[currentStackIndex].add(fragment)
            add(containerId, fragment)
        }
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    override fun tryPopFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int {
        val stack = stacks.getOrNull(currentStackIndex) ?: return 0
        val count = minOf(popDepth, stack.size - 1)
        if (count <= 0) return 0
        transaction(transactionOptions) {
            repeat(count) { remove(stack.removeAt(stack.size - 1)) }
            showOrAdd(stack.last())
        }
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
        return count
    }

    @JvmOverloads
    fun popFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions): Boolean {
        if (PopControllerListener(this).handlePop(popDepth, transactionOptions)) return true
        val strategy = navigationStrategy as? SwitchControllerHolder ?: return false
        if (tabHistory.size < 2) return false
        // As FragNav's unique tab history: the tab left and the target leave it; switching adds the target back.
        val target = tabHistory[tabHistory.size - 2]
        tabHistory.removeAll(listOf(tabHistory.last(), target))
        strategy.switchController.switchTab(target, transactionOptions)
        return true
    }

    @JvmOverloads
    fun popFragment(transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) =
        popFragments(1, transactionOptions)

    @JvmOverloads
    fun clearStack(transactionOptions: FragNavTransactionOptions? = defaultTransactionOptions) {
        tryPopFragments(currentStack.size - 1, transactionOptions)
    }

    fun showDialogFragment(dialogFragment: DialogFragment?) {
        dialogFragment?.show(fragmentManager, dialogFragment.javaClass.name)
    }

    private fun FragmentTransaction.hideOrDetach(fragment: Fragment) {
        // Every value other than DETACH hides the fragment, whereas FragNav also has a strategy
        // that removes it.
        if (fragmentHideStrategy == DETACH) detach(fragment) else hide(fragment)
    }

    private fun FragmentTransaction.showOrAdd(fragment: Fragment) {
        when {
            !fragment.isAdded -> add(containerId, fragment)
            fragment.isDetached -> attach(fragment)
            else -> show(fragment)
        }
    }

    private fun transaction(options: FragNavTransactionOptions?, body: FragmentTransaction.() -> Unit) {
        val transaction = fragmentManager.beginTransaction().apply(body)
        if (options?.allowStateLoss == true) transaction.commitNowAllowingStateLoss() else transaction.commitNow()
    }

    companion object {
        const val DETACH = 0
        const val HIDE = 1
        const val NO_TAB = -1
        const val TAB1 = 0
    }
}
