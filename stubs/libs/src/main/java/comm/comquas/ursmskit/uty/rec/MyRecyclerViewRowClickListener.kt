// Stands in for comm.comquas.ursmskit.uty.rec.MyRecyclerViewRowClickListener (URSmsKit SMS-kit
// library, not public; only part of it is in the tree): told which row of a list was tapped.
package comm.comquas.ursmskit.uty.rec

interface MyRecyclerViewRowClickListener {
    fun onRowClicked(position: Int)
}
