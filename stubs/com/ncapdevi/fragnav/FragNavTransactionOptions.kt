// Stand-in for FragNav (com.ncapdevi:frag-nav), which no registry here serves: the options of a
// fragment transaction, with the members the app calls.
package com.ncapdevi.fragnav

class FragNavTransactionOptions private constructor(val allowStateLoss: Boolean) {

    class Builder {
        private var allowStateLoss = false
        fun allowStateLoss(allow: Boolean) = apply { allowStateLoss = allow }
        fun build() = FragNavTransactionOptions(allowStateLoss)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** Switches the selected tab (FragNav's FragNavSwitchController). */
interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?)
}

/** Pops fragments of the current tab and tells how many it popped (FragNav's FragNavPopController). */
interface FragNavPopController {
    fun tryPopFragments(popDepth: Int, transactionOptions: FragNavTransactionOptions?): Int
}
