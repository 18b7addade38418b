/*
 * Shows a dialog whose content is a vertical RecyclerView driven by the OperatorPackageAdapter
 * given at construction. The list is wired in onCreate, so recyclerView stays null until the
 * dialog is first created. Cancel-related calls are reported to a TouchCancelListener, which must
 * be registered first.
 */
package com.pelridor.mahartv.features.customdialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.features.adapter.OperatorPackageAdapter

class CustomListViewDialog(a: Activity,
    private val dataAdapter: OperatorPackageAdapter
) : Dialog(a) {
    var dialog: Dialog? = null

    var recyclerView: RecyclerView? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private lateinit var touchCancelListener: TouchCancelListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operator_package_layout)
        recyclerView = findViewById<RecyclerView>(R.id.rvOperators)
        mLayoutManager = LinearLayoutManager(context)
        recyclerView?.setLayoutManager(mLayoutManager)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setAdapter(dataAdapter)
    }

    interface TouchCancelListener {
        fun onTouchCancel(flag: Boolean)
    }

    /**
     * Must run before setCanceledOnTouchOutside or setOnCancelListener, since both read this
     * lateinit listener and throw if it is unset.
     */
    fun setTouchCancel(touchCancelListener: TouchCancelListener) {
        this.touchCancelListener = touchCancelListener
    }

    /**
     * The cancel argument is not read; the listener is told true on every call.
     */
    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        touchCancelListener.onTouchCancel(true)
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
        touchCancelListener.onTouchCancel(true)
    }
}
