/*
 * Holds one operator row: it writes the operator name into the text view, loads po.image into the
 * image view with Glide, and makes the whole row report the operator to the given listener.
 */
package com.pelridor.mahartv.features.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.PaymentOperator
import com.bumptech.glide.Glide

class OperatorPackageVH(itemView : View) : RecyclerView.ViewHolder(itemView) {

    var tv : TextView? = itemView.findViewById(R.id.tvOperatorName)
    var iv : ImageView? = itemView.findViewById(R.id.ivOperator)

    fun bind(po: PaymentOperator, operatorOnClick: OperatorPackageAdapter.OperatorOnClick?) {
        tv?.text = po.name
        // iv is asserted non-null here, so a row layout without ivOperator throws on bind, while a
        // missing tvOperatorName is just skipped.
        Glide.with(itemView.context).load(po.image).into(iv!!)
        itemView.setOnClickListener {
            operatorOnClick?.operatorOnItemClicked(po)
        }
    }
}
