/*
 * Shows payment operators as a clickable text list in a RecyclerView and hands the tapped operator
 * to a registered listener. The list is seeded with one fixed entry at construction, and
 * setPaymentOperator appends the supplied operators after it and then redraws the whole list. The
 * click listener must be set before any row is tapped, because the holder reads it with no null
 * check.
 */
package com.pelridor.mahartv.features.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.PaymentOperator

class DataAdapter : RecyclerView.Adapter<DataAdapter.OperatorPackageVH>() {
    private val operatorList = ArrayList<PaymentOperator>()
    /**
     * Being lateinit, a tap before setOperatorClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var operatorOnClick: OperatorOnClick

    interface OperatorOnClick {
        fun operatorOnItemClicked(model: PaymentOperator?)
    }

    init {
        // The list always starts with the MPT operator
        operatorList.add(PaymentOperator(1, "MPT", "MPT", "", 0, 0))
    }

    inner class OperatorPackageVH(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var mTextView: TextView? = null
        var mImageView: ImageView? = null
        override fun onClick(v: View) {
            // adapterPosition maps the clicked view back to its current row in operatorList.
            operatorOnClick.operatorOnItemClicked(operatorList[adapterPosition])
        }

        init {
            mTextView = v.findViewById<View>(R.id.operator_text) as TextView
            v.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataAdapter.OperatorPackageVH {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        val v: View = inflater.inflate(R.layout.operator_package_item, parent, false)
        return OperatorPackageVH(v)
    }

    override fun onBindViewHolder(holder: DataAdapter.OperatorPackageVH, position: Int) {
        if (holder.mTextView != null) {
            holder.mTextView!!.text = operatorList[position].name
        }
    }

    override fun getItemCount(): Int {
        return operatorList.size
    }

    /**
     * Appends rather than replaces, so calling this twice repeats the operators, and the seeded
     * entry always stays first.
     */
    fun setPaymentOperator(operators: ArrayList<PaymentOperator>) {
        operatorList.addAll(operators)
        this.notifyDataSetChanged()
    }

    fun setOperatorClickListener(operatorOnClick: OperatorOnClick) {
        this.operatorOnClick = operatorOnClick
    }
}
