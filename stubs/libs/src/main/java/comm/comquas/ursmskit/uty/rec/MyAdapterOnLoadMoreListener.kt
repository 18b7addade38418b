// Stands in for comm.comquas.ursmskit.uty.rec.MyAdapterOnLoadMoreListener (URSmsKit SMS-kit
// library, not public; only part of it is in the tree): told when a list has shown its last row.
package comm.comquas.ursmskit.uty.rec

interface MyAdapterOnLoadMoreListener {
    fun onLoadMore()
}
