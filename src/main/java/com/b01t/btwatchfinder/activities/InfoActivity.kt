/*
 * Runs a four-page intro screen in a ViewPager2 with dot indicators, where a text view, a bottom
 * bar and the next icon change to match the selected page. Page changes from swiping or from the
 * previous and next buttons all go through onPageSelected into showPageContent. The lastPageShown
 * flag is shared between those paths so that a second request for the last page closes the screen.
 * Closing the screen opens MainActivity on the first visit, as recorded by the
 * SHOW_INFO_SCREEN_FIRST preference, and follows normal back handling after that.
 */
package com.b01t.btwatchfinder.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.billing.BaseActivity
import callbacks.CompletionCallback
import app.databinding.InfoActivityBinding
import com.b01t.btwatchfinder.R
import com.common.module.storage.AppPref
import adapter.InfoPagerAdapter

class InfoActivity : BaseActivity<InfoActivityBinding>(InfoActivityBinding::inflate), CompletionCallback,
    View.OnClickListener {

    /**
     * True once the last page (index 3) has been shown; pages 0 to 2 reset it.
     */
    private var lastPageShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun setupViewPager() {
        val adapter = InfoPagerAdapter(supportFragmentManager, lifecycle, 4)
        binding.viewPager.adapter = adapter
        binding.dotIndicator.setViewPager2(binding.viewPager)
        // Every page change, from a swipe or from setCurrentItem in movePage, passes through this
        // callback, so the page content stays in step with the pager.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                showPageContent(position)
                super.onPageSelected(position)
            }
        })
    }

    private fun movePage(moveForward: Boolean) {
        val viewPager2 = binding.viewPager
        when {
            // If the pager is on the last page (3), showPageContent(3) runs again first;
            // onPageSelected has already set lastPageShown, so this second call closes the screen
            // through onBackPressed.
            moveForward && viewPager2.currentItem < 4 -> {
                if (viewPager2.currentItem == 3) //from last page to main page
                    showPageContent(3)
                viewPager2.setCurrentItem(viewPager2.currentItem + 1)
            }
            !moveForward && viewPager2.currentItem > 0 -> viewPager2.setCurrentItem(viewPager2.currentItem - 1)
        }
    }

    /**
     * Only positions 0 to 3 change the screen. Pages 0 to 2 fall through to restore the next
     * arrow, and page 3 returns early so the check mark stays.
     */
    private fun showPageContent(position: Int) {
        when (position) {
            0 -> {
                lastPageShown = false
                binding.tvInfoText.text = getString(R.string.info1)
                binding.rlBottom.visibility = View.GONE
            }
            1 -> {
                lastPageShown = false
                binding.tvInfoText.text = getString(R.string.info2)
                binding.rlBottom.visibility = View.VISIBLE
            }
            2 -> {
                lastPageShown = false
                binding.tvInfoText.text = getString(R.string.info3)
                binding.rlBottom.visibility = View.VISIBLE
                binding.ivNext.visibility = View.VISIBLE
            }
            3 -> {
                binding.tvInfoText.text = getString(R.string.info4)
                binding.ivNext.setImageResource(R.drawable.ic_check_mark)
                // Reached on a repeat visit to page 3, for example when next is tapped while page
                // 3 is shown.
                if (lastPageShown)
                    onBackPressed()

                lastPageShown = true
                return
            }
            else -> return
        }

        binding.ivNext.setImageResource(R.drawable.ic_next)
    }

    /**
     * Initialize the content of the Activity
     */
    private fun init() {
        setupViewPager()
        setupClickListeners()
    }

    /**
     * Setting up the click listeners for the page navigation and skip buttons
     */
    private fun setupClickListeners() {
        binding.tvInfoText.setOnClickListener(this)
        binding.ivPrevious.setOnClickListener(this)
        binding.ivNext.setOnClickListener(this)
        binding.tvSkipInfo.setOnClickListener(this)
    }

    /**
     * Overriding the method from BaseActivity
     */
    override fun getCompletionCallback(): CompletionCallback = this

    override fun onComplete() {}

    override fun onBackPressed() {
        // The flag defaults to true, so on the first exit MainActivity is opened and the flag is
        // stored as false. This branch returns without calling super, and later exits use the
        // normal back behaviour.
        if (AppPref.getInstance().sharedPreferences.getBoolean("SHOW_INFO_SCREEN_FIRST", true)) {
            startActivity(Intent(this, MainActivity::class.java))
            AppPref.getInstance().setValue("SHOW_INFO_SCREEN_FIRST", false)
            return
        } else
            super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Skip and back both leave the intro the same way as the system back action.
            R.id.tvSkipInfo,
            R.id.ivBack -> onBackPressed()
            R.id.ivNext -> movePage(true)
            R.id.ivPrevious -> movePage(false)
        }
    }
}
