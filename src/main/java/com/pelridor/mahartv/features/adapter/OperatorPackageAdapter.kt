/*
 * Feeds a list of payment operators into a RecyclerView, inflating one operator_package_item row
 * per operator and passing each bound row the current click listener. Callers fill it with
 * setPaymentOperator and register the listener, and OperatorPackageVH forwards the tapped operator
 * to that listener.
 */
package com.pelridor.mahartv.features.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.PaymentOperator

class OperatorPackageAdapter : RecyclerView.Adapter<OperatorPackageVH>() {

    private val operatorList = ArrayList<PaymentOperator>()
    /**
     * Read at bind time, so rows bound before a listener is set keep a null listener until they
     * are bound again.
     */
    var operatorOnClick: OperatorOnClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorPackageVH {
        val listItems = LayoutInflater.from(parent.context).inflate(R.layout.operator_package_item, parent, false)
        return OperatorPackageVH(listItems)
    }

    override fun getItemCount(): Int {
        return operatorList.size
    }

    override fun onBindViewHolder(holder: OperatorPackageVH, position: Int) {
        val po = operatorList[position]
        holder.bind(po,operatorOnClick)
    }

    /**
     * Appends rather than replaces, so calling this twice with the same two operators shows four
     * rows.
     */
    fun setPaymentOperator(operators: ArrayList<PaymentOperator>) {
        operatorList.addAll(operators)
        notifyDataSetChanged()
    }
    fun setOperatorClickListener(operatorOnClick: OperatorOnClick) {
        this.operatorOnClick = operatorOnClick
    }
    interface OperatorOnClick {
        fun operatorOnItemClicked(model: PaymentOperator)
    }


}
