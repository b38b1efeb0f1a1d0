/*
 * Shows the user's collect folders in a pull-to-refresh list backed by MyCollectFolderViewModel.
 * init registers this fragment on the event bus and ties the view model's request states to the
 * loading view. It then builds the adapter with item and menu clicks, attaches both observers and
 * starts the first load. Each folder list the view model publishes replaces the adapter data and
 * stops the refresh spinner. Edit, remove and move events from the bus all reload the folders, and
 * onDestroy undoes the bus registration.
 */
package com.pelmevex.app89296.activity.My.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.My.CollectFolderItemsActivity
import com.pelmevex.app89296.activity.My.adapter.MyCollectFolderAdapter
import com.pelmevex.app89296.activity.My.viewmodel.MyCollectFolderViewModel
import com.pelmevex.app89296.databinding.FragmentCollectFolderBinding
import com.qianfanyun.base.base.BaseBindingFragment
import com.qianfanyun.base.base.kt.RequestState
import com.qianfanyun.base.entity.event.my.EditCollectFolderEvent
import com.qianfanyun.base.entity.event.my.MoveCollectFolderEvent
import com.qianfanyun.base.entity.event.my.RemoveCollectEvent
import com.qianfanyun.base.util.BusUtil
import com.qianfanyun.base.wedgit.dialog.collect.CollectFolderMenuDialog

class CollectFolderFragment : BaseBindingFragment<FragmentCollectFolderBinding, MyCollectFolderViewModel>() {


    override fun onDestroy() {
        super.onDestroy()
        // This undoes the BusUtil.register call made in init.
        BusUtil.unregister(this)
    }

    /**
     * 监听编辑收藏夹变化
     */
    @Suppress("unused")
    fun onEvent(event: EditCollectFolderEvent) {
        // The spinner is turned on by hand because this reload does not come from a pull gesture,
        // and the folder-list observer turns it off again.
        getBinding().refreshLayout.isRefreshing = true
        getViewModel().loadCollectFolders()
    }

    override fun init() {
        BusUtil.register(this)
        getBinding().refreshLayout.setColorSchemeResources(
            R.color.holo_blue_bright,
            R.color.holo_green_light,
            R.color.holo_orange_light,
            R.color.holo_red_light
        )
        getBinding().refreshLayout.setOnRefreshListener {
            getViewModel().loadCollectFolders()
        }
        getViewModel().getRequestState().observe(this) {
            when (it) {
                is RequestState.Start -> {
                    //请求前
                    mLoadingView.showLoading()

                }
                is RequestState.Success -> {
                    //请求成功
                    mLoadingView.showSuccess(false)

                }
                is RequestState.Failure -> {
                    //请求失败
                    mLoadingView.showFailed(false, it.code)

                }
                is RequestState.Complete -> {
                    //请求完成
                    mLoadingView.showComplete(false)

                }
            }
        }

        adapter = MyCollectFolderAdapter().apply {
            setOnRecyclerViewItemClickListener { view, position ->
                val item = adapter!!.data[position]
                val intent = Intent(mContext, CollectFolderItemsActivity::class.java)
                intent.putExtra("favorite_id", item.id)
                intent.putExtra("favorite_name", item.name)
                startActivity(intent)
            }
        }

        // The dialog's delete callback removes the row at pos, which is the position captured when
        // the menu button was clicked, not one read again at delete time.
        adapter?.menuClickListener = { item, pos ->
            val menuDialog = CollectFolderMenuDialog(item)
            menuDialog.setOnDeleteListener {
                adapter?.remove(pos)
            }
            menuDialog.show(childFragmentManager, "")
        }
        getBinding().recyclerView.adapter = adapter
        getBinding().recyclerView.layoutManager = LinearLayoutManager(mContext)

        getViewModel().getCollectFolders().observe(this) {
            // setNewData replaces the whole list, so each reload shows only the fresh result,
            // whether it came from a pull or a bus event.
            adapter?.setNewData(it)
            getBinding().refreshLayout.isRefreshing = false
        }
        // The first load is issued only after both observers are attached.
        getViewModel().loadCollectFolders()
    }

    /**
     * 删除单篇收藏
     */
    @Suppress("unused")
    fun onEvent(event: RemoveCollectEvent) {
        //刷新文件夹列表接口
        getViewModel().loadCollectFolders()
    }


    /**
     * 收藏移动文件夹
     */
    @Suppress("unused")
    fun onEvent(event: MoveCollectFolderEvent) {
        //刷新文件夹列表接口
        getViewModel().loadCollectFolders()
    }

    /**
     * Assigned in init; the click lambdas read it back through !! or ?.
     */
    var adapter: MyCollectFolderAdapter? = null
}
