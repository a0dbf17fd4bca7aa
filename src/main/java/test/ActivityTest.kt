/*
 * Shows a test screen whose title bar icon closes it.
 */
package test

import android.os.Bundle
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.ActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.databinding.ActivityTestBinding

class ActivityTest : ActivityBase() {
    lateinit var mBinding: ActivityTestBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        mBinding = ActivityTestBinding.inflate(layoutInflater)
        // The layout comes from view binding, so mBinding must be set before bindListeners runs.
        setContentView(mBinding.root)
        SystemBarUtil.initMainStatusBar(this)
        bindListeners()
    }

    private fun bindListeners() {
        mBinding.titleBar.setIconOnClickListener {
            // The screen is finished first, and then the closing transition is applied through
            // Util.
            finish()
            Util.overridePendingTransitionFinish(this)
        }
    }
}
