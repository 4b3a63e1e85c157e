/*
 * Shows a selectable list with a fixed top entry followed by sorted codes, each later row named
 * through the presenter's regionNames map. The caller fills it with updateData, which replaces the
 * list, stores the selected code and redraws every row. Rows are highlighted when their code
 * equals selectedCode. A tap reports the tapped code to listener along with the stored type and
 * index, which only travel back to the caller.
 */
package com.zenvetra.driver.module.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvetra.driver.module.home.R
import com.zenvetra.driver.module.home.presenter.RegionPresenter

class AddressFilterAdapter(
    commoditySupplyPresenter: RegionPresenter,
) :
    RecyclerView.Adapter<AddressFilterAdapter.AddressFilterViewHolder>() {

    class AddressFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once with a NullPointerException if the item layout
         * lacks either view id.
         */
        val tvName: TextView = view.findViewById(R.id.tv_name)!!
        val ivChoice: ImageView = view.findViewById(R.id.iv_choice)!!
    }

    var listener: OnCodeSelectListener? = null

    var presenter: RegionPresenter = commoditySupplyPresenter
    val items: ArrayList<String> = arrayListOf()
    private var topName = ""
    var topCode = ""
    var selectedCode: String = ""
    /**
     * type and index are only stored here so they can be handed back unchanged through
     * onCodeSelect.
     */
    var type = 0
    var index = 0


    @SuppressLint("NotifyDataSetChanged")
    fun updateData(
        type: Int,
        index: Int,
        data: List<String>,
        code0: String,
        name0: String,
        code: String
    ) {
        this.type = type
        this.index = index
        this.topCode = code0
        this.topName = name0
        items.clear()
        items.addAll(data)
        // Uses natural String order, so "10" sorts before "9". After the insert below, data
        // ["c","a"] with code0 "t" becomes ["t","a","c"], so getItemCount is the data size plus
        // one.
        items.sort()
        // Position 0 is the top entry; the sorted codes follow it.
        items.add(0, code0)
        selectedCode = code
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: AddressFilterViewHolder, position: Int) {
        val rx = holder.itemView.resources
        // Row 0 shows topName rather than looking its code up in regionNames.
        if (position == 0) {
            holder.tvName.text = topName
            if (selectedCode == topCode) {
                holder.tvName.setTextColor(rx.getColor(R.color.light_blue_a700))
                holder.ivChoice.visibility = View.VISIBLE
            } else {
                holder.tvName.setTextColor(rx.getColor(R.color.color_5e))
                holder.ivChoice.visibility = View.GONE
            }
        } else {
            // A code missing from regionNames yields null, which leaves the row's text empty.
            holder.tvName.text = presenter.regionNames[items[position]]
            if (selectedCode == items[position]) {
                holder.tvName.setTextColor(rx.getColor(R.color.light_blue_a700))
                holder.ivChoice.visibility = View.VISIBLE
            } else {
                holder.tvName.setTextColor(rx.getColor(R.color.color_5e))
                holder.ivChoice.visibility = View.GONE
            }
        }

        holder.itemView.setOnClickListener {
            // Reads the position at tap time rather than the bound one, so a row that has moved
            // since binding reports its current code. NO_POSITION, while a change is pending or
            // the row has been removed, is ignored.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            if (adapterPosition == 0) {
                listener?.onCodeSelect(topCode, adapterPosition, type, index)
            } else {
                listener?.let {
                    val code = items[adapterPosition]
                    it.onCodeSelect(code, adapterPosition, type, index)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressFilterViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_address_filter, parent, false)
        return AddressFilterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
