/*
 * Shows a reading mission's description page. onViewCreated shows a progress dialog, loads the
 * mission for the "id" argument through ReadMissionViewModel, and fills the title image and text
 * fields from the result. A null result shows a message dialog instead, and its listener finishes
 * the activity. The action button logs a click event, starts fragment 16 with the same id, then
 * finishes this activity in a posted task.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import image.ImageLoader
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.tools.SimpleMsgDialogUtil
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange
import com.torbedor.read.R
import com.torbedor.read.kt.viewmodel.ReadMissionViewModel

class ReadMissionDescFragment : BookStoreFragmentBase() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, and wrapRootView supplies the view that is
        // returned.
        rootView = inflater.inflate(R.layout.fragment_read_mission_desc, null)
        return wrapRootView(rootView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        APP.showDefaultProgressDialog()
        // A missing id becomes an empty string, which is still passed to the load.
        val id = arguments?.getString("id") ?: ""
        // Observed with the fragment itself as lifecycle owner, not viewLifecycleOwner.
        ViewModelProvider(this).get(ReadMissionViewModel::class.java).loadMissionDesc(id).observe(this, {
            // The progress dialog is hidden for both a null and a loaded result.
            APP.hideProgressDialog()
            if (it == null) {
                SimpleMsgDialogUtil.showMsgOkDialog(context, APP.getString(R.string.tanks_tip),
                        APP.getString(R.string.activity_is_finish), Listener_CompoundChange { _, _, _, _ -> activity?.finish() })
            } else {
                // The scroll container becomes visible only once mission data has arrived.
                requireView().findViewById<NestedScrollView>(R.id.sv_container).visibility = View.VISIBLE
                ImageLoader.load(requireView().findViewById(R.id.iv_title), it.title_url)
                requireView().findViewById<TextView>(R.id.tv_date).text = it.interval
                requireView().findViewById<TextView>(R.id.tv_title).text = it.desc
                requireView().findViewById<TextView>(R.id.tv_desc).text = it.desc_info
                requireView().findViewById<TextView>(R.id.tv_sub_title).text = it.rule
                requireView().findViewById<TextView>(R.id.tv_sub_desc).text = it.rule_info
                requireView().findViewById<TextView>(R.id.tv_action).text = it.botton
                requireView().findViewById<TextView>(R.id.tv_tips).text = it.notice
                requireView().findViewById<TextView>(R.id.tv_action).setOnClickListener {
                    BEvent.iEvent("click", "read_mission_activity", mapOf("type" to "start"))
                    val bundle = Bundle()
                    bundle.putString("id", id)
                    BookStoreFragmentManager.getInstance().startFragment(16, bundle)
                    // Finishing is posted, so it runs after startFragment has returned.
                    APP.post {
                        activity?.finish()
                    }
                }
            }
        })
    }

    /**
     * Returns a fixed page name that differs from the class name.
     */
    override fun getPageName(): String {
        return "ReadActivityDescFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
